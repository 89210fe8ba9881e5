/*
 * Collects a feedback text, a category (1 or 2, picked with two radio buttons) and up to three
 * picked images, then submits them through HttpManager.feedback. With no images the feedback is
 * sent at once. With images, an upload token is fetched first, one thread uploads each image, and
 * each returned hash is passed through the handler on the main thread, which sends the feedback
 * once the number of hashes equals the number of images. imgPaths is shared by the grid adapter,
 * the picker result, the delete callback and that count. The activity itself is the
 * RequestCallback for the feedback request, and its onSuccess and onError close the progress
 * dialog.
 */
package com.torvolin.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.adapter.HelpImgAdapter;
import com.torvolin.app.callback.OnDeleteClickListener;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.callback.RequestStringCallback;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.DialogUtils;
import com.torvolin.app.utils.QiniuUtils;
import com.torvolin.app.widget.MyGridView;
import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.core.model.MimeType;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnCheckedChange;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HelpActivity extends BaseActivity implements AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener, OnDeleteClickListener, RequestCallback {
    @ViewInject(R.id.id_help_button1)
    RadioButton id_help_button1;
    @ViewInject(R.id.id_help_button2)
    RadioButton id_help_button2;
    @ViewInject(R.id.id_help_et)
    EditText editText;
    @ViewInject(R.id.id_help_gridView)
    MyGridView gridView;
    @ViewInject(R.id.titleTv)
    TextView titleTv;
    @ViewInject(R.id.toolbar)
    Toolbar toolbar;

    private HelpImgAdapter adapter;
    String content;
    private Drawable drawable;
    /**
     * Backs the grid adapter. A picker result replaces its contents, a delete click removes one
     * entry, and its size is the total that the handler's count must reach.
     */
    private ArrayList<String> imgPaths=new ArrayList<>();

    /**
     * Feedback category sent with every submit. It starts at 1, which matches the styling initView
     * gives the first button.
     */
    private int type=1;

    @Override
    public void initTitle() {
        titleTv.setText("帮助与反馈");
    }

    @Override
    public void initView() {
        adapter=new HelpImgAdapter(imgPaths,this);
        adapter.setOnDeleteClickListener(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemLongClickListener(this);
        gridView.setOnItemClickListener(this);
        // Underline shown under the selected tab. setCompoundDrawables draws a drawable at the
        // bounds set on it, so it needs the explicit 100 by 5 bounds set here to appear.
        drawable = getResources().getDrawable(R.drawable.red_line);
        drawable.setBounds(0, 0, 100, 5);
        // Same styling as the first case of onCheckedChange, so the first screen matches type 1.
        id_help_button1.setTextColor(ContextCompat.getColor(getContext(), R.color.orange));
        id_help_button2.setTextColor(Color.WHITE);
        id_help_button2.setAlpha(0.6f);
        id_help_button1.setAlpha(1.0f);
        id_help_button1.setCompoundDrawables(null, null, null, drawable);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    @OnCheckedChange(R.id.id_help_gp)
    public void onCheckedChange(RadioGroup group, int checkedId){
        // The two cases mirror each other: the chosen button gets orange text, full opacity and
        // the underline, and the other gets white text, 0.6 alpha and no drawable.
        switch (checkedId) {
            case R.id.id_help_button1:
                type=1;
                id_help_button1.setTextColor(ContextCompat.getColor(getContext(), R.color.orange));
                id_help_button2.setTextColor(Color.WHITE);
                id_help_button2.setAlpha(0.6f);
                id_help_button1.setAlpha(1.0f);
                id_help_button1.setCompoundDrawables(null, null, null, drawable);
                id_help_button2.setCompoundDrawables(null, null, null, null);
                break;
            case R.id.id_help_button2:
                type=2;
                id_help_button1.setTextColor(Color.WHITE);
                id_help_button2.setTextColor(ContextCompat.getColor(getContext(), R.color.orange));
                id_help_button1.setAlpha(0.6f);
                id_help_button2.setAlpha(1.0f);
                id_help_button1.setCompoundDrawables(null, null, null, null);
                id_help_button2.setCompoundDrawables(null, null, null, drawable);
                break;
        }
    }
    @OnClick(R.id.id_help_sub)
    public void onClick(View view){
        if (view.getId() == R.id.id_help_sub) {

            // checkSubmit comes from the base class. When it returns false the press is dropped
            // with a toast asking for at least five seconds between submits.
            if (!checkSubmit()) {
                ToastUtils.showShortToast(HelpActivity.this, "请不要连续提交,最少间隔5秒.");
                return;
            }

            // Kept in a field because the handler reads it later, when it sends the feedback after
            // the uploads finish.
            content = editText.getText().toString();

            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShortToast(HelpActivity.this, "说点什么吧");
                return;
            }
            // The dialog stays up until the feedback callback or one of the failure paths below
            // hides it.
            DialogUtils.showProgressDialog(HelpActivity.this);
            if (!imgPaths.isEmpty()) {
                HttpManager.uploadToken(this, 1, new RequestStringCallback() {

                    @Override
                    public void onSuccess(int refreshType, String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int status = jsonObject.getInt("status");
                            if (1 == status) {

                                String token = jsonObject.getString("data");
                                // A fresh array and counter for each submit. The handler fills
                                // urls in arrival order, so hashes are stored in the order uploads
                                // finish, not the order the images were picked.
                                urls = new String[imgPaths.size()];
                                times = 0;
                                for (String imgPath : imgPaths) {
                                    // One thread per image, so the uploads run at the same time.
                                    new UploadFileThread(imgPath, token).start();
                                }

                            } else {
                                // A status other than 1 means no token was issued. No upload
                                // starts, and the dialog is closed here.
                                DialogUtils.hideProgressDialog();
                                ToastUtils.showShortToast(HelpActivity.this, "上传失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            DialogUtils.hideProgressDialog();
                            ToastUtils.showShortToast(HelpActivity.this, "上传失败");
                        }
                    }

                    @Override
                    public void onError(int refreshType, String errMsg) {
                        // The token request failed: its message is shown and the submit ends
                        // without sending feedback.
                        ToastUtils.showShortToast(HelpActivity.this, errMsg);
                        DialogUtils.hideProgressDialog();
                    }
                }, 1);
            } else {
                // No images: the feedback goes out with a null URL array, and the result arrives
                // in this activity's onSuccess or onError.
                HttpManager.feedback(HelpActivity.this, 0, HelpActivity.this, content, null, type);
            }
        }
    }

    /**
     * Uploads one file with the shared token and reports the result to the handler instead of
     * returning it.
     */
    private class UploadFileThread extends Thread {

        String path;
        String token;

        public UploadFileThread(String path, String token) {
            this.path = path;
            this.token = token;
        }

        @Override
        public void run() {
            // The callback gets the upload status and response. On success, the response's "hash"
            // field becomes the message object that the handler counts.
            QiniuUtils.qiniuUploadFile(token, path, null, (key, info, response) -> {
                if (info.isOK()) {
                    // Posting to the handler moves the work onto its looper. The inner sendMessage
                    // builds a message with no callback, so dispatchMessage counts it as an upload
                    // result.
                    handler.post(() -> {
                        try {
                            Message message = new Message();
                            message.obj = response.getString("hash");
                            handler.sendMessage(message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    });
                } else {
                    // A failed upload hides the dialog and shows an error toast. Uploads that are
                    // still running can still deliver hashes afterward.
                    handler.post(() -> {
                        DialogUtils.hideProgressDialog();
                        ToastUtils.showShortToast(HelpActivity.this, "上传失败");
                    });
                }
            });
            super.run();
        }
    }

    /**
     * urls holds one hash per finished upload, and times is how many have arrived for the current
     * submit. Both are set up in the token callback.
     */
    String[] urls;
    int times = 0;
    // Collects the uploaded image hashes and sends the feedback once all images are done
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // posted runnables also pass through here; only count upload results
            if (msg.getCallback() != null) {
                super.dispatchMessage(msg);
                return;
            }
            // Sized from imgPaths.size() when the uploads start.
            if (urls == null) {
                urls = new String[imgPaths.size()];
            }
            // times is the next free slot. For example, with two images the first hash to arrive
            // goes to urls[0] and the second to urls[1].
            urls[times] = (String) msg.obj;
            times++;

            // With 3 images, the third arriving hash sends the feedback. A failed upload reports
            // an error instead of a hash, so the count never reaches the total. The counter resets
            // for the next submit.
            if (times == imgPaths.size()) {
                HttpManager.feedback(HelpActivity.this, 0, HelpActivity.this, content, urls, type);
                times = 0;
            }
            // Passes the message on to the default handling, since handleMessage is not overridden
            // here.
            super.dispatchMessage(msg);
        }

    };

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // A long press turns on the adapter's delete mode. Returning false leaves the event
        // unconsumed.
        adapter.setDelete(true);
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only a tap on the last shown cell opens the picker, and only while fewer than three
        // images are chosen. With three chosen, taps on the grid do nothing.
        int seletSize = imgPaths.size();
        int showSize = adapter.getCount();
        if (seletSize < 3 && (position == showSize - 1)) {
            seleteImage();
        }
    }

    @Override
    public void onDeleteClick(String path) {
        // Removes the first entry equal to the path, then redraws the grid.
        imgPaths.remove(path);
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens the image picker for one to three images, with compression off. Request code 30065
     * must match the check in onActivityResult.
     */
    private void seleteImage() {
        Phoenix.with()
                // 设置主题
                .theme(PhoenixOption.THEME_DEFAULT)
                // 设置要浏览的资源类型
                .fileType(MimeType.ofImage())
                // 设置最大选择数量
                .maxPickNumber(3)
                // 设置最小选择数量
                .minPickNumber(1)
                // 图片列表页每行显示个数
                .spanCount(3)
                // 开启图片预览
                .enablePreview(true)
                // 开启拍照功能
                .enableCamera(true)
                // 开启动画
                .enableAnimation(true)
                // 关闭压缩
                .enableCompress(false)
                // 关闭拍照声音
                .enableClickSound(false)
                .start(this, 1, 30065);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 30065 && resultCode == RESULT_OK) {
            List<MediaEntity> selectList = Phoenix.result(data);
            // Cleared first so a new selection replaces the old one instead of adding to it, which
            // keeps the list within the picker's limit of three.
            imgPaths.clear();
            for (MediaEntity selected : selectList) {
                String path = selected.getFinalPath();
                imgPaths.add(path);
            }
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onSuccess(int type, ResultItem resultItem) {
        DialogUtils.hideProgressDialog();
        int status=resultItem.getIntValue("status");
        if(1==status){
            ToastUtils.showShortToast(HelpActivity.this, "反馈成功");
            finish();
        }else {
            ToastUtils.showShortToast(HelpActivity.this, resultItem.getString("msg"));
        }

    }

    @Override
    public void onError(int type, String errMsg) {
        DialogUtils.hideProgressDialog();
        ToastUtils.showShortToast(HelpActivity.this, errMsg);
    }
}
