/*
 * Builds the logged-in user's profile header from the layout, adds a ZuopinFragment for that user
 * into fl_container, and has the presenter load the user's center data with a SearchReq whose uid
 * and buid both hold the login id. When that load succeeds and the view still exists, setUserInfo
 * fills the header views from the result. When no login info is present, nothing is loaded and the
 * header keeps its layout defaults. The back button hands control to UserInfoActivity.
 */
package com.torvolin.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvolin.app.R;
import com.torvolin.app.activity.userInfo.UserInfoActivity;
import com.torvolin.app.base.AppBaseFragment;
import com.torvolin.app.base.AppBasePresenter;
import com.torvolin.app.base.LoadDataRunnable;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.entity.LoginInfo;
import com.torvolin.app.entity.request.SearchReq;
import com.torvolin.app.entity.result.MyCenterRlt;
import com.torvolin.app.fragment.mine.zuopin.ZuopinFragment;
import com.torvolin.app.interactor.SearchInteractor;
import com.torvolin.app.utils.NumUtils;
import com.torradex.app.basic.androidboot.mvp.IView;
import com.torradex.app.basic.androidboot.utils.PicassoImageHelper;

/**
 * The logged-in user's home page, the content of UserInfoActivity: the profile header and the
 * user's works below it.
 */
public class PersonalHomeFragment extends AppBaseFragment<AppBasePresenter<IView>> {

    /**
     * These view references are captured in initView and filled later by setUserInfo.
     */
    private ImageView ivBg;
    private ImageView ivHead;
    private TextView tvNickname;
    private TextView mcid;
    private TextView tvSign;
    private TextView tvGetLikeCount;
    private TextView tvFocusCount;
    private TextView tvFansCount;

    @Override
    protected AppBasePresenter<IView> initPresenter() {
        return new AppBasePresenter<>();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_home, container, false);
        ivBg = view.findViewById(R.id.ivBg);
        ivHead = view.findViewById(R.id.ivHead);
        tvNickname = view.findViewById(R.id.tvNickname);
        mcid = view.findViewById(R.id.mcid);
        tvSign = view.findViewById(R.id.tvSign);
        tvGetLikeCount = view.findViewById(R.id.tvGetLikeCount);
        tvFocusCount = view.findViewById(R.id.tvFocusCount);
        tvFansCount = view.findViewById(R.id.tvFansCount);
        // The back button delegates to UserInfoActivity; under any other host Activity the click
        // does nothing.
        view.findViewById(R.id.ivReturn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof UserInfoActivity) {
                    ((UserInfoActivity) getActivity()).returnPage();
                }
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LoginInfo loginInfo = IAppState.Factory.build().getLoginInfo();
        // Without login info, neither the works list nor the header load starts.
        if (loginInfo == null) {
            return;
        }
        // Only on first creation; after a recreation the child FragmentManager restores the
        // ZuopinFragment itself, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_container, ZuopinFragment.newInstance(loginInfo.getuId()))
                    .commit();
        }
        // uid and buid both get the login id, so the request is about the current user's own data.
        SearchReq req = new SearchReq();
        req.setBuid(loginInfo.getuId());
        req.setUid(loginInfo.getuId());
        getPresenter().loadData(new LoadDataRunnable<SearchReq, MyCenterRlt>(getPresenter(), new SearchInteractor.UserInfoLoader(), req) {
            @Override
            public void onSuccess(MyCenterRlt result) {
                super.onSuccess(result);
                // The load finishes asynchronously, so the view may already be gone; skipping then
                // avoids touching views that no longer exist.
                if (getView() != null) {
                    setUserInfo(result);
                }
            }
        });
    }

    private void setUserInfo(MyCenterRlt rlt) {
        // A null result leaves the header as it is.
        if (rlt == null) {
            return;
        }
        // An empty head picture is not loaded, so ivHead keeps its layout image.
        if (!TextUtils.isEmpty(rlt.getHeadpic())) {
            new PicassoImageHelper(mContext).displayImage(rlt.getHeadpic(), ivHead);
        }
        // Any value containing http, which covers https, is used as is; otherwise it is prefixed,
        // so a/b.jpg becomes the host address followed by a/b.jpg.
        if (!TextUtils.isEmpty(rlt.getBackground())) {
            // A relative background path lives on the image host, as on the other profile pages.
            new PicassoImageHelper(mContext).displayImage(rlt.getBackground().contains("http")
                    ? rlt.getBackground() : "http://img.media.example/" + rlt.getBackground(), ivBg);
        }
        tvNickname.setText(rlt.getNickname());
        // The mcid follows a fixed label prefix; Java string concatenation would show a null mcid
        // as the text null.
        mcid.setText("抖吧号:" + rlt.getMcid());
        // An empty or null autograph shows a fixed placeholder sentence instead of a blank line.
        tvSign.setText(TextUtils.isEmpty(rlt.getAutograph()) ? "这家伙很懒，什么都没有写" : rlt.getAutograph());
        // The like, follow and fan counts pass through NumUtils.numberFilter before display rather
        // than being shown raw.
        tvGetLikeCount.setText(NumUtils.numberFilter(rlt.getLikes()));
        tvFocusCount.setText(NumUtils.numberFilter(rlt.getFollow_num()));
        tvFansCount.setText(NumUtils.numberFilter(rlt.getFans()));
    }
}
