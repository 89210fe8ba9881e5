// Stand-in for ijkplayer-java (tv.danmaku.ijk.media.player) IjkLibLoader, which no registry serves.
package tv.danmaku.ijk.media.player;

/**
 * Loads the player's native libraries. The stand-in has none, so nothing calls it.
 */
public interface IjkLibLoader {
    void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException;
}
