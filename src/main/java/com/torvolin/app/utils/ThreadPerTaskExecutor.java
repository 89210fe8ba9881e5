/*
 * Runs each submitted Runnable on its own new thread, with no pooling or queueing.
 */
package com.torvolin.app.utils;

import java.util.concurrent.Executor;

public class ThreadPerTaskExecutor implements Executor {

    @Override
    public void execute(Runnable command) {
        new Thread(command).start();
    }
}
