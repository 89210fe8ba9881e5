/*
 * An activity shell: its title and view setup do nothing, it supplies no toolbar, and it returns 0
 * as its layout id.
 */
package com.torvolin.app.activity;

import androidx.appcompat.widget.Toolbar;

import com.torvolin.app.BaseActivity;

public class RedEnvelopeActivity extends BaseActivity {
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

    @Override
    public int getLayoutId() {
        return 0;
    }
}
