/*
 * Runs a customer-service chat screen in which a greeting and tappable topic labels are fetched
 * when the view is built, and the user's questions and the fetched answers are appended to one
 * list. Questions reach getAnswer in two ways: from a tapped label through onQuestionClick, or
 * from typed text through afterTextChanged and onClick. Each question is added to the list with
 * type 1, and greetings and answers with type 0. Answers come back through this activity's own
 * onSuccess and onError, while the greeting request uses a separate anonymous callback.
 */
package com.torvolin.app.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.adapter.CustomerAnswerAdapter;
import com.torvolin.app.adapter.CustomerQuestionAdapter;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.entity.result.CustomerAnswerBean;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.Utils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 客服界面
 */
public class CustomerActivity extends BaseActivity implements CustomerQuestionAdapter.OnQuestionClickListener,
        RequestCallback, TextWatcher, View.OnClickListener {

    @ViewInject(R.id.id_title_tv)
    TextView titleTv;
    @ViewInject(R.id.id_toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.id_customer_answerRv)
    RecyclerView answerRv;
    @ViewInject(R.id.id_customer_questionRv)
    RecyclerView questionRv;
    @ViewInject(R.id.id_customer_edit)
    EditText editText;
    @ViewInject(R.id.id_customer_send)
    TextView sendTv;

    /**
     * Shared by the greeting callback, onQuestionClick and onSuccess, so every chat entry is
     * appended to this one adapter in arrival order.
     */
    private CustomerAnswerAdapter adapter;
    private CustomerQuestionAdapter questionAdapter;
    /**
     * Mirrors the edit box's current text through afterTextChanged; onClick reads it instead of
     * querying the EditText.
     */
    private String question;

    @Override
    public void initTitle() {
        titleTv.setText(getString(R.string.app_name) + "客服");
    }

    @Override
    public void initView() {
        adapter = new CustomerAnswerAdapter(this);
        questionAdapter = new CustomerQuestionAdapter(this);
        questionAdapter.setQuestionClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The topic labels scroll horizontally in one row under the chat, which uses a default
        // vertical layout.
        LinearLayoutManager questionlayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        answerRv.setLayoutManager(layoutManager);
        answerRv.setAdapter(adapter);
        questionRv.setLayoutManager(questionlayoutManager);
        questionRv.setAdapter(questionAdapter);
        // The greeting reply has its own callback so it does not go through onSuccess below, which
        // expects the answer format.
        HttpManager.customerTag(this, 0, new RequestCallback() {
            @Override
            public void onSuccess(int code, ResultItem resultItem) {
                ResultItem data = resultItem.getItem("data");
                CustomerAnswerBean answerBean = new CustomerAnswerBean();
                answerBean.setType(0);
                answerBean.setContent(data.getString("hellow"));
                List<ResultItem> items = data.getItems("tag");
                // The label row is refreshed only when the tag list has entries; the greeting
                // entry is added in either case.
                if (!Utils.isEmpty(items)) {
                    List<String> labels = new ArrayList<>();
                    for (int i = 0, size = items.size(); i < size; i++) {
                        // Each tag entry is turned into a label by string concatenation with an
                        // empty string.
                        labels.add(items.get(i) + "");
                    }
                    questionAdapter.refreshData(labels);
                }
                adapter.insertData(answerBean);
            }

            @Override
            public void onError(int o, String error) {
                ToastUtils.showShortToast(CustomerActivity.this, error);
            }
        });
        editText.addTextChangedListener(this);
        sendTv.setOnClickListener(this);
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer;
    }

    /**
     * 重点问题点击
     *
     * @param question 问题内容
     */
    @Override
    public void onQuestionClick(String question) {
        // A tapped label is shown as the user's own question, without a time, and then sent for an
        // answer.
        CustomerAnswerBean answerBean = new CustomerAnswerBean();
        answerBean.setContent(question);
        answerBean.setType(1);
        adapter.insertData(answerBean);
        getAnswer(question);
    }

    private void getAnswer(String question) {
        HttpManager.autoAnswer(this, 1, this, question);
    }

    @Override
    public void onSuccess(int code, ResultItem resultItem) {
        // Only status 1 is handled; any other status is dropped without a message.
        int status = resultItem.getIntValue("status");
        if (1 == status) {
            List<ResultItem> items = resultItem.getItems("data");
            if (Utils.isEmpty(items)) {
                return;
            }
            // Joins every answer with a newline after each one, so answers "a" and "b" become
            // "a\nb\n".
            StringBuilder builder = new StringBuilder();
            for (int i = 0, size = items.size(); i < size; i++) {
                builder.append(items.get(i).getString("answer"));
                builder.append("\n");
            }
            CustomerAnswerBean answerBean = new CustomerAnswerBean();
            answerBean.setContent(builder.toString());
            answerBean.setType(0);
            adapter.insertData(answerBean);
            // Scrolls to the new last entry; the question-only inserts above do not scroll.
            answerRv.smoothScrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    public void onError(int code, String error) {
        ToastUtils.showLongToast(this, error);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Null is skipped, leaving the previous question unchanged.
        if (s != null) {
            question = s.toString();
        }
    }

    @Override
    public void onClick(View v) {
        // An empty or null question shows a prompt and sends nothing.
        if (TextUtils.isEmpty(question)) {
            ToastUtils.showShortToast(this, "请输入您的问题~");
        } else {
            CustomerAnswerBean answerBean = new CustomerAnswerBean();
            answerBean.setContent(question);
            answerBean.setType(1);
            // Only typed questions get a time stamp, formatted as month, day, hours and minutes.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日 HH:mm");
            String time = simpleDateFormat.format(new Date(System.currentTimeMillis()));
            answerBean.setTimes(time);
            adapter.insertData(answerBean);
            getAnswer(question);
            question = "";
            // Clearing the box also fires afterTextChanged, which keeps question empty until the
            // user types again.
            editText.setText("");
        }
    }
}
