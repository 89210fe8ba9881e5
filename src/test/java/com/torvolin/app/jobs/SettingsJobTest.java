/*
 * Robolectric tests that drive the logged-in app through a host Device with text commands ("tap
 * id", "type id text", "wait ms", "swipe") and check its screens, toasts, started intents and
 * files. They set up and check the backend server through its Store: store.d is written before the
 * app asks for something and read after the app has sent something. The server is stopped and
 * started again after each test. The helpers picture, qr and save write PNG files into the
 * external cache dir, and Device.pick hands those paths to the app's album and camera pickers.
 */
package com.torvolin.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.webkit.WebView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.torradex.app.basic.androidboot.utils.AlertMsg;
import com.torvolin.app.activity.qrCode.ScannerActivity;
import com.torvolin.app.base.AppBaseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.Device;
import stubserver.BackendServer;
import stubserver.Store;

/** Settings and the rest: settings pages, the update and the agreement page, feedback, the older settings and help, QR scan. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Calling start() here runs before every test method, so each test has a running server and
     * holds the store it answers from.
     */
    private final Store store = BackendServer.start().store();

    /**
     * Restarting after each test means changes one test makes on the server, such as the raised
     * version or added feedback, are not read by the next test through the same server instance.
     */
    @After
    public void resetServer() {
        BackendServer.stop();
        BackendServer.start();
    }

    /** Logged in, the stand-in's version file raised to 72 / 1.6.0 (this build is 71), then the settings, which check it when they open. */
    private Device settingsWithANewerVersion(String mobile) throws Exception {
        Device device = StartJobTest.loggedIn(mobile);
        // Set after log-in but before the settings are opened, because the settings compare this
        // version with the build's when they open.
        store.d.version.version = 72;
        store.d.version.versionName = "1.6.0";
        store.d.version.msgs = "发现新版本 1.6.0";
        device.act("tap rb_mine");
        device.act("tap iv_settting");
        device.act("tap tv_title_right");
        return device;
    }

    @Test
    public void settingsShowTheStandInsNewerVersionAndTheUsersAccountPage() throws Exception {
        Device device = settingsWithANewerVersion("13800000002");
        // Device.texts() lists entries as "viewId: text", so the label must match exactly,
        // including its run of spaces.
        assertTrue(device.texts().contains("tv_update:    版本更新 1.6.0"));
        device.act("tap tv_anquan");
        assertTrue(device.texts().contains("tv_phone: 手机号    13800000002"));
    }

    @Test
    public void theNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        Device device = settingsWithANewerVersion("13800000002");
        // The update needs the permission to install: the system's screen, where the user allows it.
        device.act("tap tv_update");
        device.act("tap \"确定\"");
        assertTrue(device.texts().contains("tv_msg: 发现新版本 1.6.0"));
        // Cleared first, so any activity start found afterwards can only come from the download
        // and the install that follows it.
        shadowOf(app).clearNextStartedActivities();
        device.act("tap dialog_commit");
        // Polls for at most 40 × 250 ms = 10 s of settled time and stops as soon as an activity
        // start is recorded.
        for (int i = 0; i < 40 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            device.settle(250); // the download, then the app's next look at it
        }

        File[] downloaded = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).listFiles();
        assertEquals(1, downloaded.length);
        // The served APK is read from the file named by version.url, beside Device.CLIP, and
        // compared byte for byte with the single downloaded file.
        byte[] apk = Files.readAllBytes(new File(Device.CLIP.getParentFile(), store.d.version.url).toPath());
        assertTrue(Arrays.equals(apk, Files.readAllBytes(downloaded[0].toPath())));
        // The installer is handed that download (the host has none, so nothing answers).
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertNotNull(installer);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The first successful download's id gives the content URI that the installer intent must
        // carry as its data.
        try (Cursor done = downloads.query(new DownloadManager.Query().setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL))) {
            assertTrue(done.moveToFirst());
            assertEquals(downloads.getUriForDownloadedFile(done.getLong(done.getColumnIndex(DownloadManager.COLUMN_ID))), installer.getData());
        }
    }

    @Test
    public void anAlertsCancelButtonRunsTheCancelActionItWasGiven() throws Exception {
        Device device = AccountJobTest.settings("13800000002"); // its alerts have their own ok and cancel views
        List<String> pressed = new ArrayList<>();
        AlertMsg msg = new AlertMsg();
        msg.setContent("确定退出登录?");
        msg.setOnPositiveClick((dialog, which) -> pressed.add("ok"));
        msg.setOnNegativeClick((dialog, which) -> pressed.add("cancel"));
        ((AppBaseActivity<?>) device.topActivity()).showAlertMsg(msg);
        device.act("wait 500");
        device.act("tap cancel_btn");
        // Exactly one entry, so the positive action must not have run as well.
        assertEquals(Arrays.asList("cancel"), pressed);
    }

    @Test
    public void theUserAgreementShowsThePageTheStandInServes() throws Exception {
        Device device = AccountJobTest.settings("13800000002");
        device.act("tap tv_xieyi");
        Store.Page page = store.d.pages.get("fwxy");
        String shown = "wb_webView: " + page.title + " " + page.body;
        // Waits up to 20 × 250 ms = 5 s for the web view's text to show both the page title and
        // the page body.
        for (int i = 0; i < 20 && !device.texts().contains(shown); i++) {
            device.settle(250);
        }
        assertTrue(device.texts().toString(), device.texts().containsAll(Arrays.asList("tv_title: 用户协议", shown)));
    }

    @Test
    public void feedbackRefusesShortTextAndSendsTheTextToTheStandIn() throws Exception {
        Device device = AccountJobTest.settings("13800000002");
        device.act("tap tv_help");
        // This text has 11 characters, under the app's limit of more than 15, so the app shows the
        // toast and sends nothing.
        device.act("type et_content 播放有点卡，请看一下吧");
        device.act("tap id_feedback");
        assertEquals("请填写反馈内容,反馈内容需大于15个字符.", device.toast());
        assertTrue(store.d.feedback.isEmpty());

        // This text has 20 characters, so it passes the check.
        String text = "视频加载有点慢，希望能优化一下播放速度。";
        device.act("type et_content " + text);
        device.act("tap id_feedback");
        device.act("wait 1500");
        Store.Feedback sent = last(store.d.feedback);
        // The feedback is expected under uid 2, the account that logged in with 13800000002.
        assertEquals(2, sent.uid);
        assertEquals(text, sent.content);
    }

    @Test
    public void olderSettingsClearTheCacheAndHelpSendsTextWithPictures() throws Exception {
        // The older main screen is opened with a second account, and the help feedback below is
        // expected under that account's uid 3.
        Device device = FeedJobTest.olderMainScreen(StartJobTest.loggedIn("13800000002"), "13800000003");
        device.act("tap navigation_mine_layout");
        for (int i = 0; i < 3; i++) {
            device.act("swipe up"); // to the Mine page's end
        }
        // A file placed in the cache dir lets the test see that the clean action deleted it.
        File cached = new File(app.getCacheDir(), "old.tmp");
        assertTrue(cached.createNewFile());
        device.act("tap id_fragment_mine_setting");
        device.act("tap id_setting_clean");
        assertFalse(cached.exists());
        device.act("back");

        device.act("swipe down");
        device.act("tap \"帮助反馈\"");
        device.act("tap id_help_sub");
        // Submitting with no text and no pictures only shows this toast.
        assertEquals("说点什么吧", device.toast());
        // Both pictures are queued, and the tap on the image item makes the app pick them.
        device.pick(picture("a.png", Color.RED).getPath(), picture("b.png", Color.BLUE).getPath());
        device.act("tap id_item_image_img");
        device.act("type id_help_et 上传页面有时会卡住");
        device.act("tap id_help_sub");
        device.act("wait 3000");

        Store.Feedback sent = last(store.d.feedback);
        assertEquals(3, sent.uid);
        assertEquals("上传页面有时会卡住", sent.content);
        // imgs holds a JSON array of upload keys; each key must match a file the server received
        // in store.uploads.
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

        // An image that is all white contains no QR code, so the album scan shows the not-found
        // toast.
        device.pick(picture("plain.png", Color.WHITE).getPath());
        device.act("tap tv_album");
        assertEquals("未识别到二维码", device.toast());
        device.pick(save("qr.png", qr("torvolin:user:10000001")).getPath());
        device.act("tap tv_album");
        assertTrue(device.texts().contains("tv_result: torvolin:user:10000001"));

        // The camera path reads from the same pick queue, and a result that is a URL is loaded in
        // the app's web view.
        device.pick(save("photo.png", qr("https://www.video-app.example/share?id=3")).getPath());
        device.act("tap tv_camera");
        assertEquals("https://www.video-app.example/share?id=3", shadowOf((WebView) device.find("wb_webView")).getLastLoadedUrl());
    }

    private static <T> T last(java.util.List<T> list) {
        // Asserting first turns an empty list into a test failure rather than an
        // IndexOutOfBoundsException.
        assertFalse(list.isEmpty());
        return list.get(list.size() - 1);
    }

    private static File picture(String name, int color) throws Exception {
        // A 64 × 64 image filled with one colour is enough to serve as an upload or as an image
        // without a QR code.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return save(name, bitmap);
    }

    private static Bitmap qr(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            // Each set module of the 300 × 300 matrix becomes a black pixel and each unset one
            // white, which gives the decoder dark-on-light contrast.
            for (int x = 0; x < 300; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    private static File save(String name, Bitmap bitmap) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect and the QR modules
            // keep their exact pixels.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
