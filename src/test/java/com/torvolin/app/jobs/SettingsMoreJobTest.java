package com.torvolin.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.torvolin.app.FPublic;
import com.torvolin.app.activity.CityLogicActivity;
import com.torvolin.app.activity.GouldMapActivity;
import com.torvolin.app.activity.IndexStartActivity;
import com.torvolin.app.activity.LoginActivity;
import com.torvolin.app.activity.SystenMessage;
import com.torvolin.app.activity.UserInfoActivity;
import com.torvolin.app.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Device;
import stubserver.BackendServer;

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

    @After
    public void show() {
        System.out.println("-- " + (device.topActivity() == null ? "" : device.topActivity().getClass().getSimpleName()) + " " + device.texts());
    }

    @Test
    public void mapScreenShowsThePlaceAndItsPostsAndTheSameCityFeedFollowsTheChosenCity() throws Exception {
        device.start(new Intent(app, GouldMapActivity.class).putExtra("uid", "1").putExtra("address", "深圳市南山区").putExtra("views", "12"));
        System.out.println("map " + device.texts());
        assertTrue(device.texts().contains("locName: 深圳市南山区"));
        assertTrue(device.texts().contains("seeNum: 12次看过"));

        device.start(new Intent(app, com.torvolin.app.MainActivity.class));
        System.out.println("main " + device.texts());
        device.act("tap id_tv_loc");
        System.out.println("samecity " + device.texts());
        device.act("tap changeLoc");
        assertEquals(CityLogicActivity.class, device.topActivity().getClass());
        System.out.println("city " + device.texts());
        device.act("tap \"深圳市\"");
        device.act("wait 2000");
        System.out.println("after " + device.texts());
        assertEquals("深圳市", FPublic.Companion.getSelectCity());
    }

    @Test
    public void weChatEntryHandlesAnAuthAndAPayAnswer() throws Exception {
        device.start(new Intent(app, com.torvolin.app.activity.main.MainActivity.class));

        SendAuth.Resp auth = new SendAuth.Resp();
        auth.errCode = BaseResp.ErrCode.ERR_OK;
        auth.code = "wx-code-1";
        auth.state = "wechat_sdk_demo_test";
        deliver(auth);
        System.out.println("auth " + device.topActivity());

        PayResp pay = new PayResp();
        pay.errCode = BaseResp.ErrCode.ERR_OK;
        pay.prepayId = "wx-prepay-1";
        deliver(pay);
        System.out.println("pay " + device.topActivity());
    }

    @Test
    public void olderStartOpensTheOlderMainScreenWithItsTabsAndSystemMessages() throws Exception {
        device.start(new Intent(app, LoginActivity.class));
        device.act("type id_login_accountEt 13800000001");
        device.act("type id_login_pwdEt 123456");
        device.act("tap id_login_loginBt");
        device.act("wait 1500");

        device.start(new Intent(app, IndexStartActivity.class));
        System.out.println("index " + device.texts());
        device.act("wait 8000");
        System.out.println("then " + device.topActivity() + device.texts());
        device.act("tap navigation_message_layout");
        System.out.println("message " + device.texts());
        device.act("tap xitongtongzhi");
        assertEquals(SystenMessage.class, device.topActivity().getClass());
        System.out.println("system " + device.texts());
        device.act("back");
        device.act("tap navigation_mine_layout");
        System.out.println("mine " + device.texts());

        device.start(new Intent(app, UserInfoActivity.class).putExtra("uid", "2"));
        System.out.println("userinfo " + device.texts());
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
        System.out.println("sent " + MMessageActV2.send(app, args));
        Intent answer = shadowOf(app).getNextStartedActivity();
        System.out.println("answer " + answer + " " + (answer == null ? "" : answer.getExtras()));
        device.start(answer);
    }
}
