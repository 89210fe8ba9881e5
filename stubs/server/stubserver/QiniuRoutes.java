// Part of the stand-in for the app's backend (which cannot be had): plays Qiniu's upload hosts for
// the served Qiniu Android SDK, which utils/QiniuUtils points at FixedZone.zone2 over https.
// It answers the SDK's form upload (multipart token/key/file -> {key, hash}) and, for files
// above the client's 2 MiB threshold, the chunked upload (mkblk / bput / mkfile). The token must be
// one DynamicRoutes.uploadToken signs. A stored file is kept in Store.uploads under its key, so the
// media host (AppRoutes) then serves it. Also takes the SDK's upload log (uplog.qbox.me).
package stubserver;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

public class QiniuRoutes implements Routes.Module {

    /** The upload host names of FixedZone.zone2 in qiniu-android-sdk 7.3.15. */
    public static final String[] ZONE2_HOSTS = {
            "upload-z2.qiniup.com", "upload-dg.qiniup.com", "upload-fs.qiniup.com",
            "up-z2.qiniup.com", "up-dg.qiniup.com", "up-fs.qiniup.com",
            "upload-z2.qbox.me", "up-z2.qbox.me"};
    /** Where the SDK posts its upload statistics. */
    public static final String LOG_HOST = "uplog.qbox.me";

    static final int BLOCK = 4 * 1024 * 1024;

    /** A block of a chunked upload being assembled. */
    static class Block {
        final String token;
        final int size;
        final ByteArrayOutputStream data = new ByteArrayOutputStream();

        Block(String token, int size) {
            this.token = token;
            this.size = size;
        }
    }

    /** Kept in Store.ext under "qiniu": open blocks by id, and the SDK's log lines. */
    public static class Tables {
        /**
         * Open blocks stay in this map until an mkfile whose store succeeds removes them, so none
         * of them ever expires. chunkReply still sends an expired_at one day ahead, and Qiniu
         * itself drops a context after its expiry.
         */
        final Map<String, Block> blocks = new HashMap<String, Block>();
        public final List<String> uplog = new ArrayList<String>();
        int nextBlock;
    }

    public static Tables tables(Store s) {
        Tables t = (Tables) s.ext.get("qiniu");
        if (t == null) {
            t = new Tables();
            s.ext.put("qiniu", t);
        }
        return t;
    }

    public void register(Routes r) {
        for (String h : ZONE2_HOSTS) r.host(h, this::upload);
        r.host(LOG_HOST, this::uplog);
    }

