/*
 * Holds one account record as plain fields with getters and setters, and implements Serializable
 * so the whole object can pass through Java serialization.
 */
package com.torvolin.app.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field makes earlier serialized copies unreadable.
 */
public class AccountModel implements Serializable {

    private String id;
    /**
     * type is the only int field, so it defaults to 0 until set, while every String field starts
     * null.
     */
    private int type;
    private String accountname;
    private String bankname;
    private String bankbranch;
    private String truename;
    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAccountname() {
        return accountname;
    }

    public void setAccountname(String accountname) {
        this.accountname = accountname;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public void setBankbranch(String bankbranch) {
        this.bankbranch = bankbranch;
    }

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
