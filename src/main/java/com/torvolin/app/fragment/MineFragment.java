/*
 * Shows the signed-in user's profile page: a header with background, avatar and counters, a grid
 * of service shortcuts, and a horizontal strip of the user's works. A profile request sent with
 * request code 0 returns to onSuccess, which hands it to doMyCenter; that method stores most
 * fields in SharedPreferences, and setShow then reads them back into the views. A visitor-count
 * request sent with code 1 only updates the visitor label. Refreshes come from becoming visible,
 * from the data-change and login-change callbacks registered in initView and removed in onDestroy,
 * and from onResume. Adding a work first checks camera, audio and storage permissions, and picker
 * results come back through onActivityResult.
 */
package com.torvolin.app.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.torvolin.app.BaseLazyFragment;
import com.torvolin.app.MainActivity;
import com.torvolin.app.R;
import com.torvolin.app.activity.BlacklistActivity;
import com.torvolin.app.activity.CollectActivity;
import com.torvolin.app.activity.CurPersonBGActivity;
import com.torvolin.app.activity.CustomerActivity;
import com.torvolin.app.activity.EditUserInfoActivity;
import com.torvolin.app.activity.FollowlistActivity;
import com.torvolin.app.activity.HelpActivity;
import com.torvolin.app.activity.ImageEditActivity;
import com.torvolin.app.activity.MessageListActivity;
import com.torvolin.app.activity.OpenECommerceFunctionActivity;
import com.torvolin.app.activity.RedPacketRecordsActivity;
import com.torvolin.app.activity.SettingActivity;
import com.torvolin.app.activity.ShippingAddressActivity;
import com.torvolin.app.activity.WalletActivity;
import com.torvolin.app.activity.WelfareCenterActivity;
import com.torvolin.app.activity.WorksManagerActivity;
import com.torvolin.app.activity.accessLog.AccessLogActivity;
import com.torvolin.app.adapter.MyWorksAdapter;
import com.torvolin.app.adapter.ServerAdapter;
import com.torvolin.app.callback.OnDataChangeListener;
import com.torvolin.app.callback.OnLoginChangeListener;
import com.torvolin.app.callback.OnTypeSelectCallback;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.CallbackManager;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.manager.SharedPreferencesManager;
import com.torvolin.app.model.NewVideoModel;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.model.ServerItemBean;
import com.torvolin.app.utils.Constant;
import com.torvolin.app.utils.DisplayMetricsUtils;
import com.torvolin.app.utils.FileUtils;
import com.torvolin.app.activity.ShootingActivity;
import com.torvolin.app.videoX.whole.videoPlayer.VideoPlayerActivity2;
import com.torvolin.app.view.SelectTypeWindow;
import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.core.model.MimeType;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.shehuan.niv.NiceImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * * 功能 : 我的界面
 */
