// Part of the stand-in for the app's backend (which cannot be had): JSON shapes several modules
// share, built from the store for one viewer.
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Shapes {

    public static String coverKey(Store.Video v) {
        if (v.cover != null && !v.cover.isEmpty()) return v.cover;
        return v.files.isEmpty() ? "" : v.files.get(0);
    }

    /** A post in a list, with the viewer's like/follow flags. */
    public static Map<String, Object> video(Store s, Store.Video v, int viewer) {
        Store.User a = s.user(v.uid);
        List<Object> at = new ArrayList<Object>();
        for (int id : v.at_uid) {
            Store.User u = s.user(id);
            if (u != null) at.add(Reply.map("id", u.id, "nickname", u.nickname));
        }
        return Reply.map(
                "id", v.id,
                "uid", v.uid,
                "nickname", a == null ? "" : a.nickname,
                "headpic", a == null ? "" : Store.url(a.headpic),
                "content", v.content,
                "cover", Store.url(coverKey(v)),
                "data_url", v.type == 1 && !v.files.isEmpty() ? Store.url(v.files.get(0)) : "",
                "type", v.type,
                "likes", s.likeCount(v.id),
                "comments", s.commentCount(v.id),
                "views", v.views,
                "like", s.liked(viewer, v.id) ? 1 : 0,
                "follow", s.follows(viewer, v.uid) ? 1 : 0,
                "count", s.videosOf(v.uid).size(),
                "music_name", v.music_name,
                "address", v.address,
                "vip_link", v.link,
                "show_cash", viewer != v.uid ? 1 : 0,
                "at_user", at,
                "create_time", v.created);
    }

    public static List<Object> videos(Store s, List<Store.Video> list, int viewer) {
        List<Object> out = new ArrayList<Object>();
        for (Store.Video v : list) out.add(video(s, v, viewer));
        return out;
    }

    /** A user in the recommendation / search lists (NoFollowListRlt). */
    public static Map<String, Object> userCard(Store s, Store.User u, int viewer) {
        return Reply.map(
                "id", String.valueOf(u.id),
                "uid", String.valueOf(u.id),
                "nickname", u.nickname,
                "headpic", Store.url(u.headpic),
                "sex", u.sex,
                "zpNum", s.videosOf(u.id).size(),
                "focus", s.follows(viewer, u.id) ? 1 : 0);
    }

    /** Posts newest first. */
    public static void newestFirst(List<Store.Video> list) {
        Collections.sort(list, new Comparator<Store.Video>() {
            public int compare(Store.Video a, Store.Video b) {
                int c = b.created.compareTo(a.created);
                return c != 0 ? c : b.id - a.id;
            }
        });
    }

    /** Popularity used by the recommend and hot feeds. */
    public static int score(Store s, Store.Video v) {
        return s.likeCount(v.id) * 10 + s.commentCount(v.id) * 5 + v.views;
    }

    public static void hottestFirst(final Store s, List<Store.Video> list) {
        Collections.sort(list, new Comparator<Store.Video>() {
            public int compare(Store.Video a, Store.Video b) {
                int c = score(s, b) - score(s, a);
                return c != 0 ? c : b.id - a.id;
            }
        });
    }

    /** Posts the viewer may see. */
    public static List<Store.Video> visible(Store s, int viewer) {
        List<Store.Video> out = new ArrayList<Store.Video>();
        for (Store.Video v : s.d.videos) if (s.visible(v, viewer)) out.add(v);
        return out;
    }
}
