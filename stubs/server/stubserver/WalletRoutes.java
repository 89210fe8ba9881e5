// Part of the stand-in for the app's backend (which cannot be had): the wallet -
// balances, recharge and VIP packages, recharge orders (the payment services are not on this host,
// so an order stays unpaid), withdrawal accounts and requests, currency exchange, the ledgers,
// rewards to a post and the cash red packet. Every balance change goes through change(),
// which also writes the ledger the record screens read.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/**
 * Registers the wallet endpoints. tables() loads the wallet tables from the seed's wallet section
 * on first use and keeps them in Store.ext, and every balance move goes through change() or
 * apply(). No outside service is reached. A withdrawal takes the cash at once and keeps status
 * "2". Nothing in this file marks a withdrawal paid out or a recharge order paid.
 */
public class WalletRoutes implements Routes.Module {

    private static final Random RANDOM = new Random();

    public static class Package { public String money; public int number; public int month; }
    public static class Exchange { public int type; public String from; public String to; public int ratio; }
    public static class RedPacket { public int per_day; public double min; public double max; }

    public static class Account {
        public int id;
        public int uid;
        public int type;                 // 1 bank card, 2 Alipay, 3 WeChat
        public String truename = "";
        public String accountname = "";
        public String bankname = "";
        public String bankbranch = "";
        public String created;
    }

    public static class Withdrawal {
        public int id;
        public int uid;
        public int aid;
        public int type;                 // the account's type
        public double money;
        public String status;            // "1" paid out, "2" under review, else refused
        public String created;
    }

    public static class PayOrder {
        public int id;
        public String order_no;
        public int uid;
        public String money;
        public int type1;                // 2 VIP, 3 recharge
        public int type2;                // 1 Alipay, 2 WeChat
        public int type3;
        public int num;                  // diamonds of the package, or VIP months
        public String status;            // "0" unpaid, "1" paid
        public String created;
    }

    /** One balance change: currency type (money, bean, coin, diamond), reason type2, signed amount. */
    public static class Entry {
        public int id;
        public int uid;
        public String type;
        public String type2;
        public double amount;
        public String action = "";
        public String remark = "";
        public int buid;
        public double expenditure_amount;
        public String expenditure_type = "";
        public String ratio = "";
        public String created;
    }

    /** The wallet's tables, kept in Store.ext under "wallet"; seed.json section "wallet". */
    public static class Tables {
        public List<Package> recharge = new ArrayList<Package>();
        public List<Package> vip = new ArrayList<Package>();
        public int withdraw_lowest;
        public int withdraw_most;
        public int withdraw_multiple = 1;
        public int withdraw_per_day;
        public List<Exchange> exchange = new ArrayList<Exchange>();
        public String exchange_ratio_coin = "";
        public String exchange_ratio_diamond = "";
        public String exchange_ratio_bean_diamond = "";
        public String reward_currency = "bean";
        /** The earn-cash icon, on ledger rows that name no other user. */
        public String make_money_icon = "";
        public RedPacket red_packet = new RedPacket();
        public Map<String, String> reasons = new LinkedHashMap<String, String>();
        public List<Account> accounts = new ArrayList<Account>();
        public List<Withdrawal> withdrawals = new ArrayList<Withdrawal>();
        public List<PayOrder> pay_orders = new ArrayList<PayOrder>();
        public List<Entry> ledger = new ArrayList<Entry>();
    }

    public static Tables tables(Store s) {
        Tables t = (Tables) s.ext.get("wallet");
        if (t == null) {
            JsonElement sec = s.seed.get("wallet");
            t = sec == null ? new Tables() : new Gson().fromJson(sec, Tables.class);
            s.ext.put("wallet", t);
        }
        return t;
    }

