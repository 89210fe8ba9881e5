/*
 * Lets the user edit their profile. showSet fills the labels from stored preferences, and each
 * change of nickname, signature, region, sex or age is sent at once through saveUserInfo. Text
 * edits come back through onActivityResult, the region through onSelected and the birth date
 * through the picker callback. Image changes take three steps: a token request whose string
 * response reaches onSuccess(int, String), an UploadImgThread that uploads each picked file, and
 * the handler, which calls saveUserInfo once the uploads it counts have succeeded. The save
 * response lands in onSuccess(int, ResultItem), which shows its message and, on status 1, stores
 * the region and notifies listeners.
 */
package com.torvolin.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.callback.RequestStringCallback;
import com.torvolin.app.manager.ActivityManager;
import com.torvolin.app.manager.CallbackManager;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.manager.SharedPreferencesManager;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.DialogUtils;
import com.torvolin.app.utils.ImageLoader;
import com.torvolin.app.utils.QiniuUtils;
import com.torvolin.app.utils.TimeUtils;
import com.torvolin.app.widget.citypicker.CityPickerView;
import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.core.model.MimeType;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.city_20170724.bean.CityBean;
import com.lljjcoder.city_20170724.bean.DistrictBean;
import com.lljjcoder.city_20170724.bean.ProvinceBean;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EditUserInfoActivity extends BaseActivity implements CityPickerView.OnCityItemClickListener, RequestCallback, RequestStringCallback {

    @ViewInject(R.id.id_toolbar)
    Toolbar toolbar;

    @ViewInject(R.id.title)
    TextView titleTv;
    @ViewInject(R.id.id_edit_userinfo_header)
    ImageView headerIv;
    @ViewInject(R.id.id_edit_userinfo_background)
    ImageView backgroundIv;
    @ViewInject(R.id.id_edit_userinfo_nick)
    TextView nickTv;
    @ViewInject(R.id.id_edit_userinfo_loc)
    TextView locTv;
    @ViewInject(R.id.id_edit_userinfo_sign)
    TextView signTv;
    @ViewInject(R.id.id_edit_userinfo_num)
    TextView numTv;
    @ViewInject(R.id.id_edit_userinfo_sex)
    TextView mUserinfoSex;
    @ViewInject(R.id.tv_man)
    TextView mMan;
    @ViewInject(R.id.tv_woman)
    TextView mWoman;
    @ViewInject(R.id.tv_quxiao)
    TextView mQuxiao;
    @ViewInject(R.id.ll_sex)
    LinearLayout mLLSex;


    /**
     * Request codes for the nickname and signature editors. onActivityResult matches on these and
     * on the literals 30065 and 40065, which the header and background image pickers use.
     */
    private static final int NICKCODE = 0x112;
    private static final int SIGNCODE = 0x115;
    private CityPickerView cityPicker;
    /**
     * These are the values saveUserInfo sends. They start empty and showSet fills only the labels,
     * so each one holds a value only after it is changed on this screen. headerUrl and
     * backgroundUrl hold local file paths of picked images, not server keys.
     */
    private String nick = "";
    private String sign = "";
    private String loc = "";
    private String headerUrl = "";
    private String backgroundUrl = "";
    /**
     * Starts at -1 until showSet reads the stored value; 1 and 2 are the only values the two sex
     * buttons write.
     */
    private int sex = -1;//1男2女

    @Override
    public void initTitle() {
        titleTv.setText("资料编辑");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_userinfo;
    }


    @Override
    public void initView() {
        // Registers the activity with ActivityManager; onDestroy removes it, so the two calls must
        // stay paired.
        ActivityManager.addActivity(this);
        showSet();
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditUserInfoActivity.this.finish();
            }
        });

        // Builds the date picker once, so the age row can show it later. That click does nothing
        // while pvTime is null.
        initTimePicker();


    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    @OnClick({R.id.id_edit_userinfo_header, R.id.id_edit_userinfo_background, R.id.id_edit_userinfo_nickLayout, R.id.id_edit_userinfo_locLayout,
            R.id.id_edit_userinfo_signLayout, R.id.id_edit_userinfo_numLayout, R.id.id_edit_userinfo_save, R.id.id_edit_userinfo_sex, R.id.tv_man, R.id.tv_woman, R.id.tv_quxiao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_edit_userinfo_header:
                // Header picker: one image, with the result returned to onActivityResult under
                // 30065, where the upload starts straight away.
                Phoenix.with()
                        .theme(PhoenixOption.THEME_DEFAULT)// 主题
                        .fileType(MimeType.ofImage())//显示的文件类型图片、视频、图片和视频
                        .maxPickNumber(1)// 最大选择数量
                        .minPickNumber(1)// 最小选择数量
                        .spanCount(3)// 每行显示个数
                        .enablePreview(true)// 是否开启预览
                        .enableCamera(true)// 是否开启相机
                        .enableCompress(true)// 是否开启压缩
                        .compressPictureFilterSize(512) //多少kb以下不压缩
                        .enableAnimation(true)//选择界面图片点击效果
                        .enableClickSound(false)//拍照或选完成后是否有声音
                        .start(this, 1, 30065);
                break;
            case R.id.id_edit_userinfo_background:
                // Background picker: same setup with a larger no-compress threshold and result
                // code 40065. Unlike the header, a picked background starts no upload until Save
                // is tapped.
                Phoenix.with()
                        .theme(PhoenixOption.THEME_DEFAULT)// 主题
                        .fileType(MimeType.ofImage())             //显示的文件类型图片、视频、图片和视频
                        .maxPickNumber(1)  // 最大选择数量
                        .minPickNumber(1)  // 最小选择数量
                        .spanCount(3)     // 每行显示个数
                        .enablePreview(true)   // 是否开启预览
                        .enableCamera(true)   // 是否开启相机
                        .enableCompress(true)  // 是否开启压缩
                        .compressPictureFilterSize(3072)//多少kb以下不压缩
                        .enableAnimation(true)//选择界面图片点击效果
                        .enableClickSound(false)//选择或拍照是是否开启声音
                        .start(this, 1, 40065);
                break;
            case R.id.id_edit_userinfo_nickLayout:
                openActivityForResult(new Intent(this, EditNickActivity.class).setAction("nick").putExtra("title", "修改昵称").putExtra("maxNum", 20).putExtra("desc", "每15天只能修改一次昵称"), NICKCODE);
                break;
            case R.id.id_edit_userinfo_locLayout:
                // The city picker is built on first use and reused afterwards, so its preset
                // province, city and district apply only to the first opening. A confirmed choice
                // reaches onSelected through the listener set below.
                if (cityPicker == null) {
                    cityPicker = new CityPickerView.Builder(this)
                            .textSize(17)
                            .title("地址选择")
                            .backgroundPop(0xa0000000)
                            .titleBackgroundColor("#ff5500")
                            .titleTextColor("#ffffff")
                            .backgroundPop(0xa0000000)
                            .confirTextColor("#ffffff")
                            .cancelTextColor("#ffffff")
                            .province("北京市")
                            .city("北京市")
                            .district("东城区")
                            .textColor(Color.parseColor("#000000"))
                            .provinceCyclic(true)
                            .cityCyclic(false)
                            .districtCyclic(false)
                            .visibleItemsCount(7)
                            .itemPadding(10)
                            .onlyShowProvinceAndCity(false)
                            .build();
                }
                cityPicker.show();
                //监听选择点击事件及返回结果
                cityPicker.setOnCityItemClickListener(this);
                break;
            case R.id.id_edit_userinfo_signLayout:
                openActivityForResult(new Intent(this, EditInfoActivity.class).setAction("desc").putExtra("title", "修改个性签名").putExtra("maxNum", 100).putExtra("desc", "请不要在签名中泄露过多个人信息"), SIGNCODE);
                break;
            case R.id.id_edit_userinfo_numLayout:
                if (pvTime != null) {
                    pvTime.show();
                }

                break;
            case R.id.id_edit_userinfo_save:
                // Save shows the progress dialog and then either saves directly, when no local
                // image path is pending, or requests an upload token first. The token path ends in
                // saveUserInfo through the upload thread and handler, and the save response or
                // onError hides the dialog.
                DialogUtils.showProgressDialog(this);
                if (TextUtils.isEmpty(headerUrl) && TextUtils.isEmpty(backgroundUrl)) {
                    saveUserInfo();
                } else {
                    HttpManager.uploadToken(this, 0, this, 1);
                }
                break;
            case R.id.id_edit_userinfo_sex:
                // The sex row toggles the choice layout: a tap while it is shown hides it and
                // returns.
                if (mLLSex.isShown()) {
                    mLLSex.setVisibility(View.INVISIBLE);
                    return;
                }
                mLLSex.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_man:
                // Each sex choice stores the value in the field and in preferences, updates the
                // label and saves the whole profile at once before hiding the layout.
                sex = 1;
                SharedPreferencesManager.writeIntToPreferences("sex", 1);
                mUserinfoSex.setText("男");
                saveUserInfo();
                mLLSex.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_woman:
                sex = 2;
                SharedPreferencesManager.writeIntToPreferences("sex", 2);
                mUserinfoSex.setText("女");
                saveUserInfo();
                mLLSex.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_quxiao:
                mLLSex.setVisibility(View.INVISIBLE);
                break;
            default:
                break;

        }
    }

    @Override
    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
        // The region is the three names joined by single spaces, e.g. "北京市 北京市 东城区" for the
        // picker's preset. It is saved right away, and it is written to preferences only when the
        // save response has status 1.
        loc = province.getName() + " " + city.getName() + " " + district.getName();
        locTv.setText(loc);
        saveUserInfo();
    }

    @Override
    public void onCancel() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled editor or picker, change nothing. For
        // the two text editors the edited text comes back in the "data" extra.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case NICKCODE:
                    nick = data.getExtras().getString("data");
                    nickTv.setText(nick);
                    saveUserInfo();
                    break;
                case SIGNCODE:
                    sign = data.getExtras().getString("data");
                    // The label shows the returned sign, even an empty one, so it matches what the
                    // save sends.
                    if (null != sign) {
                        signTv.setText(sign);
                    }
                    saveUserInfo();
                    break;
                case 30065:

                    // Only the first entry is read, since the picker allows one image. For the
                    // header, the token request goes out here, so the header upload and the save
                    // run without pressing Save.
                    List<MediaEntity> selects = Phoenix.result(data);
                    headerUrl = selects.get(0).getFinalPath();
                    ImageLoader.loadLocImage(this, headerUrl, headerIv);

                    HttpManager.uploadToken(this, 0, this, 1);

                    break;
                case 40065:

                    List<MediaEntity> selects2 = Phoenix.result(data);
                    backgroundUrl = selects2.get(0).getFinalPath();
                    ImageLoader.loadLocImage(this, backgroundUrl, backgroundIv);
                    break;
                default:

                    break;
            }
        }
    }

    @Override
    public void onSuccess(int requestId, ResultItem responses) {
        DialogUtils.hideProgressDialog();
        ToastUtils.showShortToast(this, responses.getString("msg"));
        if (1 == responses.getIntValue("status")) {
            //保存修改的用户信息
            if (!TextUtils.isEmpty(loc)) {
                SharedPreferencesManager.writeStringToPreferences("loc", loc);
            }
            CallbackManager.sendOnDataChangeListener();
        }
    }

    /**
     * Set by UploadImgThread to 1 when a header upload starts and overwritten with 2 when a
     * background upload starts, so 2 alone cannot tell whether a header upload is also running.
     * The handler checks headerUrl to tell those cases apart.
     */
    private int imgNum = 0;

    @Override
    public void onSuccess(int requestId, String body) {
        try {
            JSONObject res = new JSONObject(body);
            if (1 == res.getInt("status")) {
                new UploadImgThread(res.getString("data")).start();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts one upload for each non-empty local path. The callbacks store the returned key and
     * post message 10 to the handler, or post message 11 with the error when an upload fails.
     */
    private class UploadImgThread extends Thread {

        private String token;

        public UploadImgThread(String token) {
            this.token = token;
        }

        @Override
        public void run() {
            if (!TextUtils.isEmpty(headerUrl)) {
                imgNum = 1;
                // Uploads under a name built from the current time in milliseconds plus ".png".
                // The key the callback returns goes into headerKey, and saveUserInfo sends that
                // key in place of the local path.
                QiniuUtils.qiniuUploadFile(token, headerUrl, System.currentTimeMillis() + ".png", null, (key, info, response) -> {
                    if (info.isOK()) {
                        headerKey = key;
                        headersuccess = 1;
                        handler.sendEmptyMessage(10);
                    } else {
                        handler.obtainMessage(11, info.error).sendToTarget();
                    }
                });
            }
            if (!TextUtils.isEmpty(backgroundUrl)) {
                imgNum = 2;
                QiniuUtils.qiniuUploadFile(token, backgroundUrl, System.currentTimeMillis() + ".png", null, (key, info, response) -> {
                    if (info.isOK()) {
                        backgroundKey = key;
                        backgroundsuccess = 1;
                        Log.i("EditUserInfoActivity", "imgNum is "+imgNum);
                        handler.sendEmptyMessage(10);
                    } else {
                        handler.obtainMessage(11, info.error).sendToTarget();
                    }
                });
            }
            super.run();
        }
    }

    /**
     * Saves only after every upload started in this round has reported success. With both images,
     * the first callback finds one flag still 0 and waits for the second. A failed upload hides
     * the progress dialog and shows its error.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 10:

                    // Trace: header only gives imgNum 1, and one message with headersuccess 1
                    // saves. Background only gives imgNum 2 with headerUrl empty, so
                    // backgroundsuccess 1 saves. Both give imgNum 2 with headerUrl set, so the
                    // save happens on the message that finds both flags at 1.
                    switch (imgNum) {
                        case 1:
                            if (headersuccess == 1) {
                                saveUserInfo();
                            }
                            break;
                        case 2:

                            if (TextUtils.isEmpty(headerUrl)) {
                                if (backgroundsuccess == 1) {
                                    saveUserInfo();
                                }
                            } else {
                                if (headersuccess == 1 && backgroundsuccess == 1) {
                                    saveUserInfo();
                                }
                            }
                            break;
                    }

                    break;
                case 11:
                    DialogUtils.hideProgressDialog();
                    ToastUtils.showShortToast(EditUserInfoActivity.this, String.valueOf(msg.obj));
                    break;
                default:

                    break;
            }
            // Passes the message on to the default dispatch after the switch has handled it.
            super.dispatchMessage(msg);
        }
    };

    /**
     * Set to 1 by the upload callbacks and read by the handler to decide whether all counted
     * uploads are done.
     */
    private int headersuccess = 0;
    private int backgroundsuccess = 0;

    @Override
    public void onError(int requestId, String msg) {
        DialogUtils.hideProgressDialog();
        ToastUtils.showShortToast(this, msg);
    }

    /**
     * Server keys returned by successful uploads. They stay empty until then, and saveUserInfo
     * sends them as they are.
     */
    private String headerKey = "";
    private String backgroundKey = "";

    /**
     * 提交个人信息
     */
    private void saveUserInfo() {
        // Sends every profile field together, whichever one changed. Text fields and keys are
        // empty and age is 0 unless set on this screen.
        HttpManager.myEdit(this, 20, this, nick, headerKey, backgroundKey, sex, loc, sign, age);
    }

    private void showSet() {

        // The signature label keeps its layout text when the stored value is empty. numTv shows
        // the stored "num", which the date picker writes as the age.
        nickTv.setText(SharedPreferencesManager.readStringFormPreferences("nick"));
        locTv.setText(SharedPreferencesManager.readStringFormPreferences("loc"));
        String signStr = SharedPreferencesManager.readStringFormPreferences("sign");
        if (!TextUtils.isEmpty(signStr)) {
            signTv.setText(signStr);
        }
        numTv.setText("" + SharedPreferencesManager.readIntFormPreferences("num"));
        ImageLoader.loadImage(this, SharedPreferencesManager.readStringFormPreferences("header"), headerIv);
        ImageLoader.loadImage(this, SharedPreferencesManager.readStringFormPreferences("background"), backgroundIv);
        sex = SharedPreferencesManager.readIntFormPreferences("sex");
        // Any stored value other than 1 shows "女".
        mUserinfoSex.setText(1 == sex ? "男" : "女");
    }

    @Override
    protected void onDestroy() {
        ActivityManager.removeActivity(this);
        super.onDestroy();
    }

    private int age;//年龄
    private TimePickerView pvTime;

    /**
     * The picker shows year, month and day only, opens at today and is limited to 1900-01-01
     * through 2099-12-31 (Calendar months are zero-based, so 11 is December). On confirm the date
     * is formatted, turned into an age by TimeUtils, stored as "num", shown and saved.
     */
    private void initTimePicker() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 11, 31);
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String times = getTimes(date);
                age = TimeUtils.getAge(TimeUtils.initDate(times));
                SharedPreferencesManager.writeIntToPreferences("num", age);
                numTv.setText(age + "");
                saveUserInfo();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel(" 年", " 月", " 日", "  ", "  ", "  ")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(Color.DKGRAY)
                .setDividerType(WheelView.DividerType.WRAP)//分隔线的类型
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setCancelColor(ContextCompat.getColor(context, R.color.theme))
                .setSubmitColor(ContextCompat.getColor(context, R.color.theme))
                .setTextColorCenter(ContextCompat.getColor(context, R.color.black))
                .setTextColorOut(ContextCompat.getColor(context, R.color.bTwo))
                .setDecorView(null)
                .build();
    }

    /**
     * 获取当前用户设置的日期时间
     */
    private String getTimes(Date date) {
        // The pattern pads month and day to two digits, so 5 March 1990 becomes "1990-03-05", the
        // form passed on to TimeUtils.initDate.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

}
