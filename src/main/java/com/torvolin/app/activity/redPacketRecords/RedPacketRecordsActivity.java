/*
 * Shows two record lists in a swipeable pager under a pair of tabs, with two counts from the
 * launching Intent in the header above them. onCreate fills the header from the extras, then
 * setFragments builds both fragments, styles the tabs, links tabs and pager in both directions and
 * selects the first tab. The presenter it creates adds no behaviour of its own, and the back
 * button is the only click handled, closing the screen.
 */
package com.torvolin.app.activity.redPacketRecords;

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
import com.torvolin.app.activity.redPacketRecords.redRecords2.RedPacketRecords2Fragment;
import com.torvolin.app.activity.redPacketRecords.redRecords3.RedPacketRecords3Fragment;
import com.torvolin.app.base.AppBaseActivity;
import com.torvolin.app.base.CommPagerAdapter;

import java.util.ArrayList;

public class RedPacketRecordsActivity extends AppBaseActivity<IRedPacketRecordsPresenter> implements IRedPacketRecordsView {

    private static final String TAG = "RecordActivity";
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private CommPagerAdapter pagerAdapter;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img_back)
    ImageView img_back;
    /**
     * Tab titles in the same order as the fragments added in setFragments, so index 0 labels the
     * first page.
     */
    private String[] titels = new String[]{"金豆明细", "金币明细"};

    @BindView(R.id.id_fragment_mine_money)
    TextView mineDou;//金豆
    @BindView(R.id.id_fragment_mine_cash)
    TextView mineCash;//金币
    @BindView(R.id.tabTitle)
    XTabLayout tabTitle;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_record_hongbao);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views are used right after super.onCreate, so they must already be bound when
        // it returns.
        tv_title.setText("金豆明细和金币明细");
        if (getIntent() != null) {
            // getIntExtra falls back to 0, so a missing "jindou" or "jinbi" extra shows "0"
            // instead of failing.
            int userMoney = getIntent().getIntExtra("jindou", 0);
            int userCash = getIntent().getIntExtra("jinbi", 0);
            mineDou.setText(userMoney + "");
            mineCash.setText(userCash + "");
        }

        setFragments();

    }

    private void setFragments() {
        fragments.add(RedPacketRecords2Fragment.newInstance());
        fragments.add(RedPacketRecords3Fragment.newInstance());
        tabTitle.addTab(tabTitle.newTab().setText(titels[0]));
        tabTitle.addTab(tabTitle.newTab().setText(titels[1]));
        // Enlarges each tab label by reaching into XTabLayout's own view tree: child 0 must be a
        // LinearLayout of tab views, and child 1 of each tab view must be the TextView, or the
        // casts throw.
        for (int i = 0; i < tabTitle.getTabCount(); i++) {
            LinearLayout linearLayout = (LinearLayout) ((LinearLayout) tabTitle.getChildAt(0)).getChildAt(i);
            TextView textView = (TextView) linearLayout.getChildAt(1);
            textView.setTextSize(18);
        }
        pagerAdapter = new CommPagerAdapter(getSupportFragmentManager(), fragments, titels);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 covers both pages, so neither fragment's view is torn down while the other
        // is shown.
        viewPager.setOffscreenPageLimit(2);

        // Tab taps move the pager, and the page listener below selects the matching tab after a
        // swipe, so each control keeps the other in step.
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


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                tabTitle.getTabAt(i).select();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        // Starts on the first tab only once both listeners are in place.
        tabTitle.getTabAt(0).select();
    }

    @Override
    protected IRedPacketRecordsPresenter initPresenter() {
        return new RedPacketRecordsPresenter();
    }

    @OnClick({R.id.img_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
