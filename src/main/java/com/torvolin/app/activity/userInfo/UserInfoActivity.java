/*
 * Hosts the personal home screen inside a plain page. The layout is set in initView, and after the
 * base onCreate, onCreate places a new PersonalHomeFragment into the rl_container view in one
 * fragment transaction. UserInfoPresenter is attached through initPresenter, but nothing here
 * calls it, and returnPage just finishes the activity.
 */
package com.torvolin.app.activity.userInfo;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torvolin.app.R;
import com.torvolin.app.base.AppBaseActivity;
import com.torvolin.app.fragment.PersonalHomeFragment;

/**
 * UserInfoActivity
 * App层用户信息页面Activity
 */
public class UserInfoActivity extends AppBaseActivity<IUserInfoPresenter> implements IUserInfoView {
    private static final String TAG = "UserInfoActivity";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_userinfo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setDatas();
    }

    @Override
    protected IUserInfoPresenter initPresenter() {
        return new UserInfoPresenter();
    }

    /**
     * 设置数据
     */
    private void setDatas() {
        // A fresh fragment instance is created and added on each call, and the manager applies the
        // committed transaction asynchronously.
        PersonalHomeFragment fragmentPersonalHome = new PersonalHomeFragment();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.rl_container, fragmentPersonalHome);
        transaction.commit();
    }

    /**
     * 返回
     */
    public void returnPage(){
        finish();
    }
}
