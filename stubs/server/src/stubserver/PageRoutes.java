// Part of the stand-in for the app's own server (see StandInServer).
package stubserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The web pages the app opens by name (UrlConfig.getUrl): each data/h5/NAME.html is served at
 * /h5/NAME, e.g. user_guide, agreement, share.
 */
class PageRoutes implements Routes {

    @Override
    public void register(StandInServer server) {
        File[] pages = server.file("h5").listFiles((dir, name) -> name.endsWith(".html"));
        if (pages == null) {
            return;
        }
        for (File page : pages) {
            String name = page.getName().substring(0, page.getName().length() - ".html".length());
            server.page("/h5/" + name, request -> read(page));
        }
    }

    private static String read(File page) {
        try {
            return new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
