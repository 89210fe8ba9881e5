/*
 * Holds red-envelope settings as seven public String fields, each also wrapped by a getter and
 * setter. Writing a field directly and calling its setter change the same value.
 */
package com.torvolin.app.entity.result;

public class RedEnvelopeConfig {
    /**
     * Every flag, rate and schedule value is text, so checks must compare strings, for example
     * "1".equals(new_redenvelope_round), and a null field is distinct from "0".
     */
    public String new_redenvelope_round;//是否开启红包雨 0:否 1:是
    public String new_redenvelope_open;//是否开启能量抽奖 0:否 1:是
    public String new_redenvelope_goldbean;//能量抽奖时出现能量球的概率
    public String new_redenvelope_egg_goldbean;//抓包开启率
    /**
     * The hour and the date are kept in two separate fields; nothing here combines them or
     * validates either format.
     */
    public String new_redenvelope_round_time;//红包雨时间 HH
    public String new_redenvelope_round_day;//红包雨具体日期 YYYY-MM-DD
    /**
     * is_get_red carries no noted format and, like the other fields, is stored and returned
     * without checks.
     */
    public String is_get_red;

    public String getNew_redenvelope_round() {
        return new_redenvelope_round;
    }

    public void setNew_redenvelope_round(String new_redenvelope_round) {
        this.new_redenvelope_round = new_redenvelope_round;
    }

    public String getNew_redenvelope_open() {
        return new_redenvelope_open;
    }

    public void setNew_redenvelope_open(String new_redenvelope_open) {
        this.new_redenvelope_open = new_redenvelope_open;
    }

    public String getNew_redenvelope_goldbean() {
        return new_redenvelope_goldbean;
    }

    public void setNew_redenvelope_goldbean(String new_redenvelope_goldbean) {
        this.new_redenvelope_goldbean = new_redenvelope_goldbean;
    }

    public String getNew_redenvelope_egg_goldbean() {
        return new_redenvelope_egg_goldbean;
    }

    public void setNew_redenvelope_egg_goldbean(String new_redenvelope_egg_goldbean) {
        this.new_redenvelope_egg_goldbean = new_redenvelope_egg_goldbean;
    }

    public String getNew_redenvelope_round_time() {
        return new_redenvelope_round_time;
    }

    public void setNew_redenvelope_round_time(String new_redenvelope_round_time) {
        this.new_redenvelope_round_time = new_redenvelope_round_time;
    }

    public String getNew_redenvelope_round_day() {
        return new_redenvelope_round_day;
    }

    public void setNew_redenvelope_round_day(String new_redenvelope_round_day) {
        this.new_redenvelope_round_day = new_redenvelope_round_day;
    }

    public String getIs_get_red() {
        return is_get_red;
    }

    public void setIs_get_red(String is_get_red) {
        this.is_get_red = is_get_red;
    }
}
