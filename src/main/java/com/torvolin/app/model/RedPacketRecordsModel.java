/*
 * Holds one red packet record as strings filled by its setters. Type, type2, money, created,
 * mobile and make_money_icon can also be read back, while id, uid, buid and status have setters
 * only. No value is parsed or checked here.
 */
package com.torvolin.app.model;

public class RedPacketRecordsModel {

    private String id;
    private String uid;
    private String buid;
    private String type;
    private String type2;
    /**
     * money is kept as the text it was given, so any arithmetic on it needs the caller to parse it
     * first.
     */
    private String money;
    /**
     * created is stored as the given text, with no date parsing.
     */
    private String created;
    private String mobile;
    private String make_money_icon;
    private String status;

    public void setId(String id) {
        this.id = id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setBuid(String buid) {
        this.buid = buid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType2() {
        return type2;
    }

    public void setType2(String type2) {
        this.type2 = type2;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMake_money_icon() {
        return make_money_icon;
    }

    public void setMake_money_icon(String make_money_icon) {
        this.make_money_icon = make_money_icon;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