    /** A JSON answer with the request id Qiniu's hosts send (the SDK looks for it). */
    static Reply answer(int status, Object body) {
        Reply reply = new Reply(status, "application/json", Reply.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        reply.headers.put("X-Reqid", Long.toHexString(System.nanoTime()));
        return reply;
    }

    static Reply error(int status, String msg) {
        return answer(status, Reply.map("error", msg));
    }

    Reply upload(Req r) throws Exception {
        if (!"POST".equals(r.method)) return error(405, "method not allowed");
        String p = r.rawPath;
        if (p.equals("/")) return form(r);
        if (p.startsWith("/mkblk/")) return mkblk(r);
        if (p.startsWith("/bput/")) return bput(r);
        if (p.startsWith("/mkfile/")) return mkfile(r);
        return error(404, "no such entry");
    }

    /** Checks an upload token (signature, deadline, bucket); null when fine, else the reason. */
    static String checkToken(String token) throws Exception {
        if (token == null) return "token not specified";
        String[] p = token.split(":");
        if (p.length != 3 || !p[0].equals(DynamicRoutes.UPLOAD_ACCESS_KEY)) return "bad token";
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(DynamicRoutes.UPLOAD_SECRET_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        String sign = Base64.getUrlEncoder().encodeToString(mac.doFinal(p[2].getBytes(StandardCharsets.UTF_8)));
        if (!sign.equals(p[1])) return "bad token";
        Map<?, ?> policy = Reply.GSON.fromJson(new String(Base64.getUrlDecoder().decode(p[2]), StandardCharsets.UTF_8), Map.class);
        Object scope = policy.get("scope");
        Object deadline = policy.get("deadline");
        // Only the bucket part of the scope is checked here. Qiniu also limits a "bucket:key"
        // scope to that one key, and it honours the policy's other fields, such as returnBody,
        // saveKey, insertOnly and fsizeLimit. This stub ignores all of them.
        if (scope == null || !String.valueOf(scope).split(":")[0].equals(DynamicRoutes.UPLOAD_BUCKET)) return "bad token";
        if (!(deadline instanceof Number) || ((Number) deadline).longValue() < System.currentTimeMillis() / 1000) return "expired token";
        return null;
    }

    /** The token of a chunked request: "Authorization: UpToken <token>". */
    static String headerToken(Req r) {
        String a = r.headers.get("authorization");
        return a != null && a.startsWith("UpToken ") ? a.substring("UpToken ".length()).trim() : null;
    }

    /** Qiniu's content hash ("etag"): SHA-1 of the file, or of the blocks' SHA-1s above 4 MiB. */
    static String etag(byte[] data) throws Exception {
        byte[] out;
        if (data.length <= BLOCK) {
            out = concat(new byte[]{0x16}, MessageDigest.getInstance("SHA-1").digest(data));
        } else {
            MessageDigest all = MessageDigest.getInstance("SHA-1");
            for (int off = 0; off < data.length; off += BLOCK) {
                all.update(MessageDigest.getInstance("SHA-1").digest(Arrays.copyOfRange(data, off, Math.min(data.length, off + BLOCK))));
            }
            out = concat(new byte[]{(byte) 0x96}, all.digest());
        }
        return Base64.getUrlEncoder().encodeToString(out);
    }

    static byte[] concat(byte[] a, byte[] b) {
        byte[] c = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }

    static long crc32(byte[] data) {
        CRC32 c = new CRC32();
        c.update(data);
        return c.getValue();
    }

    /** Stores the file under key (its hash when no key is given); an existing key with other content is refused. */
    static Reply store(Store s, String key, byte[] data) throws Exception {
        String hash = etag(data);
        if (key == null) key = hash;
        if (key.isEmpty() || key.contains("..") || key.startsWith("/")) return error(400, "invalid key");
        byte[] old = s.uploads.get(key);
        File f = new File(s.mediaDir, key);
        if (old == null && f.isFile()) old = java.nio.file.Files.readAllBytes(f.toPath());
        if (old != null && !Arrays.equals(old, data)) return error(614, "file exists");
        s.uploads.put(key, data);
        BackendServer.log("upload stored: " + key + " (" + data.length + " bytes)");
        // The reply is always {key, hash}, whereas Qiniu sends the upload policy's returnBody in
        // its place when the token sets one.
        return answer(200, Reply.map("key", key, "hash", hash));
    }

    // ---- form upload ----

    /** One part of a multipart body. */
    static class Part {
        String name;
        String filename;
        byte[] data;
    }

    static List<Part> multipart(Req r) {
        List<Part> parts = new ArrayList<Part>();
        int b = r.contentType.indexOf("boundary=");
        if (b < 0) return parts;
        String boundary = r.contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = r.body;
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;                                                  // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            for (String line : head.split("\r\n")) {
                if (!line.toLowerCase().startsWith("content-disposition:")) continue;
                part.name = attr(line, "name");
                part.filename = attr(line, "filename");
            }
            part.data = Arrays.copyOfRange(body, headEnd + 4, next - 2);  // CRLF before the next boundary
            parts.add(part);
            pos = next;
        }
        return parts;
    }

