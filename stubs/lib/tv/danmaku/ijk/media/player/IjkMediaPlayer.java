// Stand-in for ijkplayer-java (tv.danmaku.ijk.media.player) IjkMediaPlayer, which no registry serves.
package tv.danmaku.ijk.media.player;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * A player that keeps the state of playback and calls its listeners the way the real one does,
 * but decodes and draws nothing.
 * <ul>
 * <li>prepareAsync reads the length and picture size of the media with the framework's
 * MediaMetadataRetriever (a local file that does not exist is an error, MEDIA_ERROR_IO). What it
 * cannot read stays 0; with a length of 0 playback never reaches its end by itself.</li>
 * <li>The position advances with SystemClock.uptimeMillis while playing; at the end of the media
 * the player completes, or starts over when looping.</li>
 * <li>Listeners run on the looper of the thread that created the player (the main looper if that
 * thread has none). An error the error listener does not handle is followed by completion.</li>
 * <li>Calls made in a state that does not allow them are ignored.</li>
 * </ul>
 */
public class IjkMediaPlayer implements IMediaPlayer {

    private static final int IDLE = 0;
    private static final int INITIALIZED = 1;
    private static final int PREPARING = 2;
    private static final int PREPARED = 3;
    private static final int STARTED = 4;
    private static final int PAUSED = 5;
    private static final int COMPLETED = 6;
    private static final int STOPPED = 7;
    private static final int ERROR = 8;
    private static final int END = 9;

    private final Handler mHandler;
    private int mState = IDLE;
    private String mDataSource;
    private boolean mLooping;
    private long mDuration;
    private int mVideoWidth;
    private int mVideoHeight;
    /** Position at the last start, pause or seek. */
    private long mPosition;
    /** Uptime at which the player last started moving from mPosition. */
    private long mStartedAt;
    private boolean mRenderingStarted;

    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnBufferingUpdateListener mOnBufferingUpdateListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;

    private final Runnable mEndOfMedia = new Runnable() {
        @Override
        public void run() {
            onEndOfMedia();
        }
    };

    public IjkMediaPlayer() {
        Looper looper = Looper.myLooper();
        mHandler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    /** There are no native libraries to load. */
    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
    }

    /**
     * Does nothing in this stub, whereas in ijkplayer this is a native call into the player
     * library.
     */
    public static void native_profileBegin(String libName) {
    }

    public static void native_profileEnd() {
    }

    /**
     * The holder is ignored here, whereas ijkplayer draws the video onto the holder's surface.
     */
    @Override
    public void setDisplay(SurfaceHolder sh) {
    }

    /**
     * The surface is ignored here, whereas ijkplayer draws the video onto the given surface.
     */
    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setDataSource(String path) throws IOException {
        if (mState != IDLE) {
            throw new IllegalStateException("setDataSource called in state " + mState);
        }
        if (path == null || path.length() == 0) {
            throw new IllegalArgumentException("empty data source");
        }
        mDataSource = path;
        mState = INITIALIZED;
    }

