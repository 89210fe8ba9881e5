package com.torvolin.app.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A JSON object from the form-post API, read leniently: a missing or null key reads as "" for
 * strings, 0 for numbers, an empty list for getItems and null for getItem. Numbers sent as text
 * are parsed.
 */
public class ResultItem {

    private final JSONObject json;

    public ResultItem(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public String getString(String key) {
        if (json.isNull(key)) {
            return "";
        }
        return String.valueOf(json.opt(key));
    }

    public String getValue(String key) {
        return getString(key);
    }

    public int getIntValue(String key) {
        return (int) getDoubleValue(key);
    }

    public double getDoubleValue(String key) {
        Object value = json.opt(key);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        if (value instanceof String) {
            try {
                return Double.parseDouble(((String) value).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * True when the value equals trueValue (a JSON boolean true counts as 1).
     */
    public boolean getBooleanValue(String key, int trueValue) {
        return getIntValue(key) == trueValue;
    }

    public ResultItem getItem(String key) {
        JSONObject object = json.optJSONObject(key);
        return object == null ? null : new ResultItem(object);
    }

    /**
     * The objects of the array under key, in order.
     */
    public List<ResultItem> getItems(String key) {
        List<ResultItem> items = new ArrayList<>();
        JSONArray array = json.optJSONArray(key);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (object != null) {
                    items.add(new ResultItem(object));
                }
            }
        }
        return items;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
