// Part of the stand-in for the app's own server (see StandInServer).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The cloud disk paths of AudioApi (DiskService) and the upload host of Qiniu's SDK. Each user
 * (or token, for a caller not signed in) has its own disk, a copy of data/local.json's at its
 * first call: image scores (type 0) and PDF
 * scores (type 1) by category and name with their files, and music by category and name. Files
 * are kept by their upload key (the catalogue's are read from the data folder) and served at
 * /qiniu/&lt;key&gt;, with "bytes=n-" ranges.
 * <p>
 * Uploads arrive as the SDK sends them to the host the app is pointed at (UrlConfig): a
 * multipart form (token, key, crc32, file) posted to /qiniu, or for large files the resumable
 * steps /qiniu/mkblk/&lt;size&gt;, /qiniu/bput/&lt;ctx&gt;/&lt;offset&gt; and
 * /qiniu/mkfile/&lt;size&gt;/key/&lt;base64 key&gt;/... with "Authorization: UpToken
 * &lt;token&gt;". The token must be one that uploadToken made and not expired.
 */
class LocalRoutes implements Routes {

    static class Catalogue {
        /** Upload key to the data file holding its bytes. */
        Map<String, String> files;
        List<Score> scores;
        List<Music> music;
    }

    static class Score {
        /** 0: page images, 1: a PDF. */
        int type;
        String cate;
        String name;
        List<ScoreFile> files = new ArrayList<>();
    }

    static class ScoreFile {
        String fileName;
        String key;
    }

    static class Music {
        String cate;
        String name;
        String key;
        String suffix;
    }

    static class Disk {
        List<Score> scores = new ArrayList<>();
        List<Music> music = new ArrayList<>();
    }

    private static final String SECRET = "stand-in upload secret";

    private StandInServer server;
    private String catalogue;
    private final Map<String, Disk> disks = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /** Resumable uploads: a block's context to its bytes so far. */
    private final Map<String, ByteArrayOutputStream> blocks = new HashMap<>();

    /**
     * A Qiniu upload token for the user: access key, signature and the base64 put policy (scope
     * and deadline), valid for an hour.
     */
    static String uploadToken(String user) {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", "cyvador");
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        policy.addProperty("user", user);
        String encoded = base64(policy.toString().getBytes(StandardCharsets.UTF_8));
        return "stand-in:" + sign(encoded) + ":" + encoded;
    }

    @Override
    public void register(StandInServer server) {
        this.server = server;
        Catalogue start = server.load("local.json", Catalogue.class);
        catalogue = server.gson.toJson(start);
        try {
            for (Map.Entry<String, String> file : start.files.entrySet()) {
                files.put(file.getKey(), Files.readAllBytes(server.file(file.getValue()).toPath()));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.api("/api/appDisk/getScoreCates", request -> {
            int type = request.intParam("type", 0);
            Set<String> cates = new LinkedHashSet<>();
            for (Score score : disk(request).scores) {
                if (score.type == type) {
                    cates.add(score.cate);
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String cate : cates) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("rid", rows.size() + 1);
                row.put("name", cate);
                rows.add(row);
            }
            return rows;
        });
        server.api("/api/appDisk/deleteScoreCate", request -> {
            int type = request.intParam("type", 0);
            disk(request).scores.removeIf(score -> score.type == type && score.cate.equals(request.param("cate")));
            return null;
        });
        server.api("/api/appDisk/getScores", request -> {
            List<Score> inCate = new ArrayList<>();
            for (Score score : disk(request).scores) {
                if (score.type == request.intParam("type", 0) && score.cate.equals(request.param("cate"))) {
                    inCate.add(score);
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Score score : request.page(inCate)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("name", score.name);
                row.put("cate", score.cate);
                row.put("scoreNum", score.files.size());
                rows.add(row);
            }
            return rows;
        });
        server.api("/api/appDisk/getScoreFiles", request -> {
            Score score = score(request);
            if (score == null) {
                throw new ApiError(404, "云盘里没有该曲谱");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (ScoreFile file : score.files) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("url", request.absolute("/qiniu/" + file.key));
                row.put("cate", score.cate);
                row.put("name", score.name);
                row.put("fileName", file.fileName);
                rows.add(row);
            }
            return rows;
        });
        server.api("/api/appDisk/hasScore", request -> score(request) != null);
        server.api("/api/appDisk/deleteScore", request -> {
            disk(request).scores.remove(score(request));
            return null;
        });
        server.api("/api/appDisk/addScoreFiles", request -> {
            Disk disk = disk(request);
            for (JsonElement element : entries(request)) {
                JsonObject entry = element.getAsJsonObject();
                String key = entry.get("url").getAsString();
                int type = entry.get("isPdf").getAsInt();
                String cate = entry.get("scoreCate").getAsString();
                String name = entry.get("name").getAsString();
                Score score = find(disk, type, cate, name);
                if (score == null) {
                    score = new Score();
                    score.type = type;
                    score.cate = cate;
                    score.name = name;
                    disk.scores.add(score);
                }
                ScoreFile file = new ScoreFile();
                file.fileName = entry.get("fileName").getAsString();
                file.key = uploaded(key);
                score.files.removeIf(old -> old.fileName.equals(file.fileName));
                score.files.add(file);
            }
            return null;
        });
        server.api("/api/appDisk/getMusicCates", request -> {
            Set<String> cates = new LinkedHashSet<>();
            for (Music music : disk(request).music) {
                cates.add(music.cate);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String cate : cates) {
                rows.add(Map.of("name", cate));
            }
            return rows;
        });
        server.api("/api/appDisk/deleteMusicCate", request -> {
            disk(request).music.removeIf(music -> music.cate.equals(request.param("cate")));
            return null;
        });
        server.api("/api/appDisk/getMusic", request -> {
            List<Music> inCate = new ArrayList<>();
            for (Music music : disk(request).music) {
                if (music.cate.equals(request.param("cate"))) {
                    inCate.add(music);
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Music music : request.page(inCate)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("name", music.name);
                // The suffix tells the app the file's type; the file route ignores it.
                row.put("url", request.absolute("/qiniu/" + music.key + "." + music.suffix));
                rows.add(row);
            }
            return rows;
        });
        server.api("/api/appDisk/hasMusic", request -> music(request) != null);
        server.api("/api/appDisk/deleteMusic", request -> {
            disk(request).music.remove(music(request));
            return null;
        });
        server.api("/api/appDisk/addMusic", request -> {
            Disk disk = disk(request);
            for (JsonElement element : entries(request)) {
                JsonObject entry = element.getAsJsonObject();
                Music music = new Music();
                music.cate = entry.get("cate").getAsString();
                music.name = entry.get("name").getAsString();
                music.key = uploaded(entry.get("url").getAsString());
                music.suffix = entry.get("suffix").getAsString();
                disk.music.removeIf(old -> old.cate.equals(music.cate) && old.name.equals(music.name));
                disk.music.add(music);
            }
            return null;
        });
        server.raw("/qiniu", this::qiniu);
    }

    /**
     * The caller's disk: a signed-in user's, else the token's.
     */
    private Disk disk(Request request) {
        JsonObject user = server.users.get(request.token());
        String owner = user != null && user.has("rid") ? "user " + user.get("rid").getAsString() : "token " + request.token();
        return disks.computeIfAbsent(owner, key -> server.gson.fromJson(catalogue, Disk.class));
    }

    private Score score(Request request) {
        return find(disk(request), request.intParam("type", 0), request.param("cate"), request.param("name"));
    }

    private static Score find(Disk disk, int type, String cate, String name) {
        for (Score score : disk.scores) {
            if (score.type == type && score.cate.equals(cate) && score.name.equals(name)) {
                return score;
            }
        }
        return null;
    }

    private Music music(Request request) {
        for (Music music : disk(request).music) {
            if (music.cate.equals(request.param("cate")) && music.name.equals(request.param("name"))) {
                return music;
            }
        }
        return null;
    }

    private static JsonArray entries(Request request) throws ApiError {
        String json = request.param("json");
        if (json == null) {
            throw new ApiError(400, "缺少 json");
        }
        return JsonParser.parseString(json).getAsJsonArray();
    }

    /**
     * A record may only name a file that was uploaded.
     */
    private String uploaded(String key) throws ApiError {
        if (!files.containsKey(key)) {
            throw new ApiError(404, "文件未上传: " + key);
        }
        return key;
    }

    /**
     * Plain GET requests on this path return stored files. Qiniu's upload hosts only take uploads;
     * its files are fetched from the bucket's own download domain.
     */
    private void qiniu(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/qiniu/?", "");
            if ("GET".equals(exchange.getRequestMethod())) {
                download(exchange, path);
                return;
            }
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            if (path.isEmpty()) {
                formUpload(exchange, body);
                return;
            }
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (auth == null || !auth.startsWith("UpToken ") || !validToken(auth.substring(8))) {
                answer(exchange, 401, error("bad token"));
                return;
            }
            String[] steps = path.split("/");
            if ("mkblk".equals(steps[0])) {
                String ctx = UUID.randomUUID().toString();
                ByteArrayOutputStream block = new ByteArrayOutputStream();
                block.write(body);
                blocks.put(ctx, block);
                answer(exchange, 200, chunk(ctx, body, block.size()));
            } else if ("bput".equals(steps[0]) && blocks.containsKey(steps[1])) {
                ByteArrayOutputStream block = blocks.get(steps[1]);
                block.write(body);
                answer(exchange, 200, chunk(steps[1], body, block.size()));
            } else if ("mkfile".equals(steps[0])) {
                ByteArrayOutputStream whole = new ByteArrayOutputStream();
                for (String ctx : new String(body, StandardCharsets.UTF_8).split(",")) {
                    ByteArrayOutputStream block = blocks.remove(ctx);
                    if (block == null) {
                        answer(exchange, 701, error("unknown block " + ctx));
                        return;
                    }
                    block.writeTo(whole);
                }
                if (whole.size() != Long.parseLong(steps[1])) {
                    answer(exchange, 400, error("size mismatch"));
                    return;
                }
                String key = null;
                for (int i = 2; i + 1 < steps.length; i += 2) {
                    if ("key".equals(steps[i])) {
                        key = new String(Base64.getUrlDecoder().decode(steps[i + 1]), StandardCharsets.UTF_8);
                    }
                }
                answer(exchange, 200, stored(key, whole.toByteArray()));
            } else {
                answer(exchange, 404, error("no such path"));
            }
        } finally {
            exchange.close();
        }
    }

    private void formUpload(HttpExchange exchange, byte[] body) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> parts = type == null ? Map.of() : multipart(body, type);
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : "";
        if (!validToken(token)) {
            answer(exchange, 401, error("bad token"));
            return;
        }
        byte[] file = parts.get("file");
        if (file == null) {
            answer(exchange, 400, error("file is empty"));
            return;
        }
        if (parts.containsKey("crc32")) {
            CRC32 crc = new CRC32();
            crc.update(file);
            if (crc.getValue() != Long.parseLong(new String(parts.get("crc32"), StandardCharsets.UTF_8))) {
                answer(exchange, 406, error("crc32 not match"));
                return;
            }
        }
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : null;
        answer(exchange, 200, stored(key, file));
    }

    /**
     * Keeps the bytes under the key (under their hash when the upload names none).
     */
    private Map<String, Object> stored(String key, byte[] bytes) {
        // The hash is the lowercase hex of the SHA-1 digest. Qiniu's returned hash, which it also
        // uses as the key when an upload names none, is its etag form, a URL-safe base64 string.
        // So this stub's hashes and default keys differ from Qiniu's for the same bytes.
        String hash = hash(bytes);
        files.put(key == null ? hash : key, bytes);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("hash", hash);
        result.put("key", key == null ? hash : key);
        return result;
    }

    /**
     * A stored file by key; a trailing ".suffix" the key does not have is ignored.
     */
    private void download(HttpExchange exchange, String key) throws IOException {
        byte[] bytes = files.get(key);
        if (bytes == null && key.lastIndexOf('.') > key.lastIndexOf('/')) {
            bytes = files.get(key.substring(0, key.lastIndexOf('.')));
        }
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        StandInServer.sendBytes(exchange, bytes);
    }

    /**
     * The parts of a multipart/form-data body by field name.
     */
    private static Map<String, byte[]> multipart(byte[] body, String contentType) {
        Map<String, byte[]> parts = new HashMap<>();
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        byte[] delimiter = ("--" + contentType.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, delimiter, headersStart);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int name = headers.indexOf("name=\"");
            if (name >= 0) {
                String field = headers.substring(name + 6, headers.indexOf('"', name + 6));
                byte[] content = new byte[next - 2 - (headersEnd + 4)];
                System.arraycopy(body, headersEnd + 4, content, 0, content.length);
                parts.put(field, content);
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static Map<String, Object> chunk(String ctx, byte[] chunk, int offset) {
        CRC32 crc = new CRC32();
        crc.update(chunk);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("ctx", ctx);
        result.put("checksum", hash(chunk));
        result.put("crc32", crc.getValue());
        result.put("offset", offset);
        // The host is always empty here. Qiniu's mkblk and bput answers name the upload host to
        // send the block's next chunks to.
        result.put("host", "");
        return result;
    }

    private static Map<String, Object> error(String message) {
        return Map.of("error", message);
    }

    /**
     * Qiniu's answers are plain JSON carrying a request id.
     */
    private void answer(HttpExchange exchange, int status, Map<String, Object> json) throws IOException {
        byte[] bytes = server.gson.toJson(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static boolean validToken(String token) {
        String[] parts = token.split(":");
        // Only the signature and the deadline are checked here. The access key and the policy's
        // scope are ignored, whereas Qiniu refuses a token with an access key it does not know or
        // an upload outside the scope's bucket.
        if (parts.length != 3 || !parts[1].equals(sign(parts[2]))) {
            return false;
        }
        JsonObject policy = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        return policy.get("deadline").getAsLong() > System.currentTimeMillis() / 1000;
    }

    private static String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return base64(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }

    private static String hash(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
