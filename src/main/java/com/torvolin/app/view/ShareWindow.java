/*
 * A bottom popup that shares one ShareModel to several social platforms or acts on the shared
 * item. The constructor copies the model into a single Platform.ShareParams, and every platform
 * method reads from that shared object. A four-column grid forwards each tapped position to
 * share(), which picks a branch by index. Positions 0–1 go to WeChat through the app-wide IWXAPI,
 * and positions 2–4 go to QQ, QZone and Sina Weibo through ShareSDK. Position 5 opens a report
 * sheet, and position 6 copies the video URL. Every branch dismisses the popup, and dismiss
 * recycles the cached thumbnail bitmaps.
 */
package com.torvolin.app.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.torvolin.app.MyApplication;
import com.torvolin.app.R;
import com.torvolin.app.adapter.ShareAdapter;
import com.torvolin.app.manager.SharedPreferencesManager;
import com.torvolin.app.bean.ShareModel;
import com.torvolin.app.utils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

public class ShareWindow extends PopupWindow implements AdapterView.OnItemClickListener {
    @ViewInject(R.id.id_share_grid)
    RecyclerView gridView;

    private Context context;
    private ShareAdapter adapter;
    private View rootView;
    /**
     * Launcher icon, decoded lazily by the first share that needs it and reused by later shares
     * until dismiss recycles it and sets it to null.
     */
    Bitmap iconBitmap = null;
    /**
     * The 150×150 scaled copy of the model's image data, built lazily by the WeChat methods and
     * released in dismiss.
     */
    Bitmap imageBitmap = null;
    /**
     * Built once in initShareParams; qzone, qq, weibo, wechat and WechatMoments all copy their
     * fields out of it.
     */
    private Platform.ShareParams shareParams;
    private PlatformActionListener platformActionListener;

    /**
     * Read from shared preferences under the key "mcId" when the window is constructed.
     */
    private String mcid;
    private ShareModel shareModel;

    /**
     * initShareParams runs before the view is built, so shareParams is ready before the first tap
     * can reach share().
     */
    public ShareWindow(Context context, ShareModel shareModel) {
        super(context);
        this.context = context;
        mcid= SharedPreferencesManager.readStringFormPreferences("mcId");
        this.shareModel = shareModel;
        initShareParams(shareModel);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setAnimationStyle(R.style.PopupAnimation);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        rootView = LayoutInflater.from(context).inflate(R.layout.window_share, null);
        setContentView(rootView);
        ViewUtils.inject(this, rootView);
        adapter = new ShareAdapter(context);
        gridView.setLayoutManager(new GridLayoutManager(context, 4));
        gridView.setAdapter(adapter);
        // Grid taps go straight to share(position), so the adapter's item order must match the
        // cases in share().
        adapter.setDoSelected(this::share);
    }

