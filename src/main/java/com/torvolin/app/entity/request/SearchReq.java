/*
 * Holds the search and paging fields as nullable values and moves them across Android components
 * by writing each one to a Parcel and reading it back in the same order. writeToParcel and the
 * Parcel constructor are a matched pair, and CREATOR is the entry point Android uses to rebuild an
 * instance from the stream.
 */
package com.torvolin.app.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Search and paging parameters; handed to the player screen as a Parcelable extra.
 */
public class SearchReq implements Parcelable {

    private String uid;
    private String buid;
    private String type;
    private String keyword;
    private String searchContent;
    private String sortType;
    /**
     * Integer rather than int, so an unset page or page size stays null instead of turning into 0,
     * and the Parcel code keeps that null.
     */
    private Integer page;
    private Integer pageSize;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getBuid() {
        return buid;
    }

    public void setBuid(String buid) {
        this.buid = buid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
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

    public SearchReq() {
    }

    /**
     * Rebuilds the object from a Parcel filled by writeToParcel; the reads must match the write
     * order exactly, six strings then two Integers, or values land in the wrong fields.
     */
    protected SearchReq(Parcel in) {
        uid = in.readString();
        buid = in.readString();
        type = in.readString();
        keyword = in.readString();
        searchContent = in.readString();
        sortType = in.readString();
        // readValue gives back null when writeValue was given null, so unset paging survives the
        // round trip.
        page = (Integer) in.readValue(Integer.class.getClassLoader());
        pageSize = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(buid);
        dest.writeString(type);
        dest.writeString(keyword);
        dest.writeString(searchContent);
        dest.writeString(sortType);
        // writeValue records the value's type and accepts null, which writeInt cannot, so the two
        // Integer fields use it.
        dest.writeValue(page);
        dest.writeValue(pageSize);
    }

    /**
     * Android looks up this public static CREATOR field by name to unmarshal a SearchReq; newArray
     * serves typed array creation.
     */
    public static final Creator<SearchReq> CREATOR = new Creator<SearchReq>() {
        @Override
        public SearchReq createFromParcel(Parcel source) {
            return new SearchReq(source);
        }

        @Override
        public SearchReq[] newArray(int size) {
            return new SearchReq[size];
        }
    };
}
