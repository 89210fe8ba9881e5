/*
 * Hosts the search box and three result tabs. onCreate stores the logged-in user in the static
 * loginInfo, wires the back button, the search button and the keyboard's search action, then
 * builds the tabs in a fixed order with matching titles. A search with text, or an OK result for
 * request 152, calls refreshData on every tab whose view exists.
 */
package com.torvolin.app.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.blankj.utilcode.util.ToastUtils;
import com.torvolin.app.R;
import com.torvolin.app.activity.search.shipin.ShipinFragment;
import com.torvolin.app.activity.search.yonghu.YonghuFragment;
import com.torvolin.app.activity.search.zonghe.ZongheFragment;
import com.torvolin.app.base.AppBaseActivity;
import com.torvolin.app.base.CommPagerAdapter;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.entity.LoginInfo;

import java.util.ArrayList;

/**
 * 搜索
 * Hosts the 综合 / 视频 / 用户 result tabs. The tabs read the search box (et_search) and the
 * logged-in user (loginInfo) when they load, so both are set before the pages are created.
 */
public class SearchActivity extends AppBaseActivity<ISearchPresenter> implements ISearchView {

    /**
     * The logged-in user; the search is only opened while logged in.
     */
    public static LoginInfo loginInfo;

    /**
     * Public so the tab fragments can read the query.
     */
    public EditText et_search;
    private XTabLayout tabLayout;
    private ViewPager viewPager;

    private ZongheFragment zongheFragment;
    private ShipinFragment shipinFragment;
    private YonghuFragment yonghuFragment;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_search_tabs);
    }

    @Override
    protected ISearchPresenter initPresenter() {
        return new SearchPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Static, and overwritten on every onCreate before the fragments are built.
        loginInfo = IAppState.Factory.build().getLoginInfo();
        et_search = findViewById(R.id.et_search);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions return false and
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });

        zongheFragment = ZongheFragment.newInstance();
        shipinFragment = ShipinFragment.newInstance();
        yonghuFragment = YonghuFragment.newInstance();
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(zongheFragment);
        fragments.add(shipinFragment);
        fragments.add(yonghuFragment);
        // The titles are matched to the fragments list by index.
        String[] titles = {"综合", "视频", "用户"};
        viewPager.setAdapter(new CommPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // All three pages stay created, so a new search refreshes every tab.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void search() {
        // A blank or whitespace-only query shows a toast and refreshes nothing.
        if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
            ToastUtils.showShort("请输入搜索内容");
            return;
        }
        refreshTabs();
    }

    /**
     * Reloads the tabs whose pages have been created.
     */
    private void refreshTabs() {
        // A fragment whose view has not been created is skipped; it would crash or do pointless
        // work otherwise.
        if (zongheFragment.getView() != null) {
            zongheFragment.refreshData();
        }
        if (shipinFragment.getView() != null) {
            shipinFragment.refreshData();
        }
        if (yonghuFragment.getView() != null) {
            yonghuFragment.refreshData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 152: a profile opened from a result row; RESULT_OK means its follow state changed.
        if (requestCode == 152 && resultCode == Activity.RESULT_OK) {
            // Unlike search(), this refresh runs even when the search box is empty.
            refreshTabs();
        }
    }
}
