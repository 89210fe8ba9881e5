package com.torvolin.app.videoX;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens of the recording and editing flow (videoX), kept apart from the app's own
 * ActivityManager so that finishing the flow leaves the rest of the app open.
 */
public class ActivityManagerX {

    private static final List<Activity> activities = new ArrayList<>();

    public static synchronized void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open screen of the flow.
     */
    public static synchronized void exit() {
        List<Activity> open = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : open) {
            activity.finish();
        }
    }
}
