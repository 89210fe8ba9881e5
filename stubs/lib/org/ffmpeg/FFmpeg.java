// Stand-in for the FFmpeg engine (the ffmpeg command line), which can't run under the host.
package org.ffmpeg;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs an ffmpeg command line without decoding or encoding: the output file (the last argument)
 * is written with the bytes of each input (-i) in turn. An image sequence such as image%4d.jpg
 * stands for its numbered files, zero-padded to the width given, from the first of 0 to 4 that
 * exists on while they follow, as ffmpeg reads them. Returns the command's exit status: 0, or 1
 * when an input is missing or the output can't be written.
 */
public final class FFmpeg {

    private static final Pattern SEQUENCE = Pattern.compile("%0?(\\d*)d");

    private FFmpeg() {
    }

    public static int run(String[] command) {
        List<File> inputs = new ArrayList<>();
        for (int i = 0; i + 1 < command.length; i++) {
            if ("-i".equals(command[i])) {
                int before = inputs.size();
                addInput(command[++i], inputs);
                if (inputs.size() == before) {
                    return 1;
                }
            }
        }
        if (inputs.isEmpty()) {
            return 1;
        }
        try (OutputStream out = new FileOutputStream(command[command.length - 1])) {
            for (File input : inputs) {
                Files.copy(input.toPath(), out);
            }
        } catch (IOException e) {
            return 1;
        }
        return 0;
    }

    /** Adds the input's file, or the files of its image sequence; none when missing. */
    private static void addInput(String input, List<File> inputs) {
        Matcher sequence = SEQUENCE.matcher(input);
        if (!sequence.find()) {
            if (new File(input).isFile()) {
                inputs.add(new File(input));
            }
            return;
        }
        String prefix = input.substring(0, sequence.start());
        String digits = "%0" + (sequence.group(1).isEmpty() ? "1" : sequence.group(1)) + "d";
        String suffix = input.substring(sequence.end());
        int number = 0;
        while (number < 5 && !new File(prefix + String.format(digits, number) + suffix).isFile()) {
            number++;
        }
        for (File file; (file = new File(prefix + String.format(digits, number) + suffix)).isFile(); number++) {
            inputs.add(file);
        }
    }
}
