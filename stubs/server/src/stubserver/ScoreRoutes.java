// Part of the stand-in for the app's own server (see StandInServer).
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The score library and score requests, from data/score.json: categories with their
 * sub-categories, scores by sub-category (pages of 20), a score's detail with the scores beside
 * it, collecting and buying per token, and requests for scores (everyone's and the caller's, by
 * state). Buying takes the price from the caller's balance (the amount of its profile); a score
 * that is free or already bought costs nothing.
 */
class ScoreRoutes implements Routes {

    /** The failure buying answers when the balance is lower than the price. */
    static final int BALANCE_TOO_LOW = 601;
    /** The failure of the paths that need a logged-in caller. */
    static final int NOT_LOGGED_IN = 302;

    static class Catalogue {
        List<Cate> categories;
        List<Score> scores;
        List<AskScore> askScores;

        /** "" when there is no such category. */
        String cateName(int rid) {
            for (Cate cate : categories) {
                if (cate.rid == rid) {
                    return cate.name;
                }
                for (Cate child : cate.children) {
                    if (child.rid == rid) {
                        return child.name;
                    }
                }
            }
            return "";
        }

        Score find(String rid) throws ApiError {
            for (Score score : scores) {
                if (score.rid.equals(rid)) {
                    return score;
                }
            }
            throw new ApiError(404, "曲谱不存在");
        }
    }

    static class Cate {
        int rid;
        String name;
        List<Cate> children = new ArrayList<>();
    }

    static class Score {
        String rid;
        String name;
        int cateId;
        String artist;
        String maker;
        double amount;
        /** The number of page images. */
        int pages;
        /** Collects and downloads before this server started; the tokens' add to them. */
        int collectionSum;
        int downSum;
    }

    static class AskScore {
        String rid;
        /** Who asked; "" for the catalogue's own. */
        String token;
        String title;
        String cateName;
        String remakes;
        long creDate;
        String state;
        /** The score that answers it, once there is one. */
        String scoreId;
    }

    private Catalogue catalogue;
    private final Map<String, Set<String>> collectors = new HashMap<>();
    private final Map<String, Set<String>> buyers = new HashMap<>();

