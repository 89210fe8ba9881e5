/*
 * Groups three exchange ratios, a list of RedPacketRecordsModel records and a String-to-String
 * typeList map into one result. Every field starts null and is reached only through its getter and
 * setter.
 */
package com.torvolin.app.entity.result;

import java.util.ArrayList;
import java.util.Map;

public class AccountLogRlt {

    /**
     * The ratios are stored as text, so arithmetic with them needs each string parsed first, and a
     * missing ratio stays null rather than 0.
     */
    private String exchange_ratio_diamond;
    private String exchange_ratio_coin;
    private String exchange_ratio_bean_diamond;

    private ArrayList<RedPacketRecordsModel> list;
    /**
     * getTypeList returns the stored map itself, so entries changed through it change this object.
     */
    private Map<String,String> typeList;

    public Map<String, String> getTypeList() {
        return typeList;
    }

    public void setTypeList(Map<String, String> typeList) {
        this.typeList = typeList;
    }

    public String getExchange_ratio_diamond() {
        return exchange_ratio_diamond;
    }

    public void setExchange_ratio_diamond(String exchange_ratio_diamond) {
        this.exchange_ratio_diamond = exchange_ratio_diamond;
    }

    public String getExchange_ratio_coin() {
        return exchange_ratio_coin;
    }

    public void setExchange_ratio_coin(String exchange_ratio_coin) {
        this.exchange_ratio_coin = exchange_ratio_coin;
    }

    public String getExchange_ratio_bean_diamond() {
        return exchange_ratio_bean_diamond;
    }

    public void setExchange_ratio_bean_diamond(String exchange_ratio_bean_diamond) {
        this.exchange_ratio_bean_diamond = exchange_ratio_bean_diamond;
    }

    public ArrayList<RedPacketRecordsModel> getList() {
        return list;
    }

    public void setList(ArrayList<RedPacketRecordsModel> list) {
        this.list = list;
    }
}
