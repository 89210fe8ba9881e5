/*
 * Collects a name, ID number, mobile number and one ID photo, then sends them for identity
 * verification in three chained steps. Submit validates the four inputs and asks for an upload
 * token. A status-1 token reply starts UploadImgThread, which uploads the picked photo. A
 * successful upload stores the returned key and sends message 10 to the handler, which calls
 * doIDReview with the captured inputs and the key. The final ResultItem reply hides the progress
 * dialog and, on status 1, returns RESULT_OK and finishes.
 */
package com.torvolin.app.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.callback.RequestStringCallback;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.model.UrlModel;
import com.torvolin.app.utils.DialogUtils;
import com.torvolin.app.utils.ImageLoader;
import com.torvolin.app.utils.QiniuUtils;
import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.core.model.MimeType;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 实名认证
 */
public class RealNameAuthenticationActivity extends BaseActivity implements RequestCallback, RequestStringCallback {

    @ViewInject(R.id.id_toolbar)
    Toolbar toolbar;

    @ViewInject(R.id.id_title_tv)
    TextView titleTv;

    @ViewInject(R.id.id_edit_name)
    EditText nameEt;

    @ViewInject(R.id.id_edit_ID)
    EditText IDEt;

    @ViewInject(R.id.id_edit_mobile)
    EditText mobileEt;

    @ViewInject(R.id.id_ID_img)
    ImageView IDImg;

    /**
     * Captured from the inputs at submit time and read later by the handler, so edits made while
     * the upload runs are not sent.
     */
    String name;
    String IDCard;
    String mobile;

    /**
     * Local path of the picked ID photo, set only in onActivityResult. Submit is refused while it
     * is empty.
     */
    private String IDImagePath;
    /**
     * Key returned by a successful upload. It is written in the upload callback and read by the
     * handler for the doIDReview call.
     */
    private String imageKey;

    @Override
    public void initTitle() {
        titleTv.setText("实名认证");
    }

    @Override
    public void initView() {
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_name_authentication;
    }

    @OnClick({R.id.id_tv_submit, R.id.id_tv_agreement, R.id.id_tv_upload})
    public void onClick(View v) {
        switch (v.getId()) {
            // Checks run in the order name, ID number, mobile, photo. The first empty one shows
            // its prompt and stops; no format checks are made.
            case R.id.id_tv_submit:
                name = nameEt.getText().toString();
                IDCard = IDEt.getText().toString();
                mobile = mobileEt.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShortToast(this, "请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(IDCard)) {
                    ToastUtils.showShortToast(this, "请输入身份证号");
                    return;
                }
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showShortToast(this, "请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(IDImagePath)) {
                    ToastUtils.showShortToast(this, "请上传身份图片");
                    return;
                }
                // This dialog is hidden in the review reply, in onError, or when the token or upload step fails.
                DialogUtils.showProgressDialog(this, "努力上传中...");
                // Starts the chain: a token reply with status 1 leads to the upload thread.
                HttpManager.uploadToken(this, 0, this, 1);
                break;
            case R.id.id_tv_agreement:
                // Opens the agreement page in WebActivity, with the tag appended to the EXPLAIN
                // url as a query parameter.
                openActivity(new Intent(this, WebActivity.class).putExtra("title", "注册协议")
                        .putExtra("url", UrlModel.EXPLAIN + "&tag=zcxy"));
                break;
            case R.id.id_tv_upload:
                // Opens the picker for exactly one image, with the camera allowed. 30065 is the
                // request code that onActivityResult waits for.
                Phoenix.with()
                        .theme(PhoenixOption.THEME_DEFAULT)//主题
                        .fileType(MimeType.ofImage())//只显示图片
                        .maxPickNumber(1)//最大选择数量
                        .minPickNumber(1)//最小选择数量
                        .spanCount(3)//每行显示个数
                        .enablePreview(false)//是否开启预览
                        .enableCamera(true)//是否开启拍照
                        .enableAnimation(true)//选择界面图片点击效果
                        .enableCompress(false)//是否开启压缩
                        .enableClickSound(false)//是否开启点击声音
                        .mediaFilterSize(1024 * 10)//媒体文件过滤大小
                        .start(this, 1, 30065);//启动Phoenix
                break;
        }
    }

    /**
     * 实名认证申请
     */
    @Override
    public void onSuccess(int i, ResultItem data) {
        // The dialog is hidden before the status check, so it closes on both outcomes.
        DialogUtils.hideProgressDialog();
        if (1 == data.getIntValue("status")) {
            ToastUtils.showShortToast(this, "资料上传成功,请耐心等待系统审核");
            // RESULT_OK tells the caller the data was accepted before this screen closes.
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtils.showShortToast(this, data.getString("msg"));
        }
    }

    /**
     * 拿到上传凭证后上传身份证图片
     */
    @Override
    public void onSuccess(int i, String res) {
        try {
            JSONObject resultObject = new JSONObject(res);
            // On status 1 the data field is the upload token, and the upload is started on a new
            // thread.
            if (1 == resultObject.getInt("status")) {
                UploadImgThread uploadImgThread = new UploadImgThread(resultObject.getString("data"));
                uploadImgThread.start();
            } else {
                DialogUtils.hideProgressDialog();
                ToastUtils.showShortToast(this, resultObject.optString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            DialogUtils.hideProgressDialog();
            ToastUtils.showShortToast(this, "上传失败");
        }
    }

    @Override
    public void onError(int i, String err) {
        DialogUtils.hideProgressDialog();
        ToastUtils.showShortToast(this, err);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick for request 30065 is read. With one image allowed, the first
        // entry is the chosen photo, which is then shown in the preview.
        if (resultCode == RESULT_OK && requestCode == 30065) {
            List<MediaEntity> result = Phoenix.result(data);
            IDImagePath = result.get(0).getFinalPath();
            ImageLoader.loadLocImage(this, IDImagePath, IDImg);
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so it runs on the main looper.
     * The upload callback uses it to bring the doIDReview call and the failure message back there.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // Only message 10 triggers doIDReview. Runnables posted through handler.post also pass
            // through dispatchMessage but carry what 0, so they do not trigger it.
            if (msg.what == 10) {
                HttpManager.doIDReview(RealNameAuthenticationActivity.this, 0
                        , RealNameAuthenticationActivity.this, name, IDCard, mobile, imageKey);
            }
            // Calling super keeps posted Runnables, such as the failure message, running.
            super.dispatchMessage(msg);
        }
    };

    /**
     * 上传图片的线程 七牛sdk
     */
    private class UploadImgThread extends Thread {
        /**
         * Upload token taken from the token reply's data field.
         */
        private String token;

        public UploadImgThread(String token) {
            this.token = token;
        }

        @Override
        public void run() {
            // The path was already checked at submit, so this guard only skips the upload when it
            // is empty.
            if (!TextUtils.isEmpty(IDImagePath)) {
                // The remote file name is the current time in milliseconds plus .png. The callback
                // receives the key, the response info and a JSON body.
                QiniuUtils.qiniuUploadFile(this.token, IDImagePath,
                        System.currentTimeMillis() + ".png", null, (s, responseInfo, jsonObject) -> {
                            // Only a successful upload stores the key and signals the handler. A
                            // failed one hides the dialog and shows a message on the main looper.
                            if (responseInfo.isOK()) {
                                imageKey = s;
                                handler.sendEmptyMessage(10);
                            } else {
                                handler.post(() -> {
                                    DialogUtils.hideProgressDialog();
                                    ToastUtils.showShortToast(RealNameAuthenticationActivity.this, "图片上传失败");
                                });
                            }
                        });
            }
            super.run();
        }
    }
}
