package com.torradex.app.basic.androidboot.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of the stored entities. _id is the row id the database layer fills in; null until the entity
 * is first stored.
 */
public abstract class DBData implements Parcelable {

    public Long _id;

    public DBData() {
    }

    /**
     * Reads what writeToParcel wrote, in the same order.
     */
    protected DBData(Parcel in) {
        this._id = (Long) in.readValue(Long.class.getClassLoader());
    }

    public abstract String getUid();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this._id);
    }
}
