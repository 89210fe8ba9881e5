// Part of the stand-in for the app's backend (which cannot be had): the coin mall, JSON "openapi"
// module (/new/openapi/...) - goods categories, goods search, orders, coin changes
// and the address book. Backed by the same goods, orders and addresses as MallRoutes.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OpenMallRoutes implements Routes.Module {

    public void register(Routes r) {
        r.path("/new/openapi/goods/getGoodsType", this::types);
        r.path("/new/openapi/goods/searchAllGoods", this::search);
        r.path("/new/openapi/goods/createOrder", this::createOrder);
        r.path("/new/openapi/goods/searchOrder", this::searchOrder);
        r.path("/new/openapi/goods/searchCoinChange", this::coinChanges);
        r.path("/new/openapi/address/getAddress", this::getAddress);
        r.path("/new/openapi/address/newAddress", this::newAddress);
        r.path("/new/openapi/address/delAddress", this::delAddress);
    }

    Reply types(Req r) {
        List<Object> out = new ArrayList<Object>();
        for (Store.Named n : MallRoutes.tables(r.store).types) out.add(Reply.map("id", n.id, "name", n.name));
        return Reply.ok(out);
    }

    static Map<String, Object> goods(MallRoutes.Goods g) {
        return Reply.map("id", g.id, "typeId", g.type, "name", g.name, "title", g.title,
                "logs", String.join(",", MallRoutes.urls(g)), "coin", g.coin, "count", g.count, "qty", g.qty, "info", g.info);
    }

    /** By name (keyContent) and category (typeId, null = all), paged. */
    Reply search(Req r) {
        String key = r.str("keyContent");
        List<MallRoutes.Goods> list = new ArrayList<MallRoutes.Goods>();
        for (MallRoutes.Goods g : MallRoutes.tables(r.store).goods) {
            if (r.has("typeId") && g.type != r.num("typeId", 0)) continue;
            if (!key.isEmpty() && !g.name.contains(key) && !g.title.contains(key)) continue;
            list.add(g);
        }
        List<Object> rows = new ArrayList<Object>();
        for (MallRoutes.Goods g : Store.page(list, r.page(), r.pageSize(20))) rows.add(goods(g));
        return Reply.ok(Reply.map("rows", rows, "total", list.size()));
    }

    /** The order's lines come from the body; prices and totals are the server's own. */
    Reply createOrder(Req r) {
        Store s = r.store;
        int uid = r.uid();
        if (uid == 0) return Reply.fail("请先登录");
        MallRoutes.Address addr = null;
        for (MallRoutes.Address a : MallRoutes.addresses(s, uid)) if (a.id == r.num("addrId", 0)) addr = a;
        if (addr == null) return Reply.fail("请选择收货地址");
        List<MallRoutes.Item> items = new ArrayList<MallRoutes.Item>();
        JsonElement lines = r.json == null ? null : r.json.get("detailList");
        if (lines != null && lines.isJsonArray()) {
            for (JsonElement e : (JsonArray) lines) {
                if (!e.isJsonObject()) continue;
                JsonObject o = e.getAsJsonObject();
                MallRoutes.Item it = new MallRoutes.Item();
                it.goods_id = o.has("goodsId") ? o.get("goodsId").getAsInt() : 0;
                it.qty = o.has("qty") ? o.get("qty").getAsInt() : 0;
                items.add(it);
            }
        }
        try {
            MallRoutes.Order o = MallRoutes.place(s, uid, addr, items, "");
            return Reply.ok("兑换成功", o.order_no);
        } catch (IllegalArgumentException e) {
            return Reply.fail(e.getMessage());
        }
    }

    static Map<String, Object> order(Store s, MallRoutes.Order o) {
        List<Object> lines = new ArrayList<Object>();
        for (MallRoutes.Item it : o.items) {
            MallRoutes.Goods g = MallRoutes.goods(s, it.goods_id);
            lines.add(Reply.map("goodsId", it.goods_id, "goodsName", it.name, "coin", it.coin, "qty", it.qty,
                    "urls", g == null ? "" : String.join(",", MallRoutes.urls(g))));
        }
        return Reply.map("id", o.id, "uid", o.uid, "orderNo", o.order_no, "createTime", o.created, "coin", o.coin,
                "number", o.number, "addrId", o.addr_id, "state", o.state, "express", o.express, "expressNum", o.express_num,
                "shipTime", o.ship_time, "detailList", lines);
    }

    /** The user's orders, newest first; state 1 = those shipped or received. */
    Reply searchOrder(Req r) {
        Store s = r.store;
        int uid = r.uid();
        if (uid == 0) return Reply.fail("请先登录");
        boolean shipped = r.num("state", 0) == 1;
        List<Object> out = new ArrayList<Object>();
        List<MallRoutes.Order> all = new ArrayList<MallRoutes.Order>(MallRoutes.tables(s).orders);
        Collections.reverse(all);
        for (MallRoutes.Order o : all) {
            if (o.uid == uid && (!shipped || o.state == 1 || o.state == 2)) out.add(order(s, o));
        }
        return Reply.ok(out);
    }

    /** Coin changes from the ledger, optionally only some actions (e.g. "兑换商品"). */
    Reply coinChanges(Req r) {
        Store s = r.store;
        int uid = r.uid();
        if (uid == 0) return Reply.fail("请先登录");
        List<String> actions = null;
        JsonElement a = r.json == null ? null : r.json.get("actionTypeList");
        if (a != null && a.isJsonArray()) {
            actions = new ArrayList<String>();
            for (JsonElement e : (JsonArray) a) actions.add(e.getAsString());
        }
        List<Object> out = new ArrayList<Object>();
        for (WalletRoutes.Entry e : WalletRoutes.entries(s, uid, "coin", "")) {
            if (actions != null && !actions.contains(e.action)) continue;
            out.add(Reply.map("action", e.action, "created", e.created, "coin", (long) e.amount));
        }
        return Reply.ok(out);
    }

    static Map<String, Object> address(MallRoutes.Address a) {
        return Reply.map("id", String.valueOf(a.id), "uid", String.valueOf(a.uid), "name", a.name, "phone", a.phone,
                "addr", a.addr, "common", "Y".equalsIgnoreCase(a.common) ? "Y" : "N");
    }

    Reply getAddress(Req r) {
        int uid = r.uid();
        if (uid == 0) return Reply.fail("请先登录");
        List<Object> out = new ArrayList<Object>();
        for (MallRoutes.Address a : MallRoutes.addresses(r.store, uid)) out.add(address(a));
        return Reply.ok(out);
    }

    /** A new address; "Y" makes it the default (the first one is the default anyway). */
    Reply newAddress(Req r) {
        Store s = r.store;
        int uid = r.uid();
        if (uid == 0) return Reply.fail("请先登录");
        if (!r.has("name") || !r.has("addr")) return Reply.fail("请填写收货人和地址");
        if (!r.str("phone").matches("\\d{6,15}")) return Reply.fail("请输入正确的手机号");
        MallRoutes.Address a = new MallRoutes.Address();
        a.id = MallRoutes.nextAddressId(s);
        a.uid = uid;
        a.name = r.str("name");
        a.phone = r.str("phone");
        a.addr = r.str("addr");
        boolean first = MallRoutes.addresses(s, uid).isEmpty();
        MallRoutes.tables(s).addresses.add(a);
        if (first || "Y".equalsIgnoreCase(r.str("common"))) MallRoutes.makeDefault(s, a);
        return Reply.ok("保存成功", String.valueOf(a.id));
    }

    Reply delAddress(Req r) {
        Store s = r.store;
        int uid = r.uid();
        if (uid == 0) return Reply.fail("请先登录");
        int n = 0;
        for (String id : r.str("ids").split(",")) {
            for (Iterator<MallRoutes.Address> it = MallRoutes.tables(s).addresses.iterator(); it.hasNext(); ) {
                MallRoutes.Address a = it.next();
                if (a.uid == uid && String.valueOf(a.id).equals(id.trim())) {
                    it.remove();
                    n++;
                }
            }
        }
        if (n == 0) return Reply.fail("地址不存在");
        MallRoutes.Address d = MallRoutes.defaultAddress(s, uid);
        if (d != null) MallRoutes.makeDefault(s, d);
        return Reply.ok("删除成功", String.valueOf(n));
    }
}
