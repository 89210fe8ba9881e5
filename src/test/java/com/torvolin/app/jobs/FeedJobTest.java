/*
 * Checks watching and acting on videos through the Device and BackendServer: the follow and
 * recommend feeds, likes, follows, comments and comment likes, share, diamond rewards,
 * watch-history replay, older detail screens with a report, share pictures and the hot grid. Each
 * test restarts the server in seed, logs in through StartJobTest, drives the screen with text
 * actions, and checks both the on-screen texts and the server's Store through store().
 * olderMainScreen, also used by DiscoveryJobTest, reaches the older main screen by cancelling an
 * account and logging in again. shows compares the centre pixel of a drawn view with the first
 * pixel of a picture file.
 */
package com.torvolin.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolin.app.R;
import com.torvolin.app.activity.NewVideoInfoActivity;
import com.torvolin.app.fragment.HotFragment;
import com.torvolin.app.fragment.mine.bofang.BofangActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import host.Device;
import stubserver.BackendServer;
import stubserver.Store;

/** The feed and watching videos: feeds, likes, follows, comments, share, reward, report, history and the detail screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures drawn as on a screen
public class FeedJobTest {

    /**
     * Runs before each test so every test starts on a freshly started server.
     */
    @Before
    public void seed() {
        BackendServer.stop();
        BackendServer.start();
    }

    static Store store() {
        // Each call goes through BackendServer.start() to get the Store; tests use it both to read
        // results and to change the data before logging in.
        return BackendServer.start().store();
    }

    /** The older main screen, as the program opens it: the logged-in user cancels the account in the settings; there the user logs in with the mobile. */
    static Device olderMainScreen(Device device, String mobile) throws Exception {
        // The steps must run in this order: settings, security, account cancellation with two
        // check-and-next rounds and a confirm, a wait for the cancellation, the agreement, then
        // the mine tab's login form filled with the given mobile and the password, and a wait for
        // the login.
        for (String step : new String[] {"tap rb_mine", "tap iv_settting", "tap tv_title_right", "tap tv_anquan", "tap tv_zhuxiao", "tap ck_check",
                "tap tv_next", "tap ck_check", "tap tv_next", "tap \"确认注销\"", "wait 3000", "tap tongyi", "tap navigation_mine_layout",
                "type id_login_accountEt " + mobile, "type id_login_pwdEt 123456", "tap id_login_loginBt", "wait 3000"}) {
            device.act(step);
        }
        return device;
    }

    /** A video watched, then played again from the watch history (the player over the history's list). */
    private static Device watchedHistoryPlayed() throws Exception {
        // Swiping up watches a second video, which puts it at the head of the watch history;
        // tapping its cover plays it again in BofangActivity.
        Device device = StartJobTest.loggedIn("13800000002");
        device.act("tap rb_main"); // back on the feed
        device.act("swipe up");
        device.act("tap iv_subject");
        device.act("tap \"历史浏览\"");
        device.act("tap iv_cover");
        device.act("wait 1000");
        return device;
    }

    /** The caption of the video the user sees in the feed. */
    private static String shown(Device device) {
        // The caption of the feed's current video is read from its text view.
        return ((TextView) device.find("autoLinkTextView")).getText().toString();
    }

    @Test
    public void followFeedShowsTheVideosOfFollowedUsers() throws Exception {
        Device device = StartJobTest.loggedIn("13800000002");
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
        // Removing every follow of user 3 leaves the follow feed empty, so it offers users to
        // follow instead.
        store().d.follows.removeIf(f -> f.uid == 3);
        Device device = StartJobTest.loggedIn("13800000003");
        device.launch();
        device.act("tap start_tv");
        device.act("wait 1500");
        device.act("tap \"关注\"");
        assertTrue(device.texts().contains("tv_allFocus: 关  注"));
        // Following from the offer adds user 4 and then fills the feed with that user's videos.
        device.act("tap \"Focus\"");
        device.act("wait 1500");
        assertTrue(store().follows(3, 4));
        assertTrue(device.texts().contains("tv_content: 夜晚的外滩 #旅行"));
    }

    @Test
    public void likeUnlikeAndFollowTheAuthorFromTheFeed() throws Exception {
        Device device = StartJobTest.loggedIn("13800000002");
        device.act("tap rb_main"); // back on the feed
        assertTrue(device.texts().contains("tvLikecount: 3"));
        device.act("tap rlLike");
        assertTrue(store().liked(2, 4));
        // The count is taken as the text right after this video's caption in the texts order,
        // tying it to this video: 3 before the like, 4 after, 3 again after the second tap.
        assertEquals("tvLikecount: 4", device.texts().get(device.texts().indexOf("autoLinkTextView: 一首老歌送给大家 #音乐") + 1));
        device.act("tap rlLike");
        assertFalse(store().liked(2, 4));
        assertEquals("tvLikecount: 3", device.texts().get(device.texts().indexOf("autoLinkTextView: 一首老歌送给大家 #音乐") + 1));

        assertFalse(store().follows(2, 4));
        device.act("tap ivFocus");
        assertTrue(store().follows(2, 4));
        // The wait lets the button finish leaving the screen; getGlobalVisibleRect returns false
        // when no part of the view is visible.
        device.act("wait 2000");
        assertFalse(device.find("ivFocus").getGlobalVisibleRect(new Rect())); // the author's button is gone from the screen
        // Following left the video as it was: the next tap likes it.
        device.act("tap rlLike");
        assertTrue(store().liked(2, 4));
    }

    @Test
    public void commentsAreListedPostedRepliedToAndLiked() throws Exception {
        Device device = StartJobTest.loggedIn("13800000002");
        device.act("tap rb_main"); // back on the feed
        device.act("tap ivComment");
        device.act("wait 1000");
        assertTrue(device.texts().contains("tv_content: 好听"));

        // Tapping a comment's row turns the next send into a reply to it.
        device.act("tap ll_content"); // the row of the video's one comment
        device.act("type et_content 同感");
        device.act("tap tv_send");
        Store.Comment reply = store().d.comments.get(store().d.comments.size() - 1);
        assertEquals("同感", reply.content);
        // A reply records the comment it answers as parentid 3, and that comment's author as
        // to_uid 1.
        assertEquals(3, reply.parentid);
        assertEquals(1, reply.to_uid);

        // Comment 3 starts with two likes; the tap adds user 2's.
        assertEquals(2, store().comment(3).likes.size());
        device.act("tap img_aixin");
        assertTrue(store().comment(3).likes.contains(2));

        // The count of comments is kept so that the refused empty send can be shown to add
        // nothing.
        int before = store().d.comments.size();
        device.act("tap tv_send");
        assertEquals("请输入评论内容", device.toast());
        assertEquals(before, store().d.comments.size());

        device.act("type et_content 这首歌很好听");
        device.act("tap tv_send");
        Store.Comment posted = store().d.comments.get(store().d.comments.size() - 1);
        assertEquals("这首歌很好听", posted.content);
        // A plain comment records the video's id as did and parentid 0.
        assertEquals(4, posted.did);
        assertEquals(0, posted.parentid);
        assertTrue(device.texts().contains("tv_content: 这首歌很好听"));

        // Unliked below, then drawn again by the delete above it, without a reload: the row stays unliked.
        device.act("swipe up recyclerView"); // to 好听
        device.act("tap img_aixin");
        assertFalse(store().comment(3).likes.contains(2));
        device.act("swipe down recyclerView");
        device.act("tap tv_delete"); // 这首歌很好听
        // The count 2 traces the like and unlike: comment 3 had 2 likes, user 2's made 3, the
        // unlike brought it back to 2, and the redraw after the delete must keep that number and
        // the unselected heart.
        assertTrue(device.texts().toString(), device.texts().contains("tv_likecount: 2"));
        assertFalse(device.find("img_aixin").isSelected());
    }

    @Test
    public void aCommentWithTenThousandLikesOrMoreIsLikedToo() throws Exception {
        // The loop adds uids from 1000 upward and stops on the size of the likes, not on a count
        // of additions, so it ends at 12000 likes.
        synchronized (store()) {
            for (int uid = 1000; store().comment(3).likes.size() < 12000; uid++) {
                store().comment(3).likes.add(uid);
            }
        }
        Device device = StartJobTest.loggedIn("13800000002");
        device.act("tap rb_main"); // back on the feed
        device.act("tap ivComment");
        device.act("wait 1000");
        // 12000 likes are shown in units of ten thousand: 12000 / 10000 gives 1.2.
        assertTrue(device.texts().toString(), device.texts().contains("tv_likecount: 1.2万"));
        device.act("tap img_aixin");
        assertTrue(store().comment(3).likes.contains(2));
        assertTrue(device.find("img_aixin").isSelected());
        // The like makes 12001, which still shows as 1.2, so the selected heart and the Store are
        // the changes that prove the like.
        assertTrue(device.texts().contains("tv_likecount: 1.2万"));
    }

    @Test
    public void shareServicesAnswerUnavailableAndTheLinkIsCopied() throws Exception {
        Device device = StartJobTest.loggedIn("13800000002");
        device.act("tap rb_main"); // back on the feed
        device.act("tap ivShare");
        device.act("wait 2000");
        // The share service answers with an error toast, while the copy option still works.
        device.act("tap share_wx");
        assertEquals("分享出错啦,请反馈!", device.toast());
        device.act("tap tv_copy");
        assertEquals("复制成功", device.toast());
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The copied link is checked to end with the current video's file name.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("video3.mp4"));
    }

    @Test
    public void rewardMovesDiamondsToTheAuthorAndTooManyIsRefused() throws Exception {
        Device device = StartJobTest.loggedIn("13800000002");
        device.act("tap rb_main"); // back on the feed
        device.act("tap idGift");
        // The balance starts at 20; the default gift of one moves one diamond: 20 to 19 for the
        // giver and 200 to 201 for the author.
        assertTrue(device.texts().contains("id_nums_dou: 钻余额:20"));
        device.act("tap id_window_comment_send");
        assertEquals("赠送成功1个钻", device.toast());
        assertEquals(19, store().user(2).diamond);
        assertEquals(201, store().user(4).diamond);
        device.act("tap \"5\"");
        device.act("tap id_window_comment_send");
        assertEquals("赠送成功5个钻", device.toast());
        // Five more leave 19 - 5 = 14.
        assertEquals(14, store().user(2).diamond);

        device.act("tap \"Customed\"");
        device.act("type et_zdy 50");
        device.act("tap id_window_comment_send");
        // A custom 50 exceeds the 14 left, so it is refused and the balance stays 14.
        assertEquals("余额不足,无法赠送.", device.toast());
        assertEquals(14, store().user(2).diamond);
    }

    @Test
    public void watchHistoryListsTheLastWatchedVideoFirstAndPlaysIt() throws Exception {
        Device device = watchedHistoryPlayed();
        assertEquals(BofangActivity.class, device.topActivity().getClass());
        assertTrue(device.texts().contains("autoLinkTextView: 夜晚的外滩 #旅行"));
    }

    @Test
    public void thePlayersStartHelperOpensTheListItIsGivenAtTheChosenVideo() throws Exception {
        Device device = watchedHistoryPlayed();
        Activity history = device.topActivity(); // the player with the history's list and request
        // Starts the player directly with the running player's own list and request from its
        // intent, at position 0.
        BofangActivity.start(history, 0, history.getIntent().getParcelableArrayListExtra(BofangActivity.KEY_DATAS),
                history.getIntent().getParcelableExtra(BofangActivity.KEY_REQUEST));
        device.act("wait 1000");
        assertEquals(BofangActivity.class, device.topActivity().getClass());
        // A new BofangActivity must be on top, not the one it was started from.
        assertTrue(device.topActivity() != history);
        assertTrue(device.texts().contains("autoLinkTextView: 夜晚的外滩 #旅行"));
    }

    @Test
    public void aFollowedAuthorsVideoPlayedFromTheFollowFeedOffersNoFollowButton() throws Exception {
        Device device = StartJobTest.loggedIn("13800000002"); // follows 小鹿, has not liked 周末的小店
        device.launch();
        device.act("tap start_tv");
        device.act("wait 1500");
        device.act("tap \"关注\"");
        device.act("tap tv_content");
        device.act("wait 1000");
        assertEquals(BofangActivity.class, device.topActivity().getClass());
        assertTrue(device.texts().contains("autoLinkTextView: 周末的小店 #美食"));
        // Called before the tap so that the second call, which must give null, concerns only the
        // tap.
        device.newToast();
        device.act("tap ivFocus"); // the author's follow button is not on the screen: the tap does nothing
        assertEquals(null, device.newToast());
    }

    @Test
    public void olderDetailScreensShowTheStandInsVideosAndReportOneWithAReason() throws Exception {
        Device device = olderMainScreen(StartJobTest.loggedIn("13800000005"), "13800000001");
        device.act("tap navigation_home_layout");
        device.act("tap id_tv_attention");
        device.act("tap mp_video");
        assertTrue(device.texts().contains("id_item_new_hot_title: 夜晚的外滩 #旅行"));
        device.act("tap iv_report");
        device.act("tap \"暴恐\"");
        assertEquals("举报成功", device.toast());
        Store.Report report = store().d.reports.get(store().d.reports.size() - 1);
        // The report records the video's id 7, type 2 for the reason tapped, and user 1 logged in
        // by olderMainScreen.
        assertEquals(7, report.did);
        assertEquals(2, report.type);
        assertEquals(1, report.uid);

        device.act("tap id_tv_loc");
        device.act("wait 3000");
        // The location page loads after the wait; its item opens NewVideoInfoActivity at another
        // video.
        device.act("tap id_item_video_num");
        assertEquals(NewVideoInfoActivity.class, device.topActivity().getClass());
        assertTrue(device.texts().contains("id_item_new_hot_title: 广州早茶一条街 @小鹿 #美食"));

        // Nothing in the running program opens this one: started as am start does.
        device.act("start com.torvolin.app.activity.VideoInfoActivity vId:i=2");
        // The extra vId, given as the int 2, selects the video whose caption and comment are
        // checked.
        assertTrue(device.texts().contains("id_videoinfo_content: 广州早茶一条街 @小鹿 #美食"));
        assertTrue(device.texts().contains("id_comment_content: 想吃虾饺"));
    }

    /** Whether the view, as drawn on the screen, shows the stand-in's picture (each of those is one solid colour). */
    static boolean shows(View view, String picture) {
        // Draws the view at its laid-out size into a bitmap; createBitmap throws if the width or
        // height is zero, so the view must have been laid out.
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shows(shot, picture);
    }

    private static boolean shows(Bitmap shot, String picture) {
        // The picture file sits next to Device.CLIP; its pixel at (0, 0) is taken as its colour
        // and must exactly match the shot's centre pixel.
        int colour = BitmapFactory.decodeFile(new File(Device.CLIP.getParentFile(), picture).getPath()).getPixel(0, 0);
        return shot.getPixel(shot.getWidth() / 2, shot.getHeight() / 2) == colour;
    }

    @Test
    public void qrCodeShareOfTheGoodsAndOfAnOrderShowsTheirPictureAndSavesTheCodeForWeChat() throws Exception {
        Device device = StartJobTest.loggedIn("13800000001");
        // The file the share writes; it is deleted between the two shares so the second check
        // cannot pass on the first share's file.
        File saved = new File(Environment.getExternalStorageDirectory(), "screenshotShare.png");
        device.act("tap rb_find");
        device.act("tap tv_mall");
        device.act("tap iv_cover");
        device.act("tap tv_share");
        device.act("wait 2000");
        // The share picture is drawn only after the wait has let the goods picture load.
        assertTrue(shows(device.find("iv_cover"), "goods1.png"));
        // Saved, once the stand-in's picture has loaded for the share, as the screen shows it.
        device.act("tap share_wx");
        assertTrue(shows(BitmapFactory.decodeFile(saved.getPath()), "goods1.png"));

        saved.delete();
        device.act("back");
        device.act("back");
        device.act("tap tv_orders");
        device.act("tap iv_orders");
        device.act("tap tv_share");
        device.act("wait 2000");
        assertTrue(shows(device.find("iv_cover"), "goods3.png"));
        device.act("tap share_wx");
        assertTrue(shows(BitmapFactory.decodeFile(saved.getPath()), "goods3.png"));
    }

    @Test
    public void recommendFeedGoesOnWithASwipeAndLoadsMoreAtTheEnd() throws Exception {
        Device device = StartJobTest.loggedIn("13800000002");
        device.act("tap rb_main"); // back on the feed
        assertEquals("一首老歌送给大家 #音乐", shown(device));
        device.act("swipe up");
        assertEquals("夜晚的外滩 #旅行", shown(device));
        assertTrue(store().d.watches.stream().anyMatch(w -> w.uid == 2 && w.did == 7));
        device.act("swipe down");
        assertEquals("一首老歌送给大家 #音乐", shown(device));

        // Six swipes move from the first video to the seventh.
        for (int page = 1; page < 7; page++) {
            device.act("swipe up");
        }
        assertEquals("周末的小店 #美食", shown(device));
        // At the last of the stand-in's seven, its next answer is loaded behind them.
        assertEquals(14, device.texts().stream().filter(text -> text.startsWith("autoLinkTextView: ")).count());
    }

    @Test
    public void hotGridShowsTheBannerAndTheHotVideos() throws Exception {
        Device device = StartJobTest.loggedIn("13800000002");
        // Nothing in the running program shows this grid: it is put on the screen as a fragment.
        HotFragment hot = new HotFragment();
        ((FragmentActivity) device.topActivity()).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, hot).commitNow();
        device.act("wait 1500");
        RecyclerView grid = hot.getView().findViewById(R.id.id_fragment_hot_recycler);
        // The adapter holds one banner item ahead of the seven videos, 1 + 7 = 8.
        assertEquals(1 + 7, grid.getAdapter().getItemCount()); // the banner and the stand-in's seven videos
    }
}
