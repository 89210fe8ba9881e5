/*
 * Holds one day's entry with datestr, status, bean, day and is_special, all strings with getters
 * only; even the numeric-looking ones need parsing before use.
 */
package com.torvolin.app.entity.result;

public class SigninConfigModel {

    private String datestr;
    private String status;
    private String bean;
    private String day;
    private String is_special;

    public String getDatestr() {
        return datestr;
    }

    public String getStatus() {
        return status;
    }

    public String getBean() {
        return bean;
    }

    public String getDay() {
        return day;
    }

    public String getIs_special() {
        return is_special;
    }
}
