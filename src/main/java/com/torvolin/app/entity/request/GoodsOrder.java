/*
 * Carries one goods order (address id, coin amount, line items, order number and shipping details)
 * and makes it Parcelable so it can be passed between Android components. writeToParcel flattens
 * the fields in a fixed order. The Parcel constructor, used by CREATOR, and readFromParcel both
 * read them back in that same order, so all three must change together. The Integer fields go
 * through writeValue and readValue, so a null survives the round trip instead of becoming 0.
 */
package com.torvolin.app.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GoodsOrder implements Parcelable {

    private Integer addrId;
    private Integer coin;
    private String createTime;
    /**
     * Each element is written with OrderItem's own writeToParcel and rebuilt through
     * OrderItem.CREATOR, so OrderItem must itself be Parcelable.
     */
    private List<OrderItem> detailList;
    private Integer id;
    private Integer number;
    private Integer uid;
    private String orderNo;
    private String express;
    private String expressNum, shipTime;

    public Integer getAddrId() {
        return addrId;
    }

    public void setAddrId(Integer addrId) {
        this.addrId = addrId;
    }

    public Integer getCoin() {
        return coin;
    }

    public void setCoin(Integer coin) {
        this.coin = coin;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<OrderItem> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<OrderItem> detailList) {
        this.detailList = detailList;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public Integer getUid() {
        return uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getExpress() {
        return express;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public String getExpressNum() {
        return expressNum;
    }

    public void setExpressNum(String expressNum) {
        this.expressNum = expressNum;
    }

    public String getShipTime() {
        return shipTime;
    }

    public void setShipTime(String shipTime) {
        this.shipTime = shipTime;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is addrId, coin, createTime, detailList, id, number, uid, orderNo,
        // express, expressNum, shipTime. Adding a field here without the same slot in both readers
        // shifts every later read onto the wrong value.
        dest.writeValue(addrId);
        dest.writeValue(coin);
        dest.writeString(createTime);
        // A null list is written as a length of -1, and createTypedArrayList then gives back null
        // rather than an empty list.
        dest.writeTypedList(detailList);
        dest.writeValue(id);
        dest.writeValue(number);
        dest.writeValue(uid);
        dest.writeString(orderNo);
        dest.writeString(express);
        dest.writeString(expressNum);
        dest.writeString(shipTime);
    }

    /**
     * Refills this existing instance with the same reads as the Parcel constructor. The parcel
     * must be positioned at the start of data written by writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        addrId = (Integer) source.readValue(Integer.class.getClassLoader());
        coin = (Integer) source.readValue(Integer.class.getClassLoader());
        createTime = source.readString();
        detailList = source.createTypedArrayList(OrderItem.CREATOR);
        id = (Integer) source.readValue(Integer.class.getClassLoader());
        number = (Integer) source.readValue(Integer.class.getClassLoader());
        uid = (Integer) source.readValue(Integer.class.getClassLoader());
        orderNo = source.readString();
        express = source.readString();
        expressNum = source.readString();
        shipTime = source.readString();
    }

    public GoodsOrder() {
    }

    /**
     * Reached through CREATOR.createFromParcel; each readValue result is cast back to Integer, in
     * write order.
     */
    protected GoodsOrder(Parcel in) {
        addrId = (Integer) in.readValue(Integer.class.getClassLoader());
        coin = (Integer) in.readValue(Integer.class.getClassLoader());
        createTime = in.readString();
        detailList = in.createTypedArrayList(OrderItem.CREATOR);
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        number = (Integer) in.readValue(Integer.class.getClassLoader());
        uid = (Integer) in.readValue(Integer.class.getClassLoader());
        orderNo = in.readString();
        express = in.readString();
        expressNum = in.readString();
        shipTime = in.readString();
    }

    public static final Creator<GoodsOrder> CREATOR = new Creator<GoodsOrder>() {
        @Override
        public GoodsOrder createFromParcel(Parcel source) {
            return new GoodsOrder(source);
        }

        @Override
        public GoodsOrder[] newArray(int size) {
            return new GoodsOrder[size];
        }
    };
}
