// Stand-in for the app's own HTTP backend (https://api.app.example), which can't be had. Not part of the app.
// A member's honors (member/v1/honor/*): the gift wall lights a catalogue gift (GiftHandlers.catalogue) once the
// member has been sent it from the wall (send_gift, paid in the sender's "gold_count"); a photo gallery is a set of
// those gifts, from the remote settings' module "honor" ({"galleries": [{id, name, gift_ids, reward: {name, period}}]});
// the titles wall lists the member's "titles" field ([{id, name, icon, reward_timestamp, expire_times}]).
// A room member's card (member/v1/member_card) is that member's profile with its gift wall and titles (StubBackend adds their family).
package appbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

final class HonorHandlers {
    private final Store store;
    private final MemberHandlers member;
    private final Map<String, Map<Integer, Integer>> received = new HashMap<>();       // member -> gift id -> count

    HonorHandlers(Store store, MemberHandlers member) {
        this.store = store;
        this.member = member;
    }

    void register(StubBackend backend) {
        backend.route("member/v1/member_card", this::memberCard);   // a room member's card
        backend.route("member/v1/honor/info", this::info);
        backend.route("member/v1/honor/gift_wall", this::giftWall);
        backend.route("member/v1/honor/send_gift", this::sendGift);
        backend.route("member/v1/honor/photo_gallery_detail", this::photoGallery);
        backend.route("member/v1/honor/reward_list", this::rewardList);
    }

    private JsonObject target(Req req) {
        member.signedIn(req);
        JsonObject m = store.member(req.required("target_id"));
        if (m == null) {
            throw Api.ApiError.notFound("no member " + req.str("target_id"));
        }
        return m;
    }

    private JsonObject brief(JsonObject m) {
        JsonObject out = new JsonObject();
        out.addProperty("id", m.get("member_id").getAsString());
        out.addProperty("nickname", m.has("nickname") ? m.get("nickname").getAsString() : "");
        out.addProperty("avatar_url", m.has("avatar_url") ? m.get("avatar_url").getAsString() : "");
        return out;
    }

    private JsonArray titles(JsonObject m) {
        return m.has("titles") ? m.getAsJsonArray("titles") : new JsonArray();
    }

    /** The wall's gifts (GiftWallItemResponse) among ids, or the whole catalogue when ids is null. */
    private synchronized JsonArray gifts(String memberId, JsonArray ids) {
        JsonArray out = new JsonArray();
        Map<Integer, Integer> counts = received.getOrDefault(memberId, Map.of());
        for (JsonElement e : GiftHandlers.catalogue()) {
            JsonObject gift = e.getAsJsonObject().deepCopy();
            int id = gift.get("id").getAsInt();
            if (ids != null && !ids.contains(gift.get("id"))) {
                continue;
            }
            int count = counts.getOrDefault(id, 0);
            gift.addProperty("current", count);
            gift.addProperty("status", count > 0 ? 1 : 0);
            out.add(gift);
        }
        return out;
    }

    private static int lit(JsonArray gifts) {
        int n = 0;
        for (JsonElement g : gifts) {
            n += g.getAsJsonObject().get("status").getAsInt();
        }
        return n;
    }

    private JsonArray galleries() {
        JsonObject honor = store.module("honor");
        return honor != null && honor.has("galleries") ? honor.getAsJsonArray("galleries") : new JsonArray();
    }

    /** GET info?target_id -> MemberHonorResponse: the titles and the lit gifts, with their counts. */
    Object info(Req req) {
        JsonObject m = target(req);
        JsonObject medals = new JsonObject();
        medals.addProperty("collect_count", titles(m).size());
        medals.add("recent_list", titles(m));
        JsonArray gifts = gifts(m.get("member_id").getAsString(), null);
        JsonArray lit = new JsonArray();
        gifts.forEach(g -> {
            if (g.getAsJsonObject().get("status").getAsInt() == 1) {
                lit.add(g);
            }
        });
        JsonObject giftWall = new JsonObject();
        giftWall.addProperty("collect_count", lit.size());
        giftWall.add("recent_list", lit);
        JsonObject out = new JsonObject();
        out.add("honor_medal_wall", medals);
        out.add("gift_wall", giftWall);
        return out;
    }

