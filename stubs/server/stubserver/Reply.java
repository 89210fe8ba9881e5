// Part of the stand-in for the app's backend (which cannot be had): what a handler answers.
// API answers are HTTP 200 with the envelope {status, code, success, msg, data}.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Reply {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public final int httpStatus;
    public final String contentType;
    public final byte[] body;
    /** Further response headers (outside services that need them). */
    public final Map<String, String> headers = new LinkedHashMap<String, String>();

    public Reply(int httpStatus, String contentType, byte[] body) {
        this.httpStatus = httpStatus;
        this.contentType = contentType;
        this.body = body;
    }

    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> envelope(boolean ok, String msg, Object data) {
        return map("status", ok ? 1 : 0, "code", ok ? 0 : 1, "success", ok, "msg", msg, "data", data);
    }

    public static Reply ok(Object data) {
        return ok("ok", data);
    }

    public static Reply ok(String msg, Object data) {
        return json(envelope(true, msg, data));
    }

    public static Reply fail(String msg) {
        return json(envelope(false, msg, null));
    }

    /** Success with the payload both under data and copied to the top level. */
    public static Reply okMirror(Map<String, Object> data) {
        Map<String, Object> env = envelope(true, "ok", data);
        for (Map.Entry<String, Object> e : data.entrySet()) {
            if (!env.containsKey(e.getKey())) env.put(e.getKey(), e.getValue());
        }
        return json(env);
    }

    /** Any object as JSON, no envelope. */
    public static Reply json(Object o) {
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply html(int status, String html) {
        return new Reply(status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply text(int status, String type, String text) {
        return new Reply(status, type, text.getBytes(StandardCharsets.UTF_8));
    }
}
