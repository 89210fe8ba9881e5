/*
 * Shows a customer-service chat screen: a horizontal row of suggested questions, a vertical list
 * of messages, and a text box for free questions. On create it reads the uid, wires both adapters
 * and asks the presenter for a greeting and the suggested tags. Tapping a suggestion or pressing
 * send appends the question to answerBeans and asks the presenter for an automatic answer, which
 * the autoAnswer callback appends. Both lists are shared with their adapters, so every change is
 * followed by notifyDataSetChanged.
 */
package com.torvolin.app.activity.message.customerMessage;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvolin.app.R;
import com.torvolin.app.adapter.CustomerAnswerAdapter;
import com.torvolin.app.adapter.CustomerQuestionAdapter;
import com.torvolin.app.base.AppBaseActivity;
import com.torvolin.app.common.AppUtils;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.entity.LoginInfo;
import com.torvolin.app.entity.request.AAndQReq;
import com.torvolin.app.entity.result.CustomerAnswerBean;
import com.torvolin.app.entity.result.CustomerAnswerItem;
import com.torvolin.app.entity.result.CustomerTag;
import com.torvolin.app.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CustomerMessageActivity extends AppBaseActivity<ICustomerMessagePresenter> implements ICustomerMessageView
{
    private static final String TAG = "CustomerMessageActivity";

    private String uid;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.id_customer_questionRv)
    RecyclerView questionRv;
    @BindView(R.id.id_customer_edit)
    EditText editText;
    @BindView(R.id.id_customer_answerRv)
    RecyclerView answerRv;
    private CustomerAnswerAdapter adapter;
    private CustomerQuestionAdapter questionAdapter;

    /**
     * Read once when the activity is constructed; when it is null, loadData and loadQuestion send
     * no request.
     */
    private LoginInfo loginInfo= IAppState.Factory.build().getLoginInfo();
    /**
     * Backing list of the message adapter; entries are only appended, never removed.
     */
    private ArrayList<CustomerAnswerBean> answerBeans=new ArrayList<>();
    private ArrayList<String> questions=new ArrayList<>();
    /**
     * Latest text of the edit box, kept in step by the TextWatcher and cleared after each answer
     * callback.
     */
    private String question;
    @Override
    protected void initView()
    {
        setContentView(R.layout.activity_customer);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The uid comes from the intent extra when an intent is present, otherwise from the stored
        // login.
        if (getIntent()!=null)
            uid=getIntent().getStringExtra("uid");
        else
            uid=loginInfo.getuId();
        tv_title.setText("官方客服");
        // The adapters must exist before loadData, because the customerTag callback notifies them.
        setLayoutManager();
        loadData();
    }

    @Override
    protected ICustomerMessagePresenter initPresenter()
    {
        return new CustomerMessagePresenter();
    }

    private void setLayoutManager(){
        adapter=new CustomerAnswerAdapter(mContext,answerBeans);
        questionAdapter=new CustomerQuestionAdapter(mContext,questions);
        // A tapped suggestion is shown at once as a type 1 entry and then sent as the question;
        // unlike typed questions, it gets no time.
        questionAdapter.setQuestionClickListener(new CustomerQuestionAdapter.OnQuestionClickListener() {
            @Override
            public void onQuestionClick(String ques) {
                CustomerAnswerBean item=new CustomerAnswerBean();
                item.setContent(ques);
                item.setType(1);
                answerBeans.add(item);
                adapter.notifyDataSetChanged();
                loadQuestion(ques);
            }
        });
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        // Suggested questions scroll sideways; messages use the default vertical layout.
        LinearLayoutManager layoutManager1=new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        answerRv.setLayoutManager(layoutManager);
        answerRv.setAdapter(adapter);
        questionRv.setLayoutManager(layoutManager1);
        questionRv.setAdapter(questionAdapter);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s!=null){
                    question=s.toString();
                }
            }
        });

    }

    private void loadData(){
        if (loginInfo!=null){
            AAndQReq aAndQReq=new AAndQReq();
            aAndQReq.setUid(loginInfo.getuId());
            getPresenter().customerTag(aAndQReq);
        }
    }

    /**
     * The request carries the logged-in user's id rather than the uid field, plus the question
     * text.
     */
    private void loadQuestion(String question){
        if (loginInfo!=null){
            AAndQReq aAndQReq=new AAndQReq();
            aAndQReq.setUid(loginInfo.getuId());
            aAndQReq.setQuestion(question);
            getPresenter().autoAnswer(aAndQReq);
        }
    }
    @OnClick({R.id.img_back,R.id.id_customer_send})
    public void onViewClick(View view)
    {
        switch (view.getId())
        {
            case R.id.img_back:
                finish();
                break;
            case R.id.id_customer_send:
                //发送
                doQuestion();
                break;
        }
    }

    /**
     * Empty or null text only shows a toast. Otherwise the question is stamped with the local time
     * in the MM月dd日 HH:mm pattern, such as 03月07日 14:05, added as a type 1 entry and sent for an
     * answer.
     */
    private void doQuestion(){
        if (TextUtils.isEmpty(question)){
            AppUtils.centerToast("请输入您的问题~");
        }else{
            CustomerAnswerBean bean=new CustomerAnswerBean();
            bean.setContent(question);
            bean.setType(1);
            String str="MM月dd日 HH:mm";
            SimpleDateFormat sdf=new SimpleDateFormat(str);
            String times=sdf.format(new Date(System.currentTimeMillis()));
            bean.setTimes(times);
            answerBeans.add(bean);
            adapter.notifyDataSetChanged();
            loadQuestion(question);
        }
    }

    @Override
    public void customerTag(CustomerTag customerTag) {
        if (customerTag!=null){
            CustomerAnswerBean bean=new CustomerAnswerBean();
            bean.setType(0);
            bean.setContent(customerTag.getHellow());
            answerBeans.add(bean);
            adapter.notifyDataSetChanged();
            if (!Utils.isEmpty(customerTag.getTag())&&customerTag.getTag().size()>0){
                questions.addAll(customerTag.getTag());
                questionAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void autoAnswer(ArrayList<CustomerAnswerItem> result) {
        if (result!=null&&result.size()>0){
            StringBuilder builder=new StringBuilder();
            for (CustomerAnswerItem item:result){
                builder.append(item.getAnswer());
                builder.append("\n");
            }
            CustomerAnswerBean bean=new CustomerAnswerBean();
            bean.setContent(builder.toString());
            bean.setType(0);
            answerBeans.add(bean);
            adapter.notifyDataSetChanged();
            answerRv.smoothScrollToPosition(adapter.getItemCount()-1);
        }
        question="";
        editText.setText("");
    }
}
