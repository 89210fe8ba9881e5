// Part of the stand-in for the app's backend (which cannot be had): one parsed request.
// Parameters from the route segment of the path (/new/g=api&m=User&a=login&tag=x), the query
// string, a form body and a JSON body are merged into one map.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class Req {
    public final String method;
    public final String host;
    /** Path with repeated slashes collapsed, e.g. /new/profile/upload/ver-x.json */
    public final String path;
    /** The path as sent (outside services whose path segments may hold '='). */
    public final String rawPath;
    public final Map<String, String> params = new LinkedHashMap<String, String>();
    /** The JSON body, when there was one. */
    public final JsonObject json;
    /** The raw body and its content type (uploads); request headers by lower-case name. */
    public final byte[] body;
    public final String contentType;
    public final Map<String, String> headers = new LinkedHashMap<String, String>();
    public final Store store;

    public Req(Store store, String method, String host, String rawPath, String rawQuery, String contentType, byte[] body) {
        this.store = store;
        this.method = method;
        this.body = body;
        this.rawPath = rawPath == null ? "/" : rawPath;
        this.contentType = contentType == null ? "" : contentType;
        this.host = host == null ? "" : host;
        String p = rawPath == null ? "/" : rawPath;
        int slash = p.lastIndexOf('/');
        String last = p.substring(slash + 1);
        if (last.contains("=")) {
            parseInto(last, params);
            p = p.substring(0, slash + 1);
        }
        this.path = decode(p).replaceAll("/{2,}", "/");
        if (rawQuery != null) parseInto(rawQuery, params);
        String text = new String(body, java.nio.charset.StandardCharsets.UTF_8).trim();
        JsonObject j = null;
        if (!text.isEmpty()) {
            boolean isJson = (contentType != null && contentType.contains("json")) || text.startsWith("{");
            if (isJson) {
                try {
                    JsonElement e = JsonParser.parseString(text);
                    if (e.isJsonObject()) {
                        j = e.getAsJsonObject();
                        for (Map.Entry<String, JsonElement> en : j.entrySet()) {
                            JsonElement v = en.getValue();
                            if (v.isJsonPrimitive()) params.put(en.getKey(), v.getAsString());
                        }
                    }
                } catch (RuntimeException ignored) {
                    // not JSON after all
                }
            } else if (contentType == null || contentType.isEmpty() || contentType.contains("x-www-form-urlencoded")) {
                parseInto(text, params);
            }
        }
        this.json = j;
    }

    private static void parseInto(String s, Map<String, String> out) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            out.put(k, v);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    public String str(String k) {
        String v = params.get(k);
        return v == null ? "" : v.trim();
    }

    public boolean has(String k) {
        return !str(k).isEmpty() && !"null".equals(str(k));
    }

    public int num(String k, int def) {
        try {
            return (int) Double.parseDouble(str(k));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The caller's uid; "", "0", "null", missing or unknown all mean anonymous (0). */
    public int uid() {
        return uidOf("uid");
    }

    public int uidOf(String k) {
        int id = num(k, 0);
        return id > 0 && store.user(id) != null ? id : 0;
    }

    public int page() {
        return Math.max(1, num("page", 1));
    }

    public int pageSize(int def) {
        int n = num("pageSize", def);
        return n > 0 ? n : def;
    }
}
