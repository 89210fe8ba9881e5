/*
 * Hosts a five-page swipeable screen. On creation it reads the optional "uid" and "action" extras,
 * builds one fragment per tab for the logged-in user's id and hands them to the ViewPager through
 * CommPagerAdapter. It then opens the page that action selects. Tabs and pages line up by index,
 * so titles[i] labels fragments.get(i). The back image closes the screen.
 */
package com.torvolin.app.activity.followlist;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.torvolin.app.R;
import com.torvolin.app.activity.followlist.comment.CommentFragment;
import com.torvolin.app.activity.followlist.fensi.FensiFragment;
import com.torvolin.app.activity.followlist.guanzhu.GuanzhuFragment;
import com.torvolin.app.activity.followlist.support.SupportFragment;
import com.torvolin.app.activity.followlist.zan.ZanFragment;
import com.torvolin.app.base.AppBaseActivity;
import com.torvolin.app.base.CommPagerAdapter;
import com.torvolin.app.common.ActivityManager;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.entity.LoginInfo;

import java.util.ArrayList;

public class FollowlistActivity extends AppBaseActivity<IFollowlistPresenter> implements IFollowlistView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Read when the activity object is constructed, before onCreate runs; setTabLayout passes its
     * getuId() to every page.
     */
    private LoginInfo loginInfo = IAppState.Factory.build().getLoginInfo();
    private CommPagerAdapter pagerAdapter;
    /**
     * Tab labels by index; the order must match the order in which setTabLayout adds fragments,
     * and the indexes 0 to 4 are the values action can usefully take.
     */
    private String[] titles = {"赞", "关注", "粉丝", "礼物支持", "评论"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String uid = null;
    /**
     * Index of the page to open first, taken from the "action" extra and 0 when the extra is
     * absent. Example: action 2 opens the third page, FensiFragment.
     */
    private int action;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_follow_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.addActivity(this);
        if (getIntent() != null) {
            uid = getIntent().getStringExtra("uid");
            action=getIntent().getIntExtra("action",0);
        }
        // The bound views are used right after super.onCreate, so binding must already be complete
        // inside it.
        tvTitle.setText("");
        setTabLayout();
    }

    private void setTabLayout() {
        // Clearing first keeps the list at exactly five entries if this method runs again.
        fragments.clear();
        fragments.add(ZanFragment.newInstance(loginInfo.getuId()));
        fragments.add(GuanzhuFragment.newInstance(loginInfo.getuId()));
        fragments.add(FensiFragment.newInstance(loginInfo.getuId()));
        fragments.add(SupportFragment.newInstance(loginInfo.getuId()));
        fragments.add(CommentFragment.newInstance(loginInfo.getuId()));
        tabLayout.addTab(tabLayout.newTab().setText(titles[0]));
        tabLayout.addTab(tabLayout.newTab().setText(titles[1]));
        tabLayout.addTab(tabLayout.newTab().setText(titles[2]));
        tabLayout.addTab(tabLayout.newTab().setText(titles[3]));
        tabLayout.addTab(tabLayout.newTab().setText(titles[4]));
        pagerAdapter = new CommPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // With five pages, a limit of 5 keeps every page alive once created, so switching tabs
        // does not destroy their views.
        viewPager.setOffscreenPageLimit(5);
        tabLayout.setupWithViewPager(viewPager);
        // ViewPager clamps an index outside 0 to 4 to the nearest page, so a bad action still
        // opens a valid tab.
        viewPager.setCurrentItem(action);
    }

    @Override
    protected IFollowlistPresenter initPresenter() {
        return new FollowlistPresenter();
    }

    @OnClick(R.id.img_back)
    public void onViewClick(View view) {
        // The generated binding wires only img_back to this handler, and the id check keeps any
        // other view from closing the screen.
        if (view.getId() == R.id.img_back) {
            finish();
        }
    }
}
