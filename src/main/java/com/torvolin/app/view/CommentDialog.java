/*
 * Shows a video's comments in a bottom sheet and posts new ones through ApiService. The
 * three-argument constructor stores its values as fragment arguments, and onCreate reads them
 * back. onCreateView wires the adapter clicks, load-more and buttons, then requests page 1.
 * loadComments advances page only on success and tells the refresh layout whether more pages
 * exist. send chooses recipient and parent from replyTo, which a tap on a comment sets; on success
 * it resets replyTo, raises the local count and reloads page 1. Every network callback returns
 * early once the fragment is no longer added.
 */
package com.torvolin.app.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.torvolin.app.R;
import com.torvolin.app.activity.personalInfo.PersonalActivity;
import com.torvolin.app.adapter.CommentAdapter;
import com.torvolin.app.api.ApiService;
import com.torvolin.app.api.ResponseData;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.entity.LoginInfo;
import com.torvolin.app.entity.result.CommentModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bottom sheet with a video's comments, 20 a page (pull up for more), and a box to post one.
 * Tapping a comment's text makes the next post a reply to it; tapping an avatar opens that
 * user's page. A posted comment raises the count in the title and reloads the first page.
 */
public class CommentDialog extends DialogFragment {

    /**
     * Bundle keys shared by the constructor and onCreate.
     */
    private static final String ARG_AUTHOR_UID = "authorUid";
    private static final String ARG_VIDEO_ID = "videoId";
    private static final String ARG_COMMENT_COUNT = "commentCount";
    private static final int PAGE_SIZE = 20;

    /** The video's author, to whom a comment on the video is addressed. */
    private String authorUid;
    private int videoId;
    private int commentCount;
    /**
     * Last page that loaded successfully; load-more asks for page + 1, so a page that failed is
     * asked for again on the next pull.
     */
    private int page = 1;
    /** The comment the next post replies to; null for a comment on the video. */
    private CommentModel replyTo;

    /**
     * List owned by this dialog and handed to the adapter, which is told of changes with
     * notifyDataSetChanged; positions from adapter clicks index into it.
     */
    private final List<CommentModel> comments = new ArrayList<>();
    private CommentAdapter adapter;
    private TextView tvTitle;
    private EditText etContent;
    private SmartRefreshLayout refreshLayout;

    /**
     * Used by the framework when it recreates the fragment; the values then come from the
     * arguments kept with it.
     */
    public CommentDialog() {
    }

