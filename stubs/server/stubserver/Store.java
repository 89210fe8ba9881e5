// Part of the stand-in for the app's backend (which cannot be had): the in-memory store.
// It is seeded from seed.json at start; every handler reads and writes it, nothing else.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the whole backend state in memory: the constructor reads seed.json into Data, hashes each
 * seeded password with SHA-256, and starts each id counter at the largest seeded id, so the
 * newXxxId methods continue from there (seeded ids 1, 4 and 7 give 8 next). Nothing in this class
 * writes the store back to disk, so every change lasts only while the process runs. The lookups
 * scan the lists one by one. user() skips cancelled accounts, so those accounts drop out of
 * follower, like and visibility counts.
 */
public class Store {

    /** Where media keys are served; every key the app gets back is expanded to this prefix. */
    public static final String MEDIA_BASE = "http://img.video-app.example/";

    public static class User {
        public int id;
        public String mobile;
        public String password;          // SHA-256 hex once loaded
        public String nickname;
        public long mcid;
        public int sex = 3;              // 1 male, 2 female, 3 hidden
        public int age;
        public String headpic;
        public String background;
        public int background_id;
        public String autograph = "";
        public String address = "";
        public String lnglat = "";
        public int vip;
        public long vip_end;
        public int coin;
        public int beans;
        public double money;
        public int diamond;
        public int id_review;            // 1 = real-name application on file
        public int goods_review;         // 0 none, 2 pending, 1 approved
        public boolean cancelled;
        public String created;
    }

    public static class Video {
        public int id;
        public int uid;
        public int type = 1;             // 1 video, 2 images
        public String title = "";
        public String content = "";
        public String cover = "";
        public List<String> files = new ArrayList<String>();
        public String music = "";
        public String music_name = "";
        public String address = "";
        public String lnglat = "";
        public String link = "";
        public List<Integer> at_uid = new ArrayList<Integer>();
        public int classify;
        public int views;
        public int shares;
        public int rewards;
        public String created;
    }

    public static class Follow { public int uid; public int buid; public String time; }
    public static class Like { public int uid; public int did; public String time; }
    public static class Favorite { public int uid; public int did; public String time; }
    public static class Watch { public int uid; public int did; public String time; }

    public static class Comment {
        public int id;
        public int did;
        public int uid;
        public int to_uid;
        public List<Integer> at_uid = new ArrayList<Integer>();
        public int parentid;             // 0 = top level, else the top-level comment it hangs under
        public String content;
        public String time;
        public List<Integer> likes = new ArrayList<Integer>();
    }

    public static class Block { public int id; public int uid; public int black_id; public String time; }
    public static class Visit { public int uid; public int to_uid; public String time; public boolean seen; }
    public static class Background { public int id; public String img; }
    public static class Named { public int id; public String name; }
    public static class Banner { public int id; public String place; public String img; public String url; }
    public static class MusicType { public int id; public String name; public String icon; }

    public static class Music {
        public int id;
        public String name;
        public String singer;
        public String file;
        public String img;
        public int type_id;
        public List<Integer> lists = new ArrayList<Integer>();
        public String created;
    }

    public static class Search { public String text; public int num; public String time; }
    public static class Notice { public int id; public int uid; public String title; public String content; public String time; }

    public static class Qa { public String question; public List<String> keywords = new ArrayList<String>(); public String answer; }

    public static class Service {
        public String hello;
        public List<String> tags = new ArrayList<String>();
        public List<Qa> qa = new ArrayList<Qa>();
        public String fallback;
    }

    public static class ServiceLog { public int uid; public String question; public String answer; public String time; }
    public static class ReportReason { public int type; public String name; }
    public static class Report { public int uid; public int did; public int type; public String remark; public String time; }
    public static class Feedback { public int uid; public String content; public String type; public String imgs; public String time; }
    public static class IdApplication { public int uid; public String truename; public String id_card; public String mobile; public String id_pic; public String time; }
    /** A reward given to a post (written by the wallet part; read by the message lists and my centre). */
    public static class Reward { public int uid; public int buid; public int did; public int nums; public String time; }
    /** A task-relevant action reported by the app (watched, shared), for the welfare part. */
    public static class Event { public int uid; public String kind; public int did; public String time; }
    public static class Asset { public int type; public String file_name; public String file; }
    public static class AppStart { public int active; public String img; public String img_link; }

