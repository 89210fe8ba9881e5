/*
 * Welfare center that fetches bean and cash totals, conversion-ratio text and a task list in one
 * HttpManager.getWelfareData request and shows the tasks in a ListView through TaskAdapter. A task
 * tap is routed by its type string to a profile edit screen, registration, a sign-in popup, the
 * main screen or video shooting. Shooting first needs camera and audio permission, requested with
 * code 90. The activity registers with ActivityManager in initView and removes itself in
 * onDestroy.
 */
package com.torvolin.app.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.MainActivity;
import com.torvolin.app.R;
import com.torvolin.app.adapter.TaskAdapter;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.ActivityManager;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.entity.result.TaskModel;
import com.torvolin.app.entity.result.WelfareRlt;
import com.torvolin.app.utils.Utils;
import com.torvolin.app.activity.ShootingActivity;
import com.torvolin.app.view.JinDouTipsWindow;
import com.torvolin.app.view.SignWindow;
import com.google.gson.Gson;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class WelfareCenterActivity extends BaseActivity implements RequestCallback {
    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.id_title_tv)
    TextView titleTv;
    @ViewInject(R.id.id_fragment_mine_cash)
    TextView mineCash;
    @ViewInject(R.id.lv_data)
    ListView lvData;
    @ViewInject(R.id.id_fragment_mine_money)
    TextView mineDou;
    /**
     * List shared with TaskAdapter; onSuccess appends to it and then notifies the adapter.
     */
    private ArrayList<TaskModel> models = new ArrayList<>();
    private TaskAdapter adapter;
    /**
     * Ratio text from the last successful reply, given to the tips popup; null before any reply
     * arrives.
     */
    private List<String> convert_ratio_text;

    @Override
    public int getLayoutId() {
        return R.layout.activity_welfare_center;
    }

    @Override
    public void initTitle() {
        titleTv.setText("福利中心");
    }

    @Override
    public void initView() {
        ActivityManager.addActivity(this);
        adapter = new TaskAdapter(this, models);
        adapter.setListener(new TaskAdapter.OnThisItemClickListener() {
            @Override
            public void onThisItemClick(int i) {
                // The task's type string chooses where to go, and unknown or null types open
                // MainActivity.
                String type = models.get(i).getType();
                switch (type == null ? "" : type) {
                    case "edit":
                        openActivity(new Intent(WelfareCenterActivity.this, EditUserInfoActivity.class));
                        break;
                    case "upload":
                        // Uploading goes through the permission check rather than opening the
                        // shooting screen directly.
                        checkCamera();
                        break;
                    case "register":
                        openActivity(new Intent(WelfareCenterActivity.this, RegisterActivity.class));
                        break;
                    case "sign":
                        SignWindow signWindow = new SignWindow(context);
                        // The popup is anchored to the list view only to get a window; it appears
                        // centered.
                        signWindow.showAtLocation(lvData, Gravity.CENTER, 0, 0);
                        break;
                    default:
                        openActivity(new Intent(WelfareCenterActivity.this, MainActivity.class));
                }
            }
        });
        lvData.setAdapter(adapter);
        getWelfareData();
    }

    private void getWelfareData() {
        HttpManager.getWelfareData(this, 0, this);
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    @OnClick({R.id.id_layout_money, R.id.id_layout_red, R.id.tv_question})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_layout_money:
                //乐豆记录
                openActivity(new Intent(this, RedPacketRecordsActivity.class).setAction("1"));
                break;

            case R.id.id_layout_red:
                //提现
                openActivity(new Intent(this, WithdrawalActivity.class));
                break;

            case R.id.tv_question:
                //说明
                JinDouTipsWindow jinDouTipsWindow = new JinDouTipsWindow(context, convert_ratio_text);
                jinDouTipsWindow.showAtLocation(lvData, Gravity.CENTER, 0, 0);
                break;

        }
    }


    @Override
    public void onSuccess(int type, ResultItem result) {
        if (1 != result.getIntValue("status")) {
            ToastUtils.showShortToast(this, result.getString("msg"));
            return;
        }
        ResultItem data = result.getItem("data");
        if (!Utils.isEmpty(data)) {
            String beans = data.getString("beans");
            String signin_open  = data.getString("signin_open");
            String money  = data.getString("money");
            // Missing values show as " 0" beans and " 0.00" cash, with the same leading space as
            // real values.
            if (!TextUtils.isEmpty(beans)){
                mineDou.setText(" "+beans);
            }else {
                mineDou.setText(" 0");
            }
            if (!TextUtils.isEmpty(money)){
                mineCash.setText(" "+money);
            }else {
                mineCash.setText(" 0.00");
            }
        }
        //转换比例
        convert_ratio_text = new Gson().fromJson(data.toString(), WelfareRlt.class).getConvert_ratio_text();
        // Tasks are appended without clearing; getWelfareData is called only from initView, so one
        // creation loads them once.
        List<ResultItem> list = data.getItems("task");
        if (!Utils.isEmpty(list)) {
            for (ResultItem item : list) {
                TaskModel model = new TaskModel();
                model.setId(item.getString("id"));//Task ID
                model.setType(item.getString("type"));//任务类型
                model.setRepeat(item.getString("repeat"));//重复类型
                model.setBean(item.getString("bean"));//任务奖励乐豆数量
                model.setName(item.getString("name"));//任务名称
                model.setIntro(item.getString("intro"));//任务说明
                model.setUpper_num_day(item.getString("upper_num_day"));//每天完成上限
                model.setStatus(item.getString("status"));//状态
                model.setWait_num(item.getString("wait_num"));//待审核数量
                model.setIconName(item.getString("icon"));//非已完成状态显示的图标
                model.setIcon2Name(item.getString("icon2"));//已完成状态显示的图标
                model.setUpper_bean_day(item.getString("upper_bean_day"));//每日获取金豆上限
                model.setRemark(item.getString("remark"));//任务要求格式化文本
                // Every task field is copied as a string without conversion; TaskAdapter and the
                // tap handler read them from here.
                models.add(model);
            }
            adapter.notifyDataSetChanged();
        }

    }


    @Override
    public void onError(int code, String msg) {
        ToastUtils.showShortToast(this, msg);
    }

    @Override
    protected void onDestroy() {
        // Matches the addActivity call in initView.
        ActivityManager.removeActivity(this);
        super.onDestroy();
    }

    public void checkCamera() {
        // hasPermissions needs both camera and audio to be granted before recording opens.
        String[] per = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        if (EasyPermissions.hasPermissions(this, per)) {
            addVideo();
        } else {
            // The request code 90 here is the one onRequestPermissionsResult checks.
            EasyPermissions.requestPermissions(this, "此功能需要相机及音频的相关权限.", 90, per);
        }
    }

    private void addVideo() {
        Intent intent = new Intent(this, ShootingActivity.class);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Recording opens only for request code 90 with every permission granted. A denial for
        // code 90 shows a short notice instead.
        if (90 == requestCode && EasyPermissions.hasPermissions(this, permissions)) {
            addVideo();
        } else if (90 == requestCode) {
            ToastUtils.showShortToast(this, "此功能需要摄像头及音频的相关权限.");
        }
    }
}
