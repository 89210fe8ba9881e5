// Stand-in for EpMedia (package VideoHandle) EpDraw, which no registry serves.
package VideoHandle;

/**
 * A picture laid over a video: the picture file, its place and size in pixels, whether it is an
 * animation, and the seconds between which it shows.
 */
public class EpDraw {

    private final String picPath;
    private final int picX;
    private final int picY;
    private final float picWidth;
    private final float picHeight;
    private final boolean isAnimation;
    private final int picStartTime;
    private final int picEndTime;

    public EpDraw(String picPath, int picX, int picY, float picWidth, float picHeight, boolean isAnimation,
                  int picStartTime, int picEndTime) {
        this.picPath = picPath;
        this.picX = picX;
        this.picY = picY;
        this.picWidth = picWidth;
        this.picHeight = picHeight;
        this.isAnimation = isAnimation;
        this.picStartTime = picStartTime;
        this.picEndTime = picEndTime;
    }

    public String getPicPath() {
        return picPath;
    }

    public int getPicX() {
        return picX;
    }

    public int getPicY() {
        return picY;
    }

    public float getPicWidth() {
        return picWidth;
    }

    public float getPicHeight() {
        return picHeight;
    }

    public boolean isAnimation() {
        return isAnimation;
    }

    public int getPicStartTime() {
        return picStartTime;
    }

    public int getPicEndTime() {
        return picEndTime;
    }
}
