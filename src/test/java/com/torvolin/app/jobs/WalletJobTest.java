package com.torvolin.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.torvolin.app.activity.AccountActivity;
import com.torvolin.app.activity.AdddrawalAccountActivity;
import com.torvolin.app.activity.AllRecordActivity;
import com.torvolin.app.activity.EarnCashActivity;
import com.torvolin.app.activity.HelpFriendsActivity;
import com.torvolin.app.activity.MyMCBeansActivity;
import com.torvolin.app.activity.TaskCenterActivity;
import com.torvolin.app.activity.VipCenterActivity;
import com.torvolin.app.activity.WalletActivity;
import com.torvolin.app.activity.WithdrawAccountMgrActivity;
import com.torvolin.app.activity.WithdrawalAccountActivity;
import com.torvolin.app.activity.dbRecord.RecordActivity;
import com.torvolin.app.activity.redPacketRecords.RedPacketRecordsActivity;
import com.torvolin.app.activity.payAccount.PayAccountActivity;
import com.torvolin.app.activity.rechargeCoins.RechargeCoinsActivity;
import com.torvolin.app.activity.videoHistory.wallet.MyWalletActivity;
import com.torvolin.app.activity.welfareCenter.WelfareCenterActivity;
import com.torvolin.app.activity.withdrawal.WithdrawalActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import host.Device;
import stubserver.BackendServer;
import stubserver.Store;
import stubserver.WalletRoutes;
import stubserver.WelfareRoutes;

