/*
 * Shows a list of comments, each with avatar, nickname, text, like count, relative time, a like
 * heart, a delete link for the signed-in user's own comments, and a nested list of replies.
 * onCreateViewHolder inflates item_comment, the holder's constructor attaches a vertical layout
 * manager, and onBindData fills a row and wires its listeners. Avatar and content taps go to the
 * DoClick set by the owner, while like and delete taps call ApiService and change the row or list
 * only when the server reports status 1. Each bind builds a fresh CommentAdapter for the replies,
 * so nesting goes as deep as the data does.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.torvolin.app.R;
import com.torvolin.app.api.ApiService;
import com.torvolin.app.api.ResponseData;
import com.torvolin.app.base.BaseRvAdapter;
import com.torvolin.app.base.BaseRvViewHolder;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.entity.request.CommentReq;
import com.torvolin.app.entity.result.CommentModel;
import com.torvolin.app.utils.NumUtils;
import com.torvolin.app.utils.RelativeDateFormatUtils;
import com.kongzue.dialog.v3.WaitDialog;
import com.torradex.app.basic.androidboot.utils.PicassoImageHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentAdapter extends BaseRvAdapter<CommentModel, CommentAdapter.CommentViewHolder> {

    /**
     * Optional callback for avatar and content taps; while it is null those taps are ignored.
     */
    private DoClick doClick;

    public DoClick getDoClick() {
        return doClick;
    }

    public void setDoClick(DoClick doClick) {
        this.doClick = doClick;
    }

    public CommentAdapter(Context context, List<CommentModel> datas) {
        super(context, datas);
    }

    /**
     * Both methods receive the row position as it was captured when the row was bound.
     */
    public interface DoClick{
        void doComment(int position);
        void doUser(int position);
    }

    @Override
    protected void onBindData(final CommentViewHolder holder, final CommentModel commentBean, final int position) {
        // TextUtils.isEmpty covers both null and "", so either one falls back to the app icon.
        if(! TextUtils.isEmpty(commentBean.getHeadpic())){
            new PicassoImageHelper(getContext()).displayImage(commentBean.getHeadpic(),holder.ivHead);
        }else{
            holder.ivHead.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.ic_launcher_app));
        }
        holder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(doClick!=null){
                    doClick.doUser(position);
                }
            }
        });
        holder.tvNickname.setText(commentBean.getNickname());
        holder.tvContent.setText(commentBean.getContent());
        holder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(doClick!=null){
                    doClick.doComment(position);
                }
            }
        });
        holder.tvLikecount.setText(NumUtils.numberFilter(commentBean.getLikes()));
        holder.id_time.setText(RelativeDateFormatUtils.format(commentBean.getCreate_time()));
        // Only a self_like of exactly 1 shows the heart selected; 0 or any other value shows it
        // unselected.
        holder.img_aixin.setSelected(commentBean.getSelf_like()==1);
        holder.img_aixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommentReq req = new CommentReq();
                // A new request is built on each tap from the current login uid and this comment's
                // id, and its getters then feed the call's arguments.
                req.setUid(IAppState.Factory.build().getLoginInfo().getuId());
                req.setCid(commentBean.getId());
                ApiService.Factory.getInstance().commentLike(req.getCid(),req.getUid()).enqueue(new Callback<ResponseData<String>>() {
                    @Override
                    public void onResponse(Call<ResponseData<String>> call, Response<ResponseData<String>> response) {
                        WaitDialog.dismiss();
                        // Short-circuiting means body() is read only for an HTTP success; a
                        // non-2xx reply or any status other than 1 leaves the heart and count
                        // untouched and shows the failure toast.
                        if(response.isSuccessful()&&response.body().getStatus()==1){
                            // toggle the like state and adjust the displayed count locally
                            if(holder.img_aixin.isSelected()){
                                // The new count is worked out from commentBean's, not from the text
                                // on screen (which reads "1.2万" from 10000 on), for example 12
                                // becomes 11, and kept in commentBean with the heart.
                                commentBean.setLikes(commentBean.getLikes()-1);
                            }else{
                                commentBean.setLikes(commentBean.getLikes()+1);
                            }
                            // The heart is flipped only after the count has been adjusted, because
                            // the branch above reads the old selected state to choose between -1
                            // and +1.
                            holder.img_aixin.setSelected(!holder.img_aixin.isSelected());
                            // The model is updated too, so a later rebind of this row, for example
                            // after scrolling, restores the same heart: flipping away from
                            // selected writes 0, flipping to selected writes 1.
                            commentBean.setSelf_like(holder.img_aixin.isSelected() ? 1 : 0);
                            holder.tvLikecount.setText(NumUtils.numberFilter(commentBean.getLikes()));
                        }else{
                            ToastUtils.showShort("操作失败!");
                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseData<String>> call, Throwable e) {
                        WaitDialog.dismiss();
                        ToastUtils.showShort("操作失败!");
                    }
                });
            }
        });
        // only the author of a comment may delete it
        if(commentBean.getUid().equals(IAppState.Factory.build().getLoginInfo().getuId())){
            // Visibility and listener are set in both branches because holders are recycled, so a
            // row reused from the author's own comment would otherwise keep a visible delete link.
            holder.tv_delete.setVisibility(View.VISIBLE);
            holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommentReq req = new CommentReq();
                    req.setUid(IAppState.Factory.build().getLoginInfo().getuId());
                    req.setCid(commentBean.getId());
                    ApiService.Factory.getInstance().deleteComment(req.getCid(),req.getUid()).enqueue(new Callback<ResponseData<String>>() {
                        @Override
                        public void onResponse(Call<ResponseData<String>> call, Response<ResponseData<String>> response) {
                            WaitDialog.dismiss();
                            if(response.isSuccessful()&&response.body().getStatus()==1){
                                // Removes by the position captured when this row was bound, not
                                // one looked up at tap time.
                                removeDataFromPosition(position);
                            }else{
                                ToastUtils.showShort("操作失败!");
                            }
                        }
                        @Override
                        public void onFailure(Call<ResponseData<String>> call, Throwable e) {
                            WaitDialog.dismiss();
                            ToastUtils.showShort("操作失败!");
                        }
                    });
                }
            });
        }else{
            holder.tv_delete.setVisibility(View.GONE);
            // Clears any delete listener left from an earlier bind of this recycled holder.
            holder.tv_delete.setOnClickListener(null);
        }

        // replies are shown in a nested list using the same adapter
        ArrayList<CommentModel> commentBeans = new ArrayList<>();
        // A null or empty reply list yields an empty nested adapter; otherwise the replies are
        // copied into a new list, so the nested adapter does not hold the model's own list.
        if (commentBean.getComments()!=null&&commentBean.getComments().size()>0){
            commentBeans.addAll(commentBean.getComments());
        }
        // A new adapter replaces the nested one on every bind, and its own binds do the same for
        // deeper replies.
        CommentAdapter commentAdapter = new CommentAdapter(getContext(), commentBeans);
        holder.recyclerView.setAdapter(commentAdapter);
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_comment, parent, false);
        return new CommentViewHolder(view);
    }


    public class CommentViewHolder extends BaseRvViewHolder {

        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_likecount)
        TextView tvLikecount;
        @BindView(R.id.id_time)
        TextView id_time;
        @BindView(R.id.img_aixin)
        ImageView img_aixin;
        @BindView(R.id.tv_delete)
        TextView tv_delete;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.ll_content)
        LinearLayout ll_content;

        public CommentViewHolder(View itemView) {
            super(itemView);
            // Runs once per holder, not once per bind; it relies on the bound fields being filled
            // when super(itemView) returns, since recyclerView would otherwise be null here.
            recyclerView.setLayoutManager(new LinearLayoutManager(CommentAdapter.this.getContext()));

        }


    }
}
