// Part of the stand-in for the app's own server (see StandInServer).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The home tab's paths: its feed, the topic albums (list, detail, collect, buying an album and
 * the page images of its scores) and the search, from data/home.json. The feed, the albums and
 * the search take their scores from data/score.json (the score area's catalogue, so that every
 * score listed opens in it), the videos from data/video.json when it is there, else from
 * home.json, and the news from data/news.json.
 * Collections and bought albums are kept per token; buying takes the album's price from the
 * account's amount.
 */
class HomeRoutes implements Routes {

    static class Catalogue {
        List<Album> albums;
        List<Map<String, Object>> videos;
        List<String> hotWords;
    }

    static class Album {
        int rid;
        /** The TopicActivity tab it is listed under (2 or 1). */
        int type;
        String title;
        String info;
        String picUrl;
        int viewCount;
        /** Collections before this server started; the tokens' collections add to it. */
        int collectionSum;
        int isRecommend;
        String unitName;
        double totalAmount;
        /** Scores of data/score.json. */
        List<String> scoreIds;
    }

    /** Failure code of a purchase the balance does not cover (HomeRepository.CODE_LOW_BALANCE). */
    static final int CODE_LOW_BALANCE = 402;
    static final int FEED_SIZE = 4;

    private StandInServer server;
    private Catalogue catalogue;
    private ScoreRoutes.Catalogue scoreCatalogue;
    private List<Map<String, Object>> news;
    /** The scores the feed and the search list. */
    private List<Map<String, Object>> scoreRows = new ArrayList<>();
    /** Album rid to the tokens that collected it, and to those that bought it. */
    private final Map<Integer, Set<String>> collectors = new HashMap<>();
    private final Map<Integer, Set<String>> buyers = new HashMap<>();

