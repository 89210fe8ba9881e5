/*
 * Shows another user's profile page. On creation it reads the target user id from the launching
 * intent, asks the presenter to fetch the profile, and renders it when the loadUserInfo callback
 * arrives. The header collapses on scroll and fades in a compact title. The follow button sends a
 * toggle request through the presenter and keeps the shared follow state in focus. Once a follow
 * succeeds, leaving the screen returns the user id and the new state to the caller. A bottom sheet
 * offers report and block actions, and a successful block closes the screen.
 */
package com.torvolin.app.activity.personalInfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.blankj.utilcode.util.ToastUtils;
import com.torvolin.app.R;
import com.torvolin.app.activity.release.showImage.ShowImagesActivity;
import com.torvolin.app.base.AppBaseActivity;
import com.torvolin.app.base.CommPagerAdapter;
import com.torvolin.app.common.ActivityManager;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.request.SearchReq;
import com.torvolin.app.entity.result.MyCenterRlt;
import com.torvolin.app.fragment.mine.zuopin.ZuopinFragment;
import com.torvolin.app.utils.NumUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torradex.app.basic.androidboot.utils.PicassoImageHelper;

import java.util.ArrayList;

import rx.Subscription;

public class PersonalActivity extends AppBaseActivity<IPersonalPresenter> implements IPersonalView {

