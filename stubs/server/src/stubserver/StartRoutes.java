// Part of the stand-in for the app's own server (see StandInServer).
package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app-wide paths of CommonApi, from data/start.json: the newest version (its url is the
 * update package under /files/), the app's configuration (page addresses), and the pedals each
 * token reported connecting; a report answers that token's pedals so far.
 */
class StartRoutes implements Routes {

    static class Catalogue {
        Map<String, Object> version;
        Map<String, String> config;
    }

    private final Map<String, List<String>> devices = new HashMap<>();

    @Override
    public void register(StandInServer server) {
        Catalogue catalogue = server.load("start.json", Catalogue.class);
        server.api("/api/appCommon/getVersion", request -> {
            Map<String, Object> version = new LinkedHashMap<>(catalogue.version);
            version.put("url", request.absolute((String) version.get("url")));
            return version;
        });
        server.api("/api/appCommon/getConfig", request -> {
            Map<String, String> config = new LinkedHashMap<>();
            catalogue.config.forEach((name, path) -> config.put(name, request.absolute(path)));
            return config;
        });
        server.api("/api/appCommon/reportDevice", request -> {
            String mac = request.param("mac");
            if (mac == null || mac.isEmpty()) {
                throw new ApiError(400, "mac missing");
            }
            List<String> reported = devices.computeIfAbsent(request.token(), t -> new ArrayList<>());
            if (!reported.contains(mac)) {
                reported.add(mac);
            }
            return reported;
        });
        String apk = (String) catalogue.version.get("url");
        server.page(apk, request -> read(server, apk.substring(1)));
    }

    private static String read(StandInServer server, String name) {
        try {
            return new String(Files.readAllBytes(server.file(name).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
