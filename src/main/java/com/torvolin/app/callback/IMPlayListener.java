/*
 * Notified with the player when playback starts, pauses, resumes or completes.
 */
package com.torvolin.app.callback;

public interface IMPlayListener {

    void onStart(IMPlayer player);
    void onPause(IMPlayer player);
    void onResume(IMPlayer player);
    void onComplete(IMPlayer player);

}
