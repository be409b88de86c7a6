// Part of the stand-in for the app's own server (see StandInServer).
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The message paths of MsgApi, from data/msg.json (newest first). A message counts as read for
 * a token once a list it is in was sent to that token; status counts the rest.
 */
class MsgRoutes implements Routes {

    static class Catalogue {
        List<Cate> categories;
        List<Msg> messages;
    }

    static class Cate {
        int rid;
        String name;
    }

    static class Msg {
        String rid;
        int cateId;
        String title;
        String summary;
        String picture;
        String createTime;
        /** 1: data is a score id, 6: a web page (a path of this server or a URL), 9: a news id. */
        int type;
        String data;
    }

    private Catalogue catalogue;
    /** Token to the rids of the messages it has been sent. */
    private final Map<String, Set<String>> read = new HashMap<>();

    @Override
    public void register(StandInServer server) {
        catalogue = server.load("msg.json", Catalogue.class);
        server.api("/api/appMsg/getMsgCate", request -> catalogue.categories);
        server.api("/api/appMsg/getMsg", request -> {
            int cateId = request.intParam("cateId", 0);
            List<Msg> inCate = new ArrayList<>();
            for (Msg msg : catalogue.messages) {
                if (msg.cateId == cateId) {
                    inCate.add(msg);
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Msg msg : request.page(inCate)) {
                readBy(request.token()).add(msg.rid);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("title", msg.title);
                row.put("summary", msg.summary);
                row.put("picture", request.absolute(msg.picture));
                row.put("createTime", msg.createTime);
                row.put("type", msg.type);
                row.put("data", msg.type == 6 ? request.absolute(msg.data) : msg.data);
                rows.add(row);
            }
            return rows;
        });
        server.api("/api/appMsg/status", request -> {
            int unread = 0;
            for (Msg msg : catalogue.messages) {
                if (!readBy(request.token()).contains(msg.rid)) {
                    unread++;
                }
            }
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("msgCount", unread);
            return status;
        });
    }

    private Set<String> readBy(String token) {
        return read.computeIfAbsent(token, t -> new HashSet<>());
    }
}
