/*
 * Immutable event carrying a single boolean fixed at construction.
 */
package com.torvolin.app.bean;

public class PauseVideoEvent {
    private final boolean isPlayOrPause;

    public final boolean isPlayOrPause() {
        return this.isPlayOrPause;
    }

    public PauseVideoEvent(boolean isPlayOrPause) {
        this.isPlayOrPause = isPlayOrPause;
    }
}
