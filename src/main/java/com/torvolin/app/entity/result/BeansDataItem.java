/*
 * Pairs a money string with a number string, both exposed through getters only.
 */
package com.torvolin.app.entity.result;

public class BeansDataItem {

    private String money;
    private String number;

    public String getMoney() {
        return money;
    }

    public String getNumber() {
        return number;
    }
}
