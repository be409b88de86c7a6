// Part of the stand-in for the app's own server (see StandInServer).
package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The news paths of NewsApi, from data/news.json (newest first). Likes are kept per token;
 * comments are added newest first.
 */
class NewsRoutes implements Routes {

    static class Catalogue {
        List<News> news;
    }

    static class News {
        String rid;
        String title;
        String secTitle;
        String hImage;
        String shareImage;
        long createTime;
        /** Likes before this server started; the tokens' likes add to it. */
        int likeNum;
        /** HTML of the page at contentUrl. */
        String content;
        List<Comment> comments = new ArrayList<>();
    }

    static class Comment {
        String headUrl;
        String nickname;
        String comment;
        String createTime;

        /**
         * The comment the caller posts now, under their nickname and head image ("游客" for a
         * guest).
         */
        static Comment posted(StandInServer server, Request request) {
            JsonObject user = server.users.get(request.token());
            Comment comment = new Comment();
            comment.nickname = user != null && user.has("nickname") ? user.get("nickname").getAsString() : "游客";
            comment.headUrl = user != null && user.has("headImgUrl") ? user.get("headImgUrl").getAsString() : "";
            comment.comment = request.param("comment");
            comment.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            return comment;
        }
    }

    private List<News> news;
    /** News rid to the tokens that like it. */
    private final Map<String, Set<String>> likes = new HashMap<>();

    @Override
    public void register(StandInServer server) {
        news = server.load("news.json", Catalogue.class).news;
        server.api("/api/appNews/getNews", request -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (News item : request.page(news)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("rid", item.rid);
                row.put("title", item.title);
                row.put("secTitle", item.secTitle);
                row.put("hImage", request.absolute(item.hImage));
                row.put("commentNum", item.comments.size());
                row.put("likeNum", likeNum(item));
                row.put("createTime", item.createTime);
                rows.add(row);
            }
            return rows;
        });
        server.api("/api/appNews/getNewsDetail", request -> {
            News item = find(request.param("rid"));
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("title", item.title);
            detail.put("secTitle", item.secTitle);
            detail.put("contentUrl", request.absolute("/h5/news?rid=" + item.rid));
            detail.put("shareImage", request.absolute(item.shareImage));
            detail.put("commentNum", item.comments.size());
            detail.put("isLiked", likers(item).contains(request.token()) ? 1 : 0);
            detail.put("likeNum", likeNum(item));
            return detail;
        });
        server.api("/api/appNews/newsLike", request -> {
            likers(find(request.param("newsId"))).add(request.token());
            return null;
        });
        server.api("/api/appNews/deleteNewsLike", request -> {
            likers(find(request.param("newsId"))).remove(request.token());
            return null;
        });
        server.api("/api/appNews/publishNewsComment", request -> {
            find(request.param("newsId")).comments.add(0, Comment.posted(server, request));
            return null;
        });
        server.api("/api/appNews/getAllComment", request -> request.page(find(request.param("newsId")).comments));
        server.page("/h5/news", request -> {
            News item = find(request.param("rid"));
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + item.title
                    + "</title></head><body><h1>" + item.title + "</h1><p>" + item.secTitle + "</p>"
                    + item.content + "</body></html>";
        });
    }

    private News find(String rid) throws ApiError {
        for (News item : news) {
            if (item.rid.equals(rid)) {
                return item;
            }
        }
        throw new ApiError(404, "资讯不存在");
    }

    private Set<String> likers(News item) {
        return likes.computeIfAbsent(item.rid, rid -> new HashSet<>());
    }

    private int likeNum(News item) {
        return item.likeNum + likers(item).size();
    }
}
