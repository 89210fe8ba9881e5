// Part of the stand-in for the app's backend (which cannot be had): accounts and profiles
// - SMS code, register, log in, third-party log in, cancellation, password reset,
// my centre, public profile, edit profile, backgrounds, feedback, shop-opening reviews, areas.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Registers the account and profile endpoints on Routes. Each handler reads the request through
 * Req and changes Store directly. logout only sets the cancelled flag. userByMobile then skips
 * that record, so the same mobile can register again under a new id.
 */
public class UserRoutes implements Routes.Module {

    private static final Random RANDOM = new Random();
    private static final long CODE_LIFETIME_MS = 10 * 60 * 1000L;

    public void register(Routes r) {
        r.api("User", "sendMsg", this::sendMsg);
        r.api("User", "register", this::register);
        r.api("User", "login", this::login);
        r.api("User", "qqLogin", this::thirdParty);
        r.api("User", "wxLogin", this::thirdParty);
        r.api("User", "logout", this::logout);
        r.api("User", "findPwd", this::findPwd);
        r.api("user", "myCenter", this::myCenter);
        r.api("Dynamic", "userInfo", this::userInfo);
        r.api("user", "getUserInfo", this::getUserInfo);
        r.api("user", "myEdit", this::myEdit);
        r.api("user", "backgroundList", this::backgroundList);
        r.api("User", "feedback", this::feedback);
        r.api("User", "user_review", this::userReview);
        r.api("User", "do_id_review", this::doIdReview);
        r.api("User", "do_goods_review", this::doGoodsReview);
        r.api("user", "getArea", this::getArea);
    }

    Reply sendMsg(Req r) {
        String mobile = r.str("mobile");
        if (!mobile.matches("\\d{6,15}")) return Reply.fail("请输入正确的手机号");
        Store.SmsCode c = new Store.SmsCode();
        c.code = String.format("%06d", RANDOM.nextInt(1000000));
        c.expires = System.currentTimeMillis() + CODE_LIFETIME_MS;
        r.store.smsCodes.put(mobile, c);
        // No SMS is sent. The six-digit code reaches a tester only through this log line, so
        // registering or resetting a password needs the server log. The code is valid for ten
        // minutes, and useCode removes it once it is accepted.
        BackendServer.log("SMS (no gateway): verification code for " + mobile + " is " + c.code);
        return Reply.ok("验证码已发送", null);
    }

    /** Checks and uses up the code sent to a mobile; null when fine, else the reason. */
    private String useCode(Req r, String mobile, String code) {
        Store.SmsCode c = r.store.smsCodes.get(mobile);
        if (c == null || code.isEmpty() || !c.code.equals(code)) return "验证码错误";
        if (c.expires < System.currentTimeMillis()) return "验证码已过期";
        r.store.smsCodes.remove(mobile);
        return null;
    }

    Reply register(Req r) {
        String mobile = r.str("username");
        String password = r.str("password");
        if (mobile.isEmpty() || password.isEmpty()) return Reply.fail("请输入手机号和密码");
        if (r.store.userByMobile(mobile) != null) return Reply.fail("该手机号已注册");
        String bad = useCode(r, mobile, r.str("code"));
        if (bad != null) return Reply.fail(bad);
        Store s = r.store;
        Store.User u = new Store.User();
        u.id = s.newUserId();
        u.mobile = mobile;
        u.password = Store.hash(password);
        u.nickname = s.d.defaults.nickname_prefix + mobile.substring(Math.max(0, mobile.length() - 4));
        u.mcid = 10000000L + u.id;
        u.headpic = s.d.defaults.headpic;
        u.background = s.d.defaults.background;
        u.lnglat = r.str("lnglat");
        u.created = Store.now();
        s.d.users.add(u);
        return Reply.ok("注册成功", String.valueOf(u.id));
    }