    @Override
    public void prepareAsync() {
        if (mState != INITIALIZED && mState != STOPPED) {
            throw new IllegalStateException("prepareAsync called in state " + mState);
        }
        mState = PREPARING;
        if (!readMetadata()) {
            fail(MEDIA_ERROR_IO, 0);
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mState != PREPARING) {
                    return;
                }
                mState = PREPARED;
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(IjkMediaPlayer.this);
                }
                if (mState != END && mVideoWidth > 0 && mVideoHeight > 0 && mOnVideoSizeChangedListener != null) {
                    // The sample aspect ratio is always reported as 1:1 here, whereas ijkplayer
                    // reports the stream's own ratio.
                    mOnVideoSizeChangedListener.onVideoSizeChanged(IjkMediaPlayer.this, mVideoWidth, mVideoHeight, 1, 1);
                }
                // Nothing is fetched ahead, so the media counts as fully buffered once prepared.
                if (mState != END && mOnBufferingUpdateListener != null) {
                    mOnBufferingUpdateListener.onBufferingUpdate(IjkMediaPlayer.this, 100);
                }
            }
        });
    }

    /** Reads length and size; false if a local file is missing. */
    private boolean readMetadata() {
        Uri uri = Uri.parse(mDataSource);
        String scheme = uri.getScheme();
        boolean local = scheme == null || "file".equals(scheme);
        String path = scheme == null ? mDataSource : uri.getPath();
        if (local && (path == null || !new File(path).isFile())) {
            return false;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (local) {
                retriever.setDataSource(path);
            } else {
                retriever.setDataSource(mDataSource, new HashMap<String, String>());
            }
            mDuration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            mVideoWidth = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            mVideoHeight = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (RuntimeException e) {
            // Unreadable metadata leaves length and size unknown.
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return true;
    }

    private static long parse(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void fail(final int what, final int extra) {
        mHandler.removeCallbacks(mEndOfMedia);
        mState = ERROR;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mState != ERROR) {
                    return;
                }
                boolean handled = mOnErrorListener != null && mOnErrorListener.onError(IjkMediaPlayer.this, what, extra);
                if (!handled && mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion(IjkMediaPlayer.this);
                }
            }
        });
    }

    @Override
    public void start() {
        if (mState != PREPARED && mState != PAUSED && mState != COMPLETED) {
            return;
        }
        if (mState == COMPLETED) {
            mPosition = 0;
        }
        mState = STARTED;
        mStartedAt = SystemClock.uptimeMillis();
        scheduleEnd();
        if (!mRenderingStarted) {
            mRenderingStarted = true;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mOnInfoListener != null && mState != END) {
                        // Sent on the first start even though nothing is drawn, whereas ijkplayer
                        // sends it once the first video frame has been rendered.
                        mOnInfoListener.onInfo(IjkMediaPlayer.this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                    }
                }
            });
        }
    }

    @Override
    public void pause() {
        if (mState != STARTED) {
            return;
        }
        mPosition = getCurrentPosition();
        mState = PAUSED;
        mHandler.removeCallbacks(mEndOfMedia);
    }

    @Override
    public void stop() {
        if (mState == IDLE || mState == INITIALIZED || mState == ERROR || mState == END) {
            return;
        }
        mHandler.removeCallbacksAndMessages(null);
        mState = STOPPED;
        mPosition = 0;
        mRenderingStarted = false;
    }

    @Override
    public void seekTo(long msec) {
        if (mState != PREPARED && mState != STARTED && mState != PAUSED && mState != COMPLETED) {
            return;
        }
        long target = Math.max(0, msec);
        if (mDuration > 0) {
            target = Math.min(target, mDuration);
        }
        mPosition = target;
        if (mState == COMPLETED) {
            mState = PAUSED;
        }
        if (mState == STARTED) {
            mStartedAt = SystemClock.uptimeMillis();
            scheduleEnd();
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnSeekCompleteListener != null && mState != END) {
                    mOnSeekCompleteListener.onSeekComplete(IjkMediaPlayer.this);
                }
            }
        });
    }

    @Override
    public long getCurrentPosition() {
        if (mState != STARTED) {
            return mPosition;
        }
        long position = mPosition + SystemClock.uptimeMillis() - mStartedAt;
        return mDuration > 0 ? Math.min(position, mDuration) : position;
    }

    @Override
    public long getDuration() {
        return mDuration;
    }

    @Override
    public boolean isPlaying() {
        return mState == STARTED;
    }

    @Override
    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    private void scheduleEnd() {
        mHandler.removeCallbacks(mEndOfMedia);
        if (mDuration > 0) {
            mHandler.postDelayed(mEndOfMedia, Math.max(0, mDuration - getCurrentPosition()));
        }
    }

    private void onEndOfMedia() {
        if (mState != STARTED) {
            return;
        }
        if (mLooping) {
            mPosition = 0;
            mStartedAt = SystemClock.uptimeMillis();
            scheduleEnd();
            return;
        }
        mPosition = mDuration;
        mState = COMPLETED;
        if (mOnCompletionListener != null) {
            mOnCompletionListener.onCompletion(this);
        }
    }

    @Override
    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        mState = END;
        mOnPreparedListener = null;
        mOnCompletionListener = null;
        mOnBufferingUpdateListener = null;
        mOnSeekCompleteListener = null;
        mOnVideoSizeChangedListener = null;
        mOnErrorListener = null;
        mOnInfoListener = null;
    }

    @Override
    public void reset() {
        mHandler.removeCallbacksAndMessages(null);
        mState = IDLE;
        mDataSource = null;
        mDuration = 0;
        mVideoWidth = 0;
        mVideoHeight = 0;
        mPosition = 0;
        mRenderingStarted = false;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }
}
