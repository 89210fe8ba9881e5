/*
 * Holds one menu item: an icon int, a text, a background int and a key code string, all set by the
 * constructor and each replaceable through its setter. The accessors of the first three are final;
 * those for keyCode are not, so only they can be overridden in a subclass.
 */
package com.torvolin.app.bean;

public class MenuBean {
    private int iconRes;
    private String text;
    private int bgRes;
    private String keyCode;

    public final int getIconRes() {
        return this.iconRes;
    }

    public final void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final int getBgRes() {
        return this.bgRes;
    }

    public final void setBgRes(int bgRes) {
        this.bgRes = bgRes;
    }

    public String getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(String keyCode) {
        this.keyCode = keyCode;
    }

    public MenuBean(int iconRes, String text, int bgRes,String keyCode) {
        this.iconRes = iconRes;
        this.text = text;
        this.bgRes = bgRes;
        this.keyCode = keyCode;
    }
}
