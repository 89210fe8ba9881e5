package com.torvolin.app.entity.result;

/**
 * Result of the QQ and WeChat logins: the user id.
 */
public class LoginResult {

    private String uid;
}
