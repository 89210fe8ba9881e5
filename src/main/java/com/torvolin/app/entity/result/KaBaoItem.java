/*
 * Holds an id, an int type and an account name, the same three fields as AccountModel, but with
 * getters only and without Serializable.
 */
package com.torvolin.app.entity.result;

public class KaBaoItem {

    private String id;
    private int type;
    private String accountname;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getAccountname() {
        return accountname;
    }
}
