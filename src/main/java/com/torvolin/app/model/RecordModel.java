/*
 * Carries one record row: title, type, status and createTime as strings plus a success flag, each
 * with a getter and a setter, with no checks or conversion.
 */
package com.torvolin.app.model;

public class RecordModel {

    private String title;
    private String type;
    private String status;
    private String createTime;
    /**
     * success reads false until setSuccess(true) is called.
     */
    private boolean success;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
