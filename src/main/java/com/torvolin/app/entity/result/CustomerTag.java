/*
 * Holds a hellow string and a list of tag strings, both exposed through getters only.
 */
package com.torvolin.app.entity.result;

import java.util.List;

public class CustomerTag {

    private String hellow;
    private List<String> tag;

    public String getHellow() {
        return hellow;
    }

    public List<String> getTag() {
        return tag;
    }
}
