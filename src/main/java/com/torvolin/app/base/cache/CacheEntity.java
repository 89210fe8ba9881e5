/*
 * Row type for the cache. It keeps one value as a JSON string, together with a key, a timestamp in
 * milliseconds and an int operate code. The constructors and setData(T) pass values through
 * JsonSerializer, and getData(Class) parses the string back, so a value round-trips only as far as
 * Gson can map its type. For parcelling, the same four fields are written and read in one fixed
 * order after the DBData part.
 */
package com.torvolin.app.base.cache;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvolin.app.base.cache.serializer.JsonSerializer;
import com.torradex.app.basic.androidboot.utils.DBData;

import nl.qbusict.cupboard.annotation.Index;

public class CacheEntity extends DBData {
    /**
     * Matches the name of the key field below. SQLCacheImpl builds its "key = ?" query from this
     * constant, so renaming only one of the two breaks lookups.
     */
    public static final String COLUME_KEY = "key";

    String data;
    long time;
    int operate;

    @Index
    String key;

    public CacheEntity() {
    }

    /**
     * Derives the key from operate: operate 5 gives ICache.Factory.buildKey("5"), that is
     * "cache_5", so two entities with the same operate share a key.
     */
    public CacheEntity(Object data,int operate) {
        this(ICache.Factory.buildKey(String.valueOf(operate)), data, operate);
    }
    public CacheEntity(String key,Object data,int operate) {
        this(key, data, operate, System.currentTimeMillis());
    }

    @Override
    public String getUid() {
        return this.key;
    }

    public void setUid(String uid) {
        this.key  = uid;
    }

    public CacheEntity(String key,Object data,int operate,long time) {
        this.data = new JsonSerializer().serialize(data);
        this.time = time;
        this.key = key;
        this.operate = operate;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getData() {
        return data;
    }

    public <T>T getData(Class<T> clazz) {
        return new JsonSerializer().deserialize(data,clazz);
    }

    public <T>void setData(T data) {
        this.data = new JsonSerializer().serialize(data);
    }
    /**
     * Stores the string as given, with no JSON encoding. A String argument resolves to this
     * overload rather than to setData(T), while a String passed to a constructor is serialized.
     */
    public void setData(String data) {
        this.data = data;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getOperate() {
        return operate;
    }

    public void setOperate(int operate) {
        this.operate = operate;
    }

    @Override
    public String toString() {
        return "CacheEntity{" +
                "data='" + data + '\'' +
                ", time=" + time +
                ", operate=" + operate +
                ", key='" + key + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.data);
        dest.writeLong(this.time);
        dest.writeInt(this.operate);
        dest.writeString(this.key);
    }

    /**
     * Reads in exactly the order writeToParcel writes, after the DBData part. Changing one order
     * without the other shifts every field.
     */
    protected CacheEntity(Parcel in) {
        super(in);
        this.data = in.readString();
        this.time = in.readLong();
        this.operate = in.readInt();
        this.key = in.readString();
    }

    public static final Parcelable.Creator<CacheEntity> CREATOR = new Parcelable.Creator<CacheEntity>() {
        @Override
        public CacheEntity createFromParcel(Parcel source) {
            return new CacheEntity(source);
        }

        @Override
        public CacheEntity[] newArray(int size) {
            return new CacheEntity[size];
        }
    };
}
