/*
 * Player contract: set a source and display, play, pause, and follow host lifecycle calls.
 * setSource and play may throw MPlayerException.
 */
package com.torvolin.app.callback;

import com.torvolin.app.model.MPlayerException;

public interface IMPlayer {

    void setSource(String url)  throws MPlayerException;

    void setDisplay(IMDisplay imDisplay);

    void play() throws MPlayerException;

    void pause();

    void onResume();

    void onPause();

    void onDestroy();

}
