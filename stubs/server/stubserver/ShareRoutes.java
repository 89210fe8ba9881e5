// Part of the stand-in for the app's backend (which cannot be had): what is shared outside the app
// - the share landing page (index.php?g=api&m=Dynamic&a=shareP&uid=&did=, on
// the share hosts), which shows the post or, without one, the user's invitation, and the video
// download link (Common/videoDownload).
package stubserver;

public class ShareRoutes implements Routes.Module {

    /** The host the invite links name (one of the app's share hosts). */
    public static final String SHARE_BASE = "http://www.video-share.example/index.php?g=api&m=Dynamic&a=shareP";

    public void register(Routes r) {
        r.api("Dynamic", "shareP", this::shareP);
        r.api("Common", "videoDownload", this::videoDownload);
    }

    /** The landing page of a user's post (did > 0) or of the user's invitation. */
    public static String shareUrl(int uid, int did) {
        return SHARE_BASE + "&uid=" + uid + (did > 0 ? "&did=" + did : "");
    }

    Reply shareP(Req r) {
        Store s = r.store;
        String download = Store.url(s.d.version.url);
        Store.Video v = s.video(r.num("did", 0));
        if (v != null && s.user(v.uid) != null) {
            Store.User a = s.user(v.uid);
            StringBuilder b = new StringBuilder();
            b.append("<div class=\"author\"><img src=\"").append(Store.url(a.headpic)).append("\" width=\"48\" height=\"48\"> ")
                    .append(MessageRoutes.esc(a.nickname)).append("</div>");
            if (v.type == 1 && !v.files.isEmpty()) {
                b.append("<video controls playsinline width=\"100%\" poster=\"").append(Store.url(Shapes.coverKey(v)))
                        .append("\" src=\"").append(Store.url(v.files.get(0))).append("\"></video>");
            } else {
                for (String f : v.files) b.append("<img src=\"").append(Store.url(f)).append("\" width=\"100%\">");
            }
            b.append("<p>").append(MessageRoutes.esc(v.content)).append("</p>");
            b.append("<p>").append(s.likeCount(v.id)).append(" 赞 · ").append(s.commentCount(v.id)).append(" 评论 · ")
                    .append(v.views).append(" 播放</p>");
            return Reply.html(200, page(MessageRoutes.esc(a.nickname) + "的作品", b.toString(), download));
        }
        Store.User u = s.user(r.num("uid", 0));
        if (u == null || r.has("did")) return Reply.html(404, page("内容不存在", "<p>作品不存在或已删除</p>", download));
        String body = "<div class=\"author\"><img src=\"" + Store.url(u.headpic) + "\" width=\"64\" height=\"64\"></div>"
                + "<p>" + MessageRoutes.esc(u.nickname) + " 邀请你一起来看视频</p><p>号码：" + u.mcid + "</p>"
                + "<p>已发布 " + s.videosOf(u.id).size() + " 个作品，获得 " + s.likesReceived(u.id) + " 个赞</p>";
        return Reply.html(200, page(MessageRoutes.esc(u.nickname) + "邀请你", body, download));
    }

    static String page(String title, String body, String download) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + title + "</title></head><body><h2>" + title + "</h2>" + body
                + "<p><a href=\"" + download + "\">下载App</a></p></body></html>";
    }

    /** The file of the post a video URL (or key) names, as a download link. */
    Reply videoDownload(Req r) {
        Store s = r.store;
        String url = r.str("url");
        if (url.isEmpty()) return Reply.fail("请提供视频地址");
        if (r.has("mcid")) {
            boolean known = false;
            for (Store.User u : s.d.users) if (!u.cancelled && String.valueOf(u.mcid).equals(r.str("mcid"))) known = true;
            if (!known) return Reply.fail("用户不存在");
        }
        for (Store.Video v : s.d.videos) {
            for (String f : v.files) {
                if (Store.url(f).equals(Store.url(url)) || Store.rel(url).equals(f)) return Reply.ok(Store.url(f));
            }
        }
        return Reply.fail("视频不存在或已删除");
    }
}
