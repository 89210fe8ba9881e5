package com.torvolin.app.utils;

import com.torvolin.app.model.CustomerEpVideo;

import VideoHandle.EpDraw;
import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import VideoHandle.OnEditorListener;

/**
 * The app's entry to the EpMedia editor: lays a CustomerEpVideo's stickers over the video, or
 * mixes music into it. A job runs on the calling thread, which also gets the listener's calls.
 */
public class CustomerEpEditor {

    /**
     * Writes the video with all its stickers drawn over it to the output.
     */
    public static void exec(CustomerEpVideo video, OutputOption outputOption, OnEditorListener listener) {
        EpVideo epVideo = new EpVideo(video.getVideoPath());
        for (EpDraw epDraw : video.getEpDraws()) {
            epVideo.addDraw(epDraw);
        }
        EpEditor.OutputOption option = new EpEditor.OutputOption(outputOption.outPath);
        option.bitRate = outputOption.bitRate;
        EpEditor.exec(epVideo, option, listener);
    }

    /**
     * Writes the video with the music mixed in, each at its volume, to output.
     */
    public static void music(String videoPath, String musicPath, String output, float videoVolume, float musicVolume,
                             OnEditorListener listener) {
        EpEditor.music(videoPath, musicPath, output, videoVolume, musicVolume, listener);
    }

    /**
     * Where to write the output, and its bit rate in Mbit/s (0 keeps the input's).
     */
    public static class OutputOption {
        public String outPath;
        public int bitRate;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }
    }
}
