// Part of the stand-in for the app's backend (which cannot be had): the social graph
// - follow / unfollow, following and @-friend lists, recommended users, user search,
// block list, profile visitors.
package stubserver;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class SocialRoutes implements Routes.Module {

    public void register(Routes r) {
        r.api("Dynamic", "follow", this::follow);
        r.path("/new/api/followUsers", this::followUsers);
        r.api("User", "followList", this::followList);
        r.api("User", "queryUser", this::queryUser);
        r.api("User", "noFollowList", this::noFollowList);
        r.api("Consumer", "queryConsumer", this::queryConsumer);
        r.api("User", "add_blackid", this::addBlack);
        r.api("User", "black_list", this::blackList);
        r.api("User", "del_blackid", this::delBlack);
        r.api("User", "addAccessLog", this::addAccessLog);
        r.api("User", "getAccessLog", this::getAccessLog);
        r.api("User", "getAccessNum", this::getAccessNum);
    }

    /** Adds or removes the edge uid -> buid; null when done, else the reason. */
    static String setFollow(Store s, int uid, int buid, boolean on) {
        if (s.user(uid) == null) return "请先登录";
        if (s.user(buid) == null) return "用户不存在";
        if (uid == buid) return "不能关注自己";
        boolean has = s.follows(uid, buid);
        if (on && !has) {
            Store.Follow f = new Store.Follow();
            f.uid = uid;
            f.buid = buid;
            f.time = Store.now();
            s.d.follows.add(f);
        } else if (!on && has) {
            for (Iterator<Store.Follow> it = s.d.follows.iterator(); it.hasNext(); ) {
                Store.Follow f = it.next();
                if (f.uid == uid && f.buid == buid) it.remove();
            }
        }
        return null;
    }

    /** type 1 follows; anything else (HM sends 2, Retrofit 0) unfollows. */
    Reply follow(Req r) {
        boolean on = "1".equals(r.str("type"));
        String bad = setFollow(r.store, r.uid(), r.num("buid", 0), on);
        if (bad != null) return Reply.fail(bad);
        return Reply.ok(on ? "关注成功" : "已取消关注", null);
    }

    Reply followUsers(Req r) {
        int uid = r.uid();
        if (uid == 0) return Reply.fail("请先登录");
        int n = 0;
        if (r.json != null && r.json.has("buidList") && r.json.get("buidList").isJsonArray()) {
            for (JsonElement e : r.json.getAsJsonArray("buidList")) {
                if (setFollow(r.store, uid, e.getAsInt(), true) == null) n++;
            }
        }
        if (n == 0) return Reply.fail("没有可关注的用户");
        return Reply.ok("关注成功", String.valueOf(n));
    }

    /** Edges from uid, newest first. */
    static List<Store.Follow> following(Store s, int uid) {
        List<Store.Follow> out = new ArrayList<Store.Follow>();
        for (Store.Follow f : s.d.follows) if (f.uid == uid && s.user(f.buid) != null) out.add(f);
        sortByTime(out);
        return out;
    }

    /** Newest first; among equal times the later-added first. */
    static void sortByTime(List<Store.Follow> list) {
        Collections.reverse(list);
        Collections.sort(list, new Comparator<Store.Follow>() {
            public int compare(Store.Follow a, Store.Follow b) {
                return b.time.compareTo(a.time);
            }
        });
    }

    Reply followList(Req r) {
        Store s = r.store;
        int uid = r.num("uid", 0);
        if (s.user(uid) == null) return Reply.fail("用户不存在");
        List<Object> out = new ArrayList<Object>();
        for (Store.Follow f : Store.page(following(s, uid), r.page(), r.pageSize(10))) {
            Store.User u = s.user(f.buid);
            out.add(Reply.map("buid", String.valueOf(u.id), "nickname", u.nickname, "headpic", Store.url(u.headpic),
                    "sex", u.sex, "autograph", u.autograph, "mcid", String.valueOf(u.mcid), "focus", 1));
        }
        return Reply.ok(out);
    }

    /** The caller's followed users matching keyword (for @-mentions). */
    Reply queryUser(Req r) {
        Store s = r.store;
        int uid = r.uid();
        if (uid == 0) return Reply.fail("请先登录");
        String kw = r.str("keyword");
        List<Store.User> hits = new ArrayList<Store.User>();
        for (Store.Follow f : following(s, uid)) {
            Store.User u = s.user(f.buid);
            if (kw.isEmpty() || u.nickname.contains(kw) || String.valueOf(u.mcid).contains(kw)) hits.add(u);
        }
        List<Object> list = new ArrayList<Object>();
        for (Store.User u : Store.page(hits, r.page(), r.pageSize(20))) {
            list.add(Reply.map("id", u.id, "nickname", u.nickname, "headpic", Store.url(u.headpic)));
        }
        return Reply.ok(Reply.map("count", String.valueOf(hits.size()), "list", list));
    }

    /** Users ranked by fans, the caller's own account and those already followed left out. */
    Reply noFollowList(Req r) {
        final Store s = r.store;
        int uid = r.uid();
        List<Store.User> users = new ArrayList<Store.User>();
        for (Store.User u : s.d.users) {
            if (!u.cancelled && u.id != uid && !s.follows(uid, u.id) && !s.blocked(uid, u.id)) users.add(u);
        }
        Collections.sort(users, new Comparator<Store.User>() {
            public int compare(Store.User a, Store.User b) {
                return s.fansCount(b.id) - s.fansCount(a.id);
            }
        });
        List<Object> out = new ArrayList<Object>();
        for (Store.User u : Store.page(users, r.page(), r.pageSize(20))) out.add(Shapes.userCard(s, u, uid));
        return Reply.ok(out);
    }

    Reply queryConsumer(Req r) {
        Store s = r.store;
        String kw = r.str("keyword");
        s.recordSearch(kw);
        List<Store.User> hits = new ArrayList<Store.User>();
        for (Store.User u : s.d.users) {
            if (u.cancelled) continue;
            if (kw.isEmpty() || u.nickname.contains(kw) || String.valueOf(u.mcid).contains(kw)) hits.add(u);
        }
        List<Object> out = new ArrayList<Object>();
        for (Store.User u : Store.page(hits, r.page(), r.pageSize(20))) out.add(Shapes.userCard(s, u, r.uid()));
        return Reply.ok(out);
    }

    Reply addBlack(Req r) {
        Store s = r.store;
        int uid = r.uid();
        int other = r.num("black_id", 0);
        if (uid == 0) return Reply.fail("请先登录");
        if (s.user(other) == null) return Reply.fail("用户不存在");
        if (other == uid) return Reply.fail("不能拉黑自己");
        if (!s.blocked(uid, other)) {
            Store.Block b = new Store.Block();
            b.id = s.newBlockId();
            b.uid = uid;
            b.black_id = other;
            b.time = Store.now();
            s.d.blocks.add(b);
            setFollow(s, uid, other, false);
        }
        return Reply.ok("已加入黑名单", null);
    }

    Reply blackList(Req r) {
        Store s = r.store;
        int uid = r.uid();
        List<Store.Block> mine = new ArrayList<Store.Block>();
        for (Store.Block b : s.d.blocks) if (b.uid == uid && uid > 0 && s.user(b.black_id) != null) mine.add(b);
        Collections.reverse(mine);
        List<Object> out = new ArrayList<Object>();
        for (Store.Block b : Store.page(mine, r.page(), r.pageSize(20))) {
            Store.User u = s.user(b.black_id);
            out.add(Reply.map("id", b.id, "uid", u.id, "headpic", Store.url(u.headpic), "mcid", String.valueOf(u.mcid),
                    "nickname", u.nickname));
        }
        return Reply.ok(out);
    }

    Reply delBlack(Req r) {
        int uid = r.uid();
        int other = r.num("black_id", 0);
        for (Iterator<Store.Block> it = r.store.d.blocks.iterator(); it.hasNext(); ) {
            Store.Block b = it.next();
            if (b.uid == uid && b.black_id == other) {
                it.remove();
                return Reply.ok("已移出黑名单", null);
            }
        }
        return Reply.fail("该用户不在黑名单中");
    }

    Reply addAccessLog(Req r) {
        int uid = r.uid();
        int to = r.num("to_uid", 0);
        if (uid == 0) return Reply.fail("请先登录");
        if (r.store.user(to) == null) return Reply.fail("用户不存在");
        if (uid != to) {
            Store.Visit v = new Store.Visit();
            v.uid = uid;
            v.to_uid = to;
            v.time = Store.now();
            r.store.d.visits.add(v);
        }
        return Reply.ok(null);
    }

    /** The latest visit of each visitor to uid, newest first. */
    static List<Store.Visit> visitors(Store s, int uid) {
        List<Store.Visit> out = new ArrayList<Store.Visit>();
        List<Integer> seen = new ArrayList<Integer>();
        for (int i = s.d.visits.size() - 1; i >= 0; i--) {
            Store.Visit v = s.d.visits.get(i);
            if (v.to_uid == uid && !seen.contains(v.uid) && s.user(v.uid) != null) {
                seen.add(v.uid);
                out.add(v);
            }
        }
        Collections.sort(out, new Comparator<Store.Visit>() {
            public int compare(Store.Visit a, Store.Visit b) {
                return b.time.compareTo(a.time);
            }
        });
        return out;
    }

    Reply getAccessLog(Req r) {
        Store s = r.store;
        int uid = r.uid();
        if (uid == 0) return Reply.fail("请先登录");
        List<Object> out = new ArrayList<Object>();
        for (Store.Visit v : Store.page(visitors(s, uid), r.page(), r.pageSize(20))) {
            Store.User u = s.user(v.uid);
            out.add(Reply.map("uid", String.valueOf(u.id), "avatar", Store.url(u.headpic), "nickname", u.nickname,
                    "createtime", v.time, "focus", s.follows(uid, u.id) ? "1" : "0"));
        }
        for (Store.Visit v : s.d.visits) if (v.to_uid == uid) v.seen = true;
        return Reply.ok(out);
    }

    Reply getAccessNum(Req r) {
        int uid = r.uid();
        if (uid == 0) return Reply.fail("请先登录");
        int n = 0;
        for (Store.Visit v : visitors(r.store, uid)) if (!v.seen) n++;
        return Reply.ok(n);
    }
}