    public void register(Routes r) {
        r.api("User", "wallet", this::wallet);
        r.api("User", "beansData", this::beansData);
        r.api("User", "vipData", this::vipData);
        r.api("Inpour", "pay", this::pay);
        r.api("User", "payLog", this::payLog);
        r.api("User", "withdrawLog", this::withdrawLog);
        r.api("User", "showAccount", this::showAccount);
        r.api("User", "addAccount", this::addAccount);
        r.api("User", "editAccount", this::editAccount);
        r.api("User", "delAccount", this::delAccount);
        r.api("User", "doAccount", this::doAccount);
        r.api("user", "exchange", this::exchange);
        r.api("user", "exchangeLog", this::exchangeLog);
        r.api("user", "accountLog", this::accountLog);
        r.api("user", "makeMoneyLog", this::makeMoneyLog);
        r.api("User", "getlistsy", this::getlistsy);
        r.api("Dynamic", "dynamicReward", this::dynamicReward);
        r.api("dynamic", "getMakeMoneyConfig", this::makeMoneyConfig);
        r.api("dynamic", "getRedEnvelope", this::redPacket);
    }

    // ---- balances and the ledger (used by the welfare and mall modules too) ----

    public static double balance(Store.User u, String currency) {
        if ("money".equals(currency)) return u.money;
        if ("bean".equals(currency)) return u.beans;
        if ("coin".equals(currency)) return u.coin;
        if ("diamond".equals(currency)) return u.diamond;
        throw new IllegalArgumentException("no currency " + currency);
    }

