/*
 * Request body of twelve fields, but only cid and uid have setters. Code that uses its methods can
 * fill just those two. The rest stay null, or 0 for nums, unless something sets them another way.
 */
package com.torvolin.app.entity.request;

public class CommentReq {

    private String id;
    private String did;
    private String cid;
    private String uid;
    private String buid;
    private String to_uid;
    private String at_uid;
    private String parentid;
    private String content;
    /**
     * A primitive int, so it reads 0 when unset, while page and pageSize are Integer and read
     * null.
     */
    private int nums;
    private Integer page;
    private Integer pageSize;

    public String getId() {
        return id;
    }

    public String getDid() {
        return did;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getBuid() {
        return buid;
    }

    public String getTo_uid() {
        return to_uid;
    }

    public String getAt_uid() {
        return at_uid;
    }

    public String getParentid() {
        return parentid;
    }

    public String getContent() {
        return content;
    }

    public int getNums() {
        return nums;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getPageSize() {
        return pageSize;
    }
}
