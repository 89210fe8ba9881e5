/*
 * Shows the user's saved withdrawal accounts on two tabs, Alipay and bank card, and lets the user
 * add accounts or delete the ticked ones. initView and every onResume request the account list.
 * onSuccess hands the reply to setView, which splits the accounts by type into amMap under the
 * keys "alipay" and "bank". updateFunc then gives the list for the current tab to the
 * CustomAdapter. The funcType field links the tab clicks to the add and delete actions, so both
 * always act on the tab being shown.
 */
package com.torvolin.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.ActivityManager;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.AccountModel;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.Utils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WithdrawAccountMgrActivity extends BaseActivity implements RequestCallback {

    @ViewInject(R.id.id_toolbar)
    Toolbar toolbar;

    @ViewInject(R.id.titleTv)
    TextView titleTv;

    @ViewInject(R.id.id_toolbar_rightTv)
    TextView rightTv;

    @ViewInject(R.id.id_worksLine)
    View worksLine;

    @ViewInject(R.id.id_userinfo_title)
    TextView id_userinfo_title;

    @ViewInject(R.id.id_loveLine)
    View loveLine;

    @ViewInject(R.id.id_love_title)
    TextView id_love_title;

    @ViewInject(R.id.id_add_account_radioGroup)
    ListView accountGroup ;

    private int  what = 2; //默认支付宝
    /**
     * Holds the selected tab. The value 2 picks the "alipay" list and any other value picks the
     * "bank" list. Tab clicks change it, and the add and delete actions read it.
     */
    private int funcType = 2;//默认支付宝
    private  CustomAdapter apt;

    /**
     * Holds the account list for each tab. setView replaces both entries on every successful
     * reply, and onResume clears the whole map before it requests the list again.
     */
    private HashMap<String,ArrayList<AccountModel>> amMap = new HashMap<>() ;

    @Override
    public void initTitle() {
        titleTv.setText("银行卡管理");
        rightTv.setText("删除");
        rightTv.setBackgroundColor(Color.RED);
        rightTv.setPadding(40, 8, 40, 8);
    }


    /**
     * Highlights the chosen tab and points the adapter at that tab's list. It repeats the colour
     * and underline changes that the tab clicks in onClick make, so it works the same when setView
     * calls it after a reply.
     */
    public void updateFunc(int funcType){
        String type = "" ;
        if (2 == funcType){
            worksLine.setVisibility(View.VISIBLE);
            loveLine.setVisibility(View.INVISIBLE);
            id_userinfo_title.setTextColor(Color.argb(0xff, 0xff, 0x61, 0x03));
            id_love_title.setTextColor(Color.argb(0xff, 0xff, 0xff, 0xff));
            type =  "alipay" ;
        }else{
            worksLine.setVisibility(View.INVISIBLE);
            loveLine.setVisibility(View.VISIBLE);
            id_love_title.setTextColor(Color.argb(0xff, 0xff, 0x61, 0x03));
            id_userinfo_title.setTextColor(Color.argb(0xff, 0xff, 0xff, 0xff));
            type =  "bank" ;
        }


        // The adapter is created and attached only on the first call. Later calls just swap its
        // data.
        if (apt == null){
            apt = new CustomAdapter();
            accountGroup.setAdapter(apt);
        }

        // The list can be null here, for example before the first reply or after onResume has
        // cleared the map. The adapter treats a null list as empty.
        apt.setDatas(amMap.get(type));
    }

    @Override
    public void initView() {
        ActivityManager.addActivity(this);//添加当前界面到队列
        worksLine.setVisibility(View.VISIBLE);
        loveLine.setVisibility(View.INVISIBLE);

        // Request 0 for the account list. The reply comes back to onSuccess on this activity.
        HttpManager.showAccount(this, 0, this);

    }

    /**
     * Splits the server's account items by type into the two tab lists; a missing or empty list
     * empties both tabs.
     */
    private void setView(ResultItem result) {
        List<ResultItem> list = result.getItems("account");
        if (!Utils.isEmpty(list)) {
            ArrayList<AccountModel> amalipay = new ArrayList<>() ;
            ArrayList<AccountModel> ambank = new ArrayList<>() ;

            for (ResultItem item : list) {
                AccountModel accountModel = new AccountModel();
                accountModel.setId(item.getString("id"));
                accountModel.setType(item.getIntValue("type"));
                String accountname = item.getString("accountname");
                // An empty name is stored instead of null, because the row label joins the bank
                // name and the account name, and joining a null would show the word "null".
                if (accountname == null || accountname.length() <= 0){
                    accountname = "";
                }
                accountModel.setAccountname(accountname);
                accountModel.setBankbranch(item.getString("bankbranch"));
                String bankName = item.getString("bankname");
                // With no bank name, a type 2 account is labelled with the Alipay default and any
                // other type with the bank-card default.
                if (bankName == null || bankName.length() <= 0){
                    if (accountModel.getType() == 2){
                        bankName = "支付宝";
                    }else{
                        bankName = "银行卡";
                    }
                }
                accountModel.setBankname(bankName);


                accountModel.setTime(item.getString("create_time"));
                accountModel.setTruename(item.getString("truename"));

                // Type 2 goes to the Alipay tab and every other type value goes to the bank tab,
                // so each account lands in exactly one list.
                if (accountModel.getType() == 2){
                    amalipay.add(accountModel);
                }else{
                    ambank.add(accountModel);
                }
            }


            amMap.put("alipay",amalipay);
            amMap.put("bank",ambank);

            // Redraws the tab that is showing now, so a reload keeps the user on the same tab.
            updateFunc(funcType);

        } else {
            amMap.put("alipay", new ArrayList<AccountModel>());
            amMap.put("bank", new ArrayList<AccountModel>());
            updateFunc(funcType);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from the add screen drops the cached lists, and the new request below fills
        // them again.
        amMap.clear();

        HttpManager.showAccount(this, 0, this);
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    @OnClick({R.id.id_add_account,R.id.id_toolbar_rightTv,R.id.id_userinfo_title_layout,R.id.id_love_title_layout})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.id_add_account://添加提现账户
                AccountModel am = new AccountModel() ;
                // The new account starts with the type of the current tab, for example 1 when the
                // bank tab is selected.
                am.setType(funcType);
                openActivity(new Intent(this, AdddrawalAccountActivity.class).putExtra("model",am));
                break;
            case R.id.id_toolbar_rightTv://删除所选账户
                // Each row's position among the laid-out children, offset by the first visible
                // position, is used as its index into the shown list.
                int count = accountGroup.getChildCount() ;
                String type = "" ;
                if (2 == funcType){
                    type =  "alipay" ;
                }else{
                    type =  "bank" ;
                }
                for (int index = 0 ; index < count ; ++ index){
                    View cfc  =  accountGroup.getChildAt(index) ;
                    if (cfc != null){
                        CheckBox cb = cfc.findViewById(R.id.cb) ;
                        if (null != cb && cb.isChecked()){
                            AccountModel checked = (AccountModel) apt.getItem(accountGroup.getFirstVisiblePosition() + index);
                            // One delete request is sent for each ticked row. Each success shows
                            // the server message and reloads the whole list, so ticking three rows
                            // sends three deletes and three reloads.
                            HttpManager.delAccount(WithdrawAccountMgrActivity.this, 0, new RequestCallback() {
                                @Override
                                public void onSuccess(int id, ResultItem result) {
                                    ToastUtils.showShortToast(WithdrawAccountMgrActivity.this,result.getString("msg")) ;

                                    HttpManager.showAccount(WithdrawAccountMgrActivity.this, 0, WithdrawAccountMgrActivity.this);
                                }

                                @Override
                                public void onError(int id, String msg) {
                                    ToastUtils.showShortToast(WithdrawAccountMgrActivity.this,msg) ;

                                }
                            }, checked.getId()) ;
                        }
                    }
                }

                break ;
            case R.id.id_userinfo_title_layout://支付宝
                worksLine.setVisibility(View.VISIBLE);
                loveLine.setVisibility(View.INVISIBLE);
                id_userinfo_title.setTextColor(Color.argb(0xff, 0xff, 0x61, 0x03));
                id_love_title.setTextColor(Color.argb(0xff, 0xff, 0xff, 0xff));
                // funcType is set before updateFunc, so later add and delete actions use this tab.
                funcType = 2;
                updateFunc(2);
                break;

            case R.id.id_love_title_layout://银行卡
                worksLine.setVisibility(View.INVISIBLE);
                loveLine.setVisibility(View.VISIBLE);
                id_love_title.setTextColor(Color.argb(0xff, 0xff, 0x61, 0x03));
                id_userinfo_title.setTextColor(Color.argb(0xff, 0xff, 0xff, 0xff));
                funcType = 1;
                updateFunc(1);
                break;
        }
    }

    @Override
    public void onSuccess(int id, ResultItem result) {
        if (1 == result.getIntValue("status")) {
            ResultItem resultItem = result.getItem("data");
            // A successful reply with empty data leaves the current lists and tab as they are.
            if (!Utils.isEmpty(resultItem)) {
                setView(resultItem);
            }
        } else {
            ToastUtils.showShortToast(this, result.getString("msg"));
        }
    }

    @Override
    public void onError(int id, String msg) {
        ToastUtils.showShortToast(this, msg);
    }

    @Override
    protected void onDestroy() {
        ActivityManager.removeActivity(this);//销毁时把当前界面从集合中移除
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_account;
    }

    /**
     * Binds one tab's account list to rows. Each row is a CheckBox whose label is the bank name
     * followed by the account name.
     */
    class CustomAdapter extends BaseAdapter{

        private LayoutInflater li = LayoutInflater.from(WithdrawAccountMgrActivity.this) ;

        private ArrayList<AccountModel> datas ;

        /**
         * Stores the given list itself, not a copy, and tells the ListView to redraw.
         */
        public void setDatas(ArrayList<AccountModel> datas){
            this.datas = datas ;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, so the ListView shows nothing until data arrives.
            return datas == null ? 0 : datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas == null ? null : datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh ;
            if (convertView == null){
                convertView = li.inflate(R.layout.item_actcb, null, false) ;

                vh = new ViewHolder() ;
                vh.cb = convertView.findViewById(R.id.cb);
                Drawable img = getResources().getDrawable(R.drawable.checkbox_style);
                // The checkbox image is drawn in the box from (3,3) to (65,65), which gives a
                // 62-pixel square on the left of the label.
                img.setBounds(3, 3, 64+1, 64+1);
                vh.cb.setCompoundDrawables(img, null, null, null);//只放左边


                convertView.setTag(vh);
            }else{
                vh = (ViewHolder)convertView.getTag() ;
            }

            // Recycled row views keep their old tick, so every bind clears it first. A newly shown
            // row therefore always starts unticked.
            vh.cb.setChecked(false);
            if (null != datas){
                AccountModel am = datas.get(position) ;
                if (null != am){
                    // For example, a bank-type account with no bank name and the account name
                    // "6222" is labelled as the bank-card default followed by "6222".
                    String text = am.getBankname() + am.getAccountname() ;
                    vh.cb.setText(text);
                }
            }

            return convertView;
        }
        class ViewHolder{
            CheckBox cb ;
        }

    }

}