    static boolean isCurrency(String c) {
        return "money".equals(c) || "bean".equals(c) || "coin".equals(c) || "diamond".equals(c);
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /**
     * Adds amount (negative to take) of a currency to a user and writes the ledger entry; null when
     * the balance would go below zero (nothing is changed then).
     */
    public static Entry change(Store s, int uid, String currency, double amount, String type2, String action, int buid) {
        Store.User u = s.user(uid);
        if (u == null) return null;
        if (!"money".equals(currency)) amount = Math.round(amount);
        if (!apply(u, currency, amount)) return null;
        Tables t = tables(s);
        Entry e = new Entry();
        e.id = t.ledger.isEmpty() ? 1 : t.ledger.get(t.ledger.size() - 1).id + 1;
        e.uid = uid;
        e.type = currency;
        e.type2 = type2;
        e.amount = "money".equals(currency) ? round2(amount) : amount;
        e.action = action;
        e.buid = buid;
        e.created = Store.now();
        t.ledger.add(e);
        return e;
    }

    /** Adds amount to a balance without a ledger entry; false (and nothing changed) if it would go below zero. */
    static boolean apply(Store.User u, String currency, double amount) {
        if (balance(u, currency) + amount < -1e-9) return false;
        if ("money".equals(currency)) u.money = round2(u.money + amount);
        else if ("bean".equals(currency)) u.beans += (int) Math.round(amount);
        else if ("coin".equals(currency)) u.coin += (int) Math.round(amount);
        else u.diamond += (int) Math.round(amount);
        return true;
    }

    /** Whole currencies as integers, cash with two decimals at most. */
    static Object amount(String currency, double v) {
        return "money".equals(currency) ? (Object) round2(v) : (Object) (long) v;
    }

    /** A user's ledger entries matching the filters ("all" or empty = any), newest first. */
    public static List<Entry> entries(Store s, int uid, String type, String type2) {
        List<Entry> out = new ArrayList<Entry>();
        for (Entry e : tables(s).ledger) {
            if (e.uid != uid) continue;
            if (!type.isEmpty() && !"all".equals(type) && !type.equals(e.type)) continue;
            if (!type2.isEmpty() && !"all".equals(type2) && !type2.equals(e.type2)) continue;
            out.add(e);
        }
        Collections.reverse(out);
        return out;
    }

    static Map<String, Object> entryItem(Store s, Entry e) {
        Store.User u = s.user(e.uid);
        Store.User other = e.buid > 0 ? s.user(e.buid) : null;
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("id", String.valueOf(e.id));
        m.put("uid", String.valueOf(e.uid));
        m.put("buid", e.buid > 0 ? String.valueOf(e.buid) : "");
        m.put("type", e.type);
        m.put("type2", e.type2);
        m.put("amount", amount(e.type, e.amount));
        m.put("money", amount(e.type, e.amount));
        m.put("action", e.action);
        m.put("remark", e.remark);
        m.put("status", "1");
        m.put("expenditure_amount", e.expenditure_type.isEmpty() ? "" : String.valueOf(amount(e.expenditure_type, e.expenditure_amount)));
        m.put("expenditure_type", e.expenditure_type);
        m.put("ratio", e.ratio);
        m.put("created", e.created);
        m.put("nickname", other != null ? other.nickname : u == null ? "" : u.nickname);
        m.put("headpic", other != null ? Store.url(other.headpic) : "");
        m.put("head_pic", other != null ? Store.url(other.headpic) : "");
        m.put("mobile", other != null ? other.mobile : u == null ? "" : u.mobile);
        m.put("make_money_icon", Store.url(other != null ? other.headpic : tables(s).make_money_icon));
        return m;
    }

    static List<Object> entryItems(Store s, List<Entry> list) {
        List<Object> out = new ArrayList<Object>();
        for (Entry e : list) out.add(entryItem(s, e));
        return out;
    }

    // ---- balances, packages, recharge orders ----

    Reply wallet(Req r) {
        Store.User u = r.store.user(r.uid());
        if (u == null) return Reply.fail("请先登录");
        return Reply.ok(Reply.map("coin", u.coin, "beans", u.beans, "money", u.money, "diamond", u.diamond));
    }

    /** The recharge packages and, as "beans", the balance of what they buy (diamonds, 抖吧钻). */
    Reply beansData(Req r) {
        Store.User u = r.store.user(r.uid());
        if (u == null) return Reply.fail("请先登录");
        List<Object> list = new ArrayList<Object>();
        for (Package p : tables(r.store).recharge) list.add(Reply.map("money", p.money, "number", String.valueOf(p.number)));
        return Reply.ok(Reply.map("beans", u.diamond, "list", list));
    }

    Reply vipData(Req r) {
        List<Object> list = new ArrayList<Object>();
        for (Package p : tables(r.store).vip) list.add(Reply.map("money", p.money, "month", String.valueOf(p.month)));
        return Reply.ok(list);
    }

    /**
     * Records a recharge (type1 3) or VIP (type1 2) order for one of the packages and answers what
     * the payment SDK is handed: an Alipay order string (type2 1) or WeChat's request fields
     * (type2 2). No payment service exists here, so the order stays unpaid.
     */
    Reply pay(Req r) throws Exception {
        Store s = r.store;
        int uid = r.uid();
        if (uid == 0) return Reply.fail("请先登录");
        Tables t = tables(s);
        int type1 = r.num("type1", 0);
        int type2 = r.num("type2", 0);
        List<Package> packages = type1 == 3 ? t.recharge : type1 == 2 ? t.vip : null;
        if (packages == null) return Reply.fail("充值类型错误");
        if (type2 != 1 && type2 != 2) return Reply.fail("请选择支付方式");
        Package chosen = null;
        for (Package p : packages) if (sameMoney(p.money, r.str("money"))) chosen = p;
        if (chosen == null) return Reply.fail("充值金额无效");
        PayOrder o = new PayOrder();
        o.id = t.pay_orders.isEmpty() ? 1 : t.pay_orders.get(t.pay_orders.size() - 1).id + 1;
        o.order_no = "P" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%03d", o.id % 1000);
        o.uid = uid;
        o.money = chosen.money;
        o.type1 = type1;
        o.type2 = type2;
        o.type3 = r.num("type3", 1);
        o.num = type1 == 3 ? chosen.number : chosen.month;
        o.status = "0";
        o.created = Store.now();
        t.pay_orders.add(o);
        String subject = type1 == 3 ? "充值" + o.num + "抖吧钻" : "VIP会员" + o.num + "个月";
        if (type2 == 1) {
            String biz = Reply.GSON.toJson(Reply.map("out_trade_no", o.order_no, "total_amount", money2(o.money),
                    "subject", subject, "product_code", "QUICK_MSECURITY_PAY"));
            // The app id is a fixed placeholder, and the string has no sign parameter even though
            // sign_type names RSA2. Alipay's app-pay order strings carry that parameter, so this
            // order cannot be paid through Alipay.
            String info = "app_id=stub-alipay-app&method=alipay.trade.app.pay&charset=utf-8&sign_type=RSA2&timestamp="
                    + URLEncoder.encode(o.created, "UTF-8") + "&version=1.0&biz_content=" + URLEncoder.encode(biz, "UTF-8");
            return Reply.ok("订单已创建", info);
        }
        Map<String, String> wx = new TreeMap<String, String>();
        wx.put("appid", "stub-wx-app");
        wx.put("partnerid", "stub-partner");
        wx.put("prepayid", "wx" + o.order_no);
        wx.put("package", "Sign=WXPay");
        wx.put("noncestr", Store.hash(o.order_no + System.nanoTime()).substring(0, 32));
        wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder src = new StringBuilder();
        for (Map.Entry<String, String> e : wx.entrySet()) src.append(e.getKey()).append('=').append(e.getValue()).append('&');
        // The signature follows WeChat Pay's MD5 scheme: keys in sorted order from the TreeMap,
        // then key=, then upper-case hex. The app id, partner id and key are fixed placeholders,
        // so WeChat will not accept the request.
        src.append("key=stub-wx-key");
        Map<String, Object> data = new LinkedHashMap<String, Object>(wx);
        data.put("packageValue", wx.get("package"));
        data.put("sign", md5(src.toString()).toUpperCase());
        return Reply.ok("订单已创建", data);
    }

    static boolean sameMoney(String a, String b) {
        try {
            return Math.abs(Double.parseDouble(a) - Double.parseDouble(b)) < 0.001;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    static String money2(String m) {
        return String.format("%.2f", Double.parseDouble(m));
    }

    static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    /** Paid orders of one product type (type = type1; empty = all), newest first. */
    Reply payLog(Req r) {
        int uid = r.uid();
        if (uid == 0) return Reply.fail("请先登录");
        List<PayOrder> list = new ArrayList<PayOrder>();
        for (PayOrder o : tables(r.store).pay_orders) {
            // Only orders with status "1" are listed. pay never sets that status, so only paid
            // orders already in the seed appear here.
            if (o.uid == uid && "1".equals(o.status) && (!r.has("type") || o.type1 == r.num("type", 0))) list.add(o);
        }
        Collections.reverse(list);
        List<Object> out = new ArrayList<Object>();
        for (PayOrder o : Store.page(list, r.page(), r.pageSize(10))) {
            out.add(Reply.map("id", String.valueOf(o.id), "order_no", o.order_no, "type", String.valueOf(o.type2),
                    "num", String.valueOf(o.num), "money", o.money, "status", o.status,
                    "create_time", o.created, "createTime", o.created));
        }
        return Reply.ok(out);
    }

    /** The form path asks for the whole list (no page), Retrofit pages it. */
    Reply withdrawLog(Req r) {
        int uid = r.uid();
        if (uid == 0) return Reply.fail("请先登录");
        List<Withdrawal> list = new ArrayList<Withdrawal>();
        for (Withdrawal w : tables(r.store).withdrawals) if (w.uid == uid) list.add(w);
        Collections.reverse(list);
        if (r.has("page")) list = Store.page(list, r.page(), r.pageSize(10));
        List<Object> out = new ArrayList<Object>();
        for (Withdrawal w : list) {
            out.add(Reply.map("id", String.valueOf(w.id), "type", String.valueOf(w.type), "money", amount("money", w.money),
                    "num", amount("money", w.money), "status", w.status, "create_time", w.created, "createTime", w.created));
        }
        return Reply.ok(out);
    }

    // ---- withdrawal accounts and requests ----

    Account account(Store s, int uid, int id) {
        for (Account a : tables(s).accounts) if (a.uid == uid && a.id == id) return a;
        return null;
    }

    /**
     * The cash balance and the limits are sent as whole yuan: both Retrofit results (KaBaoRlt,
     * AccountModelRlt) read them into int fields, and withdrawals are whole amounts.
     */
    Reply showAccount(Req r) {
        Store s = r.store;
        Store.User u = s.user(r.uid());
        if (u == null) return Reply.fail("请先登录");
        Tables t = tables(s);
        List<Object> accounts = new ArrayList<Object>();
        for (Account a : t.accounts) {
            if (a.uid != u.id) continue;
            accounts.add(Reply.map("id", String.valueOf(a.id), "type", a.type, "accountname", a.accountname,
                    "bankname", a.bankname, "bankbranch", a.bankbranch, "truename", a.truename, "create_time", a.created));
        }
        return Reply.ok(Reply.map("money", (long) Math.floor(u.money + 1e-9), "withdraw_lowest", t.withdraw_lowest,
                "withdraw_most", t.withdraw_most, "account", accounts));
    }

    /** Checks an account's fields; null when fine, else the reason. */
    static String checkAccount(Req r) {
        int type = r.num("type", 0);
        if (type < 1 || type > 3) return "账户类型错误";
        if (!r.has("truename")) return "请输入真实姓名";
        if (!r.has("accountname")) return type == 1 ? "请输入银行卡号" : "请输入账号";
        if (type == 1 && (!r.has("bankname") || !r.has("bankbranch"))) return "请输入银行名称和开户行";
        return null;
    }

    static void fill(Account a, Req r) {
        a.type = r.num("type", 0);
        a.truename = r.str("truename");
        a.accountname = r.str("accountname");
        a.bankname = a.type == 1 ? r.str("bankname") : "";
        a.bankbranch = a.type == 1 ? r.str("bankbranch") : "";
    }

    Reply addAccount(Req r) {
        int uid = r.uid();
        if (uid == 0) return Reply.fail("请先登录");
        String bad = checkAccount(r);
        if (bad != null) return Reply.fail(bad);
        Tables t = tables(r.store);
        for (Account a : t.accounts) {
            if (a.uid == uid && a.type == r.num("type", 0) && a.accountname.equals(r.str("accountname"))) return Reply.fail("该账户已添加");
        }
        Account a = new Account();
        a.id = t.accounts.isEmpty() ? 1 : t.accounts.get(t.accounts.size() - 1).id + 1;
        a.uid = uid;
        fill(a, r);
        a.created = Store.now();
        t.accounts.add(a);
        return Reply.ok("添加成功", String.valueOf(a.id));
    }

    Reply editAccount(Req r) {
        Account a = account(r.store, r.uid(), r.num("id", 0));
        if (a == null) return Reply.fail("账户不存在");
        String bad = checkAccount(r);
        if (bad != null) return Reply.fail(bad);
        fill(a, r);
        return Reply.ok("修改成功", null);
    }

    Reply delAccount(Req r) {
        Account a = account(r.store, r.uid(), r.num("id", 0));
        if (a == null) return Reply.fail("账户不存在");
        tables(r.store).accounts.remove(a);
        return Reply.ok("删除成功", null);
    }

    /** A withdrawal request: limits, the day's count and the balance are checked; the cash is taken at once. */
    Reply doAccount(Req r) {
        Store s = r.store;
        Store.User u = s.user(r.uid());
        if (u == null) return Reply.fail("请先登录");
        Tables t = tables(s);
        Account a = account(s, u.id, r.num("aid", 0));
        if (a == null) return Reply.fail("请选择提现账户");
        double money;
        try {
            money = round2(Double.parseDouble(r.str("money")));
        } catch (NumberFormatException e) {
            return Reply.fail("请输入提现金额");
        }
        if (money <= 0) return Reply.fail("请输入提现金额");
        if (money < t.withdraw_lowest) return Reply.fail("最低提现" + t.withdraw_lowest + "元");
        if (money > t.withdraw_most) return Reply.fail("单笔最高提现" + t.withdraw_most + "元");
        if (t.withdraw_multiple > 0 && Math.abs(money / t.withdraw_multiple - Math.rint(money / t.withdraw_multiple)) > 1e-9) {
            return Reply.fail("提现金额须为" + t.withdraw_multiple + "的整数倍");
        }
        int today = 0;
        for (Withdrawal w : t.withdrawals) if (w.uid == u.id && w.created.startsWith(Store.today())) today++;
        if (today >= t.withdraw_per_day) return Reply.fail("每日最多提现" + t.withdraw_per_day + "次");
        if (change(s, u.id, "money", -money, "withdraw", "提现", 0) == null) return Reply.fail("余额不足");
        Withdrawal w = new Withdrawal();
        w.id = t.withdrawals.isEmpty() ? 1 : t.withdrawals.get(t.withdrawals.size() - 1).id + 1;
        w.uid = u.id;
        w.aid = a.id;
        w.type = a.type;
        w.money = money;
        // Nothing in this file moves a withdrawal out of "2", so its amount stays counted as
        // money_frozen in moneyConfig.
        w.status = "2";
        w.created = Store.now();
        t.withdrawals.add(w);
        return Reply.ok("提现申请已提交，请等待审核", null);
    }

    // ---- exchange, ledgers ----

    /** amount units of the target currency, paid for with ratio units of the source each. */
    Reply exchange(Req r) {
        Store s = r.store;
        Store.User u = s.user(r.uid());
        if (u == null) return Reply.fail("请先登录");
        Exchange x = null;
        for (Exchange e : tables(s).exchange) if (e.type == r.num("type", 0)) x = e;
        if (x == null) return Reply.fail("兑换类型错误");
        int amount = r.num("amount", 0);
        if (amount <= 0) return Reply.fail("请输入兑换数量");
        double cost = (double) amount * x.ratio;
        // One ledger entry per exchange: what came in, and what it cost (expenditure_*).
        if (!apply(u, x.from, -cost)) return Reply.fail("余额不足，需要" + (long) cost);
        Entry e = change(s, u.id, x.to, amount, "exchange", "兑换", 0);
        e.expenditure_amount = cost;
        e.expenditure_type = x.from;
        e.ratio = x.ratio + ":1";
        return Reply.ok("兑换成功", moneyConfig(s, u));
    }

    static Reply logReply(Store s, Req r, List<Entry> list) {
        List<Object> items = entryItems(s, Store.page(list, r.page(), r.pageSize(20)));
        Map<String, Object> env = Reply.envelope(true, "ok", items);
        env.put("list", items);
        return Reply.json(env);
    }

    Reply exchangeLog(Req r) {
        int uid = r.uid();
        if (uid == 0) return Reply.fail("请先登录");
        String type = isCurrency(r.str("type")) ? r.str("type") : "";
        return logReply(r.store, r, entries(r.store, uid, type, "exchange"));
    }

    /** Earnings: cash that came in. */
    Reply makeMoneyLog(Req r) {
        int uid = r.uid();
        if (uid == 0) return Reply.fail("请先登录");
        List<Entry> list = new ArrayList<Entry>();
        for (Entry e : entries(r.store, uid, "money", "")) if (e.amount > 0) list.add(e);
        return logReply(r.store, r, list);
    }

    /** The ledger by currency (type) and reason (type2); the form path reads "list" at the top level. */
    Reply accountLog(Req r) {
        Store s = r.store;
        int uid = r.uid();
        if (uid == 0) return Reply.fail("请先登录");
        Tables t = tables(s);
        List<Entry> list = entries(s, uid, r.str("type"), r.str("type2"));
        // Withdrawals have a record tab of their own (withdrawLog); the bill lists the other reasons.
        if (!"withdraw".equals(r.str("type2"))) list.removeIf(e -> "withdraw".equals(e.type2));
        List<Object> items = entryItems(s, Store.page(list, r.page(), r.pageSize(20)));
        Map<String, Object> data = Reply.map("list", items, "typeList", t.reasons,
                "exchange_ratio_diamond", t.exchange_ratio_diamond, "exchange_ratio_coin", t.exchange_ratio_coin,
                "exchange_ratio_bean_diamond", t.exchange_ratio_bean_diamond);
        return Reply.okMirror(data);
    }

    /** Beans that came in (sign-in, red envelopes, tasks, rewards): from the giver, else named by the reason. */
    Reply getlistsy(Req r) {
        Store s = r.store;
        int uid = r.uid();
        if (uid == 0) return Reply.fail("请先登录");
        List<Entry> list = new ArrayList<Entry>();
        for (Entry e : entries(s, uid, "bean", "")) if (e.amount > 0) list.add(e);
        List<Object> out = new ArrayList<Object>();
        for (Entry e : Store.page(list, r.page(), r.pageSize(20))) {
            Store.User giver = e.buid > 0 ? s.user(e.buid) : null;
            Map<String, Object> m = entryItem(s, e);
            if (giver != null) m.put("uid", String.valueOf(giver.id));
            else m.put("nickname", e.action);
            m.put("remark", e.action);
            out.add(m);
        }
        return Reply.ok(out);
    }

    // ---- rewards, earning config, cash red packet ----

    /**
     * Moves nums of the reward currency from the giver (uid) to the post's author. The ledger uses the
     * reasons the bill reads: the giver's row is the currency spent (diamond: 消费抖吧钻), the author's
     * a reward that came in (red).
     */
    Reply dynamicReward(Req r) {
        Store s = r.store;
        Store.User giver = s.user(r.uid());
        if (giver == null) return Reply.fail("请先登录");
        Store.Video v = s.video(r.num("id", 0));
        if (v == null || s.user(v.uid) == null) return Reply.fail("作品不存在或已删除");
        if (r.has("buid") && r.num("buid", 0) != v.uid) return Reply.fail("作者信息不符");
        if (v.uid == giver.id) return Reply.fail("不能打赏自己的作品");
        int nums = r.num("nums", 0);
        if (nums <= 0) return Reply.fail("请选择打赏数量");
        String cur = tables(s).reward_currency;
        if (change(s, giver.id, cur, -nums, cur, "打赏作品", v.uid) == null) return Reply.fail("余额不足，请充值");
        change(s, v.uid, cur, nums, "red", "收到打赏", giver.id);
        v.rewards++;
        Store.Reward w = new Store.Reward();
        w.uid = giver.id;
        w.buid = v.uid;
        w.did = v.id;
        w.nums = nums;
        w.time = Store.now();
        s.d.rewards.add(w);
        s.addNotice(v.uid, "收到打赏", giver.nickname + " 打赏了你的作品 " + nums + " 个" + currencyName(cur));
        return Reply.ok("打赏成功", String.valueOf((long) balance(giver, cur)));
    }

    static String currencyName(String cur) {
        return "bean".equals(cur) ? "抖吧豆" : "diamond".equals(cur) ? "抖吧钻" : "coin".equals(cur) ? "金币" : "元";
    }

    static Map<String, Object> moneyConfig(Store s, Store.User u) {
        Tables t = tables(s);
        double frozen = 0;
        for (Withdrawal w : t.withdrawals) if (w.uid == u.id && "2".equals(w.status)) frozen += w.money;
        int opened = 0;
        for (Entry e : t.ledger) if (e.uid == u.id && "money".equals(e.type) && "red".equals(e.type2)) opened++;
        return Reply.map("exchange_ratio_coin", t.exchange_ratio_coin,
                "cash_amount", String.format("%.2f", u.money),
                "cash_withdraw_min", String.valueOf(t.withdraw_lowest),
                "cash_withdraw_multiple", String.valueOf(t.withdraw_multiple),
                "money_frozen", String.format("%.2f", frozen),
                "envelope_allready", opened);
    }

    Reply makeMoneyConfig(Req r) {
        Store.User u = r.store.user(r.uid());
        if (u == null) return Reply.fail("请先登录");
        return Reply.ok(moneyConfig(r.store, u));
    }

    /** Opens a cash red packet: a random amount within the configured range, a few a day. */
    Reply redPacket(Req r) {
        Store s = r.store;
        Store.User u = s.user(r.uid());
        if (u == null) return Reply.fail("请先登录");
        RedPacket cfg = tables(s).red_packet;
        int today = 0;
        for (Entry e : tables(s).ledger) {
            if (e.uid == u.id && "money".equals(e.type) && "red".equals(e.type2) && e.created.startsWith(Store.today())) today++;
        }
        if (today >= cfg.per_day) return Reply.fail("今天的红包已经抢完了，明天再来吧");
        double amount = round2(cfg.min + RANDOM.nextDouble() * (cfg.max - cfg.min));
        if (amount < 0.01) amount = 0.01;
        change(s, u.id, "money", amount, "red", "红包", 0);
        return Reply.ok("恭喜获得红包", Reply.map("amount", String.format("%.2f", amount)));
    }
}
