/*
 * Holds one item's int id, name, logs, int coin, count and qty, and info, and copies them to and
 * from a Parcel in one fixed order so the item can be passed between screens.
 */
package com.torvolin.app.entity.result;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One mall item; handed between the mall screens as a Parcelable extra.
 */
public class Goods implements Parcelable {

    /**
     * The int fields default to 0, so an unset value reads as 0, never null.
     */
    private int id;
    private String name;
    private String logs;
    private int coin;
    private int count;
    private int qty;
    private String info;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogs() {
        return logs;
    }

    public int getCoin() {
        return coin;
    }

    public int getCount() {
        return count;
    }

    public int getQty() {
        return qty;
    }

    public String getInfo() {
        return info;
    }

    public Goods() {
    }

    /**
     * Reads back int, string, string, int, int, int, string, the same sequence writeToParcel
     * writes; any change to one method must be made in the other.
     */
    protected Goods(Parcel in) {
        id = in.readInt();
        name = in.readString();
        logs = in.readString();
        coin = in.readInt();
        count = in.readInt();
        qty = in.readInt();
        info = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(logs);
        dest.writeInt(coin);
        dest.writeInt(count);
        dest.writeInt(qty);
        dest.writeString(info);
    }

    /**
     * Android reads this public static CREATOR by name to build Goods from a Parcel and to make
     * typed arrays of them.
     */
    public static final Creator<Goods> CREATOR = new Creator<Goods>() {
        @Override
        public Goods createFromParcel(Parcel source) {
            return new Goods(source);
        }

        @Override
        public Goods[] newArray(int size) {
            return new Goods[size];
        }
    };
}
