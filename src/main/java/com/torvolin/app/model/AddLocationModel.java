/*
 * Carries twenty String fields, each with a setter and four with getters (name, address, distance
 * and location), and flattens them into an Android Parcel so an instance can move between
 * components. The protected Parcel constructor and writeToParcel must visit the fields in the same
 * order, and Android rebuilds instances through CREATOR.
 */
package com.torvolin.app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One nearby place from the location search; returned to the publish screen as a Parcelable extra.
 */
public class AddLocationModel implements Parcelable {

    /**
     * Every field is a String, so each may be null; Parcel writes a null string as null and reads
     * it back as null, so nulls survive the round trip.
     */
    private String id;
    private String name;
    private String address;
    /**
     * distance is kept as text, so any comparison or sorting by distance must parse it first.
     */
    private String distance;
    private String location;
    private String type;
    private String typecode;
    private String pname;
    private String pcode;
    private String cityname;
    private String citycode;
    private String business_area;
    private String childtype;
    private String entr_location;
    private String gridcode;
    private String parent;
    private String recommend;
    private String shopinfo;
    private String tel;
    private String timestamp;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypecode(String typecode) {
        this.typecode = typecode;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public void setBusiness_area(String business_area) {
        this.business_area = business_area;
    }

    public void setChildtype(String childtype) {
        this.childtype = childtype;
    }

    public void setEntr_location(String entr_location) {
        this.entr_location = entr_location;
    }

    public void setGridcode(String gridcode) {
        this.gridcode = gridcode;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public void setShopinfo(String shopinfo) {
        this.shopinfo = shopinfo;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Used when a place is built through the setters; every field starts null.
     */
    public AddLocationModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so one read that is dropped or moved shifts every later value: without the read of
     * type, type would take typecode's text, typecode would take pname's, and so on down to
     * timestamp.
     */
    protected AddLocationModel(Parcel in) {
        id = in.readString();
        name = in.readString();
        address = in.readString();
        distance = in.readString();
        location = in.readString();
        type = in.readString();
        typecode = in.readString();
        pname = in.readString();
        pcode = in.readString();
        cityname = in.readString();
        citycode = in.readString();
        business_area = in.readString();
        childtype = in.readString();
        entr_location = in.readString();
        gridcode = in.readString();
        parent = in.readString();
        recommend = in.readString();
        shopinfo = in.readString();
        tel = in.readString();
        timestamp = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(distance);
        dest.writeString(location);
        dest.writeString(type);
        dest.writeString(typecode);
        dest.writeString(pname);
        dest.writeString(pcode);
        dest.writeString(cityname);
        dest.writeString(citycode);
        dest.writeString(business_area);
        dest.writeString(childtype);
        dest.writeString(entr_location);
        dest.writeString(gridcode);
        dest.writeString(parent);
        dest.writeString(recommend);
        dest.writeString(shopinfo);
        dest.writeString(tel);
        dest.writeString(timestamp);
    }

    /**
     * Android looks up this public static final field by the name CREATOR when unparcelling, so
     * renaming it or narrowing its access stops instances from being read back.
     */
    public static final Creator<AddLocationModel> CREATOR = new Creator<AddLocationModel>() {
        @Override
        public AddLocationModel createFromParcel(Parcel source) {
            return new AddLocationModel(source);
        }

        @Override
        public AddLocationModel[] newArray(int size) {
            // Parcel calls this for typed arrays; the array it returns holds nulls until the
            // parcel's elements are read into it.
            return new AddLocationModel[size];
        }
    };
}
