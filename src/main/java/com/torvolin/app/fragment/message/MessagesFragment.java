/*
 * Shows the messages screen and turns taps on its eight entries into activity launches.
 * onCreateView takes a snapshot of the current login info from IAppState, and every click handler
 * puts that user's uid into the Intent as extra uid. The system-notice and customer-service
 * entries each have two clickable views leading to one screen, and the four list entries all open
 * FollowlistActivity, told apart by an integer extra named action.
 */
package com.torvolin.app.fragment.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.torvolin.app.R;
import com.torvolin.app.activity.followlist.FollowlistActivity;
import com.torvolin.app.activity.message.customerMessage.CustomerMessageActivity;
import com.torvolin.app.activity.message.sysMessage.SystemMessageActivity;
import com.torvolin.app.base.AppBaseFragment;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.entity.LoginInfo;

public class MessagesFragment extends AppBaseFragment<IMessagesPresenter> implements IMessagesView {

    /**
     * Refreshed only when the view is created, so a login or logout after that is not seen until
     * the view is rebuilt; every click handler reads the uid from it.
     */
    private LoginInfo loginInfo = null;


    public static MessagesFragment newInstance() {
        return new MessagesFragment();
    }


    @Override
    protected IMessagesPresenter initPresenter() {
        return new MessagesPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates fragment_messages; the login snapshot is taken in onCreateView.
        View view = inflater.inflate(R.layout.fragment_messages, container, false);
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        loginInfo = IAppState.Factory.build().getLoginInfo();
        return view;
    }

    @OnClick({R.id.imgFabulousItem, R.id.imgFansItem, R.id.imgSupportItem, R.id.imgCommentItem,
            R.id.xitongtongzhi, R.id.sys_time, R.id.kefu, R.id.kefu_time})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            // sys_time falls through to xitongtongzhi, so both views open SystemMessageActivity
            // with the same extras.
            case R.id.sys_time:
            case R.id.xitongtongzhi:  //系统通知
                intent = new Intent(getActivity(), SystemMessageActivity.class);
                intent.putExtra("uid", loginInfo.getuId());
                mContext.startActivity(intent);
                break;
            // kefu_time likewise falls through to kefu, so both open CustomerMessageActivity.
            case R.id.kefu_time:
            case R.id.kefu:         //客服信息
                intent = new Intent(getActivity(), CustomerMessageActivity.class);
                intent.putExtra("uid", loginInfo.getuId());
                mContext.startActivity(intent);
                break;
            // The four FollowlistActivity entries differ only in action: 0, 2, 3 and 4 in this
            // order; value 1 is never sent from here.
            case R.id.imgFabulousItem:   // 点赞
                intent = new Intent(getActivity(), FollowlistActivity.class);
                intent.putExtra("uid", loginInfo.getuId());
                intent.putExtra("action", 0);
                mContext.startActivity(intent);
                break;
            case R.id.imgFansItem:     // 粉丝
                intent = new Intent(getActivity(), FollowlistActivity.class);
                intent.putExtra("uid", loginInfo.getuId());
                intent.putExtra("action", 2);
                mContext.startActivity(intent);
                break;

            case R.id.imgSupportItem:
                intent = new Intent(getActivity(), FollowlistActivity.class);
                intent.putExtra("uid", loginInfo.getuId());
                intent.putExtra("action", 3);
                mContext.startActivity(intent);
                break;
            case R.id.imgCommentItem:    // 评论
                intent = new Intent(getActivity(), FollowlistActivity.class);
                intent.putExtra("uid", loginInfo.getuId());
                intent.putExtra("action", 4);
                mContext.startActivity(intent);
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