    @Override
    public void register(StandInServer server) {
        catalogue = server.load("score.json", Catalogue.class);
        // Every score's cover and page images, from the few pictures in data/score.
        for (Score score : catalogue.scores) {
            server.file("/score/img/" + score.rid + "/cover.png", server.file("score/cover.png"));
            for (int page = 1; page <= score.pages; page++) {
                server.file("/score/img/" + score.rid + "/" + page + ".png", server.file("score/page_" + ((page - 1) % 3 + 1) + ".png"));
            }
        }
        server.api("/api/appScore/getCates", request -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Cate cate : catalogue.categories) {
                rows.add(cateRow(cate));
            }
            return rows;
        });
        server.api("/api/appScore/getSubCates", request -> {
            int parentId = request.intParam("parentId", 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Cate cate : catalogue.categories) {
                if (cate.rid == parentId) {
                    for (Cate child : cate.children) {
                        rows.add(cateRow(child));
                    }
                }
            }
            return rows;
        });
        server.api("/api/appScore/getScores", request -> {
            int cateId = request.intParam("cateId", 0);
            List<Score> inCate = new ArrayList<>();
            for (Score score : catalogue.scores) {
                if (score.cateId == cateId) {
                    inCate.add(score);
                }
            }
            return scoreRows(request.page(inCate), request.token());
        });
        server.api("/api/appScore/getScoreDetail", request -> {
            Score score = catalogue.find(request.param("scoreId"));
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("rid", score.rid);
            detail.put("name", score.name);
            detail.put("artist", score.artist);
            detail.put("maker", score.maker);
            detail.put("cateName", catalogue.cateName(score.cateId));
            detail.put("amount", score.amount);
            detail.put("isCollection", set(collectors, score.rid).contains(request.token()) ? 1 : 0);
            detail.put("collectionSum", score.collectionSum + set(collectors, score.rid).size());
            detail.put("downSum", score.downSum + set(buyers, score.rid).size());
            detail.put("downCnt", set(buyers, score.rid).contains(request.token()) ? 1 : 0);
            detail.put("coverImg", request.absolute("/score/img/" + score.rid + "/cover.png"));
            detail.put("previewUrl", request.absolute("/score/img/" + score.rid + "/1.png"));
            return detail;
        });
        server.api("/api/appScore/getRelatedScores", request -> {
            Score score = catalogue.find(request.param("scoreId"));
            List<Score> related = new ArrayList<>();
            for (Score other : catalogue.scores) {
                if (other.cateId == score.cateId && other != score && related.size() < 10) {
                    related.add(other);
                }
            }
            return scoreRows(related, request.token());
        });
        server.api("/api/appScore/collectScore", request -> {
            String token = loggedIn(server, request);
            Score score = catalogue.find(request.param("scoreId"));
            int type = request.intParam("type", 0);
            if (type == 1) {
                set(collectors, score.rid).add(token);
            } else {
                set(collectors, score.rid).remove(token);
            }
            return type;
        });
        server.api("/api/appScore/getCollectScores", request -> {
            String token = loggedIn(server, request);
            List<Score> collected = new ArrayList<>();
            for (Score score : catalogue.scores) {
                if (set(collectors, score.rid).contains(token)) {
                    collected.add(score);
                }
            }
            return scoreRows(request.page(collected), token);
        });
        server.api("/api/appScore/purchaseScore", request -> {
            String token = loggedIn(server, request);
            Score score = catalogue.find(request.param("scoreId"));
            if (score.amount > 0 && !set(buyers, score.rid).contains(token)) {
                JsonObject user = server.users.get(token);
                double balance = user.has("amount") ? user.get("amount").getAsDouble() : 0;
                if (balance < score.amount) {
                    throw new ApiError(BALANCE_TOO_LOW, "余额不足");
                }
                user.addProperty("amount", balance - score.amount);
                MallRoutes.order(server, token, 2, 2, String.valueOf(score.amount));
            }
            set(buyers, score.rid).add(token);
            return images(request, score);
        });
        server.api("/api/appScore/askScores", request -> askRows(request, null));
        server.api("/api/appScore/myAskScores", request -> askRows(request, loggedIn(server, request)));
        server.api("/api/appScore/submitAskScore", request -> {
            AskScore ask = new AskScore();
            ask.rid = "a" + (catalogue.askScores.size() + 1);
            ask.token = loggedIn(server, request);
            ask.title = request.param("name");
            if (ask.title == null || ask.title.trim().isEmpty()) {
                throw new ApiError(400, "请输入曲谱名称");
            }
            ask.remakes = request.param("desc");
            ask.cateName = catalogue.cateName(request.intParam("cateId", 0));
            ask.creDate = System.currentTimeMillis();
            ask.state = "求谱中";
            ask.scoreId = "";
            catalogue.askScores.add(0, ask);
            return null;
        });
    }

    private static Map<String, Object> cateRow(Cate cate) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("rid", cate.rid);
        row.put("name", cate.name);
        return row;
    }

    /** The score's page images, as buying a score or an album answers them. */
    static List<Map<String, Object>> images(Request request, Score score) {
        List<Map<String, Object>> images = new ArrayList<>();
        for (int page = 1; page <= score.pages; page++) {
            Map<String, Object> image = new LinkedHashMap<>();
            image.put("url", request.absolute("/score/img/" + score.rid + "/" + page + ".png"));
            images.add(image);
        }
        return images;
    }

    private List<Map<String, Object>> scoreRows(List<Score> scores, String token) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Score score : scores) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("rid", score.rid);
            row.put("name", score.name);
            row.put("cateName", catalogue.cateName(score.cateId));
            row.put("artist", score.artist);
            row.put("amount", score.amount);
            row.put("downCnt", set(buyers, score.rid).contains(token) ? 1 : 0);
            rows.add(row);
        }
        return rows;
    }

    /** Everyone's requests in a state (score_type), or only those of token; newest first. */
    private List<AskScore> askRows(Request request, String token) {
        List<AskScore> rows = new ArrayList<>();
        for (AskScore ask : catalogue.askScores) {
            if (ask.state.equals(request.param("score_type")) && (token == null || token.equals(ask.token))) {
                rows.add(ask);
            }
        }
        return request.page(rows);
    }

    private static String loggedIn(StandInServer server, Request request) throws ApiError {
        if (!server.users.containsKey(request.token())) {
            throw new ApiError(NOT_LOGGED_IN, "请先登录");
        }
        return request.token();
    }

    private static Set<String> set(Map<String, Set<String>> sets, String rid) {
        return sets.computeIfAbsent(rid, r -> new HashSet<>());
    }
}
