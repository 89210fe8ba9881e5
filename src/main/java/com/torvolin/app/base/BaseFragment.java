/*
 * A subclass gives its layout id and does its setup in init(). init() runs after the bind, so the
 * bound views can already be used there.
 */
package com.torvolin.app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment counterpart of base/BaseActivity: onCreateView inflates setLayoutId(), binds ButterKnife
 * and then calls init().
 */
public abstract class BaseFragment extends Fragment {

    protected Activity activity;
    protected Unbinder unbinder;

    protected abstract int setLayoutId();

    /**
     * Empty by default. It runs on each view creation, so it runs again when the view is recreated
     * after onDestroyView.
     */
    protected void init() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(setLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, so a subclass must not touch them after the view
        // is destroyed.
        unbinder.unbind();
    }
}