    public static class Version {
        public int version;
        public String versionName;
        public String msgs;
        public String url;
        public String upgradeDate;
        public String content;
    }

    public static class Page { public String title; public String body; }
    public static class SmsCode { public String code; public long expires; }
    public static class Defaults { public String headpic; public String background; public String nickname_prefix; }

    /** Everything the store holds; seed.json has the same shape. */
    public static class Data {
        public Defaults defaults = new Defaults();
        public List<User> users = new ArrayList<User>();
        public List<Video> videos = new ArrayList<Video>();
        public List<Follow> follows = new ArrayList<Follow>();
        public List<Like> likes = new ArrayList<Like>();
        public List<Favorite> favorites = new ArrayList<Favorite>();
        public List<Watch> watches = new ArrayList<Watch>();
        public List<Comment> comments = new ArrayList<Comment>();
        public List<Block> blocks = new ArrayList<Block>();
        public List<Visit> visits = new ArrayList<Visit>();
        public List<Background> backgrounds = new ArrayList<Background>();
        public List<Named> classify = new ArrayList<Named>();
        public List<Banner> banners = new ArrayList<Banner>();
        public List<Named> topics = new ArrayList<Named>();
        public List<MusicType> music_types = new ArrayList<MusicType>();
        public List<Music> music = new ArrayList<Music>();
        public List<Search> searches = new ArrayList<Search>();
        public List<Notice> notices = new ArrayList<Notice>();
        public Service service = new Service();
        public List<ServiceLog> service_log = new ArrayList<ServiceLog>();
        public List<ReportReason> report_reasons = new ArrayList<ReportReason>();
        public List<Report> reports = new ArrayList<Report>();
        public List<Feedback> feedback = new ArrayList<Feedback>();
        public List<IdApplication> id_applications = new ArrayList<IdApplication>();
        public List<Reward> rewards = new ArrayList<Reward>();
        public List<Event> events = new ArrayList<Event>();
        public List<Asset> assets = new ArrayList<Asset>();
        public AppStart appstart = new AppStart();
        public Version version = new Version();
        public Map<String, Page> pages = new LinkedHashMap<String, Page>();
        public JsonElement areas;
    }

    public final Data d;
    /** The seed file as read, so later modules can read sections of their own. */
    public final JsonObject seed;
    public final File mediaDir;
    /** Files stored under a key (uploads); served by the media handler before media/. */
    public final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    public final Map<String, SmsCode> smsCodes = new HashMap<String, SmsCode>();
    /** Upload tokens handed out by uploadToken. */
    public final List<String> uploadTokens = new ArrayList<String>();
    /** Room for later modules to keep their own tables on the same store. */
    public final Map<String, Object> ext = new HashMap<String, Object>();

    private int nextUser, nextVideo, nextComment, nextBlock, nextNotice;

    public Store(File dir) throws Exception {
        Gson gson = new Gson();
        File seedFile = new File(dir, "seed.json");
        try (Reader r = new InputStreamReader(Files.newInputStream(seedFile.toPath()), StandardCharsets.UTF_8)) {
            seed = gson.fromJson(r, JsonObject.class);
        }
        d = gson.fromJson(seed, Data.class);
        mediaDir = new File(dir, "media");
        for (User u : d.users) {
            u.password = hash(u.password);
            nextUser = Math.max(nextUser, u.id);
        }
        for (Video v : d.videos) nextVideo = Math.max(nextVideo, v.id);
        for (Comment c : d.comments) nextComment = Math.max(nextComment, c.id);
        for (Block b : d.blocks) nextBlock = Math.max(nextBlock, b.id);
        for (Notice n : d.notices) nextNotice = Math.max(nextNotice, n.id);
    }

    public int newUserId() { return ++nextUser; }
    public int newVideoId() { return ++nextVideo; }
    public int newCommentId() { return ++nextComment; }
    public int newBlockId() { return ++nextBlock; }
    public int newNoticeId() { return ++nextNotice; }