/** Wallet and welfare: balances, recharge, pay accounts and withdrawals, red packets, tasks and sign-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WalletJobTest {

    private BackendServer server;
    private Device device;

    @Before
    public void logIn() throws Exception {
        BackendServer.stop();
        server = BackendServer.start();
        device = new Device().launch();
        device.act("tap \"同意\"");
        device.act("wait 2500");
        tapSubject();
        device.act("type id_login_accountEt 13800000001");
        device.act("type id_login_pwdEt 123456");
        device.act("tap id_login_loginBt");
        device.act("wait 1000");
    }

    /** The main screen's side-menu icon; the main screen's youth-mode offer, when it shows, is declined. */
    private void tapSubject() throws Exception {
        declineYouthOffer();
        device.act("tap iv_subject");
        declineYouthOffer();
    }

    private void declineYouthOffer() throws Exception {
        if (device.texts().contains("quxiao: Quxiao")) {
            device.act("tap quxiao");
        }
    }

    /** The side menu of the main screen, then one of its entries. */
    private void menu(String entry) throws Exception {
        tapSubject();
        device.act("tap \"" + entry + "\"");
        device.act("wait 1000");
    }

    private Device open(Class<? extends Activity> screen) throws InterruptedException {
        return device.start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private Store.User user() {
        return server.userByMobile("13800000001");
    }

    @Test
    public void myWalletShowsTheBalancesAndTheCountOfPayAccounts() throws Exception {
        menu("我的钱包");
        assertEquals(MyWalletActivity.class, device.topActivity().getClass());
        List<String> texts = device.texts();
        assertTrue(texts.toString(), texts.contains("tv_zijin: 35.5"));
        assertTrue(texts.contains("tv_doubabi: 60"));
        assertTrue(texts.contains("tv_kabao: 1"));
    }

    @Test
    public void rechargeByWeChatOrAlipayReachesTheBillingStandInsAndTheBalanceStays() throws Exception {
        menu("我的钱包");
        device.act("tap tv_doubabi");
        assertEquals(RechargeCoinsActivity.class, device.topActivity().getClass());
        assertTrue(device.texts().contains("tv_coins: 1200"));
        assertTrue(device.texts().contains("id_item_money: 30元"));
        int orders = server.payOrders(user().id).size();

        device.act("tap \"30元\"");
        device.act("tap tv_wx");
        device.act("tap tv_chongzhi");
        assertEquals("您尚未安装微信客户端,请先安装微信.", device.toast());
        device.act("tap tv_zfb");
        device.act("tap tv_chongzhi");
        for (int i = 0; i < 60 && !"支付失败.".equals(device.toast()); i++) {
            device.settle(1000); // the Alipay SDK answers when it finds no Alipay app
        }

        List<WalletRoutes.PayOrder> placed = server.payOrders(user().id);
        assertEquals(orders + 2, placed.size());
        for (WalletRoutes.PayOrder o : placed.subList(placed.size() - 2, placed.size())) {
            assertEquals("30", o.money);
            assertEquals("0", o.status);
        }
        assertEquals(60, user().diamond);
        assertEquals(1200, user().beans);
        assertTrue(device.texts().toString(), device.texts().contains("tv_coins: 1200"));
        assertEquals("支付失败.", device.toast());
    }

    @Test
    public void payAccountsAreAddedAndDeleted() throws Exception {
        menu("我的钱包");
        device.act("tap tv_kabao");
        assertEquals(PayAccountActivity.class, device.topActivity().getClass());
        device.act("tap tv_add");
        device.act("tap tv_ok");
        assertEquals("请输入真实姓名", device.toast());
        device.act("type et_truename 李小鹿");
        device.act("type et_account wx_xiaolu");
        device.act("tap tv_wx");
        device.act("tap tv_ok");
        device.act("tap tv_add");
        device.act("type et_truename 李小鹿");
        device.act("type et_account 13800000001");
        device.act("tap tv_zfb");
        device.act("tap tv_ok");
        List<String> texts = device.texts();
        assertTrue(texts.toString(), texts.contains("tv_text: 微信  wx_xiaolu"));
        assertTrue(texts.contains("tv_text: 支付宝  13800000001"));
        assertEquals(3, accounts().size());

        device.act("tap tv_title_right");
        device.act("tap view_del");
        device.act("tap \"确认删除\"");
        assertEquals(2, accounts().size());
        assertFalse(device.texts().contains("tv_text: 支付宝  xiaolu@example.com"));

        device.act("tap tv_add");
        device.act("type et_truename 李小鹿");
        device.act("type et_account wx_xiaolu");
        device.act("tap tv_wx");
        device.act("tap tv_ok");
        assertEquals("该账户已添加", device.toast());
        assertEquals(2, accounts().size());
    }

    private List<WalletRoutes.Account> accounts() {
        List<WalletRoutes.Account> mine = new java.util.ArrayList<>();
        for (WalletRoutes.Account a : WalletRoutes.tables(server.store()).accounts) {
            if (a.uid == user().id) mine.add(a);
        }
        return mine;
    }

    /** Types an amount into the withdrawal screen's prompt and confirms it. */
    private void withdraw(String amount) throws Exception {
        device.act("tap id_coin_withdrawal");
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) editText(prompt.getWindow().getDecorView())).setText(amount);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        device.settle(1500);
    }

    private View editText(View view) {
        if (view instanceof EditText) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aWithdrawalWithinTheBalanceIsRecordedAndOneAboveItRefused() throws Exception {
        menu("我的钱包");
        device.act("tap tv_doubabi");
        device.act("tap tv_duihuan");
        assertEquals(WithdrawalActivity.class, device.topActivity().getClass());
        assertTrue(device.texts().toString(), device.texts().contains("id_coin_balance: ¥35"));
        assertTrue(device.texts().contains("id_coin_account: (支付宝)xiaolu@example.com"));

        withdraw("100");
        assertEquals("余额不足", device.toast());
        withdraw("20");
        assertEquals("提现成功.", device.toast());
        assertEquals(15.5, user().money, 0.001);
        List<WalletRoutes.Withdrawal> all = WalletRoutes.tables(server.store()).withdrawals;
        WalletRoutes.Withdrawal last = all.get(all.size() - 1);
        assertEquals(user().id, last.uid);
        assertEquals(20.0, last.money, 0.001);
        assertEquals(3, all.size());

        device.act("tap tv_duihuan");
        device.act("tap tv_title_right");
        assertEquals(RecordActivity.class, device.topActivity().getClass());
        List<String> texts = device.texts();
        assertTrue(texts.toString(), texts.contains("我的账单") && texts.contains("充值记录") && texts.contains("提现记录"));
        assertTrue(texts.toString().contains("审核中"));
    }

    @Test
    public void signingInOnTheWelfareCentrePaysTheDayAndIsDoneForTheDay() throws Exception {
        menu("任务中心");
        assertEquals(WelfareCenterActivity.class, device.topActivity().getClass());
        List<String> texts = device.texts();
        assertTrue(texts.toString(), texts.toString().contains("每日签到"));
        int beans = user().beans;

        device.act("tap goTitle");
        assertTrue(device.texts().contains("tv_sign: 签到"));
        device.act("tap tv_sign");
        device.act("wait 1500");
        assertEquals(beans + 10, user().beans);
        assertTrue(device.texts().toString(), device.texts().contains("tv_sign: 今日已签到"));
        int signins = WelfareRoutes.tables(server.store()).signins.size();
        device.act("back");
        device.act("tap goTitle");
        assertTrue(device.texts().toString(), device.texts().contains("tv_sign: 今日已签到"));
        assertEquals(signins, WelfareRoutes.tables(server.store()).signins.size());
    }

    @Test
    public void theRedPacketRecordsOpenFromTheWelfareCentreWithBothTabs() throws Exception {
        menu("任务中心");
        device.act("tap id_layout_red");
        assertEquals(RedPacketRecordsActivity.class, device.topActivity().getClass());
        List<String> texts = device.texts();
        assertTrue(texts.toString(), texts.contains("金豆明细") && texts.contains("金币明细"));
        assertTrue(texts.contains("id_fragment_mine_money: 1200"));
    }

    @Test
    public void theOlderWalletAndWelfareScreensOpen() throws Exception {
        Object[][] screens = {
                {WalletActivity.class, "钱包"}, {AccountActivity.class, "抖吧账户"},
                {com.torvolin.app.activity.WithdrawalActivity.class, "收益提现"},
                {WithdrawAccountMgrActivity.class, "银行卡管理"},
                {AllRecordActivity.class, "我的账单"},
                {EarnCashActivity.class, "赚现金红包"}, {TaskCenterActivity.class, "任务中心"},
                {VipCenterActivity.class, "会员中心"}, {MyMCBeansActivity.class, "我的抖吧币"},
                {com.torvolin.app.activity.RobbedRedEnvelopesActivity.class, "赚现金红包"},
                {HelpFriendsActivity.class, "帮好友助力吧"}};
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) screen[0];
            open(type);
            assertEquals(type, device.topActivity().getClass());
            assertTrue(type.getSimpleName() + " " + device.texts(), device.texts().toString().contains((String) screen[1]));
            if (type == com.torvolin.app.activity.WithdrawalActivity.class) {
                device.act("tap id_coin_change_account"); // the account list, as the older withdrawal screen opens it
                assertEquals(WithdrawalAccountActivity.class, device.topActivity().getClass());
                assertTrue(device.texts().toString(), device.texts().contains("id_item_account_num: xiaolu@example.com"));
                device.act("tap id_item_account_edit"); // the account editor, as the list opens it
                assertEquals(AdddrawalAccountActivity.class, device.topActivity().getClass());
                assertTrue(device.texts().toString(), device.texts().contains("nameTitle: 姓名"));
            }
        }
    }

    @Test
    public void watchingFillsTheRingAndEachRoundIsCreditedUntilTheDailyLimit() throws Exception {
        for (String f : new String[]{"floatView", "taskView"}) { // static: a fresh process has none
            java.lang.reflect.Field field = com.torvolin.app.fragment.recommend.RecommendIndexFragment.class.getDeclaredField(f);
            field.setAccessible(true);
            field.set(null, null);
        }
        int beans = user().beans, rounds = WelfareRoutes.tables(server.store()).rounds.size();
        device.launch(); // the app opened again, logged in: the feed asks for the red-envelope config
        device.act("wait 6000"); // the splash
        declineYouthOffer();
        assertTrue(device.texts().toString(), device.texts().contains("tv_num_bottom: 0/3"));
        for (int round = 1; round <= 4; round++) {
            ((androidx.viewpager.widget.ViewPager) device.find("vvp")).setCurrentItem(round); // the next video
            device.act("wait 32000");
            if (round < 3) assertTrue(device.texts().toString(), device.texts().contains("tv_num_bottom: " + round + "/3"));
        }
        assertEquals(beans + 10 + 10 + 10 + 50, user().beans);
        assertEquals(rounds + 4, WelfareRoutes.tables(server.store()).rounds.size());
        assertTrue(device.window().findViewById(com.torvolin.app.R.id.tasks_view) == null); // is_get_red "N": the ring is gone
    }
}
