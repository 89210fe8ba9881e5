/*
 * Binds TopicInfo rows, taken from the base adapter's `mList`, into a data-binding layout. Each
 * row shows up to three cover images from the topic's item list in a grid. Tapping a cover fetches
 * that work's details through HttpManager.dynamicInfo, copies the response into a NewVideoModel
 * and opens WorksActivity with it. Tapping anywhere else on the row opens ShootingActivity.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.torvolin.app.BaseViewHolder;
import com.torvolin.app.R;
import com.torvolin.app.activity.WorksActivity;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.databinding.ItemTopicRankBinding;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.NewVideoModel;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.model.TopicInfo;
import com.torvolin.app.utils.Utils;
import com.torvolin.app.activity.ShootingActivity;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TopicRankAdapter extends BaseAdapter<TopicInfo, BaseViewHolder> {

    private Context context;


    public TopicRankAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateVH(ViewGroup parent, int viewType) {
        ItemTopicRankBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_topic_rank, parent, false);
        return new BaseViewHolder(binding);
    }

    @Override
    public void onBindVH(final BaseViewHolder holder, int position) {
        // `mList`, `inflater` and `mContext` come from BaseAdapter; this class keeps its own
        // `context` as well.
        final TopicInfo info = mList.get(position);
        ItemTopicRankBinding binding = (ItemTopicRankBinding) holder.getBinding();
        binding.setUserInfo(info);
        ArrayList<String> list = new ArrayList<>();
        // The cover grid and its click handling are set up only when Utils.isEmpty reports the
        // topic as non-empty; the row click below is set either way.
        if (!Utils.isEmpty(info)) {
            final List listItem = info.getList();
            // show at most three covers
            for (int i = 0; i < (listItem.size() > 3 ? 3 : listItem.size()); i++) {
                // Each list entry is cast to ResultItem and its "cover" string is used; with five
                // entries, only entries 0 to 2 reach the grid.
                list.add(((ResultItem) listItem.get(i)).getString("cover"));
            }
            ImageGridAdapter adapter = new ImageGridAdapter(list, context);
            binding.imgList.setAdapter(adapter);
            // The grid was filled from the first entries in order, so `position1` indexes the same
            // entry in `listItem`.
            binding.imgList.setOnItemClickListener((parent, view, position1, id) -> {
                try {
                    // A non-numeric "id" throws here, inside the try, and ends in the short "data
                    // error" toast below without any request being sent.
                    final int id1 = Integer.parseInt(((ResultItem) listItem.get(position1)).getString("id"));
                    HttpManager.dynamicInfo(context, 1, new RequestCallback() {
                        @Override
                        public void onSuccess(int code, ResultItem result) {
                            // Navigation happens only when status is 1 and "data" is present; any
                            // other reply does nothing.
                            if (1 == result.getIntValue("status")) {
                                ResultItem data = result.getItem("data");
                                if (data != null) {
                                    NewVideoModel model = new NewVideoModel();
                                    try {
                                        model.setVideoId(id1);
                                        model.setUserId(Integer.parseInt(((ResultItem) listItem.get(position1)).getString("id")));
                                    } catch (Exception e) {

                                    }
                                    // `file_header` is put in front of both the cover and the file
                                    // value to form the full paths stored in the model.
                                    String file_header = data.getString("file_header");
                                    model.setCover(file_header + data.getString("cover"));
                                    model.setMusicName(data.getString("music"));
                                    model.setCount(data.getIntValue("works"));
                                    model.setLikes(data.getIntValue("likes"));
                                    model.setComment(data.getIntValue("comments"));
                                    // This replaces the user id set from the item's "id" above
                                    // with the response's "uid".
                                    model.setUserId(data.getIntValue("uid"));
                                    model.setIsFollow(data.getIntValue("follow"));
                                    model.setNick(data.getString("nickname"));
                                    model.setVidoeUrl(file_header + data.getString("file"));
                                    model.setAddress(data.getString("address"));
                                    model.setHeader(data.getString("headpic"));
                                    model.setViews(data.getString("views"));
                                    model.setContent(data.getString("content"));
                                    // The model travels as the "data" extra together with action
                                    // "1", so NewVideoModel must be serializable or parcelable for
                                    // putExtra to accept it.
                                    context.startActivity(new Intent(context, WorksActivity.class).setAction("1").putExtra("data", model));
                                }
                            }
                        }

                        @Override
                        public void onError(int code, String msg) {
                            // The error text from the request is shown as is.
                            ToastUtils.showLongToast(context, msg);
                        }
                    }, id1);

                } catch (Exception e) {
                    ToastUtils.showShortToast(context,"数据异常.");
                }
            });
        }
        binding.setOnClickListener(view -> {
            mContext.startActivity(new Intent(mContext, ShootingActivity.class));
        });

    }
}
