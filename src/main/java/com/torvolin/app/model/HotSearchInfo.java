/*
 * Holds search_text with its index and search_num, plus id and create_time, all as Strings. index
 * and search_num therefore sort as text unless parsed: "10" sorts before "9" in String order.
 */
package com.torvolin.app.model;

public class HotSearchInfo {

    private String id;
    private String index;
    private String search_text;
    private String search_num;
    private String create_time;

    public void setId(String id) {
        this.id = id;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getSearch_text() {
        return search_text;
    }

    public void setSearch_text(String search_text) {
        this.search_text = search_text;
    }

    public String getSearch_num() {
        return search_num;
    }

    public void setSearch_num(String search_num) {
        this.search_num = search_num;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
