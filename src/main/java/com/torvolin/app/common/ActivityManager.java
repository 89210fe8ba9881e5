package com.torvolin.app.common;

/**
 * The same screen stack as manager.ActivityManager, under the name the MVP screens import.
 */
public class ActivityManager extends com.torvolin.app.manager.ActivityManager {
}
