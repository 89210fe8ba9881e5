package com.torvolin.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.torvolin.app.R;
import com.torvolin.app.activity.CityLogicActivity;
import com.torvolin.app.activity.GouldMapActivity;
import com.torvolin.app.activity.IndexStartActivity;
import com.torvolin.app.activity.MessageListActivity;
import com.torvolin.app.activity.SystenMessage;
import com.torvolin.app.activity.UserInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import host.Device;
import stubserver.BackendServer;
import stubserver.Store;

/** More settings jobs: location screens, the WeChat callback entry, the older start and main screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsMoreJobTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Store store = BackendServer.start().store();

    @After
    public void resetServer() {
        BackendServer.stop();
        BackendServer.start();
    }

    /** The older start screen, which nothing in the app opens (am start): its count-down, then the older main screen, whose agreement the user accepts. */
    private static Device olderStart() throws Exception {
        Device device = new Device().start(Device.intent("com.torvolin.app.activity.IndexStartActivity", ""));
        for (int i = 0; i < 40 && !device.texts().contains("tongyi: 同意"); i++) {
            device.settle(250);
        }
        device.act("tap tongyi");
        return device;
    }

    /** The older start, then its Mine tab's log-in as 小鹿, whose page it shows. */
    static Device olderLoggedIn() throws Exception {
        Device device = olderStart();
        device.act("tap navigation_mine_layout"); // logged out: log-in first
        device.act("type id_login_accountEt 13800000001");
        device.act("type id_login_pwdEt 123456");
        device.act("tap id_login_loginBt");
        device.act("tap navigation_mine_layout");
        assertTrue(device.texts().contains("id_fragment_mine_name: 小鹿"));
        return device;
    }

    @Test
    public void thePlaceLineOpensTheMapWithThePlaceAndItsPostsAndTheSameCityListFollowsTheChosenCity() throws Exception {
        Device device = olderStart();
        device.act("tap id_item_new_hot_address");
        assertEquals(GouldMapActivity.class, device.topActivity().getClass());
        assertTrue(device.texts().contains("locName: 上海 徐汇"));
        assertTrue(device.texts().contains("seeNum: 880次看过"));
        assertTrue(device.texts().contains("id_item_find_name: 夜晚的外滩 #旅行"));
        device.act("back");

        device.act("tap id_tv_loc");
        device.act("wait 2000");
        device.act("tap changeLoc");
        assertEquals(CityLogicActivity.class, device.topActivity().getClass());
        device.act("wait 1500");
        device.act("tap \"北京\"");
        device.act("wait 2000");
        assertTrue(device.texts().contains("locDesc: 自动定位：北京"));
        assertTrue(device.texts().contains("id_item_video_distance: 距离:2.90km"));
    }

    @Test
    public void theSameCityListOfACityWithNoVideosNearItIsEmpty() throws Exception {
        Device device = olderStart();
        device.act("tap id_tv_loc");
        device.act("wait 2000");
        assertTrue(device.texts().toString(), device.texts().toString().contains("id_item_video_distance: "));
        synchronized (store) {
            for (Store.Video video : store.d.videos) {
                video.lnglat = ""; // posted without a place: no city has videos near it
            }
        }
        device.act("tap changeLoc");
        device.act("wait 1500");
        device.act("tap \"北京\"");
        device.act("wait 2000");
        assertTrue(device.texts().contains("locDesc: 自动定位：北京"));
        assertFalse(device.texts().toString(), device.texts().toString().contains("id_item_video_distance: "));
    }

    @Test
    public void aSameCityPageThatFailsToLoadIsAskedForAgainByTheNextLoadMore() throws Exception {
        nearbyVideos(store);
        Device device = olderStart();
        device.act("tap id_tv_loc");
        device.act("wait 2000");
        RecyclerView grid = (RecyclerView) device.find("id_fragment_child_recycler");
        assertEquals(10, grid.getAdapter().getItemCount());
        for (int i = 0; i < 10 && grid.canScrollVertically(1); i++) {
            device.act("swipe up id_fragment_child_recycler");
        }
        BackendServer.stop(); // the network is gone
        device.act("swipe up id_fragment_child_recycler"); // at the end: the next page, which fails
        nearbyVideos(BackendServer.start().store());
        device.act("swipe up id_fragment_child_recycler");
        assertEquals(22, grid.getAdapter().getItemCount()); // every post, the failed page's too
    }

    /** 15 posts more with a place, 22 in all: pages of 10, 10 and 2. */
    private static void nearbyVideos(Store store) {
        synchronized (store) {
            for (int i = 1; i <= 15; i++) {
                Store.Video video = new Store.Video();
                video.id = 100 + i;
                video.uid = 1;
                video.content = "成都 " + i;
                video.cover = "cover1.png";
                video.lnglat = "104.07," + (30.66 + i / 100.0);
                video.created = "2024-04-08 10:00:00";
                store.d.videos.add(video);
            }
        }
    }

    @Test
    public void leavingTheOlderMainScreenWhileTheChosenCityIsLookedUpEndsNothing() throws Exception {
        List<Throwable> uncaught = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e)); // on a device, one no thread catches ends the app
        try {
            Device device = olderStart();
            device.act("tap id_tv_loc");
            device.act("tap changeLoc");
            device.act("wait 1500");
            synchronized (store) { // the stand-in answers the city's look-up once the user has left
                device.act("tap \"北京\"");
                for (int i = 0; i < 5 && device.topActivity() != null; i++) {
                    device.act("back"); // the loading dialogs the stand-in keeps up, then the screen
                }
            }
            device.act("wait 2000");
            assertNull(device.topActivity());
            assertTrue(uncaught.toString(), uncaught.isEmpty());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void theOlderMainScreensMineTabClosedWithItTakesNoLaterProfileChange() throws Exception {
        Device device = olderLoggedIn();
        device.act("back"); // the screen closes, its Mine tab with it
        assertNull(device.topActivity());

        // The older main screen once more: a follow from its search tells the profile screens of the change.
        device.start(Device.intent("com.torvolin.app.activity.IndexStartActivity", ""));
        for (int i = 0; i < 40 && !(device.topActivity() instanceof com.torvolin.app.MainActivity); i++) {
            device.settle(250);
        }
        device.act("tap navigation_find_layout");
        device.act("tap id_find_search");
        device.act("type id_search_edit 老");
        device.act("tap id_search_search");
        device.act("wait 1500");
        device.act("tap id_item_search_attention");
        assertEquals("取消关注", device.toast());
    }

    @Test
    public void weChatsShareAnswerIsCountedAndACancelledOneIsNot() throws Exception {
        Device device = StartJobTest.loggedIn("13800000001");
        long shares = shares(1);
        deliver(device, BaseResp.ErrCode.ERR_OK);
        device.act("wait 1500");
        assertEquals("分享成功", device.toast());
        assertEquals(shares + 1, shares(1));

        deliver(device, BaseResp.ErrCode.ERR_USER_CANCEL);
        device.act("wait 1500");
        assertEquals("分享取消", device.toast());
        assertEquals(shares + 1, shares(1));
    }

    private long shares(int uid) {
        synchronized (store) {
            return store.d.events.stream().filter(e -> e.uid == uid && "share".equals(e.kind)).count();
        }
    }

    @Test
    public void olderStartOpenedInsideTheRunningAppsTaskClosesAndStartsNothing() throws Exception {
        ActivityController<IndexStartActivity> copy = Robolectric.buildActivity(IndexStartActivity.class);
        shadowOf(copy.get()).setIsTaskRoot(false); // the app's task already has its screens
        copy.create();
        assertTrue((Boolean) ReflectionHelpers.getField(copy.get(), "mCalled")); // else a device's ActivityThread throws SuperNotCalledException
        assertTrue(copy.get().isFinishing());
        idle(5000);
        assertNull(shadowOf(copy.get()).getNextStartedActivity()); // no second main screen
    }

    @Test
    public void olderStartsSkipTappedAsSoonAsTheAdShowsOpensTheOlderMainScreenOnce() throws Exception {
        Device device = new Device().start(Device.intent("com.torvolin.app.activity.IndexStartActivity", ""));
        for (int i = 0; i < 20 && device.topActivity().findViewById(R.id.fl_mainImg).getVisibility() != View.VISIBLE; i++) {
            device.settle(100);
        }
        device.act("tap start_tv"); // within the ad's first second, before its countdown starts
        device.act("wait 5000");
        assertEquals(com.torvolin.app.MainActivity.class, device.topActivity().getClass());
        device.act("back");
        assertNull(device.topActivity()); // the one main screen closed, none behind it
    }

    /** The main looper and clock run on by ms while the stand-in answers. */
    private static void idle(int ms) throws InterruptedException {
        for (int done = 0; done < ms; done += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void theOlderStartGoesOnToTheOlderMainScreenWhenStorageForTheUpdateIsRefused() throws Exception {
        store.d.version.version = 72; // newer than this build (71): the older start offers the update
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        IndexStartActivity start = Robolectric.buildActivity(IndexStartActivity.class).setup().get();
        idle(1500);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 立即更新
        idle(100);
        for (String each : storage) {
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(each, true); // refused, not for good
        }
        start.onRequestPermissionsResult(IndexStartActivity.PERMISSIONCODE, storage,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle(8000);
        ComponentName main = new ComponentName(app, com.torvolin.app.MainActivity.class);
        assertEquals(main, shadowOf(start).getNextStartedActivity().getComponent()); // the last screen it started

        // The next start: refused before, so the app's own alert asks for it, and the user cancels that.
        start = Robolectric.buildActivity(IndexStartActivity.class).setup().get();
        idle(1500);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 立即更新
        idle(100);
        assertEquals("申请权限", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 取消
        idle(8000);
        Intent last = shadowOf(start).getNextStartedActivity();
        assertEquals(main, last == null ? null : last.getComponent());
    }

    @Test
    public void leavingTheOlderStartDuringItsCountdownOrDelayOpensNoOlderMainScreenAfterwards() throws Exception {
        Device device = StartJobTest.firstStart("quxiao");
        Activity main = device.topActivity();
        device.act("start com.torvolin.app.activity.IndexStartActivity"); // am start, over the running app's screen
        for (int i = 0; i < 40 && device.texts().stream().noneMatch(t -> t.matches("start_tv: [1-5]s 跳过")); i++) {
            device.settle(100); // the ad's answer, then its countdown's start a second later
        }
        device.act("back"); // during the ad's countdown
        device.act("wait 6000");
        assertSame(main, device.topActivity());
        store.d.appstart.active = 0; // no ad: the start waits 2 s
        device.act("start com.torvolin.app.activity.IndexStartActivity");
        device.act("wait 1500");
        device.act("back");
        device.act("wait 3000");
        assertSame(main, device.topActivity());
    }

    @Test
    public void olderStartOpensTheOlderMainScreenWithTheLatestNoticeTheCommentsAndACommentersPage() throws Exception {
        Device device = olderLoggedIn();
        device.act("tap navigation_message_layout");
        assertTrue(device.texts().contains("sysmsg: 请文明发言，共同维护良好的社区环境。"));
        assertTrue(device.texts().contains("kefumsg: 您好，我是在线客服，请问有什么可以帮您？"));
        device.act("tap xitongtongzhi");
        assertEquals(SystenMessage.class, device.topActivity().getClass());
        assertTrue(device.texts().containsAll(java.util.Arrays.asList("title: 社区公约", "title: 欢迎使用")));
        device.act("back");

        device.act("tap comment");
        assertEquals(MessageListActivity.class, device.topActivity().getClass());
        device.act("tap \"太美了！\"");
        assertEquals(UserInfoActivity.class, device.topActivity().getClass());
        assertTrue(device.texts().contains("id_userinfo_nickname: 阿杰"));
        assertTrue(device.texts().contains("id_userinfo_sign: 旅行和美食"));
        synchronized (store) {
            Store.Visit visit = store.d.visits.get(store.d.visits.size() - 1);
            assertEquals(1, visit.uid);
            assertEquals(2, visit.to_uid);
        }
    }

    /** WeChat's answer to a share, as its app hands it back: its message to the app's declared entry activity, started with WeChat's token. */
    private void deliver(Device device, int errCode) throws Exception {
        SendMessageToWX.Resp share = new SendMessageToWX.Resp();
        share.errCode = errCode;
        share.transaction = "video1";
        Bundle bundle = new Bundle();
        share.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXEntryActivity";
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = bundle;
        args.launchMode = 1; // a plain start, which the device hands to the host like another app's
        // The SDK builds WeChat's message; the device starts it, as it does for another app.
        Intent[] sent = new Intent[1];
        assertTrue(MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public void startActivity(Intent intent) {
                sent[0] = intent;
            }
        }, args));
        device.start(sent[0].putExtra("wx_token_key", "com.tencent.mm.openapi.token"));
    }
}
