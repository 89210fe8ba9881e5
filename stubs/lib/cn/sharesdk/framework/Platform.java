// Stand-in for ShareSDK (cn.sharesdk.framework) Platform, which no registry serves.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

/**
 * A platform to share to. None of the platforms' apps is on this device and there is no sign-in
 * to them, so every share fails: the listener's onError runs on the main thread.
 */
public abstract class Platform {

    public static final int SHARE_VIDEO = 6;
    public static final int ACTION_SHARE = 9;

    private PlatformActionListener mListener;

    public abstract String getName();

    /** true: sign in through the web page instead of the platform's app. There is no sign-in here. */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public void share(ShareParams params) {
        final PlatformActionListener listener = mListener;
        // With no listener set, this stub does nothing at all; the real ShareSDK platform goes on
        // with the share whether or not a listener is set.
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Every share ends in onError here, whatever the params hold, where the real
                // platform hands the content to the platform's app or web page and reports
                // completion, error or cancel from that.
                listener.onError(Platform.this, ACTION_SHARE,
                        new Throwable(getName() + " is not installed on this device"));
            }
        });
    }

    /** What to share. */
    public static class ShareParams {
        private String title;
        private String text;
        private String url;
        private String titleUrl;
        private String imageUrl;
        private String comment;
        private String site;
        private String siteUrl;
        private String venueDescription;
        private String videoUrl;
        private Bitmap imageData;
        private int shareType;
        private int contentType;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getSite() {
            return site;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public String getSiteUrl() {
            return siteUrl;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public void setVenueDescription(String venueDescription) {
            this.venueDescription = venueDescription;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public Bitmap getImageData() {
            return imageData;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }
    }
}
