/*
 * Holds one task's id, type, name, intro, remark, bean, two icons, status, repeat, upper_bean_day,
 * upper_num_day and wait_num, all strings. id, bean, icon2 and the last three have setters but no
 * getters, so they can be written but not read back through this class.
 */
package com.torvolin.app.entity.result;

public class TaskModel {

    private String id;
    private String type;
    private String name;
    private String intro;
    private String remark;
    private String bean;
    private String icon;
    private String icon2;
    private String status;
    /**
     * repeat is kept as a string; nothing here turns it into a count or a flag.
     */
    private String repeat;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setBean(String bean) {
        this.bean = bean;
    }

    public String getIcon() {
        return icon;
    }

    // The icon shown while the task is not done.
    public void setIconName(String iconName) {
        // The setter's name differs from the field, but it writes icon, so getIcon returns the
        // value set here.
        this.icon = iconName;
    }

    /**
     * Stored in icon2, which, unlike icon, has no getter.
     */
    public void setIcon2Name(String icon2Name) {
        this.icon2 = icon2Name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRepeat() {
        return repeat;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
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
