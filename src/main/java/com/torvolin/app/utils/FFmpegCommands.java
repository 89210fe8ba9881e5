package com.torvolin.app.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * FFmpeg command lines for FFmpegUtils.execute.
 */
public class FFmpegCommands {

    /**
     * A video from numbered images (imagePattern, e.g. ".../image%4d.jpg") shown at fps images a
     * second, lasting duration seconds, with the music (when given) as its sound, written to
     * outPath as H.264/AAC MP4.
     */
    public static String[] image2video(String imagePattern, String musicPath, String outPath, float fps, int duration) {
        List<String> cmd = new ArrayList<>();
        cmd.add("ffmpeg");
        cmd.add("-y");
        cmd.add("-framerate");
        cmd.add(String.valueOf(fps));
        cmd.add("-i");
        cmd.add(imagePattern);
        if (!TextUtils.isEmpty(musicPath)) {
            cmd.add("-i");
            cmd.add(musicPath);
            cmd.add("-map");
            cmd.add("0:v");
            cmd.add("-map");
            cmd.add("1:a");
            cmd.add("-c:a");
            cmd.add("aac");
        }
        cmd.add("-c:v");
        cmd.add("libx264");
        cmd.add("-pix_fmt");
        cmd.add("yuv420p");
        cmd.add("-r");
        cmd.add("25");
        cmd.add("-t");
        cmd.add(String.valueOf(duration));
        cmd.add(outPath);
        return cmd.toArray(new String[0]);
    }
}
