/*
 * Shows a profile and menu screen: the user's avatar, background and nickname sit above a
 * three-column grid of menu entries, and tapping an entry opens another screen. onCreate fills the
 * profile from the cached center data, then builds the grid and its adapter, then adds the menu
 * items; this order matters because adding the items calls into the adapter. The scan entry checks
 * camera permission first. When the permission is missing, a dialog asks for it, and the system's
 * answer is passed to EasyPermissions, whose granted callback starts the scanner and closes the
 * dialog. Tapping either outer layout closes the screen.
 */
package com.torvolin.app.activity.leftSubject;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvolin.app.R;
import com.torvolin.app.activity.addressManage.AddressManageActivity;
import com.torvolin.app.activity.dbRecord.RecordActivity;
import com.torvolin.app.activity.main.MainActivity;
import com.torvolin.app.activity.mall.MallActivity;
import com.torvolin.app.activity.message.customerMessage.CustomerMessageActivity;
import com.torvolin.app.activity.qrCode.ScannerActivity;
import com.torvolin.app.activity.setting.SettingActivity;
import com.torvolin.app.activity.videoHistory.VideoHistoryActivity;
import com.torvolin.app.activity.videoHistory.wallet.MyWalletActivity;
import com.torvolin.app.activity.welfareCenter.WelfareCenterActivity;
import com.torvolin.app.adapter.LeftMenuAdapter;
import com.torvolin.app.base.AppBaseActivity;
import com.torvolin.app.bean.MenuBean;
import com.torvolin.app.common.ActivityManager;
import com.torvolin.app.common.AppUtils;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.entity.result.MyCenterRlt;
import com.torvolin.app.view.MovingImageView;
import com.kongzue.dialog.v3.CustomDialog;
import com.torradex.app.basic.androidboot.utils.PicassoImageHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 左示活动
 */
public class LeftSubjectActivity extends AppBaseActivity<ILeftSubjectPresenter> implements ILeftSubjectView ,EasyPermissions.PermissionCallbacks{

