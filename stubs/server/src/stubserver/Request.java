// Part of the stand-in for the app's own server (see StandInServer).
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A client's call: its query (and form body) parameters, its token and the host it called.
 */
public class Request {

    private final HttpExchange exchange;
    private final Map<String, String> params = new HashMap<>();

    Request(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        parse(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            try (InputStream in = exchange.getRequestBody()) {
                parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
    }

    private void parse(String query) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /**
     * null when the client did not send it.
     */
    public String param(String name) {
        return params.get(name);
    }

    public int intParam(String name, int fallback) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }

    /**
     * The "token" header the app sends (HeaderInterceptor); "" for a guest. What a client did
     * is kept per token.
     */
    public String token() {
        String token = exchange.getRequestHeaders().getFirst("token");
        return token == null ? "" : token;
    }

    /**
     * A path of this server as a full URL, e.g. "/h5/news?rid=1" to "http://127.0.0.1:18080/h5/news?rid=1",
     * for the links and pages the app opens. Full URLs and empty values stay as they are.
     */
    public String absolute(String path) {
        if (path == null || !path.startsWith("/")) {
            return path;
        }
        return "http://" + exchange.getRequestHeaders().getFirst("Host") + path;
    }

    /**
     * The part of the list the client asked for: startIndex and pageSize, or page (from 0) and
     * pageSize; pageSize defaults to 20. Past the end it is empty.
     */
    public <T> List<T> page(List<T> all) {
        int size = intParam("pageSize", 20);
        int start = params.containsKey("page") ? intParam("page", 0) * size : intParam("startIndex", 0);
        if (start >= all.size() || size <= 0) {
            return new ArrayList<>();
        }
        return all.subList(Math.max(start, 0), Math.min(start + size, all.size()));
    }
}
