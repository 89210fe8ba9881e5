/*
 * Receives callbacks from the WeChat SDK and turns share results into toasts and server calls.
 * onCreate passes the launching intent to the API object held by MainActivity, which parses it and
 * calls onReq or onResp on this activity. onResp leaves sign-in and payment results alone. For
 * every other result it shows a toast chosen by the error code. On a successful share it starts a
 * background task, and the substring in the transaction tag decides whether that task requests a
 * prize or sends a plain share callback.
 */
package com.torvolin.app.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.torvolin.app.activity.main.MainActivity;
import com.torvolin.app.base.Helpers;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.entity.request.CommonPrizeVo;
import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.interactor.IMallManageInteractor;
import com.torvolin.app.interactor.ISearchInteractor;
import com.torradex.app.basic.androidboot.task.NetworkCallRunnable;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.utils.Log;

public class WXEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler{

	/**
	 * Built once per activity instance and used only from background tasks started in onResp.
	 */
	ISearchInteractor interceptor = ISearchInteractor.Factory.build();
	IMallManageInteractor iMallManageInteractor = IMallManageInteractor.Factory.build();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Passing this activity as the handler is what routes the parsed result into onResp below.
		MainActivity.getIwxapi().handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq baseReq) {
	}

	public void onGetMessageFromWXReq(WXMediaMessage wxMediaMessage) {
		if (wxMediaMessage != null) {
			// Any message received from WeChat just relaunches the app's own launcher activity.
			Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
			startActivity(iLaunchMyself);
		}
	}

	public void onShowMessageFromWXReq(WXMediaMessage wxMediaMessage) {
		// The instanceof check guards the cast below; other media types show nothing.
		if (wxMediaMessage != null && wxMediaMessage.mediaObject != null
				&& (wxMediaMessage.mediaObject instanceof WXAppExtendObject)) {
			WXAppExtendObject obj = (WXAppExtendObject) wxMediaMessage.mediaObject;
			Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onResp(BaseResp baseResp) {
		String result = null;
		if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
			// The sign-in response is rebuilt from this activity's intent extras rather than read
			// from baseResp.
			Bundle bundle = getIntent().getExtras();
			SendAuth.Resp resp = new SendAuth.Resp(bundle);
			String appCode=resp.code;

		} else if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
        //支付回调不在此处理
	} else {
			// Unknown error codes set a result text but show no toast.
			switch (baseResp.errCode) {
				case BaseResp.ErrCode.ERR_OK:
					result = "分享成功";
					ToastUtils.showShort(result);
					// Substring match on the tag: "shareGood" gives a 1280 bean prize and
					// "shareOrder" gives 3800. A tag containing both takes the goods branch
					// because it is checked first.
					if(baseResp.transaction.indexOf("shareGood") > -1){
						//分享商品成功
						Log.e("aaaa","成功分享商品");
						Helpers.asyncHelper().executeTask(new NetworkCallRunnable<String>() {
							@Override
							public String doBackgroundCall() throws Throwable {
								// Login is checked when the task runs, so a logged-out user sends
								// no prize request.
								if (IAppState.Factory.build().getLoginInfo() == null) return null;
								CommonPrizeVo vo = new CommonPrizeVo();
								vo.setUid(IAppState.Factory.build().getLoginInfo().getuId());
								vo.setType("bean");
								vo.setRemark("成功分享商品奖励");
								vo.setNumber(1280);
								iMallManageInteractor.setTaskPrize(vo);
								return null;
							}

							@Override
							public void onError(Throwable throwable) {
								// Failures are only printed; the user sees nothing and nothing is
								// retried.
								throwable.printStackTrace();
							}

							@Override
							public void onSuccess(String s) {

							}
						});
					}else if(baseResp.transaction.indexOf("shareOrder") > -1){
						//分享订单成功
						Log.e("aaaa","成功分享订单");
						Helpers.asyncHelper().executeTask(new NetworkCallRunnable<String>() {
							@Override
							public String doBackgroundCall() throws Throwable {
								if (IAppState.Factory.build().getLoginInfo() == null) return null;
								CommonPrizeVo vo = new CommonPrizeVo();
								vo.setUid(IAppState.Factory.build().getLoginInfo().getuId());
								vo.setType("bean");
								vo.setRemark("成功分享商品兑换订单奖励");
								vo.setNumber(3800);
								iMallManageInteractor.setTaskPrize(vo);
								return null;
							}

							@Override
							public void onError(Throwable throwable) {
								throwable.printStackTrace();
							}

							@Override
							public void onSuccess(String s) {

							}
						});
					}else{
						Log.e("aaaa","其他成功分享");
						// Unlike the prize branches, login is checked before scheduling, and the
						// task reads the login info again when it runs.
						if(IAppState.Factory.build().getLoginInfo() != null){
							Helpers.asyncHelper().executeTask(new NetworkCallRunnable<String>() {
								@Override
								public String doBackgroundCall() throws Throwable {
									CommonReq commonReq = new CommonReq();
									commonReq.setUid(IAppState.Factory.build().getLoginInfo().getuId());
									// The returned code is read and not used.
									interceptor.shareCallback(commonReq).getCode();
									return null;
								}

								@Override
								public void onError(Throwable throwable) {
									throwable.printStackTrace();
								}

								@Override
								public void onSuccess(String s) {

								}
							});
						}
					}
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					result = "分享取消";
					ToastUtils.showShort(result);
					break;
				case BaseResp.ErrCode.ERR_COMM:
					result = "分享失败";
					ToastUtils.showShort(result);
					break;
				default:
					result = "share_unknown";
					break;
			}
			// finish is reached only on this branch, so sign-in and payment responses leave the
			// activity open.
			finish();
		}
	}

}
