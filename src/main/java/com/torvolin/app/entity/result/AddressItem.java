/*
 * Keeps an address's id, owner uid, name, phone, text and common flag as strings, and flattens
 * them into a Parcel so the object can cross Activities. writeToParcel and the Parcel constructor
 * must list the six fields in the same order, and CREATOR rebuilds instances from that stream.
 */
package com.torvolin.app.entity.result;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One delivery address; common is "Y" for the default one. Returned to the order screen as a
 * Parcelable extra.
 */
public class AddressItem implements Parcelable {

    private String id;
    private String uid;
    private String name;
    private String phone;
    private String addr;
    private String common;

    public String getId() {
        return id;
    }

    /**
     * uid can be set but not read here, yet it still goes through the Parcel, so it is not lost
     * when the item is passed on.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getCommon() {
        return common;
    }

    public void setCommon(String common) {
        this.common = common;
    }

    public AddressItem() {
    }

    /**
     * Reads the six strings back in write order: id, uid, name, phone, addr, common; readString
     * returns null for a null that writeString wrote.
     */
    protected AddressItem(Parcel in) {
        id = in.readString();
        uid = in.readString();
        name = in.readString();
        phone = in.readString();
        addr = in.readString();
        common = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(uid);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(addr);
        dest.writeString(common);
    }

    /**
     * Android finds this public static field by name when it unparcels an AddressItem or needs a
     * typed array of them.
     */
    public static final Creator<AddressItem> CREATOR = new Creator<AddressItem>() {
        @Override
        public AddressItem createFromParcel(Parcel source) {
            return new AddressItem(source);
        }

        @Override
        public AddressItem[] newArray(int size) {
            return new AddressItem[size];
        }
    };
}
