/*
 * Parcelable line item carried inside a GoodsOrder. Five fields go into a Parcel in the order
 * goodsId, goodsName, coin, qty, urls. The protected constructor reads them back in that same
 * order, and CREATOR is how the platform calls it. Prices and counts are plain ints with no range
 * checks.
 */
package com.torvolin.app.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One line of a GoodsOrder; travels inside it as a Parcelable.
 */
public class OrderItem implements Parcelable {

    private int goodsId;
    private String goodsName;
    private int coin;
    private int qty;
    private String urls;

    /**
     * goodsId has a setter but no getter, so it is read only when the item is written to a Parcel.
     */
    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    /**
     * urls has no setter. It is filled only by the Parcel constructor, so new OrderItem() leaves
     * it null.
     */
    public String getUrls() {
        return urls;
    }

    public OrderItem() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Reordering one side without the other
     * shifts every later field, for example putting coin into qty.
     */
    protected OrderItem(Parcel in) {
        goodsId = in.readInt();
        goodsName = in.readString();
        coin = in.readInt();
        qty = in.readInt();
        urls = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(goodsId);
        dest.writeString(goodsName);
        dest.writeInt(coin);
        dest.writeInt(qty);
        dest.writeString(urls);
    }

    /**
     * The platform reads this public static field to rebuild items. newArray lets it allocate
     * arrays when a whole list of items is read back.
     */
    public static final Creator<OrderItem> CREATOR = new Creator<OrderItem>() {
        @Override
        public OrderItem createFromParcel(Parcel source) {
            return new OrderItem(source);
        }

        @Override
        public OrderItem[] newArray(int size) {
            return new OrderItem[size];
        }
    };
}
