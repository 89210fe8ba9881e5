/*
 * Pairs an int typeID, which defaults to 0, with a typeName string that stays null until set.
 */
package com.torvolin.app.model;

public class MerchandiseTypeModel {

    private int typeID;
    private String typeName;

    public int getTypeID() {
        return typeID;
    }

    public void setTypeID(int typeID) {
        this.typeID = typeID;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