    // ---- small helpers shared by the modules ----

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public static String hash(String s) {
        try {
            byte[] b = MessageDigest.getInstance("SHA-256").digest((s == null ? "" : s).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : b) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A stored media value as an absolute URL (keys are served from MEDIA_BASE). */
    public static String url(String key) {
        if (key == null || key.isEmpty()) return "";
        if (key.contains("://")) return key;
        return MEDIA_BASE + key;
    }

    /** A stored media value relative to MEDIA_BASE (for replies that carry a file_header prefix). */
    public static String rel(String key) {
        if (key == null) return "";
        return key.startsWith(MEDIA_BASE) ? key.substring(MEDIA_BASE.length()) : key;
    }

    public User user(int id) {
        for (User u : d.users) if (u.id == id && !u.cancelled) return u;
        return null;
    }

    public User userByMobile(String mobile) {
        for (User u : d.users) if (!u.cancelled && u.mobile != null && u.mobile.equals(mobile)) return u;
        return null;
    }

    public Video video(int id) {
        for (Video v : d.videos) if (v.id == id) return v;
        return null;
    }

    public Comment comment(int id) {
        for (Comment c : d.comments) if (c.id == id) return c;
        return null;
    }

    public boolean follows(int uid, int buid) {
        if (uid <= 0) return false;
        for (Follow f : d.follows) if (f.uid == uid && f.buid == buid) return true;
        return false;
    }

    public int followingCount(int uid) {
        int n = 0;
        for (Follow f : d.follows) if (f.uid == uid && user(f.buid) != null) n++;
        return n;
    }

    public int fansCount(int uid) {
        int n = 0;
        for (Follow f : d.follows) if (f.buid == uid && user(f.uid) != null) n++;
        return n;
    }

    public boolean liked(int uid, int did) {
        if (uid <= 0) return false;
        for (Like l : d.likes) if (l.uid == uid && l.did == did) return true;
        return false;
    }

    public int likeCount(int did) {
        int n = 0;
        for (Like l : d.likes) if (l.did == did) n++;
        return n;
    }

    public int commentCount(int did) {
        int n = 0;
        for (Comment c : d.comments) if (c.did == did) n++;
        return n;
    }

    public boolean favorited(int uid, int did) {
        if (uid <= 0) return false;
        for (Favorite f : d.favorites) if (f.uid == uid && f.did == did) return true;
        return false;
    }

    public List<Video> videosOf(int uid) {
        List<Video> out = new ArrayList<Video>();
        for (Video v : d.videos) if (v.uid == uid) out.add(v);
        return out;
    }

    /** Likes received on all of a user's posts. */
    public int likesReceived(int uid) {
        int n = 0;
        for (Like l : d.likes) {
            Video v = video(l.did);
            if (v != null && v.uid == uid) n++;
        }
        return n;
    }

    /** Posts a user has liked. */
    public int likesGiven(int uid) {
        int n = 0;
        for (Like l : d.likes) if (l.uid == uid && video(l.did) != null) n++;
        return n;
    }

    public boolean blocked(int uid, int other) {
        for (Block b : d.blocks) if (b.uid == uid && b.black_id == other) return true;
        return false;
    }

    /** A post the viewer may see: its author exists and is not on the viewer's block list. */
    public boolean visible(Video v, int viewer) {
        return user(v.uid) != null && !blocked(viewer, v.uid);
    }

    public void addNotice(int uid, String title, String content) {
        Notice n = new Notice();
        n.id = newNoticeId();
        n.uid = uid;
        n.title = title;
        n.content = content;
        n.time = now();
        d.notices.add(n);
    }

    /** Counts a search term for the hot-search ranking. */
    public void recordSearch(String text) {
        if (text == null || text.trim().isEmpty()) return;
        text = text.trim();
        for (Search s : d.searches) {
            if (s.text.equals(text)) {
                s.num++;
                s.time = now();
                return;
            }
        }
        Search s = new Search();
        s.text = text;
        s.num = 1;
        s.time = now();
        d.searches.add(s);
    }

    public void event(int uid, String kind, int did) {
        Event e = new Event();
        e.uid = uid;
        e.kind = kind;
        e.did = did;
        e.time = now();
        d.events.add(e);
    }

    public static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        if (from >= all.size()) return new ArrayList<T>();
        return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
