// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare) OnekeyShare, which no registry serves.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * The one-step share: collects what to share, then show() offers the platforms. None of the
 * platforms' apps is on this device, so no platform is offered and nothing is chosen: the callback's
 * onCancel runs on the main thread, with no platform (null).
 */
public class OnekeyShare {

    private final Platform.ShareParams mParams = new Platform.ShareParams();
    /** Called once a platform is chosen, which never happens here. */
    private ShareContentCustomizeCallback mCustomizeCallback;
    private PlatformActionListener mCallback;

    /** Sign in through web pages instead of the platforms' apps. There is no sign-in here. */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        mParams.setTitle(title);
    }

    public void setTitleUrl(String titleUrl) {
        mParams.setTitleUrl(titleUrl);
    }

    public void setText(String text) {
        mParams.setText(text);
    }

    public void setImageUrl(String imageUrl) {
        mParams.setImageUrl(imageUrl);
    }

    public void setUrl(String url) {
        mParams.setUrl(url);
    }

    public void setComment(String comment) {
        mParams.setComment(comment);
    }

    public void setSite(String site) {
        mParams.setSite(site);
    }

    public void setSiteUrl(String siteUrl) {
        mParams.setSiteUrl(siteUrl);
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        mCustomizeCallback = callback;
    }

    public void setCallback(PlatformActionListener callback) {
        mCallback = callback;
    }

    public void show(Context context) {
        final PlatformActionListener callback = mCallback;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCancel(null, Platform.ACTION_SHARE);
            }
        });
    }
}
