package com.torradex.app.basic.androidboot.assign;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.torradex.app.basic.androidboot.mvp.IPresenter;
import com.torradex.app.basic.androidboot.mvp.IView;

/**
 * Base of the MVP screens. onCreate creates the presenter, attaches this screen to it and then
 * calls initView, which sets the content view, so views are ready when super.onCreate returns.
 * The presenter is detached in onDestroy.
 */
@SuppressWarnings("unchecked")
public abstract class NewBaseActivity<T extends IPresenter> extends AppCompatActivity implements IView {

    /**
     * This activity, set in onCreate.
     */
    protected Activity mContext;

    private T presenter;

    protected abstract void initView();

    protected abstract T initPresenter();

    public T getPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        presenter = initPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void showMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingView(boolean show, String msg) {
    }
}
