/*
 * Mutable holder of a number and two flags, customed and selected. No constructor is declared, so
 * a new instance starts at 0, false and false.
 */
package com.torvolin.app.bean;

public class ShangType {
    private int num;
    private boolean customed;
    private boolean selected;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isCustomed() {
        return customed;
    }

    public void setCustomed(boolean customed) {
        this.customed = customed;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
