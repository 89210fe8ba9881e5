// Part of the stand-in for the app's backend (which cannot be had): discovery and music
// - categories and banners, category / search video lists, watch history,
// music / singer / topic rankings, music categories, lists and search.
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Answers discovery and music requests from the in-memory Store, with register binding each module
 * and action name to one handler. A handler filters a store table and some rank it: video lists go
 * hottest first, tracks by how many posts use them, creators by likes received and topics by
 * tagged-post count. It then cuts one page with Store.page and shapes the rows as maps for
 * Reply.ok. videoList also records any non-empty search query in the store.
 */
public class FindRoutes implements Routes.Module {

    public void register(Routes r) {
        r.api("Find", "getClassify", this::classify);
        r.api("Find", "getVideoList", this::videoList);
        r.api("Find", "getVideoAccessList", this::history);
        r.api("find", "getMusicTop", this::musicTop);
        r.api("find", "getSingerTop", this::singerTop);
        r.api("find", "getTopicTop", this::topicTop);
        r.api("Dynamic", "getAudioType", this::audioTypes);
        r.api("Dynamic", "getAudioRes", this::audioList);
        r.api("Dynamic", "recommendMusic", this::recommendMusic);
        r.api("Dynamic", "searchMusic", this::searchMusic);
    }

    Reply classify(Req r) {
        List<Object> types = new ArrayList<Object>();
        for (Store.Named c : r.store.d.classify) types.add(Reply.map("id", String.valueOf(c.id), "name", c.name));
        List<Object> slide = new ArrayList<Object>();
        for (Store.Banner b : r.store.d.banners) {
            if ("find".equals(b.place)) slide.add(Reply.map("img", Store.url(b.img), "url", b.url));
        }
        return Reply.ok(Reply.map("type", types, "slide", slide));
    }

    /** Form path: type=classify&type_val=<category>. Retrofit: sortType (zh / sp) and searchContent. */
    Reply videoList(Req r) {
        Store s = r.store;
        int uid = r.uid();
        List<Store.Video> list = new ArrayList<Store.Video>();
        String q = r.str("searchContent");
        if (!q.isEmpty()) s.recordSearch(q);
        boolean byClass = "classify".equals(r.str("type")) && r.has("type_val");
        for (Store.Video v : Shapes.visible(s, uid)) {
            if (byClass && v.classify != r.num("type_val", -1)) continue;
            if ("sp".equals(r.str("sortType")) && v.type != 1) continue;
            Store.User a = s.user(v.uid);
            if (!q.isEmpty() && !(v.content.contains(q) || v.title.contains(q) || a.nickname.contains(q))) continue;
            list.add(v);
        }
        Shapes.hottestFirst(s, list);
        return Reply.ok(Shapes.videos(s, Store.page(list, r.page(), r.pageSize(10)), uid));
    }

    /** The caller's watch history (from viewAdd), latest first. */
    Reply history(Req r) {
        Store s = r.store;
        int uid = r.uid();
        if (uid == 0) return Reply.fail("请先登录");
        List<Store.Video> list = new ArrayList<Store.Video>();
        for (int i = s.d.watches.size() - 1; i >= 0; i--) {
            Store.Watch w = s.d.watches.get(i);
            Store.Video v = s.video(w.did);
            if (w.uid == uid && v != null && s.visible(v, uid)) list.add(v);
        }
        return Reply.ok(Shapes.videos(s, Store.page(list, r.page(), r.pageSize(10)), uid));
    }

    /** How many posts use a track. */
    static int uses(Store s, Store.Music m) {
        int n = 0;
        for (Store.Video v : s.d.videos) {
            if (Store.rel(v.music).equals(m.file) || (!v.music_name.isEmpty() && v.music_name.equals(m.name))) n++;
        }
        return n;
    }

    static List<Store.Music> mostUsed(final Store s, List<Store.Music> list) {
        List<Store.Music> out = new ArrayList<Store.Music>(list);
        Collections.sort(out, new Comparator<Store.Music>() {
            public int compare(Store.Music a, Store.Music b) {
                int c = uses(s, b) - uses(s, a);
                return c != 0 ? c : a.id - b.id;
            }
        });
        return out;
    }

    Reply musicTop(Req r) {
        List<Object> out = new ArrayList<Object>();
        for (Store.Music m : Store.page(mostUsed(r.store, r.store.d.music), r.page(), r.pageSize(10))) {
            out.add(Reply.map("id", m.id, "name", m.name, "singer", m.singer, "cover", Store.url(m.img),
                    "video", "[" + Store.url(m.file) + "]"));
        }
        return Reply.ok(out);
    }

