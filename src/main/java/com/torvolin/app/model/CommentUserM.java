/*
 * Wraps two strings, id and nickName, and flattens them into an Android Parcel; the protected
 * constructor reads them back in the same order.
 */
package com.torvolin.app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user mentioned with @ in a video; travels inside NewVideoModel.
 */
public class CommentUserM implements Parcelable {

    private String id;
    private String nickName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public CommentUserM() {
    }

    /**
     * id must be read before nickName to mirror writeToParcel; swapping the order on one side only
     * would exchange the two values after a round trip.
     */
    protected CommentUserM(Parcel in) {
        id = in.readString();
        nickName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(nickName);
    }

    /**
     * NewVideoModel passes this CREATOR to createTypedArrayList, so the field must stay public,
     * static, final and named CREATOR.
     */
    public static final Creator<CommentUserM> CREATOR = new Creator<CommentUserM>() {
        @Override
        public CommentUserM createFromParcel(Parcel source) {
            return new CommentUserM(source);
        }

        @Override
        public CommentUserM[] newArray(int size) {
            return new CommentUserM[size];
        }
    };
}
