/*
 * Base for fragments that inflate the layout from getLayoutId, bind its annotated views with
 * ViewUtils, then run initView; the two open methods forward intents to the fragment's own
 * startActivity calls.
 */
package com.torvolin.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lidroid.xutils.ViewUtils;

public abstract class BaseFragment extends Fragment {

    public abstract int getLayoutId();

    public abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout id of 0 or less skips injection and initView and uses the default Fragment
        // view.
        if (getLayoutId() > 0) {
            View inflate = inflater.inflate(getLayoutId(), container, false);
            ViewUtils.inject(this,inflate);
            initView();
            return inflate;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void openOtherActivity(Intent intent) {
        startActivity(intent);
    }

    public void openOtherActivityForResult(int requestCode, Intent intent) {
        startActivityForResult(intent, requestCode);
    }
}
