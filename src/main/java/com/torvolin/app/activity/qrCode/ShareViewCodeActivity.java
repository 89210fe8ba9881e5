/*
 * Shows a shared cover image and lets the user send a snapshot of the page to a WeChat chat or to
 * WeChat Moments. init() fills a ShareModel with fixed texts and the image URL, then a background
 * thread loads the image with Glide and turns the model into the volatile shareParams field. Each
 * share button first checks storage access: all-files access from Android 11, the runtime storage
 * permission before that. Once shareParams exists, the button calls screenshot(), which draws the
 * main layout to a PNG file and hands it to wechat() or WechatMoments() according to userType.
 * Those two build a WeChat image message from the saved file plus the title, text and a thumbnail
 * from shareParams, then send it through the API object held by MainActivity.
 */
package com.torvolin.app.activity.qrCode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.Image;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.torvolin.app.R;
import com.torvolin.app.activity.main.MainActivity;
import com.torvolin.app.base.BaseActivity;
import com.torvolin.app.bean.ShareModel;
import com.torvolin.app.common.ActivityManager;
import com.torvolin.app.common.AppUtils;
import com.torvolin.app.utils.BitmapUtils;
import com.kongzue.dialog.v3.CustomDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torradex.app.basic.androidboot.utils.PicassoImageHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.ExecutionException;

import pub.devrel.easypermissions.EasyPermissions;

