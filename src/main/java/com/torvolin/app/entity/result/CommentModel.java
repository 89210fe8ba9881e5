/*
 * Describes one comment with its author, content, likes and time, and nests replies in comments, a
 * list of the same type, so the tree can be any depth. Only likes and self_like have setters,
 * which lets a caller update the like state of a comment in place.
 */
package com.torvolin.app.entity.result;

import java.util.List;

public class CommentModel {

    private String id;
    private String uid;
    private String headpic;
    private String nickname;
    private String content;
    /**
     * Integer, so a missing likes value stays null; unboxing it to int without a check would
     * throw.
     */
    private Integer likes;
    private String create_time;
    private int self_like;
    private List<CommentModel> comments;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getHeadpic() {
        return headpic;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public Integer getLikes() {
        return likes;
    }

    public void setLikes(Integer likes) {
        this.likes = likes;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getSelf_like() {
        return self_like;
    }

    public void setSelf_like(int self_like) {
        this.self_like = self_like;
    }

    public List<CommentModel> getComments() {
        return comments;
    }
}
