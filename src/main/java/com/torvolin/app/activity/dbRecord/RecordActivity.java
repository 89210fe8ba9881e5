/*
 * Hosts three record pages in a ViewPager under an XTabLayout and opens on the page given by the
 * "tabAt" extra. setFragments builds the fragments and tabs in the same order as titels and gives
 * both to CommPagerAdapter. It then links tab and pager both ways: choosing a tab moves the pager,
 * and swiping a page selects the matching tab. The presenter adds no behaviour, and the back
 * button finishes the activity.
 */
package com.torvolin.app.activity.dbRecord;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.torvolin.app.R;
import com.torvolin.app.activity.dbRecord.chongzhi.ChongzhiFragment;
import com.torvolin.app.activity.dbRecord.tixian.TixianFragment;
import com.torvolin.app.activity.dbRecord.zhangdan.ZhangdanFragment;
import com.torvolin.app.base.AppBaseActivity;
import com.torvolin.app.base.CommPagerAdapter;

import java.util.ArrayList;

public class RecordActivity extends AppBaseActivity<IRecordPresenter> implements IRecordView {

    private static final String TAG = "RecordActivity";

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.tabTitle)
    XTabLayout tabTitle;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private CommPagerAdapter pagerAdapter;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Index order must match the fragments list: the bill page first, the recharge page second,
     * the withdrawal page third.
     */
    private String[] titels = {"我的账单","充值记录","提现记录"};
    /**
     * Holds the index of the page to open first.
     */
    private int tabAt = 0;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_record_zhangdan);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_title.setText("账单明细");
        Intent it = getIntent();
        // Defaults to 0. It must be 0, 1 or 2, otherwise getTabAt returns null and select throws.
        tabAt = it.getIntExtra("tabAt", 0);
        // This must run after tabAt is read, because its last step selects that tab.
        setFragments();
    }

    private void setFragments() {
        // Fragment order must match the tab order below, since both are matched by position.
        fragments.add(ZhangdanFragment.newInstance());
        fragments.add(ChongzhiFragment.newInstance());
        fragments.add(TixianFragment.newInstance());
        tabTitle.addTab(tabTitle.newTab().setText(titels[0]));
        tabTitle.addTab(tabTitle.newTab().setText(titels[1]));
        tabTitle.addTab(tabTitle.newTab().setText(titels[2]));

        // This reaches into XTabLayout's views. Child 0 is a strip holding one LinearLayout per
        // tab, and child 1 of each of those is the title TextView. That text is set to size 18,
        // which setTextSize(float) treats as sp. The casts fail if the layout differs.
        for (int i = 0; i < tabTitle.getTabCount(); i++) {
            LinearLayout tabLayout = (LinearLayout) tabTitle.getChildAt(0);
            LinearLayout tabView = (LinearLayout) tabLayout.getChildAt(i);
            TextView mTextView = (TextView) tabView.getChildAt(1);
            mTextView.setTextSize(18);
        }
        pagerAdapter = new CommPagerAdapter(getSupportFragmentManager(), fragments, titels);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps all three pages alive while switching.
        viewPager.setOffscreenPageLimit(2);
        // Tab to pager: the chosen tab's position becomes the current page.
        tabTitle.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        // Pager to tab: a swipe selects the matching tab. If a tab that is already selected is
        // picked again, the reselect callback is empty, so nothing more happens.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                tabTitle.getTabAt(arg0).select();
            }
        });
        // This runs after both listeners are attached, so the pager follows. For example, tabAt 2
        // selects tab 2, and onTabSelected then calls setCurrentItem(2).
        tabTitle.getTabAt(tabAt).select();
    }



    @Override
    protected IRecordPresenter initPresenter() {
        return new RecordPresenter();
    }

    @OnClick({R.id.img_back})
    public void onViewClick(View v)
    {
        switch (v.getId())
        {
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * Unlike AlbumBGActivity, this activity is never added to ActivityManager, so there is nothing
     * to remove here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
