/*
 * Holds one item with int ID, money, count and type fields and String name, logo and attribute
 * fields, and implements Serializable so the whole object can pass through Java serialization.
 */
package com.torvolin.app.model;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, the JVM computes one from the class shape, so adding,
 * removing or retyping any field breaks reading copies serialized before the change.
 */
public class MerchandiseModel implements Serializable {

    private int merchandiseID;
    private String merchandiseName;
    private String merchandiseLogo;
    /**
     * merchandiseMoney is an int, so it holds whole numbers only; its unit is not fixed in this
     * class.
     */
    private int merchandiseMoney;
    /**
     * Defaults to 0 until set, and the setter accepts any int, including negatives.
     */
    private int merchandiseNum;
    private int type;
    private String attribute;

    public int getMerchandiseID() {
        return merchandiseID;
    }

    public void setMerchandiseID(int merchandiseID) {
        this.merchandiseID = merchandiseID;
    }

    public String getMerchandiseName() {
        return merchandiseName;
    }

    public void setMerchandiseName(String merchandiseName) {
        this.merchandiseName = merchandiseName;
    }

    public String getMerchandiseLogo() {
        return merchandiseLogo;
    }

    public void setMerchandiseLogo(String merchandiseLogo) {
        this.merchandiseLogo = merchandiseLogo;
    }

    public int getMerchandiseMoney() {
        return merchandiseMoney;
    }

    public void setMerchandiseMoney(int merchandiseMoney) {
        this.merchandiseMoney = merchandiseMoney;
    }

    public int getMerchandiseNum() {
        return merchandiseNum;
    }

    public void setMerchandiseNum(int merchandiseNum) {
        this.merchandiseNum = merchandiseNum;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }
}
