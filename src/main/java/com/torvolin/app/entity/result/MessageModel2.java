/*
 * Holds a title, content and creation time as strings with getters only, without the user fields
 * that MessageModel has.
 */
package com.torvolin.app.entity.result;

public class MessageModel2 {

    private String title;
    private String content;
    private String create_time;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }
}
