/*
 * Wraps one list of VideoItem entries, which is null until setList is called.
 */
package com.torvolin.app.entity.result;

import java.util.ArrayList;

public class VideoRlt {

    private ArrayList<VideoItem> list;

    public ArrayList<VideoItem> getList() {
        return list;
    }

    public void setList(ArrayList<VideoItem> list) {
        this.list = list;
    }
}
