// Stands in for the app's own HTTP server, which can't be had: it answers the paths the app calls
// from data files beside it (stubs/server/data) and from what clients sent since it started.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Start: {@code java -cp <test classes>:<gson jar> stubserver.StandInServer [port] [data folder]}
 * (defaults 18080, the app's default base URL, and stubs/server/data). It listens on this
 * machine only.
 * <p>
 * JSON paths answer the app's envelope, {"code":200,"msg":"ok","data":...} or, on failure,
 * {"code":n,"msg":"..."}; unknown paths are HTTP 404. Requests are served one at a time, so the
 * areas keep their state in plain collections.
 */
public class StandInServer {

    /**
     * Every area's routes. An area adds its Routes class here, and its data file to the data
     * folder.
     */
    static List<Routes> areas() {
        return Arrays.asList(
                new PageRoutes(),
                new NewsRoutes(),
                new MsgRoutes(),
                new LocalRoutes(),
                new MineRoutes(),
                new MallRoutes(),
                new VideoRoutes(),
                new HomeRoutes(),
                new ScoreRoutes(),
                new StartRoutes());
    }

    /**
     * An answer's data, or an ApiError for a failure.
     */
    public interface Api {
        Object answer(Request request) throws ApiError;
    }

    /**
     * A web page the app opens; an ApiError becomes HTTP 404.
     */
    public interface Page {
        String html(Request request) throws ApiError;
    }

    private interface Handler {
        void handle(HttpExchange exchange, Request request) throws IOException;
    }

    public final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * Logged-in users by token (nickname, headImgUrl ...): the login routes fill it, the other
     * areas read who is calling from it.
     */
    public final Map<String, JsonObject> users = new HashMap<>();

    /**
     * Each token's orders, newest first: MallRoutes lists them and adds the recharges, buying a
     * score or an album adds the expenses.
     */
    public final Map<String, List<MallRoutes.Order>> orders = new HashMap<>();

    private final File dataDir;
    private final HttpServer http;
    private final Map<String, Handler> handlers = new HashMap<>();

    private StandInServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::dispatch);
        for (Routes routes : areas()) {
            routes.register(this);
        }
        http.start();
    }

    /**
     * Port 0 takes a free one; see port().
     */
    public static StandInServer start(int port, File dataDir) throws IOException {
        return new StandInServer(port, dataDir);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void api(String path, Api api) {
        handlers.put(path, (exchange, request) -> {
            Map<String, Object> envelope = new LinkedHashMap<>();
            try {
                Object data = api.answer(request);
                envelope.put("code", 200);
                envelope.put("msg", "ok");
                envelope.put("data", data);
            } catch (ApiError e) {
                envelope.put("code", e.code);
                envelope.put("msg", e.getMessage());
                if (e.data != null) {
                    envelope.put("data", e.data);
                }
            }
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(envelope));
        });
    }

    public void page(String path, Page page) {
        handlers.put(path, (exchange, request) -> {
            try {
                send(exchange, 200, "text/html; charset=utf-8", page.html(request));
            } catch (ApiError e) {
                send(exchange, 404, "text/plain; charset=utf-8", e.getMessage());
            }
        });
    }

    /**
     * Every path under prefix, answered by the handler from the raw exchange, which it closes:
     * for protocols other than the app's envelope (Qiniu's uploads and the files they store).
     */
    public void raw(String prefix, HttpHandler handler) {
        http.createContext(prefix, handler);
    }

    /**
     * A file the app downloads: whole, or from byte n on for a "Range: bytes=n-" request (206),
     * so that a download cut off part way resumes where it stopped.
     */
    public void file(String path, File file) {
        handlers.put(path, (exchange, request) -> sendBytes(exchange, Files.readAllBytes(file.toPath())));
    }

    /**
     * Sends the bytes whole, or from byte n on for a "Range: bytes=n-" request (206).
     */
    static void sendBytes(HttpExchange exchange, byte[] bytes) throws IOException {
        String range = exchange.getRequestHeaders().getFirst("Range");
        int from = range != null && range.matches("bytes=\\d+-") ? Integer.parseInt(range.substring(6, range.length() - 1)) : 0;
        if (from >= bytes.length && from > 0) {
            exchange.getResponseHeaders().set("Content-Range", "bytes */" + bytes.length);
            exchange.sendResponseHeaders(416, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        if (from > 0) {
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
        }
        exchange.sendResponseHeaders(from > 0 ? 206 : 200, bytes.length - from);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes, from, bytes.length - from);
        }
    }

    /**
     * A file of the data folder read as JSON into type.
     */
    public <T> T load(String file, Class<T> type) {
        try (Reader reader = Files.newBufferedReader(file(file).toPath(), StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, type);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file(file), e);
        }
    }

    public File file(String name) {
        return new File(dataDir, name);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            Handler handler = handlers.get(exchange.getRequestURI().getPath());
            if (handler == null) {
                send(exchange, 404, "text/plain; charset=utf-8", "no such path");
            } else {
                handler.handle(exchange, new Request(exchange));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        File data = new File(args.length > 1 ? args[1] : "stubs/server/data");
        StandInServer server = start(port, data);
        System.out.println("Server stand-in at http://127.0.0.1:" + server.port() + "/ (data: " + data + ")");
    }
}
