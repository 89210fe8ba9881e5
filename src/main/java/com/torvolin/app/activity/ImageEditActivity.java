/*
 * A full-screen editor for the local images passed in as "paths". It shows them in an
 * auto-playing, looping banner, and a bottom bar opens either a music panel or a cover panel as a
 * fragment in a frame layout. The panels report through CallbackManager: a selection is first held
 * as pending (musicModel, coverPath), onConfirm commits it to musicPath and songName or to
 * resultCoverPath, and onCancle closes the panel without committing. "Next" passes the committed
 * values to EditImageTitleActivity, and when that screen returns RESULT_OK this one closes too.
 * The callback registration in initView is paired with the unregistration in onDestroy.
 */
package com.torvolin.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.allure.lbanners.LMBanners;
import com.allure.lbanners.adapter.LBaseAdapter;
import com.allure.lbanners.transformer.TransitionEffect;
import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.callback.CustomerTopBarActionCallback;
import com.torvolin.app.callback.OnCoverSelectListener;
import com.torvolin.app.callback.OnMusicSelectCallback;
import com.torvolin.app.fragment.CoverFragment;
import com.torvolin.app.fragment.MusicFragment;
import com.torvolin.app.manager.CallbackManager;
import com.torvolin.app.model.MusicModel;
import com.torvolin.app.utils.Constant;
import com.torvolin.app.utils.DisplayMetricsUtils;
import com.torvolin.app.utils.ImageLoader;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageEditActivity extends BaseActivity implements CustomerTopBarActionCallback, OnMusicSelectCallback, OnCoverSelectListener {

    @ViewInject(R.id.id_edit_image_banners)
    LMBanners banners;
    @ViewInject(R.id.id_toolbar_rightTv)
    TextView rightTv;
    @ViewInject(R.id.id_edit_image_frameLayout)
    FrameLayout frameLayout;
    @ViewInject(R.id.id_edit_image_bottomBar)
    LinearLayout bottomBar;

    @ViewInject(R.id.titleTv)
    TextView titleTv;
    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    private String[] imgPaths;

    private LBaseAdapter<String> bannerAdapter;
    private Context context;
    /**
     * Index into fragments (0 music, 1 cover) of the panel opened last. It is -1 until a panel is
     * first opened.
     */
    private int currentFragment = -1;
    private List<Fragment> fragments = new ArrayList<>();
    private MusicFragment musicFragment;
    private CoverFragment coverFragment;
    /**
     * coverPath is the pending cover from the cover panel, and resultCoverPath is the committed
     * one sent onward. Both start as the first image.
     */
    private String coverPath = "";
    private String resultCoverPath = "";
    private String musicPath = "";
    private String songName = "";

    private MusicModel musicModel;

    @Override
    public int getLayoutId() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Keeps the screen on while the banner plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        context = ImageEditActivity.this;
        return R.layout.activity_edit_image;
    }

    @Override
    public void initTitle() {
        toolbar.setBackgroundColor(getResources().getColor(R.color.transparency));
        toolbar.setNavigationIcon(R.drawable.icon_return_whilte);
        titleTv.setText("");
        rightTv.setText("下一步");
        rightTv.setTextColor(getResources().getColor(R.color.white));
        rightTv.setBackground(ContextCompat.getDrawable(context, R.drawable.radius_shape_tr));
    }

    @Override
    public void initView() {

        imgPaths = getIntent().getStringArrayExtra("paths");
        // Without paths, the method returns before the banner, the panels and the callback
        // registration are set up. onDestroy still makes its unregister calls.
        if (imgPaths == null) {
            return;
        }
        resultCoverPath = imgPaths[0];
        coverPath = imgPaths[0];

        initBanner();
        initFragments();

        CallbackManager.registerCustomerTopBarActionCallback(this);
        CallbackManager.registerOnMusicSelectCallback(this);
        CallbackManager.registerOnCoverSelectListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        CallbackManager.unRegisterCustomerTopBarActionCallback(this);
        CallbackManager.unRegisterOnMusicSelectCallback(this);
        CallbackManager.unRegisterOnCoverSelectListener(this);
        super.onDestroy();
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    @OnClick({R.id.id_edit_image_index, R.id.id_toolbar_rightTv, R.id.id_edit_image_music})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.id_edit_image_music:
                // The indexes follow the order the fragments are added in initFragments: 0 is
                // music and 1 is cover.
                selectFragment(0);
                break;
            case R.id.id_edit_image_index:
                selectFragment(1);
                break;
            case R.id.id_toolbar_rightTv:
                // musicPath and songName are set only after a confirm. Request code 2006 must match
                // onActivityResult.
                openActivityForResult(new Intent(this, EditImageTitleActivity.class)
                                .putExtra("paths", imgPaths)
                                .putExtra("cover", resultCoverPath)
                                .putExtra("music", musicPath)
                                .putExtra("songName", songName)
                        , 2006);

                break;
            default:
                break;
        }
    }

    private void initFragments() {
        musicFragment = new MusicFragment();

        // The cover panel gets the same image paths under the "data" key to choose a cover from.
        Bundle bundle = new Bundle();
        bundle.putStringArray("data", imgPaths);
        coverFragment = new CoverFragment();
        coverFragment.setArguments(bundle);

        fragments.add(musicFragment);
        fragments.add(coverFragment);
    }

    private void initBanner() {
        banners.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = banners.getLayoutParams();
        // The banner is sized to the full screen width and height.
        layoutParams.width = DisplayMetricsUtils.getScreenWidth(this);
        layoutParams.height = DisplayMetricsUtils.getScreenHeight(this);
        banners.setLayoutParams(layoutParams);
        banners.setAutoPlay(true);
        banners.setVertical(false);
        banners.setDurtion(2000);
        banners.setScrollDurtion(1000);
        banners.setHoriZontalTransitionEffect(TransitionEffect.Alpha);
        banners.setCanLoop(true);

        setBannerAdater();
    }

    private void setBannerAdater() {
        // Each page builds a screen-sized ImageView with center crop and loads its local path into
        // it.
        bannerAdapter = (banners, context, position, data) -> {
            ImageView imageView = new ImageView(ImageEditActivity.this);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.width = DisplayMetricsUtils.getScreenWidth(ImageEditActivity.this);
            params.height = DisplayMetricsUtils.getScreenHeight(ImageEditActivity.this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(params);
            ImageLoader.loadLocImage(ImageEditActivity.this, data, imageView);
            return imageView;
        };
        banners.setAdapter(bannerAdapter, Arrays.asList(imgPaths));
    }

    private void resetFrameLayout() {
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        // Restores the wrap-content height that onUpDown may have changed, then shows the bottom
        // bar and hides the frame.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        frameLayout.setLayoutParams(layoutParams);
        bottomBar.setVisibility(View.VISIBLE);
        frameLayout.setVisibility(View.GONE);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Removes the open panel but leaves currentFragment as it is, so onConfirm can still tell
        // which panel was open.
        resetFragmentLayout(fragmentTransaction);
        fragmentTransaction.commit();
    }

    private void resetFragmentLayout(FragmentTransaction fragmentTransaction) {
        // -1 means no panel has been opened yet, so there is nothing to remove.
        if (currentFragment != -1) {
            fragmentTransaction.remove(fragments.get(currentFragment));
        }
    }

    private void selectFragment(int position) {
        bottomBar.setVisibility(View.GONE);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace swaps out whichever panel is already in the frame.
        fragmentTransaction.replace(R.id.id_edit_image_frameLayout, fragments.get(position));
        fragmentTransaction.commit();
        currentFragment = position;
        frameLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCancle() {
        resetFrameLayout();
    }

    @Override
    public void onUpDown(int height, boolean isOpen) {
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        layoutParams.height = height;
        frameLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onConfirm() {
        bottomBar.setVisibility(View.VISIBLE);
        resetFrameLayout();
        // Only the panel that was open is committed. For music, the path is the music cache
        // directory plus the model's file name. If no track was picked, the earlier music values
        // stay as they were.
        if (currentFragment == 0) {
            if (musicModel != null) {
                musicPath = Constant.getMusicCachePath() + musicModel.getFileName();
                songName = musicModel.getName();
            }
        } else {
            resultCoverPath = coverPath;
        }
    }

    @Override
    public void onMusicSelectCallback(MusicModel musicModel) {
        // Pending choice only. It takes effect when onConfirm runs while the music panel is open.
        this.musicModel = musicModel;
    }

    @Override
    public void onCoverSelect(String cover) {
        // Pending cover. It is copied to resultCoverPath on confirm from the cover panel.
        this.coverPath = cover;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen when the title screen reports success. Any other result leaves the
        // editor open.
        if (requestCode == 2006 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
