// Stand-in for EpMedia (package VideoHandle) EpVideo, which no registry serves.
package VideoHandle;

/**
 * A video to edit; the pictures laid over it are taken and not rendered.
 */
public class EpVideo {

    private final String videoPath;

    public EpVideo(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public EpVideo addDraw(EpDraw epDraw) {
        return this;
    }
}
