package com.torvolin.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.torvolin.app.activity.AboutActivity;
import com.torvolin.app.activity.AboutMeActivity;
import com.torvolin.app.activity.HelpActivity;
import com.torvolin.app.activity.LoginActivity;
import com.torvolin.app.activity.QuanxianActivity;
import com.torvolin.app.activity.RealNameAuthenticationActivity;
import com.torvolin.app.activity.WebActivity;
import com.torvolin.app.activity.feedback.FeedBackActivity;
import com.torvolin.app.activity.qrCode.ScannerActivity;
import com.torvolin.app.activity.setting.SettingActivity;
import com.torvolin.app.activity.zhanghaoanquan.ZhanghaoAnquanActivity;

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

/** Settings and the rest: settings pages, feedback, about and help, QR scan, real-name authentication. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    private Device device;

    @Before
    public void seed() {
        BackendServer.stop();
        device = new Device();
    }

    @Test
    public void settingsShowTheVersionAndOpenTheAgreementPermissionsAndSecurityPages() throws Exception {
        device.start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        assertTrue(device.texts().contains("tv_update:    已是最新版本"));

        device.act("tap tv_xieyi");
        assertEquals(WebActivity.class, device.topActivity().getClass());
        assertTrue(device.texts().contains("tv_title: 用户协议"));
        device.act("back");
        device.act("tap tv_quanxian");
        assertEquals(QuanxianActivity.class, device.topActivity().getClass());
        assertTrue(device.texts().contains("tv_camera: 相机    去设置"));
        device.act("back");
        device.act("tap tv_anquan");
        assertEquals(ZhanghaoAnquanActivity.class, device.topActivity().getClass());
        assertTrue(device.texts().contains("tv_password: 修改密码"));
        device.act("back");
        device.act("tap tv_about");
        assertEquals(AboutActivity.class, device.topActivity().getClass());
        device.act("back");

        // The settings screen the "me" tab opens: clear cache.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "old.tmp");
        assertTrue(cached.createNewFile());
        device.start(new Intent(RuntimeEnvironment.getApplication(), com.torvolin.app.activity.SettingActivity.class));
        device.act("tap id_setting_clean");
        assertEquals("清除成功", device.toast());
        assertFalse(cached.exists());
    }

    @Test
    public void feedbackTextIsSentToTheBackend() throws Exception {
        login("13800000002");
        device.start(new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class));
        String text = "视频加载有点慢，希望能优化一下播放速度。";
        device.act("type et_content " + text);
        device.act("tap id_feedback");
        device.act("wait 1500");

        assertEquals("成功反馈!", device.toast());
        assertTrue(device.topActivity() == null || device.topActivity().getClass() != FeedBackActivity.class);
        Store.Feedback sent = last(BackendServer.start().store().d.feedback);
        assertEquals(2, sent.uid);
        assertEquals(text, sent.content);
    }

    @Test
    public void aboutShowsTheVersionAndHelpSendsTextWithPictures() throws Exception {
        device.start(new Intent(RuntimeEnvironment.getApplication(), AboutMeActivity.class));
        assertTrue(device.texts().contains("id_about_version: 当前版本:1.5.7"));
        device.act("tap id_about_agreement");
        assertEquals(WebActivity.class, device.topActivity().getClass());
        assertTrue(device.texts().contains("tv_title: 服务协议"));
        device.act("back");

        login("13800000003");
        device.start(new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class));
        device.pick(picture("a.png", Color.RED).getPath(), picture("b.png", Color.BLUE).getPath());
        device.act("tap id_item_image_img");
        device.act("type id_help_et 上传页面有时会卡住");
        device.act("tap id_help_sub");
        device.act("wait 3000");

        assertEquals("反馈成功", device.toast());
        Store.Feedback sent = last(BackendServer.start().store().d.feedback);
        assertEquals(3, sent.uid);
        assertEquals("上传页面有时会卡住", sent.content);
        assertEquals("1", sent.type);
        for (String key : new com.google.gson.Gson().fromJson(sent.imgs, String[].class)) {
            assertTrue(BackendServer.start().store().uploads.containsKey(key));
        }
        assertEquals(2, new com.google.gson.Gson().fromJson(sent.imgs, String[].class).length);
    }

    @Test
    public void scannerReadsAQrCodeFromTheAlbumAndTheCamera() throws Exception {
        device.start(new Intent(RuntimeEnvironment.getApplication(), ScannerActivity.class));
        device.pick(save("qr.png", qr("torvolin:user:10000001")).getPath());
        device.act("tap tv_album");
        assertTrue(device.texts().contains("tv_result: torvolin:user:10000001"));

        device.pick(save("photo.png", qr("https://www.video-app.example/share?id=3")).getPath());
        device.act("tap tv_camera");
        assertEquals(WebActivity.class, device.topActivity().getClass());
        assertTrue(device.texts().contains("tv_title: 扫描结果"));
    }

    @Test
    public void realNameAuthenticationUploadsThePictureAndSendsTheApplication() throws Exception {
        login("13800000004");
        device.start(new Intent(RuntimeEnvironment.getApplication(), RealNameAuthenticationActivity.class));
        device.act("type id_edit_name 王小明");
        device.act("type id_edit_ID 110101199003071234");
        device.act("type id_edit_mobile 13800000004");
        device.pick(picture("id.png", Color.GRAY).getPath());
        device.act("tap id_tv_upload");
        device.act("tap id_tv_submit");
        device.act("wait 3000");

        assertEquals("资料上传成功,请耐心等待系统审核", device.toast());
        Store.IdApplication sent = last(BackendServer.start().store().d.id_applications);
        assertEquals(4, sent.uid);
        assertEquals("王小明", sent.truename);
        assertEquals("110101199003071234", sent.id_card);
        assertTrue(BackendServer.start().store().uploads.containsKey(sent.id_pic));
    }

    @Test
    public void aNewerVersionIsOfferedAndShortOrEmptyInputOrAPictureWithoutACodeIsRefused() throws Exception {
        BackendServer.start().store().d.version.version = 72;
        BackendServer.start().store().d.version.versionName = "1.6.0";
        device.start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        assertTrue(device.texts().contains("tv_update:    版本更新 1.6.0"));

        login("13800000005");
        device.start(new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class));
        device.act("type et_content 播放有点卡，请看一下吧");
        device.act("tap id_feedback");
        assertEquals("请填写反馈内容,反馈内容需大于15个字符.", device.toast());
        assertEquals(FeedBackActivity.class, device.topActivity().getClass());

        device.start(new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class));
        device.act("tap id_help_sub");
        assertEquals("说点什么吧", device.toast());
        assertTrue(BackendServer.start().store().d.feedback.isEmpty());

        device.start(new Intent(RuntimeEnvironment.getApplication(), RealNameAuthenticationActivity.class));
        device.act("type id_edit_ID 110101199003071234");
        device.act("tap id_tv_submit");
        assertEquals("请输入姓名", device.toast());
        device.act("type id_edit_name 李华");
        device.act("type id_edit_mobile 13800000005");
        device.act("tap id_tv_submit");
        assertEquals("请上传身份图片", device.toast());
        assertTrue(BackendServer.start().store().d.id_applications.isEmpty());

        device.start(new Intent(RuntimeEnvironment.getApplication(), ScannerActivity.class));
        device.pick(picture("plain.png", Color.WHITE).getPath());
        device.act("tap tv_album");
        assertEquals("未识别到二维码", device.toast());
        assertEquals(ScannerActivity.class, device.topActivity().getClass());
    }

    private void login(String mobile) throws Exception {
        device.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        device.act("type id_login_accountEt " + mobile);
        device.act("type id_login_pwdEt 123456");
        device.act("tap id_login_loginBt");
        device.act("wait 1500");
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
