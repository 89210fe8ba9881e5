package com.torvolin.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.torvolin.app.activity.EditImageTitleActivity;
import com.torvolin.app.activity.EditVideoTitleActivity;
import com.torvolin.app.activity.ImageEditActivity;
import com.torvolin.app.activity.MusicLibraryActivity;
import com.torvolin.app.activity.NewVideoEditActivity;
import com.torvolin.app.activity.MusiclistActivity;
import com.torvolin.app.activity.ShootingActivity;
import com.torvolin.app.activity.VideoEditMActivity;
import com.torvolin.app.activity.photomovie.PhotoMovieActivity;
import com.torvolin.app.activity.release.ReleaseInfoActivity;
import com.torvolin.app.manager.CallbackManager;
import com.torvolin.app.utils.Constant;
import com.torvolin.app.videoX.whole.videoPlayer.VideoPlayerActivity2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

import host.Device;
import stubserver.BackendServer;
import stubserver.Store;

/** Recording, editing and publishing a clip. */
@RunWith(RobolectricTestRunner.class)
public class PublishJobTest {

    /** CallbackManager is static: screens an earlier test left open in this JVM would still hear the editor's callbacks. */
    @Before
    public void freshCallbacks() throws Exception {
        Field instance = CallbackManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        CallbackManager.init();
    }

    /** Launcher, agreement, then log-in through the main screen's "+". */
    private static Device loggedIn() throws Exception {
        Device device = new Device().launch();
        device.act("tap \"同意\"");
        device.act("wait 2500");
        device.act("tap rb_add");
        device.act("tap quxiao");
        device.act("type id_login_accountEt 13800000001");
        device.act("type id_login_pwdEt 123456");
        device.act("tap id_login_loginBt");
        device.act("wait 2000");
        return device;
    }

    @Test
    public void recordFromThePlusKeepsOnlyAClipOfThreeSecondsOrMoreThenConfirmShowsThePreview() throws Exception {
        Device device = loggedIn();
        device.act("tap rb_add");
        device.act("tap kaiqi");
        assertEquals(ShootingActivity.class, device.topActivity().getClass());
        View record = device.find("id_shooting_recordBt");

        // Three seconds' countdown, then about a second of recording: too short.
        device.act("tap id_shooting_recordBt");
        device.act("wait 9000");
        device.act("tap id_shooting_recordBt");
        assertEquals("最小录制时间为3s", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, record.getVisibility());

        // Countdown, then about four seconds: kept, the delete and confirm buttons take its place.
        device.act("tap id_shooting_recordBt");
        device.act("wait 14000");
        device.act("tap id_shooting_recordBt");
        assertEquals(View.GONE, record.getVisibility());

        device.act("tap id_shooting_confirm");
        assertEquals(VideoPlayerActivity2.class, device.topActivity().getClass());
        assertTrue(device.texts().contains("id_video_player_next: 下一步"));
        String clip = device.topActivity().getIntent().getStringExtra("VideoFilePath");
        assertTrue(clip, clip.matches(".*/media/video/MCAPP\\d+\\.mp4"));

        // Back on the recorder, delete drops the clip and the record button returns.
        device.act("back");
        device.act("tap id_shooting_delete");
        assertEquals(ShootingActivity.class, device.topActivity().getClass());
        assertEquals(View.VISIBLE, record.getVisibility());
    }

    @Test
    public void publishAClipWithATitleAFriendAndAPlaceUploadsItAndStoresThePost() throws Exception {
        BackendServer.stop();
        BackendServer.start();
        Device device = loggedIn();
        // A clip the camera recorded, picked from the gallery as the main screen hands it on; its frame is the cover.
        String clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "beach.mp4").getPath();
        Device.record(clip);
        device.start(new Intent(RuntimeEnvironment.getApplication(), ReleaseInfoActivity.class).putExtra("url", clip));
        device.act("wait 1500");

        device.act("tap video_player_tv_public");
        assertEquals("输入标题内容.", ShadowToast.getTextOfLatestToast());

