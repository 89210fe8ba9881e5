/*
 * A bottom panel that lists a video's comments and posts new comments and replies. Lists are
 * loaded through HttpManager with request type 5 for a refresh and type 6 for the next page, and
 * the window itself receives those results. It turns each JSON item into a CommentModel with its
 * child replies and @-mentioned users. Typing '@' at the end of the text opens FocusUserWindow;
 * the chosen users are added as spans through methodContext and remembered in userMap. On send,
 * the selected comment decides the reply target, and posting uses request type 12 with its own
 * callback, which reloads page 1 on success. page is shared by refresh, load-more and the error
 * rollback.
 */
package com.torvolin.app.view;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvolin.app.MainActivity;
import com.torvolin.app.R;
import com.torvolin.app.activity.LoginActivity;
import com.torvolin.app.activity.WorksActivity;
import com.torvolin.app.activity.users.method.Method;
import com.torvolin.app.activity.users.method.MethodContext;
import com.torvolin.app.activity.users.method.User;
import com.torvolin.app.activity.users.method.WeChat;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.CommentModel;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.Utils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CommentWindow extends PopupWindow implements RequestCallback {

    @ViewInject(R.id.id_window_comment_nums)
    TextView numTv;
    @ViewInject(R.id.id_window_comment_recycler)
    ListView expandableListView;
    @ViewInject(R.id.smart)
    MySwipeRefreshLayout smart;
    @ViewInject(R.id.id_window_comment_et)
    EditText editText;
    @ViewInject(R.id.id_window_comment_send)
    ImageView id_window_comment_send;

    private Context context;
    private CommentAdapter commentAdapter;
    private ArrayList<CommentModel> commentModels = new ArrayList<>();
    private OnCommentSuccessCallback onCommentSuccessCallback;

    private int page = 1;
    private int videoId;
    /**
     * Null means a new top-level comment. An item click sets it, and a successful post clears it
     * again.
     */
    private CommentModel currentCommentModel;        //当前选中的评论item

    private FocusUserWindow mFocusUserWindow;
    private TextWatcher  mTextWatcher;

    // @用户的插入方式
    private ArrayList methods = new ArrayList() {
        {
            // WeChat.INSTANCE is the only entry, so the single iterator.next() in the constructor
            // selects it.
            add(WeChat.INSTANCE);
        }
    };
    /**
     * Created at field initialisation; the list has one element, so calling next() a second time
     * would throw NoSuchElementException.
     */
    private Iterator<Method> iterator = methods.iterator();

    /**
     * Holds the selected mention method; it prepares editText and builds the mention spans
     * inserted by initEtValues.
     */
    private MethodContext methodContext = new MethodContext();

    /**
     * Maps user id to nickname for every user picked so far. It is only ever added to, and at send
     * time an id is included only if the text still contains that nickname.
     */
    private Map<String, String> userMap = new HashMap<>();

    public void setOnCommentSuccessCallback(OnCommentSuccessCallback onCommentSuccessCallback) {
        this.onCommentSuccessCallback = onCommentSuccessCallback;
    }

    /**
     * commontNum is shown as the count label exactly as given; the list itself is loaded
     * asynchronously by initView.
     */
    public CommentWindow(Context context, int videoId,String commontNum) {
        super(context);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.radius_border_white2));
        this.videoId = videoId;
        this.context = context;
        setAnimationStyle(R.style.PopupAnimation);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);

        final View rootView = LayoutInflater.from(context).inflate(R.layout.window_comment,null,false);
        setContentView(rootView);
        // Injection has to precede initView, which uses every bound view.
        ViewUtils.inject(this,rootView);

        initView();

        // For example, "12" is shown as "12条评论".
        numTv.setText(commontNum + "条评论");
        methodContext.setMethod(iterator.next());
        // The method must be set before init(editText) is called, so it is selected first.
        methodContext.init(editText);

    }

    private void initView() {
        // The adapter reports a row index, and the lambda flips that model's expanded flag and
        // redraws the list.
        commentAdapter = new CommentAdapter(context, commentModels, index -> {
            commentModels.get(index).setZhankai(!commentModels.get(index).getZhankai());
            commentAdapter.notifyDataSetChanged();
        });
        expandableListView.setAdapter(commentAdapter);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // 5: 刷新评论列表
        HttpManager.commentList(context, 5, this,videoId,page);
        // The watcher is kept in a field so initEtValues can detach it and attach it again.
        editText.addTextChangedListener(mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = editText.getText().toString();

                // Swaps the send icon between its filled and empty state based on whether any text
                // is present.
                if (string.length() > 0)
                    id_window_comment_send.setBackgroundResource(R.drawable.feiji_a);
                else
                    id_window_comment_send.setBackgroundResource(R.drawable.feiji);

                // Fires only when the whole text ends with '@', for example "hi @". Hosts other
                // than MainActivity or WorksActivity get no picker.
                if (string.length() > 0 && "@".equals(string.substring(string.length() - 1))) {
                    if (CommentWindow.this.context instanceof MainActivity) {//主页
                        Utils.hideInputMethod((MainActivity) context,editText);
                        mFocusUserWindow = new FocusUserWindow(context);
                        mFocusUserWindow.setSelectedUserCallback((userIdArr, userNickNameArr, mMap) -> {
                            // Selections accumulate in userMap before the spans are written.
                            userMap.putAll(mMap);
                            initEtValues(userIdArr,userNickNameArr);
                        });
                        // The picker is anchored at the bottom of the host's viewPager; the
                        // WorksActivity branch below anchors it to recyclerView instead.
                        mFocusUserWindow.showAtLocation(((MainActivity) CommentWindow.this.context).viewPager, Gravity.BOTTOM,0,0);
                    } else if (CommentWindow.this.context instanceof WorksActivity) {
                        Utils.hideInputMethod((WorksActivity) context,editText);
                        mFocusUserWindow = new FocusUserWindow(context);
                        mFocusUserWindow.setSelectedUserCallback((userIdArr, userNickNameArr, mMap) -> {
                            userMap.putAll(mMap);
                            initEtValues(userIdArr,userNickNameArr);
                        });
                        mFocusUserWindow.showAtLocation(((WorksActivity) CommentWindow.this.context).recyclerView, Gravity.BOTTOM,0,0);
                    }
                }
            }
        });
        expandableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes commentModels directly. The hint shows which
                // nickname the next send will reply to.
                currentCommentModel = commentModels.get(position);
                editText.setHint("回复" + currentCommentModel.getNickName() + ":");
            }
        });

        // 6: 加载更多评论
        smart.setOnLoadListener(() -> {
            // page is increased before the request, and onError undoes it for type 6.
            page++;
            HttpManager.commentList(context, 6,CommentWindow.this,videoId,page);
        });

        smart.setOnRefreshListener(() -> {
            // A refresh restarts at page 1, and onSuccess clears the list for type 5.
            page = 1;
            HttpManager.commentList(context, 5,CommentWindow.this,videoId,page);
        });

    }
    /**
     * 给et赋值
     */
    private void initEtValues(String[] userIdArr, String[] userNickNameArr) {
        // Detaches the watcher so the setText calls below do not run it again; it is reattached at
        // the end.
        editText.removeTextChangedListener(mTextWatcher);
        // Drops the trailing '@' that opened the picker: "hi @" becomes "hi ". This assumes the
        // text is non-empty, which the '@' check guarantees.
        editText.setText(editText.getText().toString().subSequence(0, editText.getText().toString().length() - 1));
        // The two arrays are paired by index, so userNickNameArr must be at least as long as
        // userIdArr.
        for (int i = 0; i < userIdArr.length; i++) {
            User user = new User(userIdArr[i], userNickNameArr[i]);
            SpannableStringBuilder content = new SpannableStringBuilder(editText.getText());
            // Each user adds one span and a space: two picks on "hi " give "hi " + span1 + " " +
            // span2 + " ".
            content.append(methodContext.newSpannable(user)).append(" ");
            editText.setText(content);
        }
        mFocusUserWindow.dismiss();
        // Moves the cursor to the end, after the last inserted mention.
        editText.setSelection(editText.getText().toString().length());
        editText.addTextChangedListener(mTextWatcher);
    }

    @OnClick({R.id.id_window_comment_send, R.id.id_window_comment_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_window_comment_close:
                dismiss();
                break;
            case R.id.id_window_comment_send:
                // When not logged in, opens the login screen and sends nothing.
                if (!Utils.isLogin()) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                    return;
                }

                String syString = editText.getText().toString();
                if (TextUtils.isEmpty(syString)) {
                    ToastUtils.showShortToast(context, "请输入评论内容");
                    return;
                }
                String uid = "0";                                                        //一级评论0，回复时用被回复评论的uid
                String commentId = "0";                                                  //父类id，根节点为0
                // uid is the selected comment's uid. If its parentid is non-empty and not "0", the
                // reply attaches to that parent; otherwise it uses the comment's own id. A child
                // with parentid "7" gives commentId "7", and a root with id "9" and parentid "0"
                // gives "9".
                if (currentCommentModel != null) {
                    uid = currentCommentModel.getUid();
                    if (!TextUtils.isEmpty(currentCommentModel.getParentid()) && !"0".equals(currentCommentModel.getParentid()))
                        commentId = currentCommentModel.getParentid();
                    else {
                        if (!TextUtils.isEmpty(currentCommentModel.getId()) && !"0".equals(currentCommentModel.getId()))
                            commentId = currentCommentModel.getId();
                    }
                }

                // Joins the ids of mentioned users whose nickname still appears in the text. With
                // userMap {"3":"Ann","5":"Bob"} and text containing only "Ann", the result is
                // "3,". The order follows HashMap iteration.
                String atUserIdsString = "";
                if (userMap != null && userMap.size()>0) {
                    for (String currentId : userMap.keySet()) {
                        if (syString.contains(userMap.get(currentId))) {
                            atUserIdsString = atUserIdsString + currentId + ",";    //@用户id
                        }
                    }
                }
                if (!TextUtils.isEmpty(atUserIdsString)) {
                    // Removes the trailing comma: "3,5," becomes "3,5".
                    atUserIdsString = atUserIdsString.substring(0,atUserIdsString.length() - 1);
                }

                // Uses its own callback rather than this. On status 1 it reloads page 1, resets
                // the input, hint and reply target, and notifies the listener; other statuses and
                // errors change nothing.
                HttpManager.dynamicComment(context, 12, new RequestCallback() {
                    @Override
                    public void onSuccess(int requestType, ResultItem item) {
                        if (1 == item.getIntValue("status")) {
                            page = 1;
                            HttpManager.commentList(context, 5,CommentWindow.this,videoId,page);
                            editText.setText("");
                            editText.setHint("说点什么...");
                            currentCommentModel = null;
                            Utils.hideSoftInput(context,editText);
                            if (onCommentSuccessCallback != null) {
                                onCommentSuccessCallback.onCommentSuccenss();
                            }
                        }
                    }

                    @Override
                    public void onError(int requestType, String result) {

                    }
                },videoId,uid,atUserIdsString,commentId,syString);
                break;
        }
    }

    /**
     * Shared result handler for types 5 and 6. It always stops both the refresh and the load-more
     * indicators first, and only then checks status.
     */
    @Override
    public void onSuccess(int requestType, ResultItem item) {
        try {
            smart.setLoading(false);
            smart.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (1 == item.getIntValue("status")) {
            // A refresh clears the old rows before appending, while load-more appends to what is
            // already shown.
            if (5 == requestType) {
                commentModels.clear();
                commentAdapter.notifyDataSetChanged();
            }
            List<ResultItem> itemList = item.getItems("data");
            // An empty data list leaves the current rows and the list's visibility unchanged.
            if (!Utils.isEmpty(itemList)) {
                expandableListView.setVisibility(View.VISIBLE);
                setComment(itemList);
            }

        }
    }

    /**
     * Each item becomes a top-level model. Its at_user entries are stored only when present, while
     * its comments always become a child list, which may be empty. Children carry to_nickname but
     * no at_user list.
     */
    private void setComment(List<ResultItem> itemList) {
        for (ResultItem resultItem : itemList) {
            CommentModel temp = new CommentModel();
            temp.setId(resultItem.getString("id"));
            temp.setContent(resultItem.getString("content"));
            temp.setTime(resultItem.getString("create_time"));
            temp.setNickName(resultItem.getString("nickname"));
            temp.setHeader(resultItem.getString("headpic"));
            temp.setParentid(resultItem.getString("parentid"));
            temp.setVideoId(resultItem.getString("did"));
            temp.setUid(resultItem.getString("uid"));
            temp.setSelf_like(resultItem.getString("self_like"));
            temp.setLikes(resultItem.getString("likes"));
            temp.setToUid(resultItem.getString("to_uid"));
            temp.setZhankai(false);

            List<ResultItem> atUserResultItems = resultItem.getItems("at_user");

            if (atUserResultItems != null && atUserResultItems.size() > 0) {
                List<CommentModel> userModels = new ArrayList<>();
                for (ResultItem atUserItem : atUserResultItems) {
                    CommentModel atUserModel = new CommentModel();
                    atUserModel.setId(atUserItem.getString("id"));
                    atUserModel.setNickName(atUserItem.getString("nickname"));
                    userModels.add(atUserModel);
                }
                temp.setUser(userModels);
            }


            List<ResultItem> childItems = resultItem.getItems("comments");
            List<CommentModel> childModels = new ArrayList<>();
            if (!Utils.isEmpty(childItems)) {
                for (ResultItem childItem : childItems) {
                    CommentModel childModel = new CommentModel();
                    childModel.setId(childItem.getString("id"));
                    childModel.setVideoId(childItem.getString("did"));
                    childModel.setUid(childItem.getString("uid"));
                    childModel.setToUid(childItem.getString("to_uid"));
                    childModel.setContent(childItem.getString("content"));
                    childModel.setParentid(childItem.getString("parentid"));
                    childModel.setToNickName(childItem.getString("to_nickname"));
                    childModel.setTime(childItem.getString("create_time"));
                    childModel.setNickName(childItem.getString("nickname"));
                    childModel.setHeader(childItem.getString("headpic"));
                    childModel.setSelf_like(childItem.getString("self_like"));
                    childModel.setLikes(childItem.getString("likes"));
                    childModel.setZhankai(false);
                    childModels.add(childModel);
                }
            }
            // childModels is always set, so the adapter gets an empty list rather than null when
            // there are no replies.
            temp.setChildModels(childModels);
            commentModels.add(temp);
        }

        commentAdapter.notifyDataSetChanged();

    }

    /**
     * Errors also stop both indicators. Only a failed load-more with page above 1 steps page back,
     * so the next load-more asks for the same page again.
     */
    @Override
    public void onError(int requestType, String result) {
        try {
            smart.setLoading(false);
            smart.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (6 == requestType && page > 1) {
            page--;
        }
    }

    public interface OnCommentSuccessCallback{
        void onCommentSuccenss();
    }

}
