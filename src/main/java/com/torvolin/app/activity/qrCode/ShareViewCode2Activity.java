/*
 * Shows a shared image and sends a screenshot of its layout to the WX chat or timeline scene. init
 * reads the "imgUrl" extra, fills a ShareModel and starts a worker thread that loads the image
 * with Glide. That thread then calls initShareParams, which publishes the volatile shareParams
 * field. Each share button first checks storage access, then waits until shareParams exists, sets
 * userType and calls screenshot(). screenshot() writes the layout to a PNG in filePath and hands
 * off to wechat() or WechatMoments(), which read shareParams and filePath and cache their
 * thumbnails in imageBitmap and iconBitmap.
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

public class ShareViewCode2Activity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private static final int PERMISSION_REQUEST_CODE = 8;
    private ImageView img_back;
    private TextView tv_title;
    private RoundedImageView ivCover;
    private TextView share_pyq;
    private TextView share_wx;
    private String imgUrl;
    private volatile Platform.ShareParams shareParams;
    /**
     * A value of 1 sends to the chat scene and any other value to the timeline; each button sets
     * it just before screenshot() reads it.
     */
    private int userType = 1; //分享类型客户端
    private ShareModel shareModel = new ShareModel();
    /**
     * Assigned only by screenshot() before it calls the send methods, so it is null until the
     * first share attempt.
     */
    File filePath;
    /**
     * Both thumbnails are built on the first share and reused on every later tap during this
     * activity's life.
     */
    Bitmap imageBitmap = null;
    Bitmap iconBitmap = null;
    CustomDialog customDialog;

    /**
     * The intent built here carries no extras, so init reads null for "imgUrl" when the screen is
     * started this way.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ShareViewCode2Activity.class);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_shareviewcode2;
    }

    @Override
    public void init() {
        // Registers this screen with ActivityManager; onDestroy removes it again, keeping the two
        // calls paired.
        ActivityManager.addActivity(this);
        imgUrl = getIntent().getStringExtra("imgUrl");
        initView();
        // The model is filled before the worker thread starts, so initShareParams sees these
        // values together with the image data the thread adds.
        shareModel.setComment("说点什么吧...");
        shareModel.setImageData(null);
        shareModel.setSite("");
        shareModel.setSiteUrl("");
        shareModel.setUrl("");
        shareModel.setTitle("抖吧免费兑换商品啦!");
        shareModel.setImageUrl(imgUrl);
        shareModel.setText("抖吧可以免费兑换商品,快点喊朋友来一起撸羊毛啦!");
        // Glide's get() blocks until the image has loaded, so it runs on a worker thread. Both
        // share buttons refuse to share until this sets the share parameters. If loading fails, the
        // image data stays null and the launcher icon is used as the thumbnail.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    bitmap = Glide.with(ShareViewCode2Activity.this)
                            .asBitmap()
                            .load(imgUrl)
                            .centerCrop().into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                    // The image data is set before the share parameters are built, and the buttons
                    // check these share parameters before sharing.
                    shareModel.setImageData(bitmap);
                    initShareParams(shareModel);
                } catch (InterruptedException e) {
                    e.printStackTrace();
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
        // The visible cover loads separately from the worker's Glide load, so it can appear before
        // the share buttons accept taps.
        new PicassoImageHelper(this).displayImage(imgUrl, ivCover);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        share_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From Android R on, the code checks all-files access. Below R, it asks for the
                // runtime storage permissions through EasyPermissions. Access is checked before
                // readiness, so a user without it gets the dialog even while the image is still
                // loading.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {//兼容上限
                    if (!Environment.isExternalStorageManager()) {
                        showPermissionsFile();
                        return;
                    }
                    // shareModel is assigned at its declaration and never reassigned, so in
                    // practice this only waits for the worker thread to publish shareParams.
                    if (shareModel == null || shareParams == null) {
                        AppUtils.centerToast("还在处理数据,请耐心等5秒钟,再执行分享操作.");
                        return;
                    }
                    userType = 1;
                    screenshot();
                } else if (EasyPermissions.hasPermissions(ShareViewCode2Activity.this, MainActivity.perms_storage)) {//兼容下限
                    if (shareModel == null || shareParams == null) {
                        AppUtils.centerToast("还在处理数据,请耐心等5秒钟,再执行分享操作.");
                        return;
                    }
                    userType = 1;
                    screenshot();
                } else {
                    showPermissions();
                }

            }
        });
        // Mirrors the chat button step for step; the only difference is userType 2, which routes
        // screenshot() to the timeline send.
        share_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {//兼容上限
                    if (!Environment.isExternalStorageManager()) {
                        showPermissionsFile();
                        return;
                    }
                    if (shareModel == null || shareParams == null) {
                        AppUtils.centerToast("还在处理数据,请耐心等5秒钟,再执行分享操作.");
                        return;
                    }
                    userType = 2;
                    screenshot();
                } else if (EasyPermissions.hasPermissions(ShareViewCode2Activity.this, MainActivity.perms_storage)) {//兼容下限
                    if (shareModel == null || shareParams == null) {
                        AppUtils.centerToast("还在处理数据,请耐心等5秒钟,再执行分享操作.");
                        return;
                    }
                    userType = 2;
                    screenshot();
                } else {
                    showPermissions();
                }
            }
        });

    }

    /**
     * Forwards the system result to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied on this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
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
     * Copies the bytes left in the first plane's buffer straight into the file. An IOException is
     * caught with an empty handler, so on failure the caller gets no signal and the file may be
     * missing or partial.
     */
    public static void saveToFile(Image image, File file) {
        ByteBuffer buffer = image.getPlanes()[0].getBuffer();
        byte[] data = new byte[buffer.remaining()];
        buffer.get(data);
        try (FileOutputStream output = new FileOutputStream(file)) {
            output.write(data);
        } catch (IOException e) {
        }
    }

    /**
     * 截屏并保存为 PNG 文件的方法
     */
    private void screenshot() {
        // 1、通过视图层次结构获取需要截屏的视图对象
        View view = findViewById(R.id.ll_main);
        // 2、创建一个 Bitmap 为容纳截屏数据而配置适当的尺寸和位置
        Bitmap screenshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // 3、调用视图的 draw 方法在 Bitmap 上绘制视图层次结构
        view.draw(new Canvas(screenshot));
        // The PNG always goes to the same name at the external storage root, replacing the last
        // one. The send method runs only after the stream is closed, so the file it points to is
        // complete.
        try {
            // 4、创建文件写入器，用于将 Bitmap 数据保存为文件
            File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
            // Only a single missing directory level is created; if the root exists, this step is
            // skipped.
            if (!dir.exists()) {
                dir.mkdir();
            }
            filePath = new File(dir, "screenshotShare.png");
            OutputStream output = new FileOutputStream(filePath);
            // 5、将 Bitmap 压缩成 PNG 格式并写入文件
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, output);
            // 6、关闭输出流
            output.close();
            // userType 1 selects the chat send; any other value, such as 2 from the timeline
            // button, selects WechatMoments().
            if (userType == 1) {
                wechat();
            } else {
                WechatMoments();
            }
        } catch (FileNotFoundException e) {
            // On either failure no share request is sent; the toast is the only feedback.
            AppUtils.centerToast("截屏保存失败.");
            e.printStackTrace();
        } catch (IOException e) {
            AppUtils.centerToast("截屏保存失败.");
            e.printStackTrace();
        }
    }


    /**
     * The object is built fully in a local variable and written to the volatile field only at the
     * end. The UI thread therefore sees either null or a complete object. A null model leaves
     * shareParams null, so both buttons keep refusing to share.
     */
    public void initShareParams(ShareModel shareModel) {
        if (shareModel != null) {
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setContentType(4);
            if (!TextUtils.isEmpty(shareModel.getTitle())) {
                // Strings longer than 30 characters keep only the first 29. For example, 40
                // characters become 29 and exactly 30 stay whole. The title set in init is
                // shorter, so it passes unchanged.
                sp.setTitle(shareModel.getTitle().length() > 30 ? shareModel.getTitle().substring(0, 29) : shareModel.getTitle());
            }
            if (!TextUtils.isEmpty(shareModel.getText())) {
                sp.setText(shareModel.getText().length() > 30 ? shareModel.getText().substring(0, 29) : shareModel.getText());
            }
            sp.setUrl(shareModel.getUrl());
            sp.setTitleUrl(shareModel.getUrl());  // 标题的超链接
            sp.setImageUrl(shareModel.getImageUrl());
            if (!TextUtils.isEmpty(shareModel.getComment())) {
                sp.setComment(shareModel.getComment().length() > 30 ? shareModel.getComment().substring(0, 29) : shareModel.getComment());
            }
            sp.setSite(shareModel.getSite());
            sp.setSiteUrl(shareModel.getSiteUrl());
            // This holds the Glide bitmap, or null when loading failed; the send methods choose
            // their thumbnail source from this value.
            sp.setImageData(shareModel.getImageData());
            sp.setVenueDescription(shareModel.getVideoUrl());
            shareParams = sp;
        }

    }

    /**
     * The message references the screenshot by its file path rather than by bytes, so screenshot()
     * must have written filePath first. The title and description come from the truncated share
     * parameters.
     */
    public void wechat() {
        //初始化一个WXImageObject对象
        WXImageObject imageObject = new WXImageObject();
        imageObject.imagePath = filePath.getAbsolutePath();
        WXMediaMessage msg = new WXMediaMessage(imageObject);
        msg.title = shareParams.getTitle();
        msg.description = shareParams.getText();
        // With image data, a 150×150 scaled copy becomes the thumbnail. Without it, the launcher
        // icon is decoded and passed as bytes through BitmapUtils.
        if (shareParams.getImageData() != null) {
            if (imageBitmap == null) {
                imageBitmap = Bitmap.createScaledBitmap(shareParams.getImageData(), 150, 150, true);
            }
            msg.setThumbImage(imageBitmap);
        } else {
            if (iconBitmap == null) {
                iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_app);
            }
            msg.thumbData = BitmapUtils.bmpToByteArray(iconBitmap);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Appending the current millisecond time gives each request its own transaction id, even
        // when the URL part is the same.
        req.transaction = shareParams.getUrl() + System.currentTimeMillis() + "shareGood";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession; // 聊天界面 WXSceneTimeline 朋友圈  WXSceneFavorite 收藏
        MainActivity.getIwxapi().sendReq(req);
    }

    /**
     * Identical to wechat() except for the timeline scene below, and it shares the same cached
     * thumbnails.
     */
    public void WechatMoments() {
        //初始化一个WXImageObject对象
        WXImageObject imageObject = new WXImageObject();
        imageObject.imagePath = filePath.getAbsolutePath();
        WXMediaMessage msg = new WXMediaMessage(imageObject);
        msg.title = shareParams.getTitle();
        msg.description = shareParams.getText();
        if (shareParams.getImageData() != null) {
            if (imageBitmap == null) {
                imageBitmap = Bitmap.createScaledBitmap(shareParams.getImageData(), 150, 150, true);
            }
            msg.setThumbImage(imageBitmap);
        } else {
            if (iconBitmap == null) {
                iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_app);
            }
            msg.thumbData = BitmapUtils.bmpToByteArray(iconBitmap);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = shareParams.getUrl() + System.currentTimeMillis() + "shareGood";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline; // 聊天界面 WXSceneTimeline 朋友圈  WXSceneFavorite 收藏
        MainActivity.getIwxapi().sendReq(req);
    }

    /**
     * The OK button opens the system all-files-access settings page for this package and closes
     * the dialog. No result is handled on return, so the user must tap share again after granting
     * access.
     */
    private void showPermissionsFile() {
        CustomDialog.show(this, R.layout.dialog_quanxian2, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View rootView) {
                View ok = rootView.findViewById(R.id.tv_ok);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        Uri uri = Uri.parse("package:" + getPackageName());
                        intent.setData(uri);
                        startActivity(intent);
                        dialog.doDismiss();
                    }
                });
                View cancle = rootView.findViewById(R.id.tv_close);
                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
                View iv_close = rootView.findViewById(R.id.iv_close);
                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
            }
        });
    }

    /**
     * The dialog is kept in customDialog so onPermissionsGranted can close it. OK starts the
     * permission request without dismissing, which leaves the dialog open until the request is
     * granted or the user closes it.
     */
    private void showPermissions() {
        customDialog = CustomDialog.build(this, R.layout.dialog_quanxian2, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View rootView) {
                View ok = rootView.findViewById(R.id.tv_ok);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EasyPermissions.requestPermissions(ShareViewCode2Activity.this, "当前操作，需要您允许抖吧APP读取和使用相册内容及属性信息，用于保存及分享内容,请授权.", MainActivity.PERMISSIONCODE_STORAGE, MainActivity.perms_storage);
                    }
                });
                View cancle = rootView.findViewById(R.id.tv_close);
                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
                View iv_close = rootView.findViewById(R.id.iv_close);
                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
            }
        });
        customDialog.show();

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only the storage request code is handled, and it only dismisses the dialog. The share
        // itself is not resumed, so the user taps the button again.
        if (requestCode == MainActivity.PERMISSIONCODE_STORAGE) {
            if (customDialog != null) {
                customDialog.doDismiss();
            }
        }
    }

    /**
     * A denial changes nothing here; the dialog from showPermissions stays open until the user
     * closes it.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
