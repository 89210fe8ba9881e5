package com.torvolin.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ImageView;

import com.torvolin.app.activity.LoginActivity;
import com.torvolin.app.activity.TorvoLinStartActivity;
import com.torvolin.app.activity.main.MainActivity;
import com.torvolin.app.activity.main2.Main2Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Device;
import stubserver.BackendServer;

/** The start: the launcher's agreement on a first start, the stand-in's splash later, then the main screen or youngsters mode. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @After
    public void resetServer() {
        BackendServer.stop();
        BackendServer.start();
    }

    /**
     * A first start from the launcher: the agreement accepted, then the main screen's youngsters
     * offer, which it shows after its update check, answered with the button (kaiqi or quxiao).
     */
    static Device firstStart(String button) throws Exception {
        Device device = new Device().launch();
        device.act("tap \"同意\"");
        for (int i = 0; i < 40 && !device.texts().toString().contains(button + ":"); i++) {
            device.settle(250);
        }
        device.act("tap " + button);
        return device;
    }

    /** A first start, the youngsters offer declined, and the user logged in from the Mine tab's prompt (on the Mine tab once the log-in screen has closed). */
    static Device loggedIn(String mobile) throws Exception {
        Device device = firstStart("quxiao");
        device.act("tap rb_mine");
        device.act("type id_login_accountEt " + mobile);
        device.act("type id_login_pwdEt 123456");
        device.act("tap id_login_loginBt");
        for (int i = 0; i < 20 && device.topActivity() instanceof LoginActivity; i++) {
            device.settle(250);
        }
        return device;
    }

    /** The text of the page the screen's web view shows, once it has loaded. */
    private static String page(Device device) throws InterruptedException {
        for (int i = 0; i < 20 && device.texts().stream().noneMatch(t -> t.startsWith("wb_webView: ")); i++) {
            device.settle(250);
        }
        return device.texts().stream().filter(t -> t.startsWith("wb_webView: ")).findFirst().orElse("");
    }

    @Test
    public void firstStartAsksForTheAgreementThenOpensTheMainScreenWithTheFeed() throws Exception {
        Device device = new Device().launch();
        device.act("tap yonghuxieyi");
        assertTrue(page(device).startsWith("wb_webView: 用户服务协议 ")); // the stand-in's page fwxy
        device.act("back");
        device.act("tap yinsizhengce");
        assertTrue(page(device).startsWith("wb_webView: 隐私政策（全文） ")); // yszcqb, not the shorter yszc
        device.act("back");

        device.act("tap \"同意\"");
        device.act("wait 2500");
        assertEquals(MainActivity.class, device.topActivity().getClass());
        assertTrue(device.texts().contains("autoLinkTextView: 一首老歌送给大家 #音乐"));
        assertFalse(device.texts().contains("navigation_home_layout: Home")); // the older main screen's bar
    }

    @Test
    public void cancellingTheAgreementClosesTheAppAndItAsksAgainAtTheNextStart() throws Exception {
        Device device = new Device().launch();
        Activity start = device.topActivity();
        device.act("tap tv_cancel");
        assertTrue(start.isFinishing() || start.isDestroyed());

        device.launch();
        assertTrue(device.find("tongyi").isShown());
    }

    @Test
    public void laterStartShowsTheStandInsSplashCountingDownAndSkipsToTheMainScreen() throws Exception {
        Device device = firstStart("quxiao");
        device.launch();
        device.act("wait 1000");
        for (int i = 0; i < 20 && device.texts().stream().noneMatch(t -> t.matches("start_tv: [1-4]s 跳过")); i++) {
            device.settle(100); // the ad's answer, then its countdown's start a second later
        }
        assertEquals(TorvoLinStartActivity.class, device.topActivity().getClass());
        assertNotNull(((ImageView) device.find("img")).getDrawable());
        assertTrue(device.texts().stream().anyMatch(t -> t.matches("start_tv: [1-4]s 跳过")));
        // The picture's link opens in the device's browser, which is not the stock com.android.browser
        // (a device throws when no activity takes an intent).
        ComponentName browser = new ComponentName("com.android.chrome", "com.google.android.apps.chrome.Main");
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme("http");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, links);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        device.act("tap img");

        device.act("tap start_tv");
        assertEquals(MainActivity.class, device.topActivity().getClass());
        assertTrue(device.texts().contains("autoLinkTextView: 一首老歌送给大家 #音乐"));
        device.act("start com.torvolin.app.activity.SplashActivity"); // the older splashes, as am start opens them
        device.act("tap img");
        device.act("start com.torvolin.app.activity.IndexStartActivity");
        device.act("wait 1000");
        device.act("tap img");
    }

    @Test
    public void aStartWhoseAutoLogInFailsOpensTheMainScreenOnce() throws Exception {
        Device device = firstStart("quxiao");
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("isAutoLogin", "yes").commit();
        BackendServer.stop(); // the start's request and the log-in fail
        for (String splash : new String[] {"TorvoLinStartActivity", "SplashActivity"}) {
            device.act("back");
            device.act("back"); // 再按一次退出
            assertNull(device.topActivity());
            device.act("start com.torvolin.app.activity." + splash);
            device.act("wait 2500");
            assertEquals(MainActivity.class, device.topActivity().getClass());
        }
        device.act("back");
        device.act("back");
        assertNull(device.topActivity()); // the one main screen closed, none behind it
    }

    @Test
    public void leavingTheSplashesDuringTheirCountdownOrDelayOpensNoMainScreenAfterwards() throws Exception {
        Device device = firstStart("quxiao");
        Activity main = device.topActivity();
        for (String splash : new String[] {"TorvoLinStartActivity", "SplashActivity"}) {
            device.act("start com.torvolin.app.activity." + splash); // as am start opens them over the main screen
            for (int i = 0; i < 30 && device.texts().stream().noneMatch(t -> t.matches("start_tv: [1-5]s 跳过")); i++) {
                device.settle(100); // the ad's answer, then its countdown's start a second later
            }
            device.act("back"); // during the ad's countdown
            device.act("wait 6000");
            assertSame(main, device.topActivity());
        }
        BackendServer.start().store().d.appstart.active = 0; // no ad: the splash waits 2 s
        for (String splash : new String[] {"TorvoLinStartActivity", "SplashActivity"}) {
            device.act("start com.torvolin.app.activity." + splash);
            device.act("back");
            device.act("wait 3000");
            assertSame(main, device.topActivity());
        }
    }

    @Test
    public void youngstersModeFromTheMainScreensOfferHoldsAtTheNextStartAndAsksForLogInToLeave() throws Exception {
        Device device = firstStart("kaiqi");
        device.act("tap tv_next");
        assertEquals("请阅读并同意《青少年守护使用协议通知》", device.toast());
        device.act("tap ck_check");
        device.act("tap tv_next");
        assertEquals(Main2Activity.class, device.topActivity().getClass());

        device.launch(); // the stand-in's splash, counted down
        device.act("wait 6000");
        assertEquals(Main2Activity.class, device.topActivity().getClass());
        device.launch(); // and skipped
        device.act("tap start_tv");
        assertEquals(Main2Activity.class, device.topActivity().getClass());
        // Logged out, the way out of the mode asks for log-in first.
        device.act("tap iv_subject");
        assertEquals(LoginActivity.class, device.topActivity().getClass());
    }

    @Test
    public void youngstersModeIsSwitchedOnInTheSettingsAndOffFromItsMainScreen() throws Exception {
        BackendServer.start().store().d.appstart.active = 0;
        Device device = loggedIn("13800000001");
        device.act("tap rb_mine");
        device.act("tap iv_settting");
        device.act("tap tv_title_right");
        device.act("tap tv_youngsters");
        device.act("tap ck_check");
        device.act("tap tv_next");
        assertEquals(Main2Activity.class, device.topActivity().getClass());

        device.act("tap iv_subject");
        device.act("tap \"确认退出\"");
        assertEquals(MainActivity.class, device.topActivity().getClass());
        device.launch();
        device.act("wait 2500");
        assertEquals(MainActivity.class, device.topActivity().getClass());
    }

    @Test
    public void loggedOutTheFindMessageAndMineTabsAskForLogIn() throws Exception {
        Device device = firstStart("quxiao");
        for (String tab : new String[] {"rb_find", "rb_message", "rb_mine"}) {
            device.act("tap " + tab);
            assertEquals(LoginActivity.class, device.topActivity().getClass());
            device.act("tap id_login_close");
            assertEquals(MainActivity.class, device.topActivity().getClass());
        }
        assertTrue(device.texts().contains("autoLinkTextView: 一首老歌送给大家 #音乐"));
    }
}
