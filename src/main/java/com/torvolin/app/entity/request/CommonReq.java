/*
 * Request body of ten fields, all reference types, so each starts null. page and pageSize are
 * Integer, so they too can be left null rather than 0. Setters store values as given, with no
 * checks.
 */
package com.torvolin.app.entity.request;

public class CommonReq {

    private String uid;
    private String buid;
    private String type;
    private Integer page;
    private Integer pageSize;
    private String did;
    /**
     * Has no setter, so through this class's methods it can only be read, and it reads null.
     */
    private String remark;
    private String add_blackid;
    /**
     * Has a getter only, like remark, so callers cannot fill it through this class.
     */
    private String lnglat;
    /**
     * Set as given. Any trimming or empty check is left to the caller.
     */
    private String keyword;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getBuid() {
        return buid;
    }

    public void setBuid(String buid) {
        this.buid = buid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getRemark() {
        return remark;
    }

    public String getAdd_blackid() {
        return add_blackid;
    }

    public void setAdd_blackid(String add_blackid) {
        this.add_blackid = add_blackid;
    }

    public String getLnglat() {
        return lnglat;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
