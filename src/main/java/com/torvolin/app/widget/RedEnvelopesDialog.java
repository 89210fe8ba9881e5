/*
 * Builds a centered, untitled dialog with a transparent background from a caller-supplied layout
 * that shows a red packet to open and, once opened, the amount received. Builder.create inflates
 * the layout, looks up its views by id and wires their clicks. The open button calls
 * HttpManager.getRedPacket, and on status 1 writes the returned amount into the money text and
 * swaps rpOpenLayout for rpGetLayout. Other controls open the wallet or records screens, show a
 * share chooser, or dismiss the dialog; the back key and outside taps do not close it.
 */
package com.torvolin.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.VectorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvolin.app.R;
import com.torvolin.app.activity.RedPacketRecordsActivity;
import com.torvolin.app.activity.WalletActivity;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.ResultItem;
import com.lljjcoder.citylist.Toast.ToastUtils;

public class RedEnvelopesDialog extends Dialog {

    /**
     * Centers the dialog by changing the gravity on the window's layout params, then writes them
     * back with setAttributes so the change takes effect.
     */
    public RedEnvelopesDialog(Context context) {
        super(context);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;//对齐方式
        window.setAttributes(lp);
    }


    public static class Builder {
        private Context context;
        private int resId;
        /**
         * Public so callers can reach the inflated root after create; it stays null until create
         * runs.
         */
        public View view;
        private TextView money;
        /**
         * rpOpenLayout holds the unopened state and rpGetLayout the opened one; a successful claim
         * hides the first and shows the second.
         */
        private RelativeLayout rpOpenLayout,rpGetLayout;
        private Button openFunc;
        private Button xclose;
        private ImageView crlqFunc, lqxqFunc,shared;

        /**
         * resId is the layout resource that create inflates, so it must define every view id
         * looked up there.
         */
        public Builder(Context context ,int resId) {
            this.context = context;
            this.resId  = resId;
        }

        /**
         * 创建dialog
         */
        public RedEnvelopesDialog create() {
            // Final so the close button's listener can dismiss this exact instance.
            final RedEnvelopesDialog dialog = new RedEnvelopesDialog(context);
            // Inflated without a parent; setContentView below attaches it to the dialog's window.
            view = LayoutInflater.from(context).inflate(resId, null);
            // The no-title feature must be requested before setContentView, or the window rejects
            // the request.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));/* 将window设置成透明背景 */

            // A lookup for an id the layout lacks returns null, and the listener setup below then
            // has nothing to attach to.
            shared = (ImageView) view.findViewById(R.id.shared);
            crlqFunc = (ImageView)view.findViewById(R.id.crlqFunc);
            lqxqFunc = (ImageView)view.findViewById(R.id.lqxqFunc);
            money = (TextView)view.findViewById(R.id.money);
            rpOpenLayout = (RelativeLayout)view.findViewById(R.id.rpOpenLayout);
            rpGetLayout = (RelativeLayout)view.findViewById(R.id.rpGetLayout);
            xclose = (Button)view.findViewById(R.id.xclose);
            openFunc = (Button)view.findViewById(R.id.openFunc);
            ((VectorDrawable)xclose.getBackground()).setTint(Color.GRAY);
            crlqFunc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    context.startActivity(new Intent(context, WalletActivity.class));
                }
            });
            lqxqFunc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the wallet intent, this one sets the action to "0" before starting
                    // the records screen.
                    context.startActivity(new Intent(context, RedPacketRecordsActivity.class).setAction("0"));
                }
            });
            shared.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In both share handlers the dialog parameter is the chooser itself, so each
                    // choice dismisses only the chooser and leaves the red packet dialog open.
                    new CustomDialog.Builder(context, R.layout.custom_dialog).setNegativeButton("微信", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositionButton("朋友圈", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
                }
            });
            // Because setCancelable(false) blocks back and outside taps, this button is the
            // dialog's own way to close itself.
            xclose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            openFunc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request is sent with 0 as its second argument; the callback then updates
                    // this dialog's views from the result.
                    HttpManager.getRedPacket(context, 0, new RequestCallback() {
                        @Override
                        public void onSuccess(int t, ResultItem resultItem) {
                            // Only status 1 counts as success; for example, status 0 leaves the
                            // unopened layout showing and toasts the server's msg field.
                            if(1 == resultItem.getIntValue("status")){
                                ResultItem data = resultItem.getItem("data");
                                // The amount is displayed exactly as the server's string, without
                                // formatting.
                                money.setText(data.getString("amount"));
                                rpOpenLayout.setVisibility(View.GONE);
                                rpGetLayout.setVisibility(View.VISIBLE);
                            }else{
                                ToastUtils.showShortToast(context,resultItem.getString("msg"));
                            }
                        }

                        @Override
                        public void onError(int status, String msg) {
                            ToastUtils.showShortToast(context,msg);
                        }
                    });
                }
            });


            //点击外部及返回键无法关闭
            dialog.setCancelable(false);
            // Returned unshown; the caller must call show().
            return dialog;
        }
        public Builder setTitle(String title){
            return this;
        }
        public Builder setMessage(String title){
            return this;
        }


    }

}
