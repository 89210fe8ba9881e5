// Stand-in for YC VideoCache (com.yc.videocache.cache) PreloadManager, which no registry serves.
package com.yc.videocache.cache;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the list of videos to fetch ahead of the one playing. The players of this build read
 * their url directly and keep no cache, so nothing is fetched: pausing and resuming change
 * nothing, and getPlayUrl gives the url back unchanged.
 */
public class PreloadManager {

    private static PreloadManager sInstance;

    /** url to its position in the list. */
    private final Map<String, Integer> mPreloadTasks = new LinkedHashMap<>();

    private PreloadManager() {
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PreloadManager();
        }
        return sInstance;
    }

    public synchronized void addPreloadTask(String rawUrl, int position) {
        mPreloadTasks.put(rawUrl, position);
    }

    public synchronized void removePreloadTask(String rawUrl) {
        mPreloadTasks.remove(rawUrl);
    }

    public synchronized void removeAllPreloadTask() {
        mPreloadTasks.clear();
    }

    /** Pauses fetching ahead while the list scrolls. */
    public void pausePreload(int position, boolean isReverseScroll) {
    }

    /** Goes on fetching ahead of position, in the direction of the scroll. */
    public void resumePreload(int position, boolean isReverseScroll) {
    }

    public String getPlayUrl(String rawUrl) {
        return rawUrl;
    }
}