    private static final String TAG = "PersonalActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ivReturn)
    ImageView ivReturn;
    @BindView(R.id.ivHead)
    RoundedImageView ivHead;
    @BindView(R.id.ivBg)
    ImageView ivBg;
    @BindView(R.id.llFocus)
    LinearLayout llFocus;
    @BindView(R.id.llFans)
    LinearLayout llFans;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvFocus)
    TextView tvFocus;

    @BindView(R.id.tvNickname)
    TextView tvNickname;
    @BindView(R.id.mcid)
    TextView mcid;
    @BindView(R.id.tvSign)
    TextView tvSign;
    @BindView(R.id.tvGetLikeCount)
    TextView tvGetLikeCount;
    @BindView(R.id.tvFocusCount)
    TextView tvFocusCount;
    @BindView(R.id.tvFansCount)
    TextView tvFansCount;
    @BindView(R.id.tvAddfocus)
    TextView tvAddfocus;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_address)
    TextView tv_address;

    private CommPagerAdapter pagerAdapter;
    private Subscription subscription;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] contents = {"色情", "暴恐", "政治", "反动", "贪腐", "其他"};
    /**
     * Profile owner's id, taken from the launching intent's uid extra. It is sent as buid or
     * add_blackid in requests and returned to the caller, and it is null if the extra is absent.
     */
    private String uid;
    /**
     * Follow state of the viewed user: 1 means followed and any other value means not followed. It
     * is seeded from the loaded profile, replaced by each successful toggle, and returned as the
     * type result extra.
     */
    private int focus;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_personal_home);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.addActivity(this);
        // Starts with no pending change, so leaving before any follow succeeds sets no result.
        setUpdate(false);
        // toolbar and appbarlayout are used right after super.onCreate, so the layout must already
        // be inflated and the views bound by then.
        toolbar.setContentInsetsAbsolute(0, 0);
        setappbarlayoutPercent();
        // If the uid extra is missing, the profile request still goes out, with a null buid.
        if (getIntent() != null) {
            uid = getIntent().getStringExtra("uid");
            loadUserInfo(uid);
        }
    }

    private void loadUserInfo(String uid) {
        SearchReq searchReq = new SearchReq();
        searchReq.setBuid(uid);
        // The viewer's id is added only when someone is logged in; anonymous views send just the
        // target id.
        if (IAppState.Factory.build().getLoginInfo() != null) {
            searchReq.setUid(IAppState.Factory.build().getLoginInfo().getuId());
        }
        getPresenter().loadUserInfo(searchReq);
    }

    @Override
    protected IPersonalPresenter initPresenter() {
        return new PersonalPresenter();
    }

    /**
     * Last profile received, null until the first load succeeds. setTabLayout and the more-actions
     * sheet read it.
     */
    private MyCenterRlt myCenterRlt;

    /**
     * Renders the profile into the header views, the follow button and the tab strip. A null
     * profile changes nothing on screen and only clears the stored one.
     */
    void setUserInfo(MyCenterRlt myCenterRlt) {
        this.myCenterRlt = myCenterRlt;
        if (myCenterRlt != null) {
            if (!TextUtils.isEmpty(myCenterRlt.getHeadpic())) {
                new PicassoImageHelper(mContext).displayImage(myCenterRlt.getHeadpic(), ivHead);
            }
            if (!TextUtils.isEmpty(myCenterRlt.getBackground())) {
                // Background values that contain http are loaded as given. Other values are
                // treated as paths on a fixed image host, so a path like bg/a.jpg gets that host
                // prefixed.
                if (myCenterRlt.getBackground().contains("http")) {
                    new PicassoImageHelper(mContext).displayImage(myCenterRlt.getBackground(), ivBg);
                } else {
                    new PicassoImageHelper(mContext).displayImage("http://img.media.example/" + myCenterRlt.getBackground(), ivBg);
                }
            }

            tvNickname.setText(myCenterRlt.getNickname());
            mcid.setText("抖吧号:" + myCenterRlt.getMcid());
            if (!TextUtils.isEmpty(myCenterRlt.getAutograph())) {
                tvSign.setText(myCenterRlt.getAutograph());
            } else {
                tvSign.setText("这家伙很懒，什么都没有写");
            }

            tvTitle.setText(myCenterRlt.getNickname());

            // Sex value 2 selects the girl icon; every other value, including 0, shows the boy
            // icon.
            if (myCenterRlt.getSex() == 2) {
                iv_sex.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.live_item_girl));
            } else {
                iv_sex.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.live_item_boy));
            }
            // Ages of zero or less show a fixed 18 without the unit suffix that real ages get.
            if (myCenterRlt.getAge() <= 0) {
                tv_age.setText("18");
            } else {
                tv_age.setText(myCenterRlt.getAge() + "岁");
            }
            // An empty address hides the view entirely rather than leaving a blank gap.
            if (TextUtils.isEmpty(myCenterRlt.getAddress())) {
                tv_address.setText("");
                tv_address.setVisibility(View.GONE);
            } else {
                tv_address.setText(myCenterRlt.getAddress());
                tv_address.setVisibility(View.VISIBLE);
            }

            // Counts are shortened through NumUtils.numberFilter before they are displayed.
            String strLikeCount = NumUtils.numberFilter(myCenterRlt.getLikes());
            String strFocusCount = NumUtils.numberFilter(myCenterRlt.getFollow_num());
            String strFansCount = NumUtils.numberFilter(myCenterRlt.getFans());
            // focus is seeded here so the button toggles from the server's state. Only the value 1
            // counts as followed, the same check follow(String, CommonReq) uses.
            focus = myCenterRlt.getFollow();
            if (1 == (myCenterRlt.getFollow())) {
                tvAddfocus.setText("已关注");
                tvAddfocus.setBackgroundResource(R.drawable.shape_round_halfwhite);
            } else {
                tvAddfocus.setText("关注");
                tvAddfocus.setBackgroundResource(R.drawable.shape_round_red);
            }
            tvGetLikeCount.setText(strLikeCount);
            tvFocusCount.setText(strFocusCount);
            tvFansCount.setText(strFansCount);

            // Rebuilt on every render because the work count appears in the tab title.
            setTabLayout();
        }

    }

    /**
     * Builds a one-page pager holding the viewed user's works fragment, with the work count in its
     * title; a count of 12 gives a title ending in 12. It requires myCenterRlt to be set.
     * fragments is cleared first so repeated renders do not pile up pages.
     */
    private void setTabLayout() {

        String titles[] = {"作品 " + myCenterRlt.getCounts()};

        fragments.clear();
        fragments.add(ZuopinFragment.newInstance(uid));

        tabLayout.addTab(tabLayout.newTab().setText(titles[0]));


        pagerAdapter = new CommPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Opens ShowImagesActivity with a shared-element transition named by R.string.trans. The
     * drawable id goes in the "res" extra.
     */
    void transitionAnim(View view, int drawable) {
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(mContext,
                view, getString(R.string.trans));
        Intent intent = new Intent(mContext, ShowImagesActivity.class);
        intent.putExtra("res", drawable);
        ActivityCompat.startActivity(mContext, intent, optionsCompat.toBundle());
    }

    /**
     * Fades in the compact title and follow label over the last fifth of the collapse.
     */
    private void setappbarlayoutPercent() {
        appbarlayout.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // pe is the collapse fraction, from 0 when expanded to 1 when fully collapsed. The
                // offset i is zero or negative, hence the abs.
                float pe = Math.abs(i * 1.0f) / appbarlayout.getTotalScrollRange();

                if (pe > 0.8) {//pe = 0.8 - 1 的时候就有透明到不透明了
                    tvTitle.setVisibility(View.VISIBLE);
                    tvFocus.setVisibility(View.VISIBLE);
                    // Maps pe from 0.8 to 1 onto alpha from 0 to 1. With a scroll range of 500 and
                    // an offset of -450, pe is 0.9 and alpha is 1 - 0.1 * 5 = 0.5.
                    float a1 = 1 - (1 - pe) * 5;
                    tvTitle.setAlpha(a1);
                    tvFocus.setAlpha(a1);
                } else {
                    tvTitle.setVisibility(View.GONE);
                    tvFocus.setVisibility(View.GONE);
                }

            }

        });
    }

    private void jubao() {

    }

    /**
     * The return button hands the follow state back the same way onBackPressed does. The follow
     * button needs a login and a passing checkSubmit, then requests the opposite of focus.
     */
    @OnClick({R.id.ivReturn, R.id.llFocus, R.id.llFans, R.id.tvAddfocus, R.id.tv_zan, R.id.iv_more})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivReturn:
                // A result is set only after a follow toggle has succeeded; otherwise the caller
                // receives no data.
                if (isUpdate()) {
                    Intent intent = new Intent();
                    intent.putExtra("uid", uid);
                    intent.putExtra("type", focus);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            case R.id.iv_more:
                showShenPiDialog();
                break;
            case R.id.tvAddfocus:
                if (IAppState.Factory.build().getLoginInfo() == null) {
                    ToastUtils.showShort("请先登录");
                } else if (checkSubmit()) {
                    CommonReq commonReq = new CommonReq();
                    commonReq.setUid(IAppState.Factory.build().getLoginInfo().getuId());
                    commonReq.setBuid("" + uid);
                    // A focus of 0 requests a follow (type 1); any other focus requests an
                    // unfollow (type 0).
                    commonReq.setType(focus == 0 ? "1" : "0");
                    getPresenter().follow(commonReq);
                }
                break;
        }
    }

    private void showShenPiDialog() {
        // Bottom-aligned sheet showing the viewed user's name and id, with close, report and block
        // actions. Each action dismisses the sheet.
        CustomDialog.build(this, R.layout.dialog_more1, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView nickName = v.findViewById(R.id.nickName);
                TextView id_mcid = v.findViewById(R.id.id_mcid);
                // Before the profile loads, the sheet keeps the layout's own texts.
                if (myCenterRlt != null) {
                    nickName.setText(myCenterRlt.getNickname());
                    id_mcid.setText("抖吧号:" + myCenterRlt.getMcid());
                }
                v.findViewById(R.id.id_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.doDismiss();
                    }
                });
                v.findViewById(R.id.tv_icon_jb).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        jubao();
                        dialog.doDismiss();
                    }
                });
                v.findViewById(R.id.tv_icon_lh).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        lahei();
                        dialog.doDismiss();
                    }
                });
            }

        })
                .setAlign(BaseDialog.ALIGN.BOTTOM)
                .show();
    }

    /**
     * Blocks the viewed user on behalf of the logged-in viewer and sends the target id as
     * add_blackid. On success addBlackid closes this screen.
     */
    private void lahei() {
        if (IAppState.Factory.build().getLoginInfo() == null) {
            ToastUtils.showShort("请先登录");
            return;
        }
        CommonReq req = new CommonReq();
        req.setUid(IAppState.Factory.build().getLoginInfo().getuId());
        req.setAdd_blackid(uid);
        getPresenter().addBlackid(req);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void loadUserInfo(MyCenterRlt myCenterRlt) {
        if (myCenterRlt != null) {
            IAppState.Factory.build().setMyCenterRlt(myCenterRlt);
            setUserInfo(myCenterRlt);
        }
    }

    @Override
    public void follow(String str, CommonReq commonReq) {
        // Marks a change so that leaving the screen returns uid and the new follow state.
        setUpdate(true);
        // type is always 1 or 0 when the request comes from onViewClick; a non-numeric type would
        // throw here. The state comes from the request rather than the server reply, so the button
        // shows the state that was asked for.
        int typ = Integer.parseInt(commonReq.getType());
        focus=typ;
        if (1 == (typ)) {
            tvAddfocus.setText("已关注");
            tvAddfocus.setBackgroundResource(R.drawable.shape_round_halfwhite);
        } else {
            tvAddfocus.setText("关注");
            tvAddfocus.setBackgroundResource(R.drawable.shape_round_red);
        }
    }

    @Override
    public void addBlackid(String str) {
        ToastUtils.showShort("成功拉黑此用户.");
        finish();
    }

    @Override
    public void onBackPressed() {
        if (isUpdate()) {
            Intent  intent = new Intent();
            intent.putExtra("uid", uid);
            intent.putExtra("type", focus);
            setResult(RESULT_OK, intent);
        }
        finish();
    }
}
