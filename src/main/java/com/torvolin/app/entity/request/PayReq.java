/*
 * Request body of eight fields with getters and setters and no checks. money and the four type
 * fields are strings, and page and pageSize are Integer, so any field left unset is null rather
 * than 0.
 */
package com.torvolin.app.entity.request;

public class PayReq {

    private String uid;
    /**
     * A String, so no number parsing, rounding or range check happens here.
     */
    private String money;
    private String type;
    /**
     * type1, type2 and type3 are independent strings, and nothing in this class ties them to type
     * or to each other.
     */
    private String type1;
    private String type2;
    private String type3;
    /**
     * Being Integer, an unset page stays null rather than 0.
     */
    private Integer page;
    private Integer pageSize;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType1() {
        return type1;
    }

    public void setType1(String type1) {
        this.type1 = type1;
    }

    public String getType2() {
        return type2;
    }

    public void setType2(String type2) {
        this.type2 = type2;
    }

    public String getType3() {
        return type3;
    }

    public void setType3(String type3) {
        this.type3 = type3;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
