package com.torvolin.app.view;

/**
 * Tap on the expand/collapse text of a comment row; gets the row position.
 */
public interface zhankaiclick {
    void click(int position);
}
