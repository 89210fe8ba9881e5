/*
 * Lists AccountModel payment accounts as rows, shows a delete view while an account is in edit
 * mode, and lets the user pick one account as the withdrawal account. onBindData styles each row
 * by account type, wires the delete view to the DoMenuClick callback, and wires the whole row to a
 * confirm dialog. Confirming puts the chosen account into the result intent under the key data,
 * sets RESULT_OK and finishes the hosting activity. The caller therefore receives the picked
 * account through its activity result.
 */
package com.torvolin.app.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.torvolin.app.R;
import com.torvolin.app.activity.payAccount.PayAccountActivity;
import com.torvolin.app.base.BaseRvAdapter;
import com.torvolin.app.base.BaseRvViewHolder;
import com.torvolin.app.entity.result.AccountModel;

import java.util.List;

public class BankManageAdapter extends BaseRvAdapter<AccountModel, BankManageAdapter.LeftMenuHolder> {

    /**
     * Optional receiver of delete taps; when it is null, taps on the delete view are ignored.
     */
    private DoMenuClick doMenuClick;

    public void setDoMenuClick(DoMenuClick doMenuClick) {
        this.doMenuClick = doMenuClick;
    }
    public BankManageAdapter(Context context, List<AccountModel> datas) {
        super(context, datas);
    }

    @Override
    protected void onBindData(LeftMenuHolder viewHolder, AccountModel data, int position) {
        // Type 2 and type 3 each get their own label prefix, icon and background (blue for 2,
        // green for 3); any other type sets neither text nor backgrounds here.
        if (data.getType()==2){
            // 支付宝
            viewHolder.tvText.setText("支付宝  "+data.getAccountname());
            viewHolder.viewBg.setBackground(ContextCompat.getDrawable(getContext(),R.mipmap.icon_zhifubao));
            viewHolder.ll_content.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_round_blue));

        }
        if (data.getType()==3){
            // 微信
            viewHolder.tvText.setText("微信  "+data.getAccountname());
            viewHolder.viewBg.setBackground(ContextCompat.getDrawable(getContext(),R.mipmap.icon_weixin));

            viewHolder.ll_content.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_round_green));

        }

        // The delete tap reads the item fresh from getDatas() at the bound position rather than
        // using data.
        viewHolder.view_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (doMenuClick!=null){
                    doMenuClick.doMenuClick(getDatas().get(position));
                }

            }
        });

        // Visibility is set on every bind, so a recycled row never keeps the delete view of a
        // previous item that was in edit mode.
        if (data.isDoEdit()){
            viewHolder.view_del.setVisibility(View.VISIBLE);
        }else {
            viewHolder.view_del.setVisibility(View.GONE);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The account is looked up at tap time and kept final so that the dialog's confirm
                // handler can still reach it.
                final AccountModel menuBean = getDatas().get(position);
                String message = "是否将账号:" + menuBean.getAccountname() + "作为提现账号?";
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                alertDialog.setTitle("温馨提示").setMessage(message)
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();

                                // getContext() must be a PayAccountActivity; any other context
                                // makes the casts below throw ClassCastException when the user
                                // confirms.
                                Intent intent = new Intent();
                                intent.putExtra("data", menuBean);
                                ((PayAccountActivity) getContext()).setResult(Activity.RESULT_OK, intent);
                                ((PayAccountActivity) getContext()).finish();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();

                    }
                }).show();
            }
        });

    }

    @Override
    public LeftMenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_bank_manage, parent, false);
        return new LeftMenuHolder(view);
    }

    public class LeftMenuHolder extends BaseRvViewHolder{

        @BindView(R.id.tv_text)
        TextView tvText;
        @BindView(R.id.view_bg)
        View viewBg;
        @BindView(R.id.ll_content)
        LinearLayout ll_content;
        @BindView(R.id.view_del)
        View view_del;

        public LeftMenuHolder(View view) {
            super(view);
        }
    }
    public interface DoMenuClick{
        void doMenuClick(AccountModel accountModel);
    }
}
