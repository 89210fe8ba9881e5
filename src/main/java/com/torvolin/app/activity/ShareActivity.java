/*
 * Empty screen: it returns layout id 0 and no toolbar, and its title and view setup do nothing.
 */
package com.torvolin.app.activity;

import androidx.appcompat.widget.Toolbar;

import com.torvolin.app.BaseActivity;

/**
 * 页面描述：分享
 */

public class ShareActivity extends BaseActivity {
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
