/*
 * Lets the user caption a recorded video, mention users, pick a recent location, optionally save
 * the video to the gallery, and then publish it. Tapping publish opens a confirm dialog, which
 * requests an upload token; onSuccess then starts a Qiniu upload thread for the video and, when a
 * cover path exists, another for the cover. Each upload stores its returned key in videoName or
 * coverName and posts message 1 to handler, which counts successes in doneCount. Once every
 * expected upload has finished, handler builds the mentioned-user ids and the chosen location and
 * calls publishDynamic. Recent locations are kept as a JSON list in shared preferences under
 * "searchAddressHistroy" and shown as tappable chips in flItems.
 */
package com.torvolin.app.activity;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.activity.users.method.Method;
import com.torvolin.app.activity.users.method.MethodContext;
import com.torvolin.app.activity.users.method.User;
import com.torvolin.app.activity.users.method.WeChat;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.callback.RequestStringCallback;
import com.torvolin.app.manager.ActivityManager;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.manager.SharedPreferencesManager;
import com.torvolin.app.model.AddLocationModel;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.Constant;
import com.torvolin.app.utils.DialogUtils;
import com.torvolin.app.utils.FileUtils;
import com.torvolin.app.utils.ImageLoader;
import com.torvolin.app.utils.QiniuUtils;
import com.torvolin.app.videoX.ActivityManagerX;
import com.torvolin.app.view.FlowLayout;
import com.torvolin.app.videoX.whole.videoPlayer.VideoPlayerActivity2;
import com.torvolin.app.view.AddUrlWindow;
import com.torvolin.app.view.FocusUserWindow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：编辑视频
 */
public class EditVideoTitleActivity extends BaseActivity implements RequestStringCallback {

    private SurfaceHolder holder;
    private AddUrlWindow addUrlWindow;

    @Override
    public int getLayoutId() {
        // Missing extras come back as null, which TextUtils.isEmpty treats the same as an empty
        // path everywhere below.
        context = this;
        if (getIntent() != null) {
            videoPath = getIntent().getStringExtra("videoPath");
            coverPath = getIntent().getStringExtra("coverPath");
            songName = getIntent().getStringExtra("songName");
        }
        return R.layout.activity_edit_video_title;
    }

    @Override
    public void initTitle() {
        titleTv.setText("发布");
        rightTv.setText("发送");
        // The send text stays hidden because publishing goes through the videoPlayerTvPublic
        // button instead.
        rightTv.setVisibility(View.GONE);
    }

