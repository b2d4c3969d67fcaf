// Stand-in for the app's own HTTP backend (https://api.app.example), which can't be had. Not part of the app.
// A member's exclusive space (relation/v1/dorvelio/*): its welcome message, posts and subscribers. Subscribing costs
// SUBSCRIBE_PRICE gold (the member's "gold_count") for SUBSCRIBE_DAYS days; a post is locked for a visitor who
// hasn't subscribed. Field names follow the beans in com.jalralio.feature.member.exclusive.space.bean.
package appbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PrivilegeHandlers {
    static final int SUBSCRIBE_PRICE = 100;
    static final int SUBSCRIBE_DAYS = 30;
    private static final int PAGE_SIZE = 20;

    private final Store store;
    private final MemberHandlers member;
    private final Map<String, String> welcomes = new HashMap<>();                       // owner -> welcome message
    private final Map<String, Map<String, Long>> subscribers = new HashMap<>();         // owner -> subscriber -> expiry day
    private final List<JsonObject> posts = new ArrayList<>();                            // {post_id, owner, created_at, content, images, video}
    private int nextPostId = 1;

    PrivilegeHandlers(Store store, MemberHandlers member) {
        this.store = store;
        this.member = member;
    }

    void register(StubBackend backend) {
        backend.route("relation/v1/dorvelio/info", this::info);
        backend.route("relation/v1/dorvelio/post_list", this::postList);
        backend.route("relation/v1/dorvelio/subscription_conf", this::subscriptionConf);
        backend.route("relation/v1/dorvelio/subscribe", this::subscribe);
        backend.route("relation/v1/dorvelio/edit_info", this::editInfo);
        backend.route("relation/v1/dorvelio/post", this::post);
        backend.route("relation/v1/dorvelio/del_post", this::deletePost);
        backend.route("relation/v1/dorvelio/subscription_list", this::subscriptionList);
        backend.route("relation/v1/dorvelio/subscriber_list", this::subscriberList);
    }

    /** 0 not subscribed, 1 expired, 2 subscribed. */
    private int status(String owner, String visitor) {
        Long expiry = subscribers.getOrDefault(owner, Map.of()).get(visitor);
        if (expiry == null) {
            return 0;
        }
        return expiry >= LocalDate.now(ZoneOffset.UTC).toEpochDay() ? 2 : 1;
    }

    private JsonObject brief(String memberId) {
        JsonObject m = store.member(memberId);
        if (m == null) {
            throw Api.ApiError.notFound("no member " + memberId);
        }
        JsonObject out = new JsonObject();
        out.addProperty("id", memberId);
        out.addProperty("nickname", m.has("nickname") ? m.get("nickname").getAsString() : "");
        out.addProperty("avatar_url", m.has("avatar_url") ? m.get("avatar_url").getAsString() : "");
        out.addProperty("sex", m.has("sex") ? m.get("sex").getAsInt() : 0);
        out.addProperty("age", m.has("age") && !m.get("age").isJsonNull() ? m.get("age").getAsInt() : 0);
        return out;
    }

    private synchronized long postCount(String owner) {
        return posts.stream().filter(p -> p.get("owner").getAsString().equals(owner)).count();
    }

    /** GET info?target_id -> ExclusiveSpaceResponse, as the signed-in member sees it. */
    synchronized Object info(Req req) {
        String me = member.signedIn(req);
        String owner = req.required("target_id");
        int status = owner.equals(me) ? 2 : status(owner, me);
        JsonObject out = new JsonObject();
        out.addProperty("desc", welcomes.getOrDefault(owner, ""));
        out.addProperty("subscriber_count", subscribers.getOrDefault(owner, Map.of()).size());
        out.addProperty("post_count", postCount(owner));
        out.addProperty("subscription_status", status);
        Long expiry = subscribers.getOrDefault(owner, Map.of()).get(me);
        out.addProperty("expire_date", expiry == null ? "" : LocalDate.ofEpochDay(expiry).toString());
        out.add("member", brief(owner));
        JsonObject subscribe = new JsonObject();
        subscribe.addProperty("title", "Subscribe");
        subscribe.addProperty("desc", SUBSCRIBE_PRICE + " gold for " + SUBSCRIBE_DAYS + " days");
        if (status == 0) {
            out.add("subscribe", subscribe);
        } else if (status == 1) {
            JsonObject renewal = new JsonObject();
            renewal.addProperty("title", "Your subscription has expired");
            renewal.addProperty("desc", subscribe.get("desc").getAsString());
            renewal.addProperty("button", "Renew");
            out.add("renewal", renewal);
        }
        if (owner.equals(me)) {
            JsonObject incentives = new JsonObject();
            incentives.addProperty("title", "Subscribers");
            incentives.addProperty("desc", subscribers.getOrDefault(owner, Map.of()).size() + " subscribed");
            incentives.addProperty("reward_desc", "Gold earned");
            incentives.addProperty("reward_diamond", subscribers.getOrDefault(owner, Map.of()).size() * SUBSCRIBE_PRICE);
            out.add("incentives", incentives);
        }
        return out;
    }

    /** GET post_list?target_id&order&last_post_id -> [ExclusivePostResponse], newest first, after last_post_id. */
    synchronized Object postList(Req req) {
        String me = member.signedIn(req);
        String owner = req.required("target_id");
        int last = req.integer("last_post_id", 0);
        boolean locked = !owner.equals(me) && status(owner, me) != 2;
        JsonArray out = new JsonArray();
        for (int i = posts.size() - 1; i >= 0 && out.size() < PAGE_SIZE; i--) {
            JsonObject p = posts.get(i);
            if (!p.get("owner").getAsString().equals(owner) || (last > 0 && p.get("post_id").getAsInt() >= last)) {
                continue;
            }
            JsonObject post = p.deepCopy();
            post.remove("owner");
            post.addProperty("lock_show", locked ? 1 : 0);
            post.add("member", brief(owner));
            out.add(post);
        }
        return out;
    }

    /** GET subscription_conf -> {price, days, gold_count (mine)}. */
    Object subscriptionConf(Req req) {
        JsonObject me = store.member(member.signedIn(req));
        JsonObject out = new JsonObject();
        out.addProperty("price", SUBSCRIBE_PRICE);
        out.addProperty("days", SUBSCRIBE_DAYS);
        out.addProperty("gold_count", me.has("gold_count") ? me.get("gold_count").getAsLong() : 0L);
        return out;
    }

    /** POST subscribe (target_id): pays SUBSCRIBE_PRICE gold for SUBSCRIBE_DAYS more days. */
    synchronized Object subscribe(Req req) {
        String me = member.signedIn(req);
        String owner = req.required("target_id");
        brief(owner);
        if (owner.equals(me)) {
            throw Api.ApiError.badParams("can't subscribe to your own space");
        }
        JsonObject m = store.member(me);
        long gold = m.has("gold_count") ? m.get("gold_count").getAsLong() : 0L;
        if (gold < SUBSCRIBE_PRICE) {
            throw new Api.ApiError(GiftHandlers.NOT_ENOUGH_GOLD, "not enough gold");
        }
        m.addProperty("gold_count", gold - SUBSCRIBE_PRICE);
        store.saveMember(me, m);
        long today = LocalDate.now(ZoneOffset.UTC).toEpochDay();
        Map<String, Long> mine = subscribers.computeIfAbsent(owner, k -> new LinkedHashMap<>());
        mine.put(me, Math.max(today - 1, mine.getOrDefault(me, today - 1)) + SUBSCRIBE_DAYS);
        return new JsonObject();
    }

    /** POST edit_info (desc): my space's welcome message. */
    synchronized Object editInfo(Req req) {
        welcomes.put(member.signedIn(req), req.required("desc"));
        return new JsonObject();
    }

    /** POST post: content and category (form), or multipart with image parts (image_N) or a video part. */
    synchronized Object post(Req req) {
        String me = member.signedIn(req);
        JsonArray images = new JsonArray();
        JsonObject video = null;
        for (Req.FilePart f : req.files) {
            if (f.field.equals("video")) {
                video = new JsonObject();
                video.addProperty("url", MemberHandlers.keepFile(store, req, f));
                video.addProperty("image_url", "");
            } else {
                JsonObject image = new JsonObject();
                image.addProperty("url", MemberHandlers.keepFile(store, req, f));
                images.add(image);
            }
        }
        String content = req.str("content", "");
        if (content.isEmpty() && images.isEmpty() && video == null) {
            throw Api.ApiError.badParams("a post can't be empty");
        }
        JsonObject post = new JsonObject();
        post.addProperty("post_id", nextPostId++);
        post.addProperty("owner", me);
        post.addProperty("created_at", System.currentTimeMillis() / 1000);
        post.addProperty("content", content);
        post.add("images", images);
        if (video != null) {
            post.add("video", video);
        }
        posts.add(post);
        return new JsonObject();
    }

    /** POST del_post (post_id): one of my posts. */
    synchronized Object deletePost(Req req) {
        String me = member.signedIn(req);
        int id = req.integer("post_id", 0);
        if (!posts.removeIf(p -> p.get("post_id").getAsInt() == id && p.get("owner").getAsString().equals(me))) {
            throw Api.ApiError.notFound("no post " + id + " of yours");
        }
        return new JsonObject();
    }

    private static JsonArray page(List<JsonObject> all, int page) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, page - 1) * PAGE_SIZE;
        for (int i = from; i < Math.min(all.size(), from + PAGE_SIZE); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** GET subscription_list?page -> [SubscribeInfoResponse]: the spaces I subscribe to; new_post when it has posts. */
    synchronized Object subscriptionList(Req req) {
        String me = member.signedIn(req);
        List<JsonObject> all = new ArrayList<>();
        subscribers.forEach((owner, subs) -> {
            if (subs.containsKey(me)) {
                JsonObject item = new JsonObject();
                item.addProperty("desc", welcomes.getOrDefault(owner, ""));
                item.addProperty("new_post", postCount(owner) > 0);
                item.add("member", brief(owner));
                all.add(item);
            }
        });
        return page(all, req.integer("page", 1));
    }

    /** GET subscriber_list?page -> [CustomerInfoResponse]: my subscribers; no conversation ("0") until a chat is made. */
    synchronized Object subscriberList(Req req) {
        String me = member.signedIn(req);
        List<JsonObject> all = new ArrayList<>();
        subscribers.getOrDefault(me, Map.of()).forEach((sub, expiry) -> {
            JsonObject item = new JsonObject();
            item.addProperty("conversation_id", "0");
            item.addProperty("desc", "Subscribed until " + LocalDate.ofEpochDay(expiry));
            item.addProperty("start_desc", "");
            item.add("member", brief(sub));
            all.add(item);
        });
        return page(all, req.integer("page", 1));
    }
}
