/*
 * Pairs a beans count, which defaults to 0, with a list of BeansDataItem entries that stays null
 * until setList is called.
 */
package com.torvolin.app.entity.result;

import java.util.List;

public class BeansData {

    private int beans;
    private List<BeansDataItem> list;

    public int getBeans() {
        return beans;
    }

    public void setBeans(int beans) {
        this.beans = beans;
    }

    public List<BeansDataItem> getList() {
        return list;
    }

    public void setList(List<BeansDataItem> list) {
        this.list = list;
    }
}
