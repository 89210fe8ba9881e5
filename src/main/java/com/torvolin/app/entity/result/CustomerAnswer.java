/*
 * Wraps one list of CustomerAnswerItem; getList returns that same list object, or null before
 * setList.
 */
package com.torvolin.app.entity.result;

import java.util.ArrayList;

public class CustomerAnswer {

    private ArrayList<CustomerAnswerItem> list;

    public ArrayList<CustomerAnswerItem> getList() {
        return list;
    }

    public void setList(ArrayList<CustomerAnswerItem> list) {
        this.list = list;
    }
}
