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
 * The video paths of VideoService and the collect path of ScoreApi, from data/video.json. The
 * parts' files are data/video/FILE, downloaded at /files/video/ITEMID.mp4. Plays are counted for
 * everyone; watched parts and collects are kept per token; comments are added newest first.
 */
class VideoRoutes implements Routes {

    static class Catalogue {
        List<Category> categories;
        List<Map<String, String>> tags;
        List<Video> videos;
    }

    static class Category {
        String rid;
        String name;
        String imageUrl;
    }

    static class Video {
        String rid;
        String categoryId;
        /** The code of its tag. */
        String tag;
        String name;
        String author;
        String type;
        String coverImg;
        int playCount;
        int ptnVal;
        int canDownload;
        String summary;
        List<Part> details;
        List<NewsRoutes.Comment> comments = new ArrayList<>();
    }

    static class Part {
        String itemId;
        String title;
        /** Its file in data/video. */
        String file;
    }

    private Catalogue catalogue;
    /** Token to the parts (itemId) it watched to the end. */
    private final Map<String, Set<String>> played = new HashMap<>();
    /** "type token" to the rids collected, e.g. "SP abc" to videos. */
    private final Map<String, Set<String>> collects = new HashMap<>();

    @Override
    public void register(StandInServer server) {
        catalogue = server.load("video.json", Catalogue.class);
        for (Video video : catalogue.videos) {
            for (Part part : video.details) {
                server.file(url(part), server.file("video/" + part.file));
            }
        }
        server.api("/api/appVideo/getVideoCate", request -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Category cate : catalogue.categories) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("rid", cate.rid);
                row.put("name", cate.name);
                row.put("count", catalogue.videos.stream().filter(v -> v.categoryId.equals(cate.rid)).count());
                row.put("imageUrl", request.absolute(cate.imageUrl));
                rows.add(row);
            }
            return rows;
        });
        server.api("/api/appVideo/getVideoTag", request -> catalogue.tags);
        server.api("/api/appVideo/getVideos", request -> {
            String cateId = request.param("cateId");
            String tagId = request.param("tagId");
            String keywords = request.param("keywords");
            List<Video> found = new ArrayList<>();
            for (Video video : catalogue.videos) {
                if ((empty(cateId) || cateId.equals(video.categoryId)) && (empty(tagId) || tagId.equals(video.tag))
                        && (empty(keywords) || video.name.contains(keywords))) {
                    found.add(video);
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Video video : request.page(found)) {
                rows.add(row(video, request));
            }
            return rows;
        });
        server.api("/api/appVideo/getVideoDetail", request -> {
            Video video = find(request.param("videoId"));
            Map<String, Object> detail = row(video, request);
            detail.put("isCollection", collected("SP", request).contains(video.rid) ? 1 : 0);
            detail.put("canDownload", video.canDownload);
            List<Map<String, Object>> parts = new ArrayList<>();
            for (Part part : video.details) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("itemId", part.itemId);
                row.put("title", part.title);
                row.put("url", request.absolute(url(part)));
                row.put("played", watched(request).contains(part.itemId) ? 1 : 0);
                parts.add(row);
            }
            detail.put("details", parts);
            return detail;
        });
        server.api("/api/appVideo/getAllComment", request -> request.page(find(request.param("videoId")).comments));
        server.api("/api/appVideo/publishVideoComment", request -> {
            find(request.param("videoId")).comments.add(0, NewsRoutes.Comment.posted(server, request));
            return null;
        });
        server.api("/api/appVideo/playVideo", request -> {
            find(request.param("videoId")).playCount++;
            return null;
        });
        server.api("/api/appVideo/playedItem", request -> {
            find(request.param("videoId"));
            watched(request).add(request.param("itemId"));
            return null;
        });
        server.api("/api/appVideo/getCollectVideos", request -> {
            List<Video> found = new ArrayList<>();
            for (Video video : catalogue.videos) {
                if (collected("SP", request).contains(video.rid)) {
                    found.add(video);
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Video video : request.page(found)) {
                rows.add(row(video, request));
            }
            return rows;
        });
        server.api("/api/appScore/updateCollect", request -> {
            Set<String> rids = collected(request.param("type"), request);
            if (request.intParam("isCollection", 0) == 1) {
                rids.add(request.param("rid"));
            } else {
                rids.remove(request.param("rid"));
            }
            return null;
        });
    }

    /**
     * The fields of a video that lists show (VideoBean).
     */
    private Map<String, Object> row(Video video, Request request) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("rid", video.rid);
        row.put("categoryId", video.categoryId);
        for (Category cate : catalogue.categories) {
            if (cate.rid.equals(video.categoryId)) {
                row.put("cateName", cate.name);
            }
        }
        row.put("name", video.name);
        row.put("author", video.author);
        row.put("type", video.type);
        row.put("coverImg", request.absolute(video.coverImg));
        row.put("playCount", video.playCount);
        row.put("totalLesson", video.details.size());
        row.put("commentNum", video.comments.size());
        row.put("ptnVal", video.ptnVal);
        row.put("summary", video.summary);
        return row;
    }

    private static String url(Part part) {
        return "/files/video/" + part.itemId + ".mp4";
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    private Video find(String rid) throws ApiError {
        for (Video video : catalogue.videos) {
            if (video.rid.equals(rid)) {
                return video;
            }
        }
        throw new ApiError(404, "视频不存在");
    }

    private Set<String> watched(Request request) {
        return played.computeIfAbsent(request.token(), token -> new HashSet<>());
    }

    private Set<String> collected(String type, Request request) {
        return collects.computeIfAbsent(type + " " + request.token(), key -> new HashSet<>());
    }
}
