// Part of the stand-in for the app's backend (which cannot be had): posts ("dynamics")
// - feeds, detail, publish, delete, likes, views, favourites, reports, comments and replies,
// upload tokens, editor assets, hot searches and search recommendations.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DynamicRoutes implements Routes.Module {

    /** The upload credentials the tokens are signed with (QiniuRoutes, the upload host stand-in, checks them). */
    public static final String UPLOAD_ACCESS_KEY = "stub-access-key";
    public static final String UPLOAD_SECRET_KEY = "stub-secret-key";
    public static final String UPLOAD_BUCKET = "stub-media";

    public void register(Routes r) {
        r.api("Dynamic", "index", this::index);
        r.api("Dynamic", "getDynamic", this::getDynamic);
        r.api("Dynamic", "userDynamic", this::userDynamic);
        r.api("User", "myDynamicsLike", this::myDynamicsLike);
        r.api("user", "myDynamics", this::myDynamics);
        r.api("Dynamic", "dynamicInfo", this::dynamicInfo);
        r.api("Dynamic", "publishDynamic", this::publish);
        r.api("Dynamic", "delete", this::delete);
        r.api("User", "delMyDynamics", this::delete);
        r.api("Dynamic", "dynamicLike", this::like);
        r.api("Dynamic", "viewAdd", this::viewAdd);
        r.api("Dynamic", "lookCallback", this::lookCallback);
        r.api("Dynamic", "shareCallback", this::shareCallback);
        r.api("Dynamic", "favorites", this::favorite);
        r.api("User", "favorites", this::favoriteList);
        r.api("Dynamic", "report", this::report);
        r.api("dynamic", "commentList", this::commentList);
        r.api("Dynamic", "dynamicComment", this::comment);
        r.api("dynamic", "commentLike", this::commentLike);
        r.api("dynamic", "deleteComment", this::deleteComment);
        r.api("Dynamic", "uploadToken", this::uploadToken);
        r.api("Dynamic", "getImgOrFontRes", this::assets);
        r.api("Dynamic", "searchHotTop", this::searchHotTop);
        r.api("Dynamic", "searchRecommend", this::searchRecommend);
    }

    // ---- feeds ----

    /** Recommended feed: by popularity; without a page (Retrofit) the posts not yet watched come first. */
    Reply index(Req r) {
        Store s = r.store;
        int uid = r.uid();
        List<Store.Video> all = Shapes.visible(s, uid);
        Shapes.hottestFirst(s, all);
        if (!r.has("page")) {
            List<Store.Video> fresh = new ArrayList<Store.Video>();
            List<Store.Video> watched = new ArrayList<Store.Video>();
            for (Store.Video v : all) (watchedBy(s, uid, v.id) ? watched : fresh).add(v);
            fresh.addAll(watched);
            all = fresh;
        }
        return Reply.ok(Shapes.videos(s, Store.page(all, r.page(), r.pageSize(10)), uid));
    }

    static boolean watchedBy(Store s, int uid, int did) {
        for (Store.Watch w : s.d.watches) if (w.uid == uid && w.did == did) return true;
        return false;
    }

    /** type 1 following, 2 hot (with banner slides), 3 nearby (sorted by distance from lnglat). */
    Reply getDynamic(Req r) {
        final Store s = r.store;
        int uid = r.uid();
        int type = r.num("type", 2);
        List<Store.Video> list = new ArrayList<Store.Video>();
        List<Object> slide = new ArrayList<Object>();
        List<Object> items;
        if (type == 1) {
            for (Store.Video v : Shapes.visible(s, uid)) if (s.follows(uid, v.uid)) list.add(v);
            Shapes.newestFirst(list);
            items = Shapes.videos(s, Store.page(list, r.page(), r.pageSize(10)), uid);
        } else if (type == 3) {
            String from = r.str("lnglat");
            Store.User me = s.user(uid);
            if (parse(from) == null && me != null) from = me.lnglat;
            final double[] here = parse(from);
            for (Store.Video v : Shapes.visible(s, uid)) if (parse(v.lnglat) != null) list.add(v);
            if (here != null) {
                Collections.sort(list, new Comparator<Store.Video>() {
                    public int compare(Store.Video a, Store.Video b) {
                        return Double.compare(km(here, parse(a.lnglat)), km(here, parse(b.lnglat)));
                    }
                });
            } else {
                Shapes.newestFirst(list);
            }
            items = new ArrayList<Object>();
            for (Store.Video v : Store.page(list, r.page(), r.pageSize(10))) {
                Map<String, Object> m = Shapes.video(s, v, uid);
                // Whole metres: the grid parses an int and shows it in km.
                m.put("distance", here == null ? "" : String.valueOf(Math.round(km(here, parse(v.lnglat)) * 1000)));
                items.add(m);
            }
        } else {
            list = Shapes.visible(s, uid);
            Shapes.hottestFirst(s, list);
            items = Shapes.videos(s, Store.page(list, r.page(), r.pageSize(10)), uid);
            for (Store.Banner b : s.d.banners) {
                if ("hot".equals(b.place)) slide.add(Reply.map("slide_id", String.valueOf(b.id), "slide_pic", Store.url(b.img), "slide_url", b.url));
            }
        }
        return Reply.ok(Reply.map("list", items, "slide", slide));
    }

    /** "lng,lat" -> {lng, lat}, or null. */
    static double[] parse(String lnglat) {
        if (lnglat == null) return null;
        String[] p = lnglat.split(",");
        if (p.length != 2) return null;
        try {
            return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static double km(double[] a, double[] b) {
        double rad = Math.PI / 180;
        double dLat = (b[1] - a[1]) * rad, dLng = (b[0] - a[0]) * rad;
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(a[1] * rad) * Math.cos(b[1] * rad) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    Reply userDynamic(Req r) {
        Store s = r.store;
        int buid = r.num("buid", 0);
        if (s.user(buid) == null) return Reply.fail("用户不存在");
        List<Store.Video> list = s.videosOf(buid);
        Shapes.newestFirst(list);
        return Reply.ok(Shapes.videos(s, Store.page(list, r.page(), r.pageSize(10)), r.uid()));
    }

    /** Posts liked by uid, latest like first. */
    Reply myDynamicsLike(Req r) {
        Store s = r.store;
        int uid = r.uid();
        List<Store.Like> likes = new ArrayList<Store.Like>();
        for (Store.Like l : s.d.likes) if (l.uid == uid && uid > 0) likes.add(0, l);
        Collections.sort(likes, new Comparator<Store.Like>() {
            public int compare(Store.Like a, Store.Like b) {
                return b.time.compareTo(a.time);
            }
        });
        List<Store.Video> list = new ArrayList<Store.Video>();
        for (Store.Like l : likes) {
            Store.Video v = s.video(l.did);
            if (v != null && s.visible(v, uid)) list.add(v);
        }
        return Reply.ok(Shapes.videos(s, Store.page(list, r.page(), r.pageSize(10)), uid));
    }

    Reply myDynamics(Req r) {
        Store s = r.store;
        int uid = r.uid();
        if (uid == 0) return Reply.fail("请先登录");
        List<Store.Video> list = s.videosOf(uid);
        Shapes.newestFirst(list);
        return Reply.ok(Shapes.videos(s, Store.page(list, r.page(), r.pageSize(10)), uid));
    }

    /** Detail; media paths are relative to file_header. */
    Reply dynamicInfo(Req r) {
        Store s = r.store;
        int uid = r.uid();
        Store.Video v = s.video(r.num("id", 0));
        if (v == null || s.user(v.uid) == null) return Reply.fail("作品不存在或已删除");
        Store.User a = s.user(v.uid);
        int works = s.videosOf(a.id).size();
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("id", v.id);
        m.put("uid", v.uid);
        m.put("buid", v.uid);
        m.put("nickname", a.nickname);
        m.put("headpic", Store.url(a.headpic));
        m.put("content", v.content);
        m.put("views", v.views);
        m.put("likes", s.likeCount(v.id));
        m.put("rewards", v.rewards);
        m.put("comments", s.commentCount(v.id));
        m.put("create_time", v.created);
        m.put("type", v.type);
        m.put("file_header", Store.MEDIA_BASE);
        m.put("cover", Store.rel(Shapes.coverKey(v)));
        m.put("music", Store.rel(v.music));
        m.put("file", v.files.isEmpty() ? "" : Store.rel(v.files.get(0)));
        m.put("music_name", v.music_name);
        m.put("vip_title", v.title);
        m.put("vip", a.vip);
        m.put("follow", s.follows(uid, a.id) ? 1 : 0);
        m.put("like", s.liked(uid, v.id) ? 1 : 0);
        m.put("count", works);
        m.put("works", works);
        m.put("address", v.address);
        m.put("vip_link", v.link);
        m.put(" ", v.link);
        return Reply.ok(m);
    }

    // ---- publish / delete ----

    Reply publish(Req r) {
        Store s = r.store;
        int uid = r.uid();
        if (uid == 0) return Reply.fail("请先登录");
        int type = r.num("type", 1);
        if (type != 1 && type != 2) return Reply.fail("作品类型错误");
        List<String> files = keys(r.str("data_url"));
        if (files.isEmpty()) return Reply.fail("请先上传作品文件");
        Store.Video v = new Store.Video();
        v.id = s.newVideoId();
        v.uid = uid;
        v.type = type;
        v.files = files;
        v.cover = r.str("cover");
        v.content = r.str("content");
        v.title = r.str("title");
        v.link = r.str("link");
        v.music = r.str("music");
        v.music_name = r.str("music_name");
        v.address = r.has("address") ? r.str("address") : r.str(" address");
        v.lnglat = r.str("lnglat");
        v.created = Store.now();
        Store.User me = s.user(uid);
        for (String id : r.str("at_uid").split(",")) {
            try {
                int at = Integer.parseInt(id.trim());
                if (s.user(at) != null && at != uid && !v.at_uid.contains(at)) {
                    v.at_uid.add(at);
                    s.addNotice(at, "有人@了你", me.nickname + " 在作品中@了你：" + v.content);
                }
            } catch (NumberFormatException ignored) {
                // empty or malformed entry
            }
        }
        s.d.videos.add(v);
        return Reply.ok("发布成功", String.valueOf(v.id));
    }

    /** data_url is one key, or a JSON array of keys for image posts. */
    static List<String> keys(String dataUrl) {
        List<String> out = new ArrayList<String>();
        if (dataUrl.startsWith("[")) {
            try {
                JsonArray a = JsonParser.parseString(dataUrl).getAsJsonArray();
                for (JsonElement e : a) if (!e.isJsonNull() && !e.getAsString().isEmpty()) out.add(e.getAsString());
                return out;
            } catch (RuntimeException ignored) {
                // fall through: treat as one key
            }
        }
        if (!dataUrl.isEmpty()) out.add(dataUrl);
        return out;
    }

    Reply delete(Req r) {
        Store s = r.store;
        int uid = r.uid();
        if (uid == 0) return Reply.fail("请先登录");
        int n = 0;
        for (String id : r.str("ids").split(",")) {
            Store.Video v = s.video(numOr0(id));
            if (v != null && v.uid == uid) {
                removeVideo(s, v.id);
                n++;
            }
        }
        if (n == 0) return Reply.fail("没有可删除的作品");
        return Reply.ok("删除成功", String.valueOf(n));
    }

    static int numOr0(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static void removeVideo(Store s, int did) {
        for (Iterator<Store.Video> it = s.d.videos.iterator(); it.hasNext(); ) if (it.next().id == did) it.remove();
        for (Iterator<Store.Like> it = s.d.likes.iterator(); it.hasNext(); ) if (it.next().did == did) it.remove();
        for (Iterator<Store.Favorite> it = s.d.favorites.iterator(); it.hasNext(); ) if (it.next().did == did) it.remove();
        for (Iterator<Store.Comment> it = s.d.comments.iterator(); it.hasNext(); ) if (it.next().did == did) it.remove();
        for (Iterator<Store.Watch> it = s.d.watches.iterator(); it.hasNext(); ) if (it.next().did == did) it.remove();
    }

    // ---- interactions ----

    /** Retrofit sends type 1 like / 2 unlike; the form path sends no type and toggles. */
    Reply like(Req r) {
        Store s = r.store;
        int uid = r.uid();
        if (uid == 0) return Reply.fail("请先登录");
        Store.Video v = s.video(r.num("did", 0));
        if (v == null) return Reply.fail("作品不存在或已删除");
        boolean has = s.liked(uid, v.id);
        boolean on = r.has("type") ? "1".equals(r.str("type")) : !has;
        if (on && !has) {
            Store.Like l = new Store.Like();
            l.uid = uid;
            l.did = v.id;
            l.time = Store.now();
            s.d.likes.add(l);
        } else if (!on && has) {
            for (Iterator<Store.Like> it = s.d.likes.iterator(); it.hasNext(); ) {
                Store.Like l = it.next();
                if (l.uid == uid && l.did == v.id) it.remove();
            }
        }
        return Reply.ok(on ? "点赞成功" : "已取消点赞", String.valueOf(s.likeCount(v.id)));
    }

    Reply viewAdd(Req r) {
        Store s = r.store;
        Store.Video v = s.video(r.num("did", 0));
        if (v == null) return Reply.fail("作品不存在或已删除");
        v.views++;
        int uid = r.uid();
        if (uid > 0) {
            for (Iterator<Store.Watch> it = s.d.watches.iterator(); it.hasNext(); ) {
                Store.Watch w = it.next();
                if (w.uid == uid && w.did == v.id) it.remove();
            }
            Store.Watch w = new Store.Watch();
            w.uid = uid;
            w.did = v.id;
            w.time = Store.now();
            s.d.watches.add(w);
        }
        return Reply.ok(String.valueOf(v.views));
    }

    /** Recorded for the daily "watch a video" task, which pays its reward (WelfareRoutes). */
    Reply lookCallback(Req r) {
        if (r.uid() == 0) return Reply.fail("请先登录");
        r.store.event(r.uid(), "look", r.num("did", 0));
        WelfareRoutes.taskDone(r.store, r.uid(), "look", r.num("did", 0));
        return Reply.ok(null);
    }

    /** Recorded for the daily "share" task (paid by WelfareRoutes); counts on the post when the app names it. */
    Reply shareCallback(Req r) {
        if (r.uid() == 0) return Reply.fail("请先登录");
        Store.Video v = r.store.video(r.num("did", 0));
        if (v != null) v.shares++;
        r.store.event(r.uid(), "share", v == null ? 0 : v.id);
        WelfareRoutes.taskDone(r.store, r.uid(), "share", v == null ? 0 : v.id);
        return Reply.ok(null);
    }

    /** The same call adds and removes the favourite. */
    Reply favorite(Req r) {
        Store s = r.store;
        int uid = r.uid();
        if (uid == 0) return Reply.fail("请先登录");
        Store.Video v = s.video(r.num("did", 0));
        if (v == null) return Reply.fail("作品不存在或已删除");
        if (s.favorited(uid, v.id)) {
            for (Iterator<Store.Favorite> it = s.d.favorites.iterator(); it.hasNext(); ) {
                Store.Favorite f = it.next();
                if (f.uid == uid && f.did == v.id) it.remove();
            }
            return Reply.ok("已取消收藏", "0");
        }
        Store.Favorite f = new Store.Favorite();
        f.uid = uid;
        f.did = v.id;
        f.time = Store.now();
        s.d.favorites.add(f);
        return Reply.ok("收藏成功", "1");
    }

    Reply favoriteList(Req r) {
        Store s = r.store;
        int uid = r.uid();
        if (uid == 0) return Reply.fail("请先登录");
        List<Store.Video> list = new ArrayList<Store.Video>();
        for (int i = s.d.favorites.size() - 1; i >= 0; i--) {
            Store.Favorite f = s.d.favorites.get(i);
            Store.Video v = s.video(f.did);
            if (f.uid == uid && v != null && s.visible(v, uid)) list.add(v);
        }
        return Reply.ok(Shapes.videos(s, Store.page(list, r.page(), r.pageSize(10)), uid));
    }

    Reply report(Req r) {
        Store s = r.store;
        if (r.uid() == 0) return Reply.fail("请先登录");
        if (s.video(r.num("did", 0)) == null) return Reply.fail("作品不存在或已删除");
        boolean known = false;
        for (Store.ReportReason rr : s.d.report_reasons) if (rr.type == r.num("type", -1)) known = true;
        if (!known) return Reply.fail("请选择举报原因");
        Store.Report rep = new Store.Report();
        rep.uid = r.uid();
        rep.did = r.num("did", 0);
        rep.type = r.num("type", 0);
        rep.remark = r.str("remark");
        rep.time = Store.now();
        s.d.reports.add(rep);
        return Reply.ok("举报成功", null);
    }

    // ---- comments ----

    static Map<String, Object> commentItem(Store s, Store.Comment c, int viewer) {
        Store.User u = s.user(c.uid);
        Store.User to = s.user(c.to_uid);
        List<Object> at = new ArrayList<Object>();
        for (int id : c.at_uid) {
            Store.User a = s.user(id);
            if (a != null) at.add(Reply.map("id", a.id, "nickname", a.nickname));
        }
        return Reply.map(
                "id", String.valueOf(c.id),
                "did", c.did,
                "uid", String.valueOf(c.uid),
                "nickname", u == null ? "" : u.nickname,
                "headpic", u == null ? "" : Store.url(u.headpic),
                "content", c.content,
                "create_time", c.time,
                "parentid", String.valueOf(c.parentid),
                "to_uid", String.valueOf(c.to_uid),
                "to_nickname", to == null ? "" : to.nickname,
                "likes", c.likes.size(),
                "self_like", c.likes.contains(viewer) && viewer > 0 ? 1 : 0,
                "at_user", at);
    }

    /** Top-level comments newest first, each with its replies (oldest first) under comment and comments. */
    Reply commentList(Req r) {
        Store s = r.store;
        int uid = r.uid();
        int did = r.num("id", r.num("did", 0));
        if (s.video(did) == null) return Reply.fail("作品不存在或已删除");
        List<Store.Comment> top = new ArrayList<Store.Comment>();
        for (Store.Comment c : s.d.comments) if (c.did == did && c.parentid == 0) top.add(c);
        Collections.sort(top, new Comparator<Store.Comment>() {
            public int compare(Store.Comment a, Store.Comment b) {
                return b.id - a.id;
            }
        });
        List<Object> out = new ArrayList<Object>();
        for (Store.Comment c : Store.page(top, r.page(), r.pageSize(10))) {
            Map<String, Object> m = commentItem(s, c, uid);
            List<Object> replies = new ArrayList<Object>();
            for (Store.Comment x : s.d.comments) if (x.parentid == c.id) replies.add(commentItem(s, x, uid));
            m.put("comment", replies);
            m.put("comments", replies);
            out.add(m);
        }
        return Reply.ok(out);
    }

    Reply comment(Req r) {
        Store s = r.store;
        int uid = r.uid();
        if (uid == 0) return Reply.fail("请先登录");
        Store.Video v = s.video(r.num("did", 0));
        if (v == null) return Reply.fail("作品不存在或已删除");
        if (!r.has("content")) return Reply.fail("请输入评论内容");
        Store.Comment c = new Store.Comment();
        c.id = s.newCommentId();
        c.did = v.id;
        c.uid = uid;
        c.content = r.str("content");
        c.time = Store.now();
        Store.Comment parent = s.comment(r.num("parentid", 0));
        if (parent != null && parent.did == v.id) {
            c.parentid = parent.parentid == 0 ? parent.id : parent.parentid;
            c.to_uid = s.user(r.num("to_uid", 0)) != null ? r.num("to_uid", 0) : parent.uid;
        } else {
            c.parentid = 0;
            c.to_uid = v.uid;
        }
        for (String id : r.str("at_uid").split(",")) {
            int at = numOr0(id);
            if (s.user(at) != null && !c.at_uid.contains(at)) c.at_uid.add(at);
        }
        s.d.comments.add(c);
        return Reply.ok("评论成功", String.valueOf(c.id));
    }

    Reply commentLike(Req r) {
        int uid = r.uid();
        if (uid == 0) return Reply.fail("请先登录");
        Store.Comment c = r.store.comment(r.num("cid", 0));
        if (c == null) return Reply.fail("评论不存在");
        boolean on = !c.likes.contains(uid);
        if (on) c.likes.add(uid);
        else c.likes.remove(Integer.valueOf(uid));
        return Reply.ok(on ? "点赞成功" : "已取消点赞", String.valueOf(c.likes.size()));
    }

    /** The comment's writer (or the post's author) removes it with its replies. */
    Reply deleteComment(Req r) {
        Store s = r.store;
        int uid = r.uid();
        Store.Comment c = s.comment(r.num("cid", 0));
        if (c == null) return Reply.fail("评论不存在");
        Store.Video v = s.video(c.did);
        if (uid == 0 || (c.uid != uid && (v == null || v.uid != uid))) return Reply.fail("只能删除自己的评论");
        for (Iterator<Store.Comment> it = s.d.comments.iterator(); it.hasNext(); ) {
            Store.Comment x = it.next();
            if (x.id == c.id || x.parentid == c.id) it.remove();
        }
        return Reply.ok("删除成功", null);
    }

    // ---- uploads, assets, search ----

    /** An upload token in the usual "accessKey:sign:policy" form, valid for an hour. */
    Reply uploadToken(Req r) throws Exception {
        long deadline = System.currentTimeMillis() / 1000 + 3600;
        String policy = "{\"scope\":\"" + UPLOAD_BUCKET + "\",\"deadline\":" + deadline + "}";
        Base64.Encoder b64 = Base64.getUrlEncoder();
        String encodedPolicy = b64.encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(UPLOAD_SECRET_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        String sign = b64.encodeToString(mac.doFinal(encodedPolicy.getBytes(StandardCharsets.UTF_8)));
        String token = UPLOAD_ACCESS_KEY + ":" + sign + ":" + encodedPolicy;
        r.store.uploadTokens.add(token);
        return Reply.ok(token);
    }

    /** Editor assets: type 1 stickers, 2 fonts, 3 text backgrounds. */
    Reply assets(Req r) {
        List<Object> out = new ArrayList<Object>();
        for (Store.Asset a : r.store.d.assets) {
            if (a.type == r.num("type", 0)) out.add(Reply.map("url", Store.url(a.file), "file_name", a.file_name));
        }
        return Reply.ok(out);
    }

    Reply searchHotTop(Req r) {
        List<Store.Search> list = new ArrayList<Store.Search>(r.store.d.searches);
        Collections.sort(list, new Comparator<Store.Search>() {
            public int compare(Store.Search a, Store.Search b) {
                return b.num - a.num;
            }
        });
        List<Object> out = new ArrayList<Object>();
        for (int i = 0; i < list.size() && i < 20; i++) {
            Store.Search x = list.get(i);
            out.add(Reply.map("id", String.valueOf(i + 1), "search_text", x.text, "search_num", String.valueOf(x.num),
                    "create_time", x.time));
        }
        return Reply.ok(out);
    }

    /** type 1: users with the most likes; type 2: users or posts matching search. Each with a few posts. */
    Reply searchRecommend(Req r) {
        final Store s = r.store;
        int uid = r.uid();
        String q = r.str("search");
        boolean searching = r.num("type", 1) == 2;
        if (searching) s.recordSearch(q);
        List<Store.User> users = new ArrayList<Store.User>();
        for (Store.User u : s.d.users) {
            if (u.cancelled || s.blocked(uid, u.id)) continue;
            if (searching) {
                if (u.nickname.contains(q) || !matching(s, u.id, q).isEmpty()) users.add(u);
            } else if (u.id != uid && !s.videosOf(u.id).isEmpty()) {
                users.add(u);
            }
        }
        Collections.sort(users, new Comparator<Store.User>() {
            public int compare(Store.User a, Store.User b) {
                return s.likesReceived(b.id) - s.likesReceived(a.id);
            }
        });
        List<Object> out = new ArrayList<Object>();
        for (Store.User u : Store.page(users, r.page(), r.pageSize(10))) {
            List<Store.Video> posts = searching && !u.nickname.contains(q) ? matching(s, u.id, q) : s.videosOf(u.id);
            Shapes.newestFirst(posts);
            out.add(Reply.map("uid", u.id, "nickname", u.nickname, "headpic", Store.url(u.headpic),
                    "follow", s.follows(uid, u.id) ? 1 : 0,
                    "info", Shapes.videos(s, Store.page(posts, 1, 3), uid)));
        }
        return Reply.ok(out);
    }

    static List<Store.Video> matching(Store s, int uid, String q) {
        List<Store.Video> out = new ArrayList<Store.Video>();
        for (Store.Video v : s.videosOf(uid)) if (!q.isEmpty() && (v.content.contains(q) || v.title.contains(q))) out.add(v);
        return out;
    }
}
