package com.torvolin.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torvolin.app.fragment.recommend.RecommendIndexFragment;
import com.yc.video.player.VideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import host.Device;
import stubserver.BackendServer;
import stubserver.Store;

/** The feed and watching videos: feeds, likes, follows, comments, share, reward, report, history and the detail screens. */
@RunWith(RobolectricTestRunner.class)
public class FeedJobTest {

    @Before
    public void seed() {
        BackendServer.stop();
        BackendServer.start();
    }

    static Store store() {
        return BackendServer.start().store();
    }

    /** Starts the app from the launcher, agrees, and logs in where the feed asks for it (a like). */
    static Device loggedIn(String mobile) throws Exception {
        Device device = new Device().launch();
        device.act("tap \"同意\"");
        device.act("wait 3500");
        if (device.texts().toString().contains("quxiao:")) {
            device.act("tap quxiao");
        }
        device.act("tap rlLike");
        device.act("type id_login_accountEt " + mobile);
        device.act("type id_login_pwdEt 123456");
        device.act("tap id_login_loginBt");
        device.act("wait 1500");
        return device;
    }

    static <T extends Fragment> T fragment(Device device, Class<T> type) {
        return find(((FragmentActivity) device.topActivity()).getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    static Object field(Object target, String name) throws Exception {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException next) {
                // the superclass may hold it
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** Taps the nearest view with the given id around the given text (a list row's own buttons). */
    static void tapAround(Device device, String text, String id) throws Exception {
        View view = device.find("\"" + text + "\"");
        int want = RuntimeEnvironment.getApplication().getResources().getIdentifier(id, "id", RuntimeEnvironment.getApplication().getPackageName());
        while (view.findViewById(want) == null) {
            view = (View) view.getParent();
        }
        view.findViewById(want).performClick();
        device.settle(1000);
    }

    @Test
    public void followFeedShowsTheVideosOfFollowedUsers() throws Exception {
        Device device = loggedIn("13800000002");
        device.launch();
        device.act("tap start_tv");
        device.act("wait 1500");
        device.act("tap \"关注\"");
        assertTrue(device.texts().contains("tv_content: 周末的小店 #美食"));
        assertTrue(device.texts().contains("tv_content: 深圳湾的日落 #旅行"));
        assertFalse(device.texts().contains("tv_content: 一首老歌送给大家 #音乐"));
    }

    @Test
    public void followFeedOfSomeoneFollowingNobodyOffersUsersAndFollowsThemAll() throws Exception {
        store().d.follows.removeIf(f -> f.uid == 3);
        Device device = loggedIn("13800000003");
        device.launch();
        device.act("tap start_tv");
        device.act("wait 1500");
        device.act("tap \"关注\"");
        assertTrue(device.texts().contains("tv_allFocus: 关  注"));
        device.act("tap \"Focus\"");
        device.act("wait 1500");
        assertTrue(store().follows(3, 4));
        assertTrue(device.texts().contains("tv_content: 夜晚的外滩 #旅行"));
    }

    @Test
    public void likeUnlikeAndFollowTheAuthorFromTheFeed() throws Exception {
        Device device = loggedIn("13800000002");
        assertTrue(device.texts().contains("tvLikecount: 3"));
        device.act("tap rlLike");
        assertTrue(store().liked(2, 4));
        assertEquals("tvLikecount: 4", device.texts().get(device.texts().indexOf("autoLinkTextView: 一首老歌送给大家 #音乐") + 1));
        device.act("tap rlLike");
        assertFalse(store().liked(2, 4));
        assertEquals("tvLikecount: 3", device.texts().get(device.texts().indexOf("autoLinkTextView: 一首老歌送给大家 #音乐") + 1));

        assertFalse(store().follows(2, 4));
        device.act("tap ivFocus");
        assertTrue(store().follows(2, 4));
        device.act("wait 2000");
        assertFalse(device.find("ivFocus").isShown());
        // Following left the video as it was: the next tap likes it.
        device.act("tap rlLike");
        assertTrue(store().liked(2, 4));
    }

    @Test
    public void commentsAreListedPostedRepliedToAndLiked() throws Exception {
        Device device = loggedIn("13800000002");
        device.act("tap ivComment");
        device.act("wait 1000");
        assertTrue(device.texts().contains("tv_content: 好听"));

        tapAround(device, "好听", "ll_content");
        device.act("type et_content 同感");
        device.act("tap tv_send");
        Store.Comment reply = store().d.comments.get(store().d.comments.size() - 1);
        assertEquals("同感", reply.content);
        assertEquals(3, reply.parentid);
        assertEquals(1, reply.to_uid);

        assertEquals(2, store().comment(3).likes.size());
        tapAround(device, "好听", "img_aixin");
        assertTrue(store().comment(3).likes.contains(2));

        int before = store().d.comments.size();
        device.act("tap tv_send");
        assertEquals("请输入评论内容", device.toast());
        assertEquals(before, store().d.comments.size());

        device.act("type et_content 这首歌很好听");
        device.act("tap tv_send");
        Store.Comment posted = store().d.comments.get(store().d.comments.size() - 1);
        assertEquals("这首歌很好听", posted.content);
        assertEquals(4, posted.did);
        assertEquals(0, posted.parentid);
        assertTrue(device.texts().contains("tv_content: 这首歌很好听"));
    }

    @Test
    public void shareServicesAnswerUnavailableAndTheLinkIsCopied() throws Exception {
        Device device = loggedIn("13800000002");
        device.act("tap ivShare");
        device.act("wait 2000");
        device.act("tap share_wx");
        assertEquals("分享出错啦,请反馈!", device.toast());
        device.act("tap tv_copy");
        assertEquals("复制成功", device.toast());
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("video3.mp4"));
    }

    @Test
    public void rewardMovesDiamondsToTheAuthorAndTooManyIsRefused() throws Exception {
        Device device = loggedIn("13800000002");
        device.act("tap idGift");
        assertTrue(device.texts().contains("id_nums_dou: 钻余额:20"));
        device.act("tap id_window_comment_send");
        assertEquals("赠送成功1个钻", device.toast());
        assertEquals(19, store().user(2).diamond);
        assertEquals(201, store().user(4).diamond);
        device.act("tap \"5\"");
        device.act("tap id_window_comment_send");
        assertEquals("赠送成功5个钻", device.toast());
        assertEquals(14, store().user(2).diamond);

        device.act("tap \"Customed\"");
        device.act("type et_zdy 50");
        device.act("tap id_window_comment_send");
        assertEquals("余额不足,无法赠送.", device.toast());
        assertEquals(14, store().user(2).diamond);
    }

    static Intent screen(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    @Test
    public void watchHistoryListsWatchedVideosAndOpensOneInThePlayer() throws Exception {
        Device device = loggedIn("13800000002");
        device.act("swipe up");
        device.start(screen(com.torvolin.app.activity.videoHistory.VideoHistoryActivity.class));
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) device.find("recyclerView");
        assertTrue(list.getAdapter().getItemCount() > 0);
        list.getChildAt(0).performClick();
        device.settle(2000);
        assertEquals(com.torvolin.app.fragment.mine.bofang.BofangActivity.class, device.topActivity().getClass());
        assertTrue(device.texts().contains("autoLinkTextView: 夜晚的外滩 #旅行"));
    }

    @Test
    public void reportAVideoWithAReason() throws Exception {
        Device device = loggedIn("13800000002");
        device.start(screen(com.torvolin.app.activity.VideoInfoActivity.class).putExtra("vId", 2));
        device.act("tap id_videoinfo_more");
        device.act("tap \"暴恐\"");
        assertEquals("举报成功", device.toast());
        Store.Report report = store().d.reports.get(store().d.reports.size() - 1);
        assertEquals(2, report.did);
        assertEquals(2, report.type);
        assertEquals(2, report.uid);
    }

    @Test
    public void qrCodeShareScreensShowTheCodeAndAskForFileAccessToSaveIt() throws Exception {
        Device device = loggedIn("13800000002");
        for (Class<?> type : new Class<?>[] {com.torvolin.app.activity.qrCode.ShareViewCodeActivity.class, com.torvolin.app.activity.qrCode.ShareViewCode2Activity.class}) {
            device.start(screen(type).putExtra("imgUrl", Store.url("cover1.png")));
            device.act("wait 3000");
            assertEquals(type, device.topActivity().getClass());
            assertNotNull(((android.widget.ImageView) device.find("iv_cover")).getDrawable());
            device.act("tap share_wx");
            assertEquals(type, device.topActivity().getClass());
            device.act("back");
        }
    }

    @Test
    public void olderDetailScreensOpen() throws Exception {
        Device device = loggedIn("13800000002");
        device.start(screen(com.torvolin.app.activity.VideoInfoActivity.class).putExtra("vId", 2));
        assertTrue(device.texts().contains("id_videoinfo_content: 广州早茶一条街 @小鹿 #美食"));
        assertTrue(device.texts().contains("id_comment_content: 想吃虾饺"));
        device.start(screen(com.torvolin.app.activity.SameVideoActivity.class));
        assertEquals(com.torvolin.app.activity.SameVideoActivity.class, device.topActivity().getClass());
        device.start(screen(com.torvolin.app.activity.PhotographSameParagraphActivity.class).putExtra("uid", "1").putExtra("videoid", "1"));
        assertTrue(device.texts().contains("name: 小鹿"));

        java.util.ArrayList<com.torvolin.app.model.NewVideoModel> models = new java.util.ArrayList<>();
        for (int id : new int[] {1, 2}) {
            Store.Video v = store().video(id);
            com.torvolin.app.model.NewVideoModel m = new com.torvolin.app.model.NewVideoModel();
            m.setVideoId(v.id);
            m.setUserId(v.uid);
            m.setNick(store().user(v.uid).nickname);
            m.setContent(v.content);
            m.setCover(Store.url(v.cover));
            m.setVidoeUrl(Store.url(v.files.get(0)));
            models.add(m);
        }
        device.start(screen(com.torvolin.app.activity.NewVideoInfoActivity.class).putExtra("current", 1).putExtra("models", models).putExtra("type", 1).putExtra("page", 1));
        assertEquals(com.torvolin.app.activity.NewVideoInfoActivity.class, device.topActivity().getClass());
        assertTrue(device.texts().contains("id_item_new_hot_title: 深圳湾的日落 #旅行"));
    }

    @Test
    public void recommendFeedPlaysEachVideoInTurnAndLoadsMoreAtTheEnd() throws Exception {
        Device device = loggedIn("13800000002");
        RecommendIndexFragment feed = fragment(device, RecommendIndexFragment.class);
        java.util.List<?> datas = (java.util.List<?>) field(feed, "datas");
        int loaded = datas.size();
        assertEquals(7, loaded);
        VideoPlayer<?> player = (VideoPlayer<?>) field(feed, "mVideoPlayer");
        assertTrue(player.isPlaying());
        assertTrue(String.valueOf(field(player, "mUrl")).endsWith("video3.mp4"));
        assertTrue(device.texts().contains("autoLinkTextView: 一首老歌送给大家 #音乐"));

        device.act("tap \"关注\"");
        assertFalse(player.isPlaying());
        device.act("tap \"精选\"");
        assertTrue(player.isPlaying());

        device.act("swipe up");
        assertTrue(player.isPlaying());
        assertFalse(String.valueOf(field(player, "mUrl")).endsWith("video3.mp4"));

        for (int page = 2; page < loaded; page++) {
            device.act("swipe up");
        }
        assertTrue(datas.size() > loaded);
        // watched videos are counted on the stand-in
        assertTrue(store().d.watches.size() > 0);
    }
}