    Reply login(Req r) {
        Store.User u = r.store.userByMobile(r.str("username"));
        if (u == null || !u.password.equals(Store.hash(r.str("password")))) return Reply.fail("账号或密码错误");
        if (r.has("lnglat")) u.lnglat = r.str("lnglat");
        return Reply.ok("登录成功", String.valueOf(u.id));
    }

    /** WeChat / QQ sign-in needs those companies' services, which this host does not have. */
    Reply thirdParty(Req r) {
        return Reply.fail("第三方登录服务不可用，请使用手机号登录");
    }

    /** The app's only caller is account cancellation: the account is closed and its mobile freed. */
    Reply logout(Req r) {
        Store.User u = r.store.user(r.uid());
        if (u == null) return Reply.fail("用户不存在");
        u.cancelled = true;
        return Reply.ok("账号已注销", null);
    }

    Reply findPwd(Req r) {
        String mobile = r.str("username");
        Store.User u = r.store.userByMobile(mobile);
        if (u == null) return Reply.fail("该手机号未注册");
        if (r.str("newpwd").isEmpty()) return Reply.fail("请输入新密码");
        String bad = useCode(r, mobile, r.str("code"));
        if (bad != null) return Reply.fail(bad);
        u.password = Store.hash(r.str("newpwd"));
        return Reply.ok("密码已重置", null);
    }

    Reply myCenter(Req r) {
        Store s = r.store;
        Store.User u = s.user(r.uid());
        if (u == null) return Reply.fail("用户不存在");
        List<Store.Video> mine = s.videosOf(u.id);
        Shapes.newestFirst(mine);
        List<Object> list = new ArrayList<Object>();
        for (Store.Video v : mine) list.add(Reply.map("id", v.id, "cover", Store.url(Shapes.coverKey(v))));
        int rewardToday = 0;
        String today = Store.today();
        for (Store.Reward w : s.d.rewards) if (w.buid == u.id && w.time.startsWith(today)) rewardToday += w.nums;
        Map<String, Object> m = profile(s, u);
        m.put("follow", s.followingCount(u.id));
        m.put("vip", u.vip);
        m.put("vip_end", u.vip_end);
        m.put("coin", u.coin);
        m.put("beans", u.beans);
        m.put("money", u.money);
        m.put("diamond", u.diamond);
        m.put("reward", rewardToday);
        m.put("red_today", 0);
        m.put("list", list);
        m.put("video_review", mine.isEmpty() ? 0 : 1);
        m.put("id_review", u.id_review);
        m.put("goods_review", u.goods_review);
        m.put("audit_status", u.goods_review);
        return Reply.ok(m);
    }

    /** Profile fields common to my centre and the public profile. */
    static Map<String, Object> profile(Store s, Store.User u) {
        int works = s.videosOf(u.id).size();
        return Reply.map(
                "nickname", u.nickname,
                "mcid", u.mcid,
                "sex", u.sex,
                "age", u.age,
                "headpic", Store.url(u.headpic),
                "background", Store.url(u.background),
                "autograph", u.autograph,
                "address", u.address,
                "fans", s.fansCount(u.id),
                "follow_num", s.followingCount(u.id),
                "likes", s.likesReceived(u.id),
                "works", works,
                "counts", works,
                "dynamic_like_num", s.likesGiven(u.id),
                "vip", u.vip);
    }

    Reply userInfo(Req r) {
        Store s = r.store;
        Store.User b = s.user(r.num("buid", 0));
        if (b == null) return Reply.fail("用户不存在");
        Map<String, Object> m = profile(s, b);
        m.put("follow", s.follows(r.uid(), b.id) ? 1 : 0);
        return Reply.ok(m);
    }

    /** The "shoot the same" page: the author, the post's soundtrack and the caller's favourite flag. */
    Reply getUserInfo(Req r) {
        Store s = r.store;
        Store.User a = s.user(r.num("show_uid", 0));
        Store.Video v = s.video(r.num("dynamic_id", 0));
        if (a == null && v != null) a = s.user(v.uid);
        if (a == null) return Reply.fail("用户不存在");
        return Reply.ok(Reply.map(
                "nickname", a.nickname,
                "headpic", Store.url(a.headpic),
                "music", v == null ? "" : Store.url(v.music),
                "collect", v != null && s.favorited(r.uid(), v.id) ? 1 : 0));
    }

