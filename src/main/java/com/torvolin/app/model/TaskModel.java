package com.torvolin.app.model;

public class TaskModel {

    private String id;
    private String type;
    private String name;
    private String intro;
    private String remark;
    private String bean;
    private String iconName;
    private String icon2Name;
    private String repeat;
    private String status;
    private String upper_bean_day;
    private String upper_num_day;
    private String wait_num;

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setBean(String bean) {
        this.bean = bean;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public void setIcon2Name(String icon2Name) {
        this.icon2Name = icon2Name;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpper_bean_day(String upper_bean_day) {
        this.upper_bean_day = upper_bean_day;
    }

    public void setUpper_num_day(String upper_num_day) {
        this.upper_num_day = upper_num_day;
    }

    public void setWait_num(String wait_num) {
        this.wait_num = wait_num;
    }
}
