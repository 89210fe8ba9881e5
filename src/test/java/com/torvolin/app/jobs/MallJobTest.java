package com.torvolin.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.torvolin.app.activity.addressManage.AddressManageActivity;
import com.torvolin.app.activity.mall.MallActivity;
import com.torvolin.app.activity.mall.detail.MallDetailActivity;
import com.torvolin.app.activity.mall.jbxh.JBXHActivity;
import com.torvolin.app.activity.mall.orderSubmit.OrderSubmitActivity;
import com.torvolin.app.activity.mall.orderSubmit.OrdersSuccessActivity;
import com.torvolin.app.activity.mall.orders.OrdersDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import host.Device;
import stubserver.BackendServer;
import stubserver.MallRoutes;
import stubserver.Store;
import stubserver.WalletRoutes;

/** The coin mall: goods, detail, exchange, orders, coin spending, addresses, and the older shop screens. */
@RunWith(RobolectricTestRunner.class)
public class MallJobTest {

    @Before
    public void seed() {
        BackendServer.stop();
        BackendServer.start();
    }

    private static Store store() {
        return BackendServer.start().store();
    }

    /** Launcher, agreement, log-in as 13800000001 (800 coins) from the "我" tab. */
    static Device login() throws Exception {
        Device d = new Device().launch();
        d.act("tap \"同意\"");
        d.act("wait 2500");
        d.act("tap \"我\"");
        d.act("tap quxiao");
        d.act("type id_login_accountEt 13800000001");
        d.act("type id_login_pwdEt 123456");
        d.act("tap id_login_loginBt");
        d.act("wait 1500");
        return d;
    }

    /** The mall, from the "发现" tab's entry. */
    static Device openMall() throws Exception {
        Device d = login();
        d.act("tap \"发现\"");
        d.act("tap tv_mall");
        d.act("wait 1500");
        assertEquals(MallActivity.class, d.topActivity().getClass());
        return d;
    }

