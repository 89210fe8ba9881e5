/*
 * Holds one record of nine values. amount is an int, and the rest are strings, including
 * expenditure_amount and ratio, so those two need parsing before any calculation. Only nickname
 * and amount have getters.
 */
package com.torvolin.app.model;

public class ExchangeRecordsModel {

    private String id;
    private String uid;
    private String nickname;
    /**
     * Because an int defaults to 0, an amount that was never set cannot be told apart from a real
     * zero.
     */
    private int amount;
    private String expenditure_amount;
    private String head_pic;
    private String ratio;
    private String status;
    private String type;

    public void setId(String id) {
        this.id = id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setExpenditure_amount(String expenditure_amount) {
        this.expenditure_amount = expenditure_amount;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }
}