    Reply myEdit(Req r) {
        Store s = r.store;
        Store.User u = s.user(r.uidOf("id"));
        if (u == null) return Reply.fail("用户不存在");
        if (r.has("nickname")) u.nickname = r.str("nickname");
        if (r.has("headpic")) u.headpic = r.str("headpic");
        if (r.has("autograph")) u.autograph = r.str("autograph");
        if (r.has("address")) u.address = r.str("address");
        if (r.has("sex")) u.sex = r.num("sex", u.sex);
        if (r.has("age")) u.age = r.num("age", u.age);
        if (r.has("background_id")) {
            Store.Background chosen = null;
            for (Store.Background b : s.d.backgrounds) if (b.id == r.num("background_id", -1)) chosen = b;
            if (chosen == null) return Reply.fail("背景不存在");
            u.background_id = chosen.id;
            u.background = chosen.img;
        } else if (r.has("background")) {
            u.background = r.str("background");
            u.background_id = 0;
        }
        return Reply.ok("修改成功", null);
    }

    Reply backgroundList(Req r) {
        Store.User u = r.store.user(r.uid());
        List<Object> out = new ArrayList<Object>();
        for (Store.Background b : r.store.d.backgrounds) {
            out.add(Reply.map("id", String.valueOf(b.id), "img", Store.url(b.img),
                    "used", u != null && u.background_id == b.id ? "1" : "0"));
        }
        return Reply.ok(out);
    }

    Reply feedback(Req r) {
        if (r.uid() == 0) return Reply.fail("请先登录");
        if (!r.has("content")) return Reply.fail("请输入反馈内容");
        Store.Feedback f = new Store.Feedback();
        f.uid = r.uid();
        f.content = r.str("content");
        f.type = r.str("type");
        f.imgs = r.str("imgs");
        f.time = Store.now();
        r.store.d.feedback.add(f);
        return Reply.ok("反馈已提交", null);
    }

    Reply userReview(Req r) {
        Store.User u = r.store.user(r.uid());
        if (u == null) return Reply.fail("用户不存在");
        return Reply.ok(Reply.map(
                "video_review", r.store.videosOf(u.id).isEmpty() ? 0 : 1,
                "id_review", u.id_review,
                "goods_review", u.goods_review));
    }

    Reply doIdReview(Req r) {
        Store.User u = r.store.user(r.uid());
        if (u == null) return Reply.fail("用户不存在");
        if (!r.has("truename") || !r.has("id_card")) return Reply.fail("请填写真实姓名和身份证号");
        Store.IdApplication a = new Store.IdApplication();
        a.uid = u.id;
        a.truename = r.str("truename");
        a.id_card = r.str("id_card");
        a.mobile = r.str("mobile");
        a.id_pic = r.str("id_pic");
        a.time = Store.now();
        r.store.d.id_applications.add(a);
        u.id_review = 1;
        return Reply.ok("认证资料已提交", null);
    }

    Reply doGoodsReview(Req r) {
        Store.User u = r.store.user(r.uid());
        if (u == null) return Reply.fail("用户不存在");
        if (r.store.videosOf(u.id).isEmpty()) return Reply.fail("请先发布作品");
        if (u.id_review != 1) return Reply.fail("请先完成实名认证");
        // Only a fresh application moves to pending (2). Nothing in this file approves it, so
        // goods_review reaches 1 only if the seed sets it.
        if (u.goods_review == 0) u.goods_review = 2;
        return Reply.ok("申请已提交，请等待审核", null);
    }

    Reply getArea(Req r) {
        return Reply.ok(r.store.d.areas);
    }
}
