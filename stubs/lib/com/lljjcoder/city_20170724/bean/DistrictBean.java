// Stand-in for citypickerview (com.lljjcoder) DistrictBean, which no registry serves.
package com.lljjcoder.city_20170724.bean;

/**
 * A district of the city picker, known by its name.
 */
public class DistrictBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
