/*
 * Holds one record's type, num, status, money, title and creation time as strings, plus a boolean
 * success. type, status, title and success have setters, so a caller can relabel or flag a record
 * after it is built, while num, money and create_time can only be read.
 */
package com.torvolin.app.entity.result;

public class RecordModel {

    private String type;
    private String num;
    private String status;
    private String money;
    private String title;
    private String create_time;
    /**
     * A primitive boolean defaults to false when never set.
     */
    private boolean success;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNum() {
        return num;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMoney() {
        return money;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
