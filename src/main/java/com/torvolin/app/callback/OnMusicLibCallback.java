/*
 * Signals a click on the music library entry and passes no arguments.
 */
package com.torvolin.app.callback;

public interface OnMusicLibCallback {
    void onMusicLibClick();
}