    private static final String TAG = "LeftSubjectActivity";
    @BindView(R.id.tv_nickName)
    TextView tv_nickName;
    @BindView(R.id.iv_header)
    CircleImageView iv_header;
    @BindView(R.id.iv_bg)
    MovingImageView iv_bg;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private LeftMenuAdapter adapter;
    /**
     * Read once, when the activity object is built. setUserInfo shows whatever it held then, and
     * it skips every profile view when the value is null.
     */
    private MyCenterRlt myCenterRlt = IAppState.Factory.build().getMyCenterRlt();
    private ArrayList<MenuBean> menuBeans = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_left_subject);
    }

    /**
     * setUserInfo and setLayoutManager use the bound views, so they run after super.onCreate.
     * setLayoutManager must come before setMenuDatas, which notifies the adapter that
     * setLayoutManager creates. The addActivity call here is undone in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.addActivity(this);
        setUserInfo();
        setLayoutManager();
        setMenuDatas();
    }

    @Override
    protected ILeftSubjectPresenter initPresenter() {
        return new LeftSubjectPresenter();
    }

    /**
     * 设置用户数据
     */
    private void setUserInfo(){
        if(myCenterRlt!=null){
            // A remote avatar URL takes priority; otherwise one of four bundled avatars is picked
            // by the stored txRandom value.
            if(!TextUtils.isEmpty(myCenterRlt.getHeadpic())){
                PicassoImageHelper helper = new PicassoImageHelper(mContext);
                helper.displayImage(myCenterRlt.getHeadpic(),iv_header);
            }else{
                // The null check is needed because switching on a null String throws. Any value
                // other than "0" to "3" leaves the avatar as the layout set it.
                if(getPreferenceString("txRandom")!=null){
                    switch (getPreferenceString("txRandom")){
                        case "0":
                            iv_header.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.tx01));
                            break;
                        case "1":
                            iv_header.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.tx02));
                            break;
                        case "2":
                            iv_header.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.tx03));
                            break;
                        case "3":
                            iv_header.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.tx04));
                            break;
                    }
                }
            }
            if(!TextUtils.isEmpty(myCenterRlt.getBackground())){
                // A value containing http is loaded as a full URL. Any other value, such as a bare
                // file name, is prefixed with a fixed image host before loading.
                if(myCenterRlt.getBackground().contains("http")){
                    PicassoImageHelper helper = new PicassoImageHelper(mContext);
                    helper.displayImage(myCenterRlt.getBackground(),iv_bg);
                }else {
                    PicassoImageHelper helper = new PicassoImageHelper(mContext);
                    helper.displayImage("http://img.image-host.example/"+myCenterRlt.getBackground(),iv_bg);
                }
            }
            // A null or empty nickname shows fixed placeholder text instead.
            if(!TextUtils.isEmpty(myCenterRlt.getNickname())){
                tv_nickName.setText(myCenterRlt.getNickname());
            }else{
                tv_nickName.setText("这家伙很懒,什么都没...");
            }
        }
    }

    /**
     * 设置量栏格子
     */
    private void setLayoutManager(){
        // Uses three columns, so the eight entries from setMenuDatas fill rows of 3, 3 and 2.
        GridLayoutManager manager = new GridLayoutManager(getContext(),3);
        recyclerView.setLayoutManager(manager);
        // The adapter is created over menuBeans while that list is still empty. setMenuDatas fills
        // the list afterwards and notifies the adapter.
        adapter = new LeftMenuAdapter(mContext,menuBeans);
        adapter.setDoMenuClick(new LeftMenuAdapter.DoMenuClick() {
            @Override
            public void doMenuClick(MenuBean menuBean) {
                // Chooses the action by the item's key code, and a key with no case does nothing.
                // Most keys open another activity; wdsc only shows the item's text as a toast.
                switch (menuBean.getKeyCode()){
                    case "sys":
                        // The scanner opens at once only if every permission in
                        // MainActivity.perms_camera is held. Otherwise the dialog is shown, and
                        // the scan waits for onPermissionsGranted.
                        if(EasyPermissions.hasPermissions(LeftSubjectActivity.this,MainActivity.perms_camera)){
                            startScan();
                        }else {
                            showPermissions();
                        }
                        break;
                    case "wdqb":
                        Intent intent = new Intent(getContext(), MyWalletActivity.class);
                        startActivity(intent);
                        break;
                    case "wddd":
                        Intent intent2 = new Intent(getContext(), RecordActivity.class);
                        startActivity(intent2);
                        break;
                    case "wdsc":
                        AppUtils.bottomToast(menuBean.getText());
                        break;
                    case "shdz":
                        Intent intent4 = new Intent(getContext(), AddressManageActivity.class);
                        startActivity(intent4);
                        break;
                    case "dbsc":
                        Intent intent1 = new Intent(getContext(), MallActivity.class);
                        startActivity(intent1);
                        break;
                    case "lsll":
                        Intent intent5 = new Intent(getContext(), VideoHistoryActivity.class);
                        startActivity(intent5);
                        break;
                    case "flzx":
                        Intent intent6 = new Intent(getContext(), WelfareCenterActivity.class);
                        startActivity(intent6);
                        break;
                    case "wdkf":
                        Intent intent7 = new Intent(getContext(), CustomerMessageActivity.class);
                        startActivity(intent7);
                        break;
                    case "sz":
                        getContext().startActivity(new Intent(getContext(), SettingActivity.class));
                        break;
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * 设置菜单数据
     */
    private void setMenuDatas(){
        // Each item carries display text, an icon and the key code that doMenuClick switches on.
        // The list order is the grid order.
        menuBeans.add(new MenuBean(0,"扫一扫",R.mipmap.icon_sys,"sys"));
        menuBeans.add(new MenuBean(0,"我的钱包",R.mipmap.icon_qianbao,"wdqb"));
        menuBeans.add(new MenuBean(0,"金币商城",R.mipmap.icon_shangcheng,"dbsc"));
        menuBeans.add(new MenuBean(0,"收货地址",R.mipmap.icon_shouhuo,"shdz"));
        menuBeans.add(new MenuBean(0,"历史浏览",R.mipmap.icon_lishi,"lsll"));
        menuBeans.add(new MenuBean(0,"任务中心",R.mipmap.icon_fulizhongxin,"flzx"));
        menuBeans.add(new MenuBean(0,"我的客服",R.mipmap.icon_kefu,"wdkf"));
        menuBeans.add(new MenuBean(0,"设置",R.mipmap.icon_shezhi,"sz"));
        // Needed because the adapter was built over this list before these items were added.
        adapter.notifyDataSetChanged();
    }

    /**
     * Both layouts close this screen. The click arrives through the generated binding, which
     * debounces it.
     */
    @OnClick({R.id.ll_layout_right,R.id.ll_layout})
    public void onViewClick(View v){
        switch (v.getId()){
            case R.id.ll_layout:
            case R.id.ll_layout_right:
                finish();
                break;
        }
    }

    private void startScan(){
        ScannerActivity.startActivity(LeftSubjectActivity.this);
    }

    @Override
    protected void onDestroy() {
        // Undoes the addActivity call from onCreate.
        ActivityManager.removeActivity(this);
        super.onDestroy();
    }

    /**
     * Kept as a field so onPermissionsGranted can close the dialog once the camera is allowed. It
     * stays null until the dialog has been built once.
     */
    CustomDialog customDialog;
    //设置权限
    private void showPermissions(){
        // The dialog's camera button asks for the permission. Its close button only dismisses the
        // dialog, so the scan does not start.
        customDialog = CustomDialog.build(mContext, R.layout.dialog_quanxian3, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                v.findViewById(R.id.tv_xiangji).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request code must match the check in onPermissionsGranted.
                        EasyPermissions.requestPermissions(mContext,"扫描功能需要相机权限,请授权.",MainActivity.PERMISSIONCODE_CAMERA, MainActivity.perms_camera);
                    }
                });
                v.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
            }
        });
        customDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private static final int PERMISSION_REQUEST_CODE = 9;
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // Only the camera request code is handled. All camera permissions are checked again
        // because this callback can fire when only part of the requested set was granted. The null
        // check covers the case where no dialog was ever built.
        if(requestCode==MainActivity.PERMISSIONCODE_CAMERA){
            if(EasyPermissions.hasPermissions(this, MainActivity.perms_camera)){
                startScan();
                if(customDialog!=null){
                    customDialog.doDismiss();
                }
            }
        }
    }

    /**
     * A denial starts nothing and leaves any open dialog in place, so the user can ask again or
     * close it.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {

    }
}
