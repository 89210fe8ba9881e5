package com.torvolin.app.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.torvolin.app.R;
import com.torvolin.app.activity.personalInfo.PersonalActivity;
import com.torvolin.app.adapter.CommentAdapter;
import com.torvolin.app.api.ApiService;
import com.torvolin.app.api.ResponseData;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.entity.result.CommentModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bottom sheet with the comments of one video: the list (paged as it scrolls to its end) and an
 * input that posts a comment, or a reply once a comment has been tapped. Opened only while
 * logged in.
 */
public class CommentDialog extends BottomSheetDialogFragment {

    private static final int PAGE_SIZE = 20;

    /** The video's author, the addressee of a top-level comment. */
    private final String authorUid;
    private final int videoId;
    private int commentCount;

    private final ArrayList<CommentModel> comments = new ArrayList<>();
    private CommentAdapter adapter;
    private TextView tv_title;
    private EditText et_content;
    private int page = 1;
    private boolean loading;
    private boolean noMore;
    /** The comment being replied to; null for a top-level comment. */
    private CommentModel replyTo;

    public CommentDialog(String authorUid, int videoId, int commentCount) {
        this.authorUid = authorUid;
        this.videoId = videoId;
        this.commentCount = commentCount;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_comment, container, false);
        tv_title = view.findViewById(R.id.tv_title);
        et_content = view.findViewById(R.id.et_content);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        showCount();

        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        adapter = new CommentAdapter(getContext(), comments);
        adapter.setDoClick(new CommentAdapter.DoClick() {
            @Override
            public void doComment(int position) {
                replyTo = comments.get(position);
                et_content.setHint("回复 " + replyTo.getNickname());
                et_content.requestFocus();
            }

            @Override
            public void doUser(int position) {
                startActivity(new Intent(getContext(), PersonalActivity.class).putExtra("uid", comments.get(position).getUid()));
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (dy > 0 && !loading && !noMore && manager.findLastVisibleItemPosition() >= comments.size() - 1) {
                    page++;
                    loadComments();
                }
            }
        });

        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        loadComments();
        return view;
    }

    private void showCount() {
        tv_title.setText(commentCount + "条评论");
    }

    private String uid() {
        return IAppState.Factory.build().getLoginInfo().getuId();
    }

    /**
     * Loads the current page; page 1 replaces the list, later pages are appended.
     */
    private void loadComments() {
        loading = true;
        final int requested = page;
        ApiService.Factory.getInstance().commentList(String.valueOf(videoId), uid(), requested, PAGE_SIZE).enqueue(new Callback<ResponseData<ArrayList<CommentModel>>>() {
            @Override
            public void onResponse(Call<ResponseData<ArrayList<CommentModel>>> call, Response<ResponseData<ArrayList<CommentModel>>> response) {
                loading = false;
                if (adapter == null || getView() == null) {
                    return;
                }
                ArrayList<CommentModel> list = response.isSuccessful() && response.body() != null ? response.body().getData() : null;
                if (requested == 1) {
                    comments.clear();
                }
                if (list != null) {
                    comments.addAll(list);
                }
                noMore = list == null || list.size() < PAGE_SIZE;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<ResponseData<ArrayList<CommentModel>>> call, Throwable t) {
                loading = false;
                if (requested > 1) {
                    page--;
                }
            }
        });
    }

    private void send() {
        final String content = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("说点什么吧...");
            return;
        }
        // A reply goes to the tapped comment's writer under that comment; a top-level comment to
        // the video's author under the root ("0").
        String toUid = replyTo != null ? replyTo.getUid() : authorUid;
        String parentId = replyTo != null ? replyTo.getId() : "0";
        ApiService.Factory.getInstance().dynamicComment(uid(), String.valueOf(videoId), toUid, "", parentId, content).enqueue(new Callback<ResponseData<String>>() {
            @Override
            public void onResponse(Call<ResponseData<String>> call, Response<ResponseData<String>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getStatus() == 1) {
                    if (getView() == null) {
                        return;
                    }
                    commentCount++;
                    showCount();
                    et_content.setText("");
                    et_content.setHint("说点什么...");
                    replyTo = null;
                    page = 1;
                    noMore = false;
                    loadComments();
                } else {
                    ToastUtils.showShort("评论失败!");
                }
            }

            @Override
            public void onFailure(Call<ResponseData<String>> call, Throwable t) {
                ToastUtils.showShort("评论失败!");
            }
        });
    }
}
