package com.torvolin.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.eltetor.sel.LetterView;
import com.torvolin.app.FPublic;
import com.torvolin.app.activity.CityLogicActivity;
import com.torvolin.app.activity.GouldMapActivity;
import com.torvolin.app.activity.HelpActivity;
import com.torvolin.app.activity.IndexStartActivity;
import com.torvolin.app.activity.LoginActivity;
import com.torvolin.app.activity.SystenMessage;
import com.torvolin.app.activity.UserInfoActivity;
import com.torvolin.app.utils.Constant;
import com.torvolin.app.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import host.Device;
import stubserver.BackendServer;
import stubserver.Store;

/** Settings and the rest, part 2: location screens, the WeChat callback entry, the older start and main screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsMoreJobTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Device device;

    @Before
    public void seed() {
        BackendServer.stop();
        device = new Device();
    }

    @Test
    public void mapScreenShowsThePlaceAndItsPostsAndTheSameCityFeedFollowsTheChosenCity() throws Exception {
        device.start(new Intent(app, GouldMapActivity.class).putExtra("uid", "1").putExtra("address", "深圳市南山区").putExtra("views", "12"));
        assertTrue(device.texts().contains("locName: 深圳市南山区"));
        assertTrue(device.texts().contains("seeNum: 12次看过"));
        assertTrue(device.texts().contains("id_item_find_name: 深圳湾的日落 #旅行"));

        device.start(new Intent(app, com.torvolin.app.MainActivity.class));
        device.act("tap id_tv_loc");
        assertTrue(device.texts().contains("locDesc: 自动定位：成都市"));
        device.act("tap changeLoc");
        assertEquals(CityLogicActivity.class, device.topActivity().getClass());
        // The user touches "S" on the letter bar, then the city.
        LetterView letters = device.topActivity().findViewById(com.torvolin.app.R.id.letter_view);
        float y = letters.getHeight() / 28f * 19.5f;
        letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, letters.getWidth() / 2f, y, 0));
        letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, letters.getWidth() / 2f, y, 0));
        device.settle(500);
        assertTrue(device.texts().contains("character: 深圳市"));
        device.act("tap \"深圳市\"");
        device.act("wait 2000");

        assertEquals(com.torvolin.app.MainActivity.class, device.topActivity().getClass());
        assertEquals("深圳市", FPublic.Companion.getSelectCity());
        assertTrue(device.texts().contains("locDesc: 自动定位：深圳市"));
        assertEquals(22.543099, Constant.getLatitude(), 1e-6);
        assertEquals(114.057868, Constant.getLongitude(), 1e-6);
    }

    @Test
    public void weChatEntryTakesTheAuthAndPayAnswersAndPaysTheShareAnswer() throws Exception {
        login("13800000001");
        device.start(new Intent(app, com.torvolin.app.activity.main.MainActivity.class));
        ShadowToast.reset();

        SendAuth.Resp auth = new SendAuth.Resp();
        auth.errCode = BaseResp.ErrCode.ERR_OK;
        auth.code = "wx-code-1";
        auth.state = "wechat_sdk_demo_test";
        deliver(auth);
        // The auth code is read and kept by no one; the entry stays open until the user leaves.
        assertEquals(WXEntryActivity.class, device.topActivity().getClass());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        leaveTheEntry();

        PayResp pay = new PayResp();
        pay.errCode = BaseResp.ErrCode.ERR_OK;
        pay.prepayId = "wx-prepay-1";
        deliver(pay);
        // A pay answer is not handled here.
        assertEquals(WXEntryActivity.class, device.topActivity().getClass());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        leaveTheEntry();

        SendMessageToWX.Resp share = new SendMessageToWX.Resp();
        share.errCode = BaseResp.ErrCode.ERR_OK;
        share.transaction = "video1";
        deliver(share);
        device.act("wait 1500");
        assertEquals("分享成功", device.toast());
        assertTrue(device.topActivity().getClass() != WXEntryActivity.class);
        synchronized (BackendServer.start().store()) {
            Store.Event last = BackendServer.start().store().d.events.get(BackendServer.start().store().d.events.size() - 1);
            assertEquals(1, last.uid);
            assertEquals("share", last.kind);
        }
    }

    @Test
    public void olderStartOpensTheOlderMainScreenWithItsTabsSystemMessagesAndAUsersPage() throws Exception {
        login("13800000001");
        device.start(new Intent(app, IndexStartActivity.class));
        assertTrue(device.texts().contains("yonghuxieyi: 用户协议"));
        device.act("wait 6000");
        assertEquals(com.torvolin.app.MainActivity.class, device.topActivity().getClass());

        device.act("tap navigation_message_layout");
        assertTrue(device.texts().contains("sysmsg: 请文明发言，共同维护良好的社区环境。"));
        device.act("tap xitongtongzhi");
        assertEquals(SystenMessage.class, device.topActivity().getClass());
        assertTrue(device.texts().contains("title: 社区公约"));
        assertTrue(device.texts().contains("title: 欢迎使用"));
        device.act("back");
        device.act("tap navigation_mine_layout");
        assertTrue(device.texts().contains("id_fragment_mine_name: 小鹿"));
        device.act("tap \"帮助反馈\"");
        assertEquals(HelpActivity.class, device.topActivity().getClass());
        device.act("back");

        device.start(new Intent(app, UserInfoActivity.class).putExtra("uid", "2"));
        assertTrue(device.texts().contains("id_userinfo_nickname: 阿杰"));
        assertTrue(device.texts().contains("id_userinfo_sign: 旅行和美食"));
        synchronized (BackendServer.start().store()) {
            Store.Visit visit = BackendServer.start().store().d.visits.get(BackendServer.start().store().d.visits.size() - 1);
            assertEquals(1, visit.uid);
            assertEquals(2, visit.to_uid);
        }
    }

    /** The user's back key on the entry (a dialog of the main screen below may be the latest one). */
    private void leaveTheEntry() throws Exception {
        // The host may have handed WeChat's message to the entry more than once: each copy is left.
        while (device.topActivity() instanceof WXEntryActivity) {
            device.topActivity().onBackPressed();
            device.settle(500);
        }
    }

    private void login(String mobile) throws Exception {
        device.start(new Intent(app, LoginActivity.class));
        device.act("type id_login_accountEt " + mobile);
        device.act("type id_login_pwdEt 123456");
        device.act("tap id_login_loginBt");
        device.act("wait 1500");
    }

    /** Delivers an answer the way the WeChat app does: its message to the app's entry activity. */
    private void deliver(BaseResp resp) throws Exception {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXEntryActivity";
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = bundle;
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the app's own earlier starts, which the host has followed already
        }
        assertTrue(MMessageActV2.send(app, args));
        // WeChat's reply carries its token.
        device.start(shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token"));
    }
}
