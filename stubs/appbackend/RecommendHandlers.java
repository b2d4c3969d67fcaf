// Stand-in for the app's own HTTP backend (https://api.app.example), which can't be had. Not part of the app.
// The home recommendation list: member/v1/member_list?page=&category= answers the other members the stand-in
// holds, newest first, 20 a page, in the shape of HomeRecommendResponse / HomeRecommendBean (member, recommend_key,
// expose_id); member/v1/report_expose (UploadEventRequest) keeps which recommendations each member saw.
// live/v1/permissions answers the home page's go-live entry: a host (the member's "is_host") may open the room modes
// the live stand-in opens (3 a live room, 4 a seven-seat room); any other member is offered the host application.
// The swipe cards: member/v1/card_left_swipe skips a member, who then leaves the member's list; a right swipe greets
// (msgs/v1/say_hello with page "swipe"). Each swipe uses one of the member's swipes (SWIPE_LIMIT, or the member's own
// "swipe_limit"), which msgs/v1/remain_swipe_count tells, and so does the greeting's answer.
package appbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class RecommendHandlers {
    static final int PAGE_SIZE = 20;

    private final Store store;
    private final MemberHandlers member;
    /** Reported exposures, oldest first: {member, event, title, item}. */
    private final List<String[]> exposures = new ArrayList<>();
    static final int SWIPE_LIMIT = 20;
    /** The members each member skipped on the swipe cards. */
    private final Map<String, Set<String>> skipped = new HashMap<>();
    /** How many members each member greeted from the swipe cards. */
    private final Map<String, Integer> greeted = new HashMap<>();

    RecommendHandlers(Store store, MemberHandlers member) {
        this.store = store;
        this.member = member;
    }

    /** GET member/v1/member_list?page=&category= -> {list: [HomeRecommendBean]}. */
    Object memberList(Req req) {
        String me = member.signedIn(req);
        Set<String> skips = skipped(me);
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject m : store.members()) {
            if (!m.get("id").getAsString().equals(me) && !skips.contains(m.get("id").getAsString())) {
                others.add(m);
            }
        }
        Collections.reverse(others);
        int from = (Math.max(req.integer("page", 1), 1) - 1) * PAGE_SIZE;
        JsonArray list = new JsonArray();
        for (int i = from; i < others.size() && list.size() < PAGE_SIZE; i++) {
            JsonObject m = others.get(i);
            String id = m.get("id").getAsString();
            JsonObject item = new JsonObject();
            item.add("member", MemberHandlers.view(m, false));
            item.addProperty("recommend_key", "recommend-" + id);
            item.addProperty("expose_id", "expose-" + id);
            item.addProperty("recommend_type", 1);
            // the card's flirt-gift icon (HomeRecommendBean.ligar_status) follows the member's own
            item.addProperty("ligar_status", m.has("ligar_status") ? m.get("ligar_status").getAsInt() : 0);
            list.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }

    /** POST member/v1/report_expose, JSON UploadEventRequest {event, title, properties: [recommend_key]}. */
    Object reportExpose(Req req) {
        String me = member.signedIn(req);
        if (req.json == null || !req.json.has("properties")) {
            throw Api.ApiError.badParams("report_expose takes a JSON body with properties");
        }
        String event = req.json.has("event") ? req.json.get("event").getAsString() : "";
        String title = req.json.has("title") ? req.json.get("title").getAsString() : "";
        synchronized (this) {
            req.json.getAsJsonArray("properties").forEach(p -> exposures.add(new String[] {me, event, title, p.getAsString()}));
        }
        return new JsonObject();
    }

    /** The recommendation keys a member was reported to have seen, in order (for tests through /_stub/exposures). */
    synchronized Object exposures(Req req) {
        JsonArray out = new JsonArray();
        for (String[] e : exposures) {
            if (!req.has("member") || e[0].equals(req.str("member"))) {
                out.add(e[3]);
            }
        }
        return out;
    }

    /** GET live/v1/permissions -> LivePermissionsResponse {room_list: [{name, children: [{mode, name}]}], matchmakers_btn, matchmakers_btn_url}. */
    Object livePermissions(Req req) {
        JsonObject m = store.member(member.signedIn(req));
        boolean host = m != null && m.has("is_host") && m.get("is_host").getAsBoolean();
        JsonObject out = new JsonObject();
        JsonArray rooms = new JsonArray();
        if (host) {
            JsonArray children = new JsonArray();
            for (int mode : new int[] {3, 4}) {
                JsonObject room = new JsonObject();
                room.addProperty("mode", mode);
                room.addProperty("name", mode == 3 ? "Live room" : "Seven-seat live room");
                children.add(room);
            }
            JsonObject type = new JsonObject();
            type.addProperty("name", "live");
            type.add("children", children);
            rooms.add(type);
        }
        out.add("room_list", rooms);
        out.addProperty("matchmakers_btn", host ? 0 : 1);
        if (!host) {
            out.addProperty("matchmakers_btn_url", req.origin() + "/_stub/host_apply");
        }
        return out;
    }

    private synchronized Set<String> skipped(String me) {
        return new HashSet<>(skipped.getOrDefault(me, Set.of()));
    }

    /** POST member/v1/card_left_swipe, form target_id: I skip that member on the swipe cards. */
    synchronized Object cardLeftSwipe(Req req) {
        String me = member.signedIn(req);
        String target = req.required("target_id");
        if (store.member(target) == null) {
            throw Api.ApiError.notFound("no member " + target);
        }
        skipped.computeIfAbsent(me, k -> new HashSet<>()).add(target);
        return new JsonObject();
    }

    /** GET msgs/v1/remain_swipe_count -> RemainCardBean {remain_swipe_count, current_swipe_count, next_swipe_count}. */
    synchronized Object remainSwipeCount(Req req) {
        String me = member.signedIn(req);
        JsonObject m = store.member(me);
        int limit = m != null && m.has("swipe_limit") ? m.get("swipe_limit").getAsInt() : SWIPE_LIMIT;
        int used = skipped.getOrDefault(me, Set.of()).size() + greeted.getOrDefault(me, 0);
        JsonObject out = new JsonObject();
        out.addProperty("remain_swipe_count", Math.max(limit - used, 0));
        out.addProperty("current_swipe_count", used);
        out.addProperty("next_swipe_count", limit);
        return out;
    }

    /**
     * POST msgs/v1/say_hello: the greeting's answer (MessageHandlers.sayHello's). From the swipe cards (page "swipe") it
     * is a right swipe, and the answer tells the swipes as the cards read it: unread_count those left, round those
     * used, extra the limit (remain_swipe_count's remain_swipe_count, current_swipe_count, next_swipe_count).
     */
    synchronized Object sayHello(Req req, Object hello) {
        if (!"swipe".equals(req.str("page"))) {
            return hello;
        }
        greeted.merge(member.signedIn(req), 1, Integer::sum);
        JsonObject counts = (JsonObject) remainSwipeCount(req);
        JsonObject out = (JsonObject) hello;
        out.add("unread_count", counts.get("remain_swipe_count"));
        out.add("round", counts.get("current_swipe_count"));
        out.add("extra", counts.get("next_swipe_count"));
        return out;
    }
}
