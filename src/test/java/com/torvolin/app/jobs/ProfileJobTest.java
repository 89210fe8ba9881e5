/*
 * Exercises the profile and social screens under Robolectric. Each test logs in through
 * StartJobTest, acts on the Device, and checks the texts shown and the user, follow, block,
 * favorite, video and upload records in the server's Store. seed restarts the server before every
 * test and keeps its Store and the id of the account the tests act as, and the assertions read
 * both. firstWheel walks a view tree to reach the year and province pickers that dialogs open.
 */
package com.torvolin.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvolin.app.activity.WorksActivity;
import com.torvolin.app.activity.WorksManagerActivity;
import com.torvolin.app.activity.accessLog.AccessLogActivity;
import com.torvolin.app.activity.albumbg.AlbumBGActivity;
import com.torvolin.app.activity.edituserinfo.EditInfoActivity;
import com.torvolin.app.activity.edituserinfo.EditUserInfoActivity;
import com.torvolin.app.activity.followlist.FollowlistActivity;
import com.torvolin.app.activity.main.MainActivity;
import com.torvolin.app.activity.personalInfo.PersonalActivity;
import com.torvolin.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Calendar;

import host.Device;
import stubserver.BackendServer;
import stubserver.Store;

/** Profiles and the social graph: my page, editing it, its background, another user's page, the lists, collections and works. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    /**
     * Set anew by each test from its login; not shared between tests.
     */
    private Device device;
    /**
     * Store of the server started in seed. Tests compare its records with what the screens saved
     * and sometimes add records to it before acting.
     */
    private Store store;
    /**
     * Id of the account most tests log in as, looked up by its number once the server has started.
     */
    private int me;

    @Before
    public void seed() {
        BackendServer.stop();
        store = BackendServer.start().store();
        // The lookup must follow the start, since the id comes from the running server's users.
        me = BackendServer.start().userByMobile("13800000001").id;
    }

    @Test
    public void mineTabShowsMyDetailsCountsWorksAndLikes() throws Exception {
        device = StartJobTest.loggedIn("13800000001"); // 小鹿
        device.act("tap rb_mine");
        // The wait lets the Mine tab load the profile, counts and works before they are read.
        device.act("wait 1000");

        assertEquals(MainActivity.class, device.topActivity().getClass());
        assertTrue(device.texts().contains("tvNickname: 小鹿"));
        assertTrue(device.texts().contains("tvFocusCount: 2"));
        assertTrue(device.texts().contains("tvFansCount: 3"));
        assertTrue(device.texts().contains("作品 2"));
        assertTrue(device.texts().contains("喜欢 2"));
        // The adapter count and the laid-out child count are both 2, so both works are bound and
        // placed on screen, not only held by the adapter.
        RecyclerView works = device.topActivity().findViewById(R.id.xrv_data);
        assertEquals(2, works.getAdapter().getItemCount());
        assertEquals(2, works.getChildCount());
    }

    @Test
    public void editProfileSavesNicknameSignatureAndGenderAndRefusesAnEmptyNickname() throws Exception {
        device = StartJobTest.loggedIn("13800000001"); // 小鹿
        device.act("tap rb_mine");
        device.act("tap \"小鹿\"");
        assertEquals(EditUserInfoActivity.class, device.topActivity().getClass());

        device.act("tap id_edit_userinfo_nick");
        // Typing nothing leaves the field empty, and saving it is refused with a toast while the
        // editor stays open.
        device.act("type id_edit_info_edit");
        device.act("tap tv_title_right");
        assertEquals("请输入修改的信息", device.toast());
        assertEquals(EditInfoActivity.class, device.topActivity().getClass());
        device.act("type id_edit_info_edit 新名字");
        device.act("tap tv_title_right");
        // Each field editor returns to the profile editor, so the signature and gender are set one
        // after the other.
        device.act("tap id_edit_userinfo_sign");
        device.act("type id_edit_info_edit 新签名");
        device.act("tap tv_title_right");
        device.act("tap id_edit_userinfo_sex");
        device.act("tap tv_man");
        // The store is checked only after the profile's save and its wait. Choosing the man option
        // is stored as sex 1.
        device.act("tap id_edit_userinfo_save");
        device.act("wait 1000");

        Store.User user = store.user(me);
        assertEquals("新名字", user.nickname);
        assertEquals("新签名", user.autograph);
        assertEquals(1, user.sex);
        // Back on the Mine tab, the new nickname and signature are shown.
        device.act("back");
        assertTrue(device.texts().contains("tvNickname: 新名字"));
        assertTrue(device.texts().contains("tvSign: 新签名"));
    }

    @Test
    public void avatarFromTheGalleryIsUploadedAndShownAndBirthdaySetsTheAge() throws Exception {
        device = StartJobTest.loggedIn("13800000001"); // 小鹿
        // The file is queued before the gallery opens, so tapping the header picks and uploads it.
        device.pick(new File(Device.CLIP.getParentFile(), "avatar3.png").getPath());
        device.act("tap rb_mine");
        device.act("tap \"小鹿\"");
        device.act("tap iv_userinfo_header");
        device.act("wait 1500");

        // The new headpic is a key of a stored upload and keeps the picture's extension.
        String key = store.user(me).headpic;
        assertTrue(key.endsWith(".png") && store.uploads.containsKey(key));
        assertEquals(EditUserInfoActivity.class, device.topActivity().getClass());

        // The date wheels open on today: the user turns the year back; the age is counted from the year chosen.
        device.act("tap id_edit_userinfo_num");
        // Swiping the first wheel down moves the year back from today. The value is then read from
        // the first NumberPicker in the dialog's window.
        device.act("swipe down wheel 1");
        int born = firstWheel(device.window()).getValue();
        device.act("tap \"确定\"");
        device.act("tap id_edit_userinfo_save");
        device.act("wait 1000");
        // The stored age is the current year minus the chosen year, and the editor shows the same
        // number.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - born, store.user(me).age);
        assertTrue(device.texts().contains("id_edit_userinfo_num: " + store.user(me).age));
    }

    @Test
    public void anAvatarUploadedBeforeSavingKeepsTheUnsavedNicknameAndGender() throws Exception {
        device = StartJobTest.loggedIn("13800000001"); // 小鹿, 女
        device.pick(new File(Device.CLIP.getParentFile(), "avatar3.png").getPath());
        device.act("tap rb_mine");
        device.act("tap \"小鹿\"");
        // A nickname and gender are changed but not saved before the header upload.
        device.act("tap id_edit_userinfo_nick");
        device.act("type id_edit_info_edit 新名字");
        device.act("tap tv_title_right");
        device.act("tap id_edit_userinfo_sex");
        device.act("tap tv_man");
        device.act("tap iv_userinfo_header");
        device.act("wait 1500");
        // The upload itself is stored at once, yet the unsaved nickname and gender stay on screen.
        assertTrue(store.uploads.containsKey(store.user(me).headpic));
        assertTrue(device.texts().contains("id_edit_userinfo_nick: 新名字"));
        assertTrue(device.texts().contains("id_edit_userinfo_sex: 男"));
        // Setting a background from the album and coming back still keeps the unsaved nickname.
        device.act("tap tv_fengmian"); // a background from the album, saved there
        device.act("tap setFunc");
        device.act("wait 1000");
        assertTrue(device.texts().contains("id_edit_userinfo_nick: 新名字"));

        // The later save writes the nickname and gender kept through both detours.
        device.act("tap id_edit_userinfo_save");
        device.act("wait 1000");
        assertEquals("新名字", store.user(me).nickname);
        assertEquals(1, store.user(me).sex);
    }

    @Test
    public void theOlderProfileEditorsSaveEndsWithAnErrorWhenThePictureFailsToUpload() throws Exception {
        device = StartJobTest.loggedIn("13800000001"); // 小鹿
        // A temporary copy is picked, so deleting it later leaves the shared sample picture in
        // place.
        File picture = File.createTempFile("avatar", ".png");
        Files.copy(new File(Device.CLIP.getParentFile(), "avatar3.png").toPath(), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        device.pick(picture.getPath());
        device.act("start com.torvolin.app.activity.EditUserInfoActivity");
        // This older editor uploads and saves the header as soon as it is picked.
        device.act("tap id_edit_userinfo_header"); // uploaded and saved at once
        device.act("wait 1500");
        assertTrue(store.uploads.containsKey(store.user(me).headpic));
        // With the file gone, the upload the save starts has nothing to send.
        assertTrue(picture.delete()); // the picture is no longer on the phone: its upload on save fails
        // Clears earlier toasts so the check after the save reads the upload's error.
        device.newToast();
        device.act("tap id_edit_userinfo_save");
        device.act("wait 1500");
        // The loading text is gone, so the failure ends the wait rather than leaving it shown.
        assertFalse(device.texts().contains("id_tv_loadingmsg: 加载中…")); // the wait ends
        assertEquals("file or data size is zero", device.newToast()); // the upload's error
    }

    /**
     * Depth-first search that returns the first NumberPicker in child order, or null when the tree
     * holds none. The loop checks for a ViewGroup before casting, so a leaf view ends the loop at
     * once.
     */
    private static NumberPicker firstWheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = firstWheel(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void backgroundFromTheAlbumIsSavedAndTheAlbumCloses() throws Exception {
        device = StartJobTest.loggedIn("13800000001"); // 小鹿
        device.act("tap rb_mine");
        device.act("tap ivBg");
        assertEquals(AlbumBGActivity.class, device.topActivity().getClass());
        // Setting the album background stores background_id 1 and closes the album back to the
        // main screen.
        device.act("tap setFunc");
        device.act("wait 1000");

        assertEquals(1, store.user(me).background_id);
        assertEquals(MainActivity.class, device.topActivity().getClass());
    }

    @Test
    public void anotherUsersPageShowsTheFollowStateUnfollowsFollowsAndBlocks() throws Exception {
        device = StartJobTest.loggedIn("13800000001"); // 小鹿
        device.act("tap tvNickname");
        assertEquals(PersonalActivity.class, device.topActivity().getClass());
        // The other user's id comes from the page's uid extra, which is a string.
        int other = Integer.parseInt(device.topActivity().getIntent().getStringExtra("uid"));
        assertTrue(device.texts().contains("tvNickname: 老王的吉他"));
        assertTrue(device.texts().contains("tvAddfocus: 已关注"));
        assertTrue(device.texts().contains("tv_likes: 3"));

        // The unfollow shows at once and reaches the store; the wait lets it finish before
        // following again.
        device.act("tap tvAddfocus");
        assertTrue(device.texts().contains("tvAddfocus: 关注"));
        assertFalse(store.follows(me, other));
        device.act("wait 1000");
        device.act("tap tvAddfocus");
        assertTrue(device.texts().contains("tvAddfocus: 已关注"));
        assertTrue(store.follows(me, other));

        // Blocking from the more menu records the block and returns to the main screen.
        device.act("tap iv_more");
        device.act("tap tv_icon_lh");
        assertTrue(store.blocked(me, other));
        assertEquals(MainActivity.class, device.topActivity().getClass());
    }

    @Test
    public void followingFansAndVisitorsAreListed() throws Exception {
        device = StartJobTest.loggedIn("13800000001"); // 小鹿
        device.act("tap rb_mine");
        // The follow list shows followed users and also a follow notice.
        device.act("tap llFocus");
        assertEquals(FollowlistActivity.class, device.topActivity().getClass());
        assertTrue(device.texts().contains("id_item_follow_name: 老王的吉他"));
        assertTrue(device.texts().contains("id_item_follow_name: 阿杰"));
        assertTrue(device.texts().contains("id_item_message_name: 用户 晴天 成功关注了您"));
        device.act("back");
        // The visitors entry on the Mine tab opens the access log, which lists earlier visitors.
        device.act("tap iv_fangke");
        assertEquals(AccessLogActivity.class, device.topActivity().getClass());
        assertTrue(device.texts().contains("tv_nickname: 老王的吉他"));
        assertTrue(device.texts().contains("tv_nickname: 阿杰"));
    }

    @Test
    public void aVisitorsPageThatFailsToLoadStopsTheRefreshAndLoadMore() throws Exception {
        device = StartJobTest.loggedIn("13800000001");
        device.act("tap rb_mine");
        device.act("tap iv_fangke");
        // The server is stopped only after the visitors page has loaded, so the refresh and
        // load-more requests below fail.
        BackendServer.stop(); // the network is gone
        device.act("swipe down recyclerView");
        assertEquals("网络异常，请稍后重试", device.toast());
        // After each failure the layout is back to RefreshState.None, showing neither the refresh
        // nor the load-more left running.
        assertEquals(RefreshState.None, ((SmartRefreshLayout) device.find("refreshLayout")).getState());
        device.act("swipe up recyclerView");
        assertEquals(RefreshState.None, ((SmartRefreshLayout) device.find("refreshLayout")).getState());
    }

    @Test
    public void aFanIsUnfollowedAndFollowedBackFromTheFansList() throws Exception {
        device = StartJobTest.loggedIn("13800000001"); // 小鹿
        device.act("tap rb_mine");
        device.act("tap llFans");
        // 关注 on the first row, 老王的吉他, whom the user follows: unfollowed, then followed back.
        int wang = BackendServer.start().userByMobile("13800000004").id;
        String row = "id_item_message_name: 用户 老王的吉他 成功关注了您";
        assertTrue(device.texts().toString(), device.texts().contains(row));
        device.act("tap tv_add");
        assertFalse(store.follows(me, wang));
        // The button's text sits two entries after the row's name in texts(), so the check reads
        // that position.
        assertEquals("tv_add: 关注", device.texts().get(device.texts().indexOf(row) + 2));
        device.act("tap tv_add");
        assertTrue(store.follows(me, wang));
        assertEquals("tv_add: 已关注", device.texts().get(device.texts().indexOf(row) + 2));
    }

    @Test
    public void olderMineTabSavesThePlaceListsCollectionsUnblocksAndDeletesAWork() throws Exception {
        // A block of user 5 is put straight into the store so the blacklist has a row to remove.
        Store.Block block = new Store.Block();
        block.uid = me;
        block.black_id = 5;
        store.d.blocks.add(block);
        device = FeedJobTest.olderMainScreen(StartJobTest.loggedIn("13800000003"), "13800000001");

        device.act("tap navigation_mine_layout");
        device.act("swipe up");
        device.act("swipe up");
        device.act("tap id_fragment_mine_edit");
        device.act("tap id_edit_userinfo_locLayout");
        // Scrolling the province wheel changes the choice. The saved place starts with the chosen
        // province followed by a space, and the same text is stored as the user's address.
        device.act("swipe up wheel 1");
        NumberPicker province = firstWheel(device.window());
        String chosen = province.getDisplayedValues()[province.getValue()];
        device.act("tap \"确定\"");
        device.act("wait 1000");
        String place = ((TextView) device.find("id_edit_userinfo_loc")).getText().toString();
        assertTrue(place, place.startsWith(chosen + " "));
        assertEquals(place, store.user(me).address);
        device.act("back");

        // A video of the older follow feed collected from its 拍同款 page, then listed in the collections.
        device.act("tap navigation_home_layout");
        // The follow feed's video opens its same-style page, whose collect button favorites video
        // 7 for the user.
        device.act("tap id_tv_attention");
        device.act("tap mp_video");
        device.act("tap paitongkuan");
        device.act("tap collectionFunc");
        assertTrue(store.favorited(me, 7));
        device.act("back");
        device.act("back");
        device.act("tap navigation_mine_layout");
        device.act("tap \"我的收藏\"");
        // The collections list holds 2 rows, and its count opens the works of the first one.
        assertEquals(2, ((RecyclerView) device.find("id_collect_recycler")).getChildCount());
        device.act("tap id_item_collect_num");
        device.act("wait 1500");
        assertEquals(WorksActivity.class, device.topActivity().getClass());
        assertTrue(device.texts().toString(), device.texts().contains("id_item_new_hot_title: 夜晚的外滩 #旅行"));
        device.act("back");
        device.act("back");

        device.act("tap \"黑名单\"");
        assertTrue(device.texts().contains("跳舞的猫"));
        // Removing the block from the blacklist deletes the store's record.
        device.act("tap id_bt");
        device.act("wait 500");
        assertFalse(store.blocked(me, 5));
        device.act("back");

        // The works row: the first tile adds a work, the next ones open the works management.
        device.act("swipe down");
        device.act("swipe down");
        device.act("swipe left id_fragment_mine_workList");
        device.act("tap id_item_works_img");
        assertEquals(WorksManagerActivity.class, device.topActivity().getClass());
        assertTrue(device.texts().contains("likes: 0"));
        assertTrue(device.texts().contains("likes: 2"));
        device.act("tap id_toolbar_rightTv");
        // The first work is selected and deleted, leaving one video in the store and one likes
        // entry on screen.
        device.act("tap id_item_works_manager_radio");
        device.act("tap \"删除\"");
        device.act("wait 500");
        assertEquals(1, store.videosOf(me).size());
        assertEquals(1, device.texts().stream().filter(t -> t.startsWith("likes: ")).count());
    }
}
