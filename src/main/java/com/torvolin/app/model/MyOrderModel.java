/*
 * Holds one order as strings plus goods, a nested ResultItem. goods_info is a separate String, and
 * this class derives neither one from the other.
 */
package com.torvolin.app.model;

public class MyOrderModel {

    private String id;
    private String order;
    private String number;
    /**
     * state is text; this class defines no allowed values for it.
     */
    private String state;
    private String goods_info;
    /**
     * goods stays null until set, and getGoods returns the stored object itself rather than a
     * copy.
     */
    private ResultItem goods;
    private String user;
    private String express;
    private String express_num;
    /**
     * createtime has a setter only, and its time format is not fixed in this class.
     */
    private String createtime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(String goods_info) {
        this.goods_info = goods_info;
    }

    public ResultItem getGoods() {
        return goods;
    }

    public void setGoods(ResultItem goods) {
        this.goods = goods;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public void setExpress_num(String express_num) {
        this.express_num = express_num;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
