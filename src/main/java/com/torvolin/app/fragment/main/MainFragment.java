/*
 * Builds the home screen: a two-page pager holding a FocusFragment and a RecommendIndexFragment,
 * kept in step with a tab strip, plus subject and search icons in the header. onCreateView picks
 * the subject icon from the YOUNGSTERS preference and then wires tabs and pager in setFragments,
 * which opens on the second page. Each page change records the index in the static curPage and
 * posts a PauseVideoEvent over RxBus, true for page 1 and false otherwise, and onPause posts
 * false. Icon clicks send a logged-out user to the host's login, otherwise open the subject
 * screen, the youth-mode exit dialog or search.
 */
package com.torvolin.app.fragment.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.torvolin.app.R;
import com.torvolin.app.activity.leftSubject.LeftSubjectActivity;
import com.torvolin.app.activity.main.MainActivity;
import com.torvolin.app.activity.main2.Main2Activity;
import com.torvolin.app.activity.search.SearchActivity;
import com.torvolin.app.base.AppBaseFragment;
import com.torvolin.app.base.CommPagerAdapter;
import com.torvolin.app.bean.PauseVideoEvent;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.fragment.focus.FocusFragment;
import com.torvolin.app.fragment.recommend.RecommendIndexFragment;
import com.torvolin.app.utils.RxBus;

import java.util.ArrayList;

public class MainFragment extends AppBaseFragment<IMainPresenter> implements IMainView {
    @BindView(R.id.tabTitle)
    XTabLayout tabTitle;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.iv_subject)
    ImageView ivSubject;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    private CommPagerAdapter pagerAdapter;
    /**
     * Tab titles handed to CommPagerAdapter; their order must match the fragments list, index 0
     * first.
     */
    private String[] titels = {"关注", "精选"};
    /**
     * Pages in pager order: index 0 is the focus page, index 1 the recommend page; tab positions
     * and curPage use the same indices.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private FocusFragment focusFragment;                // 关注
    public RecommendIndexFragment recommendIndexFragment; // 精选
    /**
     * Static, so the value is shared by all instances and outlives view recreation; it starts at 1
     * to match the page selected when the pager is first set up, and is rewritten on every page
     * change.
     */
    public static int curPage = 1;

    public static MainFragment newInstance() {
        return new MainFragment();
    }


    /**
     * Supplies the MainPresenter that pairs with this IMainView; a new one is returned on each
     * call.
     */
    @Override
    protected IMainPresenter initPresenter() {
        return new MainPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates fragment_main without attaching it to container; all wiring is done in
        // onCreateView once the base call returns.
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ivSubject, tabTitle and viewPager are used right after this returns, so the base call
        // must already have inflated the layout and bound those fields.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Youth mode counts as on only when YOUNGSTERS equals exactly y; any other value shows the
        // normal subject icon, while the youth icon marks that the same button now offers to leave
        // youth mode.
        if (!getPreferenceString("YOUNGSTERS").equals("y")) {
            ivSubject.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.twotone_subject_30));
        } else {
            ivSubject.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_qsnms));
        }
        // Runs after the icon is set and needs the bound tab layout and pager.
        setFragments();
        return view;
    }

    /**
     * Creates both pages, adds one tab per page in the same order, and attaches adapter and
     * listeners before selecting the start tab; the selection must come last so the listeners are
     * in place to move the pager.
     */
    private void setFragments() {
        focusFragment = new FocusFragment();
        recommendIndexFragment = new RecommendIndexFragment();
        fragments.add(focusFragment);
        fragments.add(recommendIndexFragment);
        tabTitle.addTab(tabTitle.newTab().setText("关注"));
        tabTitle.addTab(tabTitle.newTab().setText("精选"));

        // The child fragment manager is used because the pages are nested inside this fragment.
        pagerAdapter = new CommPagerAdapter(getChildFragmentManager(), fragments, titels);
        viewPager.setAdapter(pagerAdapter);

        //设置tablayout与viewpager的联动
        tabTitle.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Tab-to-pager direction; when the pager already shows this position, as after a
                // swipe selected the tab, setCurrentItem changes nothing, so the two listeners do
                // not keep calling each other.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
            }
        });

        //VP的状态监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pager-to-tab direction: a swipe updates curPage and highlights the matching tab.
                curPage = position;
                tabTitle.getTabAt(curPage).select();
                // Only index 1, the recommend page, posts true; for example a swipe back to index
                // 0 posts PauseVideoEvent(false).
                if (position == 1) {
                    RxBus.getDefault().post(new PauseVideoEvent(true));// 播放视频
                } else {
                    RxBus.getDefault().post(new PauseVideoEvent(false));// 暂停视频
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Starting on index 1: the tab listener moves the pager from page 0 to 1, which fires
        // onPageSelected, sets curPage to 1 and posts PauseVideoEvent(true).
        tabTitle.getTabAt(1).select(); // 设置为第二页展示
    }

    /**
     * Both icons require a logged-in user. Without login info they call the host main screen's
     * toLogin (MainActivity, or Main2Activity in youth mode).
     */
    @OnClick({R.id.iv_search, R.id.iv_subject})
    public void onViewClicked(View view) {
        // Both cases first check login through IAppState; the host must be a Main2Activity or a
        // MainActivity, since any other host is cast to MainActivity.
        switch (view.getId()) {
            case R.id.iv_subject:
                if (IAppState.Factory.build().getLoginInfo() == null) {
                    if (activity instanceof Main2Activity) {
                        ((Main2Activity) activity).toLogin();
                    } else {
                        ((MainActivity) activity).toLogin();
                    }
                    // The return keeps a logged-out user from also reaching the youth-mode dialog
                    // or the subject screen.
                    return;
                }
                // Same YOUNGSTERS check as the icon choice: in youth mode this icon asks to leave
                // the mode instead of opening the subject screen.
                if (getPreferenceString("YOUNGSTERS").equals("y")) {
                    new AlertDialog.Builder(mContext)
                            .setTitle("提示")
                            .setMessage("退出青少年模式.")
                            .setPositiveButton("确认退出", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Leaving youth mode is handed to the host and happens only
                                    // when it is a Main2Activity; with any other host the dialog
                                    // just closes.
                                    if (mContext instanceof Main2Activity) {
                                        ((Main2Activity) getActivity()).guanYoungsters();
                                    }
                                    dialogInterface.dismiss();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).show();

                } else {
                    startActivity(new Intent(getActivity(), LeftSubjectActivity.class));// 去专题
                }
                break;
            case R.id.iv_search:
                // No early return here; the else branch alone keeps search closed to logged-out
                // users.
                if (IAppState.Factory.build().getLoginInfo() == null) {
                    if (activity instanceof Main2Activity) {
                        ((Main2Activity) activity).toLogin();
                    } else {
                        ((MainActivity) activity).toLogin();
                    }
                } else {
                    startActivity(new Intent(getActivity(), SearchActivity.class));
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Posting false whatever page is shown stops video whenever the fragment leaves the
        // foreground, for example when the search screen opens on top.
        RxBus.getDefault().post(new PauseVideoEvent(false));// 暂停视频
    }
}
