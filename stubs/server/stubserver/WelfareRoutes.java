// Part of the stand-in for the app's backend (which cannot be had): welfare - the
// task list with today's progress, the task rewards for watching and sharing, the daily sign-in
// (a 7-day cycle), the task centre, the invite link, the red-envelope rain and the prizes the
// app reports after a share. Rewards go through WalletRoutes.change (ledger type2 "task"/"red").
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WelfareRoutes implements Routes.Module {

    public static class Task {
        public int id;
        public String type;              // sign, look, share, upload, edit, register
        public String name;
        public String intro;
        public String remark;
        public String repeat;            // "Y" daily, "N" once
        public int bean;
        public int upper_num_day;
        public String icon;
        public String icon2;
    }

    public static class SignDay { public int day; public int bean; public boolean special; }
    public static class SignIn { public int uid; public String date; public int day; public int bean; }
    /** A task reward paid (look / share), for the daily limits. */
    public static class Award { public int uid; public String type; public String date; public int bean; public int did; }
    public static class Round { public int uid; public String date; public int round; public int amount; }
    public static class RainConfig { public String open; public int rounds; public int goldbean; public int egg_goldbean; public int round_time; }
    public static class PrizeConfig { public List<String> types = new ArrayList<String>(); public int max_number; public int per_day; }
    public static class Prize { public int uid; public String type; public String remark; public int number; public String date; }

    /** Kept in Store.ext under "welfare"; seed.json section "welfare". */
    public static class Tables {
        public String signin_open = "1";
        public List<SignDay> sign_cycle = new ArrayList<SignDay>();
        public List<Task> tasks = new ArrayList<Task>();
        public List<String> convert_ratio_text = new ArrayList<String>();
        public String share_get_cash_icon = "";
        public RainConfig red_envelope = new RainConfig();
        public PrizeConfig task_prize = new PrizeConfig();
        public List<SignIn> signins = new ArrayList<SignIn>();
        public List<Award> awards = new ArrayList<Award>();
        public List<Round> rounds = new ArrayList<Round>();
        public List<Prize> prizes = new ArrayList<Prize>();
    }

    public static Tables tables(Store s) {
        Tables t = (Tables) s.ext.get("welfare");
        if (t == null) {
            JsonElement sec = s.seed.get("welfare");
            t = sec == null ? new Tables() : new Gson().fromJson(sec, Tables.class);
            s.ext.put("welfare", t);
        }
        return t;
    }

    public void register(Routes r) {
        r.api("Common", "getWelfareData", this::welfareData);
        r.api("Common", "getSigninConfig", this::signinConfig);
        r.api("User", "signin", this::signin);
        r.api("User", "getTastData", this::taskCenter);
        r.api("user", "getShareUrl", this::shareUrl);
        r.api("common", "getRedEnvelopeConfig", this::rainConfig);
        r.api("common", "getRedEnvelope", this::rainRound);
        r.api("common", "setTaskPrize", this::taskPrize);
    }

    // ---- tasks ----

    static Task task(Store s, String type) {
        for (Task t : tables(s).tasks) if (t.type.equals(type)) return t;
        return null;
    }

    static int awardsToday(Store s, int uid, String type) {
        int n = 0;
        for (Award a : tables(s).awards) if (a.uid == uid && a.type.equals(type) && a.date.equals(Store.today())) n++;
        return n;
    }

    /**
     * The app reported a task action (lookCallback: "look", shareCallback: "share"): pays the task's
     * beans while today's count is under its daily limit. Called by DynamicRoutes.
     */
    public static void taskDone(Store s, int uid, String type, int did) {
        Task t = task(s, type);
        if (t == null || s.user(uid) == null || awardsToday(s, uid, type) >= t.upper_num_day) return;
        Award a = new Award();
        a.uid = uid;
        a.type = type;
        a.date = Store.today();
        a.bean = t.bean;
        a.did = did;
        tables(s).awards.add(a);
        if (t.bean > 0) WalletRoutes.change(s, uid, "bean", t.bean, "task", t.name, 0);
    }

    /** Done for today (daily tasks) or ever (one-off tasks), from what the store holds. */
    static boolean done(Store s, Store.User u, Task t) {
        if ("sign".equals(t.type)) return signedOn(s, u.id, Store.today()) != null;
        if ("look".equals(t.type) || "share".equals(t.type)) return awardsToday(s, u.id, t.type) >= t.upper_num_day;
        if ("upload".equals(t.type)) return !s.videosOf(u.id).isEmpty();
        if ("edit".equals(t.type)) return !u.headpic.equals(s.d.defaults.headpic) || !u.autograph.isEmpty();
        if ("register".equals(t.type)) return true;
        return false;
    }

    /** The bean a task pays next: for the sign-in, the next day of the cycle. */
    static int bean(Store s, Store.User u, Task t) {
        return "sign".equals(t.type) ? cycle(s, u.id).nextBean : t.bean;
    }

    Reply welfareData(Req r) {
        Store s = r.store;
        Store.User u = s.user(r.uid());
        if (u == null) return Reply.fail("请先登录");
        Tables w = tables(s);
        List<Object> tasks = new ArrayList<Object>();
        for (Task t : w.tasks) {
            int bean = bean(s, u, t);
            tasks.add(Reply.map("id", String.valueOf(t.id), "type", t.type, "repeat", t.repeat, "bean", String.valueOf(bean),
                    "name", t.name, "intro", t.intro, "remark", t.remark, "upper_num_day", String.valueOf(t.upper_num_day),
                    "status", done(s, u, t) ? "1" : "0", "wait_num", "0",
                    "icon", Store.url(t.icon), "icon2", Store.url(t.icon2),
                    "upper_bean_day", String.valueOf(bean * t.upper_num_day)));
        }
        return Reply.ok(Reply.map("beans", u.beans, "coin", u.coin, "money", String.format("%.2f", u.money),
                "signin_open", w.signin_open, "convert_ratio_text", w.convert_ratio_text, "task", tasks));
    }

    // ---- sign-in ----

    static SignIn signedOn(Store s, int uid, String date) {
        for (SignIn x : tables(s).signins) if (x.uid == uid && x.date.equals(date)) return x;
        return null;
    }

    static String day(String date, int plus) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(f.parse(date));
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
        c.add(Calendar.DAY_OF_MONTH, plus);
        return f.format(c.getTime());
    }

    /** Where the user stands in the sign-in cycle. */
    static class Cycle {
        String start;        // date of day 1 of the current cycle
        int signedDays;      // days of the current cycle signed so far (streak)
        int nextDay;         // the cycle day today's sign-in counts as
        int nextBean;
        boolean today;
    }

    static Cycle cycle(Store s, int uid) {
        Tables w = tables(s);
        int len = Math.max(1, w.sign_cycle.size());
        String today = Store.today();
        Cycle c = new Cycle();
        c.today = signedOn(s, uid, today) != null;
        int streak = 0;
        String d = c.today ? today : day(today, -1);
        while (signedOn(s, uid, d) != null) {
            streak++;
            d = day(d, -1);
        }
        if (c.today) {
            c.signedDays = (streak - 1) % len + 1;
            c.start = day(today, -(c.signedDays - 1));
            c.nextDay = signedOn(s, uid, today).day;
        } else {
            c.signedDays = streak % len;
            c.start = day(today, -c.signedDays);
            c.nextDay = c.signedDays + 1;
        }
        c.nextBean = w.sign_cycle.isEmpty() ? 0 : w.sign_cycle.get(c.nextDay - 1).bean;
        return c;
    }

    Reply signinConfig(Req r) {
        Store s = r.store;
        Store.User u = s.user(r.uid());
        if (u == null) return Reply.fail("请先登录");
        Cycle c = cycle(s, u.id);
        List<Object> list = new ArrayList<Object>();
        for (SignDay sd : tables(s).sign_cycle) {
            String date = day(c.start, sd.day - 1);
            list.add(Reply.map("day", String.valueOf(sd.day), "datestr", date, "bean", String.valueOf(sd.bean),
                    "status", signedOn(s, u.id, date) != null ? "1" : "0", "is_special", sd.special ? "1" : "0"));
        }
        int total = 0;
        for (SignIn x : tables(s).signins) if (x.uid == u.id) total += x.bean;
        return Reply.ok(Reply.map("signin_bean_num", total, "signin_num", c.signedDays, "signin_config_list", list));
    }

    /** Once a day; pays the bean of the cycle day it falls on. */
    Reply signin(Req r) {
        Store s = r.store;
        Store.User u = s.user(r.uid());
        if (u == null) return Reply.fail("请先登录");
        if (!"1".equals(tables(s).signin_open)) return Reply.fail("签到功能未开启");
        Cycle c = cycle(s, u.id);
        if (c.today) return Reply.fail("今天已经签到过了");
        SignIn x = new SignIn();
        x.uid = u.id;
        x.date = Store.today();
        x.day = c.nextDay;
        x.bean = c.nextBean;
        tables(s).signins.add(x);
        if (x.bean > 0) WalletRoutes.change(s, u.id, "bean", x.bean, "task", "签到第" + x.day + "天", 0);
        return Reply.ok("签到成功，获得" + x.bean + "金豆", String.valueOf(x.bean));
    }

    /** The task centre: beans, today's gain, the sign-in strip (last day first) and the tasks. */
    Reply taskCenter(Req r) {
        Store s = r.store;
        Store.User u = s.user(r.uid());
        if (u == null) return Reply.fail("请先登录");
        Tables w = tables(s);
        Cycle c = cycle(s, u.id);
        int beanToday = 0;
        for (WalletRoutes.Entry e : WalletRoutes.entries(s, u.id, "bean", "")) {
            if (e.amount > 0 && e.created.startsWith(Store.today())) beanToday += (int) e.amount;
        }
        List<Object> strip = new ArrayList<Object>();
        for (int i = w.sign_cycle.size(); i >= 1; i--) {
            String date = day(c.start, i - 1);
            strip.add(Reply.map("isSign", signedOn(s, u.id, date) != null ? "1" : "0", "date", date.substring(5).replace('-', '.')));
        }
        List<Object> tasks = new ArrayList<Object>();
        for (Task t : w.tasks) {
            tasks.add(Reply.map("type", t.type, "name", t.name, "intro", t.intro, "bean", String.valueOf(bean(s, u, t)),
                    "status", done(s, u, t) ? "1" : "0"));
        }
        return Reply.ok(Reply.map("headpic", Store.url(u.headpic), "bean", String.valueOf(u.beans),
                "bean_today", String.valueOf(beanToday), "sign_today", c.today ? "1" : "0", "signList", strip,
                "share_get_cash_icon", Store.url(w.share_get_cash_icon), "task", tasks));
    }

    /** The user's invite link: the share landing page for them. */
    Reply shareUrl(Req r) {
        int uid = r.uid();
        if (uid == 0) return Reply.fail("请先登录");
        return Reply.ok(ShareRoutes.shareUrl(uid, 0));
    }

    // ---- red-envelope rain ----

    static Set<Integer> roundsToday(Store s, int uid) {
        Set<Integer> out = new HashSet<Integer>();
        for (Round x : tables(s).rounds) if (x.uid == uid && x.date.equals(Store.today())) out.add(x.round);
        return out;
    }

    /** All strings (RedEnvelopeConfig); is_get_red "Y" while the user has rounds left today. */
    static Map<String, Object> rain(Store s, int uid) {
        RainConfig c = tables(s).red_envelope;
        boolean left = uid > 0 && "1".equals(c.open) && roundsToday(s, uid).size() < c.rounds;
        return Reply.map("new_redenvelope_open", c.open, "new_redenvelope_round", String.valueOf(c.rounds),
                "new_redenvelope_goldbean", String.valueOf(c.goldbean), "new_redenvelope_egg_goldbean", String.valueOf(c.egg_goldbean),
                "new_redenvelope_round_time", String.valueOf(c.round_time), "new_redenvelope_round_day", Store.today(),
                "is_get_red", left ? "Y" : "N");
    }

    Reply rainConfig(Req r) {
        return Reply.okMirror(rain(r.store, r.uid()));
    }

    /** A finished round: its beans once per round a day (the last round pays the egg). */
    Reply rainRound(Req r) {
        Store s = r.store;
        int uid = r.uid();
        if (uid == 0) return Reply.fail("请先登录");
        RainConfig c = tables(s).red_envelope;
        if (!"1".equals(c.open)) return Reply.fail("红包活动未开启");
        int round = r.num("round", 0);
        if (round < 1 || round > c.rounds) return Reply.fail("红包轮次错误");
        int amount = 0;
        if (!roundsToday(s, uid).contains(round)) {
            amount = round == c.rounds ? c.egg_goldbean : c.goldbean;
            Round x = new Round();
            x.uid = uid;
            x.date = Store.today();
            x.round = round;
            x.amount = amount;
            tables(s).rounds.add(x);
            WalletRoutes.change(s, uid, "bean", amount, "red", "红包雨第" + round + "轮", 0);
        }
        Map<String, Object> m = rain(s, uid);
        m.put("amount", String.valueOf(amount));
        return Reply.okMirror(m);
    }

    /** A prize the app reports (after a share on WeChat); the currency, size and count a day are limited. */
    Reply taskPrize(Req r) {
        Store s = r.store;
        int uid = r.uid();
        if (uid == 0) return Reply.fail("请先登录");
        PrizeConfig c = tables(s).task_prize;
        String type = r.str("type");
        int number = r.num("number", 0);
        if (!c.types.contains(type)) return Reply.fail("奖励类型错误");
        if (number <= 0 || number > c.max_number) return Reply.fail("奖励数量错误");
        int today = 0;
        for (Prize p : tables(s).prizes) if (p.uid == uid && p.date.equals(Store.today())) today++;
        if (today >= c.per_day) return Reply.fail("今日奖励次数已用完");
        Prize p = new Prize();
        p.uid = uid;
        p.type = type;
        p.remark = r.str("remark");
        p.number = number;
        p.date = Store.today();
        tables(s).prizes.add(p);
        WalletRoutes.Entry e = WalletRoutes.change(s, uid, type, number, "task", p.remark.isEmpty() ? "任务奖励" : p.remark, 0);
        return Reply.ok("奖励已发放", String.valueOf((long) e.amount));
    }
}
