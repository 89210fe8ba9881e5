// Part of the stand-in for the app's backend (which cannot be had): app start -
// the splash, the version files in their three formats, and the media files by key.
package stubserver;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

public class AppRoutes implements Routes.Module {

    public void register(Routes r) {
        r.api("Index", "appstart", this::appstart);
        r.path("/download/", this::versionPlain);               // https://www.updates.example/download/ver-android.json
        r.path("/new/profile/upload/", this::versionEnveloped); // https://update.example/new//profile/upload/ver-....json
        r.path("/v2/base/upgradeinfo/latest/", this::upgradeInfo);
        r.path("/files/down/", this::versionXml);               // http://update-host.example:18000/files/down/version.xml
        r.path("/", this::media);
    }

    /** The form path reads active / IMG / img_link at the top level, Retrofit reads data.img. */
    Reply appstart(Req r) {
        Store.AppStart a = r.store.d.appstart;
        Map<String, Object> m = Reply.map("active", a.active, "img", Store.url(a.img), "IMG", Store.url(a.img),
                "img_link", a.img_link);
        return Reply.okMirror(m);
    }

    Reply versionPlain(Req r) throws Exception {
        if (!r.path.endsWith(".json")) return media(r);
        Store.Version v = r.store.d.version;
        return Reply.json(Reply.map("code", "SUCCESS", "version", v.version, "versionName", v.versionName,
                "msgs", v.msgs, "url", Store.url(v.url)));
    }

    Reply versionEnveloped(Req r) throws Exception {
        if (!r.path.endsWith(".json")) return media(r);
        Store.Version v = r.store.d.version;
        return Reply.ok(Reply.map("version", v.version, "versionName", v.versionName, "msgs", v.msgs, "url", Store.url(v.url)));
    }

    Reply upgradeInfo(Req r) {
        Store.Version v = r.store.d.version;
        String sub = r.path.substring("/v2/base/upgradeinfo/latest/".length());
        return Reply.ok(Reply.map("upgradeInfo", Reply.map("content", v.content, "smartPigAppUpgradeUrl", Store.url(v.url),
                "subSystem", sub, "uid", "", "upgradeDate", v.upgradeDate, "versionNo", v.versionName)));
    }

    Reply versionXml(Req r) throws Exception {
        if (!r.path.endsWith(".xml")) return media(r);
        Store.Version v = r.store.d.version;
        return Reply.text(200, "application/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<update><version>"
                + v.version + "</version><name>" + v.versionName + "</name><url>" + Store.url(v.url) + "</url></update>\n");
    }

    /** A stored upload, else a file of media/, by the key the path names. */
    Reply media(Req r) throws Exception {
        String key = r.path.startsWith("/") ? r.path.substring(1) : r.path;
        byte[] data = r.store.uploads.get(key);
        if (data == null && !key.isEmpty() && !key.contains("..")) {
            File f = new File(r.store.mediaDir, key);
            if (f.isFile()) data = Files.readAllBytes(f.toPath());
        }
        if (data == null) return Reply.html(404, "<html><body>Not found</body></html>");
        return new Reply(200, type(key), data);
    }

    static String type(String key) {
        String k = key.toLowerCase();
        if (k.endsWith(".png")) return "image/png";
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) return "image/jpeg";
        if (k.endsWith(".gif")) return "image/gif";
        if (k.endsWith(".mp4")) return "video/mp4";
        if (k.endsWith(".mp3")) return "audio/mpeg";
        if (k.endsWith(".ttf")) return "font/ttf";
        if (k.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }
}
