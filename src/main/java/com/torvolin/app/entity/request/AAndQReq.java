/*
 * Request body of two strings, a user id and a question, each null until set and stored without
 * checks.
 */
package com.torvolin.app.entity.request;

public class AAndQReq {

    private String uid;
    private String question;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
