/*
 * Screen that hands a list of image paths to a DemoPresenter and exposes its GL texture view to
 * that presenter through IDemoView. Initial paths come from the launching intent's "urls" extra.
 * The user can replace them through an image picker, and each new list goes to the presenter
 * again. Tapping the GL view toggles playback. Activity pause and resume are forwarded to both the
 * presenter and the view. The shared urls list is what Next sends on to ReleaseInfoActivity.
 */
package com.torvolin.app.activity.photomovie;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.torvolin.app.R;
import com.torvolin.app.activity.photomovie.widget.FilterItem;
import com.torvolin.app.activity.photomovie.widget.TransferItem;
import com.torvolin.app.activity.release.ReleaseInfoActivity;
import com.torvolin.app.base.BaseActivity;
import com.torvolin.app.common.ActivityManager;
import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.core.model.MimeType;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.hw.photomovie.render.GLTextureView;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频生成
 */

public class PhotoMovieActivity extends BaseActivity implements IDemoView {

    /**
     * Looked up in init, so it is null before init runs; the presenter reaches it through
     * getGLView.
     */
    private GLTextureView mGLTextureView;

    /**
     * Created with the activity, attached in init and detached in onDestroy.
     */
    private DemoPresenter mDemoPresenter = new DemoPresenter();
    /**
     * Current image paths. Null when the intent carried no "urls" extra; replaced as a whole by
     * each successful pick; sent to ReleaseInfoActivity on Next.
     */
    private ArrayList<String> urls;

    @Override
    public int setLayoutId() {
        return R.layout.activity_photo_movie;
    }

    @Override
    public void init() {
        // Paired with removeActivity in onDestroy, so the ActivityManager list matches this
        // screen's lifetime.
        ActivityManager.addActivity(this);
        mGLTextureView = findViewById(R.id.gl_texture);
        mGLTextureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the presenter's player is playing, pause both the presenter and the GL view;
                // otherwise resume both, the same pair of calls used by onPause and onResume.
                if (mDemoPresenter.getmPhotoMoviePlayer().isPlaying()) {
                    mDemoPresenter.onPause();
                    mGLTextureView.onPause();
                } else {
                    mDemoPresenter.onResume();
                    mGLTextureView.onResume();
                }
            }
        });

        // Attached before loadData, so the presenter already holds this view when the first paths
        // arrive.
        mDemoPresenter.attachView(this);

        loadData();
    }

    private void loadData() {
        urls = getIntent().getStringArrayListExtra("urls");
        // A missing or empty extra leaves the presenter without photos until the user picks some.
        if (urls != null && urls.size() > 0) {
            mDemoPresenter.onPhotoPick(urls);
        }
    }

    @OnClick({R.id.id_add, R.id.id_next, R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_next:
                // Next does nothing until at least one path exists. Request code 152 lets
                // onActivityResult close this screen when the release step returns RESULT_OK.
                if (urls != null && urls.size() > 0) {
                    startActivityForResult(new Intent(PhotoMovieActivity.this, ReleaseInfoActivity.class).putExtra("urls", urls), 152);
                }
                break;
            case R.id.id_add:
                selectedImages();
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void setTransfers(List<TransferItem> transfers) {

    }

    @Override
    public GLTextureView getGLView() {
        return mGLTextureView;
    }

    private List<FilterItem> mFilters;

    @Override
    public void setFilters(List<FilterItem> filters) {
        mFilters = filters;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mDemoPresenter.onPause();
        mGLTextureView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mDemoPresenter.onResume();
        mGLTextureView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDemoPresenter.detachView();
        ActivityManager.removeActivity(this);
    }

    /**
     * Opens the image picker with request code 21, which onActivityResult matches to read the
     * picked media.
     */
    private void selectedImages() {
        Phoenix.with()
                .theme(PhoenixOption.THEME_DEFAULT)// 主题
                .fileType(MimeType.ofImage())//显示的文件类型图片、视频、图片和视频
                .maxPickNumber(15)// 最大选择数量
                .minPickNumber(1)// 最小选择数量
                .spanCount(3)// 每行显示个数
                .enablePreview(true)// 是否开启预览
                .enableCamera(true)// 是否开启拍照
                .enableCompress(true)// 是否开启压缩
                .compressPictureFilterSize(5120)//多少kb以下的图片不压缩
                .enableAnimation(true)// 选择界面图片点击效果
                .enableClickSound(false)// 是否开启点击声音
                .start(PhotoMovieActivity.this, 1, 21);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 21:
                    List<MediaEntity> result = Phoenix.result(data);
                    // An empty or null pick leaves the current list and the presenter untouched.
                    if (null != result && result.size() > 0) {
                        List<String> images = new ArrayList<>();
                        for (MediaEntity media : result) {
                            images.add(media.getFinalPath());
                        }
                        // urls is still null if the intent had no extra. The list is cleared and
                        // refilled in place rather than appended, so 4 old paths and 2 picked
                        // leave 2 paths.
                        if (urls == null) {
                            urls = new ArrayList<>();
                        }
                        urls.clear();
                        urls.addAll(images);
                        mDemoPresenter.onPhotoPick(urls);
                    }
                    break;
                case 152:
                    // The release step returned RESULT_OK, so this screen closes as well.
                    finish();
                    break;
            }
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
