// Part of the stand-in for the app's backend (which cannot be had): the message tab
// - tab header, system notices, likes / fans / rewards / comments received, and the explain pages.
// In the interaction lists "id" and "uid" both carry the other user's id.
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MessageRoutes implements Routes.Module {

    public void register(Routes r) {
        r.api("Message", "msgIndex", this::msgIndex);
        r.api("Message", "msgList", this::msgList);
        r.api("Message", "myLikeList", this::likes);
        r.api("Message", "myFansList", this::fans);
        r.api("Message", "myRewardList", this::rewards);
        r.api("Message", "myCommentsList", this::comments);
        r.api("Message", "explain", this::explain);
    }

    /** Notices meant for everyone (uid 0) or for uid, newest first. */
    static List<Store.Notice> notices(Store s, int uid) {
        List<Store.Notice> out = new ArrayList<Store.Notice>();
        for (Store.Notice n : s.d.notices) if (n.uid == 0 || (uid > 0 && n.uid == uid)) out.add(n);
        Collections.sort(out, new Comparator<Store.Notice>() {
            public int compare(Store.Notice a, Store.Notice b) {
                int c = b.time.compareTo(a.time);
                return c != 0 ? c : b.id - a.id;
            }
        });
        return out;
    }

    /** Latest system notice (type 1) and latest customer-service line (type 2). */
    Reply msgIndex(Req r) {
        Store s = r.store;
        int uid = r.uid();
        List<Object> out = new ArrayList<Object>();
        List<Store.Notice> ns = notices(s, uid);
        if (!ns.isEmpty()) out.add(Reply.map("type", 1, "message", ns.get(0).content, "create_time", ns.get(0).time));
        Store.ServiceLog last = null;
        for (Store.ServiceLog l : s.d.service_log) if (l.uid == uid && uid > 0) last = l;
        if (last != null) out.add(Reply.map("type", 2, "message", last.answer, "create_time", last.time));
        else out.add(Reply.map("type", 2, "message", s.d.service.hello, "create_time", ""));
        return Reply.ok(out);
    }

    Reply msgList(Req r) {
        List<Object> out = new ArrayList<Object>();
        for (Store.Notice n : Store.page(notices(r.store, r.uid()), r.page(), r.pageSize(10))) {
            out.add(Reply.map("id", n.id, "title", n.title, "content", n.content, "create_time", n.time));
        }
        return Reply.ok(out);
    }

    static Map<String, Object> person(Store s, Store.User other, int uid) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("id", String.valueOf(other.id));
        m.put("uid", String.valueOf(other.id));
        m.put("nickname", other.nickname);
        m.put("mcid", String.valueOf(other.mcid));
        m.put("headpic", Store.url(other.headpic));
        m.put("focus", s.follows(uid, other.id) ? 1 : 0);
        return m;
    }

    /** Likes on uid's posts by others, one entry per post, latest like first. */
    Reply likes(Req r) {
        Store s = r.store;
        int uid = r.uid();
        if (uid == 0) return Reply.fail("请先登录");
        Map<Integer, List<Store.Like>> byPost = new LinkedHashMap<Integer, List<Store.Like>>();
        List<Store.Like> all = new ArrayList<Store.Like>(s.d.likes);
        Collections.reverse(all);
        Collections.sort(all, new Comparator<Store.Like>() {
            public int compare(Store.Like a, Store.Like b) {
                return b.time.compareTo(a.time);
            }
        });
        for (Store.Like l : all) {
            Store.Video v = s.video(l.did);
            if (v == null || v.uid != uid || l.uid == uid || s.user(l.uid) == null) continue;
            if (!byPost.containsKey(v.id)) byPost.put(v.id, new ArrayList<Store.Like>());
            byPost.get(v.id).add(l);
        }
        List<Object> out = new ArrayList<Object>();
        for (List<Store.Like> ls : Store.page(new ArrayList<List<Store.Like>>(byPost.values()), r.page(), r.pageSize(10))) {
            Store.Like latest = ls.get(0);
            Store.Video v = s.video(latest.did);
            List<Object> heads = new ArrayList<Object>();
            for (int i = 0; i < ls.size() && i < 5; i++) {
                Store.User u = s.user(ls.get(i).uid);
                heads.add(Reply.map("id", u.id, "nickname", u.nickname, "headpic", Store.url(u.headpic)));
            }
            Map<String, Object> m = person(s, s.user(latest.uid), uid);
            m.put("did", v.id);
            m.put("cover", Store.url(Shapes.coverKey(v)));
            m.put("likes", String.valueOf(ls.size()));
            m.put("head_pic_list", heads);
            m.put("create_time", latest.time);
            out.add(m);
        }
        return Reply.ok(out);
    }

    Reply fans(Req r) {
        Store s = r.store;
        int uid = r.uid();
        if (uid == 0) return Reply.fail("请先登录");
        List<Store.Follow> edges = new ArrayList<Store.Follow>();
        for (Store.Follow f : s.d.follows) if (f.buid == uid && s.user(f.uid) != null) edges.add(f);
        SocialRoutes.sortByTime(edges);
        List<Object> out = new ArrayList<Object>();
        for (Store.Follow f : Store.page(edges, r.page(), r.pageSize(10))) {
            Map<String, Object> m = person(s, s.user(f.uid), uid);
            m.put("mutual", s.follows(uid, f.uid) ? 1 : 0);
            m.put("create_time", f.time);
            out.add(m);
        }
        return Reply.ok(out);
    }

    /** Rewards received on uid's posts (written by the wallet routes). */
    Reply rewards(Req r) {
        Store s = r.store;
        int uid = r.uid();
        if (uid == 0) return Reply.fail("请先登录");
        List<Object> out = new ArrayList<Object>();
        List<Store.Reward> mine = new ArrayList<Store.Reward>();
        for (Store.Reward w : s.d.rewards) if (w.buid == uid && s.user(w.uid) != null) mine.add(w);
        Collections.reverse(mine);
        for (Store.Reward w : Store.page(mine, r.page(), r.pageSize(10))) {
            Map<String, Object> m = person(s, s.user(w.uid), uid);
            Store.Video v = s.video(w.did);
            m.put("did", w.did);
            m.put("cover", v == null ? "" : Store.url(Shapes.coverKey(v)));
            m.put("beans", String.valueOf(w.nums));
            m.put("create_time", w.time);
            out.add(m);
        }
        return Reply.ok(out);
    }

    /** Comments by others on uid's posts, newest first. */
    Reply comments(Req r) {
        Store s = r.store;
        int uid = r.uid();
        if (uid == 0) return Reply.fail("请先登录");
        List<Store.Comment> list = new ArrayList<Store.Comment>();
        for (Store.Comment c : s.d.comments) {
            Store.Video v = s.video(c.did);
            if (v != null && c.uid != uid && s.user(c.uid) != null && (v.uid == uid || c.to_uid == uid)) list.add(c);
        }
        Collections.sort(list, new Comparator<Store.Comment>() {
            public int compare(Store.Comment a, Store.Comment b) {
                return b.id - a.id;
            }
        });
        List<Object> out = new ArrayList<Object>();
        for (Store.Comment c : Store.page(list, r.page(), r.pageSize(10))) {
            Store.Video v = s.video(c.did);
            Map<String, Object> m = person(s, s.user(c.uid), uid);
            m.put("msg_id", c.id);
            m.put("did", v.id);
            m.put("cover", Store.url(Shapes.coverKey(v)));
            m.put("content", c.content);
            m.put("create_time", c.time);
            out.add(m);
        }
        return Reply.ok(out);
    }

    /** The agreement / help pages, as HTML, by tag. */
    Reply explain(Req r) {
        Store.Page p = r.store.d.pages.get(r.str("tag"));
        if (p == null) return Reply.html(404, page("页面不存在", "没有这个页面：" + esc(r.str("tag"))));
        return Reply.html(200, page(esc(p.title), esc(p.body)));
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + title + "</title></head><body><h2>" + title + "</h2><p>" + body + "</p></body></html>";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
