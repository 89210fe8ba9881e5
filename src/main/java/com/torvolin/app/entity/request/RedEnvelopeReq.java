/*
 * Carries a uid and a round string as a plain bean with a getter and setter for each, and checks
 * neither value.
 */
package com.torvolin.app.entity.request;

public class RedEnvelopeReq {

    private String uid;
    private String round;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRound() {
        return round;
    }

    public void setRound(String round) {
        this.round = round;
    }
}