    @Override
    public void register(StandInServer server) {
        this.server = server;
        catalogue = server.load("home.json", Catalogue.class);
        scoreCatalogue = server.load("score.json", ScoreRoutes.Catalogue.class);
        for (ScoreRoutes.Score score : scoreCatalogue.scores) {
            scoreRows.add(score(score, false));
        }
        if (server.file("video.json").exists()) {
            catalogue.videos = videosOf(server.load("video.json", JsonObject.class));
        }
        news = new ArrayList<>();
        for (JsonElement item : server.load("news.json", JsonObject.class).getAsJsonArray("news")) {
            JsonObject source = item.getAsJsonObject();
            Map<String, Object> row = new LinkedHashMap<>();
            for (String name : new String[]{"rid", "title", "secTitle", "hImage"}) {
                row.put(name, source.get(name).getAsString());
            }
            row.put("commentNum", source.getAsJsonArray("comments").size());
            row.put("likeNum", source.get("likeNum").getAsInt());
            row.put("createTime", source.get("createTime").getAsLong());
            news.add(row);
        }

        server.api("/api/appHome/getMainData", request -> {
            Map<String, Object> feed = new LinkedHashMap<>();
            List<Map<String, Object>> albums = new ArrayList<>();
            for (Album album : catalogue.albums) {
                if (album.isRecommend == 1) {
                    albums.add(topic(request, album));
                }
            }
            feed.put("albums", albums);
            feed.put("scores", first(scoreRows));
            feed.put("news", first(news));
            feed.put("videos", first(catalogue.videos));
            return feed;
        });
        server.api("/api/appAlbum/getAlbumList", request -> {
            int type = request.intParam("type", 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Album album : catalogue.albums) {
                if (album.type == type) {
                    rows.add(topic(request, album));
                }
            }
            return request.page(rows);
        });
        server.api("/api/appAlbum/getAlbumDetail", request -> {
            Album album = album(request.intParam("albumId", 0));
            album.viewCount++;
            Map<String, Object> detail = topic(request, album);
            detail.put("unitName", album.unitName);
            detail.put("totalAmount", album.totalAmount);
            detail.put("isCollection", tokens(collectors, album).contains(request.token()) ? 1 : 0);
            boolean bought = tokens(buyers, album).contains(request.token());
            List<Map<String, Object>> scores = new ArrayList<>();
            for (String rid : album.scoreIds) {
                scores.add(score(scoreCatalogue.find(rid), bought));
            }
            detail.put("scoreList", scores);
            return detail;
        });
        server.api("/api/appAlbum/collectAlbum", request -> {
            user(request);
            Set<String> tokens = tokens(collectors, album(request.intParam("albumId", 0)));
            if (request.intParam("isCollection", 0) == 1) {
                tokens.add(request.token());
            } else {
                tokens.remove(request.token());
            }
            return null;
        });
        server.api("/api/appAlbum/getScoreImages", request -> {
            JsonObject user = user(request);
            Album album = album(request.intParam("albumId", 0));
            String scoreId = request.param("scoreId");
            if (!album.scoreIds.contains(scoreId)) {
                throw new ApiError(404, "专辑中没有该曲谱");
            }
            Set<String> bought = tokens(buyers, album);
            if (!bought.contains(request.token())) {
                double balance = user.has("amount") ? user.get("amount").getAsDouble() : 0;
                if (balance < album.totalAmount) {
                    throw new ApiError(CODE_LOW_BALANCE, "余额不足");
                }
                user.addProperty("amount", balance - album.totalAmount);
                if (album.totalAmount > 0) {
                    MallRoutes.order(server, request.token(), 2, 2, String.valueOf(album.totalAmount));
                }
                bought.add(request.token());
            }
            return ScoreRoutes.images(request, scoreCatalogue.find(scoreId));
        });
        server.api("/api/appSearch/getHotWords", request -> {
            List<Map<String, Object>> words = new ArrayList<>();
            for (String word : catalogue.hotWords) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("hotWord", word);
                words.add(row);
            }
            return words;
        });
        server.api("/api/appSearch/search", request -> {
            String keyword = request.param("keyword") == null ? "" : request.param("keyword");
            List<Map<String, Object>> found = new ArrayList<>();
            if ("YP".equals(request.param("type"))) {
                for (Map<String, Object> score : scoreRows) {
                    if (matches(keyword, score.get("name"), score.get("artist"), score.get("cateName"))) {
                        found.add(score);
                    }
                }
            } else if ("SP".equals(request.param("type"))) {
                for (Map<String, Object> video : catalogue.videos) {
                    if (matches(keyword, video.get("name"), video.get("author"), video.get("type"))) {
                        found.add(video);
                    }
                }
            } else {
                throw new ApiError(400, "未知的搜索类型");
            }
            return request.page(found);
        });
    }

    /**
     * video.json's videos as the list rows VideoAdapter shows.
     */
    private static List<Map<String, Object>> videosOf(JsonObject videoData) {
        List<Map<String, Object>> videos = new ArrayList<>();
        for (JsonElement item : videoData.getAsJsonArray("videos")) {
            JsonObject source = item.getAsJsonObject();
            Map<String, Object> row = new LinkedHashMap<>();
            for (String name : new String[]{"rid", "name", "author", "type", "coverImg"}) {
                row.put(name, source.has(name) ? source.get(name).getAsString() : "");
            }
            row.put("playCount", source.has("playCount") ? source.get("playCount").getAsInt() : 0);
            row.put("ptnVal", source.has("ptnVal") ? source.get("ptnVal").getAsInt() : 0);
            JsonArray details = source.getAsJsonArray("details");
            JsonArray comments = source.getAsJsonArray("comments");
            row.put("totalLesson", details == null ? 0 : details.size());
            row.put("commentNum", comments == null ? 0 : comments.size());
            videos.add(row);
        }
        return videos;
    }

    private static <T> List<T> first(List<T> all) {
        return new ArrayList<>(all.subList(0, Math.min(FEED_SIZE, all.size())));
    }

    private static boolean matches(String keyword, Object... fields) {
        for (Object field : fields) {
            if (field != null && field.toString().toLowerCase().contains(keyword.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> topic(Request request, Album album) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("rid", album.rid);
        row.put("title", album.title);
        row.put("info", album.info);
        row.put("picUrl", request.absolute(album.picUrl));
        row.put("viewCount", album.viewCount);
        row.put("collectionSum", album.collectionSum + tokens(collectors, album).size());
        row.put("isRecommend", album.isRecommend);
        return row;
    }

    private Map<String, Object> score(ScoreRoutes.Score score, boolean bought) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("rid", score.rid);
        row.put("name", score.name);
        row.put("artist", score.artist);
        row.put("cateName", scoreCatalogue.cateName(score.cateId));
        row.put("amount", score.amount);
        row.put("downCnt", bought ? 1 : 0);
        return row;
    }

    private Album album(int rid) throws ApiError {
        for (Album album : catalogue.albums) {
            if (album.rid == rid) {
                return album;
            }
        }
        throw new ApiError(404, "专辑不存在");
    }

    private JsonObject user(Request request) throws ApiError {
        JsonObject user = server.users.get(request.token());
        if (user == null) {
            throw new ApiError(401, "请先登录");
        }
        return user;
    }

    private static Set<String> tokens(Map<Integer, Set<String>> byAlbum, Album album) {
        return byAlbum.computeIfAbsent(album.rid, rid -> new HashSet<>());
    }
}
