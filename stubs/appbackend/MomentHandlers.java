// Stand-in for the app's own HTTP backend (https://api.app.example), which can't be had. Not part of the app.
// Moments kept in memory: moment/v1/publish (text; a video post keeps its file and video_size (or its MP4's frame size), an image
// post its images, each file served under /_files/ as MemberHandlers' uploads), playground_recom (everyone's moments, or the video ones for "shorts"), detail_list (one
// member's moments), like, unlike, like_member_list, activity/v1/rank_list (moments ranked by their likes so far;
// the period's end is the next midnight, UTC) and share (a MomentShareCard message to a chat friend), in the
// shapes of Post and
// PostLikeListResponse. has_follow in the like list comes from the follows RelationHandlers keeps.
// Also: detail (one Post), delete (the author's own moment), comment and comment_list (a moment's comments,
// in the shape of PostComment), like/comment and unlike/comment, delete/comment (by the comment's or the moment's author).
package appbackend;

import appbackend.Api.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class MomentHandlers {
    private final Store store;
    private final MemberHandlers member;
    private final RelationHandlers relation;
    /** moment id -> {author, content, created_at}. */
    private final Map<String, JsonObject> moments = new LinkedHashMap<>();
    /** moment id -> the likes, oldest first: {like_id, member_id, created_at}. */
    private final Map<String, List<JsonObject>> likes = new LinkedHashMap<>();
    /** moment id -> its comments, oldest first: {comment_id, member_id, content, parent_id, reply_id, created_at}. */
    private final Map<String, List<JsonObject>> comments = new LinkedHashMap<>();
    /** comment id -> the members who like it. */
    private final Map<String, Set<String>> commentLikes = new LinkedHashMap<>();
    private int nextId = 1;

    MomentHandlers(Store store, MemberHandlers member, RelationHandlers relation) {
        this.store = store;
        this.member = member;
        this.relation = relation;
    }

    private JsonObject moment(String id) {
        JsonObject m = moments.get(id);
        if (m == null) {
            throw ApiError.notFound("no moment " + id);
        }
        return m;
    }

    /** A Post of moment id as me sees it. */
    private JsonObject post(String me, String id) {
        JsonObject m = moment(id);
        JsonObject post = new JsonObject();
        post.addProperty("moment_id", id);
        String author = m.get("author").getAsString();
        post.add("member", postMember(me, author));
        post.add("content", m.get("content"));
        post.add("created_at", m.get("created_at"));
        if (m.has("moment_video")) {
            post.add("moment_video", m.get("moment_video"));
        }
        if (m.has("moment_images")) {
            post.add("moment_images", m.get("moment_images"));
        }
        List<JsonObject> liked = likes.getOrDefault(id, List.of());
        post.addProperty("like_count", liked.size());
        post.addProperty("comment_count", comments.getOrDefault(id, List.of()).size());
        post.addProperty("is_like", liked.stream().anyMatch(l -> l.get("member_id").getAsString().equals(me)));
        post.addProperty("relation_type", author.equals(me) ? "none" : relation.relationType(me, author));
        return post;
    }

    /** POST moment/v1/publish content -> Post. */
    synchronized Object publish(Req req) {
        String me = member.signedIn(req);
        String id = String.valueOf(nextId++);
        JsonObject m = new JsonObject();
        m.addProperty("author", me);
        m.addProperty("content", req.str("content", ""));
        m.addProperty("created_at", System.currentTimeMillis() / 1000);
        if ("2".equals(req.str("category", "0"))) {
            JsonObject video = req.str("video_size", "").isEmpty() ? new JsonObject() : Api.Json.parseObject(req.str("video_size", ""));
            video.addProperty("url", req.files.isEmpty() ? "" : MemberHandlers.keepFile(store, req, req.files.get(0)));
            if (!video.has("width") && !req.files.isEmpty()) {
                probeSize(req.files.get(0).bytes, video);
            }
            m.add("moment_video", video);
        } else if (!req.files.isEmpty()) {
            JsonArray images = new JsonArray();
            for (Req.FilePart file : req.files) {
                JsonObject image = new JsonObject();
                image.addProperty("url", MemberHandlers.keepFile(store, req, file));
                images.add(image);
            }
            m.add("moment_images", images);
        }
        moments.put(id, m);
        return post(me, id);
    }

    /** A video sent without its size: the width and height of its MP4 video track (a tkhd box with a frame), if it has one. */
    private static void probeSize(byte[] bytes, JsonObject video) {
        java.nio.ByteBuffer buf = java.nio.ByteBuffer.wrap(bytes);
        for (int i = 4; i + 4 <= bytes.length; i++) {
            int size = buf.getInt(i - 4);
            if (bytes[i] == 't' && bytes[i + 1] == 'k' && bytes[i + 2] == 'h' && bytes[i + 3] == 'd'
                    && size >= 16 && i - 4 + size <= bytes.length && buf.getInt(i - 4 + size - 8) >>> 16 > 0) {
                video.addProperty("width", buf.getInt(i - 4 + size - 8) >>> 16);
                video.addProperty("height", buf.getInt(i - 4 + size - 4) >>> 16);
                return;
            }
        }
    }

    /** GET moment/v1/playground_recom?page=&type= -> everyone's Posts ("shorts": those with a video), newest first, 20 a page. */
    synchronized Object feed(Req req) {
        String me = member.signedIn(req);
        boolean shorts = "shorts".equals(req.str("type", ""));
        int page = Math.max(1, req.integer("page", 1));
        List<String> ids = new ArrayList<>();
        moments.forEach((id, m) -> {
            if (!shorts || m.has("moment_video")) {
                ids.add(0, id);
            }
        });
        JsonArray list = new JsonArray();
        ids.stream().skip((page - 1) * 20L).limit(20).forEach(id -> list.add(post(me, id)));
        return list;
    }

    /** GET moment/v1/detail_list?member_id=&page= -> that member's Posts, newest first, 20 a page. */
    synchronized Object memberMoments(Req req) {
        String me = member.signedIn(req);
        String author = req.required("member_id");
        int page = Math.max(1, req.integer("page", 1));
        List<String> ids = new ArrayList<>();
        moments.forEach((id, m) -> {
            if (m.get("author").getAsString().equals(author)) {
                ids.add(0, id);
            }
        });
        JsonArray list = new JsonArray();
        ids.stream().skip((page - 1) * 20L).limit(20).forEach(id -> list.add(post(me, id)));
        return list;
    }

    /** The author's moments as the chat card's MomentBean {moment_id, media_type, media_url}, newest first. */
    synchronized JsonArray cardMoments(String author) {
        List<JsonObject> list = new ArrayList<>();
        moments.forEach((id, m) -> {
            if (m.get("author").getAsString().equals(author)) {
                JsonObject bean = new JsonObject();
                bean.addProperty("moment_id", id);
                if (m.has("moment_video")) {
                    bean.addProperty("media_type", "video");
                    bean.add("media_url", m.getAsJsonObject("moment_video").get("url"));
                } else if (m.has("moment_images")) {
                    bean.addProperty("media_type", "image");
                    bean.add("media_url", m.getAsJsonArray("moment_images").get(0).getAsJsonObject().get("url"));
                }
                list.add(0, bean);
            }
        });
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    /** POST moment/v1/share {target_id, moment_id} (the app's path ends in a space, which the HTTP client trims): the moment goes to target_id as a MomentShareCard message from me. */
    synchronized Object share(Req req, MessageHandlers messages) {
        String me = member.signedIn(req);
        String target = req.required("target_id");
        String id = req.required("moment_id");
        JsonObject post = post(me, id);
        JsonObject card = new JsonObject();
        card.addProperty("moment_id", Integer.parseInt(id));
        card.add("encrypt_member_id", post.getAsJsonObject("member").get("id"));
        card.add("avatar", post.getAsJsonObject("member").get("avatar_url"));
        card.add("nickname", post.getAsJsonObject("member").get("nickname"));
        card.add("content", post.get("content"));
        messages.deliver(me, target, "MomentShareCard", card.toString());
        return new JsonObject();
    }

    /** GET activity/v1/rank_list?rank_type=&name=&date= -> {ts, end_ts (seconds left in the day), list}: liked moments, most likes first, with their authors (target). */
    synchronized Object rankList(Req req) {
        String me = member.signedIn(req);
        List<String> ids = new ArrayList<>();
        likes.forEach((id, liked) -> {
            if (!liked.isEmpty()) {
                ids.add(id);
            }
        });
        ids.sort((a, b) -> likes.get(b).size() - likes.get(a).size());
        JsonArray list = new JsonArray();
        for (String id : ids) {
            JsonObject post = post(me, id);
            JsonObject moment = new JsonObject();
            moment.addProperty("moment_id", Integer.parseInt(id));
            JsonObject author = new JsonObject();
            author.add("avatar_url", post.getAsJsonObject("member").get("avatar_url"));
            author.add("moment", moment);
            JsonObject item = new JsonObject();
            item.addProperty("rank", list.size() + 1);
            item.addProperty("value", String.valueOf(likes.get(id).size()));
            item.add("member", author);
            JsonObject target = new JsonObject();
            target.add("id", post.getAsJsonObject("member").get("id"));
            target.add("nickname", post.getAsJsonObject("member").get("nickname"));
            target.add("avatar_url", post.getAsJsonObject("member").get("avatar_url"));
            item.add("target", target);
            list.add(item);
        }
        long now = System.currentTimeMillis() / 1000;
        JsonObject out = new JsonObject();
        out.addProperty("ts", now);
        out.addProperty("end_ts", 86400 - now % 86400);
        out.add("list", list);
        return out;
    }

    /** GET moment/v1/like?moment_id= -> Post; a second like changes nothing. */
    synchronized Object like(Req req) {
        String me = member.signedIn(req);
        String id = req.required("moment_id");
        moment(id);
        List<JsonObject> liked = likes.computeIfAbsent(id, k -> new ArrayList<>());
        if (liked.stream().noneMatch(l -> l.get("member_id").getAsString().equals(me))) {
            JsonObject like = new JsonObject();
            like.addProperty("like_id", nextId++);
            like.addProperty("member_id", me);
            like.addProperty("created_at", System.currentTimeMillis() / 1000);
            liked.add(like);
        }
        return post(me, id);
    }

    /** GET moment/v1/unlike?moment_id= -> Post. */
    synchronized Object unlike(Req req) {
        String me = member.signedIn(req);
        String id = req.required("moment_id");
        moment(id);
        likes.getOrDefault(id, new ArrayList<>()).removeIf(l -> l.get("member_id").getAsString().equals(me));
        return post(me, id);
    }

    /** GET moment/v1/like_member_list?moment_id=&last_like_id= -> PostLikeListResponse, newest first, after last_like_id. */
    synchronized Object likeList(Req req) {
        String me = member.signedIn(req);
        String id = req.required("moment_id");
        moment(id);
        int after = req.integer("last_like_id", 0);
        List<JsonObject> liked = new ArrayList<>(likes.getOrDefault(id, List.of()));
        java.util.Collections.reverse(liked);
        JsonArray list = new JsonArray();
        int last = after;
        for (JsonObject like : liked) {
            int likeId = like.get("like_id").getAsInt();
            if (after != 0 && likeId >= after) {
                continue;
            }
            String liker = like.get("member_id").getAsString();
            JsonObject shown = MemberHandlers.view(store.member(liker), liker.equals(me));
            JsonObject item = new JsonObject();
            item.addProperty("encrypt_member_id", liker);
            item.add("avatar_url", shown.get("avatar_url"));
            item.add("nickname", shown.get("nickname"));
            item.addProperty("created_at", like.get("created_at").getAsLong());
            String type = liker.equals(me) ? "none" : relation.relationType(me, liker);
            item.addProperty("has_follow", type.equals("follow") || type.equals("friend"));
            item.addProperty("sex", shown.has("sex") ? shown.get("sex").getAsInt() : 0);
            item.addProperty("age", shown.has("age") ? shown.get("age").getAsInt() : 0);
            list.add(item);
            last = likeId;
        }
        JsonObject out = new JsonObject();
        out.addProperty("last_like_id", last);
        out.add("list", list);
        return out;
    }

    /** GET moment/v1/detail?moment_id= -> Post. */
    synchronized Object detail(Req req) {
        return post(member.signedIn(req), req.required("moment_id"));
    }

    /** GET moment/v1/delete?moment_id= -> nothing; only the author may delete a moment. */
    synchronized Object delete(Req req) {
        String me = member.signedIn(req);
        String id = req.required("moment_id");
        if (!moment(id).get("author").getAsString().equals(me)) {
            throw ApiError.badParams("not your moment " + id);
        }
        moments.remove(id);
        likes.remove(id);
        comments.remove(id);
        return null;
    }

    /** POST moment/v1/comment moment_id, parent_id, reply_id, content -> PostComment. */
    synchronized Object comment(Req req) {
        String me = member.signedIn(req);
        String id = req.required("moment_id");
        moment(id);
        String content = req.str("content", "");
        if (content.isEmpty()) {
            throw ApiError.badParams("empty comment");
        }
        JsonObject c = new JsonObject();
        c.addProperty("comment_id", String.valueOf(nextId++));
        c.addProperty("member_id", me);
        c.addProperty("content", content);
        c.addProperty("parent_id", req.str("parent_id", "0"));
        c.addProperty("reply_id", req.str("reply_id", "0"));
        c.addProperty("created_at", System.currentTimeMillis() / 1000);
        c.addProperty("moment_id", id);
        comments.computeIfAbsent(id, k -> new ArrayList<>()).add(c);
        return comment(me, id, c);
    }

    /** GET moment/v1/comment_list?moment_id=&page= -> the moment's first-level PostComments, oldest first, 20 a page. */
    synchronized Object commentList(Req req) {
        String me = member.signedIn(req);
        String id = req.required("moment_id");
        moment(id);
        int page = Math.max(1, req.integer("page", 1));
        JsonArray list = new JsonArray();
        comments.getOrDefault(id, List.of()).stream().filter(c -> "0".equals(c.get("parent_id").getAsString()))
                .skip((page - 1) * 20L).limit(20).forEach(c -> list.add(comment(me, id, c)));
        return list;
    }

    /** A PostComment of moment id. */
    private JsonObject comment(String me, String id, JsonObject c) {
        JsonObject out = c.deepCopy();
        out.remove("member_id");
        out.add("member", postMember(me, c.get("member_id").getAsString()));
        out.addProperty("moment_id", id);
        Set<String> likers = commentLikes.getOrDefault(c.get("comment_id").getAsString(), Set.of());
        out.addProperty("like_count", likers.size());
        out.addProperty("is_like", likers.contains(me));
        JsonArray tags = new JsonArray();
        tags.add("{time}");
        out.add("tags", tags);
        return out;
    }

    /** The kept comment of that id. */
    private JsonObject keptComment(String commentId) {
        return comments.values().stream().flatMap(List::stream).filter(c -> c.get("comment_id").getAsString().equals(commentId))
                .findFirst().orElseThrow(() -> ApiError.notFound("no comment " + commentId));
    }

    /** GET moment/v1/like/comment (unlike/comment)?comment_id= -> the PostComment, now liked (unliked) by me. */
    synchronized Object likeComment(Req req, boolean like) {
        String me = member.signedIn(req);
        JsonObject c = keptComment(req.required("comment_id"));
        Set<String> likers = commentLikes.computeIfAbsent(c.get("comment_id").getAsString(), k -> new LinkedHashSet<>());
        if (like) {
            likers.add(me);
        } else {
            likers.remove(me);
        }
        return comment(me, c.get("moment_id").getAsString(), c);
    }

    /** GET moment/v1/delete/comment?comment_id= -> nothing; the comment's author or the moment's may delete it. */
    synchronized Object deleteComment(Req req) {
        String me = member.signedIn(req);
        String commentId = req.required("comment_id");
        JsonObject c = keptComment(commentId);
        String id = c.get("moment_id").getAsString();
        if (!me.equals(c.get("member_id").getAsString()) && !me.equals(moment(id).get("author").getAsString())) {
            throw ApiError.badParams("not your comment " + commentId);
        }
        comments.get(id).remove(c);
        commentLikes.remove(commentId);
        return null;
    }

    /** A PostMember of author as me sees them. */
    private JsonObject postMember(String me, String author) {
        JsonObject shown = MemberHandlers.view(store.member(author), author.equals(me));
        JsonObject postMember = new JsonObject();
        postMember.addProperty("id", author);
        postMember.add("nickname", shown.get("nickname"));
        postMember.add("avatar_url", shown.get("avatar_url"));
        return postMember;
    }
}
