// Stand-in for EpMedia (package VideoHandle) EpEditor, which no registry serves.
package VideoHandle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The video editor. There is no FFmpeg here: a job copies its input video to the output file as it
 * is (the pictures, the music and the volumes are not applied), reporting the share copied as
 * progress from 0 to 1 (once per whole percent), then success; a missing input or an unwritable output is a failure. The
 * job runs on the calling thread, which also gets the listener's calls.
 */
public class EpEditor {

    private EpEditor() {
    }

    /** Writes the video with its pictures laid over it to the output. */
    public static void exec(EpVideo epVideo, OutputOption outputOption, OnEditorListener listener) {
        copy(epVideo == null ? null : epVideo.getVideoPath(), outputOption == null ? null : outputOption.outPath, listener);
    }

    /** Writes the video with the music mixed in (volumes 0 to 1) to the output. */
    public static void music(String videoin, String audioin, String output, float videoVolume, float audioVolume,
                             OnEditorListener listener) {
        copy(videoin, output, listener);
    }

    private static void copy(String inPath, String outPath, OnEditorListener listener) {
        if (inPath == null || outPath == null || !new File(inPath).isFile()) {
            listener.onFailure();
            return;
        }
        File in = new File(inPath);
        File out = new File(outPath);
        if (in.getAbsoluteFile().equals(out.getAbsoluteFile())) {
            listener.onProgress(1f);
            listener.onSuccess();
            return;
        }
        long total = in.length();
        listener.onProgress(0f);
        try (InputStream input = new FileInputStream(in); OutputStream output = new FileOutputStream(out)) {
            byte[] buffer = new byte[64 * 1024];
            long copied = 0;
            int percent = 0;
            int n;
            while ((n = input.read(buffer)) != -1) {
                output.write(buffer, 0, n);
                copied += n;
                // Reported once per whole percent.
                int now = total > 0 ? (int) (copied * 100 / total) : 100;
                if (now > percent) {
                    percent = now;
                    listener.onProgress(percent / 100f);
                }
            }
        } catch (IOException e) {
            listener.onFailure();
            return;
        }
        if (total == 0) {
            listener.onProgress(1f);
        }
        listener.onSuccess();
    }

    /** Where and how to write the output. */
    public static class OutputOption {
        public String outPath;
        /** Bit rate in Mbit/s; 0 keeps the input's. */
        public int bitRate;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }
    }
}
