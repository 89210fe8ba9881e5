// Stand-in for EpMedia (package VideoHandle) EpVideo, which no registry serves.
package VideoHandle;

import java.util.ArrayList;
import java.util.List;

/**
 * A video to edit and the pictures to lay over it.
 */
public class EpVideo {

    private final String videoPath;
    private final List<EpDraw> epDraws = new ArrayList<>();

    public EpVideo(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public EpVideo addDraw(EpDraw epDraw) {
        epDraws.add(epDraw);
        return this;
    }

    public List<EpDraw> getEpDraws() {
        return epDraws;
    }
}
