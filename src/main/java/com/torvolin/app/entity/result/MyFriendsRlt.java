/*
 * Pairs a count string with a list of FriendsItem; the class does not keep count equal to the list
 * size.
 */
package com.torvolin.app.entity.result;

import java.util.List;

public class MyFriendsRlt {

    private String count;
    private List<FriendsItem> list;

    public String getCount() {
        return count;
    }

    public List<FriendsItem> getList() {
        return list;
    }
}
