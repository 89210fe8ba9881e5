/*
 * Lets the logged-in user edit their profile: nickname, signature, location, sex, age, avatar and
 * background picture. onCreate builds a birth-date picker, then asks the presenter for the profile
 * and an upload token, whose answers come back through loadUserInfo(MyCenterRlt) and uploadToken.
 * Text and choice edits only change fields of this activity until Save sends them all in one
 * myEdit request. A picked picture is shown at once, uploaded to Qiniu with the stored token, and
 * its returned key is sent alone in its own myEdit request. The pictureReload flag ties each
 * picture edit to the reload that follows it.
 */
package com.torvolin.app.activity.edituserinfo;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.torvolin.app.R;
import com.torvolin.app.activity.albumbg.AlbumBGActivity;
import com.torvolin.app.activity.main.MainActivity;
import com.torvolin.app.base.AppBaseActivity;
import com.torvolin.app.common.AppUtils;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.entity.LoginInfo;
import com.torvolin.app.entity.request.UploadReq;
import com.torvolin.app.entity.request.UserInfoEditReq;
import com.torvolin.app.entity.result.MyCenterRlt;
import com.torvolin.app.utils.GifSizeFilter;
import com.torvolin.app.utils.QiniuUtils;
import com.torvolin.app.utils.TimeUtils;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.kongzue.dialog.v3.CustomDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torradex.app.basic.androidboot.utils.PicassoImageHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as the presenter's view: the presenter answers through loadUserInfo, uploadToken and
 * myEdit, and EasyPermissions reports back through the two permission callbacks.
 */
public class EditUserInfoActivity extends AppBaseActivity<IEditUserInfoPresenter> implements IEditUserInfoView, EasyPermissions.PermissionCallbacks {

