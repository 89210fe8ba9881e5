package com.eltetor.sel;

/**
 * One row of the city list: a city name or an index letter, with its item type.
 */
public class Contact {

    private String mName;
    private int mType;

    public Contact(String name, int type) {
        this.mName = name;
        this.mType = type;
    }

    public String getmName() {
        return mName;
    }
}
