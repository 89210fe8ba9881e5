package com.torvolin.app.entity;

/**
 * Paging fields shared by request bodies.
 */
public class PageRequest {

    private int page;
    private int pageSize;

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
