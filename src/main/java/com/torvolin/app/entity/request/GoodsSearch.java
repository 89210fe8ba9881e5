/*
 * Adds a keyword and an optional type id to the paging fields inherited from PageRequest. Both
 * start null, and nothing here checks or trims them.
 */
package com.torvolin.app.entity.request;

import com.torvolin.app.entity.PageRequest;

public class GoodsSearch extends PageRequest{

    private String keyContent;
    private Integer typeId;

    public String getKeyContent() {
        return keyContent;
    }

    public void setKeyContent(String keyContent) {
        this.keyContent = keyContent;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }
}