    /**
     * @param uid          the video's author
     * @param videoId      the video whose comments are shown and commented on
     * @param commentCount the count shown in the title
     */
    public CommentDialog(String uid, int videoId, int commentCount) {
        // Values go into arguments rather than fields so that onCreate can read them again after
        // recreation.
        Bundle args = new Bundle();
        args.putString(ARG_AUTHOR_UID, uid);
        args.putInt(ARG_VIDEO_ID, videoId);
        args.putInt(ARG_COMMENT_COUNT, commentCount);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments the fields keep their defaults: null author, video 0, count 0.
        if (args != null) {
            authorUid = args.getString(ARG_AUTHOR_UID);
            videoId = args.getInt(ARG_VIDEO_ID);
            commentCount = args.getInt(ARG_COMMENT_COUNT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Drops the dialog's title bar; a window feature has to be requested before content is
        // set, hence before inflation here.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_comment, container, false);
        tvTitle = view.findViewById(R.id.tv_title);
        etContent = view.findViewById(R.id.et_content);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommentAdapter(getContext(), comments);
        adapter.setDoClick(new CommentAdapter.DoClick() {
            @Override
            public void doComment(int position) {
                // Remembers the tapped comment so that the next send replies to it; the hint names
                // its writer and focus moves to the input.
                replyTo = comments.get(position);
                etContent.setHint("回复 " + replyTo.getNickname() + ":");
                etContent.requestFocus();
            }

            @Override
            public void doUser(int position) {
                Intent intent = new Intent(getContext(), PersonalActivity.class);
                intent.putExtra("uid", comments.get(position).getUid());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);

        // Pull-down refresh is off, so the list is reset only by loading page 1 after a post.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                loadComments(page + 1);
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
        // The title count comes from the argument and is raised locally after each post, not
        // fetched again.
        showCount();
        loadComments(1);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            // 70% of screen height, e.g. 1680 px on a 2400 px display, at full width and anchored
            // to the bottom.
            int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.7f);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
    }

    private void showCount() {
        tvTitle.setText(commentCount + "条评论");
    }

    private String loginUid() {
        // Null when no one is logged in; loadComments passes that null on, while send refuses to
        // post.
        LoginInfo loginInfo = IAppState.Factory.build().getLoginInfo();
        return loginInfo == null ? null : loginInfo.getuId();
    }

    /** Loads one page: page 1 replaces the list, a later page is appended. */
    private void loadComments(final int requestPage) {
        ApiService.Factory.getInstance().commentList(String.valueOf(videoId), loginUid(), requestPage, PAGE_SIZE)
                .enqueue(new Callback<ResponseData<ArrayList<CommentModel>>>() {
                    @Override
                    public void onResponse(Call<ResponseData<ArrayList<CommentModel>>> call, Response<ResponseData<ArrayList<CommentModel>>> response) {
                        // A response arriving after the dialog has gone is dropped before any view
                        // is touched.
                        if (!isAdded()) {
                            return;
                        }
                        // The load-more spinner is stopped on every response, success or not.
                        refreshLayout.finishLoadMore();
                        ResponseData<ArrayList<CommentModel>> body = response.body();
                        // Only status 1 counts as success; anything else leaves the list and page
                        // unchanged.
                        if (!response.isSuccessful() || body == null || body.getStatus() != 1) {
                            ToastUtils.showShort("评论加载失败");
                            return;
                        }
                        // A null data field is treated as an empty page.
                        List<CommentModel> list = body.getData() == null ? new ArrayList<CommentModel>() : body.getData();
                        page = requestPage;
                        if (requestPage == 1) {
                            comments.clear();
                        }
                        comments.addAll(list);
                        adapter.notifyDataSetChanged();
                        // A short page marks the end, e.g. 45 comments come as 20, 20 and 5, and
                        // the 5 turns load-more off; a full first page turns it back on, because a
                        // reload after a post has to undo an earlier end.
                        if (list.size() < PAGE_SIZE) {
                            refreshLayout.setNoMoreData(true);
                        } else if (requestPage == 1) {
                            refreshLayout.setNoMoreData(false);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseData<ArrayList<CommentModel>>> call, Throwable t) {
                        if (isAdded()) {
                            refreshLayout.finishLoadMore();
                            ToastUtils.showShort("评论加载失败");
                        }
                    }
                });
    }

    /**
     * Posts the text as a comment on the video (to its author, parent "0"), or as a reply to
     * replyTo (to its writer, under it).
     */
    private void send() {
        // Posting needs a logged-in uid; without one a toast is shown and nothing is sent.
        String uid = loginUid();
        if (TextUtils.isEmpty(uid)) {
            ToastUtils.showShort("请先登录");
            return;
        }
        // Input that is only whitespace counts as empty after trim.
        final String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入评论内容");
            return;
        }
        // Recipient: the replied-to comment's writer, else the video's author, else "0" when no
        // author uid was given.
        String toUid = replyTo != null ? replyTo.getUid() : TextUtils.isEmpty(authorUid) ? "0" : authorUid;
        // Parent "0" marks a top-level comment; a reply goes under the tapped comment's id.
        String parentId = replyTo == null ? "0" : replyTo.getId();
        ApiService.Factory.getInstance().dynamicComment(uid, String.valueOf(videoId), toUid, "", parentId, content)
                .enqueue(new Callback<ResponseData<String>>() {
                    @Override
                    public void onResponse(Call<ResponseData<String>> call, Response<ResponseData<String>> response) {
                        if (!isAdded()) {
                            return;
                        }
                        ResponseData<String> body = response.body();
                        if (response.isSuccessful() && body != null && body.getStatus() == 1) {
                            // Input, hint and reply target are reset before the reload, so the
                            // next post is top-level again.
                            etContent.setText("");
                            etContent.setHint("说点什么...");
                            replyTo = null;
                            hideKeyboard();
                            commentCount++;
                            showCount();
                            // Page 1 replaces the list, so the new comment appears where the
                            // server places it, and load-more restarts from page 2.
                            loadComments(1);
                        } else {
                            // The server's message is shown when present; otherwise a generic
                            // failure text is shown.
                            String msg = body == null ? null : body.getMsg();
                            ToastUtils.showShort(TextUtils.isEmpty(msg) ? "评论失败!" : msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseData<String>> call, Throwable t) {
                        if (isAdded()) {
                            ToastUtils.showShort("评论失败!");
                        }
                    }
                });
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) etContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
        }
    }
}
