/*
 * Holds Integer beans and coin totals, a list of convert_ratio_text strings and the TaskModel
 * list, all exposed through getters only. The Integer totals are null when absent, so unboxing
 * them needs a check.
 */
package com.torvolin.app.entity.result;

import java.util.ArrayList;
import java.util.List;

public class WelfareRlt {

    private Integer beans;
    private Integer coin;
    private ArrayList<String> convert_ratio_text;
    private List<TaskModel> task;

    public Integer getBeans() {
        return beans;
    }

    public Integer getCoin() {
        return coin;
    }

    public ArrayList<String> getConvert_ratio_text() {
        return convert_ratio_text;
    }

    public List<TaskModel> getTask() {
        return task;
    }
}
