/*
 * Holds one UserBean read-only; with no setter, it stays null unless assigned elsewhere.
 */
package com.torvolin.app.bean;

public class CurUserBean {

    private UserBean userBean;

    public UserBean getUserBean() {
        return userBean;
    }
}
