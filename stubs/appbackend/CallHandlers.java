// Stand-in for the app's own HTTP backend (https://api.app.example), which can't be had. Not part of the app.
// 1v1 calls (app/room/api/RoomCallApi). private_chat/operate with op 1 places a call from the signed-in member to
// target_id (one room numbered in the live rooms' way, kept until the call ends); the target sees it through
// private_chat/get_begin_live_status (target_id = the caller) until it answers: op 2 accepts (the call starts and
// is billed from then on, and its room opens among the live rooms, unlisted, for both to enter), op 3 refuses,
// op 4 hangs up (either side; closing or leaving the call's room does too); each op also reaches the other member's IM client as a PRIVATE_CHAT_OPERATE notice
// (Store.imSend). The caller pays PRICE_PER_MINUTE gold a started
// minute: live_pay/current_live reports the seconds the caller's "gold_count" still pays for, and hanging up
// debits the minutes used. Answers are CallRoomResponse / CallInfoResponse
// (com/jalralio/feature/live/room1v1/repo).
package appbackend;

import appbackend.Api.ApiError;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class CallHandlers {
    static final int OP_INVITE = 1;
    static final int OP_ACCEPT = 2;
    static final int OP_REFUSE = 3;
    static final int OP_HANG_UP = 4;
    /** Gold a started minute of a call costs its caller. */
    static final long PRICE_PER_MINUTE = 60;
    /** Seconds the target has to answer (the invite's countdown). */
    static final int COUNTDOWN = 30;

    private final Store store;
    private final MemberHandlers members;
    private final LiveHandlers live;

    private long nextRoomId = 9001;
    private long nextLiveId = 19001;
    private final Map<Long, Call> calls = new LinkedHashMap<>();   // live_id -> call

    private static final class Call {
        long roomId;
        long liveId;
        int mode;
        String caller;
        String target;
        long acceptedAt;   // 0 until accepted
    }

    CallHandlers(Store store, MemberHandlers members, LiveHandlers live) {
        this.store = store;
        this.members = members;
        this.live = live;
    }

    /** POST live/v1/room/private_chat/operate (target_id, mode, op) -> CallRoomResponse of the call. */
    synchronized Object operate(Req req) {
        String me = members.signedIn(req);
        String other = req.str("target_id", "");
        int op = req.integer("op", 0);
        Call call;
        if (op == OP_INVITE) {
            if (other.isEmpty() || other.equals(me) || store.member(other) == null) {
                throw ApiError.badParams("no member to call");
            }
            if (between(me, other) != null) {
                throw ApiError.badParams("already in a call with " + other);
            }
            call = new Call();
            call.roomId = nextRoomId++;
            call.liveId = nextLiveId++;
            call.mode = req.integer("mode", 0);
            call.caller = me;
            call.target = other;
            calls.put(call.liveId, call);
        } else {
            call = between(me, other);
            if (call == null) {
                throw ApiError.notFound("no call with " + other);
            }
            if (op == OP_ACCEPT && me.equals(call.target) && call.acceptedAt == 0) {
                call.acceptedAt = System.currentTimeMillis();
                live.openCallRoom(call.roomId, call.liveId, call.mode, call.caller, call.target);
            } else if (op == OP_REFUSE && me.equals(call.target) && call.acceptedAt == 0 || op == OP_HANG_UP) {
                end(call);
            } else {
                throw ApiError.badParams("op " + op + " does not apply to this call");
            }
        }
        JsonObject notice = notice(call, me, op);
        notice.addProperty("msgType", "PRIVATE_CHAT_OPERATE");
        store.imSend(me, other, notice.toString());
        JsonObject out = new JsonObject();
        out.addProperty("live_id", call.liveId);
        out.addProperty("room_id", call.roomId);
        out.addProperty("mode", call.mode);
        return out;
    }

    /** After close_room / leave_room: the call of that room ends when one of its two members leaves it (answer passed on). */
    synchronized Object roomLeft(Req req, Object answer) {
        String me = members.signedIn(req);
        Call call = calls.get((long) Double.parseDouble(req.str("live_id", "0")));
        if (call != null && (me.equals(call.caller) || me.equals(call.target))) {
            end(call);
            JsonObject notice = notice(call, me, OP_HANG_UP);
            notice.addProperty("msgType", "PRIVATE_CHAT_OPERATE");
            store.imSend(me, me.equals(call.caller) ? call.target : call.caller, notice.toString());
        }
        return answer;
    }

    /** GET live/v1/room/private_chat/get_begin_live_status?target_id -> the unanswered call target_id placed to me. */
    synchronized Object beginLiveStatus(Req req) {
        String me = members.signedIn(req);
        Call call = between(me, req.str("target_id", ""));
        if (call == null || !me.equals(call.target) || call.acceptedAt != 0) {
            return new JsonObject();
        }
        return notice(call, call.caller, OP_INVITE);
    }

    /** The call as member [from] tells the other side of op (the member, with the call's op, mode, ids and countdown). */
    private JsonObject notice(Call call, String from, int op) {
        JsonObject out = new JsonObject();
        JsonObject stored = store.member(from);
        JsonObject member = new JsonObject();
        member.addProperty("id", from);
        member.addProperty("nickname", str(stored, "nickname"));
        member.addProperty("avatar_url", str(stored, "avatar_url"));
        member.addProperty("sex", stored != null && stored.has("sex") ? stored.get("sex").getAsInt() : 0);
        member.addProperty("age", stored != null && stored.has("age") ? stored.get("age").getAsInt() : 0);
        out.add("member", member);
        out.addProperty("op", op);
        out.addProperty("mode", call.mode);
        out.addProperty("live_id", call.liveId);
        out.addProperty("room_id", call.roomId);
        out.addProperty("countdown", COUNTDOWN);
        return out;
    }

    /** GET live/v1/live_pay/current_live?live_id -> CallInfoResponse: who pays, seconds talked and still paid for. */
    synchronized Object currentLive(Req req) {
        String me = members.signedIn(req);
        Call call = calls.get(Long.parseLong(req.str("live_id", "0")));
        if (call == null || !(me.equals(call.caller) || me.equals(call.target))) {
            throw ApiError.notFound("no such call");
        }
        long seconds = talked(call);
        long left = Math.max(0, gold(call.caller) * 60 / PRICE_PER_MINUTE - seconds);
        JsonObject out = new JsonObject();
        out.addProperty("pay_member_id", call.caller);
        out.addProperty("income_member_id", call.target);
        out.addProperty("mic_time", seconds);
        out.addProperty("income_diamond", call.acceptedAt == 0 ? 0 : cost(seconds));
        out.addProperty("left_second", left);
        out.addProperty("need_recharge_pop", left < 60 ? 1 : 0);
        return out;
    }

    private Call between(String a, String b) {
        for (Call c : calls.values()) {
            if (c.caller.equals(a) && c.target.equals(b) || c.caller.equals(b) && c.target.equals(a)) {
                return c;
            }
        }
        return null;
    }

    /** Ends the call; an answered one debits the caller the minutes started, at most what the caller holds. */
    private void end(Call call) {
        calls.remove(call.liveId);
        live.closeCallRoom(call.roomId);
        if (call.acceptedAt != 0) {
            JsonObject m = store.member(call.caller);
            m.addProperty("gold_count", Math.max(0, gold(call.caller) - cost(talked(call))));
            store.saveMember(call.caller, m);
        }
    }

    private static long talked(Call call) {
        return call.acceptedAt == 0 ? 0 : (System.currentTimeMillis() - call.acceptedAt) / 1000;
    }

    /** A started minute is paid whole; an answered call pays at least one. */
    private static long cost(long seconds) {
        return (seconds / 60 + 1) * PRICE_PER_MINUTE;
    }

    private long gold(String memberId) {
        JsonObject m = store.member(memberId);
        return m != null && m.has("gold_count") ? m.get("gold_count").getAsLong() : 0L;
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
