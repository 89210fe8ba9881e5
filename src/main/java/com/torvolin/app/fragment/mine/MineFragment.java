/*
 * Shows the logged-in user's profile screen: avatar, background, nickname, sign, age, sex,
 * address, like, follow and fan counts, and two tabbed child lists in a ViewPager. onCreateView
 * wires the click listeners and scroll handling, then loadUserInfo() reads the login from app
 * state and asks the MinePresenter for the profile. The presenter answers through
 * loadUserInfo(MyCenterRlt), which stores the result in app state and passes it to setUserInfo to
 * fill the views and rebuild the tabs. onResume repeats the request, so the screen refreshes on
 * return from the screens the click handler opens. An AppBarLayout offset listener fades the
 * toolbar title in as the header collapses.
 */
package com.torvolin.app.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.torvolin.app.R;
import com.torvolin.app.activity.release.showImage.ShowImagesActivity;
import com.torvolin.app.activity.accessLog.AccessLogActivity;
import com.torvolin.app.activity.albumbg.AlbumBGActivity;
import com.torvolin.app.activity.edituserinfo.EditUserInfoActivity;
import com.torvolin.app.activity.followlist.FollowlistActivity;
import com.torvolin.app.activity.main.MainActivity;
import com.torvolin.app.activity.service.ServiceCenterActivity;
import com.torvolin.app.base.AppBaseFragment;
import com.torvolin.app.base.CommPagerAdapter;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.entity.LoginInfo;
import com.torvolin.app.entity.request.SearchReq;
import com.torvolin.app.entity.result.MyCenterRlt;
import com.torvolin.app.fragment.mine.xihuan.XihuanFragment;
import com.torvolin.app.fragment.mine.zuopin.ZuopinFragment;
import com.torvolin.app.utils.NumUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torradex.app.basic.androidboot.utils.PicassoImageHelper;

import java.util.ArrayList;

import rx.Subscription;