    static String attr(String line, String name) {
        for (String seg : line.split(";")) {
            String t = seg.trim();
            if (t.startsWith(name + "=")) return t.substring(name.length() + 1).replace("\"", "");
        }
        return null;
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    Reply form(Req r) throws Exception {
        Map<String, Part> parts = new LinkedHashMap<String, Part>();
        for (Part p : multipart(r)) if (p.name != null) parts.put(p.name, p);
        Part token = parts.get("token");
        String bad = checkToken(token == null ? null : new String(token.data, StandardCharsets.UTF_8));
        if (bad != null) return error(401, bad);
        Part file = parts.get("file");
        if (file == null) return error(400, "file not specified");
        if (file.data.length == 0) return error(400, "file is empty");
        Part crc = parts.get("crc32");
        if (crc != null && Long.parseLong(new String(crc.data, StandardCharsets.UTF_8).trim()) != crc32(file.data)) {
            return error(406, "crc32 not match");
        }
        Part key = parts.get("key");
        return store(r.store, key == null ? null : new String(key.data, StandardCharsets.UTF_8), file.data);
    }

    // ---- chunked upload ----

    static Map<String, Object> chunkReply(Req r, String id, Block b, byte[] chunk) {
        String ctx = id + "_" + b.data.size();
        return Reply.map("ctx", ctx, "checksum", ctx, "crc32", crc32(chunk), "offset", b.data.size(),
                "host", "https://" + r.host.replaceFirst(":\\d+$", ""), "expired_at", System.currentTimeMillis() / 1000 + 86400);
    }

    /** /mkblk/<block size>, body = the block's first chunk. */
    Reply mkblk(Req r) throws Exception {
        String bad = checkToken(headerToken(r));
        if (bad != null) return error(401, bad);
        int size;
        try {
            size = Integer.parseInt(r.rawPath.substring("/mkblk/".length()));
        } catch (NumberFormatException e) {
            return error(400, "invalid block size");
        }
        if (size <= 0 || size > BLOCK || r.body.length > size) return error(400, "invalid block size");
        Tables t = tables(r.store);
        String id = "b" + (++t.nextBlock);
        Block b = new Block(headerToken(r), size);
        b.data.write(r.body);
        t.blocks.put(id, b);
        return answer(200, chunkReply(r, id, b, r.body));
    }

    /** /bput/<ctx>/<offset>, body = the next chunk of that block. */
    Reply bput(Req r) throws Exception {
        String bad = checkToken(headerToken(r));
        if (bad != null) return error(401, bad);
        String[] p = r.rawPath.substring("/bput/".length()).split("/");
        Block b = p.length == 2 ? tables(r.store).blocks.get(p[0].split("_")[0]) : null;
        if (b == null || !p[0].equals(p[0].split("_")[0] + "_" + b.data.size())) return error(701, "invalid context");
        if (!p[1].equals(String.valueOf(b.data.size())) || b.data.size() + r.body.length > b.size) return error(701, "invalid offset");
        b.data.write(r.body);
        return answer(200, chunkReply(r, p[0].split("_")[0], b, r.body));
    }

    /** /mkfile/<size>[/key/<base64>][/mimeType/..][/fname/..][/x:..], body = the blocks' last ctx, comma-separated. */
    Reply mkfile(Req r) throws Exception {
        String bad = checkToken(headerToken(r));
        if (bad != null) return error(401, bad);
        String[] seg = r.rawPath.substring("/mkfile/".length()).split("/");
        long size;
        try {
            size = Long.parseLong(seg[0]);
        } catch (NumberFormatException e) {
            return error(400, "invalid file size");
        }
        String key = null;
        // Only the key segment is used here, and mimeType, fname and x: variables are skipped.
        // Qiniu records the given mime type and fills x: variables into a returnBody.
        for (int i = 1; i + 1 < seg.length; i += 2) {
            if ("key".equals(seg[i])) key = new String(Base64.getUrlDecoder().decode(seg[i + 1]), StandardCharsets.UTF_8);
        }
        Tables t = tables(r.store);
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        List<String> used = new ArrayList<String>();
        for (String ctx : new String(r.body, StandardCharsets.UTF_8).trim().split(",")) {
            String id = ctx.split("_")[0];
            Block b = t.blocks.get(id);
            if (b == null || !ctx.equals(id + "_" + b.data.size()) || b.data.size() != b.size) return error(701, "invalid context");
            file.write(b.data.toByteArray());
            used.add(id);
        }
        if (file.size() != size) return error(400, "file size mismatch");
        Reply reply = store(r.store, key, file.toByteArray());
        if (reply.httpStatus == 200) for (String id : used) t.blocks.remove(id);
        return reply;
    }

    /** The SDK's upload statistics (lines of text); kept, answered with an empty 200. */
    Reply uplog(Req r) {
        if (!"POST".equals(r.method)) return error(405, "method not allowed");
        String bad;
        try {
            bad = checkToken(headerToken(r));
        } catch (Exception e) {
            bad = "bad token";
        }
        if (bad != null) return error(401, bad);
        for (String line : new String(r.body, StandardCharsets.UTF_8).split("\n")) if (!line.trim().isEmpty()) tables(r.store).uplog.add(line);
        return answer(200, Reply.map());
    }
}
