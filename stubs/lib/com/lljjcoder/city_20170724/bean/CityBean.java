// Stand-in for citypickerview (com.lljjcoder) CityBean, which no registry serves.
package com.lljjcoder.city_20170724.bean;

/**
 * A city of the city picker, known by its name.
 */
public class CityBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
