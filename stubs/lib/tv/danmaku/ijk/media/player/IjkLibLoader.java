// Stand-in for ijkplayer-java (tv.danmaku.ijk.media.player) IjkLibLoader, which no registry serves.
package tv.danmaku.ijk.media.player;

/**
 * Loads the player's native libraries. The stand-in has none: the callers hand loadLibrariesOnce
 * null.
 */
public interface IjkLibLoader {
}
