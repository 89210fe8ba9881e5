/*
 * Request body with setters only: three strings that start null and an int count that is 0 until
 * setNumber runs.
 */
package com.torvolin.app.entity.request;

public class CommonPrizeVo {

    private String uid;
    private String type;
    private String remark;
    private int number;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
