/*
 * Minimal BaseActivity subclass: it reports layout id 0, does nothing in initTitle or initView,
 * and returns no toolbar.
 */
package com.torvolin.app.activity;

import androidx.appcompat.widget.Toolbar;

import com.torvolin.app.BaseActivity;

public class SupportListActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initView() {

    }

    @Override
    public Toolbar getToolBar() {
        return null;
    }
}
