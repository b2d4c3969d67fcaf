// Stand-in for the app's own HTTP backend (https://api.app.example), which can't be had. Not part of the app.
// The mic-seat rewards (Vm/MicRewardApi: activity/v1/live_room_fireworks_info, live_room_light_fireworks). Each room
// has fireworks that its members light with matchsticks. A member on a guest seat earns a matchstick after
// matchstick_seconds seated: the info request starts the countdown (ACTIVITY_LIVE_ROOM_FIREWORKS_MATCHSTICK_ACQUIRED
// "show" with it) and its end gives the matchstick ("hide"). Lighting one adds it to the fireworks and tells the room
// (ACTIVITY_LIVE_ROOM_FIREWORKS_INFO); at max_count the fireworks burn for fire_seconds, then go off for the room
// (ACTIVITY_LIVE_ROOM_FIREWORKS_LIGHT): the member who lit the most matchsticks wins, and the fireworks start again.
// member_role is 0 for the room's owner, 1 for a member holding no matchstick, 2 for one holding matchsticks.
// The animations the panel plays (matchstick_effect_id, fireworks_effect_id, the reward's effect_id) are catalogue
// gifts' animations, which gift/v1/gift_resource serves.
// Operations set the three numbers by POST _stub/mic_rewards. Answers are MicRewardResponse
// (com/obrovan/live_mic_rewards/repo/bean).
package appbackend;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class MicRewardHandlers {

    private final Store store;
    private final MemberHandlers members;
    private final LiveHandlers live;
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "mic-rewards");
        t.setDaemon(true);
        return t;
    });
    private static final int MATCHSTICK_EFFECT_ID = 1;   // the Rose's animation
    private static final int FIREWORKS_EFFECT_ID = 4;    // the Castle's
    private int matchstickSeconds = 300;
    private int maxCount = 10;
    private int fireSeconds = 10;
    private final Map<Long, Fireworks> rooms = new HashMap<>();   // room_id -> its fireworks

    private static final class Fireworks {
        final Map<String, Integer> owned = new HashMap<>();      // member id -> matchsticks held
        final Map<String, Integer> lit = new LinkedHashMap<>();  // member id -> matchsticks lit into these fireworks
        final Set<String> earning = new HashSet<>();             // members whose matchstick countdown runs
        int count;
        long fireAt;   // while burning: when they go off; 0 while they gather matchsticks
        String openAvatar = "";
    }

    MicRewardHandlers(Store store, MemberHandlers members, LiveHandlers live) {
        this.store = store;
        this.members = members;
        this.live = live;
        live.onSeated = (roomId, member) -> timer.execute(() -> startEarning(roomId, member));
    }

    /** GET activity/v1/live_room_fireworks_info?room_id&live_id&mode; a seated guest without a matchstick starts earning one. */
    synchronized Object info(Req req) {
        String me = members.signedIn(req);
        long roomId = live.roomIdOf(req);
        startEarning(roomId, me);
        return view(roomId, rooms.get(roomId), me);
    }

    /** A guest seated in the room (as it sits down, or asks the info) without a matchstick starts earning one. */
    private synchronized void startEarning(long roomId, String me) {
        Fireworks f = rooms.computeIfAbsent(roomId, id -> new Fireworks());
        if (live.isSeatedGuest(roomId, me) && f.owned.getOrDefault(me, 0) == 0 && f.earning.add(me)) {
            tell(roomId, me, matchstick("show"));
            timer.schedule(() -> earned(roomId, me), matchstickSeconds, TimeUnit.SECONDS);
        }
    }

    /** POST activity/v1/live_room_light_fireworks (room_id, live_id, mode): one of my matchsticks goes into the fireworks. */
    synchronized Object light(Req req) {
        String me = members.signedIn(req);
        long roomId = live.roomIdOf(req);
        Fireworks f = rooms.computeIfAbsent(roomId, id -> new Fireworks());
        int owned = f.owned.getOrDefault(me, 0);
        if (owned <= 0) {
            throw Api.ApiError.badParams("no matchstick to light");
        }
        if (f.fireAt != 0) {
            throw Api.ApiError.badParams("the fireworks are already burning");
        }
        f.owned.put(me, owned - 1);
        f.lit.merge(me, 1, Integer::sum);
        f.count++;
        f.openAvatar = str(store.member(me), "avatar_url");
        if (f.count >= maxCount) {
            f.fireAt = System.currentTimeMillis() + fireSeconds * 1000L;
            timer.schedule(() -> fire(roomId), fireSeconds, TimeUnit.SECONDS);
        }
        JsonObject changed = new JsonObject();
        changed.addProperty("msgType", "ACTIVITY_LIVE_ROOM_FIREWORKS_INFO");
        for (String member : live.peopleIn(roomId)) {
            tell(roomId, member, changed);
        }
        return view(roomId, f, me);
    }

    /** POST _stub/mic_rewards {matchstick_seconds, max_count, fire_seconds}: operations size and time the fireworks. */
    synchronized Object configure(Req req) {
        matchstickSeconds = req.integer("matchstick_seconds", matchstickSeconds);
        maxCount = req.integer("max_count", maxCount);
        fireSeconds = req.integer("fire_seconds", fireSeconds);
        return new JsonObject();
    }

    private synchronized void earned(long roomId, String member) {
        Fireworks f = rooms.get(roomId);
        f.earning.remove(member);
        if (live.isSeatedGuest(roomId, member)) {
            f.owned.merge(member, 1, Integer::sum);
        }
        tell(roomId, member, matchstick("hide"));
    }

    private synchronized void fire(long roomId) {
        Fireworks f = rooms.get(roomId);
        String winner = null;
        for (Map.Entry<String, Integer> e : f.lit.entrySet()) {
            if (winner == null || e.getValue() > f.lit.get(winner)) {
                winner = e.getKey();
            }
        }
        f.lit.clear();
        f.count = 0;
        f.fireAt = 0;
        f.openAvatar = "";
        JsonObject stored = store.member(winner);
        JsonObject light = new JsonObject();
        light.addProperty("msgType", "ACTIVITY_LIVE_ROOM_FIREWORKS_LIGHT");
        light.addProperty("winner_id", winner);
        light.addProperty("winner_avatar_url", str(stored, "avatar_url"));
        light.addProperty("winner_nickname", str(stored, "nickname"));
        light.addProperty("gift_icon", "");
        light.addProperty("effect_id", String.valueOf(FIREWORKS_EFFECT_ID));
        for (String member : live.peopleIn(roomId)) {
            tell(roomId, member, light);
        }
    }

    private JsonObject view(long roomId, Fireworks f, String me) {
        int owned = f.owned.getOrDefault(me, 0);
        JsonObject stick = new JsonObject();
        stick.addProperty("exp_role", 0);
        stick.addProperty("member_role", me.equals(live.ownerOf(roomId)) ? 0 : owned > 0 ? 2 : 1);
        stick.addProperty("own_count", owned);
        stick.addProperty("qualification", live.isSeatedGuest(roomId, me) ? 1 : 0);
        stick.addProperty("exit_pop_limit", 2);
        JsonObject fireworks = new JsonObject();
        fireworks.addProperty("gift_icon", "");
        fireworks.addProperty("rule_schema_url", "");
        fireworks.addProperty("fire_countdown", f.fireAt == 0 ? 0 : (int) Math.max(0, (f.fireAt - System.currentTimeMillis()) / 1000));
        fireworks.addProperty("status", f.fireAt == 0 ? 1 : 2);
        fireworks.addProperty("max_count", maxCount);
        fireworks.addProperty("count", f.count);
        fireworks.addProperty("open_avatar", f.openAvatar);
        fireworks.addProperty("matchstick_effect_id", MATCHSTICK_EFFECT_ID);
        fireworks.addProperty("fireworks_effect_id", FIREWORKS_EFFECT_ID);
        JsonObject out = new JsonObject();
        out.add("member_matchstick_info", stick);
        out.add("fireworks_info", fireworks);
        return out;
    }

    private JsonObject matchstick(String action) {
        JsonObject o = new JsonObject();
        o.addProperty("msgType", "ACTIVITY_LIVE_ROOM_FIREWORKS_MATCHSTICK_ACQUIRED");
        o.addProperty("action", action);
        o.addProperty("countdown_time", matchstickSeconds);
        return o;
    }

    /** A room's notice to one member, in the room's chat room. */
    private void tell(long roomId, String member, JsonObject content) {
        store.imRoomSend(live.ownerOf(roomId), member, "chat-" + roomId, content.toString());
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : "";
    }
}
