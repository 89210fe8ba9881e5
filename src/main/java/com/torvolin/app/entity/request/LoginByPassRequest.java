/*
 * Request body of four strings for a sign-in call, each with a getter and setter. Every field
 * starts null and is stored without checks, so a caller sets only the ones its call uses.
 */
package com.torvolin.app.entity.request;

public class LoginByPassRequest {

    private String username;
    private String password;
    private String code;
    /**
     * Kept apart from password, so one object can hold both values at once.
     */
    private String newpwd;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNewpwd() {
        return newpwd;
    }

    public void setNewpwd(String newpwd) {
        this.newpwd = newpwd;
    }
}
