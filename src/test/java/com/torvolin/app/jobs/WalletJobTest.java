/*
 * Drives the app under Robolectric through a host `Device` (taps, typing, swipes and waits)
 * against a backend server that is restarted before each test. Each test then checks three things:
 * the screen's texts, its toasts, and the rows the server keeps in its wallet and welfare tables.
 * Helpers log in as 13800000001 and reach a screen, either through the main screen's side menu or
 * the older main screen's Mine tab. Other helpers read that user's accounts and everyone's
 * withdrawals from the server's store. Native graphics mode lets `readable` sample real pixels of
 * a drawn row. Counts are taken before an action and compared after it, so rows already stored
 * don't affect the result.
 */
package com.torvolin.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvolin.app.activity.videoHistory.wallet.MyWalletActivity;
import com.torvolin.app.activity.payAccount.PayAccountActivity;
import com.torvolin.app.activity.rechargeCoins.RechargeCoinsActivity;
import com.torvolin.app.activity.welfareCenter.WelfareCenterActivity;
import com.torvolin.app.activity.withdrawal.WithdrawalActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.Device;
import stubserver.BackendServer;
import stubserver.Store;
import stubserver.WalletRoutes;
import stubserver.WelfareRoutes;

/** Wallet and welfare: balances, recharge, pay accounts and withdrawals, sign-in, the welfare centre's tips and records, and the older wallet and welfare screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the chosen package drawn as on a screen
public class WalletJobTest {

    /**
     * Every store helper reads through this field, so a test that stops and starts the server must
     * reassign it, as the records-page test does after each tab.
     */
    private BackendServer server;
    /**
     * Stays null until `menu`, `olderMine` or the test itself sets it.
     */
    private Device device;

    @Before
    public void seed() {
        // Stopping first replaces any server still running, for example the one `StartJobTest`'s
        // `@After` starts. Each test therefore sees the server exactly as `start` returns it, with
        // the balances asserted below.
        BackendServer.stop();
        server = BackendServer.start();
    }

    /** Logged in as 13800000001, the side menu of the main screen, then one of its entries. */
    private void menu(String entry) throws Exception {
        // `loggedIn` ends on the Mine tab, so `rb_main` returns to the main tab before
        // `iv_subject` opens the side menu.
        device = StartJobTest.loggedIn("13800000001");
        device.act("tap rb_main");
        device.act("tap iv_subject");
        // A quoted target is tapped by its visible text; bare names such as `rb_main` are view
        // ids.
        device.act("tap \"" + entry + "\"");
        // Gives the chosen entry's screen a second to load its data before the caller asserts on
        // it.
        device.act("wait 1000");
    }

    private Store.User user() {
        // Looked up afresh on each call, so fields such as `diamond` and `beans` reflect the
        // server after the test's requests.
        return server.userByMobile("13800000001");
    }

    private static <T> T last(List<T> list) {
        // The list must not be empty; for an empty list `get(-1)` throws
        // `IndexOutOfBoundsException`.
        return list.get(list.size() - 1);
    }

    private List<WalletRoutes.Account> accounts() {
        List<WalletRoutes.Account> mine = new ArrayList<>();
        // Keeps table order, so `get(0)` is this user's first stored account, the one the
        // withdrawal screen pays to.
        for (WalletRoutes.Account a : WalletRoutes.tables(server.store()).accounts) {
            if (a.uid == user().id) mine.add(a);
        }
        return mine;
    }

    private List<WalletRoutes.Withdrawal> withdrawals() {
        // Not filtered by user; tests read its size before and after an action, or its last row.
        return WalletRoutes.tables(server.store()).withdrawals;
    }

    /** The older main screen's Mine tab, as the program opens it (13800000002 cancels the account; logged in there as 13800000001), scrolled to its end. */
    private void olderMine() throws Exception {
        device = FeedJobTest.olderMainScreen(StartJobTest.loggedIn("13800000002"), "13800000001");
        device.act("tap navigation_mine_layout");
        for (int i = 0; i < 3; i++) {
            // Three swipes are taken as enough to reach the bottom of the Mine page, where the
            // wallet and task entries sit.
            device.act("swipe up"); // to the page's end
        }
    }

    /** The amount typed into the withdrawal prompt (its field has no id) and confirmed. */
    private void withdraw(String amount) throws Exception {
        device.act("tap id_coin_withdrawal");
        // The prompt's field is addressed by its quoted empty text, since it has no id.
        device.act("type \"\" " + amount);
        device.act("tap \"确定\"");
    }

    /** The label as the screen draws its row: the colour beside its text (in its padding) is not the text's own. */
    private static boolean readable(View label) {
        // `row` climbs from the label to the direct child of the `RecyclerView`, while `x` and `y`
        // add each step's left and top offsets. This gives the label's position in the row's
        // coordinates.
        View row = label;
        int x = 0;
        // Samples halfway down the label. For example, a 40 px label in a container 12 px from the
        // row's top is sampled at row y 32.
        int y = label.getHeight() / 2;
        // The label must sit inside a `RecyclerView`. Otherwise the loop climbs past the view tree
        // and the cast to `View` throws.
        for (; !(row.getParent() instanceof RecyclerView); row = (View) row.getParent()) {
            x += row.getLeft();
            y += row.getTop();
        }
        Bitmap shot = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
        row.draw(new Canvas(shot));
        // The sample is 4 px into the label, inside its left padding. The check is true when the
        // mark drawn there differs from the text colour, so the text stands out on it.
        return shot.getPixel(x + 4, y) != ((TextView) label).getCurrentTextColor();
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
        assertTrue(device.texts().contains("tv_coins: 60"));
        assertTrue(device.texts().contains("id_item_money: 30元"));
        // The order count is taken before the recharge, so the two new orders can be found at the
        // list's end whatever was already stored.
        int orders = server.payOrders(user().id).size();

        device.act("tap \"30元\"");
        // The chosen package's texts read on its mark.
        assertTrue(readable(device.find("\"300抖吧钻\"")) && readable(device.find("\"30元\"")));
        device.act("tap tv_wx");
        device.act("tap tv_chongzhi");
        // The WeChat attempt still places an order on the server before failing on the device; the
        // check further down expects two new orders.
        assertEquals("您尚未安装微信客户端,请先安装微信.", device.toast());
        device.act("tap tv_zfb");
        device.act("tap tv_chongzhi");
        // Up to 60 one-second settles, ending as soon as the Alipay failure toast appears.
        for (int i = 0; i < 60 && !"支付失败.".equals(device.toast()); i++) {
            device.settle(1000); // the Alipay SDK answers when it finds no Alipay app
        }

        List<WalletRoutes.PayOrder> placed = server.payOrders(user().id);
        // One WeChat and one Alipay order, both for the 30-yuan package and both at status "0".
        // The diamonds (60) and beans (1200) are unchanged because no payment completed.
        assertEquals(orders + 2, placed.size());
        for (WalletRoutes.PayOrder o : placed.subList(placed.size() - 2, placed.size())) {
            assertEquals("30", o.money);
            assertEquals("0", o.status);
        }
        assertEquals(60, user().diamond);
        assertEquals(1200, user().beans);
        assertTrue(device.texts().toString(), device.texts().contains("tv_coins: 60"));
        assertEquals("支付失败.", device.toast());
    }

    @Test
    public void payAccountsAreAddedAndDeleted() throws Exception {
        menu("我的钱包");
        device.act("tap tv_kabao");
        assertEquals(PayAccountActivity.class, device.topActivity().getClass());
        device.act("tap tv_add");
        // An empty form is refused with the real-name prompt before anything reaches the server.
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
        // The user's one seeded Alipay account plus the two just added makes 3.
        assertEquals(3, accounts().size());

        device.act("tap tv_title_right");
        // In edit mode, the first delete mark is tapped; the check below expects the seeded Alipay
        // row to be the one gone.
        device.act("tap view_del");
        device.act("tap \"确认删除\"");
        assertEquals(2, accounts().size());
        assertFalse(device.texts().contains("tv_text: 支付宝  xiaolu@example.com"));

        device.act("tap tv_add");
        device.act("type et_truename 李小鹿");
        device.act("type et_account wx_xiaolu");
        device.act("tap tv_wx");
        device.act("tap tv_ok");
        // Adding the WeChat account again is refused with a toast, and the count stays at 2.
        assertEquals("该账户已添加", device.toast());
        assertEquals(2, accounts().size());
    }

    @Test
    public void aWithdrawalWithinTheBalanceIsSentAndListedAndOneAboveItRefused() throws Exception {
        menu("我的钱包");
        device.act("tap tv_doubabi");
        device.act("tap tv_duihuan");
        assertEquals(WithdrawalActivity.class, device.topActivity().getClass());
        // The 35.5 balance shows as ¥35 on this screen.
        assertTrue(device.texts().toString(), device.texts().contains("id_coin_balance: ¥35"));
        assertTrue(device.texts().contains("id_coin_account: (支付宝)xiaolu@example.com"));
        int sent = withdrawals().size();

        // 100 exceeds the balance, so the request is refused and no withdrawal row is stored.
        withdraw("100");
        assertEquals("余额不足", device.toast());
        assertEquals(sent, withdrawals().size());
        withdraw("25");
        assertEquals("提现成功.", device.toast());
        WalletRoutes.Withdrawal last = last(withdrawals());
        assertEquals(user().id, last.uid);
        // The withdrawal goes to the user's first account, the Alipay one shown on the screen.
        assertEquals(accounts().get(0).id, last.aid);
        assertEquals(25.0, last.money, 0.001);

        device.act("tap tv_duihuan");
        // 35.5 − 25 = 10.5, shown as ¥10.
        assertTrue(device.texts().toString(), device.texts().contains("id_coin_balance: ¥10"));
        device.act("tap tv_title_right");
        assertTrue(device.texts().toString(), device.texts().containsAll(Arrays.asList("id_status: 审核中", "id_num: 获得 25.0 元人民币")));
    }

    @Test
    public void aRecordsPageThatFailsToLoadStopsTheRefreshAndLoadMore() throws Exception {
        device = StartJobTest.loggedIn("13800000001");
        for (String tab : new String[] {"我的账单", "充值记录", "提现记录"}) {
            device.act("start com.torvolin.app.activity.dbRecord.RecordActivity");
            device.act("tap \"" + tab + "\"");
            // Stopped after the tab opens, so both the pull-to-refresh and the load-more below
            // fail.
            BackendServer.stop(); // the network is gone
            device.act("swipe down rv_data");
            assertEquals(tab, "网络异常，请稍后重试", device.toast());
            // The tab name is the assertion message, marking which tab left the layout stuck
            // outside `None`.
            assertEquals(tab, RefreshState.None, ((SmartRefreshLayout) device.find("refreshLayout")).getState());
            device.act("swipe up rv_data");
            assertEquals(tab, RefreshState.None, ((SmartRefreshLayout) device.find("refreshLayout")).getState());
            server = BackendServer.start();
            device.act("back");
        }
    }

    @Test
    public void refreshingRecordsThatAreNoLongerThereEmptiesTheList() throws Exception {
        device = StartJobTest.loggedIn("13800000001");
        // Opens the records screen directly, with the tab selector passed as an extra.
        device.act("start com.torvolin.app.activity.dbRecord.RecordActivity tabAt:i=1");
        assertTrue(device.texts().toString(), device.texts().containsAll(Arrays.asList("id_num: 充值300个抖吧钻", "id_num: 获得 20.0 元人民币")));
        WalletRoutes.tables(server.store()).pay_orders.clear(); // the backend no longer lists them
        withdrawals().clear();
        // One refresh on the current tab and one on the withdrawal tab, so both lists are reloaded
        // against the emptied tables.
        device.act("swipe down rv_data");
        device.act("tap \"提现记录\"");
        device.act("swipe down rv_data");
        assertFalse(device.texts().toString(), device.texts().contains("id_num: 充值300个抖吧钻"));
        assertFalse(device.texts().toString(), device.texts().contains("id_num: 获得 20.0 元人民币"));
    }

    @Test
    public void signingInRefreshesItsWindowAndIsDoneForTheDay() throws Exception {
        menu("任务中心");
        assertEquals(WelfareCenterActivity.class, device.topActivity().getClass());
        device.act("tap goTitle");
        // Before signing in, the window shows 10 beans and 0 days.
        assertTrue(device.texts().toString(), device.texts().containsAll(Arrays.asList("tv_signin_bean_num: 10", "tv_signin_num: 0", "tv_sign: 签到")));

        device.act("tap tv_sign");
        // A sign-in raises the beans from 10 to 20 and the day count from 0 to 1.
        assertTrue(device.texts().toString(), device.texts().containsAll(Arrays.asList("tv_signin_bean_num: 20", "tv_signin_num: 1", "tv_sign: 今日已签到")));
        assertFalse(device.find("tv_sign").isEnabled()); // a second tap sends nothing
        WelfareRoutes.SignIn sent = last(WelfareRoutes.tables(server.store()).signins);
        assertEquals(user().id, sent.uid);
        // The stored sign-in row belongs to this user and carries `Store.today()`.
        assertEquals(Store.today(), sent.date);

        device.act("back");
        // On return, the centre's entry reads as done without a reload by the test.
        assertTrue(device.texts().toString(), device.texts().contains("goTitle: 已完成"));
        device.act("tap goTitle");
        assertTrue(device.texts().contains("tv_sign: 今日已签到"));
    }

    @Test
    public void theWelfareCentreOfTheFindTabExplainsItsRatesAndListsTheRecords() throws Exception {
        device = StartJobTest.loggedIn("13800000001");
        device.act("tap rb_find");
        device.act("tap \"刷视频领金币\"");
        device.act("tap tv_question");
        // The tip spans several lines, so it is matched inside the joined text list rather than as
        // one exact element.
        assertTrue(device.texts().toString(), device.texts().toString().contains("tv_tips: 100金豆可兑换1金币\n金币可在商城兑换商品\n任务奖励以到账记录为准"));

        device.act("tap tv_close");
        device.act("tap id_layout_red");
        assertTrue(device.texts().toString(), device.texts().containsAll(Arrays.asList("id_item_message_name: 观看视频", "tv_date: 2024-03-10 20:00:00")));
    }

    @Test
    public void theOlderWalletAndWelfareScreensShowTheStandInsBalancesRecordsAndRates() throws Exception {
        olderMine();
        device.act("tap id_layout_money");
        // The older wallet shows 800 coins, 1200 beans and 35 as the cash balance's whole part.
        assertTrue(device.texts().toString(), device.texts().containsAll(Arrays.asList("coinTv: 800", "id_tv_bean: 1200", "integerNum: 35")));
        device.act("tap czdbbLayout");
        assertTrue(device.texts().contains("id_item_beans: 60抖吧币"));
        device.act("back");
        device.act("tap wdzdLayout");
        assertTrue(device.texts().contains("currencyNum: 0.88"));
        device.act("back");
        device.act("tap coinTv");
        assertTrue(device.texts().contains("id_item_message_name: 500豆"));
        device.act("back");
        device.act("back");

        device.act("tap id_layout_task");
        assertTrue(device.texts().contains("name: 观看视频"));
        device.act("back");
        device.act("tap navigation_home_layout");
        device.act("tap earn_red_envelopes");
        assertTrue(device.texts().toString(), device.texts().toString().contains("比例:100豆:1"));
        device.act("tap taskCenter");
        assertTrue(device.texts().contains("name: 每日签到"));
        device.act("start com.torvolin.app.activity.VipCenterActivity"); // nothing in the app opens it
        assertTrue(device.texts().contains("id_item_money: ￥30"));
    }

    @Test
    public void theOlderTaskCentresSignInStripHasRoomForItsDaysAndTheirDates() throws Exception {
        olderMine();
        device.act("tap navigation_home_layout");
        device.act("tap earn_red_envelopes");
        device.act("tap taskCenter");
        // Each day is a circle 92 px across, its date ("03.10") drawn on a line 172.5 px down.
        int height = device.find("siView").getHeight();
        assertTrue(String.valueOf(height), height > 172);
    }

    @Test
    public void theOlderWalletAddsAWithdrawalAccountAndWithdrawsNoLessThanTheMinimum() throws Exception {
        olderMine();
        device.act("tap id_layout_money");
        device.act("tap yhkglLayout");
        device.act("tap id_add_account");
        device.act("tap id_edit_account_save");
        // An empty form is refused with the real-name prompt.
        assertEquals("请输入真实姓名", device.toast());
        device.act("type id_edit_account_turenameEt 李小鹿");
        device.act("type id_edit_account_accountEt lxl_old@example.com");
        device.act("tap id_edit_account_save");
        assertTrue(device.texts().toString(), device.texts().contains("cb: 支付宝lxl_old@example.com"));
        assertEquals("lxl_old@example.com", last(accounts()).accountname);
        // The new account is stored as type 2, and its row reads with the Alipay prefix.
        assertEquals(2, last(accounts()).type);
        device.act("back");

        device.act("tap integerNum");
        int sent = withdrawals().size();
        withdraw("5");
        // 5 is below the single-withdrawal minimum, so it is refused and no row is stored.
        assertEquals("不能小于单次最低提现额度", device.toast());
        assertEquals(sent, withdrawals().size());
        withdraw("12");
        assertEquals(12.0, last(withdrawals()).money, 0.001);
        // The screen showed 35, and 35 − 12 gives the ¥23.0 shown.
        assertTrue(device.texts().toString(), device.texts().contains("id_coin_balance: ¥23.0"));
        device.act("tap id_toolbar_rightTv");
        assertTrue(device.texts().contains("id_item_record_num: 12.0元人民币"));

        // Both accounts checked and deleted in turn: the list ends empty. (The host hands a tap in a
        // ListView row to the list, so the box is clicked as the finger does.)
        device.act("back");
        // Two backs return to the older wallet, where the account management entry is.
        device.act("back");
        device.act("tap yhkglLayout");
        for (String row : new String[] {"支付宝lxl_old@example.com", "支付宝xiaolu@example.com"}) {
            device.find("\"" + row + "\"").performClick();
            device.act("tap id_toolbar_rightTv");
        }
        // Both deletions reach the server, including the user's seeded account, so none of theirs
        // remains.
        assertTrue(accounts().isEmpty());
        // No checkbox rows remain on the screen.
        assertFalse(device.texts().toString(), device.texts().stream().anyMatch(t -> t.startsWith("cb: ")));
    }
}
