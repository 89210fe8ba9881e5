/*
 * Shows MessageModel2 entries as rows with a title, a creation time and HTML-rendered content,
 * built on BaseRvAdapter's model list and bind cycle. The row layout is item_systenmessage. An
 * OnQuestionClickListener can be stored through setQuestionClickListener.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.torvolin.app.R;
import com.torvolin.app.base.BaseRvAdapter;
import com.torvolin.app.base.BaseRvViewHolder;
import com.torvolin.app.entity.result.MessageModel2;

import java.util.List;

public class SystemMessageAdapter extends BaseRvAdapter<MessageModel2, SystemMessageAdapter.CommentViewHolder> {

    private OnQuestionClickListener questionClickListener;

    public SystemMessageAdapter(Context context, List<MessageModel2> models) {
        super(context, models);
    }

    @Override
    protected void onBindData(CommentViewHolder holder, final MessageModel2 model, int position) {
        holder.title.setText(model.getTitle());
        holder.time.setText(model.getCreate_time());
        // Null or empty content is set to an empty string instead of going through Html.fromHtml.
        // Setting text in both branches also replaces text left over in a reused holder.
        if(TextUtils.isEmpty(model.getContent())){
            holder.content.setText("");
        }else {
            // Html.fromHtml turns markup such as bold tags into styled text instead of showing the
            // raw tags.
            holder.content.setText(Html.fromHtml(model.getContent()));
        }
    }

    public class CommentViewHolder extends BaseRvViewHolder {

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.time)
        TextView time;

        @BindView(R.id.content)
        TextView content;

        public CommentViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_systenmessage, parent, false);
        return new CommentViewHolder(itemView);
    }

    public interface OnQuestionClickListener {
        void onQuestionClick(String questionId);
    }

    public void setQuestionClickListener(OnQuestionClickListener questionClickListener) {
        this.questionClickListener = questionClickListener;
    }

}
