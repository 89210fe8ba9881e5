/*
 * Lists question strings, one per row, and reports a tapped question's text to an optional
 * OnQuestionClickListener. onCreateViewHolder inflates item_customer_question for every row.
 * onBindData sets the text and a click listener that reads the listener field at tap time.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.torvolin.app.R;
import com.torvolin.app.base.BaseRvAdapter;
import com.torvolin.app.base.BaseRvViewHolder;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.entity.result.MyCenterRlt;

import java.util.List;

public class CustomerQuestionAdapter extends BaseRvAdapter<String, CustomerQuestionAdapter.CommentViewHolder> {

    /**
     * Read from IAppState once, when the adapter is created.
     */
    MyCenterRlt myCenterRlt = IAppState.Factory.build().getMyCenterRlt();
    /**
     * While this is null, taps on a question do nothing.
     */
    private OnQuestionClickListener questionClickListener;

    public CustomerQuestionAdapter(Context context, List<String> data) {
        super(context, data);
    }

    public CustomerQuestionAdapter(Context context) {
        // Passes null as the list to the base adapter.
        this(context, null);
    }

    @Override
    protected void onBindData(final CommentViewHolder holder, final String question, int position) {
        holder.tv_question.setText(question);
        // The listener is replaced on every bind, so a recycled row reports the question it now
        // shows; the field is read at tap time, so a listener set after binding still receives
        // taps.
        holder.tv_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (questionClickListener != null) {
                    // Passes the question text itself, not its position.
                    questionClickListener.onQuestionClick(question);
                }
            }
        });
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_customer_question, parent, false);
        return new CommentViewHolder(view);
    }

    public interface OnQuestionClickListener {
        void onQuestionClick(String question);
    }

    public void setQuestionClickListener(OnQuestionClickListener listener) {
        this.questionClickListener = listener;
    }

    public class CommentViewHolder extends BaseRvViewHolder {

        @BindView(R.id.tv_question)
        TextView tv_question;

        public CommentViewHolder(View itemView) {
            super(itemView);
        }
    }
}
