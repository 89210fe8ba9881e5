/*
 * Wraps a list of Goods under rows, exposed through a getter only.
 */
package com.torvolin.app.entity.result;

import java.util.List;

public class GoodsRlt {

    private List<Goods> rows;

    public List<Goods> getRows() {
        return rows;
    }
}
