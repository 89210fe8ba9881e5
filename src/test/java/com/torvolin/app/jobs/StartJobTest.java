package com.torvolin.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.torvolin.app.activity.LoginActivity;
import com.torvolin.app.activity.TorvoLinStartActivity;
import com.torvolin.app.activity.WebActivity;
import com.torvolin.app.activity.main.MainActivity;
import com.torvolin.app.activity.main2.Main2Activity;
import com.torvolin.app.activity.welfareCenter.WelfareCenterActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import host.Device;
import stubserver.BackendServer;

/** The start: the launcher's agreement on a first start, the stand-in's splash later, then the main screen or youngsters mode. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    @After
    public void resetServer() {
        BackendServer.stop();
        BackendServer.start();
    }

    @Test
    public void firstStartAsksForTheAgreementThenOpensTheMainScreenWithTheFeed() throws Exception {
        Device device = new Device().launch();
        assertEquals(TorvoLinStartActivity.class, device.topActivity().getClass());
        assertTrue(device.texts().contains("tongyi: 同意"));

        device.act("tap yonghuxieyi");
        assertEquals(WebActivity.class, device.topActivity().getClass());
        assertTrue(device.texts().contains("tv_title: 用户协议"));
        assertTrue(shadowOf((WebView) device.find("wb_webView")).getLastLoadedUrl().endsWith("a=explain&tag=fwxy"));
        device.act("back");
        device.act("tap yinsizhengce");
        assertTrue(device.texts().contains("tv_title: 隐私政策"));
        device.act("back");

        device.act("tap \"同意\"");
        device.act("wait 2500");

        assertEquals(MainActivity.class, device.topActivity().getClass());
        assertEquals("no", prefs().getString("firstApp", ""));
        assertTrue(device.texts().contains("autoLinkTextView: 一首老歌送给大家 #音乐"));
    }

    @Test
    public void cancellingTheAgreementClosesTheAppAndStoresNothing() throws Exception {
        Device device = new Device().launch();
        TorvoLinStartActivity start = (TorvoLinStartActivity) device.topActivity();
        device.act("tap tv_cancel");
        assertTrue(start.isFinishing() || start.isDestroyed());
        assertEquals("", prefs().getString("firstApp", ""));
    }

    @Test
    public void laterStartShowsTheStandInsSplashWithCountdownAndSkipsToTheMainScreen() throws Exception {
        prefs().edit().putString("firstApp", "no").commit();
        Device device = new Device().launch();
        device.act("wait 1500");
        assertTrue(device.texts().stream().anyMatch(t -> t.matches("start_tv: \\ds 跳过")));

        device.act("tap start_tv");
        assertEquals(MainActivity.class, device.topActivity().getClass());
    }

    @Test
    public void youngstersModeStartsTheYoungstersMainScreen() throws Exception {
        BackendServer.start().store().d.appstart.active = 0;
        prefs().edit().putString("firstApp", "no").putString("YOUNGSTERS", "y").commit();
        Device device = new Device().launch();
        device.act("wait 2500");
        assertEquals(Main2Activity.class, device.topActivity().getClass());
        // Logged out, the way out of the mode asks for log-in first.
        device.act("tap iv_subject");
        assertEquals(LoginActivity.class, device.topActivity().getClass());
    }

    @Test
    public void youngstersModeIsSwitchedOnFromTheMainScreensDialog() throws Exception {
        BackendServer.start().store().d.appstart.active = 0;
        prefs().edit().putString("firstApp", "no").commit();
        Device device = new Device().launch();
        device.act("wait 2500");
        assertEquals(MainActivity.class, device.topActivity().getClass());
        device.act("wait 2500");
        device.act("tap kaiqi");
        device.act("tap tv_next");
        assertEquals("请阅读并同意《青少年守护使用协议通知》", ShadowToast.getTextOfLatestToast());
        ((CheckBox) device.find("ck_check")).setChecked(true);
        device.act("tap tv_next");
        assertEquals(Main2Activity.class, device.topActivity().getClass());
        assertEquals("y", prefs().getString("YOUNGSTERS", ""));
    }

    @Test
    public void theFourTabsShowWhatTheStandInHoldsOnceLoggedIn() throws Exception {
        prefs().edit().putString("firstApp", "no").commit();
        Device device = new Device().launch();
        device.act("wait 1500");
        device.act("tap start_tv");
        assertTrue(device.texts().contains("autoLinkTextView: 今天的舞蹈练习 @阿杰 #舞蹈"));

        device.act("tap rb_mine");
        device.act("type id_login_accountEt 13800000002");
        device.act("type id_login_pwdEt 123456");
        device.act("tap id_login_loginBt");
        assertEquals(MainActivity.class, device.topActivity().getClass());

        device.act("tap rb_find");
        assertTrue(device.texts().contains("tv_mall: Mall"));
        device.act("tap \"刷视频领金币\"");
        assertEquals(WelfareCenterActivity.class, device.topActivity().getClass());
        device.act("back");
        device.act("tap rb_message");
        assertTrue(device.texts().containsAll(Arrays.asList("xitongtongzhi: 系统通知", "kefu: 客服信息")));
        device.act("tap rb_mine");
        assertTrue(device.texts().containsAll(Arrays.asList("tvNickname: 阿杰", "mcid: 抖吧号:10000002")));
    }

    @Test
    public void youngstersModeIsSwitchedOnInTheSettingsAndOffFromItsMainScreen() throws Exception {
        prefs().edit().putString("firstApp", "no").commit();
        Device device = new Device().launch();
        device.act("wait 1500");
        device.act("tap start_tv");
        device.act("tap rb_mine");
        device.act("type id_login_accountEt 13800000001");
        device.act("type id_login_pwdEt 123456");
        device.act("tap id_login_loginBt");
        device.act("tap rb_mine");
        device.act("tap iv_settting");
        device.act("tap tv_title_right");
        device.act("tap tv_youngsters");
        device.act("tap ck_check");
        device.act("tap tv_next");
        assertEquals(Main2Activity.class, device.topActivity().getClass());
        assertEquals("y", prefs().getString("YOUNGSTERS", ""));

        device.act("tap iv_subject");
        device.act("tap \"确认退出\"");
        assertEquals(MainActivity.class, device.topActivity().getClass());
        assertEquals("n", prefs().getString("YOUNGSTERS", ""));
    }
}