        device.act("type id_eidt_video_title_titleEt 海边的早晨");
        device.act("tap tv_focusF");
        device.act("wait 1500");
        device.act("tap \"老王的吉他\"");
        device.act("tap tv_ok");
        assertTrue(device.texts().contains("id_eidt_video_title_titleEt: 海边的早晨@老王的吉他 "));
        device.act("tap tv_location");
        device.act("type id_content 深圳湾公园");
        device.act("tap ok_btn");
        device.act("tap video_player_tv_public");
        device.act("tap \"确定上传\"");
        device.act("wait 3000");
        assertEquals("好厉害,发布成啦!", ShadowToast.getTextOfLatestToast());

        Store store = BackendServer.start().store();
        Store.Video post = store.d.videos.get(store.d.videos.size() - 1);
        assertEquals(BackendServer.start().userByMobile("13800000001").id, post.uid);
        assertEquals("海边的早晨@老王的吉他", post.content);
        assertEquals("深圳湾公园", post.address);
        assertEquals(1, post.at_uid.size());
        assertEquals("老王的吉他", store.user(post.at_uid.get(0)).nickname);
        assertEquals(Device.CLIP.length(), store.uploads.get(post.files.get(0)).length);
        assertTrue(store.uploads.containsKey(post.cover));
    }

    @Test
    public void editAClipWithMusicTextAndCoverThenPublishItWithAPlaceFromTheTitleScreen() throws Exception {
        Device device = loggedIn();
        device.act("tap rb_add");
        device.act("tap kaiqi");
        // A take of about four seconds after the countdown, confirmed.
        device.act("tap id_shooting_recordBt");
        device.act("wait 14000");
        device.act("tap id_shooting_recordBt");
        device.act("tap id_shooting_confirm");
        device.act("tap id_video_player_next");
        device.act("wait 2000");
        assertEquals(NewVideoEditActivity.class, device.topActivity().getClass());

        // Music from the stand-in's lists: a category, a song (downloaded), confirm.
        device.act("tap id_video_edit_music");
        device.act("wait 1500");
        device.act("tap \"热门\"");
        device.act("wait 1500");
        assertTrue(device.texts().contains("id_item_music_list_messageTv: 海边的风"));
        device.act("tap \"海边的风\"");
        device.act("tap id_item_music_list_addTv");
        device.act("wait 2000");
        assertTrue(new File(Constant.getMusicCachePath(), "music1.mp3").exists());
        device.act("tap id_confirm");
        device.act("wait 3000");
        // The mixing itself is the framework's decoders', which have no media to decode here.
        assertEquals("音频分离失败，换一个视频试试?", ShadowToast.getTextOfLatestToast());
        // A typed text drawn onto the clip by the editor, then a sticker of the editor's assets
        // (which the service downloads) onto the edited clip, which the host's decoders read too.
        device.act("tap id_video_edit_text");
        device.act("tap id_video_edit_x_text");
        device.act("type id_window_edit_edit 海边");
        device.act("tap id_window_edit_confirm");
        Activity textScreen = device.topActivity();
        device.act("tap id_video_edit_x_done");
        String edited = shadowOf(textScreen).getResultIntent().getStringExtra("VideoFilePath");
        assertTrue(edited, edited.startsWith(Constant.getVideoResultCachePath()) && new File(edited).isFile());
        device.act("tap id_video_edit_pic");
        device.act("tap id_item_myrecycler_img");
        device.act("tap id_video_edit_x_done");
        // Cover screen, then on to the title with the edited clip, its first frame and the song.
        device.act("tap id_video_edit_index");
        device.act("tap id_sel_cover_done");
        device.act("tap id_toNext");
        assertEquals(EditVideoTitleActivity.class, device.topActivity().getClass());
        String handed = device.topActivity().getIntent().getStringExtra("videoPath");
        assertTrue(handed, !handed.equals(edited) && handed.startsWith(Constant.getVideoResultCachePath()));
        assertEquals("海边的风", device.topActivity().getIntent().getStringExtra("songName"));
        assertTrue(device.topActivity().getIntent().getStringExtra("coverPath").matches(".*/assets/videoImg/MCAPP\\d+\\.mp41000\\.jpg"));

        // Publish from there with a place found in the stand-in's places.
        device.act("type id_eidt_video_title_titleEt 配了音乐的海");
        device.act("tap tv_location");
        device.act("wait 1500");
        device.act("tap \"望江楼公园\"");
        assertEquals(EditVideoTitleActivity.class, device.topActivity().getClass());
        device.act("tap video_player_tv_public");
        device.act("tap \"确定\"");
        device.act("wait 3000");
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        Store store = BackendServer.start().store();
        Store.Video post = store.d.videos.get(store.d.videos.size() - 1);
        assertEquals("配了音乐的海", post.content);
        assertEquals("海边的风", post.music_name);
        assertEquals("武侯区望江路30号", post.address);
        assertEquals(Device.CLIP.length(), store.uploads.get(post.files.get(0)).length);
        assertTrue(store.uploads.containsKey(post.cover));
    }

    @Test
    public void aPhotoMovieFromTwoPicturesIsPublishedAsAnImagePost() throws Exception {
        BackendServer.stop();
        BackendServer.start();
        Device device = loggedIn();
        ArrayList<String> pictures = new ArrayList<>();
        for (String name : new String[]{"one.jpg", "two.jpg"}) {
            File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            pictures.add(picture.getPath());
        }
        device.start(new Intent(RuntimeEnvironment.getApplication(), PhotoMovieActivity.class).putStringArrayListExtra("urls", pictures));
        device.act("tap id_next");
        assertEquals(ReleaseInfoActivity.class, device.topActivity().getClass());
        device.act("wait 1500");
        device.act("type id_eidt_video_title_titleEt 两张照片");
        device.act("tap video_player_tv_public");
        device.act("tap \"确定上传\"");
        device.act("wait 4000");
        assertEquals("好厉害,发布成啦!", ShadowToast.getTextOfLatestToast());

        Store store = BackendServer.start().store();
        Store.Video post = store.d.videos.get(store.d.videos.size() - 1);
        assertEquals("两张照片", post.content);
        assertEquals(2, post.type);
        assertEquals(2, post.files.size());
        assertTrue(store.uploads.containsKey(post.files.get(1)));
    }

    @Test
    public void theOlderMusicScreensSearchAndListTheStandInsMusic() throws Exception {
        Device device = loggedIn();
        device.start(new Intent(RuntimeEnvironment.getApplication(), MusicLibraryActivity.class));
        device.act("tap exeFind");
        assertEquals("请输入要搜索的关键字", ShadowToast.getTextOfLatestToast());
        device.act("type searchKeyWord 海边");
        device.act("tap exeFind");
        device.act("wait 1500");
        assertTrue(device.texts().contains("name: 海边的风"));
        device.act("tap popularLayout");
        device.act("wait 1500");
        assertTrue(device.texts().contains("xtitle: 流行"));

        device.start(new Intent(RuntimeEnvironment.getApplication(), MusiclistActivity.class));
        device.act("wait 1500");
        assertTrue(device.texts().contains("tv_name: 海边的风"));
    }

    @Test
    public void theOlderEditorsHandPicturesAndAClipOnToTheirTitleScreens() throws Exception {
        Device device = loggedIn();
        device.act("tap rb_add");
        device.act("tap kaiqi");
        String[] pictures = new String[2];
        for (int i = 0; i < 2; i++) {
            File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            pictures[i] = picture.getPath();
        }
        device.start(new Intent(RuntimeEnvironment.getApplication(), ImageEditActivity.class).putExtra("paths", pictures));
        device.act("wait 2000");
        device.act("tap \"下一步\"");
        device.act("wait 2000");
        assertEquals(EditImageTitleActivity.class, device.topActivity().getClass());
        assertTrue(device.texts().contains("id_toolbar_title: 添加内容"));
        // Sent: the FFmpeg engine makes the pictures into a clip, which is uploaded and posted.
        device.act("type id_eidt_img_title_titleEt 两张照片的视频");
        device.act("tap id_toolbar_rightTv");
        device.act("wait 3000");
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        Store store = BackendServer.start().store();
        assertEquals("两张照片的视频", store.d.videos.get(store.d.videos.size() - 1).content);

        String clip = Constant.getVideoCachePath() + "MCAPP2.mp4";
        Device.record(clip); // an earlier take
        device.start(new Intent(RuntimeEnvironment.getApplication(), VideoEditMActivity.class).putExtra("videoName", "MCAPP2.mp4"));
        device.act("wait 3000");
        device.act("tap id_toolbar_rightTv");
        device.act("wait 2000");
        assertEquals(EditVideoTitleActivity.class, device.topActivity().getClass());
        assertEquals(clip, device.topActivity().getIntent().getStringExtra("videoPath"));
    }
}
