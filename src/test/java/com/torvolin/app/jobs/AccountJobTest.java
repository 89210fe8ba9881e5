/*
 * Drives the account screens through a Device, typing and tapping by view id or visible text. Each
 * test checks the latest toast, the top activity and the users the BackendServer holds. Tests
 * begin logged out via loginScreen or logged in via settings, both built on StartJobTest. The
 * server is stopped and restarted after every test. The logout test expects 13800000003 to still
 * accept 123456, while the forgotten-password test changes that password to newpass1, so these
 * tests rely on that restart between them.
 */
package com.torvolin.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torvolin.app.activity.LoginActivity;
import com.torvolin.app.activity.RegisterActivity;
import com.torvolin.app.activity.main.MainActivity;
import com.torvolin.app.activity.setting.SettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.Device;
import stubserver.BackendServer;
import stubserver.Store;

/** The account: register, log in, forgotten password, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {

    @After
    public void resetServer() {
        // Stopping before starting makes the next test's start() bring up a new server instead of
        // reusing this one.
        BackendServer.stop();
        BackendServer.start();
    }

    /** A first start from the launcher, then the Mine tab's log-in prompt. */
    private static Device loginScreen() throws Exception {
        Device device = StartJobTest.firstStart("quxiao");
        // With nobody logged in, the Mine tab leads to LoginActivity, which the next line asserts.
        device.act("tap rb_mine");
        assertEquals(LoginActivity.class, device.topActivity().getClass());
        return device;
    }

    /**
     * Typing the mobile before the send button asks the server for a code for that number;
     * lastSmsCode later reads it back.
     */
    private static void sendCode(Device device, String field, String button, String mobile) throws Exception {
        device.act("type " + field + " " + mobile);
        device.act("tap " + button);
    }

    @Test
    public void registerWithMobileSmsCodeAndPassword() throws Exception {
        Device device = loginScreen();
        device.act("tap id_login_register");
        assertEquals(RegisterActivity.class, device.topActivity().getClass());

        sendCode(device, "id_register_phoneEt", "id_register_getCode", "13900000011");
        device.act("type id_register_codeEt sms:13900000011");
        device.act("type id_register_pwdEt abc123");
        device.act("type id_register_aginPwdEt abc123");
        // Ticks the checkbox before the register button is tapped.
        device.act("tap id_register_chb");
        device.act("tap id_register_registerBt");

        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class, device.topActivity().getClass());
        // start() is called here for the server it returns, to read the stored user.
        Store.User user = BackendServer.start().userByMobile("13900000011");
        assertNotNull(user);
        // The server keeps Store.hash of the password, so the typed text is hashed before
        // comparing.
        assertEquals(Store.hash("abc123"), user.password);
        // Registered is logged in: the Mine tab shows the new account.
        device.act("tap rb_mine");
        assertEquals(MainActivity.class, device.topActivity().getClass());
        // The texts are passed as the failure message, so a miss prints everything on screen.
        assertTrue(device.texts().toString(), device.texts().contains("tvNickname: " + user.nickname));
    }

    @Test
    public void forgottenPasswordIsResetWithACodeAndLogsIn() throws Exception {
        Device device = loginScreen();
        device.act("tap id_login_forgetPwd");
        sendCode(device, "id_find_mobile", "id_find_get", "13800000003");
        device.act("type id_find_code sms:13800000003");
        device.act("tap id_find_next");
        device.act("type id_reset_pwdEt1 newpass1");
        device.act("type id_reset_pwdEt2 newpass1");
        device.act("tap id_reset_bt");
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // After a reset the app returns to the login form without logging in; the new password is
        // used next.
        assertEquals(LoginActivity.class, device.topActivity().getClass());

        device.act("type id_login_accountEt 13800000003");
        device.act("type id_login_pwdEt newpass1");
        device.act("tap id_login_loginBt");
        assertEquals(MainActivity.class, device.topActivity().getClass());
        device.act("tap rb_mine");
        // Login with the new password must open this account, so its nickname is checked on the
        // Mine tab.
        assertTrue(device.texts().contains("tvNickname: 晴天"));
    }

    @Test
    public void registerRefusesAWrongCodeAndATakenMobileWithTheServersMessage() throws Exception {
        Device device = loginScreen();
        device.act("tap id_login_register");
        device.act("tap id_register_chb");
        device.act("type id_register_pwdEt abc123");
        device.act("type id_register_aginPwdEt abc123");

        sendCode(device, "id_register_phoneEt", "id_register_getCode", "13900000012");
        // Prefixing a 1 makes a code one digit longer than the one sent, so it cannot match; for
        // example, 4821 becomes 14821.
        device.act("type id_register_codeEt 1" + BackendServer.start().lastSmsCode("13900000012"));
        device.act("tap id_register_registerBt");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(BackendServer.start().userByMobile("13900000012"));

        // The code field still holds the wrong code, yet the taken-mobile message is the one shown
        // for a number that is already registered.
        device.act("type id_register_phoneEt 13800000001");
        device.act("tap id_register_registerBt");
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        assertEquals(RegisterActivity.class, device.topActivity().getClass());
    }

    @Test
    public void logInRefusesAnEmptyAndAWrongPassword() throws Exception {
        Device device = loginScreen();
        device.act("type id_login_accountEt 13800000001");
        // The password field is still empty here.
        device.act("tap id_login_loginBt");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        device.act("type id_login_pwdEt wrong99");
        device.act("tap id_login_loginBt");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class, device.topActivity().getClass());
        // The loading window is gone with the refusal: the right password is typed at once.
        device.act("type id_login_pwdEt 123456");
        device.act("tap id_login_loginBt");
        assertEquals(MainActivity.class, device.topActivity().getClass());
    }

    /** Logged in from the mine tab's prompt, then the settings: mine tab, service centre, settings. */
    static Device settings(String mobile) throws Exception {
        // Each test logs in a different mobile, so logout and cancellation do not affect the
        // accounts other tests use.
        Device device = StartJobTest.loggedIn(mobile);
        device.act("tap rb_mine");
        device.act("tap iv_settting");
        device.act("tap tv_title_right");
        assertEquals(SettingActivity.class, device.topActivity().getClass());
        return device;
    }

    @Test
    public void logOutFromTheSettingsThenAnotherAccountLogsIn() throws Exception {
        Device device = settings("13800000004");
        device.act("tap id_exit");
        // Taps the confirm button of the dialog by its text.
        device.act("tap \"确认退出\"");
        assertEquals(LoginActivity.class, device.topActivity().getClass());

        // The form is empty; another account logs in and is on the main screen.
        assertTrue(device.texts().contains("id_login_accountEt: (Account et)"));
        device.act("type id_login_accountEt 13800000003");
        device.act("type id_login_pwdEt 123456");
        device.act("tap id_login_loginBt");
        assertEquals(MainActivity.class, device.topActivity().getClass());
        device.act("tap rb_mine");
        assertTrue(device.texts().contains("tvNickname: 晴天"));
    }

    @Test
    public void accountCancellationNeedsBothAgreementsThenTheStandInClosesTheAccount() throws Exception {
        Device device = settings("13800000005");
        device.act("tap tv_anquan");
        device.act("tap tv_zhuxiao");
        // The first tap on next, before the box is ticked, is refused with the agreement toast.
        device.act("tap tv_next");
        assertEquals("请阅读并同意《抖吧注销协议》", ShadowToast.getTextOfLatestToast());
        device.act("tap ck_check");
        device.act("tap tv_next");
        // After the first next, a second page has its own ck_check box, which must also be ticked
        // before next proceeds.
        device.act("tap ck_check");
        device.act("tap tv_next");
        device.act("tap \"确认注销\"");
        // Confirming the dialog removes the user from the server, not just from the device.
        assertNull(BackendServer.start().userByMobile("13800000005"));
        // The older main screen opens, logged out.
        assertEquals(com.torvolin.app.MainActivity.class, device.topActivity().getClass());
    }
}
