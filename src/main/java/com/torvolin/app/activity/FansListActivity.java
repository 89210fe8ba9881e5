/*
 * Declares a fans-list screen whose base hooks are all empty: layout id 0, no toolbar, and no
 * title or view setup.
 */
package com.torvolin.app.activity;

import androidx.appcompat.widget.Toolbar;

import com.torvolin.app.BaseActivity;

/**
 * 描述：粉丝列表
 */
public class FansListActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public Toolbar getToolBar() {
        return null;
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initView() {

    }
}
