package com.torvolin.app.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/**
 * Reads a local video's size and length and takes frames from it, with the framework's
 * MediaMetadataRetriever. The file is opened in the constructor.
 */
public class ExtractVideoInfoUtil {
    private final MediaMetadataRetriever retriever;

    public ExtractVideoInfoUtil(String path) {
        retriever = new MediaMetadataRetriever();
        retriever.setDataSource(path);
    }

    public int getVideoWidth() {
        return parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
    }

    public int getVideoHeight() {
        return parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
    }

    /**
     * Length in ms, as text, e.g. "15023".
     */
    public String getVideoLength() {
        String length = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        return length == null ? "0" : length;
    }

    /**
     * Length in ms.
     */
    public int getVideoDuration() {
        return parseInt(getVideoLength());
    }

    /**
     * The frame at the time in ms (the nearest key frame); null when none can be decoded.
     */
    public Bitmap extractFrame(int timeMs) {
        return retriever.getFrameAtTime(timeMs * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
    }

    /**
     * Frees the retriever's decoder and the open file. Call it once the instance is no longer needed.
     */
    public void release() {
        try {
            retriever.release();
        } catch (Exception e) {
            // nothing more can be done once releasing has failed
        }
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
