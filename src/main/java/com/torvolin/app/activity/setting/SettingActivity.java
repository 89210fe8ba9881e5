/*
 * Runs the settings screen: on creation it asks the presenter for the newest published version and
 * labels the update row with either the new version name or an up-to-date notice. A single click
 * handler dispatches every row by view id to other screens, web pages, the youngsters-mode dialog,
 * the update flow or log-out. A manual update first makes sure, on Android 8.0 and later, that the
 * app may install packages, detouring through system settings and resuming in onActivityResult. It
 * then asks the presenter again, and doUpdate opens a confirm dialog before handing the download
 * to UpdateManager.
 */
package com.torvolin.app.activity.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvolin.app.BaseDialog;
import com.torvolin.app.R;
import com.torvolin.app.activity.AboutActivity;
import com.torvolin.app.activity.QuanxianActivity;
import com.torvolin.app.activity.WebActivity;
import com.torvolin.app.activity.feedback.FeedBackActivity;
import com.torvolin.app.activity.LoginActivity;
import com.torvolin.app.activity.main.MainActivity;
import com.torvolin.app.activity.main2.Main2Activity;
import com.torvolin.app.activity.service.ServiceCenterActivity;
import com.torvolin.app.activity.zhanghaoanquan.ZhanghaoAnquanActivity;
import com.torvolin.app.base.AppBaseActivity;
import com.torvolin.app.common.ActivityManager;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.entity.VersionDataForJson;
import com.torvolin.app.manager.SharedPreferencesManager;
import com.torvolin.app.utils.DeviceUtil;
import com.torvolin.app.utils.UpdateManager;
import com.kongzue.dialog.v3.CustomDialog;
import com.torradex.app.basic.androidboot.utils.AlertMsg;

import java.util.HashMap;

public class SettingActivity extends AppBaseActivity<ISettingPresenter> implements ISettingView
{
	private static final String TAG = "SettingActivity";
	/**
	 * Package-visible rather than private because SettingActivity_ViewBinding assigns these fields
	 * directly.
	 */
	@BindView(R.id.tv_title)
	TextView tv_title;
	@BindView(R.id.tv_update)
	TextView tv_update;

	/**
	 * Last result delivered by the presenter; sendRequest reads it, so doUpdate stores it before
	 * opening the dialog.
	 */
	private VersionDataForJson versionDataForJson; // 更新

	private String versionCode;
	private String versionName;

	/**
	 * Request codes matched in onActivityResult; only INSTALL_PERMISS_CODE is passed to
	 * startActivityForResult in this class.
	 */
	private static int WRITESETTING_PERMISS_CODE = 146;
	private static int INSTALL_PERMISS_CODE = 145;

	@Override
	protected void initView()
	{
		setContentView(R.layout.activity_setting);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Registers the screen with the shared ActivityManager; onDestroy removes it again, and
		// other screens are popped through the same registry.
		ActivityManager.addActivity(this);

		tv_title.setText("设置");
		versionCode = DeviceUtil.getVersionCode(mContext);
		versionName = DeviceUtil.getVersionName(mContext);

		// Page-load check with the installed version code; the answer arrives in
		// setVersionDataForJson, which only relabels the row and never starts a download.
		getPresenter().checkUpdateProduction(versionCode);

	}

	@Override
	protected ISettingPresenter initPresenter()
	{
		return new SettingPresenter();
	}

