package com.torvolin.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.webkit.WebView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.torvolin.app.activity.qrCode.ScannerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import host.Device;
import stubserver.BackendServer;
import stubserver.Store;

/** Settings and the rest: settings pages and the update, feedback, the older settings and help, QR scan, real-name authentication. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    private final Store store = BackendServer.start().store();

    @After
    public void resetServer() {
        BackendServer.stop();
        BackendServer.start();
    }

    @Test
    public void settingsShowTheStandInsNewerVersionOfferItAndTheUsersAccountPage() throws Exception {
        Device device = StartJobTest.loggedIn("13800000002");
        store.d.version.version = 72;
        store.d.version.versionName = "1.6.0";
        store.d.version.msgs = "发现新版本 1.6.0";
        device.act("tap rb_mine");
        device.act("tap iv_settting");
        device.act("tap tv_title_right");
        assertTrue(device.texts().contains("tv_update:    版本更新 1.6.0"));

        // The update needs the permission to install: the system's screen, where the user allows it.
        device.act("tap tv_update");
        device.act("tap \"确定\"");
        assertTrue(device.texts().contains("tv_msg: 发现新版本 1.6.0"));
        device.act("tap dialog_cancel");

        device.act("tap tv_anquan");
        assertTrue(device.texts().contains("tv_phone: 手机号    13800000002"));
    }

    @Test
    public void feedbackRefusesShortTextAndSendsTheTextToTheStandIn() throws Exception {
        Device device = AccountJobTest.settings("13800000002");
        device.act("tap tv_help");
        device.act("type et_content 播放有点卡，请看一下吧");
        device.act("tap id_feedback");
        assertEquals("请填写反馈内容,反馈内容需大于15个字符.", device.toast());
        assertTrue(store.d.feedback.isEmpty());

        String text = "视频加载有点慢，希望能优化一下播放速度。";
        device.act("type et_content " + text);
        device.act("tap id_feedback");
        device.act("wait 1500");
        Store.Feedback sent = last(store.d.feedback);
        assertEquals(2, sent.uid);
        assertEquals(text, sent.content);
    }

    @Test
    public void olderSettingsClearTheCacheShowTheVersionAndHelpSendsTextWithPictures() throws Exception {
        Device device = olderMainScreen("13800000003");
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "old.tmp");
        assertTrue(cached.createNewFile());
        device.act("tap id_fragment_mine_setting");
        device.act("tap id_setting_clean");
        assertFalse(cached.exists());
        device.act("tap id_setting_about");
        assertTrue(device.texts().contains("id_about_version: 当前版本:1.5.7"));
        device.act("back");
        device.act("back");

        device.act("tap \"帮助反馈\"");
        device.act("tap id_help_sub");
        assertEquals("说点什么吧", device.toast());
        device.pick(picture("a.png", Color.RED).getPath(), picture("b.png", Color.BLUE).getPath());
        device.act("tap id_item_image_img");
        device.act("type id_help_et 上传页面有时会卡住");
        device.act("tap id_help_sub");
        device.act("wait 3000");

        Store.Feedback sent = last(store.d.feedback);
        assertEquals(3, sent.uid);
        assertEquals("上传页面有时会卡住", sent.content);
        String[] pictures = new com.google.gson.Gson().fromJson(sent.imgs, String[].class);
        assertEquals(2, pictures.length);
        for (String key : pictures) {
            assertTrue(store.uploads.containsKey(key));
        }
    }

    @Test
    public void scannerReadsAQrCodeFromTheAlbumAndOpensALinkFromTheCamera() throws Exception {
        Device device = StartJobTest.loggedIn("13800000001");
        device.act("tap iv_subject");
        device.act("tap \"扫一扫\"");
        device.act("tap tv_xiangji"); // the camera permission, which the user allows
        assertEquals(ScannerActivity.class, device.topActivity().getClass());

        device.pick(picture("plain.png", Color.WHITE).getPath());
        device.act("tap tv_album");
        assertEquals("未识别到二维码", device.toast());
        device.pick(save("qr.png", qr("torvolin:user:10000001")).getPath());
        device.act("tap tv_album");
        assertTrue(device.texts().contains("tv_result: torvolin:user:10000001"));

        device.pick(save("photo.png", qr("https://www.video-app.example/share?id=3")).getPath());
        device.act("tap tv_camera");
        assertEquals("https://www.video-app.example/share?id=3", shadowOf((WebView) device.find("wb_webView")).getLastLoadedUrl());
    }

    @Test
    public void realNameAuthenticationRefusesAMissingNameOrPictureThenUploadsAndSends() throws Exception {
        // The store screen, which nothing in the app opens: started as am start does.
        Device device = new Device().start(Device.intent("com.torvolin.app.activity.StoreActivity", ""));
        device.act("tap id_statusTv1");
        device.act("type id_login_accountEt 13800000004");
        device.act("type id_login_pwdEt 123456");
        device.act("tap id_login_loginBt");
        device.act("tap id_statusTv2");
        device.act("type id_edit_ID 110101199003071234");
        device.act("tap id_tv_submit");
        assertEquals("请输入姓名", device.toast());
        device.act("type id_edit_name 王小明");
        device.act("type id_edit_mobile 13800000004");
        device.act("tap id_tv_submit");
        assertEquals("请上传身份图片", device.toast());
        assertTrue(store.d.id_applications.isEmpty());

        device.pick(picture("id.png", Color.GRAY).getPath());
        device.act("tap id_tv_upload");
        device.act("tap id_tv_submit");
        device.act("wait 3000");
        Store.IdApplication sent = last(store.d.id_applications);
        assertEquals(4, sent.uid);
        assertEquals("王小明", sent.truename);
        assertEquals("110101199003071234", sent.id_card);
        assertTrue(store.uploads.containsKey(sent.id_pic));
    }

    /** The older start screen, which nothing in the app opens (am start), to the older main screen; its Mine tab asks for log-in. */
    static Device olderMainScreen(String mobile) throws Exception {
        Device device = new Device().start(Device.intent("com.torvolin.app.activity.IndexStartActivity", ""));
        device.act("wait 7000");
        device.act("tap tongyi");
        device.act("tap navigation_mine_layout");
        device.act("type id_login_accountEt " + mobile);
        device.act("type id_login_pwdEt 123456");
        device.act("tap id_login_loginBt");
        device.act("tap navigation_mine_layout");
        return device;
    }

    private static <T> T last(java.util.List<T> list) {
        assertFalse(list.isEmpty());
        return list.get(list.size() - 1);
    }

    private static File picture(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return save(name, bitmap);
    }

    private static Bitmap qr(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    private static File save(String name, Bitmap bitmap) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