    /** GET member/v1/member_card?target_id -> MemberCardBean: the member's profile with its gift wall (lit gifts) and titles. */
    Object memberCard(Req req) {
        JsonObject card = (JsonObject) member.info(req);
        JsonObject honor = (JsonObject) info(req);
        card.add("gift_wall", honor.get("gift_wall"));
        card.add("honor_medal", honor.getAsJsonObject("honor_medal_wall").get("recent_list"));
        return card;
    }

    /** GET gift_wall?target_id -> GiftWallResponse. */
    Object giftWall(Req req) {
        JsonObject m = target(req);
        String id = m.get("member_id").getAsString();
        JsonArray gifts = gifts(id, null);
        JsonObject giftWall = new JsonObject();
        giftWall.addProperty("collect_count", lit(gifts));
        giftWall.add("list", gifts);
        JsonArray galleryList = new JsonArray();
        int complete = 0;
        for (JsonElement e : galleries()) {
            JsonObject g = e.getAsJsonObject();
            JsonArray its = gifts(id, g.getAsJsonArray("gift_ids"));
            JsonObject item = new JsonObject();
            item.add("id", g.get("id"));
            item.add("name", g.get("name"));
            item.addProperty("icon", "");
            item.addProperty("current", lit(its));
            item.addProperty("total", its.size());
            item.addProperty("status", lit(its) == its.size() ? 1 : 0);
            complete += lit(its) == its.size() ? 1 : 0;
            galleryList.add(item);
        }
        JsonObject photoGallery = new JsonObject();
        photoGallery.addProperty("collect_count", complete);
        photoGallery.add("list", galleryList);
        JsonObject out = new JsonObject();
        out.add("member", brief(m));
        out.add("gift_wall", giftWall);
        out.add("photo_gallery", photoGallery);
        out.addProperty("rule_url", "");
        return out;
    }

    /** POST send_gift (target_id, gift_id): the sender pays the gift's price and it counts on the target's wall. */
    synchronized Object sendGift(Req req) {
        String me = member.signedIn(req);
        String to = target(req).get("member_id").getAsString();
        int giftId = req.integer("gift_id", 0);
        JsonObject gift = null;
        for (JsonElement e : GiftHandlers.catalogue()) {
            if (e.getAsJsonObject().get("id").getAsInt() == giftId) {
                gift = e.getAsJsonObject();
            }
        }
        if (gift == null) {
            throw Api.ApiError.notFound("no gift " + giftId);
        }
        JsonObject sender = store.member(me);
        long gold = sender.has("gold_count") ? sender.get("gold_count").getAsLong() : 0L;
        if (gold < gift.get("price").getAsLong()) {
            throw new Api.ApiError(GiftHandlers.NOT_ENOUGH_GOLD, "not enough gold");
        }
        sender.addProperty("gold_count", gold - gift.get("price").getAsLong());
        store.saveMember(me, sender);
        received.computeIfAbsent(to, k -> new HashMap<>()).merge(giftId, 1, Integer::sum);
        return new JsonObject();
    }

    /** GET photo_gallery_detail?target_id&photo_gallery_id -> PhotoGalleryDetailResponse. */
    Object photoGallery(Req req) {
        String id = target(req).get("member_id").getAsString();
        int galleryId = req.integer("photo_gallery_id", 0);
        for (JsonElement e : galleries()) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("id").getAsInt() != galleryId) {
                continue;
            }
            JsonArray its = gifts(id, g.getAsJsonArray("gift_ids"));
            JsonObject out = new JsonObject();
            out.addProperty("id", galleryId);
            out.add("name", g.get("name"));
            out.addProperty("icon", "");
            out.addProperty("current", lit(its));
            out.addProperty("total", its.size());
            out.addProperty("status", lit(its) == its.size() ? 1 : 0);
            out.addProperty("collect_member_count", lit(its) == its.size() ? 1 : 0);
            out.add("rewards", g.has("reward") ? g.get("reward") : new JsonObject());
            out.add("gift_list", its);
            out.addProperty("background_url", "");
            return out;
        }
        throw Api.ApiError.notFound("no photo gallery " + galleryId);
    }

    /** GET reward_list?target_id -> TitleWallResponse: the member's titles. */
    Object rewardList(Req req) {
        JsonObject m = target(req);
        JsonObject out = new JsonObject();
        out.addProperty("reward_count", titles(m).size());
        out.add("member", brief(m));
        out.add("list", titles(m));
        out.addProperty("rule_url", "");
        return out;
    }
}
