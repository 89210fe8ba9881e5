/*
 * Pairs two strings, money and num; both are text, so any arithmetic on them needs parsing first.
 */
package com.torvolin.app.model;

public class BeanModel {

    private String money;
    private String num;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
