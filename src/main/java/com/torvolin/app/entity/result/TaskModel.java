package com.torvolin.app.entity.result;

public class TaskModel {

    private String type;
    private String name;
    private String intro;
    private String remark;
    private String icon;
    private String status;
    private String repeat;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public String getRemark() {
        return remark;
    }

    public String getIcon() {
        return icon;
    }

    public String getStatus() {
        return status;
    }

    public String getRepeat() {
        return repeat;
    }
}
