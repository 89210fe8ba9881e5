package com.torvolin.app.callback;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * One listener for all of an IMediaPlayer's events, so a video view can register a single object
 * for prepare, completion, buffering, seek, size, error and info.
 */
public abstract class VideoPlayerListener implements IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnSeekCompleteListener {
}
