/*
 * Shows a list of CustomerAnswerBean messages in two layouts chosen by each item's type.
 * getItemViewType returns the type, onCreateViewHolder inflates the left layout for 0 and the
 * right one otherwise, and onBindData fills text and time, adding the signed-in user's avatar only
 * for non-zero types. That profile is read from IAppState once, when the adapter is created.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.torvolin.app.R;
import com.torvolin.app.base.BaseRvAdapter;
import com.torvolin.app.base.BaseRvViewHolder;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.entity.result.CustomerAnswerBean;
import com.torvolin.app.entity.result.MyCenterRlt;
import com.torradex.app.basic.androidboot.utils.PicassoImageHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CustomerAnswerAdapter extends BaseRvAdapter<CustomerAnswerBean, CustomerAnswerAdapter.CommentViewHolder> {

    /**
     * Read once at construction, so a profile change made later is not seen here; it may be null,
     * which the bind handles.
     */
    MyCenterRlt myCenterRlt = IAppState.Factory.build().getMyCenterRlt();

    public CustomerAnswerAdapter(Context context, List<CustomerAnswerBean> data) {
        super(context, data);
    }

    public CustomerAnswerAdapter(Context context) {
        this(context, null);
    }

    public interface DoFocus {
        void doFocus(CustomerAnswerBean recommendApi);
    }

    @Override
    protected void onBindData(final CommentViewHolder holder, final CustomerAnswerBean customerAnswerBean, int position) {
        // Type 0 rows set only text and time and leave the avatar view as it is.
        if(customerAnswerBean.getType()==0){
            holder.id_item_customer_answer_content.setText(customerAnswerBean.getContent());
            holder.time.setText(customerAnswerBean.getTimes());
        }else{
            // the user's own messages show the user's avatar, or the app icon when none is set
            if(myCenterRlt==null||TextUtils.isEmpty(myCenterRlt.getHeadpic())){
                holder.id_item_customer_answer_header.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.ic_launcher_app));
            }else{
                new PicassoImageHelper(getContext()).displayImage(myCenterRlt.getHeadpic(),holder.id_item_customer_answer_header);
            }
            holder.id_item_customer_answer_content.setText(customerAnswerBean.getContent());
            holder.time.setText(customerAnswerBean.getTimes());
        }
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // viewType is the item's type from getItemViewType, so 0 gets the left layout and every
        // other value, say 1 or 2, gets the right one.
        if(viewType==0){
            view =LayoutInflater.from(getContext()).inflate(R.layout.item_customer_answer_left,parent,false);
        }else{
            view =LayoutInflater.from(getContext()).inflate(R.layout.item_customer_answer_right,parent,false);
        }
        return new CommentViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // The type is used directly as the view type, so RecyclerView keeps separate pools per
        // type and a holder is only rebound to an item of the same type.
        return getDatas().get(position).getType();
    }

    public class CommentViewHolder extends BaseRvViewHolder {

        @BindView(R.id.id_item_customer_answer_header)
        CircleImageView id_item_customer_answer_header;
        @BindView(R.id.id_item_customer_answer_content)
        TextView id_item_customer_answer_content;
        @BindView(R.id.time)
        TextView time;

        public CommentViewHolder(View itemView) {
            super(itemView);

        }


    }
}
