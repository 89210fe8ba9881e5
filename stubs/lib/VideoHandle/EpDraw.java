// Stand-in for EpMedia (package VideoHandle) EpDraw, which no registry serves.
package VideoHandle;

/**
 * A picture laid over a video: the picture file, its place and size in pixels, whether it is an
 * animation, and the seconds between which it shows. The editor stand-in renders no pictures, so
 * nothing reads them back.
 */
public class EpDraw {

    public EpDraw(String picPath, int picX, int picY, float picWidth, float picHeight, boolean isAnimation,
                  int picStartTime, int picEndTime) {
    }
}
