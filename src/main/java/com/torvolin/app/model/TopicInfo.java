/*
 * Holds one topic: id and name with accessors, num with a setter only, and a list of ResultItem
 * objects.
 */
package com.torvolin.app.model;

import java.util.List;

public class TopicInfo {

    private String id;
    private String name;
    private String num;
    /**
     * list is null until setList is called, and it holds the caller's own list rather than a copy.
     */
    private List<ResultItem> list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public List<ResultItem> getList() {
        return list;
    }

    public void setList(List<ResultItem> list) {
        this.list = list;
    }
}
