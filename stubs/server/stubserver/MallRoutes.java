// Part of the stand-in for the app's backend (which cannot be had): the coin mall, older goods
// module - goods categories, list and detail (also the shop preview and the shop
// management list), exchange for coins, the user's delivery address, orders, receipt and tracking.
// Its tables (goods, addresses, orders) also back the JSON "openapi" mall (OpenMallRoutes).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class MallRoutes implements Routes.Module {

    public static class Goods {
        public int id;
        public int type;                 // category id
        public String name;
        public String title = "";        // the attribute line (colour, size ...)
        public List<String> logs = new ArrayList<String>();
        public int coin;                 // price in coins
        public int count;                // exchanged so far
        public int qty;                  // stock offered in total
        public String money = "";        // list price, yuan
        public int number = 1;
        public String address = "";      // where it ships from
        public String info = "";         // HTML
    }

    public static class Address {
        public int id;
        public int uid;
        public String name;
        public String phone;
        public String addr;
        public String common = "N";      // "Y" = default address
    }

    public static class Item { public int goods_id; public String name; public int coin; public int qty; }
    public static class Track { public String time; public String context; }

    public static class Order {
        public int id;
        public String order_no;
        public int uid;
        public int addr_id;
        public String receiver;
        public String phone;
        public String addr;
        public List<Item> items = new ArrayList<Item>();
        public int coin;                 // total
        public int number;               // total pieces
        public String remark = "";
        public int state;                // 1 finished, 2 shipped, 3 waiting for shipping, 4 closed
        public String express = "";
        public String express_num = "";
        public String ship_time = "";
        public String created;
        public List<Track> tracks = new ArrayList<Track>();
    }

    /** Kept in Store.ext under "mall"; seed.json section "mall". */
    public static class Tables {
        public List<Store.Named> types = new ArrayList<Store.Named>();
        public List<Goods> goods = new ArrayList<Goods>();
        public List<Address> addresses = new ArrayList<Address>();
        public List<Order> orders = new ArrayList<Order>();
    }

    public static Tables tables(Store s) {
        Tables t = (Tables) s.ext.get("mall");
        if (t == null) {
            JsonElement sec = s.seed.get("mall");
            t = sec == null ? new Tables() : new Gson().fromJson(sec, Tables.class);
            s.ext.put("mall", t);
        }
        return t;
    }

    public void register(Routes r) {
        r.api("goods", "get_goods_conf", this::types);
        r.api("goods", "get_goods_list", this::list);
        r.api("goods", "get_goods_info", this::info);
        r.api("goods", "pay_order", this::payOrder);
        r.api("User", "address", this::address);
        r.api("User", "edit_address", this::editAddress);
        r.api("User", "orderList", this::orderList);
        r.api("User", "orderConfrim", this::confirm);
        r.api("user", "getExpress", this::express);
    }

    // ---- shared with the openapi mall ----

    public static Goods goods(Store s, int id) {
        for (Goods g : tables(s).goods) if (g.id == id) return g;
        return null;
    }

    public static List<Address> addresses(Store s, int uid) {
        List<Address> out = new ArrayList<Address>();
        for (Address a : tables(s).addresses) if (a.uid == uid) out.add(a);
        return out;
    }

    /** The default address: the one marked "Y", else the first. */
    public static Address defaultAddress(Store s, int uid) {
        List<Address> mine = addresses(s, uid);
        for (Address a : mine) if ("Y".equalsIgnoreCase(a.common)) return a;
        return mine.isEmpty() ? null : mine.get(0);
    }

    public static void makeDefault(Store s, Address a) {
        for (Address x : addresses(s, a.uid)) x.common = x == a ? "Y" : "N";
    }

    public static int nextAddressId(Store s) {
        int id = 0;
        for (Address a : tables(s).addresses) id = Math.max(id, a.id);
        return id + 1;
    }

    /** An order by id or by order number (the app sends either). */
    public static Order order(Store s, int uid, String idOrNo) {
        for (Order o : tables(s).orders) {
            if (o.uid == uid && (String.valueOf(o.id).equals(idOrNo) || o.order_no.equals(idOrNo))) return o;
        }
        return null;
    }

    /** The image URLs of a goods item. */
    public static List<String> urls(Goods g) {
        List<String> out = new ArrayList<String>();
        for (String k : g.logs) out.add(Store.url(k));
        return out;
    }

    /**
     * Places an order: checks stock, address and the coin balance, takes the coins (coin change
     * "兑换商品"), counts the goods as exchanged. Returns the order, or throws the reason as an
     * IllegalArgumentException.
     */
    public static Order place(Store s, int uid, Address addr, List<Item> items, String remark) {
        if (s.user(uid) == null) throw new IllegalArgumentException("请先登录");
        if (addr == null || addr.uid != uid) throw new IllegalArgumentException("请先填写收货地址");
        if (items.isEmpty()) throw new IllegalArgumentException("请选择商品");
        int total = 0;
        int pieces = 0;
        for (Item it : items) {
            Goods g = goods(s, it.goods_id);
            if (g == null) throw new IllegalArgumentException("商品不存在");
            if (it.qty <= 0) throw new IllegalArgumentException("请选择数量");
            if (g.count + it.qty > g.qty) throw new IllegalArgumentException(g.name + " 库存不足");
            it.name = g.name;
            it.coin = g.coin;
            total += g.coin * it.qty;
            pieces += it.qty;
        }
        Tables t = tables(s);
        Order o = new Order();
        o.id = t.orders.isEmpty() ? 1 : t.orders.get(t.orders.size() - 1).id + 1;
        o.order_no = "G" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%03d", o.id % 1000);
        if (WalletRoutes.change(s, uid, "coin", -total, "coin", "兑换商品", 0) == null) {
            throw new IllegalArgumentException("金币不足，需要" + total + "金币");
        }
        for (Item it : items) goods(s, it.goods_id).count += it.qty;
        o.uid = uid;
        o.addr_id = addr.id;
        o.receiver = addr.name;
        o.phone = addr.phone;
        o.addr = addr.addr;
        o.items = items;
        o.coin = total;
        o.number = pieces;
        o.remark = remark;
        o.state = 3;
        o.created = Store.now();
        t.orders.add(o);
        return o;
    }

    /** Ships an order (the merchant's side, which the app does not have): for tests. */
    public static boolean ship(Store s, int orderId, String express, String expressNum) {
        for (Order o : tables(s).orders) {
            if (o.id != orderId || o.state != 3) continue;
            o.state = 2;
            o.express = express;
            o.express_num = expressNum;
            o.ship_time = Store.now();
            Track t = new Track();
            t.time = o.ship_time;
            t.context = express + " 已揽收，运单号 " + expressNum;
            o.tracks.add(t);
            return true;
        }
        return false;
    }

    // ---- routes ----

    Reply types(Req r) {
        List<Object> out = new ArrayList<Object>();
        for (Store.Named n : tables(r.store).types) out.add(Reply.map("id", n.id, "name", n.name));
        return Reply.ok(out);
    }

    Reply list(Req r) {
        List<Goods> list = new ArrayList<Goods>();
        for (Goods g : tables(r.store).goods) if (!r.has("type") || g.type == r.num("type", 0)) list.add(g);
        List<Object> out = new ArrayList<Object>();
        for (Goods g : Store.page(list, r.page(), r.pageSize(10))) {
            out.add(Reply.map("id", g.id, "name", g.name, "title", g.title, "logs", g.logs.isEmpty() ? "" : Store.url(g.logs.get(0)),
                    "count", g.count, "qty", g.qty, "type", g.type, "coin", g.coin));
        }
        return Reply.ok(out);
    }

    static Map<String, Object> detail(Goods g) {
        return Reply.map("id", g.id, "title", g.title, "name", g.name, "type", g.type, "number", g.number,
                "address", g.address, "logs", urls(g), "info", g.info, "money", g.money, "coin", g.coin,
                "count", g.count, "qty", g.qty);
    }

    /**
     * One goods item; id -1 (the shop preview, which sends no user) lists all goods. The preview's
     * row at position p shows logs[p] of its item, an object with a "logs" key: each item carries
     * the first picture of every goods listed, in order.
     */
    Reply info(Req r) {
        if (r.num("id", 0) == -1) {
            List<Object> pictures = new ArrayList<Object>();
            for (Goods g : tables(r.store).goods) pictures.add(Reply.map("logs", g.logs.isEmpty() ? "" : Store.url(g.logs.get(0))));
            List<Object> out = new ArrayList<Object>();
            for (Goods g : tables(r.store).goods) {
                Map<String, Object> m = detail(g);
                m.put("logs", pictures);
                out.add(m);
            }
            return Reply.ok(out);
        }
        Goods g = goods(r.store, r.num("id", 0));
        if (g == null) return Reply.fail("商品不存在");
        return Reply.ok(detail(g));
    }

    /** Exchange for coins, shipped to the user's saved address. */
    Reply payOrder(Req r) {
        Store s = r.store;
        int uid = r.uid();
        if (uid == 0) return Reply.fail("请先登录");
        if (r.str("remark").length() > 100) return Reply.fail("订单留言100个字符以内");
        Item it = new Item();
        it.goods_id = r.num("goods_id", 0);
        it.qty = r.num("number", 1);
        List<Item> items = new ArrayList<Item>();
        items.add(it);
        try {
            Order o = place(s, uid, defaultAddress(s, uid), items, r.str("remark"));
            return Reply.ok("兑换成功", o.order_no);
        } catch (IllegalArgumentException e) {
            return Reply.fail(e.getMessage());
        }
    }

    /** The single delivery address of this module = the default of the address book. */
    Reply address(Req r) {
        int uid = r.uid();
        if (uid == 0) return Reply.fail("请先登录");
        Address a = defaultAddress(r.store, uid);
        return Reply.ok(Reply.map("receive_name", a == null ? "" : a.name, "receive_mobile", a == null ? "" : a.phone,
                "receive_add", a == null ? "" : a.addr));
    }

    Reply editAddress(Req r) {
        Store s = r.store;
        int uid = r.uid();
        if (uid == 0) return Reply.fail("请先登录");
        if (!r.has("receive_name") || !r.has("receive_mobile") || !r.has("receive_add")) return Reply.fail("请填写收货人、手机号和地址");
        if (!r.str("receive_mobile").matches("\\d{6,15}")) return Reply.fail("请输入正确的手机号");
        Address a = defaultAddress(s, uid);
        if (a == null) {
            a = new Address();
            a.id = nextAddressId(s);
            a.uid = uid;
            tables(s).addresses.add(a);
        }
        a.name = r.str("receive_name");
        a.phone = r.str("receive_mobile");
        a.addr = r.str("receive_add");
        makeDefault(s, a);
        return Reply.ok("保存成功", null);
    }

    Reply orderList(Req r) {
        Store s = r.store;
        int uid = r.uid();
        if (uid == 0) return Reply.fail("请先登录");
        List<Order> mine = new ArrayList<Order>();
        for (Order o : tables(s).orders) if (o.uid == uid) mine.add(o);
        Collections.reverse(mine);
        List<Object> out = new ArrayList<Object>();
        for (Order o : mine) {
            Item first = o.items.get(0);
            Goods g = goods(s, first.goods_id);
            String logs = g == null || g.logs.isEmpty() ? "" : Store.url(g.logs.get(0));
            out.add(Reply.map("id", String.valueOf(o.id), "order", o.order_no, "user", o.receiver,
                    "goods_info", Reply.GSON.toJson(Reply.map("name", first.name, "money", String.valueOf(first.coin))),
                    "number", String.valueOf(o.number), "coin", String.valueOf(o.coin), "express", o.express,
                    "express_num", o.express_num, "state", String.valueOf(o.state), "createtime", o.created,
                    "remark", o.remark, "goods", Reply.map("money", String.valueOf(first.coin), "logs", logs)));
        }
        return Reply.ok(out);
    }

    /** Receipt of a shipped order (the app sends the order number). */
    Reply confirm(Req r) {
        int uid = r.uid();
        if (uid == 0) return Reply.fail("请先登录");
        Order o = order(r.store, uid, r.str("order_id"));
        if (o == null) return Reply.fail("订单不存在");
        if (o.state != 2) return Reply.fail(o.state == 1 ? "订单已完成" : "订单尚未发货");
        o.state = 1;
        Track t = new Track();
        t.time = Store.now();
        t.context = "已签收";
        o.tracks.add(t);
        return Reply.ok("确认收货成功", null);
    }

    /** Tracking events of an order, newest first (empty until shipped). */
    Reply express(Req r) {
        int uid = r.uid();
        if (uid == 0) return Reply.fail("请先登录");
        Order o = order(r.store, uid, r.str("orderid"));
        if (o == null) return Reply.fail("订单不存在");
        List<Object> out = new ArrayList<Object>();
        for (int i = o.tracks.size() - 1; i >= 0; i--) {
            Track t = o.tracks.get(i);
            out.add(Reply.map("time", t.time, "context", t.context, "express", o.express, "express_num", o.express_num));
        }
        return Reply.ok(out);
    }
}
