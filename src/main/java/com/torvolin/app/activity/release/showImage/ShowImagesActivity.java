/*
 * Shows images full screen, one page each, in one of two modes chosen by the launching intent.
 * With the "urls" list, each page loads one path through PicassoImageHelper, and a visible 下一步
 * button passes the same list to ReleaseInfoActivity for a result. With a nonzero "res" and no
 * list, a single page shows that drawable under the shared transition name. The title reads
 * "n/count" only when there is more than one page. The screen registers with ActivityManager in
 * init and unregisters in onDestroy.
 */
package com.torvolin.app.activity.release.showImage;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torvolin.app.R;
import com.torvolin.app.activity.release.ReleaseInfoActivity;
import com.torvolin.app.base.BaseActivity;
import com.torvolin.app.common.ActivityManager;
import com.torradex.app.basic.androidboot.utils.PicassoImageHelper;

import java.util.ArrayList;

/**
 * Full-screen view of images, one page each.
 * With "urls" (the picked photos' paths) it is the step before publishing: 下一步 opens
 * ReleaseInfoActivity with the same list, and a published work (RESULT_OK) closes this screen too.
 * With "res" (a drawable id) it shows that one image, taking part in the caller's shared-element
 * transition named R.string.trans.
 */
public class ShowImagesActivity extends BaseActivity {

    /**
     * The request code for the release screen; onActivityResult closes this screen only for this
     * code together with RESULT_OK.
     */
    private static final int REQUEST_RELEASE = 152;

    /**
     * Stays null when the screen is opened with "res"; both the adapter and the next button branch
     * on it.
     */
    private ArrayList<String> urls;
    private TextView tv_title;

    @Override
    public int setLayoutId() {
        return R.layout.activity_show_images;
    }

    @Override
    public void init() {
        ActivityManager.addActivity(this);
        tv_title = findViewById(R.id.tv_title);
        ViewPager viewPager = findViewById(R.id.viewPager);
        TextView tv_next = findViewById(R.id.tv_next);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // When both extras are given, the list wins and "res" is ignored.
        urls = getIntent().getStringArrayListExtra("urls");
        final int res = getIntent().getIntExtra("res", 0);
        // Page count: the list's size if there is a list, even an empty one; otherwise 1 for a
        // nonzero drawable id and 0 for none. For example, 3 paths give 3 pages and the title
        // "1/3".
        final int count = urls != null ? urls.size() : (res != 0 ? 1 : 0);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                if (urls != null) {
                    new PicassoImageHelper(ShowImagesActivity.this).displayImage(urls.get(position), imageView);
                } else {
                    // Only the drawable page gets the transition name, so it can match the
                    // caller's shared element.
                    ViewCompat.setTransitionName(imageView, getString(R.string.trans));
                    imageView.setImageResource(res);
                }
                // The view added here is also the returned key, which is what isViewFromObject
                // compares.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position, count);
            }
        });
        // Sets the title for the first page, because onPageSelected does not fire for the page
        // shown at start.
        showPosition(0, count);

        // An empty list hides the button just as "res" mode does, so there is nothing to publish.
        if (urls != null && urls.size() > 0) {
            tv_next.setVisibility(View.VISIBLE);
            tv_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(ShowImagesActivity.this, ReleaseInfoActivity.class).putExtra("urls", urls), REQUEST_RELEASE);
                }
            });
        } else {
            tv_next.setVisibility(View.GONE);
        }
    }

    private void showPosition(int position, int count) {
        // A count of 0 or 1 clears the title; position 1 of 3 gives "2/3".
        tv_title.setText(count > 1 ? (position + 1) + "/" + count : "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of the release screen, leaves this screen open.
        if (requestCode == REQUEST_RELEASE && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        ActivityManager.removeActivity(this);
        super.onDestroy();
    }
}