public class MineFragment extends AppBaseFragment<IMinePresenter> implements IMineView, View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ivHead)
    RoundedImageView ivHead;//头像
    @BindView(R.id.ivBg)
    ImageView ivBg;//背景
    @BindView(R.id.iv_fangke)
    ImageView iv_fangke;//访客记录
    @BindView(R.id.iv_settting)
    ImageView iv_settting;//设置
    @BindView(R.id.llZan)
    LinearLayout llZan;//获赞
    @BindView(R.id.llFocus)
    LinearLayout llFocus;//关注
    @BindView(R.id.llFans)
    LinearLayout llFans;//粉丝
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;//选项栏目
    @BindView(R.id.viewPager)
    ViewPager viewPager;//列表数据
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;//滚动
    @BindView(R.id.tvTitle)
    TextView tvTitle;//标题
    @BindView(R.id.tvNickname)
    TextView tvNickname;//昵称
    @BindView(R.id.mcid)
    TextView mcid;//抖吧号
    @BindView(R.id.tvSign)
    TextView tvSign;//签名
    @BindView(R.id.tvGetLikeCount)
    TextView tvGetLikeCount;//获赞数
    @BindView(R.id.tvFocusCount)
    TextView tvFocusCount;//关注数
    @BindView(R.id.tvFansCount)
    TextView tvFansCount;//粉丝数
    @BindView(R.id.iv_sex)
    ImageView iv_sex;//性别
    @BindView(R.id.tv_age)
    TextView tv_age;//年龄
    @BindView(R.id.tv_address)
    TextView tv_address;//地址

    private Subscription subscription;

    /**
     * Last profile passed to setUserInfo; setTabLayout reads its counts for the tab titles.
     */
    private MyCenterRlt myCenterRlt;

    private CommPagerAdapter pagerAdapter;
    /**
     * Child pages for the ViewPager, cleared and refilled with the two list fragments each time
     * setTabLayout runs.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();//片段

    /**
     * Read from app state on every loadUserInfo() call, so it becomes null again once no one is
     * logged in. It gates the row click handlers and the result callback, and it supplies the uid
     * for the child pages.
     */
    private LoginInfo loginInfo = null;

    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected IMinePresenter initPresenter() {
        return new MinePresenter();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_home, container, false);
        return view;
    }

    /**
     * The view fields are bound by the super call, and each one is dereferenced below without a
     * null check, so the super call has to come first. The initial profile request is sent last,
     * after the listeners and scroll handling are in place.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Zero start and end insets let the custom toolbar content span the full width instead of
        // being indented.
        toolbar.setContentInsetsAbsolute(0, 0);
        setappbarlayoutPercent();
        ivHead.setOnClickListener(this);
        ivBg.setOnClickListener(this);
        iv_fangke.setOnClickListener(this);
        iv_settting.setOnClickListener(this);
        llZan.setOnClickListener(this);
        llFocus.setOnClickListener(this);
        llFans.setOnClickListener(this);
        tvNickname.setOnClickListener(this);
        loadUserInfo();
        return view;
    }

    /**
     * Opens ShowImagesActivity with a shared-element transition from the given view. The target
     * view must use the same transition name, R.string.trans.
     */
    void transitionAnim(View imageView, int res) {
        ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), imageView,
                getString(R.string.trans));
        Intent intent = new Intent(getActivity(), ShowImagesActivity.class);
        intent.putExtra("res", res);
        ActivityCompat.startActivity(getActivity(), intent, compat.toBundle());
    }

    /**
     * 已登录时重新加载个人信息
     */
    public void loadUserInfo() {
        // Assigned even when the result is null, so a logout since the last call stops the request
        // and disables the handlers that need a uid.
        loginInfo = IAppState.Factory.build().getLoginInfo();
        if (loginInfo != null) {
            SearchReq searchReq = new SearchReq();
            searchReq.setBuid(loginInfo.getuId());
            getPresenter().loadUserInfo(searchReq);
        }
    }


    /**
     * Fills the header views from a profile result and then rebuilds the tabs; a null result
     * changes no views and only clears the stored field. Its caller in this class passes results
     * only while loginInfo is non-null, and setTabLayout relies on that for the uid.
     */
    void setUserInfo(MyCenterRlt myCenterRlt) {
        this.myCenterRlt = myCenterRlt;
        if (myCenterRlt != null) {
            // A non-empty headpic URL is loaded with Picasso; otherwise a bundled avatar is picked
            // from a stored preference.
            if (!TextUtils.isEmpty(myCenterRlt.getHeadpic())) {
                PicassoImageHelper picassoImageHelper = new PicassoImageHelper(mContext);
                picassoImageHelper.displayImage(myCenterRlt.getHeadpic(), ivHead);
            } else {
                //根据随机数来显示对应的头像
                if (((MainActivity) getActivity()).getPreferenceString("txRandom") != null) {
                    // The host activity is cast to MainActivity, so this branch requires that
                    // host. Preference values 0 through 3 select tx01 through tx04; for example, 2
                    // shows tx03. Any other value, or a missing preference, leaves the avatar as
                    // it was.
                    String txRandom = ((MainActivity) getActivity()).getPreferenceString("txRandom");
                    switch (txRandom) {
                        case "0":
                            ivHead.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.tx01));
                            break;
                        case "1":
                            ivHead.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.tx02));
                            break;
                        case "2":
                            ivHead.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.tx03));
                            break;
                        case "3":
                            ivHead.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.tx04));
                            break;
                    }
                }
            }
            // The background may be a full URL or a bare path. Values containing "http" are shown
            // as they are; others get the fixed image host prefix prepended.
            if (!TextUtils.isEmpty(myCenterRlt.getBackground())) {
                if (myCenterRlt.getBackground().contains("http")) {
                    String bg = myCenterRlt.getBackground();
                    PicassoImageHelper picassoImageHelper = new PicassoImageHelper(mContext);
                    picassoImageHelper.displayImage(bg, ivBg);
                } else {
                    PicassoImageHelper picassoImageHelper = new PicassoImageHelper(mContext);
                    picassoImageHelper.displayImage("http://img.media.example/" + myCenterRlt.getBackground(), ivBg);
                }
            }
            tvNickname.setText(myCenterRlt.getNickname());//昵称
            // mcid is converted with String.valueOf and shown after a fixed label.
            mcid.setText("抖吧号:" + String.valueOf(myCenterRlt.getMcid()));//抖吧号
            // An empty sign falls back to a fixed placeholder text.
            if (!TextUtils.isEmpty(myCenterRlt.getAutograph())) {
                tvSign.setText(myCenterRlt.getAutograph());
            } else {
                tvSign.setText("这家伙很懒，什么都没有写");
            }
            tvTitle.setText(myCenterRlt.getNickname());//标题
            // Only sex 2 gets the girl icon; every other value, including 0 or any unknown code,
            // gets the boy icon.
            if (myCenterRlt.getSex() == 2) {
                iv_sex.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.live_item_girl));
            } else {
                iv_sex.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.live_item_boy));
            }
            // A zero or negative age shows nothing; a positive age, for example 25, is shown with
            // a years suffix.
            if (myCenterRlt.getAge() <= 0) {
                tv_age.setText("");
            } else {
                tv_age.setText(myCenterRlt.getAge() + "岁");
            }
            // An empty address hides the view so it takes no space. A present address makes the
            // view visible again, because an earlier result may have hidden it.
            if (TextUtils.isEmpty(myCenterRlt.getAddress())) {
                tv_address.setText("");
                tv_address.setVisibility(View.GONE);
            } else {
                tv_address.setText(myCenterRlt.getAddress());
                tv_address.setVisibility(View.VISIBLE);
            }
            String GetLikeCount = NumUtils.numberFilter(myCenterRlt.getLikes());
            String FocusCount = NumUtils.numberFilter(myCenterRlt.getFollow_num());
            String FansCount = NumUtils.numberFilter(myCenterRlt.getFans());
            tvGetLikeCount.setText(GetLikeCount);//获赞数
            tvFocusCount.setText(FocusCount);//关注数
            tvFansCount.setText(FansCount);//粉丝数

            // Tabs are rebuilt after the header so that their titles use the counts from this same
            // result.
            setTabLayout();
        }
    }

    /**
     * Builds the two list pages for the logged-in uid and binds them to the tab bar through a
     * CommPagerAdapter on the child fragment manager, so the pages live inside this fragment. It
     * dereferences myCenterRlt and loginInfo without checks, so both must be non-null when it is
     * called.
     */
    private void setTabLayout() {
        // Each title carries a count after a space; for example, a works count of 12 puts 12 at
        // the end of the first title. The same array feeds both the tabs and the adapter.
        String[] mTitles = {"作品 " + myCenterRlt.getCounts(), "喜欢 " + myCenterRlt.getDynamic_like_num()};
        // 1. 创建一个 ArrayList 对象， 将要显示的 Fragment 都装进 ArrayList 中
        fragments.clear();
        // Both pages are created for the same uid, in the same order as the titles.
        fragments.add(ZuopinFragment.newInstance(loginInfo.getuId()));
        fragments.add(XihuanFragment.newInstance(loginInfo.getuId()));
        // 2.将 Tab 的标题文字添加进 tabLayout 中
        tabLayout.addTab(tabLayout.newTab().setText(mTitles[0]));
        tabLayout.addTab(tabLayout.newTab().setText(mTitles[1]));
        // 3.用 getChildFragmentManager() 初始化一个 PagerAdapter
        pagerAdapter = new CommPagerAdapter(getChildFragmentManager(), fragments, mTitles);
        // 4.设置 ViewPager 的适配器
        viewPager.setAdapter(pagerAdapter);
        // 5.设置ViewPager最大缓存的页面个数
        viewPager.setOffscreenPageLimit(2);
        // 6.将 ViewPager 关联到 tabLayout 中
        tabLayout.setupWithViewPager(viewPager);
    }


    /**
     * Toolbar 与 CooridinatorLayout 配合使用时 返回顶部无效问题及解决方案
     */
    private void coordinatorLayoutBackTop() {
        // Forces the app bar back to fully expanded by setting the behavior's offset to 0. Nothing
        // happens if the layout's behavior is not an AppBarLayout.Behavior or if the offset is
        // already 0.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams)
                appbarlayout.getLayoutParams()).getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            if (appBarLayoutBehavior.getTopAndBottomOffset() != 0) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
            }
        }
    }

    /**
     * Registers an offset listener that shows the toolbar title only during the last fifth of the
     * collapse and fades it in over that range.
     */
    private void setappbarlayoutPercent() {
        appbarlayout.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // i is 0 when the bar is fully expanded and minus the total scroll range when it
                // is fully collapsed, so the ratio runs from 0 to 1. A scroll range of 0 gives
                // 0/0, which is NaN; NaN fails the test below, so the title is hidden.
                float alphaPercent = Math.abs(i * 1.0f) / appbarlayout.getTotalScrollRange();
                if (alphaPercent > 0.8) {
                    tvTitle.setVisibility(View.VISIBLE);
                    // Maps 0.8 to 1 onto alpha 0 to 1: at 0.9 the alpha is 1 - 0.1*5 = 0.5, and at
                    // 1.0 it is 1.
                    tvTitle.setAlpha(1 - ((1 - alphaPercent) * 5));
                } else {
                    tvTitle.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // The three count rows open FollowlistActivity with the uid and an action code: 0 from the
        // likes row, 1 from the follow row and 2 from the fans row. These rows do nothing while no
        // one is logged in.
        switch (v.getId()) {
            case R.id.ivBg:
                mContext.startActivity(new Intent(mContext, AlbumBGActivity.class));
                break;
            case R.id.tvNickname:
                mContext.startActivity(new Intent(mContext, EditUserInfoActivity.class));
                break;
            case R.id.llZan:
                if (loginInfo == null) break;
                Intent intentZan = new Intent(getActivity(), FollowlistActivity.class);
                intentZan.putExtra("uid", loginInfo.getuId());
                intentZan.putExtra("action", 0);
                mContext.startActivity(intentZan);
                break;
            case R.id.llFocus:
                if (loginInfo == null) break;
                Intent intentfocus = new Intent(getActivity(), FollowlistActivity.class);
                intentfocus.putExtra("uid", loginInfo.getuId());
                intentfocus.putExtra("action", 1);
                mContext.startActivity(intentfocus);
                break;
            case R.id.llFans:
                if (loginInfo == null) break;
                Intent intentfas = new Intent(getActivity(), FollowlistActivity.class);
                intentfas.putExtra("uid", loginInfo.getuId());
                intentfas.putExtra("action", 2);
                mContext.startActivity(intentfas);
                break;
            case R.id.iv_settting:
                mContext.startActivity(new Intent(mContext, ServiceCenterActivity.class));
                break;
            case R.id.iv_fangke:
                mContext.startActivity(new Intent(mContext, AccessLogActivity.class));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }


    @Override
    public void loadUserInfo(MyCenterRlt myCenterRlt) {
        // Null results, and results arriving while nobody is logged in, are ignored. Other results
        // are saved to app state before they are shown.
        if (myCenterRlt != null && loginInfo != null) {
            //保存用户信息
            IAppState.Factory.build().setMyCenterRlt(myCenterRlt);
            setUserInfo(myCenterRlt);
        }
    }

    /**
     * Runs after onCreateView on first display and again on each return, so every resume sends
     * another profile request and, on success, repaints the header and tabs.
     */
    @Override
    public void onResume() {
        super.onResume();
        //当从其他页面返回的时候刷新页面数据
        loadUserInfo();
    }
}
