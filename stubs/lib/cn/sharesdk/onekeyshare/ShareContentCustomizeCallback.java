// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare) ShareContentCustomizeCallback, which no registry serves.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

/**
 * Lets the caller change what is shared once a platform has been chosen.
 */
public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
