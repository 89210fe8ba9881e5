package com.torvolin.app.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torradex.app.basic.androidboot.mvp.IPresenter;
import com.torradex.app.basic.androidboot.mvp.IView;
import com.torradex.app.basic.androidboot.utils.AlertMsg;

/**
 * Base of the MVP fragments. onCreateView inflates through initView, binds ButterKnife on the
 * result and attaches this fragment to its presenter (created once by initPresenter); onDestroyView
 * detaches and unbinds. Loading and alert requests go to the host activity.
 */
@SuppressWarnings("unchecked")
public abstract class AppBaseFragment<T extends IPresenter> extends Fragment implements IView {

    protected Context mContext;
    protected Activity activity;

    private T presenter;
    private Unbinder unbinder;

    protected abstract T initPresenter();

    public abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public T getPresenter() {
        return presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        if (presenter == null) {
            presenter = initPresenter();
        }
        if (presenter != null) {
            presenter.attachView(this);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Added, not hidden and the current page of its pager, and the same holds for a parent fragment.
     */
    public boolean isRealVisible() {
        Fragment parent = getParentFragment();
        return isAdded() && !isHidden() && getUserVisibleHint()
                && (parent == null || (!parent.isHidden() && parent.getUserVisibleHint()));
    }

    @Override
    public void showMsg(String msg) {
        if (mContext != null) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoadingView(boolean show, String msg) {
        if (getActivity() instanceof IView) {
            ((IView) getActivity()).showLoadingView(show, msg);
        }
    }

    @Override
    public void showAlertMsg(AlertMsg msg) {
        if (getActivity() instanceof IView) {
            ((IView) getActivity()).showAlertMsg(msg);
        }
    }

    // Same private "user" file as the activities; a missing key reads as "".
    @Override
    public String getPreferenceString(String key) {
        return mContext.getSharedPreferences("user", Context.MODE_PRIVATE).getString(key, "");
    }

    @Override
    public void addPreferenceData(String key, String value) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }
}