	@OnClick({ R.id.img_back,
			R.id.tv_anquan, /* 账号与安全 */
			R.id.tv_youngsters, /* 青少年模式 */
			R.id.tv_help, /* 意见反馈 */
			R.id.tv_update, /* 版本更新 */
			R.id.tv_xieyi, /* 用户协议 */
			R.id.tv_yinsi, /* 隐私政策 */
			R.id.tv_quanxian, /* 移动设备权限管理 */
			R.id.tv_about,/* 关于我们 */
			R.id.id_exit /* 退出登录 */
	})
	public void onViewClick(View v)
	{
		// Each id here also appears in the @OnClick list and in the binding class; the switch has
		// no default, so a listed id without a case is ignored.
		switch (v.getId())
		{
			case R.id.img_back:
			{
				finish();
			}
			break;
			case R.id.tv_anquan:
			{
				openActivity(new Intent(this, ZhanghaoAnquanActivity.class));
			}
			break;
			case R.id.tv_youngsters:
			{
				// This is the flag kaiYoungsters writes; while it is "y" the row only explains how
				// to leave the mode instead of opening the opt-in dialog.
				if (getPreferenceString("YOUNGSTERS").equals("y"))
				{
					AlertMsg msg = new AlertMsg();
					msg.setTitle("提示");
					msg.setContent("当前已处于‘青少年模式’.可以在首页的左上角点击按钮取消.");
					msg.setOk("确定");
					msg.setCancel("");
					msg.setOnPositiveClick(new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.dismiss();
						}
					});
					showAlertMsg(msg);
				}
				else
				{
					youngstersWindow2();
				}
			}
			break;
			case R.id.tv_help:
			{
				openActivity(new Intent(this, FeedBackActivity.class));
			}
			break;
			case R.id.tv_update:
			{
				// Goes through the permission check rather than straight to the presenter, so the
				// app can later install the downloaded package.
				setInstallPermission();
			}
			break;
			case R.id.tv_xieyi:
			{
				startActivity(new Intent(this, WebActivity.class)
						.putExtra("title", "用户协议")
						.putExtra("url", "http://www.app-host.example/new/g=api&m=Message&a=explain&tag=fwxy"));
			}
			break;
			case R.id.tv_yinsi:
			{
				startActivity(new Intent(this, WebActivity.class)
						.putExtra("title", "隐私政策")
						.putExtra("url", "http://www.app-host.example/new/g=api&m=Message&a=explain&tag=yszcqb"));
			}
			break;
			case R.id.tv_quanxian:
			{
				openActivity(new Intent(this, QuanxianActivity.class));
			}
			break;
			case R.id.tv_about:
			{
				openActivity(new Intent(this, AboutActivity.class));
			}
			break;
			case R.id.id_exit: /* 退出登录 */
			{

				new AlertDialog.Builder(this)
						.setTitle("提示") //设置标题
						.setMessage("退出登录.") //设置内容.
						.setPositiveButton("确认退出", new DialogInterface.OnClickListener()//设置确定按钮
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								//关闭dialog
								dialog.dismiss();
								// Order matters: the stored user is cleared first, then
								// ActivityManager.exit runs, and only then is the log-in screen
								// opened with newLogin set and this screen finished.
								clearUserInfo();
								ActivityManager.exit();
								Intent intent = new Intent(mContext, LoginActivity.class);
								intent.putExtra("newLogin", true);
								openActivity(intent);
								finish();
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener()//设置取消按钮
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						//关闭dialog
						dialog.dismiss();
					}
				}).show();
			}
			break;
		}
	}

	/**
	 * Full-screen opt-in dialog for youngsters mode; the next button enables the mode only when
	 * the agreement checkbox is ticked, otherwise it shows a message and leaves the dialog open.
	 */
	private void youngstersWindow2()
	{
		CustomDialog.build(this, R.layout.dialog_youngsters_window2, new CustomDialog.OnBindView()
		{
			@Override
			public void onBind(final CustomDialog dialog, View v)
			{
				TextView tv_title = v.findViewById(R.id.tv_title);
				tv_title.setText("青少年模式");
				final CheckBox ckCheck = (CheckBox) v.findViewById(R.id.ck_check);

				v.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						dialog.doDismiss();
					}
				});
				v.findViewById(R.id.tv_zhuxiao).setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						startActivity(new Intent(mContext, WebActivity.class)
								.putExtra("title", "青少年守护使用协议通知")
								.putExtra("url", "http://www.app-host.example/new/g=api&m=Message&a=explain&tag=qsnsh"));
					}
				});
				v.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						if (!ckCheck.isChecked())
						{
							showMsg("请阅读并同意《青少年守护使用协议通知》");
						}
						else
						{
							kaiYoungsters();
							dialog.doDismiss();
						}
					}
				});
			}
		}).setFullScreen(true).show();
	}

	//青少年模式
	public void kaiYoungsters()
	{
		// Persists the flag read by the tv_youngsters branch, then starts Main2Activity with
		// checkUpdate false, pops MainActivity and ServiceCenterActivity through ActivityManager
		// and finishes this screen.
		addPreferenceData("YOUNGSTERS", "y");
		Intent intent = new Intent(mContext, Main2Activity.class);
		intent.putExtra("checkUpdate", false);
		startActivity(intent);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		ActivityManager.popActivity(MainActivity.class);
		ActivityManager.popActivity(ServiceCenterActivity.class);
		finish();

	}

	/**
	 * Below Android 8.0 this asks the presenter at once; from 8.0 it does so only when
	 * canRequestPackageInstalls is true, and otherwise shows an alert whose confirm button opens
	 * the unknown-sources settings screen.
	 */
	public void setInstallPermission()
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			boolean installAllowed = getPackageManager().canRequestPackageInstalls();
			if (!installAllowed)
			{
				showAlert(this,
						"自动升级功能,需要安装权限",
						"请打开允许来自此来源的应用，去设置中开启此权限.",
						new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialogInterface, int i)
							{
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
								{
									toInstallPermissionSettingIntent();
								}
							}
						});
			}
			else
			{
				getPresenter().checkUpdate();
			}
		}
		else
		{
			getPresenter().checkUpdate();
		}
	}

	/**
	 * 设置安装未知来源
	 */
	private void toInstallPermissionSettingIntent()
	{
		// The package: URI opens the settings screen on this app's own entry; its result comes
		// back to onActivityResult under INSTALL_PERMISS_CODE.
		Uri packageURI = Uri.parse("package:" + getPackageName());
		Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
		startActivityForResult(intent, INSTALL_PERMISS_CODE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Results for WRITESETTING_PERMISS_CODE are ignored. For any other code, an OK result for
		// INSTALL_PERMISS_CODE goes straight to the presenter; every other result, including the
		// user backing out of settings, re-runs setInstallPermission, which checks the permission
		// again and either proceeds or shows the alert once more.
		if (requestCode != WRITESETTING_PERMISS_CODE)
		{
			if (resultCode == RESULT_OK && requestCode == INSTALL_PERMISS_CODE)
			{
				getPresenter().checkUpdate();
			}
			else
			{
				setInstallPermission();
			}
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		ActivityManager.removeActivity(this);
	}

	/**
	 * Clears the logged-in user through both addPreferenceData and SharedPreferencesManager, turns
	 * auto-login off and drops the login info held by IAppState.
	 */
	private void clearUserInfo()
	{
		addPreferenceData("uId", "");
		addPreferenceData("mobile", "");
		addPreferenceData("password", "");
		addPreferenceData("isAutoLogin", "no");
		// The log-in screen and the older screens read the user from the app's own preferences.
		SharedPreferencesManager.writeStringToPreferences("uId", "");
		SharedPreferencesManager.writeStringToPreferences("mobile", "");
		SharedPreferencesManager.writeStringToPreferences("password", "");
		IAppState appState = IAppState.Factory.build();
		appState.setLoginInfo(null);
	}

	/**
	 * 页面加载获取更新
	 * @param versionDataForJson
	 */
	@Override
	public void setVersionDataForJson(VersionDataForJson versionDataForJson)
	{
		this.versionDataForJson = versionDataForJson;
		if (versionDataForJson != null)
		{
			// parseInt throws NumberFormatException if the code string is not a decimal integer.
			// With installed 12 and server 13 the row shows the new version name; with server 12
			// or lower, or an installed code of 0 or below, it shows the up-to-date notice. A null
			// result from a failed load leaves the label untouched.
			int versionCode = Integer.parseInt(DeviceUtil.getVersionCode(mContext));
			if (versionCode > 0 && versionCode < versionDataForJson.getVersion())
			{
				tv_update.setText("   版本更新 " + versionDataForJson.getVersionName());
			}
			else
			{
				tv_update.setText("   已是最新版本");
			}
		}
	}

	/**
	 * 点击更新
	 * @param versionDataForJson
	 */
	@Override
	public void doUpdate(VersionDataForJson versionDataForJson)
	{
		this.versionDataForJson = versionDataForJson;
		if (versionDataForJson != null)
		{
			// Same comparison as setVersionDataForJson, but a newer server version opens the
			// confirm dialog instead of relabelling; a null result does nothing visible.
			int versionCode = Integer.parseInt(DeviceUtil.getVersionCode(mContext));
			if (versionCode > 0 && versionCode < versionDataForJson.getVersion())
			{
				sendRequest();
			}
			else
			{
				tv_update.setText("   已是最新版本");
			}
		}
	}

	/**
	 * Confirm dialog showing the server's update message; touching outside does not close it, and
	 * confirming passes the stored result to showNoticeDialog, so doUpdate must have set the field
	 * first.
	 */
	private void sendRequest()
	{
		final BaseDialog baseDialog = new BaseDialog(mContext, R.style.BaseDialog, R.layout.custom_dialog_two_layout);
		TextView title = baseDialog.findViewById(R.id.tv_msg);

		title.setText(versionDataForJson.getMsgs());
		Button commitButton = baseDialog.findViewById(R.id.dialog_commit);
		Button cancelButton = baseDialog.findViewById(R.id.dialog_cancel);
		commitButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				baseDialog.dismiss();
				showNoticeDialog(versionDataForJson);
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				baseDialog.dismiss();
			}
		});
		baseDialog.setCanceledOnTouchOutside(false);
		baseDialog.show();

	}

	public void showNoticeDialog(VersionDataForJson versionDataForJson)
	{
		UpdateManager updateManager = new UpdateManager(this);
		// UpdateManager gets its parameters as string entries; the millisecond timestamp gives
		// each download its own file name, and the int version is stored as decimal text.
		HashMap<String, String> map = new HashMap<>();
		map.put("name", "torvolin" + System.currentTimeMillis() + ".apk");
		map.put("url", versionDataForJson.getUrl());
		map.put("version", versionDataForJson.getVersion() + "");
		updateManager.setHashMap(map);
		updateManager.showDownloadDialog();

	}

}
