/*
 * Feedback screen where the user types text and submits it. On a submit click, the text is trimmed
 * and checked for length, then packed into a FeedBackReq with the logged-in user's id and sent
 * through the presenter. When the presenter reports success, the feedback callback shows a toast
 * and closes the screen. The back button simply closes it.
 */
package com.torvolin.app.activity.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.torvolin.app.R;
import com.torvolin.app.base.AppBaseActivity;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.entity.LoginInfo;
import com.torvolin.app.entity.request.FeedBackReq;

public class FeedBackActivity extends AppBaseActivity<IFeedBackPresenter> implements IFeedBackView {

    private static final String TAG = "FeedBackActivity";

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.et_content)
    EditText et_content;

    /**
     * Read once when the activity object is constructed, so a login change afterward is not
     * reflected in requests from this screen.
     */
    LoginInfo loginInfo = IAppState.Factory.build().getLoginInfo();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_feedback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tv_title must already be bound when super.onCreate returns; otherwise this line throws.
        tv_title.setText("用户反馈");

    }

    @Override
    protected IFeedBackPresenter initPresenter() {
        return new FeedBackPresenter();
    }

    @OnClick({R.id.img_back,R.id.id_feedback})
    public void onViewClick(View v){
        switch (v.getId()){
            case R.id.img_back:
                this.finish();
                break;

            case R.id.id_feedback:
                String content = et_content.getText().toString().trim();
                // Trimming comes before the length check, so surrounding spaces don't count. For
                // example, a 14-character entry shows the toast, while one of 15 or more is sent.
                if(TextUtils.isEmpty(content) || content.length()<15){
                    ToastUtils.showShort("请填写反馈内容,反馈内容需大于15个字符.");
                }else{
                    FeedBackReq req = new FeedBackReq();
                    req.setUid(loginInfo.getuId());
                    req.setContent(content);
                    // The type is fixed and no images are attached; only uid and content vary.
                    req.setType("1");
                    req.setImgs("");
                    getPresenter().feedback(req);
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void feedback(String result) {
        ToastUtils.showShort("成功反馈!");
        this.finish();
    }

}
