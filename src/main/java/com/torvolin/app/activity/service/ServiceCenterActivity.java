/*
 * Shows a four-column grid of service menu entries and opens a screen for the entry tapped; the
 * right title text leads to settings. onCreate sets the title texts, builds the adapter and then
 * fills the menu list the adapter shares, so setLayoutManager must run before setMenuDatas. The
 * activity registers with ActivityManager on create and removes itself on destroy.
 */
package com.torvolin.app.activity.service;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvolin.app.R;
import com.torvolin.app.activity.addressManage.AddressManageActivity;
import com.torvolin.app.activity.mall.MallActivity;
import com.torvolin.app.activity.message.customerMessage.CustomerMessageActivity;
import com.torvolin.app.activity.setting.SettingActivity;
import com.torvolin.app.activity.videoHistory.VideoHistoryActivity;
import com.torvolin.app.activity.videoHistory.wallet.MyWalletActivity;
import com.torvolin.app.adapter.LeftMenuAdapter;
import com.torvolin.app.base.AppBaseActivity;
import com.torvolin.app.bean.MenuBean;
import com.torvolin.app.common.ActivityManager;
import com.torvolin.app.common.AppUtils;

import java.util.ArrayList;

public class ServiceCenterActivity extends AppBaseActivity<IServiceCenterPresenter> implements IServiceCenterView
{
	private static final String TAG = "ServiceCenterActivity";


	@BindView(R.id.tv_title)
	TextView tv_title;
	@BindView(R.id.tv_title_right)
	TextView tv_title_right;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;


	private ArrayList<MenuBean> menuBeans = new ArrayList<>();
	private LeftMenuAdapter adapter;

	@Override
	protected void initView()
	{
		setContentView(R.layout.activity_service_center);
	}

	@Override
	protected IServiceCenterPresenter initPresenter()
	{
		return new ServiceCenterPresenter();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ActivityManager.addActivity(this);

		tv_title.setText("服务中心");
		tv_title_right.setText("设置");

		setLayoutManager();
		setMenuDatas();
	}


	/**
	 * 设置列表
	 */
	private void setLayoutManager(){
		// With four columns, the five-entry menu fills one row and puts one entry on a second row;
		// the four-entry menu fits in one row.
		GridLayoutManager manager = new GridLayoutManager(getContext(),4);
		recyclerView.setLayoutManager(manager);
		adapter = new LeftMenuAdapter(mContext,menuBeans);
		adapter.setDoMenuClick(new LeftMenuAdapter.DoMenuClick() {
			@Override
			public void doMenuClick(MenuBean bean) {
				// Entries are matched by their key code string; a code with no case here does
				// nothing when tapped.
				switch (bean.getKeyCode()){
					case "wdqb":	// 我的钱包
						getContext().startActivity(new Intent(getContext(), MyWalletActivity.class));
						break;
					case "wddd":
						// This case shows the entry's text as a toast instead of opening a screen.
						AppUtils.bottomToast(bean.getText());
						break;
					case "dbsc":	// 金币商城
						startActivity(new Intent(getContext(), MallActivity.class));
						break;
					case "shdz":	// 收货地址
						startActivity(new Intent(getContext(), AddressManageActivity.class));
						break;
					case "lsll":
						getContext().startActivity(new Intent(getContext(), VideoHistoryActivity.class));
						break;
					case "wdkf":    // 客服
						startActivity(new Intent(getContext(), CustomerMessageActivity.class));
						break;
				}
			}
		});
		recyclerView.setAdapter(adapter);

	}

	private void setMenuDatas() {
		// When the YOUNGSTERS preference is "y", the wallet entry is left out and four entries are
		// shown; any other value shows all five, with the wallet first.
		if(getPreferenceString("YOUNGSTERS").equals("y")){
			menuBeans.add(new MenuBean(0,"历史浏览", R.mipmap.icon_lishi, "lsll"));
			menuBeans.add(new MenuBean(0,"金币商城", R.mipmap.icon_shangcheng, "dbsc"));
			menuBeans.add(new MenuBean(0,"收货地址", R.mipmap.icon_shouhuo, "shdz"));
			menuBeans.add(new MenuBean(0,"我的客服", R.mipmap.icon_kefu, "wdkf"));
		}else{
			menuBeans.add(new MenuBean(0,"我的钱包", R.mipmap.icon_qianbao, "wdqb"));
			menuBeans.add(new MenuBean(0,"历史浏览", R.mipmap.icon_lishi, "lsll"));
			menuBeans.add(new MenuBean(0,"金币商城", R.mipmap.icon_shangcheng, "dbsc"));
			menuBeans.add(new MenuBean(0,"收货地址", R.mipmap.icon_shouhuo, "shdz"));
			menuBeans.add(new MenuBean(0,"我的客服", R.mipmap.icon_kefu, "wdkf"));
		}
		// The adapter was given menuBeans itself, so adding to the list and notifying is enough to
		// show the entries.
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		ActivityManager.removeActivity(this);
	}

	@OnClick({R.id.img_back, R.id.tv_title_right})
	public void onViewClick(View view)
	{
		// Both ids are bound to this handler: the back image closes the screen and the right title
		// opens settings.
		switch (view.getId())
		{
			case R.id.img_back:
				finish();
				break;
			case R.id.tv_title_right:
				openActivity(new Intent(this,SettingActivity.class));
				break;
		}
	}
}
