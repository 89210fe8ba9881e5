/*
 * Checked exception for playback errors; its three constructors pass a message, a cause, or both
 * straight to Exception.
 */
package com.torvolin.app.model;

/**
 * 播放异常
 */
public class MPlayerException extends Exception {
    public MPlayerException(String detailMessage) {
        super(detailMessage);
    }

    public MPlayerException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public MPlayerException(Throwable throwable) {
        super(throwable);
    }
}
