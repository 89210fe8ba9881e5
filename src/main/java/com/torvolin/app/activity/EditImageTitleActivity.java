/*
 * Lets the user caption a set of chosen pictures, then turns them into a music video and publishes
 * it. Picture paths, cover, music and song name come from the launching intent, and the pictures
 * cycle in a banner while the music plays. Send starts a background thread that copies each
 * picture into a numbered frame sequence and runs FFmpeg on it with the music. On success a token
 * request calls back into onSuccess, which starts the cover and video upload threads. Each
 * finished upload reaches the handler as a what of 1, and the handler publishes the post once all
 * have arrived; a failed token request or upload goes through uploadFailed.
 */
package com.torvolin.app.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.allure.lbanners.LMBanners;
import com.allure.lbanners.adapter.LBaseAdapter;
import com.allure.lbanners.transformer.TransitionEffect;
import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.adapter.EditImgGridAdapter;
import com.torvolin.app.callback.OnFFmpegExecuteCallback;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.callback.RequestStringCallback;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.manager.SharedPreferencesManager;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.AudioPlayerUtils;
import com.torvolin.app.utils.Constant;
import com.torvolin.app.utils.DialogUtils;
import com.torvolin.app.utils.DisplayMetricsUtils;
import com.torvolin.app.utils.FFmpegCommands;
import com.torvolin.app.utils.FFmpegUtils;
import com.torvolin.app.utils.FileUtils;
import com.torvolin.app.utils.ImageLoader;
import com.torvolin.app.utils.QiniuUtils;
import com.torvolin.app.view.AddUrlWindow;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EditImageTitleActivity extends BaseActivity implements
        RequestStringCallback, AddUrlWindow.OnAddUrlCallback {

    @ViewInject(R.id.id_toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.id_toolbar_title)
    TextView titleTv;
    @ViewInject(R.id.id_toolbar_rightTv)
    TextView rightTv;
    @ViewInject(R.id.id_eidt_img_title_titleEt)
    EditText editText;
    @ViewInject(R.id.id_eidt_img_title_scroll)
    NestedScrollView scrollView;
    @ViewInject(R.id.id_eidt_img_title_banners)
    LMBanners banners;
    @ViewInject(R.id.id_eidt_img_title_webTv)
    TextView webTv;

    private String content = "";
    private String videoName;
    private List<String> imageNames = new ArrayList<>();
    private String musicName = "", coverName = "";
    private String videoPath, webPath = "", webTitle = "";
    private String musicPath;
    private String[] imgPaths;
    private AudioPlayerUtils audioPlayerUtils;
    private Context context;
    private AddUrlWindow addUrlWindow;
    /**
     * Frame rate handed to the FFmpeg command.
     */
    private static final float FPS = 1;
    /**
     * Number of copies of each picture in the frame sequence; the duration argument given to
     * FFmpeg is pictures × this, so 4 pictures give 12 frame files and a duration argument of 12.
     */
    private static final int EVERYIMAGETIME = 3;
    private String songName = "", imagesCache = "";
    private String coverPath;
    private EditImgGridAdapter adapter;
    private List<String> array;
    private LBaseAdapter<String> bannerAdapter;
    /**
     * Reset to 0 on each send and changed only inside the handler, which dispatches on the main
     * looper it was created on.
     */
    private int completedUploads = 0; //上传成功的数量
    /**
     * Every message dispatched here, including posted Runnables, passes through this method. A
     * what of 1 counts one finished upload, and publishing starts once, with the one that makes the
     * count the cover plus the video's uploads (one per picture).
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // The cover thread's handler.post arrives here first as a message with what 0, so only
            // the sendEmptyMessage(1) that its Runnable sends is counted.
            if (msg.what == 1) {
                completedUploads++;
            }
            // With 3 pictures, publishing fires on the fourth counted message: 3 video uploads
            // plus the cover. Any later message pushes the count past the target, so one send
            // cannot publish twice.
            if (msg.what == 1 && completedUploads == imgPaths.length + 1) {
                String[] shortImages = new String[imageNames.size()];
                imageNames.toArray(shortImages);
                // coverName and videoName come from the upload callbacks, webPath and webTitle
                // from the link window, and content from the caption taken at send time.
                HttpManager.publishDynamic(context, 0,
                        new RequestCallback() {
                            @Override
                            public void onSuccess(int t, ResultItem result) {
                                DialogUtils.hideProgressDialog();
                                // A status of 1 shows a success toast and anything else shows the
                                // server's msg; in both cases the activity returns RESULT_OK and
                                // closes.
                                if (1 == result.getIntValue("status")) {
                                    ToastUtils.showShortToast(context, "上传成功");
                                } else {
                                    ToastUtils.showShortToast(context, result.getString("msg"));
                                }
                                setResult(RESULT_OK);
                                finish();
                            }

                            @Override
                            public void onError(int t, String error) {
                                DialogUtils.hideProgressDialog();
                                ToastUtils.showShortToast(context, error);
                            }
                        }, 1, coverName, content, videoName, musicName, webPath, webTitle, songName, "", "", "");
            }
            super.dispatchMessage(msg);
        }
    };

    @Override
    public int getLayoutId() {
        // context and videoPath are set here rather than in initView. The composed video always
        // goes to the same file under the video cache path, and onDestroy deletes it.
        context = this;
        videoPath = Constant.getVideoResultCachePath() + "resultVideo.mp4";
        return R.layout.activity_image_edit;
    }

    @Override
    public void initTitle() {
        titleTv.setText("添加内容");
        rightTv.setText("发送");
    }

    @Override
    public void initView() {
        imgPaths = getIntent().getStringArrayExtra("paths");
        coverPath = getIntent().getStringExtra("cover");
        musicPath = getIntent().getStringExtra("music");
        songName = getIntent().getStringExtra("songName");
        // Without the paths extra the method stops here, so there is no music and no banner, and
        // array stays null.
        if (imgPaths == null) return;
        if (!TextUtils.isEmpty(musicPath)) {
            audioPlayerUtils = new AudioPlayerUtils(this);
            audioPlayerUtils.startPlay(musicPath);
        }
        // Arrays.asList wraps imgPaths as a fixed-size list backed by the same array; the banner
        // and the frame copy both read it.
        array = Arrays.asList(imgPaths);
        initBanner();
        scrollView.setNestedScrollingEnabled(true);
        // The add-link entry is shown only when the isVip preference is true.
        webTv.setVisibility(SharedPreferencesManager.readBooleanFormPerFerences("isVip")? View.VISIBLE:View.GONE);
    }

    @Override
    public void onPause() {
        // Banner autoplay and music pause with the activity and resume in onResume;
        // audioPlayerUtils stays null when no music path was given.
        banners.stopImageTimerTask();
        if (audioPlayerUtils != null)
            audioPlayerUtils.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        banners.startImageTimerTask();
        if (audioPlayerUtils != null)
            audioPlayerUtils.continueTo();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        banners.clearImageTimerTask();
        if (audioPlayerUtils != null)
            audioPlayerUtils.stop();
        FileUtils.deleteDir(videoPath);
        super.onDestroy();

    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    @OnClick({R.id.id_eidt_img_title_webTv,R.id.id_toolbar_rightTv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_toolbar_rightTv:
                // The caption is read at send time. The counter is reset before the thread starts
                // so that counts from an earlier attempt cannot reach this attempt's target. The
                // send button is disabled until uploadFailed turns it back on.
                content = editText.getText().toString();
                if (audioPlayerUtils != null)
                    audioPlayerUtils.stop();
                DialogUtils.showProgressDialog(EditImageTitleActivity.this, "努力上传中...");
                completedUploads = 0;
                new VideoEditTask().start();
                rightTv.setFocusable(false);
                rightTv.setClickable(false);
                break;
            case R.id.id_eidt_img_title_webTv:
                // The link window is built on first use and reused; its callback stores url and
                // title in webPath and webTitle for the publish request.
                if (addUrlWindow == null)
                    addUrlWindow = new AddUrlWindow(EditImageTitleActivity.this);
                addUrlWindow.setOnAddUrlCallback(EditImageTitleActivity.this);
                addUrlWindow.showAtLocation(titleTv, Gravity.CENTER, 0, 0);
                break;

        }

    }

    private void initBanner() {
        banners.setVisibility(View.VISIBLE);
        //设置banner图显示区域的宽高
        ViewGroup.LayoutParams params = banners.getLayoutParams();
        params.width = DisplayMetricsUtils.getScreenWidth(this);
        // Integer division runs first: a 1080-pixel screen gives 1080 / 2 * 3 = 1620, and 1081
        // also gives 540 * 3 = 1620.
        params.height = params.width / 2 * 3;
        banners.setLayoutParams(params);
        //设置banner图是否自动滚动
        banners.setAutoPlay(true);
        //设置banner图是否垂直滚动
        banners.setVertical(false);
        //设置banner图交换时长
        banners.setDurtion(2000);
        //设置banner图滚动时长
        banners.setScrollDurtion(1000);
        //设置banner图切换效果
        banners.setHoriZontalTransitionEffect(TransitionEffect.Alpha);
        //设置banner图是否循环显示
        banners.setCanLoop(true);
        //为banner图设置适配器
        setBannerAdater();
    }

    private void setBannerAdater() {
        // Makes one ImageView per picture path, full screen width, with height width / 5 * 2 (1080
        // gives 432), center-cropped and filled from the local file.
        bannerAdapter = (banner, context, realPosition, data) -> {
            ImageView imageView = new ImageView(this);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.width = DisplayMetricsUtils.getScreenWidth(this);
            params.height = params.width / 5 * 2;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(params);
            ImageLoader.loadLocImage(this, data, imageView);
            return imageView;
        };

        banners.setAdapter(bannerAdapter, array);
    }

    @Override
    public void onSuccess(int type, String res) {
        try {
            JSONObject result = new JSONObject(res);
            // A status of 1 carries the upload token in data. Both upload threads start with it at
            // once, and the handler counts their completions in whatever order they arrive.
            if (1 == result.getInt("status")) {
                String token = result.getString("data");
                Log.i("EditVideoTitle", "token is " + token);
                new UploadCoverThread(token).start();
                new UploadImageThread(token).start();
            } else {
                uploadFailed(result.optString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            uploadFailed("上传失败");
        }
    }

    @Override
    public void onError(int t, String error) {
        uploadFailed(error);
    }

    /**
     * Ends the upload with the message: the progress dialog goes and the send button works again.
     */
    private void uploadFailed(String msg) {
        DialogUtils.hideProgressDialog();
        ToastUtils.showShortToast(context, msg);
        rightTv.setFocusable(true);
        rightTv.setClickable(true);
    }

    @Override
    public void onAddUrlCallback(String url, String title) {
        // Only stored here; the handler reads both when it publishes.
        webPath = url;
        webTitle = title;
    }




    private class VideoEditTask extends Thread {

        @Override
        public void run() {
            // Runs off the main thread, so the frame copying and the FFmpeg launch do not block
            // the UI.
            File dir = FileUtils.getCacheDirectory(context);
            FileUtils.checkFileExist(dir.getAbsolutePath());
            // Frames go into media/img/img_result under the cache directory; a successful FFmpeg
            // run deletes this folder again.
            imagesCache = dir.getAbsolutePath() + "/media/img/img_result";
            FileUtils.checkFileExist(imagesCache);
            DecimalFormat df = new DecimalFormat("0000");
            int length = array.size();
            int repeat = EVERYIMAGETIME;
            // count is 1-based and runs across all pictures, so with 2 pictures the first fills
            // image0001 to image0003 and the second image0004 to image0006. Past 9999 the "0000"
            // format simply grows to five digits.
            int count = 1;
            for (int i = 0; i < length; i++) {
                String path = array.get(i);
                for (int j = 0; j < repeat; j++) {
                    FileUtils.copyFile(path, imagesCache + "/image" + df.format(count) + ".jpg");
                    count++;
                }
            }
            // On failure the dialog hides with a toast. On success the frame folder is removed and
            // the token request is made on the main thread with this activity as its callback,
            // which leads to onSuccess or onError.
            FFmpegUtils.getInstance(context).execute(
                    FFmpegCommands.image2video(imagesCache + "/image%4d.jpg",
                            musicPath, videoPath, FPS, array.size() * EVERYIMAGETIME), new OnFFmpegExecuteCallback() {
                        @Override
                        public void onFFmpegExecuteFailure(String result) {
                            ToastUtils.showShortToast(context, "合成视频失败");
                            DialogUtils.hideProgressDialog();
                        }

                        @Override
                        public void onFFmpegExecuteSuccess(String result) {
                            FileUtils.deleteDir(imagesCache);
                            runOnUiThread(() -> HttpManager.uploadToken(context, 0, EditImageTitleActivity.this, 2));
                        }
                    });
            super.run();
        }
    }

    private class UploadImageThread extends Thread {
        private String token;

        public UploadImageThread(String token) {
            this.token = token;
        }

        @Override
        public void run() {

            // Uploads the one composed video once per picture, each under a millisecond-timestamp
            // key ending in .mp4. Each success sets videoName to its key and sends one counted
            // message, so videoName ends up holding the key of the last upload to finish.
            for (int i = 0; i < imgPaths.length; i++) {
                QiniuUtils.qiniuUploadFile(token, videoPath, System.currentTimeMillis() + ".mp4", null, (key, info, response) -> {
                    if (info.isOK()) {
                        videoName = key;
                        runOnUiThread(() -> {
                            handler.sendEmptyMessage(1);
                        });

                    } else {
                        runOnUiThread(() -> uploadFailed("上传失败"));
                    }
                });
            }
            super.run();
        }
    }

    private class UploadCoverThread extends Thread {
        private String token;

        public UploadCoverThread(String token) {
            this.token = token;
        }

        @Override
        public void run() {
            // The cover goes up once under a timestamp key ending in _cover.png. On success
            // coverName holds the key before the counted message is sent.
            QiniuUtils.qiniuUploadFile(token, coverPath, System.currentTimeMillis() + "_cover.png", null, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {

                    if (info.isOK()) {
                        coverName = key;
                        handler.post(() -> {
                            handler.sendEmptyMessage(1);
                        });

                    } else {
                        runOnUiThread(() -> uploadFailed("上传失败"));
                    }

                }
            });
            super.run();
        }
    }

}
