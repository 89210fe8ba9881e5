/*
 * Drives the coin-mall screens end to end under Robolectric. Each test taps and types through a
 * Device, then checks both the texts on screen and the orders, addresses and users that MallRoutes
 * reads from the server's Store. The server is restarted before every test, so each one sees the
 * same seeded goods, addresses, single seeded order and coin balance. openMall and
 * StartJobTest.loggedIn supply the logged-in starting point, and lastOrder, orders and
 * rowsAtTheEnd read or grow the store's order table. Screens with no entry in the app are started
 * directly by class name.
 */
package com.torvolin.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.torvolin.app.R;
import com.torvolin.app.activity.DataUndeReviewActivity;
import com.torvolin.app.activity.OrderActivity;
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
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.Device;
import stubserver.BackendServer;
import stubserver.MallRoutes;
import stubserver.Store;

/** The coin mall: goods, detail, exchange, orders, coin spending, addresses, and the older shop screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the banner's pictures drawn as on a screen
public class MallJobTest {

    @Before
    public void seed() {
        // Stopping first means the start below brings up a server for this test, so orders,
        // addresses and coins written by an earlier test are not counted again.
        BackendServer.stop();
        BackendServer.start();
    }

    /**
     * Reaches the Store through start(), the same call seed makes. Tests read and change this
     * Store directly to check what the app sent.
     */
    private static Store store() {
        return BackendServer.start().store();
    }

    /** The mall, from the "发现" tab's entry (13800000001 has 800 coins). */
    static Device openMall() throws Exception {
        // Logs in with the account the class comment gives 800 coins, then enters the mall through
        // the discovery tab. The 1500 ms wait lets the goods list load before the activity check.
        Device d = StartJobTest.loggedIn("13800000001");
        d.act("tap \"发现\"");
        d.act("tap tv_mall");
        d.act("wait 1500");
        assertEquals(MallActivity.class, d.topActivity().getClass());
        return d;
    }

    /**
     * Takes the tail of the store's order list as the newest order, so it relies on new orders
     * being appended. It throws when the list is empty.
     */
    private static MallRoutes.Order lastOrder() {
        List<MallRoutes.Order> orders = MallRoutes.tables(store()).orders;
        return orders.get(orders.size() - 1);
    }

    @Test
    public void mallListsGoodsByTypeAndFindsThemBySearch() throws Exception {
        Device d = openMall();
        List<String> texts = d.texts();
        // Before any filter is chosen, the balance and the first category's goods are already on
        // screen.
        assertTrue(texts.contains("tv_jinbiNumber: 800"));
        assertTrue(texts.contains("tv_title: 数码"));
        assertTrue(texts.contains("tv_content: 蓝牙耳机"));

        // Choosing a category replaces the list, so goods of another category drop out.
        d.act("tap \"生活\"");
        assertTrue(d.texts().contains("tv_content: 保温杯"));
        assertFalse(d.texts().contains("tv_content: 蓝牙耳机"));

        // Returning to all categories first keeps the search from being limited by the earlier
        // category. The wait covers the search round trip.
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
        // Opens the detail of the only search hit through its cover picture.
        d.act("tap iv_cover");

        assertEquals(MallDetailActivity.class, d.topActivity().getClass());
        assertTrue(d.texts().contains("tv_content: 零食礼包"));
        assertTrue(d.texts().contains("tv_count: 已兑换:20+"));
        assertTrue(d.texts().contains("tv_jinbiNumber: 80"));
        // The banner holds the goods' two pictures: the first shown, the second a swipe away.
        assertTrue(FeedJobTest.shows(d.find("banner"), "goods4.png"));
        // The swipe moves the banner one page, from the first picture to the second.
        d.act("swipe left banner");
        assertTrue(FeedJobTest.shows(d.find("banner"), "goods5.png"));
    }

    @Test
    public void exchangeToAChosenAddressSendsItAndShowsTheOrderTheCoinsAndTheSpending() throws Exception {
        Device d = openMall();
        d.act("type et_search 保温");
        d.act("wait 1500");
        d.act("tap iv_cover");
        d.act("tap tv_ljdh");
        assertEquals(OrderSubmitActivity.class, d.topActivity().getClass());
        // The submit screen opens on the user's default address.
        assertTrue(d.texts().contains("tv_location: 广东省深圳市南山区科苑路1号"));

        // Picking a row in the address book returns to the submit screen with that address.
        d.act("tap tv_location");
        assertEquals(AddressManageActivity.class, d.topActivity().getClass());
        d.act("tap \"小鹿（公司）\"");
        assertEquals(OrderSubmitActivity.class, d.topActivity().getClass());
        assertTrue(d.texts().contains("tv_location: 广东省深圳市福田区深南大道2号"));

        // One tap on the plus raises the quantity from 1 to 2. At 120 coins each, the total reads
        // 2 × 120 = 240.
        d.act("tap tv_jia");
        assertTrue(d.texts().contains("tv_zfje: 支付金额:240金币"));
        d.act("tap tv_qrdd");
        assertTrue(d.texts().contains("tv_tips: 确定要花 240 个金币兑换本商品吗?"));
        // Confirming the dialog sends the order; the wait covers the request before the success
        // screen is checked.
        d.act("tap ok_btn");
        d.act("wait 1000");

        assertEquals(OrdersSuccessActivity.class, d.topActivity().getClass());
        // The order the server recorded carries the chosen address, the goods and the quantity of
        // 2.
        MallRoutes.Order o = lastOrder();
        assertEquals(2, o.addr_id);
        assertEquals(3, o.items.get(0).goods_id);
        assertEquals(2, o.items.get(0).qty);
        d.act("tap tv_ddxq");
        assertTrue(d.texts().containsAll(Arrays.asList("tv_orderNum: 订单编号 " + o.order_no, "tv_num: 数量 2")));

        // Two backs lead to the mall, whose balance now reads 800 − 240 = 560.
        d.act("back");
        d.act("back");
        assertTrue(d.texts().toString(), d.texts().contains("tv_jinbiNumber: 560"));
        // The balance opens the spending list, where the exchange shows as −240.
        d.act("tap tv_jinbiNumber");
        assertEquals(JBXHActivity.class, d.topActivity().getClass());
        assertTrue(d.texts().containsAll(Arrays.asList("tv_content: 兑换商品", "tv_jinbiNumber: -240")));
    }

    @Test
    public void ordersAreListedAllOrShippedAndAShippedOneShowsItsExpress() throws Exception {
        // Places a second order for user 1 straight in the store. Unlike the seeded order, it has
        // not shipped, so the two lists below can tell them apart.
        MallRoutes.Item item = new MallRoutes.Item();
        item.goods_id = 2;
        item.qty = 1;
        MallRoutes.Order waiting = MallRoutes.place(store(), 1, MallRoutes.defaultAddress(store(), 1), new ArrayList<>(Arrays.asList(item)), "");

        Device d = openMall();
        d.act("tap tv_orders");
        // This list shows every order, including the one just placed.
        d.act("tap iv_orders");
        assertTrue(d.texts().contains("tv_orderNum: 订单编号 " + waiting.order_no));
        assertTrue(d.texts().contains("tv_content: 充电宝"));
        d.act("back");

        // This list holds only shipped orders: the seeded one is shown and the new one is not.
        d.act("tap iv_car");
        assertTrue(d.texts().contains("tv_orderNum: 订单编号 G20240405200000001"));
        assertFalse(d.texts().contains("tv_orderNum: 订单编号 " + waiting.order_no));
        // The shipped order's detail carries the courier name and tracking number.
        d.act("tap tv_detail");
        assertEquals(OrdersDetailActivity.class, d.topActivity().getClass());
        assertTrue(d.texts().contains("tv_kdName: 顺丰速运"));
        assertTrue(d.texts().contains("tv_kdNumber: SF1234567890"));
    }

    @Test
    public void addressBookAddsWithDefaultRefusesAnEmptyNameAndDeletes() throws Exception {
        Device d = openMall();
        d.act("tap tv_orders");
        d.act("tap iv_loaction");
        assertEquals(AddressManageActivity.class, d.topActivity().getClass());

        // Saving the blank form is refused with a toast, and the store keeps its 2 seeded
        // addresses.
        d.act("tap tv_title_right");
        d.act("tap ok_btn");
        assertEquals("请正确填写收货人姓名.", d.toast());
        assertEquals(2, MallRoutes.addresses(store(), 1).size());

        d.act("type etName 老王");
        d.act("type etPhone 13900000009");
        d.act("type etAddress 北京市朝阳区1号");
        // The switch marks the new address as default, which is why defaultAddress returns it
        // after saving.
        d.act("tap switch1");
        d.act("tap ok_btn");
        d.act("wait 500");
        MallRoutes.Address added = MallRoutes.defaultAddress(store(), 1);
        assertEquals("老王", added.name);
        assertEquals(3, MallRoutes.addresses(store(), 1).size());

        // Deletes the first row after confirming the dialog. The count drops back to 2, a seeded
        // address leaves the list and the new one stays.
        d.act("tap tv_delete");
        d.act("tap \"确定删除\"");
        d.act("wait 500");
        assertEquals(2, MallRoutes.addresses(store(), 1).size());
        assertFalse(d.texts().contains("tv_address: 广东省深圳市南山区科苑路1号"));
        assertTrue(d.texts().contains("tv_address: 北京市朝阳区1号"));
    }

    @Test
    public void theOlderShopShowsTheStandInsGoodsAndSavesTheAddress() throws Exception {
        Device d = FeedJobTest.olderMainScreen(StartJobTest.loggedIn("13800000002"), "13800000001");
        d.act("tap navigation_mine_layout");
        // Three upward swipes reach the end of the Mine page, where the shop entry lies.
        for (int i = 0; i < 3; i++) {
            d.act("swipe up"); // to the Mine page's end
        }
        // Walks the older shop: its preview shows price and stock, and goods management lists the
        // seeded goods.
        d.act("tap shop");
        d.act("tap cmp");
        d.act("tap previewShop");
        assertTrue(d.texts().toString(), d.texts().containsAll(Arrays.asList("priceNum: 99", "goodsNum: 12件")));
        d.act("back");
        d.act("tap goodsMgr");
        assertTrue(d.texts().contains("id_item_message_name: 充电宝"));
        d.act("back");
        d.act("back");

        // One swipe down brings the address entry back into view.
        d.act("swipe down");
        d.act("tap \"收货地址\"");
        assertTrue(d.texts().contains("id_address_name: 小鹿"));
        // Typing nothing clears the name field, and the save refuses the empty name.
        d.act("type id_address_name ");
        d.act("tap id_address_save");
        assertEquals("姓名不能为空", d.toast());
        d.act("type id_address_name 小鹿家");
        d.act("type id_address_address 广东省深圳市南山区科苑路3号");
        d.act("tap id_address_save");
        // The saved name and address replace those of user 1's default address.
        MallRoutes.Address a = MallRoutes.defaultAddress(store(), 1);
        assertEquals("小鹿家", a.name);
        assertEquals("广东省深圳市南山区科苑路3号", a.addr);
    }

    @Test
    public void theGoodsFeatureIsAppliedForOnlyWithTheRealNameOnFile() throws Exception {
        Device d = StartJobTest.loggedIn("13800000001");
        // Nothing in the app opens this screen, so it is started by class name.
        d.act("start com.torvolin.app.activity.StoreActivity"); // nothing in the app opens it
        assertTrue(d.texts().containsAll(Arrays.asList("id_statusTv1: 已完成", "id_statusTv2: 去完成")));
        // Called before the tap so that the check after it sees only a toast raised by the tap.
        d.newToast();
        d.act("tap id_bt");
        // goods_review stays 0 because no request was made.
        assertNull(d.newToast()); // nothing sent, nothing answered
        assertEquals(0, store().user(1).goods_review);

        // The real-name application: refused without a name, then without a picture; then sent with the uploaded picture.
        d.act("tap id_statusTv2");
        // The ID number alone is refused for lacking a name; name and number alone are then
        // refused for lacking a picture.
        d.act("type id_edit_ID 110105199208153326");
        d.act("tap id_tv_submit");
        assertEquals("请输入姓名", d.toast());
        d.act("type id_edit_name 李小鹿");
        d.act("type id_edit_mobile 13800000001");
        d.act("tap id_tv_submit");
        assertEquals("请上传身份图片", d.toast());
        assertTrue(store().d.id_applications.isEmpty());
        // The picture is picked and uploaded before the submit sends the application with the
        // upload's key.
        d.act("pick stubs/server/media/avatar1.png");
        d.act("tap id_tv_upload");
        d.act("tap id_tv_submit");
        // The first application in the store is the one just sent.
        Store.IdApplication sent = store().d.id_applications.get(0);
        assertEquals(1, sent.uid);
        assertEquals("李小鹿", sent.truename);
        assertEquals("110105199208153326", sent.id_card);
        assertTrue(store().uploads.containsKey(sent.id_pic));
        assertTrue(d.texts().contains("id_statusTv2: 已完成"));
        // With the real name done, the button opens the review screen and the user's goods_review
        // becomes 2.
        d.act("tap id_bt");
        assertEquals(DataUndeReviewActivity.class, d.topActivity().getClass());
        assertEquals(2, store().user(1).goods_review);
    }

    @Test
    public void olderExchangeIsRefusedWithoutEnoughCoinsThenPlacedAndItsReceiptConfirmed() throws Exception {
        Device d = StartJobTest.loggedIn("13800000001");
        d.act("start com.torvolin.app.activity.MerchandiseConvertActivity"); // nothing in the app opens it
        d.act("tap id_item_merchandise_bottom_root");
        assertTrue(d.texts().contains("id_merchandise_detail_name: 蓝牙耳机"));
        d.act("tap id_merchandise_detail_button");
        assertTrue(d.texts().contains("et_address: 广东省深圳市南山区科苑路1号"));
        // Two taps on add bring the quantity from 1 to 3. At 300 coins each that makes 900, more
        // than the 800 held, so the submit is refused and the order screen stays.
        d.act("tap id_order_add");
        d.act("tap id_order_add");
        assertTrue(d.texts().contains("id_order_totalTv: 900"));
        d.act("tap id_order_submit");
        assertEquals("金币不足，需要900金币", d.toast());
        assertEquals(OrderActivity.class, d.topActivity().getClass());

        // One tap on sub brings the quantity to 2, a total of 600 coins, which the balance covers.
        d.act("tap id_order_sub");
        d.act("tap id_order_submit");
        assertEquals("OrderFinishedActivity", d.topActivity().getClass().getSimpleName());
        MallRoutes.Order o = lastOrder();
        assertEquals(1, o.items.get(0).goods_id);
        assertEquals(2, o.items.get(0).qty);

        // Marks the order shipped on the server side, so the order list shows it past the waiting
        // state and offers the receipt confirmation.
        assertTrue(BackendServer.start().shipOrder(o.id, "圆通速递", "YT100200"));
        d.act("start com.torvolin.app.activity.MyOrderActivity"); // nothing in the app opens it
        assertTrue(d.texts().contains("id_item_order_count: 2件"));
        assertFalse(d.texts().contains("status: 待发货"));
        d.act("tap confirmReceipt");
        assertEquals("确认收货成功", d.toast());
        // After confirming receipt, the order's state is 1.
        assertEquals(1, MallRoutes.order(store(), 1, String.valueOf(o.id)).state);
    }

    /** Copies of the seed's order for 13800000001 up to count orders, a full page of the older order lists (30). */
    private static void orders(int count) {
        // Grows the list in place under the store's lock, copying the first order until count is
        // reached. Each copy takes the next id, size + 1, and an order number made unique by
        // appending that id. The items list is shared with the seed, not copied. With the one
        // seeded order, orders(30) adds ids 2 to 30.
        List<MallRoutes.Order> orders = MallRoutes.tables(store()).orders;
        MallRoutes.Order seed = orders.get(0);
        while (orders.size() < count) synchronized (store()) {
            MallRoutes.Order o = new MallRoutes.Order();
            o.id = orders.size() + 1;
            o.order_no = seed.order_no + o.id;
            o.uid = seed.uid;
            o.receiver = seed.receiver;
            o.items = seed.items;
            o.coin = seed.coin;
            o.number = seed.number;
            o.state = seed.state;
            o.created = seed.created;
            orders.add(o);
        }
    }

    /** Opens an older order list with a full page of orders, scrolls to its end and counts its rows. */
    private static int rowsAtTheEnd(String activity) throws Exception {
        // Login comes before the orders are added and the screen is started after, so the screen's
        // first load sees all 30.
        Device d = StartJobTest.loggedIn("13800000001");
        orders(30);
        d.act("start com.torvolin.app.activity." + activity); // nothing in the app opens it
        RecyclerView list = d.topActivity().findViewById(R.id.myOrderList);
        // Swipes at most ten times and stops once the list cannot scroll further, so a list that
        // keeps growing fails the assertion instead of looping.
        for (int i = 0; i < 10 && list.canScrollVertically(1); i++) {
            d.act("swipe up");
        }
        assertFalse(list.canScrollVertically(1));
        // The adapter count includes any loading row, so exactly 30 means the list ends at the
        // last order.
        return list.getAdapter().getItemCount();
    }

    @Test
    public void theOlderOrderListEndsAtItsLastOrder() throws Exception {
        // The reply holds every order: no loading row asks again for the same list, without end.
        assertEquals(30, rowsAtTheEnd("MyOrderActivity"));
    }

    @Test
    public void theOrdersLogisticsListEndsAtItsLastOrder() throws Exception {
        assertEquals(30, rowsAtTheEnd("LogisticsInformationActivity"));
    }

    @Test
    public void exchangeBeyondTheCoinsIsRefused() throws Exception {
        // Two taps on the plus make 3 earphones, more than 800 coins cover. The toast refuses the
        // exchange, the submit screen stays, and the order table keeps only its seeded order.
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
        assertEquals(1, MallRoutes.tables(store()).orders.size());
    }
}
