/*
 * Bundles a uid, a nullable Integer state and a list of action type strings; it has setters only,
 * so none of these values can be read back through this class.
 */
package com.torvolin.app.entity.request;

import java.util.List;

public class SearchOrderVo {

    private String uid;
    private Integer state;
    private List<String> actionTypeList;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setActionTypeList(List<String> actionTypeList) {
        this.actionTypeList = actionTypeList;
    }
}
