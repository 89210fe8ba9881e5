/*
 * Holds one user's id, name, icon URL, sex code and sign, plus a checked flag that starts false
 * and changes only through setChecked.
 */
package com.torvolin.app.model;

public class AttentionModel {

    private String id;
    private String name;
    private String iconUrl;
    /**
     * sex is an int code whose values are not defined in this class; it reads 0 until set.
     */
    private int sex;
    private String sign;
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
