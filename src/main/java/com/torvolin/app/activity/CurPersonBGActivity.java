/*
 * Lets the user change the profile background, either through AlbumBGActivity or by picking one
 * image with the Phoenix picker. A picked path is written to the "background" preference, an
 * upload token is fetched, and an UploadImgThread uploads the stored header path and the
 * background path with that token through QiniuUtils. Upload callbacks post message 10 on success
 * or 11 on a background failure to the handler. Depending on imgNum and the success flags, the
 * handler calls saveUserInfo, which sends myEdit with the profile fields stored in preferences
 * plus the returned upload keys.
 */
package com.torvolin.app.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.callback.RequestStringCallback;
import com.torvolin.app.manager.ActivityManager;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.manager.SharedPreferencesManager;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.DialogUtils;
import com.torvolin.app.utils.ImageLoader;
import com.torvolin.app.utils.QiniuUtils;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.core.model.MimeType;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.util.List;

import org.json.JSONObject;

public class CurPersonBGActivity extends BaseActivity {
    @ViewInject(R.id.bg)
    ImageView backgroundIv;
    @ViewInject(R.id.selFrameLayout)
    RelativeLayout selFrameLayout;
    /**
     * The url fields hold the values read from preferences. The key fields receive the keys
     * returned by successful uploads and are sent to myEdit, staying empty for an upload that did
     * not succeed.
     */
    private String headerKey = "", backgroundKey = "", headerUrl = "", backgroundUrl = "";
    /**
     * imgNum records which upload was started last: 1 means header only, 2 means a background was
     * uploaded too. The success flags move from 0 to 1 once per upload; the background flag is
     * cleared again when the save starts.
     */
    private int imgNum = 1, headersuccess = 0, backgroundsuccess = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_bg;
    }


    @Override
    public void initTitle() {

    }

    @Override
    public void initView() {
        ActivityManager.addActivity(this);
        // Shows the stored background and caches both stored values for the upload thread.
        ImageLoader.loadImage(this, SharedPreferencesManager.readStringFormPreferences("background"), backgroundIv);
        headerUrl = SharedPreferencesManager.readStringFormPreferences("header");
        backgroundUrl = SharedPreferencesManager.readStringFormPreferences("background");
    }

    @Override
    public Toolbar getToolBar() {
        return null;
    }


    /**
     * Tapping the image closes the screen. The album entry opens AlbumBGActivity and closes this
     * screen, the picker entry opens Phoenix, and change and cancel show or hide the selection
     * panel.
     */
    @OnClick({R.id.bg, R.id.tktitle, R.id.xctitle, R.id.cancel, R.id.change})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bg:
                finish();
                break;
            case R.id.tktitle:
                openActivity(new Intent(this, AlbumBGActivity.class));
                finish();
                break;
            case R.id.xctitle:
                // Exactly one image can be picked, and the request code 30065 is the one
                // onActivityResult checks.
                Phoenix.with()
                        .fileType(MimeType.ofImage())//显示的文件类型图片、视频、图片和视频
                        .maxPickNumber(1)//最大选择数量
                        .minPickNumber(1)//最小选择数量
                        .spanCount(3)//每行显示个数
                        .enablePreview(true)//是否开启预览
                        .enableCamera(true)//是否开启拍照
                        .enableCompress(true)//是否开启压缩
                        .compressPictureFilterSize(1024)//多少kb以下的图片不压缩
                        .enableAnimation(true)//选择界面图片点击效果
                        .enableClickSound(false)//拍照或全选点击音效
                        .start(this, 1, 30065);
                break;

            case R.id.change:
                selFrameLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.cancel:
                selFrameLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the picker's request code is handled.
        if (resultCode == RESULT_OK && requestCode == 30065) {
            List<MediaEntity> list = Phoenix.result(data);
            String[] str = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                str[i] = list.get(i).getFinalPath();
            }
            //保存图片地址
            if (str.length < 1) {
                // An empty selection returns before anything is stored or uploaded.
                return;
            }
            //背景图
            SharedPreferencesManager.writeStringToPreferences("background", str[0]);
            // The picked path becomes the new background preference, and it is read back so the
            // upload thread uploads it.
            backgroundUrl = SharedPreferencesManager.readStringFormPreferences("background");
            // The dialog stays up until saveUserInfo gets a response or one of the error paths
            // hides it.
            DialogUtils.showProgressDialog(this);
            HttpManager.uploadToken(this, 0, new RequestStringCallback() {
                @Override
                public void onSuccess(int requestCode, String result) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        // Status 1 carries the token in "data", and the uploads then start on a
                        // separate thread.
                        if (1 == obj.getInt("status")) {
                            String token = obj.getString("data");
                            UploadImgThread uploadImgThread = new UploadImgThread(token);
                            uploadImgThread.start();
                        } else {
                            DialogUtils.hideProgressDialog();
                            ToastUtils.showShortToast(CurPersonBGActivity.this, obj.optString("msg"));
                        }
                    } catch (Exception e) {
                        // JSON problems, such as a missing field, hide the dialog and show the
                        // exception message.
                        DialogUtils.hideProgressDialog();
                        ToastUtils.showShortToast(CurPersonBGActivity.this, String.valueOf(e.getMessage()));
                    }
                }

                @Override
                public void onError(int requestCode, String msg) {
                    DialogUtils.hideProgressDialog();
                    ToastUtils.showShortToast(CurPersonBGActivity.this, msg);
                }
            }, 1);

        }
    }

    /*上传图片至七牛云线程*/
    private class UploadImgThread extends Thread {
        /**
         * Upload token passed to every QiniuUtils call made by this thread.
         */
        private String token;

        public UploadImgThread(String token) {
            super();
            this.token = token;
        }

        @Override
        public void run() {
            // The header is uploaded only when a header value exists. A failed header upload posts
            // no message, so the dialog stays up unless a background outcome arrives.
            if (!TextUtils.isEmpty(headerUrl)) {
                imgNum = 1;
                // Each upload is named from the current millisecond time plus ".png".
                QiniuUtils.qiniuUploadFile(token, headerUrl, System.currentTimeMillis() + ".png", null, (key, info, response) -> {
                    if (info.isOK()) {
                        headerKey = key;
                        headersuccess = 1;
                        handler.sendEmptyMessage(10);
                    }
                });
            }
            if (!TextUtils.isEmpty(backgroundUrl)) {
                // imgNum ends as 2 whenever a background path exists, so the handler's case 2
                // decides when the save happens.
                imgNum = 2;
                QiniuUtils.qiniuUploadFile(token, backgroundUrl, System.currentTimeMillis() + ".png", null, (key, info, response) -> {
                    if (info.isOK()) {
                        backgroundKey = key;
                        backgroundsuccess = 1;
                        handler.sendEmptyMessage(10);
                    } else {
                        // A failure posts message 11 with the upload's error text as msg.obj.
                        handler.obtainMessage(11, info.error).sendToTarget();
                    }
                });
            }

            super.run();
        }
    }

    /**
     * Created on the UI thread when the activity is built, so it runs on the main looper. Each
     * successful upload sends message 10. With imgNum 1 the save follows a header success. With
     * imgNum 2 only a background success triggers it, once. A failed background upload sends
     * message 11.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // Message 10 means an upload succeeded, and the branch taken depends on imgNum.
            if (msg.what == 10) {
                switch (imgNum) {
                    case 1:
                        // Case 1 only occurs when there is no background path, so a header success
                        // is enough to save.
                        if (headersuccess == 1) {
                            saveUserInfo();
                        }
                        break;
                    case 2:
                        if (!TextUtils.isEmpty(headerUrl)) {
                            // Example: when header and background both exist, imgNum is 2. A
                            // header success posts 10 but does nothing while backgroundsuccess is
                            // 0, and a background success saves and clears the flag so a later
                            // message cannot save again.
                            if (backgroundsuccess == 1) {
                                backgroundsuccess = 0;
                                saveUserInfo();
                            }
                        } else {
                            // With no header path, a background success saves, and this branch
                            // does not clear the flag.
                            if (backgroundsuccess == 1) {
                                saveUserInfo();
                            }
                        }
                        break;
                }
            } else if (msg.what == 11) {
                // A failed background upload hides the dialog and shows the error without saving.
                DialogUtils.hideProgressDialog();
                ToastUtils.showShortToast(CurPersonBGActivity.this, String.valueOf(msg.obj));
            }
            // The default dispatch still runs after the custom handling.
            super.dispatchMessage(msg);
        }
    };

    /**
     * Reads nick, sex, loc, sign and num from preferences so they are sent unchanged with the new
     * keys. headerKey stays empty if no header upload succeeded.
     */
    private void saveUserInfo() {
        final String nick = SharedPreferencesManager.readStringFormPreferences("nick");
        final int sex = SharedPreferencesManager.readIntFormPreferences("sex");
        final String loc = SharedPreferencesManager.readStringFormPreferences("loc");
        final String sign = SharedPreferencesManager.readStringFormPreferences("sign");
        final int num = SharedPreferencesManager.readIntFormPreferences("num");
        HttpManager.myEdit(this, 20, new RequestCallback() {
            @Override
            public void onSuccess(int requestCode, ResultItem resultItem) {
                // The dialog is hidden and the server message shown on every response, and the
                // screen closes only on status 1.
                DialogUtils.hideProgressDialog();
                ToastUtils.showShortToast(CurPersonBGActivity.this, resultItem.getString("msg"));
                if (1 == resultItem.getIntValue("status")) {
                    // loc is written back only when it is not empty.
                    if (!TextUtils.isEmpty(loc)) {
                        SharedPreferencesManager.writeStringToPreferences("loc", loc);
                    }
                    finish();
                }
            }

            @Override
            public void onError(int requestCode, String msg) {
                // On a failed save the screen stays open, so the user can try again.
                DialogUtils.hideProgressDialog();
                ToastUtils.showShortToast(CurPersonBGActivity.this, msg);
            }
        }, nick, headerKey, backgroundKey, sex, loc, sign, num);
    }
}
