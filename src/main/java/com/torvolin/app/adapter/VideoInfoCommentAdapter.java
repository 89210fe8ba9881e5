/*
 * Feeds an ExpandableListView in which each group is a top-level CommentModel and its children are
 * the replies from getChildModels. Groups and children inflate the same row layout and share a
 * ViewHolder, which is found again through the view's tag. Child rows differ by a deeper left
 * padding and by a nick line that can name the user replied to. In both kinds of row, a tap on the
 * like area calls HttpManager.commentLike. On success it flips the model's like flag and count
 * before touching the row.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvolin.app.R;
import com.torvolin.app.activity.UserInfoActivity;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.CommentModel;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.DisplayMetricsUtils;
import com.torvolin.app.utils.ImageLoader;
import com.torvolin.app.utils.RelativeDateFormatUtils;
import de.hdodenhof.circleimageview.CircleImageView;
import com.orhanobut.logger.Logger;

import java.util.List;

public class VideoInfoCommentAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * The caller's list, read directly by the count and lookup methods. Every CommentModel in it
     * must have a non-null child list.
     */
    private List<CommentModel> models;
    private LayoutInflater inflater;
    /**
     * The left inset for reply rows. Despite the name, the constructor sets it to 50 dp converted
     * to pixels.
     */
    private int dp30;
    private int dp10;

    public VideoInfoCommentAdapter(Context context, List<CommentModel> models) {
        this.context = context;
        this.models = models;
        this.inflater = LayoutInflater.from(context);
        this.dp10 = DisplayMetricsUtils.dipTopx(context, 10);
        this.dp30 = DisplayMetricsUtils.dipTopx(context, 50);
    }

    @Override
    public int getGroupCount() {
        return models.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A comment with no replies needs an empty child list; a null list throws here.
        return models.get(groupPosition).getChildModels().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return models.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return models.get(groupPosition).getChildModels().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Builds the id by joining "1", the group position and the child position as decimal text.
        // Group 2, child 13 gives 1213, and group 0, child 0 gives 100. The leading 1 keeps a zero
        // group from vanishing when the text is parsed.
        StringBuilder sb = new StringBuilder("1");
        sb.append(groupPosition);
        sb.append(childPosition);
        return Long.valueOf(sb.toString());
    }

    @Override
    public boolean hasStableIds() {
        // The ids are positional, so they are not reported as stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row stores its ViewHolder in the tag, and a reused row gets it back from there, so
        // the findViewById lookups run once per inflated layout.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_video_info_comment, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CommentModel model = models.get(groupPosition);

        holder.nickTv.setText(model.getNickName());
        holder.contentTv.setText(model.getContent());
        ImageLoader.loadCirHeaderImg(context, model.getHeader(), holder.headerIv);
        holder.timeTv.setText(RelativeDateFormatUtils.format(model.getTime()));

        // Tapping the avatar opens that commenter's profile, with the uid passed as a string
        // extra.
        holder.headerIv.setOnClickListener(view -> {
            context.startActivity(new Intent(context, UserInfoActivity.class).putExtra("uid", model.getUid() + ""));
        });


        // A Self_like value of "1" means the current user liked this comment.
        holder.aixinimg.setSelected("1".equals(model.getSelf_like()));
        // getLikes is a String, so setText shows it as text. It must hold an integer, because the
        // like callback parses it with Integer.parseInt.
        holder.like.setText(model.getLikes());

        // The callback updates the model's like flag and count, and the row only while it still
        // shows this comment, so a rebind keeps the new values.
        ViewHolder vholder = holder;
        // The tag is compared by identity in the callback. Binding this row to another comment
        // replaces the tag.
        holder.xihuan.setTag(model);
        holder.xihuan.setOnClickListener(view -> {

            HttpManager.commentLike(context, 0
                    , new RequestCallback() {
                        @Override
                        public void onSuccess(int reqCode, ResultItem resultItem) {
                            boolean liked = "1".equals(model.getSelf_like());
                            // The count moves opposite to the old flag. A liked comment at "5"
                            // becomes "4" with flag "0"; an unliked one at "5" becomes "6" with
                            // flag "1".
                            model.setLikes(String.valueOf(Integer.parseInt(model.getLikes()) + (liked ? -1 : 1)));
                            model.setSelf_like(liked ? "0" : "1");
                            if (vholder.xihuan.getTag() != model) {
                                return;
                            }
                            vholder.like.setText(model.getLikes());
                            vholder.aixinimg.setSelected(!liked);
                        }

                        // Failures are ignored, so the model and the row keep their previous
                        // state.
                        @Override
                        public void onError(int errorCode, String errorMsg) {

                        }
                    },
                    model.getId() + "");

        });


        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Logs isLastChild for each reply row that is bound.
        Logger.d("isLastChild:" + isLastChild);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_video_info_comment, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CommentModel model = (CommentModel) models.get(groupPosition).getChildModels().get(childPosition);

        // Reply rows are indented on the left by the 50 dp value and padded by 10 dp on the other
        // sides.
        holder.rootView.setPadding(dp30, dp10, dp10, dp10);
        holder.contentTv.setText(model.getContent());
        ImageLoader.loadCirHeaderImg(context, model.getHeader(), holder.headerIv);
        holder.timeTv.setText(RelativeDateFormatUtils.format(model.getTime()));
        // When a target uid is present, the nick line is built from a string resource holding both
        // names and parsed as HTML. Otherwise only the replier's nick is shown.
        if (!TextUtils.isEmpty(model.getToUid())) {
            holder.nickTv.setText(getString(model.getNickName(), model.getToNickName()));
        } else {
            holder.nickTv.setText(model.getNickName());
        }

        holder.headerIv.setOnClickListener(view -> {
            context.startActivity(new Intent(context, UserInfoActivity.class).putExtra("uid", model.getUid() + ""));
        });

        holder.aixinimg.setSelected("1".equals(model.getSelf_like()));
        holder.like.setText(model.getLikes());

        // This follows the same like flow as group rows: the reply model is updated first, and the
        // row only if its tag still holds this reply.
        ViewHolder vholder = holder;
        holder.xihuan.setTag(model);
        holder.xihuan.setOnClickListener(view -> {

            HttpManager.commentLike(context, 0
                    , new RequestCallback() {
                        @Override
                        public void onSuccess(int reqCode, ResultItem resultItem) {
                            boolean liked = "1".equals(model.getSelf_like());
                            model.setLikes(String.valueOf(Integer.parseInt(model.getLikes()) + (liked ? -1 : 1)));
                            model.setSelf_like(liked ? "0" : "1");
                            if (vholder.xihuan.getTag() != model) {
                                return;
                            }
                            vholder.like.setText(model.getLikes());
                            vholder.aixinimg.setSelected(!liked);
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {

                        }
                    },
                    model.getId() + "");

        });


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every reply row is reported as selectable.
        return true;
    }

    /**
     * Fills the video_info_comment string with the two nicks, then parses it as HTML so that
     * markup in the resource becomes styled text.
     */
    private Spanned getString(String nick, String toNick) {

        return Html.fromHtml(context.getResources().getString(R.string.video_info_comment, nick, toNick));
    }

    /**
     * Holds a row's views. The casts require the layout ids to have these view types.
     */
    private class ViewHolder {
        private CircleImageView headerIv;
        private TextView nickTv;
        private TextView contentTv;
        private TextView timeTv;
        private LinearLayout rootView;
        private TextView like;
        private TextView zhankaitv;
        private ImageView aixinimg;
        private LinearLayout xihuan;
        private LinearLayout neirong;

        public ViewHolder(View convertView) {
            rootView = (LinearLayout) convertView.findViewById(R.id.id_comment_root);
            xihuan = convertView.findViewById(R.id.xihuan);
            neirong = convertView.findViewById(R.id.neirong);
            nickTv = (TextView) convertView.findViewById(R.id.id_comment_nick);
            timeTv = (TextView) convertView.findViewById(R.id.id_comment_time);
            contentTv = (TextView) convertView.findViewById(R.id.id_comment_content);
            headerIv = (CircleImageView) convertView.findViewById(R.id.id_comment_header);
            like = (TextView) convertView.findViewById(R.id.like);
            zhankaitv = (TextView) convertView.findViewById(R.id.zhankai_tv);
            aixinimg = (ImageView) convertView.findViewById(R.id.aixin);
        }
    }

}
