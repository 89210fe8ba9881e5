/*
 * A popup that lets the user send a reward of beans for the item identified by vId and userId. On
 * construction it inflates the layout, injects the annotated views and fills a three-column grid
 * with preset amounts. It then asks HttpManager.wallet for the current bean balance. The send
 * button reads the amount, either from the selected grid entry or, once the custom entry has been
 * chosen, from the text field. It checks the amount against the cached balance and posts it
 * through HttpManager.dynamicReward. On success it lowers the shown balance locally and notifies
 * the registered OnShangSuccessCallback.
 */
package com.torvolin.app.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.adapter.ShangTypeAdapter;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.bean.ShangType;
import com.torvolin.app.widget.SpacesItemDecoration;
import com.torvolin.app.widget.xrecycler.XRecyclerView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ShangWindow extends PopupWindow {
    private Context context;

    private ShangTypeAdapter shangTypeAdapter;

    @ViewInject(R.id.id_nums_dou)
    TextView id_nums_dou;

    @ViewInject(R.id.id_window_comment_nums)
    TextView id_window_comment_nums;

    @ViewInject(R.id.id_xrv)
    XRecyclerView recyclerView;

    @ViewInject(R.id.et_zdy)
    EditText et_zdy;
    /**
     * vId and userId are only stored here and passed unchanged to HttpManager.dynamicReward on
     * each send.
     */
    private int vId;
    private String userId;

    /**
     * Optional listener; sends still work when it is null, and only a successful reward triggers
     * it.
     */
    private OnShangSuccessCallback onShangSuccessCallback;

    public void setOnShangSuccessCallback(OnShangSuccessCallback onShangSuccessCallback) {
        this.onShangSuccessCallback = onShangSuccessCallback;
    }

    /**
     * ViewUtils.inject must run before initView, because initView uses the injected recyclerView,
     * et_zdy and labels.
     */
    public ShangWindow(Context context, String userId, int vId) {
        super(context);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.radius_border_white));
        this.context=context;
        this.userId=userId;
        this.vId=vId;
        setAnimationStyle(R.style.PopupAnimation);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        View inflate = LayoutInflater.from(context).inflate(R.layout.window_shang, null, false);
        setContentView(inflate);
        ViewUtils.inject(this,inflate);
        initView();

        // The wallet request is asynchronous, so beans stays 0 until it succeeds. If it fails,
        // onError does nothing, the balance stays 0 and the check in onClick refuses every send.
        HttpManager.wallet(context, 0, new RequestCallback() {
            @Override
            public void onSuccess(int requestCode, ResultItem resultItem) {
                resultItem=resultItem.getItem("data");
                // Caches the balance read from the "data" object; onClick compares amounts against
                // this value and lowers it after each successful reward.
                beans=resultItem.getIntValue("beans");
                id_nums_dou.setText("余额:"+beans);
            }

            @Override
            public void onError(int requestCode, String msg) {

            }
        });


    }

    private void initView() {
        shangTypeAdapter = new ShangTypeAdapter(context);
        // Choosing the custom entry hides the grid and shows et_zdy. From then on onClick reads
        // the amount from the text field, because it branches on et_zdy.isShown().
        shangTypeAdapter.setOnCostomedCallback(new ShangTypeAdapter.OnCostomedCallback() {
            @Override
            public void onCostomed() {
                id_nums_dou.setVisibility(View.VISIBLE);
                id_window_comment_nums.setText("自定义礼物");
                recyclerView.setVisibility(View.GONE);
                et_zdy.setVisibility(View.VISIBLE);
            }
        });
        // With three columns, the six entries from initData lay out as two rows of three.
        GridLayoutManager ms = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(ms);
        recyclerView.addItemDecoration(new SpacesItemDecoration(4));
        recyclerView.setAdapter(shangTypeAdapter);
        List<ShangType> shangTypes = initData();
        shangTypeAdapter.loadData(shangTypes);
        // The starting amount of 1 matches the first entry, which initData marks as selected. A
        // send without touching the grid therefore gives 1 bean.
        shangTypeAdapter.setNum(1);
    }

    /**
     * Builds five fixed amounts (1, 5, 10, 20, 30) and one custom entry. Only the first entry
     * starts selected.
     */
    private List<ShangType> initData() {
        List<ShangType> shangTypes = new ArrayList<>();
        ShangType shangType1 = new ShangType();
        shangType1.setNum(1);
        shangType1.setCustomed(false);
        shangType1.setSelected(true);
        ShangType shangType2 = new ShangType();
        shangType2.setNum(5);
        shangType2.setCustomed(false);
        shangType2.setSelected(false);
        ShangType shangType3 = new ShangType();
        shangType3.setNum(10);
        shangType3.setCustomed(false);
        shangType3.setSelected(false);
        ShangType shangType4 = new ShangType();
        shangType4.setNum(20);
        shangType4.setCustomed(false);
        shangType4.setSelected(false);
        ShangType shangType5 = new ShangType();
        shangType5.setNum(30);
        shangType5.setCustomed(false);
        shangType5.setSelected(false);
        ShangType shangType6 = new ShangType();
        // The custom entry carries 0 as its amount; its real amount comes from et_zdy once
        // onCostomed has switched the view.
        shangType6.setNum(0);
        shangType6.setCustomed(true);
        shangType6.setSelected(false);
        shangTypes.add(shangType1);
        shangTypes.add(shangType2);
        shangTypes.add(shangType3);
        shangTypes.add(shangType4);
        shangTypes.add(shangType5);
        shangTypes.add(shangType6);
        return shangTypes;
    }

    /**
     * Starts at 0 and is set by the wallet response in the constructor.
     */
    private int beans=0;

    @OnClick({R.id.id_window_comment_close, R.id.id_window_comment_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_window_comment_close:
                dismiss();
                break;
            case R.id.id_window_comment_send:
                if (!BaseActivity.checkSubmit2000()){
                    return;
                }

                int shang = 0;
                // isShown is true only when et_zdy and all its ancestors are visible, which
                // happens after the custom entry has been picked.
                if (et_zdy.isShown()) {
                    try {
                        String trim = et_zdy.getText().toString();
                        if(TextUtils.isEmpty(trim)){
                            ToastUtils.showLongToast(context,"请输入赠送数量.");
                            return;
                        }
                        // Non-numeric text, or a number beyond int range such as 3000000000, makes
                        // parseInt throw. The catch below then shows the invalid-amount toast.
                        shang = Integer.parseInt(trim);
                        if (shang <= 0) {
                            ToastUtils.showLongToast(context,"请输入正确的赠送数量.");
                            return;
                        }
                    } catch (Exception e) {
                        ToastUtils.showLongToast(context,"请输入正确的赠送数量.");
                        return;
                    }
                }else {
                    shang = shangTypeAdapter.getNum();
                }

                // A balance of 0 blocks any send. Otherwise the amount may equal the balance: with
                // beans 20, sending 20 passes and sending 21 is refused.
                if (beans==0||shang>beans){
                    ToastUtils.showLongToast(context,"余额不足,无法赠送.");
                    return;
                }

                // the amount is passed as the request code and comes back in onSuccess
                HttpManager.dynamicReward(context, shang, new RequestCallback() {
                    @Override
                    public void onSuccess(int requestCode, ResultItem resultItem) {
                        // Only status 1 counts as success; any other status shows the server's msg
                        // text and leaves the balance unchanged.
                        if (1 == resultItem.getIntValue("status")) {
                            beans-=requestCode;
                            id_nums_dou.setText("余额:"+beans);
                            if(onShangSuccessCallback!=null){
                                // The listener receives the amount actually sent, taken from
                                // requestCode.
                                onShangSuccessCallback.onShangSuccenss(requestCode);
                            }
                        } else {
                            ToastUtils.showLongToast(context, resultItem.getString("msg"));
                        }
                    }

                    @Override
                    public void onError(int requestCode, String msg) {
                        ToastUtils.showLongToast(context, msg);
                    }
                }, vId, userId, String.valueOf(shang));

                break;
        }
    }

    /**
     * Receives the number of beans sent after the server reports success.
     */
    public interface OnShangSuccessCallback {
        void onShangSuccenss(int count);
    }

}
