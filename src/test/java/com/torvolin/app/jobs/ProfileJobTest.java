package com.torvolin.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvolin.app.activity.BlacklistActivity;
import com.torvolin.app.activity.CollectActivity;
import com.torvolin.app.activity.PhotographSameParagraphActivity;
import com.torvolin.app.activity.UserInfoActivity;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import host.Device;
import stubserver.BackendServer;
import stubserver.Store;

/** Profiles and the social graph: my page, editing it, its background, another user's page, the lists, collections and works. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    private Device device;
    private Store store;
    private int me;

    @Before
    public void logIn() throws Exception {
        BackendServer.stop();
        store = BackendServer.start().store();
        me = BackendServer.start().userByMobile("13800000001").id;
        device = new Device().launch();
        device.act("tap \"同意\"");
        device.act("wait 2500");
        device.act("tap rb_mine");
        device.act("back");
        device.act("type id_login_accountEt 13800000001");
        device.act("type id_login_pwdEt 123456");
        device.act("tap id_login_loginBt");
        device.act("wait 1500");
    }

    @Test
    public void mineTabShowsMyDetailsCountsWorksAndLikes() throws Exception {
        device.act("tap rb_mine");
        device.act("wait 1000");

        assertEquals(MainActivity.class, device.topActivity().getClass());
        assertTrue(device.texts().contains("tvNickname: 小鹿"));
        assertTrue(device.texts().contains("tvFocusCount: 2"));
        assertTrue(device.texts().contains("tvFansCount: 3"));
        assertTrue(device.texts().contains("作品 2"));
        assertTrue(device.texts().contains("喜欢 2"));
        RecyclerView works = device.topActivity().findViewById(R.id.xrv_data);
        assertEquals(2, works.getAdapter().getItemCount());
        assertEquals(2, works.getChildCount());
    }

    @Test
    public void editProfileSavesNicknameSignatureAndGenderAndRefusesAnEmptyNickname() throws Exception {
        device.act("tap rb_mine");
        device.act("tap \"小鹿\"");
        assertEquals(EditUserInfoActivity.class, device.topActivity().getClass());

        device.act("tap id_edit_userinfo_nick");
        device.act("type id_edit_info_edit");
        device.act("tap tv_title_right");
        assertEquals(EditInfoActivity.class, device.topActivity().getClass());
        device.act("type id_edit_info_edit 新名字");
        device.act("tap tv_title_right");
        device.act("tap id_edit_userinfo_sign");
        device.act("type id_edit_info_edit 新签名");
        device.act("tap tv_title_right");
        device.act("tap id_edit_userinfo_sex");
        device.act("tap tv_man");
        device.act("tap id_edit_userinfo_save");
        device.act("wait 1000");

        Store.User user = store.user(me);
        assertEquals("新名字", user.nickname);
        assertEquals("新签名", user.autograph);
        assertEquals(1, user.sex);
        device.act("back");
        assertTrue(device.texts().contains("tvNickname: 新名字"));
        assertTrue(device.texts().contains("tvSign: 新签名"));
    }

    @Test
    public void avatarFromTheGalleryIsUploadedAndShownAndBirthdaySetsTheAge() throws Exception {
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        device.pick(picked.getPath());
        device.act("tap rb_mine");
        device.act("tap \"小鹿\"");
        device.act("tap iv_userinfo_header");
        device.act("wait 1500");

        String key = store.user(me).headpic;
        assertTrue(key.endsWith(".png") && store.uploads.containsKey(key));
        assertEquals(EditUserInfoActivity.class, device.topActivity().getClass());

        device.act("tap id_edit_userinfo_num");
        NumberPicker year = firstWheel(device.window());
        shadowOf(year).getOnValueChangeListener().onValueChange(year, year.getValue(), year.getValue() - 30);
        device.act("tap \"确定\"");
        device.act("tap id_edit_userinfo_save");
        device.act("wait 1000");
        assertTrue(store.user(me).age >= 29);
        assertTrue(device.texts().contains("id_edit_userinfo_num: " + store.user(me).age));
    }

    @Test
    public void olderEditScreenSavesTheCityChosenInThePicker() throws Exception {
        device.start(new Intent(RuntimeEnvironment.getApplication(), com.torvolin.app.activity.EditUserInfoActivity.class));
        device.act("tap id_edit_userinfo_locLayout");
        NumberPicker province = firstWheel(device.window());
        province.setValue(1);
        shadowOf(province).getOnValueChangeListener().onValueChange(province, 0, 1);
        device.act("tap \"确定\"");
        device.act("wait 1000");

        assertEquals("广东省 深圳市 南山区", store.user(me).address);
        assertTrue(device.texts().contains("id_edit_userinfo_loc: 广东省 深圳市 南山区"));
    }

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
        device.act("tap rb_mine");
        device.act("tap ivBg");
        assertEquals(AlbumBGActivity.class, device.topActivity().getClass());
        AdapterView<?> photos = device.topActivity().findViewById(R.id.photosList);
        assertEquals(3, photos.getAdapter().getCount());

        photos.getAdapter().getView(2, null, photos).findViewById(R.id.setFunc).performClick();
        device.act("wait 1000");

        assertEquals(3, store.user(me).background_id);
        assertEquals(MainActivity.class, device.topActivity().getClass());
    }

    @Test
    public void anotherUsersPageShowsTheFollowStateUnfollowsFollowsAndBlocks() throws Exception {
        device.act("tap tvNickname");
        assertEquals(PersonalActivity.class, device.topActivity().getClass());
        int other = Integer.parseInt(device.topActivity().getIntent().getStringExtra("uid"));
        assertTrue(device.texts().contains("tvNickname: 老王的吉他"));
        assertTrue(device.texts().contains("tvAddfocus: 已关注"));
        assertTrue(device.texts().contains("tv_likes: 3"));

        device.act("tap tvAddfocus");
        assertTrue(device.texts().contains("tvAddfocus: 关注"));
        assertFalse(store.follows(me, other));
        device.act("wait 1000");
        device.act("tap tvAddfocus");
        assertTrue(device.texts().contains("tvAddfocus: 已关注"));
        assertTrue(store.follows(me, other));

        device.act("tap iv_more");
        device.act("tap tv_icon_lh");
        assertTrue(store.blocked(me, other));
        assertEquals(MainActivity.class, device.topActivity().getClass());
    }

    @Test
    public void olderUserPageStartedByTheHostShowsDetailsAndUnfollows() throws Exception {
        device.start(new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("uid", "4"));
        assertTrue(device.texts().contains("id_userinfo_nickname: 老王的吉他"));
        assertTrue(device.topActivity().findViewById(R.id.id_userinfo_button).isSelected());

        device.act("tap id_userinfo_button");
        assertFalse(device.topActivity().findViewById(R.id.id_userinfo_button).isSelected());
        assertFalse(store.follows(me, 4));
    }

    @Test
    public void followingFansVisitorsAndUnblockingFromTheBlockList() throws Exception {
        device.act("tap rb_mine");
        device.act("tap llFocus");
        assertEquals(FollowlistActivity.class, device.topActivity().getClass());
        assertTrue(device.texts().contains("id_item_follow_name: 老王的吉他"));
        assertTrue(device.texts().contains("id_item_follow_name: 阿杰"));
        assertTrue(device.texts().contains("id_item_message_name: 用户 晴天 成功关注了您"));
        device.act("back");
        device.act("tap iv_fangke");
        assertEquals(AccessLogActivity.class, device.topActivity().getClass());
        assertTrue(device.texts().contains("tv_nickname: 老王的吉他"));
        assertTrue(device.texts().contains("tv_nickname: 阿杰"));

        Store.Block block = new Store.Block();
        block.uid = me;
        block.black_id = BackendServer.start().userByMobile("13800000004").id;
        store.d.blocks.add(block);
        device.start(new Intent(RuntimeEnvironment.getApplication(), BlacklistActivity.class));
        assertTrue(device.texts().contains(store.user(block.black_id).nickname));
        device.act("tap id_bt");
        device.act("wait 500");
        assertFalse(store.blocked(me, block.black_id));
    }

    @Test
    public void collectedVideosShowInCollectionsAndWorksAreListedForManaging() throws Exception {
        for (String video : new String[] {"1", "3"}) {
            device.start(new Intent(RuntimeEnvironment.getApplication(), PhotographSameParagraphActivity.class).putExtra("uid", "1").putExtra("videoid", video));
            device.act("tap collectionFunc");
            device.act("back");
        }
        device.start(new Intent(RuntimeEnvironment.getApplication(), CollectActivity.class));
        RecyclerView collected = device.topActivity().findViewById(R.id.id_collect_recycler);
        assertEquals(3, collected.getAdapter().getItemCount());
        assertTrue(store.favorited(me, 1) && store.favorited(me, 3));
        collected.findViewHolderForAdapterPosition(0).itemView.performClick();
        device.settle(1000);
        assertEquals(WorksActivity.class, device.topActivity().getClass());
        assertTrue(device.texts().contains("id_item_new_hot_title: 周末的小店 #美食"));
        device.act("back");
        device.act("back");

        device.start(new Intent(RuntimeEnvironment.getApplication(), WorksManagerActivity.class));
        assertTrue(device.texts().contains("likes: 0"));
        assertTrue(device.texts().contains("likes: 2"));

        device.act("tap id_toolbar_rightTv");
        device.act("tap id_item_works_manager_radio");
        device.act("tap \"删除\"");
        device.act("wait 500");
        assertEquals(1, store.videosOf(me).size());
        assertEquals(1, device.texts().stream().filter(t -> t.startsWith("likes: ")).count());
    }
}
