// Stand-in for citypickerview (com.lljjcoder) ProvinceBean, which no registry serves.
package com.lljjcoder.city_20170724.bean;

/**
 * A province of the city picker, known by its name.
 */
public class ProvinceBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