    @OnClick(R.id.id_share_cancle)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_share_cancle:
                dismiss();
                break;
        }
    }

    /**
     * Does nothing when shareModel is null, which leaves shareParams unset.
     */
    public void initShareParams(ShareModel shareModel){
        if(shareModel!=null){
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setContentType(4);

            if(!TextUtils.isEmpty(shareModel.getTitle())){
                // Titles longer than 30 characters keep their first 29. A 35-character title
                // becomes 29 characters, while a title of exactly 30 is kept whole. Text and
                // comment below use the same rule.
                sp.setTitle(shareModel.getTitle().length()>30?shareModel.getTitle().substring(0,29):shareModel.getTitle());
            }

            if(!TextUtils.isEmpty(shareModel.getText())){
                sp.setText(shareModel.getText().length()>30?shareModel.getText().substring(0,29):shareModel.getText());
            }

            // The model URL fills both the link and the title link, so QQ and QZone can read it
            // back through getUrl.
            sp.setUrl(shareModel.getUrl());
            sp.setTitleUrl(shareModel.getUrl());
            sp.setImageUrl(shareModel.getImageUrl());

            if(!TextUtils.isEmpty(shareModel.getComment())){
                sp.setComment(shareModel.getComment().length()>30?shareModel.getComment().substring(0,29):shareModel.getComment());
            }

            sp.setSite(shareModel.getSite());
            sp.setSiteUrl(shareModel.getSiteUrl());
            sp.setImageData(shareModel.getImageData());
            sp.setVideoUrl(shareModel.getVideoUrl());
            this.shareParams = sp;
        }
    }

    /**
     * Indices 0–4 are sharing targets, 5 reports the item and 6 copies its link. Any other index
     * does nothing and leaves the popup open.
     */
    public void share(int position) {
        switch (position) {
            case 0:
                wechat();
                dismiss();
                break;
            case 1:
                WechatMoments();
                dismiss();
                break;
            case 2:
                qq();
                dismiss();
                break;
            case 3:
                qzone();
                dismiss();
                break;
            case 4:
                weibo();
                dismiss();
                break;
            case 5:
                // The action sheet is only a local prompt. Picking a reason just shows a
                // confirmation toast; this code sends no request.
                new AlertView("举报此视频", "选择视频包含的违规内容", "取消", null, new String[]{"色情","暴恐","政治","反动","贪腐","其他"}, context, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // The sheet delivers -1 for the cancel button, so only a real choice from
                        // the six reasons shows the toast.
                        if(position!=-1){
                            ToastUtils.showShortToast(context,"我们已收到你的举报,将在24小时内对内容进行处理");
                        }
                    }
                }).show();
                dismiss();
                break;
            case 6:
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the video URL, not the page URL that the platform shares use.
                ClipData mClipData = ClipData.newPlainText("链接地址", shareModel.getVideoUrl());
                cmb.setPrimaryClip(mClipData);
                ToastUtils.showShortToast(context,"复制成功");
                dismiss();
                break;
        }
    }

    public PlatformActionListener getPlatformActionListener() {
        return platformActionListener;
    }

    public void setPlatformActionListener(PlatformActionListener platformActionListener) {
        this.platformActionListener = platformActionListener;
    }

    /**
     * Maps a grid index to a platform name. Positions 0 and 1 return fixed WeChat names, and any
     * index outside 0–4 returns an empty string.
     */
    public String getPlatform(int position){
        String platform="";
        switch (position){
            case 0:
                platform="Wechat";
                break;
            case 1:
                platform="WechatMoments";
                break;
            case 2:
                platform=QQ.NAME;
                break;
            case 3:
                platform=QZone.NAME;
                break;
            case 4:
                platform=SinaWeibo.NAME;
                break;
        }
        return platform;
    }

    /**
     * Rebuilds a QZone-specific parameter set from shareParams with a fixed comment. The launcher
     * icon is sent as image data.
     */
    private void qzone() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(6);
        sp.setTitle(shareParams.getTitle());

        sp.setTitleUrl(shareParams.getUrl());
        sp.setText(shareParams.getText());
        sp.setImageUrl(shareParams.getImageUrl());
        sp.setComment("说点什么吧...");
        sp.setSite(shareParams.getSite());
        sp.setSiteUrl(shareParams.getSiteUrl());
        sp.setVideoUrl(shareParams.getVideoUrl());

        if(iconBitmap==null){
            iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        }
        // A copy is handed over so that dismiss, which share() calls right after this method, can
        // recycle iconBitmap without affecting the bitmap given to the platform.
        sp.setImageData(iconBitmap.copy(iconBitmap.getConfig(), false));
        // If ShareSDK returns no platform, a toast reports that the client could not be
        // authorised, and nothing is shared.
        Platform qzone = ShareSDK.getPlatform (QZone.NAME);
        if(qzone!=null){
            qzone.SSOSetting(true);
            qzone.setPlatformActionListener(getPlatformActionListener());
            qzone.share(sp);
        }else {
            ToastUtils.showShortToast(context,"客户端授权失败,无法分享.");
        }
    }

    /**
     * Same as qzone except that no comment is set.
     */
    private void qq() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(6);
        sp.setTitle(shareParams.getTitle());
        sp.setTitleUrl(shareParams.getUrl());
        sp.setText(shareParams.getText());
        sp.setImageUrl(shareParams.getImageUrl());
        sp.setSite(shareParams.getSite());
        sp.setSiteUrl(shareParams.getSiteUrl());
        sp.setVideoUrl(shareParams.getVideoUrl());

        if(iconBitmap==null){
            iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        }
        sp.setImageData(iconBitmap.copy(iconBitmap.getConfig(), false));

        Platform qq = ShareSDK.getPlatform (QQ.NAME);
        if(qq!=null){
            qq.SSOSetting(true);
            qq.setPlatformActionListener(getPlatformActionListener());
            qq.share(sp);
        }else {
            ToastUtils.showShortToast(context,"客户端授权失败,无法分享.");
        }

    }

    /**
     * Unlike qq and qzone, no image data is attached; Weibo only gets the image URL along with the
     * text, title and link.
     */
    public void weibo() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(6);
        sp.setTitle(shareParams.getTitle());
        sp.setText(shareParams.getText());
        sp.setImageUrl(shareParams.getImageUrl());
        sp.setUrl(shareParams.getUrl());
        sp.setVideoUrl(shareParams.getVideoUrl());
        Platform weibo = ShareSDK.getPlatform (SinaWeibo.NAME);
        if(weibo!=null){
            weibo.SSOSetting(true);
            weibo.setPlatformActionListener(getPlatformActionListener());
            weibo.share(sp);
        }else {
            ToastUtils.showShortToast(context,"客户端授权失败,无法分享.");
        }
    }

    /**
     * Sends a web-page message to a WeChat chat through the IWXAPI held by MyApplication, not
     * through ShareSDK.
     */
    public void wechat() {
        //初始化一个WXWebpageObject对象
        WXWebpageObject webpageObject = new WXWebpageObject();
        //网页作为资源的连接
        webpageObject.webpageUrl = shareParams.getUrl();

        WXMediaMessage mediaMessage = new WXMediaMessage(webpageObject);
        mediaMessage.title = shareParams.getTitle();
        mediaMessage.description = shareParams.getText();

        // The model's image data, scaled to 150×150, is used as the thumbnail when present.
        // Otherwise the launcher icon is converted to bytes with BitmapUtils.
        if(shareParams.getImageData()!=null){
            if(imageBitmap==null){
                imageBitmap = Bitmap.createScaledBitmap(shareParams.getImageData(), 150, 150, true);
            }
            mediaMessage.setThumbImage(imageBitmap);
        }else {
            if(iconBitmap==null){
                iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
            }
            mediaMessage.thumbData = BitmapUtils.bmpToByteArray(iconBitmap); //设置缩略图
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Appending the current time in milliseconds to the URL gives each request its own
        // transaction string, even for repeated shares of the same link.
        req.transaction = shareParams.getUrl()+System.currentTimeMillis();
        req.message = mediaMessage;
        //WXSceneSession   分享到好友会话
        //WXSceneTimeline  分享到朋友圈
        //WXSceneFavorite  收藏
        req.scene=SendMessageToWX.Req.WXSceneSession;
        MyApplication.getIwxapi().sendReq(req);
    }


    /**
     * Identical to wechat except that the scene posts to the WeChat timeline instead of a chat.
     */
    public void WechatMoments() {
        //初始化一个WXWebpageObject对象
        WXWebpageObject webpageObject = new WXWebpageObject();
        //网页作为资源的连接
        webpageObject.webpageUrl = shareParams.getUrl();

        WXMediaMessage mediaMessage = new WXMediaMessage(webpageObject);
        mediaMessage.title = shareParams.getTitle();
        mediaMessage.description = shareParams.getText();

        if(shareParams.getImageData()!=null){
            if(imageBitmap==null){
                imageBitmap = Bitmap.createScaledBitmap(shareParams.getImageData(), 150, 150, true);
            }
            mediaMessage.setThumbImage(imageBitmap);
        }else {
            if(iconBitmap==null){
                iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
            }
            mediaMessage.thumbData = BitmapUtils.bmpToByteArray(iconBitmap); //设置缩略图
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = shareParams.getUrl()+System.currentTimeMillis();
        req.message = mediaMessage;
        //WXSceneSession   分享到好友会话
        //WXSceneTimeline  分享到朋友圈
        //WXSceneFavorite  收藏
        req.scene=SendMessageToWX.Req.WXSceneTimeline;
        MyApplication.getIwxapi().sendReq(req);
    }

    /**
     * Lets the window also act as a listener for an AdapterView; it routes the position through
     * the same share() switch.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        share(position);
    }

    /**
     * Recycles and clears both cached bitmaps after closing. A later share therefore decodes or
     * scales them again rather than touching recycled ones.
     */
    public void dismiss() {
        super.dismiss();
        if(iconBitmap!=null){
            iconBitmap.recycle();
            iconBitmap=null;
        }

        if(imageBitmap!=null){
            imageBitmap.recycle();
            imageBitmap=null;
        }

    }


}
