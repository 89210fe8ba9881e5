/*
 * Each row's text is rebuilt in onResume from the current grant state, so the screen stays correct
 * after a trip to the system settings page. All rows open the same settings page, and the back
 * icon closes the screen. The activity is added to ActivityManager in init and removed in
 * onDestroy.
 */
package com.torvolin.app.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.torvolin.app.R;
import com.torvolin.app.base.BaseActivity;
import com.torvolin.app.common.ActivityManager;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 移动设备权限管理
 * Shows whether each permission the app asks for is granted. Tapping a row opens the system page of
 * this app, where the user grants or revokes it; the states are read again on return.
 */
public class QuanxianActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_camera;
    private TextView tv_audio;
    private TextView tv_storage;
    private TextView tv_location;

    /**
     * Layout whose row views init looks up by id.
     */
    @Override
    public int setLayoutId() {
        return R.layout.activity_quanxian;
    }

    @Override
    public void init() {
        // Paired with removeActivity in onDestroy, so ActivityManager keeps this screen only while
        // it exists.
        ActivityManager.addActivity(this);
        ((TextView) findViewById(R.id.tv_title)).setText("移动设备权限管理");
        tv_camera = findViewById(R.id.tv_camera);
        tv_audio = findViewById(R.id.tv_audio);
        tv_storage = findViewById(R.id.tv_storage);
        tv_location = findViewById(R.id.tv_location);
        findViewById(R.id.img_back).setOnClickListener(this);
        tv_camera.setOnClickListener(this);
        tv_audio.setOnClickListener(this);
        tv_storage.setOnClickListener(this);
        tv_location.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after init and again each time the screen comes back to the front. This is how a
        // change made in system settings shows up here.
        showState(tv_camera, "相机", Manifest.permission.CAMERA);
        showState(tv_audio, "麦克风", Manifest.permission.RECORD_AUDIO);
        // A row is shown as allowed only when every permission listed for it is granted, e.g.
        // write granted but read denied gives the settings label.
        showState(tv_storage, "存储", Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        showState(tv_location, "位置信息", Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private void showState(TextView row, String name, String... perms) {
        // The name, four spaces, then one of two labels: granted, or the prompt to go to settings.
        row.setText(name + "    " + (EasyPermissions.hasPermissions(this, perms) ? "已允许" : "去设置"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            finish();
            return;
        }
        // No row opens its own page: any view other than the back icon lands here.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package: URI naming this app is what makes the settings page open on this app's
        // details.
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        ActivityManager.removeActivity(this);
        super.onDestroy();
    }
}
