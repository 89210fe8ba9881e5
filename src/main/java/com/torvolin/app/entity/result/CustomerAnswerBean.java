/*
 * Holds one message with content, a times string and an int type, each with a getter and setter,
 * so a caller can build an entry locally as well as read one.
 */
package com.torvolin.app.entity.result;

public class CustomerAnswerBean {

    private String content;
    private String times;
    private int type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
