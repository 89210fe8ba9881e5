/*
 * Lists the withdrawal accounts it receives from the caller and lets the user pick, edit or delete
 * one, or open the account manager. Picking an account returns it to the caller as the "data"
 * extra with RESULT_OK. A delete goes to the server, and when it succeeds the account is removed
 * from the local list and the listeners registered with CallbackManager are notified. Edits and
 * additions come back through onActivityResult, which updates the list and then the adapter.
 * currentModel remembers which account a delete or edit is about until its reply arrives.
 */
package com.torvolin.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.adapter.AccountAdapter;
import com.torvolin.app.callback.OnAccountItemClickListener;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.ActivityManager;
import com.torvolin.app.manager.CallbackManager;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.AccountModel;
import com.torvolin.app.model.ResultItem;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.util.ArrayList;

public class WithdrawalAccountActivity extends BaseActivity implements OnAccountItemClickListener,RequestCallback {

    @ViewInject(R.id.id_toolbar)
    Toolbar toolbar;

    @ViewInject(R.id.titleTv)
    TextView titleTv;

    @ViewInject(R.id.id_toolbar_rightTv)
    TextView rightTv;

    @ViewInject(R.id.id_withdrawal_account_listview)
    RecyclerView recyclerView;

    private AccountAdapter adapter;
    /**
     * The list is shared with the adapter, so local adds, replacements and removals show up after
     * notifyDataSetChanged.
     */
    private ArrayList<AccountModel> models = new ArrayList<>();
    /**
     * The account that the last delete or edit was started for. onSuccess and the edit result use
     * it to find the row to change.
     */
    private AccountModel currentModel;

    @Override
    public void initTitle() {
        titleTv.setText("提现账户");
        rightTv.setText("添加账号");

        Intent intent = getIntent();
        // The caller passes the account list under "accounts". Without that extra the screen
        // starts with an empty list.
        if (intent.hasExtra("accounts"))
            models = (ArrayList<AccountModel>) intent.getExtras().get("accounts");
    }

    @Override
    public void initView() {
        ActivityManager.addActivity(this);//添加当前界面到队列
        adapter = new AccountAdapter(this,models);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        adapter.setOnAccountItemClickListener(this);
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal_account;
    }

    @Override
    public void onAccountItemClick(AccountModel model) {
        // The chosen account is put on this activity's own intent and sent back as the result,
        // then the screen closes.
        Intent intent = getIntent();
        intent.putExtra("data",model);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void onDeleteClick(AccountModel model) {
        currentModel = model;
        // Request 1. The reply comes to onSuccess, which removes currentModel if the server
        // reports status 1.
        HttpManager.delAccount(this, 1, this, model.getId());
    }

    @Override
    public void onEditClick(AccountModel model) {
        currentModel = model;
        // Request code 355 marks an edit result in onActivityResult.
        openActivityForResult(new Intent(this,AdddrawalAccountActivity.class).putExtra("model",model),
                355);
    }

    @OnClick({R.id.id_toolbar_rightTv})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.id_toolbar_rightTv:
                // Request code 256 marks a result from the account manager in onActivityResult.
                openActivityForResult(new Intent(this, WithdrawAccountMgrActivity.class), 256);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //管理账号返回
        if (requestCode == 256){
            // Only a RESULT_OK that carries a "data" extra changes the list. The returned account
            // is added at the end.
            if (resultCode == RESULT_OK){
                if (data != null && data.hasExtra("data")){
                    AccountModel result = (AccountModel) data.getExtras().get("data");
                    models.add(result);
                    adapter.notifyDataSetChanged();
                }
            }
        }

        //编辑账号返回
        if (requestCode == 355){
            if (resultCode == RESULT_OK){
                if (data != null && data.hasExtra("data")){
                    AccountModel result = (AccountModel) data.getExtras().get("data");
                    // The edited account replaces the old one at the same position, found by
                    // looking up currentModel in the list.
                    models.set(models.indexOf(currentModel),result);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onSuccess(int id, ResultItem result) {
        // The server message is shown whether or not the delete succeeded.
        ToastUtils.showShortToast(this,result.getString("msg"));
        if (1 == result.getIntValue("status")) {
            models.remove(currentModel);
            adapter.notifyDataSetChanged();
            // Tells the registered data-change listeners that the accounts changed, so screens
            // such as the withdrawal page can reload them.
            CallbackManager.sendOnDataChangeListener();
        }
    }

    @Override
    public void onError(int id, String msg) {
        ToastUtils.showShortToast(this,msg);
    }

    @Override
    protected void onDestroy() {
        ActivityManager.removeActivity(this);//销毁时把当前界面从集合中移除
        super.onDestroy();
    }
}