public class MineFragment extends BaseLazyFragment implements OnDataChangeListener, RequestCallback,
        OnLoginChangeListener, MyWorksAdapter.OnMyWorksItemClickListener {

    /**
     * Request code passed when the background image opens the background editor for a result.
     */
    private final static int UPDATE_BACKGROUNDIMG = 0x100;

    //区域---------作品
    private SelectTypeWindow window;
    /**
     * Created by whichever of doMyDynamics or onLazyLoad runs first, so a profile response that
     * arrives before the list is set up still has an adapter to fill. Both places check for null,
     * so only one instance is ever attached and refreshed.
     */
    private MyWorksAdapter worksAdapter;

    @ViewInject(R.id.id_fragment_mine_workList)
    RecyclerView workRecyclerView;

    //区域---------顶部
    @ViewInject(R.id.id_fragment_mine_background)
    ImageView backgroundIv;
    /**
     * Moved in initView so the avatar block overlaps the lower edge of the background image.
     */
    @ViewInject(R.id.id_fragment_mine_frame)
    RelativeLayout headerLayout;
    @ViewInject(R.id.id_fragment_mine_header)
    NiceImageView headerIv;

    @ViewInject(R.id.id_fragment_mine_name)
    TextView nickName;
    @ViewInject(R.id.id_fragment_mine_id)
    TextView idTv;

    /**
     * Filled from the "fance" preference, which doMyCenter writes from the response's "fans"
     * field.
     */
    @ViewInject(R.id.id_fragment_mine_fans)
    TextView fansTv; //粉丝
    @ViewInject(R.id.id_fragment_attention_num) //关注
            TextView attentionNumTv;

    @ViewInject(R.id.id_fragment_sex_age_layout)
    LinearLayout sexLayout;

    @ViewInject(R.id.id_fragment_mine_loc)
    TextView locTv;

    @ViewInject(R.id.id_fragment_mine_money)
    TextView moneyTv;

    /**
     * Shows the response's integer "reward" value wrapped in the daily bounty text.
     */
    @ViewInject(R.id.id_fragment_mine_red)//红包
            TextView redTv;

    @ViewInject(R.id.id_fragment_mine_sign)
    TextView signTv;

    //区域---------服务列表
    @ViewInject(R.id.id_fragment_mine_serverList)
    RecyclerView serverRecyclerView;
    private ServerAdapter serverAdapter;

    /**
     * serverIDs, serverNames and serverClazz are parallel arrays: index i of each describes one
     * service entry. initServerItem loops up to serverNames.length, so all three must keep the
     * same length and order, or an entry gets the wrong screen or the loop throws.
     */
    private int[] serverIDs = {R.drawable.ic_customer_mine, R.drawable.ic_collect_mine,
            R.drawable.ic_black_mine, R.drawable.ic_loction_mine, R.drawable.ic_help_mine};
    private String[] serverNames = {"我的客服", "我的收藏", "黑名单", "收货地址", "帮助反馈"};
    private Class[] serverClazz = {
            CustomerActivity.class,
            CollectActivity.class,
            BlacklistActivity.class,
            ShippingAddressActivity.class,
            HelpActivity.class};


    @ViewInject(R.id.id_fragment_mine_age)
    TextView ageTv;
    @ViewInject(R.id.id_fragment_mine_sex)
    ImageView sexIv; // 性别

    @ViewInject(R.id.id_fragment_mine_good)  //获赞
            TextView goodTv;

    /**
     * Shows either the new-visitor count or a plain label, chosen in onSuccess for request code 1.
     */
    @ViewInject(R.id.tv_accessNum)
    TextView tvAccessNum; // 新访客数量

    /**
     * Hold the last "coin" and "beans" strings from a successful profile response; they stay "0"
     * until the first one arrives.
     */
    private String coin = "0";
    private String beans = "0";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView() {
        // The background spans the full screen width, and its height keeps a 13:7 ratio. Because
        // integer division runs first, a width of 1080 gives 1080 / 13 = 83, then 83 * 7 = 581.
        ViewGroup.LayoutParams params = backgroundIv.getLayoutParams();
        params.width = DisplayMetricsUtils.getScreenWidth(getActivity());
        params.height = params.width / 13 * 7;
        backgroundIv.setLayoutParams(params);

        RelativeLayout.LayoutParams paramRl = (RelativeLayout.LayoutParams) headerLayout.getLayoutParams();
        // px is 15dp in pixels. The header's top margin is the background height minus 30dp, so it
        // overlaps the bottom of the image; at 3x density px is 45, giving 581 - 90 = 491.
        int px = DisplayMetricsUtils.dipTopx(getActivity(), 15f);
        paramRl.setMargins(px, params.height - px * 2, 0, 0);
        headerLayout.setLayoutParams(paramRl);

        // 注册数据改变监听器
        CallbackManager.registerOnDataChangeListener(this);
        // 注册登录状态改变监听器
        CallbackManager.registerOnLoginChangeListener(this);

        // Request code 1 routes the reply to the visitor-count branch of onSuccess.
        HttpManager.getAccessNum(getActivity(), 1, this);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Repeated on every resume so that the visitor count and a background changed in another
        // screen show up when the user returns.
        HttpManager.getAccessNum(getActivity(), 1, this);
        Glide.with(getActivity()).load(SharedPreferencesManager.readStringFormPreferences("background")).error(R.drawable.icon_mine_top_default).into(backgroundIv);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager calls this whenever page visibility changes. The profile is fetched only when
        // the page becomes visible, and code 0 sends the reply to doMyCenter.
        if (getUserVisibleHint()) {
            HttpManager.myCenter(getActivity(), 0, this);
        }
    }

    /**
     * Listeners are bound to the numeric ids listed here, while the switch below matches R.id
     * constants. A listed view whose id has no matching case is clicked without effect.
     */
    @OnClick({2131362340, 2131362347, 2131362498, 2131362499, 2131362356, 2131362337, 2131362346, 2131362343,
            2131362500, 2131362356, 2131363260, 2131362338, 2131363416})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_fragment_mine_background: // 点击背景，跳转到个人背景编辑页面
                openOtherActivityForResult(UPDATE_BACKGROUNDIMG, new Intent(getActivity(), CurPersonBGActivity.class));
                break;
            case R.id.id_fragment_mine_setting: // 点击设置
                openOtherActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.id_layout_task: //活动中心
                openOtherActivity(new Intent(getActivity(), WelfareCenterActivity.class));
                break;
            case R.id.id_fragment_mine_edit: // 点击编辑
                openOtherActivity(new Intent(getActivity(), EditUserInfoActivity.class));
                break;
            case R.id.id_fragment_mine_fans_ll://粉丝
                // The action string is the only thing that tells these two launches of
                // MessageListActivity apart: "1" here for fans, "0" below for likes.
                openOtherActivity(new Intent(getActivity(), MessageListActivity.class).setAction("1"));
                break;
            case R.id.id_fragment_mine_attentionNum_ll://关注
                openOtherActivity(new Intent(getActivity(), FollowlistActivity.class));
                break;
            case 2131362346: //获赞
                openOtherActivity(new Intent(getActivity(), MessageListActivity.class).setAction("0"));
                break;
            case R.id.id_layout_money://钻石
                openOtherActivity(new Intent(getActivity(), WalletActivity.class));
                break;
            case R.id.id_layout_red://红包
                openOtherActivity(new Intent(getActivity(), RedPacketRecordsActivity.class).setAction("0"));
                break;
            case R.id.tv_accessNum: // 新访客
                openOtherActivity(new Intent(getActivity(), AccessLogActivity.class));
                break;
            case R.id.shop: // 电商功能
                openOtherActivity(new Intent(getActivity(), OpenECommerceFunctionActivity.class));

                break;
        }
    }

    /**
     * Refetches only while the page is visible. A change made while it is hidden is picked up by
     * the fetch in setUserVisibleHint when the page is shown again.
     */
    @Override
    public void onDataChange() {
        // 数据不一致了
        if(getUserVisibleHint()){
            HttpManager.myCenter(getActivity(), 0, this);
        }
    }

    /**
     * Builds one ServerItemBean per index of the parallel arrays. Each call creates a new adapter,
     * which onLazyLoad then attaches to the grid.
     */
    private void initServerItem() {
        serverAdapter = new ServerAdapter(getActivity());

        List<ServerItemBean> dataList = new ArrayList<>();
        int size = serverNames.length;
        for (int i = 0; i < size; i++) {
            ServerItemBean item = new ServerItemBean();
            item.setIconID(serverIDs[i]);
            item.setDumpClass(serverClazz[i]);
            item.setServerName(serverNames[i]);
            dataList.add(item);
        }

        serverAdapter.refreshData(dataList);
    }

    /**
     * Most fields are read back from the preferences that doMyCenter has just written, so it must
     * run after those writes. Money, reward, likes and age come straight from the passed item
     * instead.
     */
    private void setShow(ResultItem resultItem) {
        Glide.with(getActivity()).load(SharedPreferencesManager.readStringFormPreferences("background")).error(R.drawable.icon_mine_top_default).into(backgroundIv);
        Glide.with(getActivity()).asBitmap().load(SharedPreferencesManager.readStringFormPreferences("header")).error(R.drawable.icon_mine_head_default2).into(headerIv);
        nickName.setText(SharedPreferencesManager.readStringFormPreferences("nick"));
        idTv.setText("抖吧号:" + SharedPreferencesManager.readStringFormPreferences("mcId"));
        fansTv.setText(SharedPreferencesManager.readStringFormPreferences("fance")); //粉丝
        attentionNumTv.setText(SharedPreferencesManager.readStringFormPreferences("attention"));

        // 性别显示
        sexIv.setVisibility(SharedPreferencesManager.readIntFormPreferences("sex") == 3 ? View.GONE : View.VISIBLE);
        sexIv.setSelected(SharedPreferencesManager.readIntFormPreferences("sex") == 1);
        sexLayout.setSelected(SharedPreferencesManager.readIntFormPreferences("sex") == 1);

        String loc = SharedPreferencesManager.readStringFormPreferences("loc");
        locTv.setVisibility(TextUtils.isEmpty(loc) ? View.GONE : View.VISIBLE);
        locTv.setText(loc);

        moneyTv.setText(resultItem.getString("money")+"元"); //钻石
        redTv.setText("今日赏金" + resultItem.getIntValue("reward") + "元"); //红包
        // An empty or missing "likes" value is shown as "0".
        goodTv.setText(StringUtils.isEmpty(resultItem.getString("likes")) ? "0" : resultItem.getString("likes"));

        signTv.setText(SharedPreferencesManager.readStringFormPreferences("sign"));

        //年龄设置
        int age = resultItem.getIntValue("age");
        // Stores the age under "num" so that other code reading preferences sees the latest value.
        SharedPreferencesManager.writeIntToPreferences("num", age);
        ageTv.setText(age + "");
    }

    /**
     * Dispatches on the request code used for the call: 0 is the profile, 1 is the visitor count,
     * and any other code is ignored.
     */
    @Override
    public void onSuccess(int code, ResultItem resultItem) {
        if (0 == code) {
            doMyCenter(resultItem);
        } else if (1 == code) { // 获取访客人数
            // Requires a non-null reply with status 1. A count of 3 shows "新访客 3", while 0 or a
            // negative value shows only "访客".
            if (null != resultItem && 1 == resultItem.getIntValue("status")) {
                int data = resultItem.getIntValue("data");
                if (data > 0) {
                    tvAccessNum.setText("新访客 " + data);
                } else {
                    tvAccessNum.setText("访客");
                }


            }
        }
    }

    /**
     * Acts only when status is 1 and "data" is present. Values are written to preferences before
     * doMyDynamics and setShow run, because setShow reads them back.
     */
    private void doMyCenter(ResultItem resultItem) {
        if (1 == resultItem.getIntValue("status")) {
            ResultItem data = resultItem.getItem("data");
            if (data != null) {
                SharedPreferencesManager.writeStringToPreferences("nick", data.getString("nickname"));
                SharedPreferencesManager.writeStringToPreferences("mcId", data.getString("mcid"));
                SharedPreferencesManager.writeIntToPreferences("sex", data.getIntValue("sex"));
                SharedPreferencesManager.writeStringToPreferences("header", data.getString("headpic"));
                //背景图为空时沿用上次保存的值
                String background = data.getString("background");
                // A null or empty background in the response keeps the previously stored URL, so a
                // blank field does not replace the user's existing image with the default.
                if (null == background || background.length() <= 0) {
                    background = SharedPreferencesManager.readStringFormPreferences("background");
                }
                SharedPreferencesManager.writeStringToPreferences("background", background);
                SharedPreferencesManager.writeStringToPreferences("sign", data.getString("autograph"));
                SharedPreferencesManager.writeStringToPreferences("fance", data.getString("fans"));
                SharedPreferencesManager.writeStringToPreferences("works", data.getString("works"));
                SharedPreferencesManager.writeStringToPreferences("attention", data.getString("follow"));
                SharedPreferencesManager.writeBooleanToPreferences("isVip", data.getBooleanValue("vip", 1));
                SharedPreferencesManager.writeStringToPreferences("loc", data.getString("address"));

                coin = data.getString("coin");
                beans = data.getString("beans");
                Constant.setVipEndTime(data.getString("vip_end"));
                doMyDynamics(data);
                setShow(data);
            }
        }
    }

    //个人作品数据
    private void doMyDynamics(ResultItem data) {

        // Each call replaces the adapter's contents with the works in the latest response.
        List<ResultItem> works = data.getItems("list");
        if (worksAdapter == null) {
            worksAdapter = new MyWorksAdapter(getActivity());
        }
        worksAdapter.refreshData(setWorksData(works));

    }

    /**
     * Failures are ignored, so the views and stored preferences keep their previous values.
     */
    @Override
    public void onError(int code, String error) {

    }

    /**
     * Unlike onDataChange, this refetches whether or not the page is visible.
     */
    @Override
    public void onLoginChange(boolean status) {
        HttpManager.myCenter(getActivity(), 0, this);
    }


    /**
     * Unregisters before the superclass teardown so the callback managers stop calling into this
     * destroyed fragment.
     */
    @Override
    public void onDestroy() {
        // 取消数据改变监听器
        CallbackManager.unRegisterOnDataChangeListener(this);
        // 取消登录状态改变监听器
        CallbackManager.unRegisterOnLoginChangeListener(this);
        super.onDestroy();
    }

    /**
     * Sets the service grid to four columns. It attaches the shared worksAdapter and makes this
     * fragment its click listener, so adding a work leads to onAddWork and tapping a work leads to
     * onWorksItemClick.
     */
    @Override
    public void onLazyLoad() {
        // 初始化服务列表
        initServerItem();

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        serverRecyclerView.setLayoutManager(layoutManager);
        serverRecyclerView.setAdapter(serverAdapter);

        //初始化作品列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        workRecyclerView.setLayoutManager(linearLayoutManager);
        if (worksAdapter == null) {
            worksAdapter = new MyWorksAdapter(getActivity());
        }
        workRecyclerView.setAdapter(worksAdapter);
        worksAdapter.setOnMyWorksItemClickListener(this);
    }


    /**
     * Copies only each entry's "id" and "cover" into a NewVideoModel, keeping the response order.
     */
    private List<NewVideoModel> setWorksData(List<ResultItem> result) {
        List<NewVideoModel> list = new ArrayList<>();
        for (ResultItem item : result) {
            NewVideoModel model = new NewVideoModel();
            model.setVideoId(item.getIntValue("id"));
            model.setCover(item.getString("cover"));
            list.add(model);
        }
        return list;
    }

    @Override
    public void onAddWork() {
        // Opening the shooting screen needs the permission check first.
        checkCamera();
    }

    @Override
    public void onWorksItemClick(NewVideoModel data) {
        // The tapped item is not used; every tap opens the same works manager screen.
        startActivity(new Intent(getActivity(), WorksManagerActivity.class));
    }

    //---------------------上传相关

    private void addVideo() {
        // The popup is created once and reused. Its callback is set again on each show, and the
        // picker request codes 22635 and 30065 must match the cases in onActivityResult.
        if (null == window) {
            window = new SelectTypeWindow(getActivity());
        }
        window.showAtLocation(backgroundIv, Gravity.CENTER, 0, 0);
        window.setOnTypeSelectCallback(new OnTypeSelectCallback() {
            @Override
            public void onShootingSelectCallback() {
                startActivity(new Intent(getActivity(), ShootingActivity.class));
            }

            @Override
            public void onVideoSelectCallback() {

                // Video picker limited to a single file, with no camera option; its result comes
                // back under request code 22635.
                Phoenix.with()
                        .theme(PhoenixOption.THEME_DEFAULT)//主题
                        .fileType(MimeType.ofVideo())
                        .maxPickNumber(1)
                        .minPickNumber(0)
                        .spanCount(3)//列表数
                        .enablePreview(true)
                        .enableCamera(false)//视频选择没有拍摄
                        .enableCompress(true)//压缩
                        .compressVideoFilterSize(5 * 1024)//小于5M以上压缩
                        .enableAnimation(false)//选择选择之后确认图片的放大动画
                        .enableCompress(false)//硬编码默认不压缩，需要的自己的压缩的手动打开
                        .enableClickSound(false)//拍照或录视频的按钮点击声音
                        .videoFilterTime(0)//大于0小于值不显示
                        .start(getActivity(), 1, 22635);
            }

            @Override
            public void onImageSelectCallback() {
                // Image picker for 1 to 20 images, with the camera enabled; its result comes back
                // under request code 30065.
                Phoenix.with()
                        .theme(PhoenixOption.THEME_DEFAULT)//主题
                        .fileType(MimeType.ofImage())//显示的文件类型图片、视频、图片和视频
                        .maxPickNumber(20)//最大选择数量
                        .minPickNumber(1)//最小选择数量
                        .spanCount(3)
                        .enablePreview(true)
                        .enableCamera(true)//是否有拍照
                        .enableCompress(true)//是否压缩
                        .compressPictureFilterSize(1024)
                        .enableAnimation(true)//选择时候是否有一个放大功能
                        .enableCompress(false)//硬编码默认不压缩，需要的自己的压缩的手动打开
                        .enableClickSound(false)//拍照或录视频的按钮点击声音
                        .start(getActivity(), 1, 30065);
            }
        });
    }

    private void checkCamera() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        // All four permissions must already be granted to go straight to shooting. Otherwise they
        // are requested under code 90, which onRequestPermissionsResult checks.
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            toRecorderActivity();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this,
                    "此功能需要相机及音频的相关权限.", 90,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        }
    }

    private void toRecorderActivity() {
        startActivity(new Intent(getActivity(), ShootingActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled, so cancelling either picker does nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 30065: {
                    List<MediaEntity> imageList = Phoenix.result(data);
                    // Collects each picked image's final path, in picker order, into the "paths"
                    // array extra for the image editor.
                    String[] pathArr = new String[imageList.size()];
                    for (int i = 0; i < imageList.size(); i++) {
                        pathArr[i] = imageList.get(i).getFinalPath();
                    }
                    startActivity(new Intent(getActivity(), ImageEditActivity.class).putExtra("paths", pathArr));
                    break;
                }
                case 22635: {

                    List<MediaEntity> videoList = Phoenix.result(data);
                    // An empty selection stops here. Otherwise the first video is copied into the
                    // video cache folder under its own file name, and that copy is played. If the
                    // source file does not exist, nothing is launched.
                    if (videoList.isEmpty()) {
                        break;
                    }
                    String path = videoList.get(0).getFinalPath();
                    File buffer = new File(path);
                    if (buffer.exists()) {
                        String videoName = buffer.getName();
                        FileUtils.copyFile(path, Constant.getVideoCachePath() + videoName);
                        VideoPlayerActivity2.launch(getActivity(), Constant.getVideoCachePath() + videoName);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // For code 90, the permissions that were asked for must all be granted now. The host is
        // cast to MainActivity to call initFiles before shooting, so this fragment must live
        // inside MainActivity. Any denial under code 90 shows a toast instead.
        if (90 == requestCode && EasyPermissions.hasPermissions(getActivity(), permissions)) {
            ((com.torvolin.app.MainActivity) getActivity()).initFiles();
            toRecorderActivity();
        } else if (90 == requestCode) {
            Toast.makeText(getActivity(), "此功能需要摄像头及音频的相关权限.", Toast.LENGTH_SHORT).show();
        }
    }


}
