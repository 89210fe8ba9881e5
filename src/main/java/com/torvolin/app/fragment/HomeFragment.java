/*
 * Home screen that hosts three child pages in a pager (AttentionNewFragment, IndexFragment,
 * SameCityFragment), starting on the middle one, with three title labels above it. initView builds
 * the page list, attaches the adapter and highlights the start title, and only then registers
 * itself as page listener, so the first jump to page 1 reports nothing. The recommend and location
 * labels don't switch pages themselves; they pass a code to MainActivity, while toTab1 and toTab2
 * are the public calls that switch. Playback in IndexFragment is paused when another page is shown
 * or this fragment is hidden, and resumed only by toTab1.
 */
package com.torvolin.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.torvolin.app.BaseFragment;
import com.torvolin.app.FPublic;
import com.torvolin.app.MainActivity;
import com.torvolin.app.R;
import com.torvolin.app.activity.EarnCashActivity;
import com.torvolin.app.activity.SearchActivity;
import com.torvolin.app.adapter.ViewPagerAdapter;
import com.torvolin.app.activity.LoginActivity;
import com.torvolin.app.manager.CallbackManager;
import com.torvolin.app.utils.Constant;
import com.torvolin.app.utils.Utils;
import com.torvolin.app.widget.NoScrollViewPager;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    @ViewInject(R.id.id_fragment_home_viewpager)
    NoScrollViewPager viewPager;
    @ViewInject(R.id.id_tv_attention)
    TextView attentionTv;
    @ViewInject(R.id.id_tv_recommend)
    TextView recommendTv;
    @ViewInject(R.id.id_tv_loc)
    public TextView locTv;
    @ViewInject(R.id.earn_red_envelopes)
    Button earn_red_envelopes;
    /**
     * Set in onAttach by casting the host activity, so a host that is not MainActivity throws
     * ClassCastException there.
     */
    private MainActivity mainActivity;


    private AttentionNewFragment attentionNewFragment;
    private IndexFragment recommendView;
    private SameCityFragment sameCityFragment;
    private ViewPagerAdapter adapter;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Index of the shown page in the order built by initFragments (0, 1, 2); starts at 1 and
     * changes only in onPageSelected.
     */
    private int currentIndex = 1;
    private Animation shake;

    /**
     * Lazily creates the recommended page so callers can reach it before initView; initFragments
     * then reuses this same instance rather than making a second one.
     */
    public IndexFragment getRecommendView() {
        if (recommendView == null) {
            recommendView = new IndexFragment();
        }
        return recommendView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the hide case is handled; becoming visible again does not resume playback, which is
        // left to toTab1.
        if (!isVisibleToUser) {
            if (recommendView != null) {
                recommendView.pausePlay();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        initFragments();
        initViewPager();
        setTitleStatus(currentIndex);
        viewPager.setCurrentItem(currentIndex, false);
        // A limit equal to the page count (3) keeps every child page alive, so switching between
        // them never destroys and recreates one.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(this);
        // toTab1 starts this animation, so it needs initView to have run first.
        shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
    }

    private void initFragments() {
        if (attentionNewFragment == null) {
            attentionNewFragment = new AttentionNewFragment();
        }
        if (recommendView == null) {
            recommendView = new IndexFragment();
        }
        if (sameCityFragment == null) {
            sameCityFragment = new SameCityFragment();
        }

        fragments.add(attentionNewFragment);
        fragments.add(recommendView);
        fragments.add(sameCityFragment);
        titles.add("关注");
        titles.add("推荐");
        // The third title is the user-selected city when one is set, otherwise the fixed local
        // label.
        if (!FPublic.Companion.getSelectCity().isEmpty()) {
            titles.add(FPublic.Companion.getSelectCity());
        } else {
            titles.add("同城");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The location label prefers the selected city, then the city from Constant; if both
            // are empty it keeps its current text. Any exception here is swallowed.
            if (!FPublic.Companion.getSelectCity().isEmpty()) {
                locTv.setText(FPublic.Companion.getSelectCity());
            } else {
                //显示定位得到的城市
                if(!TextUtils.isEmpty(Constant.getCity()))
                    locTv.setText(Constant.getCity());
            }
        }catch (Exception e){}
    }

    private void initViewPager() {
        adapter = new ViewPagerAdapter(getChildFragmentManager(), fragments, null);
        viewPager.setAdapter(adapter);
    }

    @OnClick({R.id.id_tv_attention, R.id.id_tv_recommend, R.id.id_tv_loc, R.id.id_fragment_home_search,R.id.earn_red_envelopes})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.earn_red_envelopes:
                openOtherActivity(new Intent(getActivity(), EarnCashActivity.class));
                break;
            case R.id.id_tv_attention: {
                // The attention tab switches directly: earn button hidden, title and page changed,
                // playback stopped. If the pager actually moves, onPageSelected also runs and may
                // send an unlogged user to LoginActivity.
                earn_red_envelopes.setVisibility(View.INVISIBLE);
                setTitleStatus(0);
                viewPager.setCurrentItem(0, false);
                recommendView.pausePlay();
                break;
            }
            case R.id.id_tv_recommend: {
                // Recommend and location taps do not change the page in this method; only the code
                // 1 or 2 is passed to MainActivity.checkLocation.
                mainActivity.checkLocation(1);
                break;
            }
            case R.id.id_tv_loc: {
                mainActivity.checkLocation(2);
                break;
            }
            case R.id.id_fragment_home_search: {
                openOtherActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            }
        }
    }

    /**
     * 跳转到推荐界面
     */
    public void toTab1() {
        earn_red_envelopes.setVisibility(View.VISIBLE);
        // reset plus fillAfter restarts the shake from its start on every call and leaves the
        // button at the animation's end state afterwards.
        shake.reset();
        shake.setFillAfter(true);
        earn_red_envelopes.startAnimation(shake);
        setTitleStatus(1);
        viewPager.setCurrentItem(1, false);
        recommendView.resumePlay();
    }

    /**
     * 跳转到同城
     */
    public void toTab2() {
        earn_red_envelopes.setVisibility(View.INVISIBLE);
        setTitleStatus(2);
        viewPager.setCurrentItem(2, false);
        recommendView.pausePlay();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (getView() != null) {
            // Hides the whole root view (GONE) when the host marks this fragment's menu invisible,
            // and shows it again otherwise.
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            // An unlogged user on page 0 is sent to LoginActivity. Titles, currentIndex and the
            // callback are then left unchanged.
            if (!Utils.isLogin()) {

                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
                return;
            }
        }
        // Reached for pages 1 and 2, and for page 0 once logged in; listeners registered with
        // CallbackManager receive the new index.
        setTitleStatus(position);
        currentIndex = position;
        CallbackManager.sendOnIndexViewPagerPageChangeCallback(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The selected label gets full opacity and 18sp, the others 0.7 and 17sp; e.g. position 2
     * gives locTv 1.0/18sp and both others 0.7/17sp. An index outside 0 to 2 dims all three.
     */
    private void setTitleStatus(int position) {
        attentionTv.setAlpha(position == 0 ? 1.0f : 0.7f);
        recommendTv.setAlpha(position == 1 ? 1.0f : 0.7f);
        locTv.setAlpha(position == 2 ? 1.0f : 0.7f);

        attentionTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, position == 0 ? 18 : 17);
        recommendTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, position == 1 ? 18 : 17);
        locTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, position == 2 ? 18 : 17);
    }
}
