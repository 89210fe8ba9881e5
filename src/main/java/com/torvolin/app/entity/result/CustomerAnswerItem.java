/*
 * Wraps a single answer string that can be read but not set through this class.
 */
package com.torvolin.app.entity.result;

public class CustomerAnswerItem {

    private String answer;

    public String getAnswer() {
        return answer;
    }
}