    private static ViewPager pager(View v) {
        if (v instanceof ViewPager) return (ViewPager) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ViewPager p = pager(((ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }

    private static List<String> ledgerActions(int uid) {
        List<String> out = new ArrayList<>();
        for (WalletRoutes.Entry e : BackendServer.start().ledger(uid)) out.add(e.action + " " + (long) e.amount);
        return out;
    }

    @Test
    public void mallListsGoodsByTypeAndFindsThemBySearch() throws Exception {
        Device d = openMall();
        List<String> texts = d.texts();
        assertTrue(texts.contains("tv_jinbiNumber: 800"));
        assertTrue(texts.contains("tv_title: 数码"));
        assertTrue(texts.contains("tv_content: 蓝牙耳机"));

        d.act("tap \"生活\"");
        assertTrue(d.texts().contains("tv_content: 保温杯"));
        assertFalse(d.texts().contains("tv_content: 蓝牙耳机"));

        d.act("tap \"全部\"");
        d.act("type et_search 零食");
        d.act("wait 1500");
        assertTrue(d.texts().contains("tv_content: 零食礼包"));
        assertFalse(d.texts().contains("tv_content: 蓝牙耳机"));
    }

    @Test
    public void goodsDetailShowsTheGoodsWithItsBanner() throws Exception {
        Device d = openMall();
        d.act("type et_search 零食");
        d.act("wait 1500");
        d.act("tap iv_cover");
        d.act("wait 1000");

        assertEquals(MallDetailActivity.class, d.topActivity().getClass());
        assertTrue(d.texts().contains("tv_content: 零食礼包"));
        assertTrue(d.texts().contains("tv_count: 已兑换:20+"));
        assertTrue(d.texts().contains("tv_jinbiNumber: 80"));
        assertEquals(2, pager(d.find("banner")).getAdapter().getCount());
    }

    @Test
    public void exchangeToAChosenAddressTakesTheCoinsAndShowsTheSuccessScreen() throws Exception {
        Device d = openMall();
        d.act("type et_search 保温");
        d.act("wait 1500");
        d.act("tap iv_cover");
        d.act("tap tv_ljdh");
        assertEquals(OrderSubmitActivity.class, d.topActivity().getClass());
        assertTrue(d.texts().contains("tv_location: 广东省深圳市南山区科苑路1号"));

        d.act("tap tv_location");
        assertEquals(AddressManageActivity.class, d.topActivity().getClass());
        d.act("tap \"小鹿（公司）\"");
        assertEquals(OrderSubmitActivity.class, d.topActivity().getClass());
        assertTrue(d.texts().contains("tv_location: 广东省深圳市福田区深南大道2号"));

        d.act("tap tv_jia");
        assertTrue(d.texts().contains("tv_zfje: 支付金额:240金币"));
        d.act("tap tv_qrdd");
        assertTrue(d.texts().contains("tv_tips: 确定要花 240 个金币兑换本商品吗?"));
        d.act("tap ok_btn");
        d.act("wait 1000");

        assertEquals(OrdersSuccessActivity.class, d.topActivity().getClass());
        assertEquals(560, store().user(1).coin);
        MallRoutes.Order o = MallRoutes.tables(store()).orders.get(MallRoutes.tables(store()).orders.size() - 1);
        assertEquals(2, o.addr_id);
        assertEquals(2, o.items.get(0).qty);
        assertEquals(240, o.coin);
        assertTrue(ledgerActions(1).contains("兑换商品 -240"));
    }

    @Test
    public void ordersListTheirDetailAndTheCoinSpending() throws Exception {
        MallRoutes.Item item = new MallRoutes.Item();
        item.goods_id = 2;
        item.qty = 1;
        List<MallRoutes.Item> items = new ArrayList<>();
        items.add(item);
        MallRoutes.Order mine = MallRoutes.place(store(), 1, MallRoutes.defaultAddress(store(), 1), items, "");

        Device d = openMall();
        assertTrue(d.texts().contains("tv_jinbiNumber: 600"));
        d.act("tap tv_orders");
        d.act("tap iv_orders");
        assertTrue(d.texts().contains("tv_orderNum: 订单编号 " + mine.order_no));
        assertTrue(d.texts().contains("tv_content: 充电宝"));
        d.act("back");

        d.act("tap iv_car");
        assertTrue(d.texts().contains("tv_orderNum: 订单编号 G20240405200000001"));
        assertFalse(d.texts().contains("tv_orderNum: 订单编号 " + mine.order_no));
        d.act("tap tv_detail");
        assertEquals(OrdersDetailActivity.class, d.topActivity().getClass());
        assertTrue(d.texts().contains("tv_kdName: 顺丰速运"));
        assertTrue(d.texts().contains("tv_kdNumber: SF1234567890"));

        d.act("back");
        d.act("back");
        d.act("back");
        d.act("tap tv_jinbiNumber");
        assertEquals(JBXHActivity.class, d.topActivity().getClass());
        String spending = String.join("\n", d.texts());
        assertTrue(spending, spending.contains("兑换商品") && spending.contains("-200"));
    }

    @Test
    public void addressBookAddsWithDefaultRefusesAnEmptyNameAndDeletes() throws Exception {
        Device d = openMall();
        d.act("tap tv_orders");
        d.act("tap iv_loaction");
        assertEquals(AddressManageActivity.class, d.topActivity().getClass());

        d.act("tap tv_title_right");
        d.act("tap ok_btn");
        assertEquals("请正确填写收货人姓名.", d.toast());
        assertEquals(2, MallRoutes.addresses(store(), 1).size());

        d.act("type etName 老王");
        d.act("type etPhone 13900000009");
        d.act("type etAddress 北京市朝阳区1号");
        d.act("tap switch1");
        d.act("tap ok_btn");
        d.act("wait 500");
        MallRoutes.Address added = MallRoutes.defaultAddress(store(), 1);
        assertEquals("老王", added.name);
        assertEquals(3, MallRoutes.addresses(store(), 1).size());

        d.act("tap tv_delete");
        d.act("tap \"确定删除\"");
        d.act("wait 500");
        assertEquals(2, MallRoutes.addresses(store(), 1).size());
        assertFalse(d.texts().contains("tv_address: 广东省深圳市南山区科苑路1号"));
        assertTrue(d.texts().contains("tv_address: 北京市朝阳区1号"));
    }

    @Test
    public void olderShopScreensOpenWithTheStandInsDataAndTheAddressIsEdited() throws Exception {
        Device d = login();
        String[][] screens = {
                {"MerchandiseConvertActivity", "id_item_merchandise_bottom_nameTv: 蓝牙耳机"},
                {"MyOrderActivity", "id_item_name: 保温杯"},
                {"LogisticsInformationActivity", "titleTv: 物流信息"},
                {"ExchangeRecordsActivity", "id_toolbar_title: 抖吧币兑换记录"},
                {"OrderFinishedActivity", "id_toolbar_title: 提交订单完成"},
                {"OpenECommerceFunctionActivity", "id_toolbar_title: 开通电商功能"},
                {"StoreManagementActivity", "toolbar_title: 店铺管理"},
                {"MineStoreMgrActivity", "id_item_message_name: 充电宝"},
                {"AddMerchandiseActivity", "titleTv: 添加商品"},
                {"PreviewShopActivity", "xclose: Close"},
                {"DataUndeReviewActivity", "id_title_tv: 商品分享功能申请"},
                {"StoreActivity", "toolbar_title: 视频商品添加功能申请"},
        };
        for (String[] s : screens) {
            d.start(new Intent(RuntimeEnvironment.getApplication(), Class.forName("com.torvolin.app.activity." + s[0])));
            assertTrue(s[0] + " " + d.texts(), d.texts().contains(s[1]));
        }

        d.start(new Intent(RuntimeEnvironment.getApplication(), Class.forName("com.torvolin.app.activity.MyOrderActivity")));
        d.act("tap viewLogistics");
        assertEquals("WuliuInfo", d.topActivity().getClass().getSimpleName());
        d.act("back");

        d.start(new Intent(RuntimeEnvironment.getApplication(), Class.forName("com.torvolin.app.activity.ShippingAddressActivity")));
        assertTrue(d.texts().contains("id_address_name: 小鹿"));
        d.act("type id_address_name ");
        d.act("tap id_address_save");
        assertEquals("姓名不能为空", d.toast());
        d.act("type id_address_name 小鹿家");
        d.act("type id_address_address 广东省深圳市南山区科苑路3号");
        d.act("tap id_address_save");
        MallRoutes.Address a = MallRoutes.defaultAddress(store(), 1);
        assertEquals("小鹿家", a.name);
        assertEquals("广东省深圳市南山区科苑路3号", a.addr);
    }

    @Test
    public void olderExchangeIsRefusedByTheStandInWithoutEnoughCoinsThenPlacedAndReceived() throws Exception {
        Device d = login();
        d.start(new Intent(RuntimeEnvironment.getApplication(), Class.forName("com.torvolin.app.activity.MerchandiseConvertActivity")));
        d.act("tap id_item_merchandise_bottom_root");
        assertTrue(d.texts().contains("id_merchandise_detail_name: 蓝牙耳机"));
        d.act("tap id_merchandise_detail_button");
        assertTrue(d.texts().contains("et_address: 广东省深圳市南山区科苑路1号"));
        d.act("tap id_order_add");
        d.act("tap id_order_add");
        d.act("tap id_order_submit");
        assertEquals("金币不足，需要900金币", d.toast());
        assertEquals(800, store().user(1).coin);

        d.act("tap id_order_sub");
        d.act("tap id_order_submit");
        assertEquals("OrderFinishedActivity", d.topActivity().getClass().getSimpleName());
        assertEquals(200, store().user(1).coin);
        assertTrue(ledgerActions(1).contains("兑换商品 -600"));

        assertTrue(BackendServer.start().shipOrder(2, "圆通速递", "YT100200"));
        d.start(new Intent(RuntimeEnvironment.getApplication(), Class.forName("com.torvolin.app.activity.MyOrderActivity")));
        assertTrue(d.texts().contains("id_item_order_count: 2件"));
        assertTrue(d.texts().contains("status: 已发货"));
        d.act("tap confirmReceipt");
        assertEquals("确认收货成功", d.toast());
        assertEquals(1, MallRoutes.order(store(), 1, "2").state);
    }

    @Test
    public void exchangeBeyondTheCoinsIsRefused() throws Exception {
        Device d = openMall();
        d.act("type et_search 耳机");
        d.act("wait 1500");
        d.act("tap iv_cover");
        d.act("tap tv_ljdh");
        d.act("tap tv_jia");
        d.act("tap tv_jia");
        d.act("tap tv_qrdd");
        assertEquals("金币不足,无法兑换.", d.toast());
        assertEquals(OrderSubmitActivity.class, d.topActivity().getClass());
        assertEquals(800, store().user(1).coin);
        assertEquals(1, MallRoutes.tables(store()).orders.size());
    }
}
