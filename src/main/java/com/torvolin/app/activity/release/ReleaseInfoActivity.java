/*
 * Lets a signed-in user publish either one local video (type 1) or a set of local images (type 2),
 * chosen by the launching Intent's "url" or "urls" extra. onCreate shows a cover, fills the image
 * map or saves a video frame as a JPG, wires the upload listener and the mention method, then asks
 * the presenter for both upload tokens, which arrive later in uploadTokenImg and uploadTokenVideo.
 * Publishing runs as a chain: doUpload sends the cover through QiniuUtils, then the video or the
 * image queue goes up, and only then does updateUserData build a PublishDynamicReq from the stored
 * keys, mentions and locations.
 */
package com.torvolin.app.activity.release;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.torvolin.app.R;
import com.torvolin.app.activity.users.method.User;
import com.torvolin.app.activity.release.myFriends.MyFriendsActivity;
import com.torvolin.app.activity.upload.OnUploadListener;
import com.torvolin.app.activity.upload.UploadUtil;
import com.torvolin.app.activity.users.method.Method;
import com.torvolin.app.activity.users.method.MethodContext;
import com.torvolin.app.activity.users.method.WeChat;
import com.torvolin.app.base.AppBaseActivity;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.entity.LoginInfo;
import com.torvolin.app.entity.request.PublishDynamicReq;
import com.torvolin.app.entity.request.UploadReq;
import com.torvolin.app.utils.FileUtils;
import com.torvolin.app.utils.QiniuUtils;
import com.torvolin.app.view.ConfirmAndListDialog;
import com.torvolin.app.view.FlowLayout;
import com.google.gson.Gson;
import com.kongzue.dialog.v3.WaitDialog;
import com.torradex.app.basic.androidboot.utils.PicassoImageHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReleaseInfoActivity extends AppBaseActivity<IReleaseInfoPresenter> implements IReleaseInfoView {

    private static final String TAG = "ReleaseInfoActivity";
    @BindView(R.id.id_eidt_video_title_titleEt)
    EditText editText;

    private static final int MYFRIENDS_REQUEST_CODE = 9;

    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Local path of the video from the "url" extra; uploadVideo sends it.
     */
    private String videoUrl;
    /**
     * Local image paths from the "urls" extra; the first one is shown and uploaded as the cover.
     */
    private ArrayList<String> urls;
    /**
     * Path returned by saveBitmap2JPG for the extracted video frame; doUpload sends it as the
     * cover in type 1.
     */
    private String coverFile;
    /**
     * Read when the activity object is constructed; its uid goes into every upload and publish
     * request.
     */
    private LoginInfo loginInfo = IAppState.Factory.build().getLoginInfo();
    /**
     * Filled asynchronously by uploadTokenVideo; doUpload and uploadVideo read it, so it is null
     * until the token reply has arrived.
     */
    private String qiniuTokenVideo;
    private String qiniuTokenImg;

    /**
     * 1 means video and 2 means images; it stays 1 when neither extra is present, and it is sent
     * as a string, e.g. "2".
     */
    private int type = 1;
    /**
     * Insertion-ordered map from generated upload name to local image path, so the JSON list built
     * in onAllSuccess follows the order of urls.
     */
    HashMap<String, String> images = new LinkedHashMap<>();
    UploadUtil uploadUtil;
    private String storePath;
    /**
     * Storage key of the uploaded cover, set by the first upload callback in doUpload.
     */
    private String uploadCover;
    /**
     * The video key in type 1, or a JSON array of image names in type 2; it becomes data_url.
     */
    private String uploadDataUrl;

    @BindView(R.id.fl_items)
    FlowLayout flItems;
    @BindView(R.id.video_player_tv_public)
    Button videoPlayerTvPublic;

    private ConfirmAndListDialog confirmAndListDialog;

    /**
     * Distinct location strings from the location dialog, in the order added, each also shown as
     * an item in flItems.
     */
    private List<String> locs = new ArrayList<>();


    @Override
    protected void initView() {
        setContentView(R.layout.activity_releaseinfo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_title.setText("发布作品");
        Intent intent = getIntent();
        urls = intent.getStringArrayListExtra("urls");

        if (urls != null && urls.size() > 0) {
            type = 2;
            PicassoImageHelper pic = new PicassoImageHelper(mContext);
            pic.displayImage(urls.get(0), imgCover);
            for (int i = 0; i < urls.size(); i++) {
                // The long millis and i are added before the concatenation, so with millis 1000
                // the names become "1000.jpg", "1001.jpg" and so on.
                images.put(System.currentTimeMillis() + i + ".jpg", urls.get(i));
            }
        } else if (!TextUtils.isEmpty(intent.getStringExtra("url"))) {
            type = 1;
            videoUrl = intent.getStringExtra("url");
            Bitmap bitmap = FileUtils.loadLocalVideoBitmap(mContext, videoUrl);
            imgCover.setImageBitmap(bitmap);
            // Folder for the extracted frame: the app's own DCIM files directory from API 10 on,
            // else a folder under the external storage root.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
                storePath = getExternalFilesDir(Environment.DIRECTORY_DCIM) + File.separator + "MyApp" + File.separator;
            } else {
                storePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "MyApp" + File.separator;
            }
            // The file name carries the current millis, so each visit writes a new cover file.
            coverFile = FileUtils.saveBitmap2JPG(storePath, bitmap, "cover_" + System.currentTimeMillis());
        }
        initUploadUtils();

        // Takes the only entry of methods, the WeChat mention style, before init binds it to the
        // text field; the field initializers have already built iterator, and a second next()
        // would throw.
        methodContext.setMethod(iterator.next());
        methodContext.init(editText);

        loadData();
    }

    /**
     * 初始化上传图片工具类
     */
    private void initUploadUtils() {
        // The listener drives the type 2 flow: only onAllSuccess goes on to publishing, while
        // onAllFailed and onThreadInterrupted close the wait dialog and show an error.
        uploadUtil = new UploadUtil();
        uploadUtil.setOnUploadListener(new OnUploadListener() {
            @Override
            public void onAllSuccess() {
                Log.e("uploadUtil", "onAllSuccess");
                WaitDialog.dismiss();
                List<String> uploads = new ArrayList<>();
                // Collects the generated names, not the local paths, e.g. ["1000.jpg","1001.jpg"],
                // which Gson turns into the data_url JSON array.
                for (String key : images.keySet()) {
                    uploads.add(key);
                }
                uploadDataUrl = new Gson().toJson(uploads);
                updateUserData();
            }

            @Override
            public void onAllFailed() {
                Log.e("uploadUtil", "onAllFailed");
                WaitDialog.dismiss();
                ToastUtils.showShort("上传过程中意外中断.");
            }

            @Override
            public void onThreadProgressChange(String path, int progress) {
                Log.e("uploadUtil", "onThreadProgressChange");
                Log.e("////////", path + "........" + progress);
            }

            @Override
            public void onThreadInterrupted(String path) {
                Log.e("uploadUtil", "onThreadInterrupted");
                WaitDialog.dismiss();
                ToastUtils.showShort("上传过程中意外中断.");
            }

            @Override
            public void onThreadFinish(String path, String result) {

            }

            @Override
            public void onThreadCancel(String path) {
                Log.e("uploadUtil", "onThreadCancel");
            }
        });
    }

    private void loadData() {
        // Both requests run independently and reply through uploadTokenImg and uploadTokenVideo;
        // "1" and "2" are passed to the presenter as they are.
        getPresenter().uploadTokenImg("1");
        getPresenter().uploadTokenVideo("2");
    }

    @Override
    protected IReleaseInfoPresenter initPresenter() {
        return new ReleaseInfoPresenter();
    }

    /**
     * Receives taps forwarded by ReleaseInfoActivity_ViewBinding; img_cover is routed here but has
     * no case, so tapping it does nothing.
     */
    @OnClick({R.id.img_back, R.id.video_player_tv_public, R.id.img_cover, R.id.tv_location, R.id.tv_focusF})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_focusF:
                openActivityForResult(new Intent(this, MyFriendsActivity.class), MYFRIENDS_REQUEST_CODE);
                break;
            case R.id.video_player_tv_public:
                // The trimmed title is stored before the confirm dialog so updateUserData
                // publishes exactly this text and matches mentions against it.
                uploadContent = editText.getText().toString().trim();
                if (TextUtils.isEmpty(uploadContent)) {
                    showMsg("输入标题内容.");
                } else {
                    new AlertDialog.Builder(mContext)
                            .setTitle("提示")
                            .setMessage("确认要上传作品吗?")
                            .setPositiveButton("确定上传", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    doUpload();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }

                break;
            case R.id.tv_location:
                // The location dialog is built once and reused on later taps; touching outside or
                // pressing back does not close it.
                if (confirmAndListDialog == null) {
                    confirmAndListDialog = new ConfirmAndListDialog(this);
                    confirmAndListDialog.setCanceledOnTouchOutside(false);
                    confirmAndListDialog.setCancelable(false);
                    confirmAndListDialog.setHideStr("请输入位置描述...");
                    confirmAndListDialog.setYesOnclickListener("确定", new ConfirmAndListDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            String address = confirmAndListDialog.getContent();
                            // An empty entry returns without dismissing, so the dialog stays open.
                            if (TextUtils.isEmpty(address)) {
                                return;
                            } else {
                                doSelectedAddress(address);
                                // Cleared before dismissing so the next open starts blank.
                                confirmAndListDialog.clearContent();
                                confirmAndListDialog.dismiss();
                            }
                        }
                    });
                    confirmAndListDialog.setNoOnclickListener("取消", new ConfirmAndListDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                        }
                    });
                }
                confirmAndListDialog.show();
                break;
        }
    }

    /**
     * 至朋友页面传回消息
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the friends screen adds mentions; ids and names come from
        // the static keys and values arrays, not from data.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MYFRIENDS_REQUEST_CODE:
                    initEtValues(keys, values);
                    break;
            }
        }
    }

    /**
     * 添加@信息
     * @param usIds
     * @param usNames
     */
    private void initEtValues(String[] usIds, String[] usNames) {
        // Each pass copies the current text, appends that user's mention span plus a space, and
        // sets it back; usNames must be at least as long as usIds.
        for (int i = 0; i < usIds.length; i++) {
            User user = new User(usIds[i],usNames[i]);
            SpannableStringBuilder span = new SpannableStringBuilder(editText.getText());
            span.append(methodContext.newSpannable(user)).append(" ");
            editText.setText(span);
        }
        // Puts the cursor at the end, after the last mention.
        editText.setSelection(editText.getText().toString().length());
    }

    private void doUpload() {
        // Video flow: the cover JPG goes up first with the video token, and only its success
        // starts uploadVideo; the wait dialog stays up across both uploads.
        if (type == 1) {
            UploadReq req = new UploadReq();
            req.setUid(loginInfo.getuId());
            req.setToken(qiniuTokenVideo);
            req.setImgUrl(coverFile);
            WaitDialog.show(this,"上传中，请稍后...");
            // The remote name is the current millis plus ".jpg"; the key from the callback is kept
            // as uploadCover.
            QiniuUtils.qiniuUploadFile(req.getToken(), req.getImgUrl(), System.currentTimeMillis() + ".jpg", null, (key, info, response) -> {
                if (info.isOK()) {
                    uploadCover = key;
                    uploadVideo();
                } else {
                    WaitDialog.dismiss();
                    showMsg("上传失败,请返回上页.重新进去本页面尝试.");
                }
            });
        } else if (type == 2) {
            UploadReq req = new UploadReq();
            req.setUid(loginInfo.getuId());
            req.setToken(qiniuTokenImg);
            req.setImgUrl(urls.get(0));
            WaitDialog.show(this,"上传中，请稍后...");
            QiniuUtils.qiniuUploadFile(req.getToken(), req.getImgUrl(), System.currentTimeMillis() + ".jpg", null, (key, info, response) -> {
                if (info.isOK()) {
                    uploadCover = key;
                    uploadPicInfo(images);
                } else {
                    WaitDialog.dismiss();
                    showMsg("上传失败,请返回上页.重新进去本页面尝试.");
                }
            });
        }
    }

    private void uploadVideo() {
        UploadReq req = new UploadReq();
        req.setUid(loginInfo.getuId());
        req.setToken(qiniuTokenVideo);
        req.setImgUrl(videoUrl);
        // Closes the wait dialog shown in doUpload whatever the outcome; on success the returned
        // key becomes data_url and publishing starts.
        QiniuUtils.qiniuUploadFile(req.getToken(), req.getImgUrl(), System.currentTimeMillis() + ".mp4", null, (key, info, response) -> {
            WaitDialog.dismiss();
            if (info.isOK()) {
                uploadDataUrl = key;
                updateUserData();
            } else {
                Log.e("///v2", info.error);
                showMsg("上传失败,请返回上页.重新进去本页面尝试.");
            }
        });
    }

    private void uploadPicInfo(HashMap<String,String> images) {
        // The listener set in initUploadUtils reports how the queued uploads end.
        uploadUtil.addQueue(images);
    }

    private void doSelectedAddress(String address) {
        // Adds the address only if no equal string is already in locs; both branches inflate the
        // same item layout with white text and a white border and add it to flItems.
        if(locs!=null&&locs.size()>0){
            boolean isContain = false;
            for (String loc : locs) {
                if(loc.equals(address)){
                    isContain = true;
                    break;
                }
            }
            if(!isContain){
                locs.add(address);
                View boxEmptyAddresses = getLayoutInflater().inflate(R.layout.item_add_location2, null);
                TextView tvName = boxEmptyAddresses.findViewById(R.id.name);
                tvName.setText(address);
                tvName.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                tvName.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_border_white));
                flItems.addView(boxEmptyAddresses);
            }
        }else{
            locs.add(address);
            View boxEmptyAddresses = getLayoutInflater().inflate(R.layout.item_add_location2, null);
            TextView tvName = boxEmptyAddresses.findViewById(R.id.name);
            tvName.setText(address);
            tvName.setTextColor(ContextCompat.getColor(mContext,R.color.white));
            tvName.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_border_white));
            flItems.addView(boxEmptyAddresses);
        }
    }

    @Override
    public void uploadTokenImg(String token) {
        // An empty token is ignored and the previous value stays; a non-empty one is kept here and
        // in IAppState.
        if (!TextUtils.isEmpty(token)) {
            qiniuTokenImg = token;
            IAppState.Factory.build().setQiniuTokenImg(token);
        }
    }

    @Override
    public void uploadTokenVideo(String token) {
        if (!TextUtils.isEmpty(token)) {
            qiniuTokenVideo = token;
            IAppState.Factory.build().setQiniuTokenVideo(token);
        }
    }

    @Override
    public void publishDynamic(String msg) {
        // Shows a fixed success message rather than msg, flags an update, then closes the screen.
        showMsg("好厉害,发布成啦!");
        setUpdate(true);
        closed();
    }




    /**
     * Read by updateUserData: each key whose value appears in the title is sent in at_uid.
     */
    public static Map<String, String> userMap = new HashMap<>();
    /**
     * Parallel id and name arrays read by onActivityResult to add mentions; null until assigned.
     */
    public static String[] keys = null;
    public static String[] values = null;
    private String uploadContent;  // 文本内容
    /**
     * Holds only WeChat.INSTANCE, which onCreate takes through iterator.
     */
    private ArrayList<Method> methods = new ArrayList<Method>() {
        {
            add(WeChat.INSTANCE);
        }
    };
    private Iterator<Method> iterator = methods.iterator();
    private MethodContext methodContext = new MethodContext();

    /**
     * 发布,发布前做图片地址合并到data_url字段
     */
    private void updateUserData() {
        // Example: userMap {"12":"Ann","34":"Bob"} with title "hi @Ann" gives sb "12,", trimmed to
        // at_uid "12"; with locs ["Park","Mall"] the address becomes "Park,Mall".
        StringBuilder sb = new StringBuilder();
        String at_uid = "";
        if (userMap != null && userMap.size() > 0) {
            for (String key : userMap.keySet()) {
                if (uploadContent.contains(userMap.get(key))) {
                    sb.append(key).append(",");
                }
            }
            at_uid = sb.toString();
        }
        if (!TextUtils.isEmpty(at_uid)) {
            // The reset keeps the ids out of the address list; when at_uid is empty the builder is
            // already empty.
            sb = new StringBuilder();
            at_uid = at_uid.substring(0, at_uid.length() - 1);
        }

        String address = "";
        if (locs != null && locs.size() > 0) {
            for (String loc : locs) {
                sb.append(loc).append(",");
            }
            address = sb.substring(0, sb.length() - 1);
        }

        // Fields this screen does not collect are sent as empty strings.
        PublishDynamicReq req = new PublishDynamicReq();
        req.setType(type + "");
        req.setUid(loginInfo.getuId());
        req.setAt_uid(at_uid);
        req.setCover(uploadCover);
        req.setContent(uploadContent);
        req.setLink("");
        req.setData_url(uploadDataUrl);
        req.setMusic("");
        req.setTitle("");
        req.setMusic_name("");
        req.setAddress(address);
        req.setLnglat("");
        // The presenter answers through publishDynamic(String), which closes the activity.
        getPresenter().publishDynamic(req);
    }

}