    /** Creators ranked by likes received, each shown with their most popular post. */
    Reply singerTop(Req r) {
        final Store s = r.store;
        List<Store.User> users = new ArrayList<Store.User>();
        for (Store.User u : s.d.users) if (!u.cancelled && !s.videosOf(u.id).isEmpty()) users.add(u);
        Collections.sort(users, new Comparator<Store.User>() {
            public int compare(Store.User a, Store.User b) {
                return s.likesReceived(b.id) - s.likesReceived(a.id);
            }
        });
        List<Object> out = new ArrayList<Object>();
        for (Store.User u : Store.page(users, r.page(), r.pageSize(10))) {
            List<Store.Video> posts = s.videosOf(u.id);
            Shapes.hottestFirst(s, posts);
            Store.Video v = posts.get(0);
            List<Object> imgs = new ArrayList<Object>();
            for (String f : v.type == 2 ? v.files : Collections.singletonList(Shapes.coverKey(v))) imgs.add(Store.url(f));
            out.add(Reply.map("id", v.id, "uid", u.id, "singer", u.nickname, "name", v.content,
                    "cover", Store.url(Shapes.coverKey(v)), "data_url", v.type == 1 ? Store.url(v.files.get(0)) : "",
                    "img", imgs));
        }
        return Reply.ok(out);
    }

    /** Topics ranked by the number of posts tagged #name, with up to three of them. */
    Reply topicTop(Req r) {
        final Store s = r.store;
        List<Store.Named> topics = new ArrayList<Store.Named>(s.d.topics);
        Collections.sort(topics, new Comparator<Store.Named>() {
            public int compare(Store.Named a, Store.Named b) {
                return tagged(s, b).size() - tagged(s, a).size();
            }
        });
        List<Object> out = new ArrayList<Object>();
        for (Store.Named t : Store.page(topics, r.page(), r.pageSize(10))) {
            List<Store.Video> posts = tagged(s, t);
            Shapes.hottestFirst(s, posts);
            List<Object> list = new ArrayList<Object>();
            for (Store.Video v : Store.page(posts, 1, 3)) list.add(Reply.map("id", String.valueOf(v.id), "cover", Store.url(Shapes.coverKey(v))));
            out.add(Reply.map("id", String.valueOf(t.id), "name", t.name, "num", String.valueOf(posts.size()), "list", list));
        }
        return Reply.ok(out);
    }

    static List<Store.Video> tagged(Store s, Store.Named topic) {
        List<Store.Video> out = new ArrayList<Store.Video>();
        for (Store.Video v : s.d.videos) if (s.user(v.uid) != null && v.content.contains("#" + topic.name)) out.add(v);
        return out;
    }

    Reply audioTypes(Req r) {
        List<Object> out = new ArrayList<Object>();
        for (Store.MusicType t : r.store.d.music_types) out.add(Reply.map("id", String.valueOf(t.id), "name", t.name, "url", Store.url(t.icon)));
        return Reply.ok(out);
    }

    static Map<String, Object> track(Store.Music m) {
        String file = m.file.substring(m.file.lastIndexOf('/') + 1);
        return Reply.map("id", m.id, "file_name", file, "name", m.name, "singer", m.singer, "url", Store.url(m.file),
                "img", Store.url(m.img), "create_time", m.created);
    }

    static List<Object> tracks(List<Store.Music> list) {
        List<Object> out = new ArrayList<Object>();
        for (Store.Music m : list) out.add(track(m));
        return out;
    }

    /** id = a category from getAudioType; without it, type = one of the lists (1 popular, 2 DJ, 3 pure, 4 nostalgia). */
    Reply audioList(Req r) {
        List<Store.Music> list = new ArrayList<Store.Music>();
        for (Store.Music m : r.store.d.music) {
            if (r.has("id") ? m.type_id == r.num("id", -1) : (!r.has("type") || m.lists.contains(r.num("type", -1)))) list.add(m);
        }
        return Reply.ok(tracks(Store.page(list, r.page(), r.pageSize(20))));
    }

    Reply recommendMusic(Req r) {
        return Reply.ok(tracks(Store.page(mostUsed(r.store, r.store.d.music), r.page(), r.pageSize(20))));
    }

    Reply searchMusic(Req r) {
        String q = r.str("keyword");
        List<Store.Music> list = new ArrayList<Store.Music>();
        for (Store.Music m : r.store.d.music) if (q.isEmpty() || m.name.contains(q) || m.singer.contains(q)) list.add(m);
        return Reply.ok(tracks(Store.page(list, r.page(), r.pageSize(20))));
    }
}
