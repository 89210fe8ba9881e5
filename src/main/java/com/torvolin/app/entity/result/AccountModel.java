/*
 * Holds an account's id, int type and account name, plus a doEdit flag, the only field with a
 * setter. Being Serializable, it can be put into an Intent or Bundle, and doEdit travels with it
 * because it is not transient.
 */
package com.torvolin.app.entity.result;

import java.io.Serializable;

public class AccountModel implements Serializable {

    private String id;
    private int type;
    private String accountname;
    private boolean doEdit;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getAccountname() {
        return accountname;
    }

    public boolean isDoEdit() {
        return doEdit;
    }

    public void setDoEdit(boolean doEdit) {
        this.doEdit = doEdit;
    }
}
