package com.torvolin.app.model;

/**
 * Collects the source text of a request signature.
 */
public class UIStringBuilder {
    private final StringBuilder builder = new StringBuilder();

    public UIStringBuilder append(String text) {
        builder.append(text);
        return this;
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
