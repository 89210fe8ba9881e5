/*
 * A popup that lets the logged-in user give a chosen number of diamonds to another user for a
 * given item. The constructor inflates the layout, binds the views, and fills a three-column grid
 * with preset amounts plus a custom tile. It then starts an asynchronous wallet request that fills
 * beans. Picking the custom tile swaps the grid for a text field, and the back button swaps it
 * back. The send button reads the amount from whichever one is visible, checks it against beans,
 * posts a reward request and, on success, lowers beans and notifies any registered
 * OnShangSuccessCallback.
 */
package com.torvolin.app.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.torvolin.app.R;
import com.torvolin.app.activity.main.MainActivity;
import com.torvolin.app.activity.photomovie.widget.SpaceItemDecoration;
import com.torvolin.app.adapter.ShangTypeAdapter;
import com.torvolin.app.api.ApiService;
import com.torvolin.app.api.ResponseData;
import com.torvolin.app.bean.ShangType;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.entity.result.MyWalletRlt;
import com.torvolin.app.fragment.mine.bofang.BofangActivity;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShangWindow extends PopupWindow {

    /**
     * These views are assigned by ShangWindow_ViewBinding when ButterKnife.bind runs in the
     * constructor, so they are null until then.
     */
    @BindView(R.id.id_nums_dou)
    TextView id_nums_dou;
    @BindView(R.id.id_window_comment_nums)
    TextView id_window_comment_nums;
    @BindView(R.id.id_xrv)
    RecyclerView recyclerView;
    @BindView(R.id.et_zdy)
    EditText et_zdy;
    @BindView(R.id.id_back)
    TextView id_back;

    /**
     * Optional listener; when it is null, a successful send is reported only by a toast.
     */
    private OnShangSuccessCallback onShangSuccessCallback;
    /**
     * Balance used for the send check. It stays 0 until loadWallet gets a non-null diamond value,
     * and while it is 0 every send is refused.
     */
    private int beans = 0;
    private Context context;
    /**
     * Read once when the window is created and used as the sender in both the wallet request and
     * the reward request.
     */
    private String loginId = IAppState.Factory.build().getLoginInfo().getuId();
    /**
     * userId and vId come from the constructor and are passed unchanged to dynamicReward alongside
     * loginId.
     */
    private String userId;
    private int vId;
    /**
     * Holds the preset tiles and the current selection, which getNum reads when the grid is the
     * visible input.
     */
    private ShangTypeAdapter shangTypeAdapter;
    /**
     * Amount of the latest send. The reward callback subtracts a copy taken when its request was
     * sent from beans on success.
     */
    int num = 0;

    public ShangWindow(Context context, String userId, int vId) {
        super(context);
        this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.radius_border_white));
        this.context = context;
        this.userId = userId;
        this.vId = vId;
        //设置动画
        setAnimationStyle(R.style.PopupAnimation);
        //设置宽度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置可获取焦点
        setFocusable(true);
        //设置视图
        View view = LayoutInflater.from(context).inflate(R.layout.window_shang, null, false);
        setContentView(view);
        // Binding has to come before initView and loadWallet, because both of them touch the bound
        // views.
        ButterKnife.bind(this, view);
        initView();
        loadWallet();
    }

    public void setOnShangSuccessCallback(OnShangSuccessCallback onShangSuccessCallback) {
        this.onShangSuccessCallback = onShangSuccessCallback;
    }

    private void initView() {
        shangTypeAdapter = new ShangTypeAdapter(context);
        // Fired by the adapter when the custom tile is chosen. After this the text field is
        // showing, so send reads et_zdy instead of the adapter.
        shangTypeAdapter.setOnCostomedCallback(new ShangTypeAdapter.OnCostomedCallback() {
            @Override
            public void onCostomed() {
                id_back.setVisibility(View.VISIBLE);
                id_window_comment_nums.setText("自定义礼物");
                recyclerView.setVisibility(View.GONE);
                et_zdy.setVisibility(View.VISIBLE);
            }
        });
        // Three columns, so the six tiles from initData form two rows.
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(4));
        recyclerView.setAdapter(shangTypeAdapter);
        List<ShangType> list = initData();
        shangTypeAdapter.loadData(list);
        // Matches the first tile, which initData marks as selected, so pressing send without
        // touching the grid sends 1.
        shangTypeAdapter.setNum(1);
    }

    /**
     * Five fixed amounts (1, 5, 10, 20, 30) followed by one custom tile with num 0. Only the first
     * tile starts selected.
     */
    private List<ShangType> initData() {
        List<ShangType> list = new ArrayList<>();
        ShangType shangType = new ShangType();
        shangType.setNum(1);
        shangType.setCustomed(false);
        shangType.setSelected(true);
        ShangType shangType1 = new ShangType();
        shangType1.setNum(5);
        shangType1.setCustomed(false);
        shangType1.setSelected(false);
        ShangType shangType2 = new ShangType();
        shangType2.setNum(10);
        shangType2.setCustomed(false);
        shangType2.setSelected(false);
        ShangType shangType3 = new ShangType();
        shangType3.setNum(20);
        shangType3.setCustomed(false);
        shangType3.setSelected(false);
        ShangType shangType4 = new ShangType();
        shangType4.setNum(30);
        shangType4.setCustomed(false);
        shangType4.setSelected(false);
        ShangType shangType5 = new ShangType();
        shangType5.setNum(0);
        shangType5.setCustomed(true);
        shangType5.setSelected(false);
        list.add(shangType);
        list.add(shangType1);
        list.add(shangType2);
        list.add(shangType3);
        list.add(shangType4);
        list.add(shangType5);
        return list;
    }

    /**
     * Runs once from the constructor and updates beans on the callback. A null diamond value shows
     * 0 but leaves beans as it was, and a failure changes nothing.
     */
    private void loadWallet() {
        ApiService.Factory.getInstance().myWallet(loginId).enqueue(new Callback<ResponseData<MyWalletRlt>>() {
            @Override
            public void onResponse(Call<ResponseData<MyWalletRlt>> call, Response<ResponseData<MyWalletRlt>> response) {
                if (response.isSuccessful()) {
                    // Status 1 is the only value treated as success; any other status leaves the
                    // balance label untouched.
                    if (response.body().getStatus() == 1) {
                        if (response.body().getData().getDiamond() != null) {
                            beans = response.body().getData().getDiamond();
                            id_nums_dou.setText("钻余额:" + beans);
                        } else {
                            id_nums_dou.setText("钻余额:0");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseData<MyWalletRlt>> call, Throwable t) {

            }
        });
    }

    @OnClick({R.id.id_back, R.id.id_window_comment_close, R.id.id_window_comment_send})
    public void onClick(View v) {
        switch (v.getId()) {
            // Restores the grid and hides the text field; any text already typed stays in et_zdy
            // for the next time it is shown.
            case R.id.id_back:
                id_back.setVisibility(View.GONE);
                id_window_comment_nums.setText("自定义礼物");
                recyclerView.setVisibility(View.VISIBLE);
                et_zdy.setVisibility(View.GONE);
                break;
            case R.id.id_window_comment_close:
                dismiss();
                break;
            case R.id.id_window_comment_send:
                // isShown is true only while the custom field is visible, so the last toggle
                // decides where the amount comes from.
                if (et_zdy.isShown()) {
                    try {
                        String zdy = et_zdy.getText().toString();
                        if (TextUtils.isEmpty(zdy)) {
                            ToastUtils.showShort("请输入赠送数量.");
                            return;
                        }
                        // Non-numeric text such as "abc", or a value beyond int range such as
                        // "99999999999", throws here and falls to the catch below.
                        num = Integer.parseInt(zdy);
                        if (num <= 0) {
                            ToastUtils.showShort("请输入正确的赠送数量.");
                            return;
                        }
                    } catch (Exception e) {
                        ToastUtils.showShort("请输入正确的赠送数量.");
                        return;
                    }
                } else {
                    num = shangTypeAdapter.getNum();
                }
                // Example: with beans 12, an amount of 20 is refused. With beans 0, every amount
                // is refused, including before the wallet request has returned.
                if (beans == 0 || num > beans) {
                    ToastUtils.showShort("余额不足,无法赠送.");
                    return;
                }
                // The wait dialog is shown only when the context is one of these two activities;
                // WaitDialog.dismiss is still called in both callbacks.
                if (context instanceof MainActivity)
                    WaitDialog.show(((MainActivity) context), "正在请求，请稍后...");
                else if (context instanceof BofangActivity)
                    WaitDialog.show(((BofangActivity) context), "正在请求，请稍后...");
                final int sent = num;
                ApiService.Factory.getInstance().dynamicReward(vId, loginId, userId, sent).enqueue(new Callback<ResponseData<String>>() {
                    @Override
                    public void onResponse(Call<ResponseData<String>> call, Response<ResponseData<String>> response) {
                        // Dismissed first so the dialog closes on every outcome of the request.
                        WaitDialog.dismiss();
                        if (response.isSuccessful() && response.body().getStatus() == 1) {
                            // The balance is adjusted locally rather than reloaded. For example,
                            // beans 30 and sent 10 gives 20.
                            beans -= sent;
                            id_nums_dou.setText("余额:" + beans);
                            ToastUtils.showShort("赠送成功" + sent + "个钻");
                            if (onShangSuccessCallback != null) {
                                onShangSuccessCallback.onShangSuccenss(sent);
                            }
                        } else {
                            // Any HTTP error or non-1 status ends here with the same toast.
                            ToastUtils.showShort("余额不足,请充值!");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseData<String>> call, Throwable t) {
                        WaitDialog.dismiss();
                        ToastUtils.showShort("余额不足,请充值!");
                    }
                });
                break;
        }
    }

    /**
     * Called with the amount just sent, after the balance label has been updated.
     */
    public interface OnShangSuccessCallback {

        void onShangSuccenss(int num);
    }
}
