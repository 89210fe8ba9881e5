/*
 * Holds one search result: an id, a name, a headpic string, a follow flag and the NewVideoModel
 * items that go with it, each with a getter and a setter.
 */
package com.torvolin.app.model;

import java.util.List;

public class SearchModel {

    private String id;
    private String name;
    private String headpic;
    private boolean follow;
    /**
     * videoModels is null until set, and setVideoModels keeps the caller's own list, so later
     * edits to that list show here.
     */
    private List<NewVideoModel> videoModels;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public List<NewVideoModel> getVideoModels() {
        return videoModels;
    }

    public void setVideoModels(List<NewVideoModel> videoModels) {
        this.videoModels = videoModels;
    }
}
