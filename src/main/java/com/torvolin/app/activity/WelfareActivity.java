/*
 * A BaseActivity subclass whose hooks are all empty: layout id 0, no title or view setup, and a
 * null toolbar.
 */
package com.torvolin.app.activity;

import androidx.appcompat.widget.Toolbar;

import com.torvolin.app.BaseActivity;

public class WelfareActivity extends BaseActivity {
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
