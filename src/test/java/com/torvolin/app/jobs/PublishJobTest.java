package com.torvolin.app.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvolin.app.activity.EditImageTitleActivity;
import com.torvolin.app.activity.EditVideoTitleActivity;
import com.torvolin.app.activity.NewVideoEditActivity;
import com.torvolin.app.activity.ShootingActivity;
import com.torvolin.app.activity.release.ReleaseInfoActivity;
import com.torvolin.app.fragment.mine.bofang.BofangActivity;
import com.torvolin.app.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.Device;
import stubserver.BackendServer;
import stubserver.Store;

/**
 * Recording, editing and publishing a clip; the older editors and publish screens, which nothing in
 * the running program opens, started as am start does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the music library's pictures drawn as on a screen
public class PublishJobTest {

    private static final String PICTURES = "stubs/server/media/cover1.png,stubs/server/media/cover2.png";

    @Before
    public void seed() {
        BackendServer.stop();
        BackendServer.start();
    }

    private static void act(Device device, String... steps) throws Exception {
        for (String step : steps) {
            device.act(step);
        }
    }

    /** The post the stand-in stored last. */
    private static Store.Video newestPost() {
        Store store = BackendServer.start().store();
        return store.d.videos.get(store.d.videos.size() - 1);
    }

    /** Waits (a bound of 15 s) until the stand-in holds more posts than given. */
    private static void waitForPost(Device device, int posts) throws Exception {
        for (int i = 0; i < 60 && BackendServer.start().store().d.videos.size() <= posts; i++) {
            device.settle(250);
        }
    }

    /** An MP4's tracks, in order, each as its handler type, its length in ms and a hash of its sample sizes: "vide 4000 h". */
    private static List<String> tracks(byte[] mp4) {
        List<String> tracks = new ArrayList<>();
        boxes(ByteBuffer.wrap(mp4), 0, mp4.length, tracks);
        return tracks;
    }

    private static void boxes(ByteBuffer mp4, int at, int end, List<String> tracks) {
        while (at + 8 <= end) {
            int size = mp4.getInt(at);
            String type = new String(mp4.array(), at + 4, 4, StandardCharsets.ISO_8859_1);
            int last = tracks.size() - 1;
            if (type.equals("trak")) {
                tracks.add("");
            }
            if (Arrays.asList("moov", "trak", "mdia", "minf", "stbl").contains(type)) {
                boxes(mp4, at + 8, at + size, tracks);
            } else if (type.equals("hdlr")) {
                tracks.set(last, new String(mp4.array(), at + 16, 4, StandardCharsets.ISO_8859_1) + tracks.get(last));
            } else if (type.equals("mdhd")) {
                boolean wide = mp4.get(at + 8) == 1; // version 1: 64-bit times
                long length = wide ? mp4.getLong(at + 32) : mp4.getInt(at + 24) & 0xffffffffL;
                tracks.set(last, tracks.get(last) + " " + length * 1000 / mp4.getInt(at + (wide ? 28 : 20)));
            } else if (type.equals("stsz")) {
                tracks.set(last, tracks.get(last) + " " + Arrays.hashCode(Arrays.copyOfRange(mp4.array(), at, at + size)));
            }
            at += size;
        }
    }

    @Test
    public void recordFromThePlusKeepsOnlyATakeOfThreeSecondsOrMoreAndDeleteDropsIt() throws Exception {
        Device device = StartJobTest.loggedIn("13800000001");
        act(device, "tap rb_add", "tap kaiqi");
        assertEquals(ShootingActivity.class, device.topActivity().getClass());
        View record = device.find("id_shooting_recordBt");

        // Three seconds' countdown, then about a second of recording: too short.
        act(device, "tap id_shooting_recordBt", "wait 9000", "tap id_shooting_recordBt");
        assertEquals("最小录制时间为3s", device.toast());
        assertEquals(View.VISIBLE, record.getVisibility());

        // Countdown, then about four seconds: kept, the delete and confirm buttons take its place; delete drops it.
        act(device, "tap id_shooting_recordBt", "wait 14000", "tap id_shooting_recordBt");
        assertEquals(View.GONE, record.getVisibility());
        device.act("tap id_shooting_delete");
        assertEquals(View.VISIBLE, record.getVisibility());
    }

    @Test
    public void aClipFromTheRecordersGalleryButtonIsPublished() throws Exception {
        Device device = StartJobTest.loggedIn("13800000001");
        int posts = BackendServer.start().store().d.videos.size();
        act(device, "tap rb_add", "tap kaiqi", "pick " + Device.CLIP, "tap id_window_select_pic");
        waitForPost(device, posts);
        assertEquals("上传成功", device.toast());
        assertEquals(posts + 1, BackendServer.start().store().d.videos.size());

        // The picked clip and a picture made from it as the cover, uploaded and posted as the user's video.
        Store.Video post = newestPost();
        Store store = BackendServer.start().store();
        assertEquals(BackendServer.start().userByMobile("13800000001").id, post.uid);
        assertEquals(1, post.type);
        assertArrayEquals(Files.readAllBytes(Device.CLIP.toPath()), store.uploads.get(post.files.get(0)));
        assertEquals("PNG", new String(store.uploads.get(post.cover), 1, 3, StandardCharsets.ISO_8859_1));
    }

    @Test
    public void aTakeEditedWithMusicTextAndAStickerIsPublishedAndListedFirstInTheMineTabsWorks() throws Exception {
        Device device = StartJobTest.loggedIn("13800000001");
        act(device, "tap rb_add", "tap kaiqi", "wait 1000", "tap id_shooting_recordBt", "wait 14000", "tap id_shooting_recordBt",
                "wait 500", "tap id_shooting_confirm", "tap id_video_player_next", "wait 3000");
        assertEquals(NewVideoEditActivity.class, device.topActivity().getClass());
        // A song of the stand-in's lists (downloaded), a typed text by 文字, a sticker of the downloaded list, the cover.
        act(device, "tap id_video_edit_music", "wait 1500", "tap \"热门\"", "wait 1500", "tap \"海边的风\"",
                "tap id_item_music_list_addTv", "wait 2000", "tap id_confirm", "wait 3000");
        act(device, "tap id_video_edit_text", "wait 1000", "tap id_video_edit_x_text", "type id_window_edit_edit 湖边",
                "tap id_window_edit_confirm", "tap id_video_edit_x_done", "wait 1000");
        act(device, "tap id_video_edit_pic", "wait 1000", "tap id_item_myrecycler_img", "tap id_video_edit_x_done", "wait 1000");
        act(device, "tap id_video_edit_index", "wait 1000", "tap id_sel_cover_done", "tap id_toNext", "wait 1500");
        assertEquals(EditVideoTitleActivity.class, device.topActivity().getClass());
        act(device, "type id_eidt_video_title_titleEt 湖边的字和贴纸", "tap video_player_tv_public", "tap \"确定\"", "wait 5000");
        assertEquals("上传成功", device.toast());

        Store.Video post = newestPost();
        assertEquals(BackendServer.start().userByMobile("13800000001").id, post.uid);
        assertEquals("湖边的字和贴纸", post.content);
        assertEquals("海边的风", post.music_name);
        Store store = BackendServer.start().store();
        assertTrue(store.uploads.containsKey(post.cover));
        // The song laid on the take: the clip holds the take's picture as it was and a sound track the app coded anew from
        // the take's sound mixed with the song, as long as the take's sound (to an AAC frame of 1024 samples at 44.1 kHz).
        List<String> take = tracks(Files.readAllBytes(Device.CLIP.toPath()));
        List<String> clip = tracks(store.uploads.get(post.files.get(0)));
        assertEquals(take.get(0), clip.get(0));
        String[] takeSound = take.get(1).split(" ");
        String[] sound = clip.get(1).split(" ");
        assertEquals("soun", sound[0]);
        assertEquals(Integer.parseInt(takeSound[1]), Integer.parseInt(sound[1]), 1024 * 1000 / 44100);
        assertNotEquals(takeSound[2], sound[2]);

        // Back on the main screen, the Mine tab counts the new work and lists it first.
        act(device, "tap id_shooting_close", "wait 1000", "tap rb_mine", "wait 2000");
        assertTrue(device.texts().toString(), device.texts().contains("作品 3"));
        act(device, "swipe up xrv_data", "tap tv_likes");
        assertEquals(BofangActivity.class, device.topActivity().getClass());
        assertTrue(device.texts().toString(), device.texts().indexOf("autoLinkTextView: 湖边的字和贴纸") == 1);
    }

    @Test
    public void theEditorDrawsNeitherATextWindowClosedWithoutTypingNorARemovedSticker() throws Exception {
        Device device = StartJobTest.loggedIn("13800000001");
        act(device, "tap rb_add", "tap kaiqi", "wait 1000", "tap id_shooting_recordBt", "wait 14000", "tap id_shooting_recordBt",
                "wait 500", "tap id_shooting_confirm", "tap id_video_player_next", "wait 3000");
        act(device, "tap id_video_edit_text", "wait 1000", "tap id_video_edit_x_text", "back", "tap id_video_edit_x_done", "wait 1000");
        act(device, "tap id_video_edit_pic", "wait 1000", "tap id_item_myrecycler_img");
        // A touch on the sticker's delete mark, its top left corner; the sticker lies at the middle of the editing area.
        View sticker = ((ViewGroup) device.find("id_video_edit_x_sticker")).getChildAt(0);
        Bitmap picture = BitmapFactory.decodeFile(new File(Constant.getIconCachePath()).listFiles()[0].getPath());
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                (sticker.getWidth() - picture.getWidth()) / 2f, (sticker.getHeight() - picture.getHeight()) / 2f, 0);
        sticker.dispatchTouchEvent(down);
        act(device, "tap id_video_edit_x_done", "wait 1000");
        assertEquals(NewVideoEditActivity.class, device.topActivity().getClass());
        // Nothing to lay over the clip: the editor wrote no picture for it.
        assertEquals(0, new File(Constant.getVideoTextPicCachePath()).list().length);
    }

    @Test
    public void aClipIsPublishedFromTheReleaseScreenWithATitleAFriendAndAPlace() throws Exception {
        Device device = StartJobTest.loggedIn("13800000001");
        // Nothing in the running program opens this screen with a clip: started as am start does, with the camera's sample clip.
        act(device, "start com.torvolin.app.activity.release.ReleaseInfoActivity url=" + Device.CLIP, "wait 1500");
        assertEquals(ReleaseInfoActivity.class, device.topActivity().getClass());
        device.act("tap video_player_tv_public");
        assertEquals("输入标题内容.", device.toast());

        act(device, "type id_eidt_video_title_titleEt 海边的早晨", "tap tv_focusF", "wait 1500", "tap \"老王的吉他\"", "tap tv_ok");
        assertTrue(device.texts().contains("id_eidt_video_title_titleEt: 海边的早晨@老王的吉他 "));
        act(device, "tap tv_location", "type id_content 深圳湾公园", "tap ok_btn");
        act(device, "tap video_player_tv_public", "tap \"确定上传\"", "wait 3000");
        assertEquals("好厉害,发布成啦!", device.toast());

        Store.Video post = newestPost();
        Store store = BackendServer.start().store();
        assertEquals(BackendServer.start().userByMobile("13800000001").id, post.uid);
        assertEquals("海边的早晨@老王的吉他", post.content);
        assertEquals("深圳湾公园", post.address);
        assertEquals(1, post.at_uid.size());
        assertEquals("老王的吉他", store.user(post.at_uid.get(0)).nickname);
        assertArrayEquals(Files.readAllBytes(Device.CLIP.toPath()), store.uploads.get(post.files.get(0)));
        assertTrue(store.uploads.containsKey(post.cover));
    }

    @Test
    public void aPhotoMovieOfTwoPicturesFromTheGalleryIsPublishedAsAnImagePost() throws Exception {
        Device device = StartJobTest.loggedIn("13800000001");
        // Nothing in the running program opens the photo movie: started as am start does; its 添加 picks from the gallery.
        device.act("start com.torvolin.app.activity.photomovie.PhotoMovieActivity");
        act(device, "pick " + PICTURES, "tap id_add", "wait 1000", "tap id_next", "wait 1500");
        assertEquals(ReleaseInfoActivity.class, device.topActivity().getClass());
        act(device, "type id_eidt_video_title_titleEt 两张照片", "tap video_player_tv_public", "tap \"确定上传\"", "wait 4000");
        assertEquals("好厉害,发布成啦!", device.toast());

        Store.Video post = newestPost();
        assertEquals("两张照片", post.content);
        assertEquals(2, post.type);
        assertEquals(2, post.files.size());
        Store store = BackendServer.start().store();
        String[] pictures = PICTURES.split(",");
        for (int i = 0; i < 2; i++) {
            assertArrayEquals(Files.readAllBytes(new File(pictures[i]).toPath()), store.uploads.get(post.files.get(i)));
        }
    }

    @Test
    public void theOlderMusicLibrarySearchesAndListsTheStandInsMusic() throws Exception {
        Device device = StartJobTest.loggedIn("13800000001");
        device.act("start com.torvolin.app.activity.MusicLibraryActivity");
        device.act("tap exeFind");
        assertEquals("请输入要搜索的关键字", device.toast());
        // The library opens on the list where 海边的风 comes first; a search for 早 leaves only 早安, then 流行 lists the stand-in's list again.
        act(device, "type searchKeyWord 早", "tap exeFind", "wait 1500");
        assertTrue(device.texts().toString(), device.texts().contains("name: 早安") && !device.texts().contains("name: 海边的风"));
        act(device, "tap popularLayout", "wait 1500");
        assertTrue(device.texts().toString(), device.texts().contains("name: 海边的风"));
    }

    @Test
    public void theOlderMusicLibraryShowsEachSongsPicture() throws Exception {
        Device device = StartJobTest.loggedIn("13800000001");
        act(device, "start com.torvolin.app.activity.MusicLibraryActivity", "tap popularLayout", "wait 1500");
        assertTrue(device.texts().toString(), device.texts().indexOf("name: 海边的风") == 0);
        assertTrue(FeedJobTest.shows(device.find("head"), "music1.png"));
    }

    @Test
    public void theOlderMusicLibraryLoadsTheNextPageOfTheChosenList() throws Exception {
        Device device = StartJobTest.loggedIn("13800000001");
        Store store = BackendServer.start().store();
        synchronized (store) { // 22 songs on 流行 (海边的风, 早安 and 20 more): more than a page of 20
            for (int i = 1; i <= 20; i++) {
                Store.Music m = new Store.Music();
                m.id = 100 + i;
                m.name = "歌" + i;
                m.singer = "小海";
                m.file = "music1.mp3";
                m.lists.add(1);
                store.d.music.add(m);
            }
        }
        act(device, "start com.torvolin.app.activity.MusicLibraryActivity", "tap popularLayout", "wait 1500");
        RecyclerView list = (RecyclerView) device.find("id_music_list_recycler");
        for (int i = 0; i < 10 && list.canScrollVertically(1); i++) {
            device.act("swipe up id_music_list_recycler");
        }
        device.act("swipe up id_music_list_recycler"); // at the end: the next page
        for (int i = 0; i < 10 && list.canScrollVertically(1); i++) {
            device.act("swipe up id_music_list_recycler");
        }
        assertTrue(device.texts().toString(), device.texts().contains("name: 歌20"));
    }

    @Test
    public void theOlderPictureEditorMakesThePicturesIntoAClipThatIsUploadedAndPosted() throws Exception {
        Device device = StartJobTest.loggedIn("13800000001");
        // The recorder, opened once and closed, sets up the app's media folders, where the clip is made.
        act(device, "tap rb_add", "tap kaiqi", "tap id_shooting_close");
        // Nothing in the running program opens the picture editor: started as am start does (--esa paths).
        act(device, "start com.torvolin.app.activity.ImageEditActivity paths:sa=" + PICTURES, "wait 2000", "tap \"下一步\"", "wait 2000");
        assertEquals(EditImageTitleActivity.class, device.topActivity().getClass());
        int posts = BackendServer.start().store().d.videos.size();
        act(device, "type id_eidt_img_title_titleEt 两张照片的视频", "tap id_toolbar_rightTv", "wait 3000");
        assertEquals("上传成功", device.toast());

        device.act("wait 3000"); // the later uploads publish nothing more
        assertEquals(posts + 1, BackendServer.start().store().d.videos.size());
        Store.Video post = newestPost();
        Store store = BackendServer.start().store();
        assertEquals("两张照片的视频", post.content);
        assertEquals(1, post.type);
        assertTrue(store.uploads.containsKey(post.files.get(0)));
        // The first picture is the cover until the user picks another.
        assertArrayEquals(Files.readAllBytes(new File(PICTURES.split(",")[0]).toPath()), store.uploads.get(post.cover));
    }

    @Test
    public void theOlderClipEditorHandsATakeOnToItsTitleScreenAndThePostHasTheTake() throws Exception {
        Device device = StartJobTest.loggedIn("13800000001");
        // The recorder, opened once and closed, sets up the app's media folders.
        act(device, "tap rb_add", "tap kaiqi", "tap id_shooting_close");
        // Nothing in the running program opens the older clip editor: started as am start does. Its videoName is read
        // below the app's video folder, so the name climbs out of it to the root and on to the camera's sample clip.
        act(device, "start com.torvolin.app.activity.VideoEditMActivity videoName=" + "../".repeat(32)
                + Device.CLIP.getAbsolutePath().substring(1), "wait 3000",
                "tap id_toolbar_rightTv", "wait 2000");
        assertEquals(EditVideoTitleActivity.class, device.topActivity().getClass());
        act(device, "type id_eidt_video_title_titleEt 旧编辑器的片段", "tap video_player_tv_public", "tap \"确定\"", "wait 3000");
        assertEquals("上传成功", device.toast());

        Store.Video post = newestPost();
        assertEquals("旧编辑器的片段", post.content);
        assertArrayEquals(Files.readAllBytes(Device.CLIP.toPath()), BackendServer.start().store().uploads.get(post.files.get(0)));
    }
}
