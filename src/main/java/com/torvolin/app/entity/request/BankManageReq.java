/*
 * Request body of four strings, each with a getter and setter and no checks, so any field left
 * unset stays null.
 */
package com.torvolin.app.entity.request;

public class BankManageReq {

    private String uid;
    private String id;
    private String aid;
    /**
     * Held as a String, so no number parsing or rounding happens in this class.
     */
    private String money;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
