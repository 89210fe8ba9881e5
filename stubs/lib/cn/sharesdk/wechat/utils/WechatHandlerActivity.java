// Stand-in for ShareSDK's WeChat support (cn.sharesdk.wechat.utils) WechatHandlerActivity, which no registry serves.
package cn.sharesdk.wechat.utils;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

/**
 * The activity WeChat opens to hand a message back to the app. Subclasses override the two hooks;
 * here they do nothing.
 */
public class WechatHandlerActivity extends Activity {

    /** WeChat asks the app for a message to send. */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    /** WeChat shows a message the app sent earlier. */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
