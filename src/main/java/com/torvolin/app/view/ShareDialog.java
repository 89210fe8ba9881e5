/*
 * Shows a bottom sheet that shares one ShareModel as a video to a chosen social platform, or
 * copies its video URL. The two-argument constructor and setPlatformActionListener fill the fields
 * before the dialog is shown. onCreateView wires each target to onClick, which routes platform
 * taps to share(). share() looks up the platform and hands it the listener and the parameters from
 * buildParams(), whose text fields pass through cut(). An instance recreated by the system has no
 * model and closes itself in onCreate.
 */
package com.torvolin.app.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.ToastUtils;
import com.torvolin.app.R;
import com.torvolin.app.bean.ShareModel;

/**
 * Bottom sheet of share targets for a video: WeChat, Moments, QQ, QZone, Weibo, and copying the
 * video link. A target shares the ShareModel through ShareSDK; the outcome goes to the
 * PlatformActionListener (which closes the sheet on success).
 */
public class ShareDialog extends DialogFragment implements View.OnClickListener {

    private Context context;
    private ShareModel shareModel;
    private PlatformActionListener platformActionListener;

    /**
     * Used when the system recreates the fragment; context, shareModel and the listener are then
     * all null.
     */
    public ShareDialog() {
    }

    /**
     * The usual entry point for callers; shareModel must be non-null for copy and share to work.
     */
    public ShareDialog(Context context, ShareModel shareModel) {
        this.context = context;
        this.shareModel = shareModel;
    }

    /**
     * Set this before a share tap: share() reads the field at tap time, and a null listener leaves
     * the outcome unreported.
     */
    public void setPlatformActionListener(PlatformActionListener platformActionListener) {
        this.platformActionListener = platformActionListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to the host's context when the no-argument constructor was used.
        if (context == null) {
            context = getContext();
        }
        // Recreated by the system without its model: there is nothing to share.
        if (shareModel == null) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature must be requested before the content view is attached, so it is done
        // here rather than in onStart.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_share, container, false);
        view.findViewById(R.id.share_wx).setOnClickListener(this);
        view.findViewById(R.id.share_pyq).setOnClickListener(this);
        view.findViewById(R.id.share_qq).setOnClickListener(this);
        view.findViewById(R.id.share_qzone).setOnClickListener(this);
        view.findViewById(R.id.share_weibo).setOnClickListener(this);
        view.findViewById(R.id.tv_copy).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are set once the dialog window exists. The transparent background lets
        // the layout's own shape show, and bottom gravity with full width makes the dialog a
        // sheet.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.share_wx) {
            share(Wechat.NAME);
        } else if (id == R.id.share_pyq) {
            share(WechatMoments.NAME);
        } else if (id == R.id.share_qq) {
            share(QQ.NAME);
        } else if (id == R.id.share_qzone) {
            share(QZone.NAME);
        } else if (id == R.id.share_weibo) {
            share(SinaWeibo.NAME);
        } else if (id == R.id.tv_copy) {
            // Copies only the video URL, not the page URL, and then closes the sheet; the platform
            // targets do not close it themselves.
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("链接地址", shareModel.getVideoUrl()));
            ToastUtils.showShort("复制成功");
            dismiss();
        } else if (id == R.id.tv_cancel) {
            dismiss();
        }
    }

    private void share(String platformName) {
        Platform platform = ShareSDK.getPlatform(platformName);
        // When ShareSDK returns no platform for the name, the user gets a toast and nothing is
        // shared.
        if (platform == null) {
            ToastUtils.showShort("客户端授权失败,无法分享.");
            return;
        }
        platform.SSOSetting(true);
        // The listener is attached to the platform on each share, so a later
        // setPlatformActionListener call only affects later taps.
        platform.setPlatformActionListener(platformActionListener);
        platform.share(buildParams());
    }

    /** Texts over 30 characters are cut to their first 29, as the share window does. */
    private Platform.ShareParams buildParams() {
        Platform.ShareParams sp = new Platform.ShareParams();
        // Every target gets the same video-type parameters, and the page URL also serves as
        // titleUrl.
        sp.setShareType(Platform.SHARE_VIDEO);
        sp.setTitle(cut(shareModel.getTitle()));
        sp.setText(cut(shareModel.getText()));
        sp.setComment(cut(shareModel.getComment()));
        sp.setUrl(shareModel.getUrl());
        sp.setTitleUrl(shareModel.getUrl());
        sp.setImageUrl(shareModel.getImageUrl());
        sp.setImageData(shareModel.getImageData());
        sp.setSite(shareModel.getSite());
        sp.setSiteUrl(shareModel.getSiteUrl());
        sp.setVideoUrl(shareModel.getVideoUrl());
        return sp;
    }

    private static String cut(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        // A 30-character text is kept whole, while a 31-character one becomes its first 29; null
        // and empty strings return unchanged.
        return text.length() > 30 ? text.substring(0, 29) : text;
    }
}