    private final static String TAG = "EditUserInfoActivity";

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.id_edit_userinfo_save)
    Button id_edit_userinfo_save;
    @BindView(R.id.id_edit_userinfo_num)
    TextView id_edit_userinfo_num;
    @BindView(R.id.id_edit_userinfo_sex)
    TextView id_edit_userinfo_sex;
    @BindView(R.id.id_edit_userinfo_sign)
    TextView id_edit_userinfo_sign;
    @BindView(R.id.id_edit_userinfo_loc)
    TextView id_edit_userinfo_loc;
    @BindView(R.id.id_edit_userinfo_nick)
    TextView id_edit_userinfo_nick;
    @BindView(R.id.iv_userinfo_header)
    RoundedImageView iv_userinfo_header;
    @BindView(R.id.ll_sex)
    LinearLayout ll_sex;
    @BindView(R.id.ll_tips_main)
    LinearLayout ll_tips_main;
    @BindView(R.id.ivBg)
    ImageView ivBg;
    /**
     * 1 means male and 2 female, matching the labels set in loadUserInfo and by the tv_man and
     * tv_woman clicks; any server value other than 2 is read as 1.
     */
    private int sex = 1;
    /**
     * Whole years, taken from the server or from a birth date picked in pvTime, and sent as text
     * on Save.
     */
    private int age = 0;
    /**
     * nick, sign and loc hold the values Save sends; they change on a full server reload or on a
     * result from EditInfoActivity.
     */
    private String nick = "";
    private String sign = "";
    private String loc = "";
    private TimePickerView pvTime;
    /**
     * Stays null until uploadToken receives a non-empty token; without it a picked picture is
     * shown but not uploaded.
     */
    private String qiniuToken;
    /**
     * Local file path of the last picked avatar, passed to uploadImg; backgroundUrl plays the same
     * role for the background.
     */
    private String headerUrl = "";
    private String backgroundUrl = "";
    /**
     * Set before the reload that follows a picture change, so that reload shows the pictures and
     * leaves the unsaved text, sex and age edits as they are.
     */
    private boolean pictureReload = false;

    @Override
    protected void initView() {
        // The @BindView fields above refer to ids in this layout.
        setContentView(R.layout.activity_edit_userinfo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The permission tip panel is shown only while the storage request started from an avatar
        // click is pending.
        ll_tips_main.setVisibility(View.GONE);

        initTimePicker();

        // loginInfo is already set here, because field initializers run when the activity object
        // is constructed, before onCreate.
        loadUserInfo();
    }

    private void initTimePicker() {

        // The picker opens on today's date and allows January 1900 through December 2099; Calendar
        // months count from zero, so 0 is January and 11 is December.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 11, 31);

        // Only the year, month and day wheels are shown. A picked date is turned into text by
        // getTimes, parsed back by TimeUtils.initDate and handed to TimeUtils.getAge.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                String times = getTimes(date);

                age = TimeUtils.getAge(TimeUtils.initDate(times));

                // A zero or negative age is displayed as 0.
                id_edit_userinfo_num.setText(age > 0 ? age + "" : "0");

                // The picked age is not sent until Save.
                showSaveButton();
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setLabel(" 年", " 月", " 日", "  ", "  ", "  ").isCenterLabel(false).setDividerColor(Color.DKGRAY).setDividerType(WheelView.DividerType.WRAP).setDate(selectedDate).setRangDate(startDate, endDate).setCancelColor(ContextCompat.getColor(mContext, R.color.theme)).setSubmitColor(ContextCompat.getColor(mContext, R.color.theme)).setTextColorCenter(ContextCompat.getColor(mContext, R.color.black)).setTextColorOut(ContextCompat.getColor(mContext, R.color.bTwo)).setDecorView(null).build();
    }

    private String getTimes(Date date) {//可根据需要自行截取数据显示

        // The pattern gives a four-digit year, two-digit month and two-digit day joined by
        // hyphens, which is the text TimeUtils.initDate receives; the default locale is used.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void loadUserInfo() {
        // The profile answer arrives in loadUserInfo(MyCenterRlt) and the token answer in
        // uploadToken; both use the uid read into loginInfo.
        getPresenter().loadUserInfo(loginInfo.getuId());

        getPresenter().uploadToken("1");
    }

    /**
     * Read once when the activity is constructed, so every request here uses the uid of the user
     * logged in at that moment.
     */
    private LoginInfo loginInfo = IAppState.Factory.build().getLoginInfo();

    @Override
    protected IEditUserInfoPresenter initPresenter() {
        return new EditUserInfoPresenter();
    }

    @Override
    public void loadUserInfo(MyCenterRlt rlt) {

        // A null result changes nothing on screen.
        if (null != rlt) {

            // Each non-null result replaces the profile kept in the shared app state.
            IAppState.Factory.build().setMyCenterRlt(rlt);

            if (!TextUtils.isEmpty(rlt.getHeadpic())) {
                new PicassoImageHelper(mContext).displayImage(rlt.getHeadpic(), iv_userinfo_header);
            } else {
                // With no remote avatar, the txRandom preference picks one of four bundled images,
                // "0" giving tx01 up to "3" giving tx04; a missing or other value leaves the
                // current image as it is.
                if (getPreferenceString("txRandom") != null) {
                    String random = getPreferenceString("txRandom");

                    switch (random) {
                        case "0":
                            iv_userinfo_header.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.tx01));
                            break;
                        case "1":
                            iv_userinfo_header.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.tx02));
                            break;
                        case "2":
                            iv_userinfo_header.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.tx03));
                            break;
                        case "3":
                            iv_userinfo_header.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.tx04));
                            break;
                    }
                }
            }

            // An empty background leaves the current background image unchanged.
            if (!TextUtils.isEmpty(rlt.getBackground())) {
                new PicassoImageHelper(mContext).displayImage(rlt.getBackground(), ivBg);
            }

            // After a picture change only the images are refreshed; clearing the flag here makes
            // the next reload a full one again.
            if (pictureReload) {
                pictureReload = false;
                return;
            }

            // From here on, server values overwrite the fields and labels, so a full reload drops
            // any unsaved edits.
            if (2 == rlt.getSex()) {
                sex = 2;
                id_edit_userinfo_sex.setText("女");
            } else {
                sex = 1;
                id_edit_userinfo_sex.setText("男");
            }

            age = rlt.getAge();
            nick = rlt.getNickname();
            sign = rlt.getAutograph();
            loc = rlt.getAddress();

            id_edit_userinfo_num.setText(age + "");
            id_edit_userinfo_nick.setText(nick);
            id_edit_userinfo_sign.setText(sign);
            id_edit_userinfo_loc.setText(loc);
        }
    }

    @Override
    public void uploadToken(String qiniuToken) {

        // An empty or null token keeps the earlier one.
        if (!TextUtils.isEmpty(qiniuToken)) {
            this.qiniuToken = qiniuToken;
        }
    }

    @Override
    public void myEdit(String result) {

        // After every successful edit the profile is reloaded, so the screen and the stored app
        // state follow the server's values; after a picture edit the unsaved text, sex and age
        // edits stay on the screen.
        loadUserInfo();
    }

    /**
     * Request codes for the activities started from here. onActivityResult switches on them, so
     * every value, REQUEST_CODE_CHOOSE included, must stay distinct or the switch will not
     * compile.
     */
    private static final int FLAG_BG = 16;//背景
    private static final int FLAG_HEAD = 17;//头像
    private static final int FLAG_NICKCODE = 18;//昵称
    private static final int FLAG_SIGNCODE = 19;//签名
    private static final int FLAG_LOCATION = 20;//位置
    private static final int FLAG_SETTING_BG = 21;//背景

    /**
     * Set by showPermissions and dismissed in onPermissionsGranted once storage access is
     * confirmed.
     */
    CustomDialog customDialog;
    private static final int REQUEST_CODE_CHOOSE = 23;

    @OnClick({R.id.img_back,
            R.id.tv_userinfo_header,
            R.id.iv_userinfo_header,
            R.id.tv_fengmian,
            R.id.id_edit_userinfo_nick,
            R.id.id_edit_userinfo_sign,
            R.id.id_edit_userinfo_sex,
            R.id.id_edit_userinfo_num,
            R.id.id_edit_userinfo_loc,
            R.id.id_edit_userinfo_save,
            R.id.tv_man,
            R.id.tv_woman,
            R.id.tv_quxiao})
    public void onViewClick(View view) {

        switch (view.getId()) {

            case R.id.img_back://返回

                finish();

                break;
            case R.id.tv_userinfo_header://编辑头像
            case R.id.iv_userinfo_header://编辑头像

                RxPermissions rxPermissions = new RxPermissions(this);

                // If access is already granted, the picker opens directly. Otherwise the tip panel
                // stays visible while the system prompt is up and is hidden again whatever the
                // outcome.
                if (rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                    startAction();
                } else {

                    ll_tips_main.setVisibility(View.VISIBLE);

                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {

                        if (granted) {

                            ll_tips_main.setVisibility(View.GONE);

                            startAction();
                        } else {

                            ll_tips_main.setVisibility(View.GONE);

                            // A denial only shows a toast; the next avatar tap goes through the
                            // same check.
                            AppUtils.centerLongToast("编辑头像需要相册权限，请授权。");
                        }

                    }, Throwable::printStackTrace);
                }

                break;
            case R.id.tv_fengmian://封面设置

                // Its OK result arrives as FLAG_SETTING_BG and triggers a pictures-only reload.
                startActivityForResult(new Intent(mContext, AlbumBGActivity.class), FLAG_SETTING_BG);

                break;
            case R.id.id_edit_userinfo_nick://编辑昵称

                // EditInfoActivity receives the current value, a length limit (30 here, 50 for
                // signature and location), a title and a hint, and returns the new text in the
                // extra "data".
                openActivityForResult(new Intent(this, EditInfoActivity.class).setAction("nick").putExtra("title", "修改昵称").putExtra("maxNum", 30).putExtra("content", nick).putExtra("desc", "每15天只能修改一次昵称"), FLAG_NICKCODE);

                break;
            case R.id.id_edit_userinfo_sign://编辑签名

                openActivityForResult(new Intent(this, EditInfoActivity.class).setAction("desc").putExtra("title", "修改个性签名").putExtra("maxNum", 50).putExtra("content", sign).putExtra("desc", "请不要在签名中泄露过多个人信息"), FLAG_SIGNCODE);

                break;
            case R.id.id_edit_userinfo_sex://选择性别

                // The panel is closed again by tv_man, tv_woman or tv_quxiao.
                ll_sex.setVisibility(View.VISIBLE);

                break;
            case R.id.id_edit_userinfo_num://选择年龄

                if (pvTime != null) {
                    pvTime.show();
                }

                break;
            case R.id.id_edit_userinfo_loc://编辑位置

                openActivityForResult(new Intent(this, EditInfoActivity.class).setAction("desc").putExtra("title", "修改位置信息").putExtra("maxNum", 50).putExtra("content", loc).putExtra("desc", "请不要在位置信息中添加敏感信息"), FLAG_LOCATION);

                break;
            case R.id.id_edit_userinfo_save://保存

                // Sends the field values, not the label texts; for example, after 女 is chosen the
                // request carries sex "2". A successful reply reaches myEdit, which reloads the
                // profile from the server.
                UserInfoEditReq req = new UserInfoEditReq();
                req.setId(loginInfo.getuId());
                req.setNickname(nick);
                req.setAddress(loc);
                req.setAutograph(sign);
                req.setSex(sex + "");
                req.setAge(age + "");

                getPresenter().myEdit(req);

                break;
            case R.id.tv_man://选择男性

                sex = 1;

                id_edit_userinfo_sex.setText("男");

                ll_sex.setVisibility(View.INVISIBLE);

                showSaveButton();

                break;
            case R.id.tv_woman://选择女

                sex = 2;

                id_edit_userinfo_sex.setText("女");

                ll_sex.setVisibility(View.INVISIBLE);

                showSaveButton();

                break;
            case R.id.tv_quxiao:

                // Cancel hides the panel without touching sex or the Save button.
                ll_sex.setVisibility(View.INVISIBLE);

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Canceled results are ignored; every OK result shows Save, even the picture results that
        // upload on their own.
        if (RESULT_OK == resultCode) {

            showSaveButton();//显示保存按钮

            switch (requestCode) {
                case REQUEST_CODE_CHOOSE://头像回调

                    // startAction limits the choice to one image, so only the first path is used.
                    List<String> pathList = Matisse.obtainPathResult(data);

                    if (null != pathList && pathList.size() > 0) {
                        headerUrl = pathList.get(0);

                        if (!TextUtils.isEmpty(headerUrl)) {
                            new PicassoImageHelper(mContext).displayImage(headerUrl, iv_userinfo_header);

                            // Without a token the picture stays on screen locally but is never
                            // uploaded.
                            if (!TextUtils.isEmpty(qiniuToken)) {
                                //呼叫上传方法
                                uploadImg(headerUrl, "");
                            } else {

                                showMsg("获取上传图片权限失败,请返回上页.重新进去本页面尝试.");
                            }
                        }
                    }

                    break;
                case FLAG_BG://背景回调

                    // Follows the same flow as the Matisse result, using the final path of the
                    // first Phoenix entity and uploading it as the background.
                    List<MediaEntity> list = Phoenix.result(data);

                    if (null != list && list.size() > 0) {
                        backgroundUrl = list.get(0).getFinalPath();

                        if (!TextUtils.isEmpty(backgroundUrl)) {
                            new PicassoImageHelper(mContext).displayImage(backgroundUrl, ivBg);

                            if (!TextUtils.isEmpty(qiniuToken)) {

                                //呼叫上传方法
                                uploadImg("", backgroundUrl);
                            } else {

                                showMsg("获取上传图片权限失败,请返回上页.重新进去本页面尝试.");
                            }
                        }
                    }

                    break;
                case FLAG_NICKCODE://编辑昵称

                    // nick takes the extra as returned, even when it is empty or null, but its
                    // label changes only for non-empty text; sign updates its label for any
                    // non-null text, so an empty signature clears it; loc follows the nick rule.
                    nick = data.getStringExtra("data");

                    if (!TextUtils.isEmpty(nick)) {
                        id_edit_userinfo_nick.setText(nick);
                    }

                    break;
                case FLAG_SIGNCODE://编辑签名

                    sign = data.getStringExtra("data");

                    if (null != sign) {
                        id_edit_userinfo_sign.setText(sign);
                    }

                    break;
                case FLAG_LOCATION://编辑位置

                    loc = data.getStringExtra("data");

                    if (!TextUtils.isEmpty(loc)) {
                        id_edit_userinfo_loc.setText(loc);
                    }

                    break;
                case FLAG_HEAD://头像

                    // Same as the background case, but for the avatar.
                    List<MediaEntity> mListHead = Phoenix.result(data);

                    if (null != mListHead && mListHead.size() > 0) {
                        headerUrl = mListHead.get(0).getFinalPath();

                        if (!TextUtils.isEmpty(headerUrl)) {
                            new PicassoImageHelper(mContext).displayImage(headerUrl, iv_userinfo_header);

                            if (!TextUtils.isEmpty(qiniuToken)) {

                                //呼叫上传方法
                                uploadImg(headerUrl, "");
                            } else {

                                showMsg("获取上传图片权限失败,请返回上页.重新进去本页面尝试.");
                            }
                        }
                    }

                    break;
                case FLAG_SETTING_BG://背景设置

                    // The flag is set first so that this reload refreshes only the pictures and
                    // keeps unsaved text, sex and age edits.
                    pictureReload = true;
                    loadUserInfo();//重新拉取数据

                    break;
            }
        }
    }

    /**
     * 上传图片到七牛
     *
     * @param headerUrl 头像地址
     * @param bgUrl     背景地址
     */
    private void uploadImg(String headerUrl, String bgUrl) {

        // Every field except id is empty; only the uploaded picture's key is filled in below.
        UserInfoEditReq editReq = new UserInfoEditReq();
        editReq.setId(loginInfo.getuId());
        editReq.setNickname("");
        editReq.setHeadpic("");
        editReq.setBackground("");
        editReq.setAddress("");
        editReq.setAutograph("");
        editReq.setSex("");
        editReq.setAge("");

        // A non-empty headerUrl takes precedence; otherwise bgUrl is uploaded, so callers pass the
        // path in one argument and "" in the other.
        if (!TextUtils.isEmpty(headerUrl)) {

            UploadReq req = new UploadReq();

            req.setUid(loginInfo.getuId());
            req.setToken(qiniuToken);
            req.setImgUrl(headerUrl);

            showLoadingView(true, "");

            // The stored object is named with the current time in milliseconds plus ".png"; the
            // callback's key goes into headpic.
            QiniuUtils.qiniuUploadFile(req.getToken(), req.getImgUrl(), System.currentTimeMillis() + ".png", null, (key, info, response) -> {

                showLoadingView(false, "");

                if (info.isOK()) {

                    editReq.setHeadpic(key);
                    // The flag must be set before myEdit, because the success reply triggers the
                    // reload that reads it.
                    pictureReload = true;
                    getPresenter().myEdit(editReq);
                } else {

                    // On failure no edit request is sent, and the displayed picture remains only
                    // local.
                    showMsg("上传失败,请返回上页.重新进去本页面尝试.");
                }
            });
        } else {

            UploadReq req = new UploadReq();

            req.setUid(loginInfo.getuId());
            req.setToken(qiniuToken);
            req.setImgUrl(bgUrl);

            showLoadingView(true, "");

            // Same as the avatar branch, except that the key fills background.
            QiniuUtils.qiniuUploadFile(req.getToken(), req.getImgUrl(), System.currentTimeMillis() + ".png", null, (key, info, response) -> {

                showLoadingView(false, "");

                if (info.isOK()) {

                    editReq.setBackground(key);
                    pictureReload = true;
                    getPresenter().myEdit(editReq);
                } else {

                    showMsg("上传失败,请返回上页.重新进去本页面尝试.");
                }
            });
        }
    }

    private void showSaveButton() {
        // Nothing in this activity hides the button again.
        id_edit_userinfo_save.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

        // PERMISSIONCODE_STORAGE is the request code passed to EasyPermissions in showPermissions.
        if (requestCode == MainActivity.PERMISSIONCODE_STORAGE && EasyPermissions.hasPermissions(this, MainActivity.perms_storage)) {

            // The picker opens only after every storage permission is confirmed, and then the
            // dialog, if one was shown, is closed.
            startAction();

            if (null != customDialog) {

                customDialog.doDismiss();
            }
        }
    }

    /**
     * A denial does nothing here; a shown dialog stays open.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    /**
     * The OK button requests storage access with PERMISSIONCODE_STORAGE, which onPermissionsGranted
     * checks. The two close buttons only dismiss the dialog.
     */
    private void showPermissions() {
        // Kept in customDialog so that onPermissionsGranted can close it after the grant.
        customDialog = CustomDialog.build(this, R.layout.dialog_quanxian2, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {

                //确定授权
                v.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //授权
                        EasyPermissions.requestPermissions(EditUserInfoActivity.this, "当前操作，需要相册权限,请授权.", MainActivity.PERMISSIONCODE_STORAGE, MainActivity.perms_storage);
                    }
                });

                v.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //消失
                        dialog.doDismiss();
                    }
                });

                v.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //消失
                        dialog.doDismiss();
                    }
                });
            }
        });

        customDialog.show();
    }

    private void startAction() {
        // Opens Matisse for a single still image, with a camera option whose file goes through the
        // FileProvider authority packageName + ".fileProvider". The chosen path returns to
        // onActivityResult under REQUEST_CODE_CHOOSE, and the two listeners only log.
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .theme(R.style.Matisse_Dracula)
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, getPackageName() + ".fileProvider"))
                .maxSelectable(1)
                .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .setOnSelectedListener((uriList, pathList) -> {
                    Log.e("onSelected", "onSelected: pathList=" + pathList);
                })
                .showSingleMediaType(true)
                .originalEnable(true)
                .maxOriginalSize(8)
                .autoHideToolbarOnSingleTap(true)
                .setOnCheckedListener(isChecked -> {
                    Log.e("isChecked", "onCheck: isChecked=" + isChecked);
                })
                .forResult(REQUEST_CODE_CHOOSE);
    }
}
