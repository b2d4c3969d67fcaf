// Stand-in for the app's own HTTP backend (https://api.app.example), which can't be had. Not part of the app.
// Profile views and the member's own switches, kept in memory: a member/v1/info call for another member records a
// view and answers with my relation to them (MemberDetailBean.relation_type) and the profile's chat entry (icon_info: say hi
// until we have a chat, then that chat), relation/v1/footprint lists who viewed me and relation/v1/just_viewed whom I viewed (newest first, the
// shape of FriendFootWrapper / FriendFootBean); member/v1/get_member_config and update_member_config (MemberConfig);
// member/v1/logout; member/v1/delete_account removes the member and its tokens stop working.
package appbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HomeHandlers {
    static final int PAGE_SIZE = 20;

    private final Store store;
    private final MemberHandlers member;
    private final RelationHandlers relation;
    private final MessageHandlers message;
    /** Profile views, oldest first: {viewer, target, time in seconds}. */
    private final List<String[]> views = new ArrayList<>();
    /** member id -> live_pay_receive_switch. */
    private final Map<String, Integer> paidCallSwitch = new LinkedHashMap<>();

    HomeHandlers(Store store, MemberHandlers member, RelationHandlers relation, MessageHandlers message) {
        this.store = store;
        this.member = member;
        this.relation = relation;
        this.message = message;
    }

    /** GET member/v1/info: records the view of another member, then answers as MemberHandlers does, with my relation to them. */
    Object info(Req req) {
        String me = member.signedIn(req);
        JsonObject answer = (JsonObject) member.info(req);
        String target = req.has("target_id") ? req.str("target_id").trim() : me;
        if (!target.equals(me)) {
            synchronized (this) {
                views.add(new String[] {me, target, String.valueOf(System.currentTimeMillis() / 1000)});
            }
            answer.addProperty("relation_type", relation.relationType(me, target));
            String chatId = message.chatBetween(me, target);
            JsonObject icon = new JsonObject();
            icon.addProperty("chat_with_status", chatId == null ? 1 : 2);
            icon.addProperty("chat_id", chatId);
            answer.add("icon_info", icon);
        }
        return answer;
    }

    /** GET relation/v1/footprint?page= -> the members who viewed me. */
    Object footprint(Req req) {
        return viewList(member.signedIn(req), req.integer("page", 1), true);
    }

    /** GET relation/v1/just_viewed?page= -> the members I viewed. */
    Object justViewed(Req req) {
        return viewList(member.signedIn(req), req.integer("page", 1), false);
    }

    private synchronized JsonObject viewList(String me, int page, boolean visitors) {
        Map<String, String> latest = new LinkedHashMap<>();
        for (int i = views.size() - 1; i >= 0; i--) {
            String[] v = views.get(i);
            String other = visitors ? v[0] : v[1];
            if ((visitors ? v[1] : v[0]).equals(me) && !latest.containsKey(other) && store.member(other) != null) {
                latest.put(other, v[2]);
            }
        }
        JsonArray list = new JsonArray();
        int from = (Math.max(page, 1) - 1) * PAGE_SIZE;
        int i = 0;
        for (Map.Entry<String, String> e : latest.entrySet()) {
            if (i++ < from || list.size() >= PAGE_SIZE) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("last_view_time", e.getValue());
            item.add("member", MemberHandlers.view(store.member(e.getKey()), false));
            item.addProperty("source", visitors ? "footprint" : "just_viewed");
            item.addProperty("itemType", 0);
            list.add(item);
        }
        JsonObject out = new JsonObject();
        out.addProperty("friend_live_count", 0);
        out.add("list", list);
        out.add("system_list", new JsonArray());
        return out;
    }

    /** GET member/v1/get_member_config -> MemberConfig: the paid-call switch (on unless turned off) and shown. */
    synchronized Object memberConfig(Req req) {
        String me = member.signedIn(req);
        JsonObject out = new JsonObject();
        out.addProperty("live_pay_receive_switch", paidCallSwitch.getOrDefault(me, 1));
        out.addProperty("live_pay_receive_show", 1);
        return out;
    }

    /** POST member/v1/update_member_config, JSON MemberConfigRequest {live_pay_receive_switch: "0"|"1"}. */
    synchronized Object updateMemberConfig(Req req) {
        String me = member.signedIn(req);
        String value = req.json != null && req.json.has("live_pay_receive_switch")
                ? req.json.get("live_pay_receive_switch").getAsString() : req.required("live_pay_receive_switch");
        if (!value.equals("0") && !value.equals("1")) {
            throw Api.ApiError.badParams("live_pay_receive_switch must be 0 or 1");
        }
        paidCallSwitch.put(me, Integer.parseInt(value));
        return new JsonObject();
    }

    /** POST member/v1/logout: the member's tokens and sign-in codes stop working. */
    Object logout(Req req) {
        store.signOut(member.signedIn(req));
        return new JsonObject();
    }

    /** POST member/v1/delete_account: the member is gone, so its token no longer signs in. */
    Object deleteAccount(Req req) {
        String me = member.signedIn(req);
        store.deleteMember(me);
        return new JsonObject();
    }

    /**
     * GET msgs/v1/recent_visitors?min_time= -> RecentVisitorsResponse: the members who viewed me, newest visit first,
     * each once with how often, older than min_time (seconds; 0: from the newest); min_time is the page's oldest visit.
     */
    synchronized Object recentVisitors(Req req) {
        String me = member.signedIn(req);
        long before = req.has("min_time") ? Long.parseLong(req.str("min_time")) : 0L;
        Map<String, String> latest = new LinkedHashMap<>();
        Map<String, Integer> looks = new LinkedHashMap<>();
        for (int i = views.size() - 1; i >= 0; i--) {
            String[] v = views.get(i);
            if (v[1].equals(me) && store.member(v[0]) != null) {
                latest.putIfAbsent(v[0], v[2]);
                looks.merge(v[0], 1, Integer::sum);
            }
        }
        JsonArray list = new JsonArray();
        long minTime = before;
        for (Map.Entry<String, String> e : latest.entrySet()) {
            long time = Long.parseLong(e.getValue());
            if ((before > 0 && time >= before) || list.size() >= PAGE_SIZE) {
                continue;
            }
            JsonObject item = new JsonObject();
            // read_at is shown as sent (RecentVisitor.visitTime): the visit's date and time as a list shows them
            item.addProperty("read_at", java.time.format.DateTimeFormatter.ofPattern("MM/dd HH:mm")
                    .format(java.time.Instant.ofEpochSecond(time).atZone(java.time.ZoneId.systemDefault())));
            item.addProperty("read_at_timestamp", time);
            item.addProperty("look_num", looks.get(e.getKey()));
            item.addProperty("preview", "Visited your profile " + looks.get(e.getKey()) + " time(s)");
            item.add("member", MemberHandlers.view(store.member(e.getKey()), false));
            item.addProperty("chat_id", "");
            item.addProperty("recommend_key", "visitor_" + e.getKey());
            list.add(item);
            minTime = time;
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("min_time", minTime);
        return out;
    }
}