    @Override
    public void initView() {
        // Takes the only strategy in methods, so calling next() a second time would throw
        // NoSuchElementException; methodContext then formats mention spans for editText.
        methodContext.setMethod(iterator.next());
        methodContext.init(editText);
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    @ViewInject(R.id.id_toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.id_toolbar_title)
    TextView titleTv;
    @ViewInject(R.id.id_toolbar_rightTv)
    TextView rightTv;

    @ViewInject(R.id.id_eidt_video_title_titleEt)
    EditText editText;
    @ViewInject(R.id.ck_save)
    CheckBox chSave;
    @ViewInject(R.id.img_cover)
    ImageView imgCover;
    @ViewInject(R.id.video_player_tv_public)
    Button videoPlayerTvPublic;
    private Context context;
    private String videoPath = "";
    private String coverPath = "";
    private String content = "";
    private String coverName = "";
    private String webPath = "";
    private String webTitle = "";
    private String songName = "";
    private int currentPosition = 0;
    private boolean isChangeSize = false;

    /**
     * Raw list holding one entry, iterated once by initView through the iterator field that is
     * created alongside it.
     */
    private ArrayList methods = new ArrayList() {{
        add(WeChat.INSTANCE);
    }};

    private Iterator<Method> iterator = methods.iterator();
    private MethodContext methodContext = new MethodContext();

    @OnClick({R.id.img_cover, R.id.tv_focusF, R.id.tv_location, R.id.video_player_tv_public})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_cover:
                // The cover opens a player only when there is a video file to play.
                if (!TextUtils.isEmpty(videoPath)) {
                    Intent intent = new Intent(this, VideoPlayerActivity2.class);
                    intent.putExtra("VideoFilePath", videoPath);
                    intent.putExtra("showing", true);
                    startActivity(intent);
                }
                break;
            case R.id.tv_focusF:
                //@好友
                showFocusView();
                break;
            case R.id.tv_location:
                Intent intent1 = new Intent(this, EditVideoAddLocationActivity.class);
                // The result comes back through onActivityResult under request code 23.
                startActivityForResult(intent1, FLAG_ADD_LOCATION_RESULT);
                break;
            case R.id.video_player_tv_public:
                // The caption is captured when the button is tapped, so mention matching in
                // handler and the published text both use it, not later edits.
                content = editText.getText().toString();
                new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("确认要上传视频吗?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                // The gallery copy is written before any upload starts and does
                                // not depend on whether the upload succeeds.
                                if (chSave.isChecked()) {
                                    storeToPhoto(videoPath);
                                }

                                dialog.dismiss();
                                DialogUtils.showProgressDialog(context);
                                // Resetting the counter lets a second attempt count its own
                                // uploads from zero.
                                doneCount = 0;
                                // This activity is the callback, so the token response arrives in
                                // onSuccess or onError below.
                                HttpManager.uploadToken(EditVideoTitleActivity.this, 0, EditVideoTitleActivity.this, 2);
                            }

                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
        }
    }

    private FocusUserWindow mFocusUserWindow;
    private void showFocusView() {
        mFocusUserWindow = new FocusUserWindow(context);
        // The picker's map is merged, so users chosen in earlier picks stay available for
        // matching; a repeated key is overwritten.
        mFocusUserWindow.setSelectedUserCallback((names, ids, map) -> {
            userMap.putAll(map);
            initEtValues(names,ids);
        });
        mFocusUserWindow.showAtLocation(videoPlayerTvPublic, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Appends one mention span and a space for each picked user, rebuilding the builder from the
     * current text every time; ids must have at least as many entries as names.
     */
    private void initEtValues(String[] names, String[] ids){
        for (int i=0;i<names.length;i++){
            User user = new User(names[i], ids[i]);
            SpannableStringBuilder ssb = new SpannableStringBuilder(editText.getText());
            ssb.append(methodContext.newSpannable(user)).append(" ");
            editText.setText(ssb);
        }
        mFocusUserWindow.dismiss();
        // Moves the caret to the end so typing continues after the inserted mentions.
        editText.setSelection(editText.getText().toString().length());
    }

    private void storeToPhoto(String videoPath) {
        ContentResolver localContentResolver = getContentResolver();
        // The row's metadata comes from VideoPlayerActivity2 and is stamped with the current time
        // in milliseconds.
        ContentValues localContentValues = VideoPlayerActivity2.getVideoContentValues(this, new File(videoPath), System.currentTimeMillis());
        localContentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, localContentValues);
        Toast.makeText(context, "保存到相册成功.", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSuccess(int what, String response) {
        try {
            // The response must hold an int status and, on status 1, the upload token under data;
            // anything else, including malformed JSON, hides the progress dialog and reports
            // failure.
            JSONObject object = new JSONObject(response);
            int status = object.getInt("status");
            if (1 == status) {
                String token = object.getString("data");
                if (!TextUtils.isEmpty(videoPath)) {
                    // The video and cover uploads run in parallel on separate threads, each with
                    // the same token.
                    new UploadVideoThread(token).start();
                }
                if (!TextUtils.isEmpty(coverPath)) {
                    new UploadCoverThread(token).start();
                }
            } else {
                DialogUtils.hideProgressDialog();
                ToastUtils.showShortToast(context, "上传失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            DialogUtils.hideProgressDialog();
            ToastUtils.showShortToast(context, "上传失败");
        }
    }

    @Override
    public void onError(int what, String error) {
        DialogUtils.hideProgressDialog();
        ToastUtils.showShortToast(context, error);
    }

    /**
     * Number of uploads that have succeeded in the current attempt; it is changed only on the
     * handler's thread.
     */
    private int doneCount = 0;

    /**
     * Every dispatched message reaches the completion check, but only what 1 is counted. With a
     * cover path two successes are needed, without one a single success is enough; for example, a
     * video plus a generated cover publishes only after the second message raises doneCount to 2.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == 1) {
                doneCount++;
            }
            // publish once the video (and the cover, if any) has been uploaded
            if ((!TextUtils.isEmpty(coverPath) && doneCount == 2) ||
                    (TextUtils.isEmpty(coverPath) && doneCount == 1)) {
                // Collects the key of each picked user whose value appears in the caption; for
                // example, map {"12":"Ann","34":"Bob"} and caption "hi Ann" give "12,". The match
                // is a plain substring test and HashMap order decides the order of ids.
                String useId = "";
                if (userMap != null && userMap.size() > 0) {
                    for (String key : userMap.keySet()) {
                        String value = userMap.get(key);
                        if (content.contains(value)) {
                            useId = useId + key + ",";
                        }
                    }
                }

                if (!TextUtils.isEmpty(useId)) {
                    // Drops the trailing comma, turning "12,34," into "12,34".
                    useId = useId.substring(0, useId.length() - 1);
                }
                String adress = "";
                String adressName = "";

                // The selected history entry, if any, is sent as the location.
                if (selectedAdress && models != null) {
                    // The first history entry whose name equals the selected name wins; with no
                    // selection or no match, both location strings are sent empty.
                    for (AddLocationModel item : models) {
                        if (item.getName().equals(selectedAdressName)) {
                            adress = item.getAddress();
                            adressName = item.getLocation();
                            break;
                        }
                    }
                }

                // Any server reply hides the dialog and closes the screen, showing either the
                // success text or the server's msg; a request error leaves the screen open so
                // publishing can be retried.
                HttpManager.publishDynamic(context, 0, new RequestCallback() {
                    @Override
                    public void onSuccess(int what, ResultItem res) {
                        DialogUtils.hideProgressDialog();
                        if (1 == res.getIntValue("status")) {
                            ToastUtils.showShortToast(context, "上传成功");
                        } else {
                            ToastUtils.showShortToast(context, res.getString("msg"));
                        }
                        ActivityManagerX.exit();
                        finish();
                    }

                    @Override
                    public void onError(int what, String error) {
                        DialogUtils.hideProgressDialog();
                        ToastUtils.showShortToast(context, error);
                    }
                }, 1, coverName, content, videoName, "", webPath, webTitle, songName, adress, adressName, useId);
            }
        }
    };

    private String videoName;
    private MediaPlayer mediaPlayer;

    /**
     * Uploads the cover as a PNG named by the current millisecond timestamp and records the key
     * the service returns in coverName for the publish request.
     */
    private class UploadCoverThread extends Thread {

        private String token;

        public UploadCoverThread(String token) {
            this.token = token;
        }

        @Override
        public void run() {
            if (!TextUtils.isEmpty(coverPath)) {
                QiniuUtils.qiniuUploadFile(token, coverPath, System.currentTimeMillis() + ".png", null, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // coverName is set before the message is posted, so it is filled by the
                        // time handler can count this success.
                        if (info.isOK()) {
                            coverName = key;
                            // Posting the send keeps the counter update on the handler's thread
                            // whatever thread runs the completion callback.
                            handler.post(() -> {
                                handler.sendEmptyMessage(1);
                            });
                        } else {
                            handler.post(() -> {
                                DialogUtils.hideProgressDialog();
                                ToastUtils.showShortToast(context, "上传失败");
                            });
                        }
                    }
                });
            }
            super.run();
        }

    }

    /**
     * 上传文件
     */
    private class UploadVideoThread extends Thread {

        private String token;

        /**
         * Only started by onSuccess when videoPath is non-empty, so run does not check the path
         * itself.
         */
        public UploadVideoThread(String token) {
            this.token = token;
        }

        @Override
        public void run() {
            QiniuUtils.qiniuUploadFile(token, videoPath, System.currentTimeMillis() + ".mp4", (key, percent) -> {
                // Scales the fraction to a percentage, truncating and clamping it to 0–100; for
                // example 0.456 becomes 45 and shows as "已经上传45%".
                int progress = (int) (percent * 100);
                DialogUtils.setDialogText("已经上传" + (progress > 100 ? 100 : (progress < 0 ? 0 : progress)) + "%");
            }, (key, info, response) -> {
                if (info.isOK()) {
                    // The returned key is what publishDynamic later sends as the video name.
                    videoName = key;
                    handler.post(() -> {
                        handler.sendEmptyMessage(1);
                    });
                } else {
                    handler.post(() -> {
                        DialogUtils.hideProgressDialog();
                        ToastUtils.showShortToast(context, "上传失败");
                    });
                }
            });
            super.run();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.addActivity(this);
        ButterKnife.bind(this);

        try {
            // A given cover file is decoded as is; otherwise a frame is taken from the video and
            // also saved as a PNG, and coverPath is set so the cover gets uploaded too.
            if (!TextUtils.isEmpty(coverPath)) {
                FileInputStream coverStream = new FileInputStream(coverPath);
                Bitmap loacalBitmap;
                try {
                    loacalBitmap = BitmapFactory.decodeStream(coverStream); //转换为Bitmap
                } finally {
                    try {
                        coverStream.close();
                    } catch (IOException e) {
                    }
                }
                imgCover.setImageBitmap(loacalBitmap); //设置到ImageView上
            } else if (!TextUtils.isEmpty(videoPath)) {
                Bitmap bitmap = ImageLoader.loadLocalVideoBitmap(this, videoPath);
                imgCover.setImageBitmap(bitmap);
                try {
                    // If saving fails, coverPath stays empty and handler then waits for the video
                    // upload alone.
                    coverPath = FileUtils.saveBitmap2PNG(Constant.getVideoImgCachePath(), bitmap, "cover_" + System.currentTimeMillis());
                } catch (Exception e) {
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // Chips are built from the stored history with an empty selection name, so nothing is
        // highlighted at first unless an entry's name is empty.
        initHistroyAddress();

        doSelectedAddress("");
    }

    /**
     * Request code used both to launch the location picker and to recognise its result.
     */
    private static int FLAG_ADD_LOCATION_RESULT = 23;
    /**
     * Maps each picked user's key, sent as an id, to the text that must appear in the caption for
     * that id to be sent.
     */
    private Map<String, String> userMap = new HashMap<>();



    /**
     * At most ten recent locations, in stored order, shown as chips and searched when publishing.
     */
    private List<AddLocationModel> models = new ArrayList<>();

    /**
     * Reloads models from the stored JSON, keeping only the first ten; for example, fourteen
     * stored entries give ten chips, and no stored value gives none.
     */
    private void initHistroyAddress(){
        if (models == null) {
            models = new ArrayList<>();
        } else {
            models.clear();
        }

        String searchAddressHistroy = SharedPreferencesManager.readStringFormPreferences("searchAddressHistroy");
        if (!TextUtils.isEmpty(searchAddressHistroy)) {
            Type listType = new TypeToken<List<AddLocationModel>>() {
            }.getType();
            Gson gson = new Gson();
            List<AddLocationModel> addLocationModels = gson.fromJson(searchAddressHistroy, listType);
            if (addLocationModels != null && addLocationModels.size() > 0) {
                if (addLocationModels.size() <= 10) {
                    models.addAll(addLocationModels);
                } else {
                    models.addAll(addLocationModels.subList(0, 10));
                }
            }
        }
    }

    /**
     * Becomes true once any chip is tapped or a location is picked, and is never reset within the
     * screen.
     */
    private boolean selectedAdress =false;
    private String selectedAdressName = "";

    /**
     * Prepends the picked location unless one with the same name exists and writes the whole list
     * back; nothing is trimmed here, since trimming happens on read. When ten or more are stored,
     * only the first ten are searched, so with twelve stored a name matching entry eleven is
     * prepended again, giving thirteen.
     */
    private void refreshHistroyAddress(AddLocationModel model) {
        String searchAddressHistroy = SharedPreferencesManager.readStringFormPreferences("searchAddressHistroy");
        if (!TextUtils.isEmpty(searchAddressHistroy)) {
            Type listType = new TypeToken<List<AddLocationModel>>() {
            }.getType();
            Gson gson = new Gson();
            List<AddLocationModel> addLocationModels = gson.fromJson(searchAddressHistroy, listType);

            if (addLocationModels.size() >= 10) {
                boolean isExsit = false;
                for (AddLocationModel item : addLocationModels.subList(0, 10)) {
                    if (item.getName().equals(model.getName())) {
                        isExsit = true;
                        break;
                    }
                }

                if (!isExsit) {
                    addLocationModels.add(0, model);
                    SharedPreferencesManager.writeStringToPreferences("searchAddressHistroy", gson.toJson(addLocationModels));
                }
            } else {
                boolean isExsit = false;
                for (AddLocationModel item : addLocationModels) {
                    if (item.getName().equals(model.getName())) {
                        isExsit = true;
                        break;
                    }
                }

                if (!isExsit) {
                    addLocationModels.add(0, model);
                    SharedPreferencesManager.writeStringToPreferences("searchAddressHistroy", gson.toJson(addLocationModels));
                }
            }
        } else {
            // With no stored history, the picked location becomes a one-entry list.
            List<AddLocationModel> addLocationModels = new ArrayList<>();
            addLocationModels.add(model);
            SharedPreferencesManager.writeStringToPreferences("searchAddressHistroy", new Gson().toJson(addLocationModels));
        }
    }

    @ViewInject(R.id.fl_items)
    FlowLayout flItems;

    /**
     * Records the selected name and rebuilds every chip, drawing the matching one in red and the
     * others in white; each tap marks a location as chosen and re-renders with that name.
     */
    private void doSelectedAddress(String curSelectedAdressName) {
        selectedAdressName = curSelectedAdressName;
        if (models != null && models.size() > 0) {
            // Old chips are cleared only when there is history to draw, so the rebuild replaces
            // rather than appends.
            flItems.removeAllViews();
            for (final AddLocationModel item : models) {
                if (item.getName().equals(curSelectedAdressName)) {
                    View view = getLayoutInflater().inflate(R.layout.item_add_location2, null);
                    TextView name = (TextView) view.findViewById(R.id.name);
                    name.setText(item.getName());
                    name.setTextColor(ContextCompat.getColor(context, R.color.red));
                    name.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_border_red));
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectedAdress =true;
                            doSelectedAddress(item.getName());
                        }
                    });
                    flItems.addView(view);
                } else {
                    View view = getLayoutInflater().inflate(R.layout.item_add_location2, null);
                    TextView name = (TextView) view.findViewById(R.id.name);
                    name.setText(item.getName());
                    name.setTextColor(ContextCompat.getColor(context, R.color.white));
                    name.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_border_white));
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectedAdress =true;
                            doSelectedAddress(item.getName());
                        }
                    });
                    flItems.addView(view);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; any returned intent carrying a model counts as a pick.
        if (requestCode == FLAG_ADD_LOCATION_RESULT) {
            if (data != null) {
                AddLocationModel model = data.getParcelableExtra("model");
                if (model != null) {
                    // The history is written before it is reloaded, and the pick either already
                    // sits in the first ten or is prepended, so the highlighted chip is always
                    // among those shown.
                    refreshHistroyAddress(model);
                    initHistroyAddress();
                    selectedAdress = true;
                    doSelectedAddress(model.getName());
                }
            }
        }
    }
}
