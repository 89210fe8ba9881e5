/*
 * Holds one item of a shop preview as plain fields filled through setters. Money, coin, count and
 * number are kept as text and never parsed here, and logs holds a JSONArray.
 */
package com.torvolin.app.model;

import org.json.JSONArray;

public class PreviewShopModel {

    /**
     * id is an int and reads 0 until setId is called.
     */
    private int id;
    private String name;
    private String title;
    private String type;
    private String info;
    private String money;
    private String coin;
    private String count;
    private String number;
    private String address;
    /**
     * setLogs stores the array reference the caller passes, so getLogs hands back that same
     * object, and a change made through either side shows in both.
     */
    private JSONArray logs;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public JSONArray getLogs() {
        return logs;
    }

    public void setLogs(JSONArray logs) {
        this.logs = logs;
    }
}