public class ShareViewCodeActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private ImageView img_back;
    private TextView tv_title;
    private TextView share_wx;
    private TextView share_pyq;
    /**
     * Path of the last saved screenshot. screenshot() sets it and wechat() and WechatMoments()
     * read it, so those two run only after a successful save.
     */
    File filePath;
    private String imgUrl;
    private RoundedImageView ivCover;
    /**
     * Selects the target read by screenshot(): 1 sends to a chat and any other value sends to
     * Moments. The click handlers set 1 or 2 just before calling screenshot().
     */
    private int userType = 1;
    private static final int PERMISSION_REQUEST_CODE = 8;
    private ShareModel shareModel = new ShareModel();
    /**
     * Written once by the loader thread and read by the click handlers on the main thread. Being
     * volatile makes the finished object visible there, and null means loading is still in
     * progress.
     */
    private volatile Platform.ShareParams shareParams;
    /**
     * Cached 150x150 thumbnail scaled from the loaded image. It is made on the first share and
     * reused by later shares of either kind.
     */
    Bitmap imageBitmap = null;
    /**
     * Cached launcher icon, used as the thumbnail when no image data was loaded.
     */
    Bitmap iconBitmap = null;
    /**
     * Holds only the dialog from showPermissions(), so that onPermissionsGranted() can close it.
     */
    CustomDialog customDialog;

    @Override
    public int setLayoutId() {
        return R.layout.activity_shareviewcode;
    }

    public static void startActivity(Context context) {
        // The intent carries no extras, so init() reads a null imgUrl when the activity is opened
        // through this method.
        context.startActivity(new Intent(context, ShareViewCodeActivity.class));
    }

    @Override
    public void init() {
        // Registers with the app-wide activity list; onDestroy() removes the entry again.
        ActivityManager.addActivity(this);
        imgUrl = getIntent().getStringExtra("imgUrl");

        initView();
        // Every model field is set before the loader thread starts, and Thread.start() orders
        // these writes before the thread's reads.
        shareModel.setComment("说点什么吧...");
        shareModel.setImageData(null);
        shareModel.setSite("");
        shareModel.setSiteUrl("");
        shareModel.setUrl("");
        shareModel.setTitle("抖吧免费兑换商品啦!");
        shareModel.setImageUrl(imgUrl);
        shareModel.setText("抖吧可以免费兑换商品,快点喊朋友来一起撸羊毛啦!");

        // Fills the model on a background thread. Share params exist only after the image load
        // has finished or failed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //这里处理耗时操作，例如网络请求等
                Bitmap bitmap = null;
                try {
                    // Glide's get() blocks until the image is loaded, so this runs on its own
                    // thread rather than the main thread. SIZE_ORIGINAL keeps the full size. If
                    // loading fails, image data stays null and the launcher icon is used as the
                    // thumbnail.
                    bitmap = Glide.with(ShareViewCodeActivity.this).asBitmap().load(imgUrl).centerCrop().into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                    shareModel.setImageData(bitmap);
                    initShareParams(shareModel);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Even after a failed load the params are built, with null image data, so
                    // sharing does not stay blocked.
                    initShareParams(shareModel);
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    initShareParams(shareModel);
                }
            }
        }).start();
    }

    private void initView() {
        img_back = findViewById(R.id.img_back);
        tv_title = findViewById(R.id.tv_title);
        ivCover = findViewById(R.id.iv_cover);
        tv_title.setText("");
        share_wx = findViewById(R.id.share_wx);
        share_pyq = findViewById(R.id.share_pyq);
        PicassoImageHelper picassoImageHelper = new PicassoImageHelper(this);
        picassoImageHelper.displayImage(imgUrl, ivCover);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        share_wx.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // From API 30 the screenshot path requires all-files access. Without it the user
                // is sent to the settings dialog and nothing is shared on this tap.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // android 11、12、13
                    if (!Environment.isExternalStorageManager()) {
                        showPermissionsFile();
                    } else {
                        // Non-null share params are the signal that the background load has finished.
                        // Until then the share is refused instead of sending a message without them.
                        if (shareModel != null && shareParams != null) {
                            userType = 1;
                            screenshot();
                        } else {
                            AppUtils.centerToast("还在处理数据,请耐心等5秒钟,再执行分享操作.");
                        }
                    }
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    // Below API 30 the runtime storage permissions listed in MainActivity are
                    // checked instead. Without them the prompt dialog opens and this tap shares
                    // nothing.
                    if (EasyPermissions.hasPermissions(ShareViewCodeActivity.this, MainActivity.perms_storage)) {
                        if (shareModel != null && shareParams != null) {
                            userType = 1;
                            screenshot();
                        } else {
                            AppUtils.centerToast("还在处理数据,请耐心等5秒钟,再执行分享操作.");
                        }
                    } else {
                        showPermissions();
                    }
                }

            }
        });
        // Same checks as the chat button; only the userType value 2 differs, which makes
        // screenshot() send to Moments.
        share_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // android 11、12、13
                    if (!Environment.isExternalStorageManager()) {
                        showPermissionsFile();
                    } else {
                        if (shareModel != null && shareParams != null) {
                            userType = 2;
                            screenshot();
                        } else {
                            AppUtils.centerToast("还在处理数据,请耐心等5秒钟,再执行分享操作.");
                        }
                    }
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    if (EasyPermissions.hasPermissions(ShareViewCodeActivity.this, MainActivity.perms_storage)) {
                        if (shareModel != null && shareParams != null) {
                            userType = 2;
                            screenshot();
                        } else {
                            AppUtils.centerToast("还在处理数据,请耐心等5秒钟,再执行分享操作.");
                        }
                    } else {
                        showPermissions();
                    }
                }
            }
        });

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            // PERMISSIONCODE_STORAGE is the request code passed in showPermissions(). On grant the
            // dialog is closed, and the user taps share again to continue.
            case MainActivity.PERMISSIONCODE_STORAGE:
                if (customDialog != null) {
                    customDialog.doDismiss();
                }
                break;
        }
    }

    /**
     * A denial needs no action here, and the prompt dialog stays open so the user can retry or
     * close it.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions match the result and call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.removeActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * Copies the remaining bytes of the image's first plane into the file, replacing its earlier
     * contents. buffer.get() moves the buffer position to its limit, so a second call with the
     * same Image writes an empty file.
     */
    public static void saveToFile(Image image, File file) {
        ByteBuffer buffer = image.getPlanes()[0].getBuffer();
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);

        try (FileOutputStream output = new FileOutputStream(file)) {
            output.write(bytes);
        } catch (IOException e) {

        }
    }


    private void screenshot() {
        // Captures the ll_main layout as currently drawn, at its on-screen pixel size. The view
        // must already be laid out, because a zero width or height makes createBitmap throw.
        View decorView = findViewById(R.id.ll_main);
        Bitmap bitmap = Bitmap.createBitmap(decorView.getWidth(), decorView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decorView.draw(canvas);
        try {
            // The target directory is the external storage root, which exists on a mounted volume,
            // so mkdir() normally does not run.
            File screenshotDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
            if (!screenshotDir.exists()) {
                screenshotDir.mkdir();
            }
            // The fixed name means each share overwrites the previous screenshot file.
            filePath = new File(screenshotDir, "screenshotShare.png");
            OutputStream outputStream = new FileOutputStream(filePath);
            // PNG is lossless, so the quality argument 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.close();
            // The stream is closed before this branch, so the file is fully written before its
            // path is handed to WeChat.
            if (userType == 1) {
                wechat();
            } else {
                WechatMoments();
            }
        } catch (FileNotFoundException e) {
            AppUtils.centerToast("截屏保存失败.");
            // The toast is shown and the failure is logged; the click handler returns normally.
            e.printStackTrace();
        } catch (IOException e) {
            AppUtils.centerToast("截屏保存失败.");
            e.printStackTrace();
        }

    }


    //初始化分享模型数据
    public void initShareParams(ShareModel shareModel) {
        // A null model leaves shareParams unset, so the share buttons keep showing the wait
        // message.
        if (shareModel == null) {
            return;
        }
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setContentType(4);
        if (!TextUtils.isEmpty(shareModel.getTitle())) {
            // Texts longer than 30 characters are cut to their first 29. For example, a
            // 40-character title becomes 29 characters, while a 30-character title stays whole.
            // Text and comment below follow the same rule.
            shareParams.setTitle(shareModel.getTitle().length() > 30 ? shareModel.getTitle().substring(0, 29) : shareModel.getTitle());
        }
        if (!TextUtils.isEmpty(shareModel.getText())) {
            shareParams.setText(shareModel.getText().length() > 30 ? shareModel.getText().substring(0, 29) : shareModel.getText());
        }
        shareParams.setUrl(shareModel.getUrl());
        shareParams.setTitleUrl(shareModel.getUrl());  //分享链接
        shareParams.setImageUrl(shareModel.getImageUrl());
        if (!TextUtils.isEmpty(shareModel.getComment())) {
            shareParams.setComment(shareModel.getComment().length() > 30 ? shareModel.getComment().substring(0, 29) : shareModel.getComment());
        }
        shareParams.setSite(shareModel.getSite());
        shareParams.setSiteUrl(shareModel.getSiteUrl());
        // Image data is null when the load failed; wechat() and WechatMoments() test it to choose
        // the thumbnail source.
        shareParams.setImageData(shareModel.getImageData());
        shareParams.setVenueDescription(shareModel.getVideoUrl());
        // Assigned last, after every setter, so a thread that sees the non-null volatile field
        // also sees a fully built object.
        this.shareParams = shareParams;
    }

    public void wechat() {
        WXImageObject imgObj = new WXImageObject();
        // The message refers to the screenshot by its file path rather than by its bytes.
        imgObj.imagePath = filePath.getAbsolutePath();
        WXMediaMessage msg = new WXMediaMessage(imgObj);
        msg.title = shareParams.getTitle();
        msg.description = shareParams.getText();
        if (shareParams.getImageData() != null) {
            if (imageBitmap == null) {
                // Scaled once to 150x150 with filtering. The cache is shared with WechatMoments(),
                // so the first share of either kind fixes the thumbnail for both.
                imageBitmap = Bitmap.createScaledBitmap(shareParams.getImageData(), 150, 150, true);
            }
            msg.setThumbImage(imageBitmap);
        } else {
            //没有图片数据时使用默认图作为缩略图
            if (iconBitmap == null) {
                iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_app);
            }
            // The icon is passed as raw bytes through BitmapUtils, while the loaded image goes
            // through setThumbImage.
            msg.thumbData = BitmapUtils.bmpToByteArray(iconBitmap);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds makes the transaction string differ between requests
        // sent at different moments, with the fixed suffix appended.
        req.transaction = shareParams.getUrl() + System.currentTimeMillis() + "shareOrder";
        req.message = msg;
        // WXSceneSession sends to a single chat; this is the only field in which WechatMoments()
        // differs.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        //------------设置分享  界面跳转到分享界面---------------------
        MainActivity.getIwxapi().sendReq(req);
    }

    /**
     * Same steps as wechat() but with the Moments scene. Both read filePath and shareParams, so
     * they rely on screenshot() having saved the file and on loading having finished.
     */
    public void WechatMoments() {
        WXImageObject imgObj = new WXImageObject();
        imgObj.imagePath = filePath.getAbsolutePath();
        WXMediaMessage msg = new WXMediaMessage(imgObj);
        msg.title = shareParams.getTitle();
        msg.description = shareParams.getText();
        if (shareParams.getImageData() != null) {
            if (imageBitmap == null) {
                imageBitmap = Bitmap.createScaledBitmap(shareParams.getImageData(), 150, 150, true);
            }
            msg.setThumbImage(imageBitmap);
        } else {
            //没有图片数据时使用默认图作为缩略图
            if (iconBitmap == null) {
                iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_app);
            }
            msg.thumbData = BitmapUtils.bmpToByteArray(iconBitmap);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = shareParams.getUrl() + System.currentTimeMillis() + "shareOrder";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        //------------设置分享  界面跳转到分享界面---------------------
        MainActivity.getIwxapi().sendReq(req);
    }

    /**
     * 提示所有文件访问权限弹窗
     */
    private void showPermissionsFile() {
        // Shown directly and not kept in customDialog, so onPermissionsGranted() never closes it;
        // each of its buttons dismisses it itself.
        CustomDialog.show(ShareViewCodeActivity.this, R.layout.dialog_quanxian2, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                View tvBtOk = v.findViewById(R.id.tv_ok);
                tvBtOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the system page where the user grants all-files access to this
                        // package. The grant is checked again on the next share tap, since
                        // onActivityResult only calls super.
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        Uri uri = Uri.parse("package:" + getPackageName());
                        intent.setData(uri);
                        startActivity(intent);
                        dialog.doDismiss();
                    }
                });
                View tvBtClose = v.findViewById(R.id.tv_close);
                tvBtClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
                View ivClose = v.findViewById(R.id.iv_close);
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
            }
        });
    }

    /**
     * 提示基础权限弹窗
     */
    private void showPermissions() {
        (customDialog = CustomDialog.build(ShareViewCodeActivity.this, R.layout.dialog_quanxian2, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                View tvBtOk = v.findViewById(R.id.tv_ok);
                tvBtOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog stays open while the system prompt is shown. Only a grant
                        // with PERMISSIONCODE_STORAGE closes it.
                        EasyPermissions.requestPermissions(ShareViewCodeActivity.this, "当前操作，需要您允许抖吧APP读取和使用相册内容及属性信息，用于保存及分享内容,请授权.", MainActivity.PERMISSIONCODE_STORAGE, MainActivity.perms_storage);
                    }
                });
                // Close and the X icon both dismiss the dialog without requesting any permission.
                View tvBtClose = v.findViewById(R.id.tv_close);
                tvBtClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
                View ivClose = v.findViewById(R.id.iv_close);
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
            }
        })).show();
    }
}
