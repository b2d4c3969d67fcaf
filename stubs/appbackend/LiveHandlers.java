// Stand-in for the app's own HTTP backend (https://api.app.example), which can't be had. Not part of the app.
// Live rooms (app/liveroom/LiveRoomApi, app/live/api2/LiveRoomApi: live/v1/*). A member going live (open_room) makes
// one room, numbered in one sequence, with the member as its owner on mic 1; the live tab (room/person_lists)
// lists the rooms that are live, newest first (with family_id, those whose owner is in that family); join/leave keep each room's audience; request_mic seats the member
// on the mic asked for; close_room ends the room (CLOSE_LIVE_ROOM to those in it), so it leaves the list and answers status "free"; the owner gags
// (room_member_list then shows the mic closed, user_status when the gag ends) and kicks (the member is told KICKOUT, leaves and can't join again).
// A guest's time on a seat is a mic record: when it ends (leaving the mic or the room, the room closing) the guest is
// told LIVE_COMMENT, the notice to rate the presenter, whose answer (room/comment) the room keeps. A member with a mount
// (its record's "room_car") or an entry banner ("side_effect") enters a room with it (SPECIAL_EFFECT), one with a wealth level with its effect
// (WEALTH_LEVEL_EFFECT), a friend of the room's owner with the friends' effect (FRIEND_LEVEL_UP_EFFECT). Answers are
// OpenLiveResponse / LiveTabPersonResponse / MembersResponse (com/obrovan/data/live/datasource/server/response,
// com/jalralio/feature/live/roomlist/repo/datasource, com/jalralio/feature/live/room/stage/bean).
package appbackend;

import appbackend.Api.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

final class LiveHandlers {
    private static final int PAGE = 20;
    private static final int NOT_ENOUGH_COINS = 50002;   // the app offers the top-up
    java.util.function.BiConsumer<Long, String> onSeated = (roomId, member) -> { };   // a guest sat down (MicRewardHandlers)

    private final Store store;
    private final MemberHandlers members;

    private long nextRoomId = 1001;
    private long nextLiveId = 5001;
    private long nextMicRecord = 9001;
    private final Map<Long, Room> rooms = new LinkedHashMap<>();   // room_id -> room
    Function<String, Integer> familyOf = member -> null;           // the family a member is in (FamilyHandlers)
    java.util.function.BiPredicate<String, String> friends = (a, b) -> false;   // two members are friends (RelationHandlers)

    private static final class Room {
        long roomId;
        long liveId;
        int mode;
        String owner;
        boolean live = true;
        boolean call;   // a 1v1 call's room (CallHandlers): not listed
        final Set<String> audience = new LinkedHashSet<>();
        final Map<String, JsonObject> seats = new LinkedHashMap<>();   // member id -> {mic_id, mic_type}
        final Map<String, Long> gagged = new LinkedHashMap<>();        // member id -> when the gag ends (epoch seconds)
        final Set<String> kicked = new LinkedHashSet<>();
        final Map<String, JsonObject> invites = new LinkedHashMap<>();   // invited member id -> {mic_id, mic_type}
        final Set<Integer> autoInvite = new LinkedHashSet<>();   // mics whose auto-invite the owner switched on
        final Set<String> smallWindow = new LinkedHashSet<>();   // members watching in a small window (picture-in-picture)
        final Map<String, Long> micRecords = new LinkedHashMap<>();   // seated guest -> its mic record id
        final JsonArray comments = new JsonArray();   // the guests' ratings of the presenter (room/comment)
    }

    LiveHandlers(Store store, MemberHandlers members) {
        this.store = store;
        this.members = members;
    }

    /** POST live/v1/room/open_room (RoomRequestBoy: mode) -> OpenLiveResponse of the caller's new room. */
    synchronized Object openRoom(Req req) {
        String me = members.signedIn(req);
        for (Room r : rooms.values()) {
            if (r.live && r.owner.equals(me)) {
                r.live = false;
            }
        }
        Room room = new Room();
        room.roomId = nextRoomId++;
        room.liveId = nextLiveId++;
        room.mode = req.integer("mode", 0);
        room.owner = me;
        room.seats.put(me, seat(1, "video"));
        rooms.put(room.roomId, room);
        return view(room, me);
    }

    /** POST live/v1/room/join_room (RoomRequestBoy: room_id, live_id, mode, ...) -> OpenLiveResponse. */
    synchronized Object joinRoom(Req req) {
        String me = members.signedIn(req);
        Room room = find(req);
        if (room.kicked.contains(me)) {
            throw new ApiError(Api.BAD_PARAMS, "kicked out of this room");
        }
        room.audience.add(me);
        autoInvite(room, me);
        enterEffect(room, me, req.origin());
        return view(room, me);
    }

    /**
     * A member whose record holds a mount ("room_car", the id of its animation among the gift resources) or an entry banner
     * ("side_effect", the id of its image there) enters with them: the room is told SPECIAL_EFFECT (CustomMsg: avatar,
     * content, display_time, effect.room_car, effect.side_effect), which plays them.
     * A member with a wealth level (WealthLevelHandlers: "wealth_score") enters with it (WEALTH_LEVEL_EFFECT, the Crown
     * gift's animation as its effect_url), and a friend of the room's owner with the friends' effect
     * (FRIEND_LEVEL_UP_EFFECT: member, target, effect_id the Heart gift's animation).
     */
    private void enterEffect(Room room, String me, String origin) {
        JsonObject m = store.member(me);
        if (m == null) {
            return;
        }
        long level = m.has("wealth_score") ? m.get("wealth_score").getAsLong() / WealthLevelHandlers.STEP : 0;
        if (level > 0) {
            JsonObject wealth = new JsonObject();
            wealth.addProperty("msgType", "WEALTH_LEVEL_EFFECT");
            wealth.addProperty("avatar", str(m, "avatar_url"));
            wealth.addProperty("nickname", str(m, "nickname"));
            wealth.addProperty("content", "Lv." + level + " entered the room");
            wealth.addProperty("effect_url", origin + "/gift_res/gift_id_3.svga");
            tellRoom(room.liveId, wealth.toString());
        }
        if (!me.equals(room.owner) && friends.test(me, room.owner)) {
            JsonObject friend = new JsonObject();
            friend.addProperty("msgType", "FRIEND_LEVEL_UP_EFFECT");
            friend.addProperty("effect_id", 2);
            friend.addProperty("content", "Friends");
            friend.add("member", roomFriend(m));
            friend.add("target", roomFriend(store.member(room.owner)));
            tellRoom(room.liveId, friend.toString());
        }
        if (!m.has("room_car") && !m.has("side_effect")) {
            return;
        }
        JsonObject effect = new JsonObject();
        for (String kind : new String[] {"room_car", "side_effect"}) {
            if (m.has(kind)) {
                JsonObject item = new JsonObject();
                item.add("id", m.get(kind));
                JsonArray items = new JsonArray();
                items.add(item);
                effect.add(kind, items);
            }
        }
        JsonObject entered = new JsonObject();
        entered.addProperty("msgType", "SPECIAL_EFFECT");
        entered.addProperty("avatar", str(m, "avatar_url"));
        entered.addProperty("content", str(m, "nickname") + " entered the room");
        entered.addProperty("display_time", 3);
        entered.add("effect", effect);
        tellRoom(room.liveId, entered.toString());
    }

    private static JsonObject roomFriend(JsonObject m) {
        JsonObject out = new JsonObject();
        out.addProperty("nickname", str(m, "nickname"));
        out.addProperty("avatar_url", str(m, "avatar_url"));
        return out;
    }

    /** GET live/v1/room/room_info?mode&live_id&room_id&video_room_id -> OpenLiveResponse. */
    synchronized Object roomInfo(Req req) {
        String me = members.signedIn(req);
        return view(find(req), me);
    }

    /**
     * GET live/v1/room/notice?room_id&live_id&mode -> {notice, msg_icon} (LiveNoticeResponse, CallNoticeBean): the
     * room's notice, which names the room (its room_name); the first row of its chat, and a 1v1 call's notice.
     */
    synchronized Object notice(Req req) {
        members.signedIn(req);
        JsonObject out = new JsonObject();
        out.addProperty("notice", "Welcome to " + str(store.member(find(req).owner), "nickname") + "'s room");
        out.addProperty("msg_icon", 0);
        return out;
    }

    /** POST live/v1/room/leave_room (RoomRequestBoy) -> {}; the member leaves the audience and any seat. */
    synchronized Object leaveRoom(Req req) {
        String me = members.signedIn(req);
        Room room = find(req);
        room.audience.remove(me);
        if (!me.equals(room.owner)) {
            standUp(room, me);
        }
        return new JsonObject();
    }

    /** POST live/v1/room/close_room (RoomRequestBoy: live_id, mode) -> {}; only the owner closes a room. */
    synchronized Object closeRoom(Req req) {
        String me = members.signedIn(req);
        Room room = find(req);
        if (!me.equals(room.owner)) {
            throw new ApiError(Api.BAD_PARAMS, "only the owner closes the room");
        }
        room.live = false;
        JsonObject closed = new JsonObject();
        closed.addProperty("msgType", "CLOSE_LIVE_ROOM");
        closed.addProperty("live_id", room.liveId);
        tellRoom(room.liveId, closed.toString());
        new ArrayList<>(room.micRecords.keySet()).forEach(guest -> standUp(room, guest));
        room.seats.clear();
        room.audience.clear();
        return new JsonObject();
    }

    /** GET live/v1/check_room_before_join?live_id -> {} while the room is live, else an error envelope. */
    synchronized Object checkRoomBeforeJoin(Req req) {
        members.signedIn(req);
        Room room = find(req);
        if (!room.live) {
            throw new ApiError(Api.NOT_FOUND, "the room is closed");
        }
        return new JsonObject();
    }

    /**
     * POST live/v1/mic/request_mic (MicApply: room_id, live_id, mode, mic_id, mic_type) -> {}; the seat is taken, a
     * paid one paid with a free mic card when the member holds one, else with its price in coins (NOT_ENOUGH_COINS when short).
     */
    synchronized Object requestMic(Req req) {
        String me = members.signedIn(req);
        Room room = find(req);
        if (!room.live) {
            throw new ApiError(Api.NOT_FOUND, "the room is closed");
        }
        JsonObject mic = seat(req.integer("mic_id", 0), req.str("mic_type", "audio"));
        for (Map.Entry<String, JsonObject> e : room.seats.entrySet()) {
            if (!e.getKey().equals(me) && sameMic(e.getValue(), mic)) {
                throw new ApiError(Api.BAD_PARAMS, mic.get("mic_type").getAsString() + " mic " + mic.get("mic_id") + " is taken");
            }
        }
        if (!room.seats.containsKey(me)) {
            pay(room, me, mic.get("mic_type").getAsString());
        }
        sit(room, me, mic);
        return new JsonObject();
    }

    /**
     * POST live/v1/mic/operate_mic (MicOperate: target_id, operate_type, mic_id, mic_type, mic_audio) -> {}
     * on the target's seat: operate_type 1 takes mic_id, 2 leaves the seat (the owner keeps its own), 3 turns its
     * audio on (mic_audio 1) or off.
     */
    synchronized Object operateMic(Req req) {
        String me = members.signedIn(req);
        Room room = find(req);
        String target = req.str("target_id", me);
        if (target.isEmpty()) {
            target = me;
        }
        JsonObject seat = room.seats.get(target);
        switch (req.integer("operate_type", 0)) {
            case 1 -> sit(room, target, seat(req.integer("mic_id", 0), req.str("mic_type", "audio")));
            case 2 -> {
                if (!target.equals(room.owner)) {
                    standUp(room, target);
                }
            }
            case 3 -> {
                if (seat != null) {
                    seat.addProperty("muted", req.integer("mic_audio", 1) != 1);
                }
            }
            default -> { }
        }
        return new JsonObject();
    }

    /** POST live/v1/operate_small_window (form: room_id, live_id, op) -> {}; op 1: the caller watches in a small window, 0: no more. */
    synchronized Object operateSmallWindow(Req req) {
        String me = members.signedIn(req);
        Room room = find(req);
        if (req.integer("op", 0) == 1) {
            room.smallWindow.add(me);
        } else {
            room.smallWindow.remove(me);
        }
        return new JsonObject();
    }

    /** GET _stub/small_window?room_id -> {"members": [...]}: who watches the room in a small window. */
    synchronized Object smallWindow(Req req) {
        JsonArray ids = new JsonArray();
        find(req).smallWindow.forEach(ids::add);
        JsonObject out = new JsonObject();
        out.add("members", ids);
        return out;
    }

    /**
     * POST live/v1/mic/handle_invite (HandleInvite: room_id, live_id, mode, action, target_ids, mic_id, mic_type, status)
     * -> {}. Action 0 from the owner invites each target to mic_id: the target gets LIVE_ROOM_INVITE in the room's chat
     * room. An invited member answers for itself: action 2 refuses, any other action takes the seat it was invited to,
     * and the room's other members get LIVE_ROOM (the room changed).
     */
    synchronized Object handleInvite(Req req) {
        String me = members.signedIn(req);
        Room room = find(req);
        if (req.integer("action", 0) == 0 && me.equals(room.owner)) {
            JsonObject mic = seat(req.integer("mic_id", 0), req.str("mic_type", "video"));
            for (String target : req.list("target_ids")) {
                invite(room, target, mic, req.integer("pay_mode", 1), req.integer("simplify", 0));
            }
            return new JsonObject();
        }
        JsonObject mic = room.invites.remove(me);
        if (mic == null) {
            throw new ApiError(Api.BAD_PARAMS, "no invite to answer");
        }
        if (req.integer("action", 0) != 2) {
            for (Map.Entry<String, JsonObject> e : room.seats.entrySet()) {
                if (!e.getKey().equals(me) && sameMic(e.getValue(), mic)) {
                    throw new ApiError(Api.BAD_PARAMS, mic.get("mic_type").getAsString() + " mic " + mic.get("mic_id") + " is taken");
                }
            }
            sit(room, me, mic);
            JsonObject changed = new JsonObject();
            changed.addProperty("msgType", "LIVE_ROOM");
            Set<String> others = new LinkedHashSet<>(room.seats.keySet());
            others.addAll(room.audience);
            others.remove(me);
            for (String other : others) {
                store.imRoomSend(me, other, "chat-" + room.roomId, changed.toString());
            }
        }
        return new JsonObject();
    }

    /** Seats [member] on [seat]; a guest's mic record starts unless it is already seated. */
    private void sit(Room room, String member, JsonObject seat) {
        room.seats.put(member, seat);
        if (!member.equals(room.owner) && !room.micRecords.containsKey(member)) {
            room.micRecords.put(member, nextMicRecord++);
        }
        if (!member.equals(room.owner)) {
            onSeated.accept(room.roomId, member);
        }
    }

    /** A seat of that type in [room] costs the owner's "<mic_type>_mic_price" (unset is 0, a free seat). */
    private int price(Room room, String micType) {
        return integer(store.member(room.owner), micType + "_mic_price");
    }

    private void pay(Room room, String member, String micType) {
        int price = price(room, micType);
        if (price <= 0 || member.equals(room.owner)) {
            return;
        }
        JsonObject stored = store.member(member);
        int cards = integer(stored, "free_mic_cards");
        if (cards > 0) {
            stored.addProperty("free_mic_cards", cards - 1);
        } else if (integer(stored, "gold_count") < price) {
            throw new ApiError(NOT_ENOUGH_COINS, "not enough gold");
        } else {
            stored.addProperty("gold_count", integer(stored, "gold_count") - price);
        }
        store.saveMember(member, stored);
    }

    /** Takes [member] off its seat; a guest whose mic record ends is told LIVE_COMMENT, to rate the presenter. */
    private void standUp(Room room, String member) {
        room.seats.remove(member);
        Long record = room.micRecords.remove(member);
        if (record == null) {
            return;
        }
        JsonObject notice = new JsonObject();
        notice.addProperty("msgType", "LIVE_COMMENT");
        notice.addProperty("top_title", "Your time on the mic has ended");
        notice.addProperty("title", "Rate " + str(store.member(room.owner), "nickname"));
        notice.addProperty("bottom_text", "Your rating stays anonymous");
        notice.addProperty("button_text", "Submit");
        notice.addProperty("live_id", String.valueOf(room.liveId));
        notice.addProperty("mic_record_id", String.valueOf(record));
        notice.add("comment", commentTypes());
        store.imSend(room.owner, member, notice.toString());
    }

    /** The rating types a guest picks from (EvaluateBean: type, icon, title, options). */
    private static JsonArray commentTypes() {
        String[][] types = {{"1", "Great", "Warm", "Funny", "Good voice"}, {"2", "Fine"}, {"3", "Poor", "Rude", "Boring"}};
        JsonArray out = new JsonArray();
        for (String[] t : types) {
            JsonObject type = new JsonObject();
            type.addProperty("type", t[0]);
            type.addProperty("icon", "");
            type.addProperty("title", t[1]);
            JsonArray options = new JsonArray();
            for (int i = 2; i < t.length; i++) {
                options.add(t[i]);
            }
            type.add("options", options);
            out.add(type);
        }
        return out;
    }

    /**
     * POST live/v1/room/comment (form: live_id, mic_record_id, comment_type, comment_content) -> {}: a guest rates the
     * presenter of one of its ended mic records; the room keeps it (_stub/comments reads them).
     */
    synchronized Object comment(Req req) {
        String me = members.signedIn(req);
        Room room = find(req);
        String record = req.required("mic_record_id");
        String type = req.required("comment_type");
        for (JsonElement c : room.comments) {
            if (c.getAsJsonObject().get("mic_record_id").getAsString().equals(record)) {
                throw new ApiError(Api.BAD_PARAMS, "mic record " + record + " is already rated");
            }
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("member_id", me);
        comment.addProperty("mic_record_id", record);
        comment.addProperty("comment_type", type);
        comment.addProperty("comment_content", req.str("comment_content", ""));
        room.comments.add(comment);
        return new JsonObject();
    }

    /** GET _stub/comments?live_id -> {"list": [...]}: the ratings the room keeps. */
    synchronized Object comments(Req req) {
        JsonObject out = new JsonObject();
        out.add("list", find(req).comments);
        return out;
    }

    /** Keeps the invite of [target] to [mic] and tells it LIVE_ROOM_INVITE in the room's chat room. */
    private void invite(Room room, String target, JsonObject mic, int payMode, int simplify) {
        room.invites.put(target, mic);
        JsonObject liveRoom = new JsonObject();
        liveRoom.addProperty("room_id", room.roomId);
        JsonObject invite = new JsonObject();
        invite.addProperty("msgType", "LIVE_ROOM_INVITE");
        invite.add("mic", inviteMic(mic));
        invite.addProperty("pay_mode", payMode);
        invite.addProperty("simplify", simplify);
        invite.add("live_room", liveRoom);
        store.imRoomSend(room.owner, target, "chat-" + room.roomId, invite.toString());
    }

    private static JsonObject inviteMic(JsonObject seat) {
        JsonObject mic = new JsonObject();
        mic.add("id", seat.get("mic_id"));
        mic.add("type", seat.get("mic_type"));
        return mic;
    }

    /** GET live/v1/room/person_lists?source&page&family_id&members[] -> LiveTabPersonResponse of the live rooms (of the family's members). */
    synchronized Object personLists(Req req) {
        members.signedIn(req);
        int page = Math.max(1, req.integer("page", 1));
        List<String> only = req.list("members");
        String family = req.str("family_id", "");
        List<Room> live = new ArrayList<>();
        for (Room r : rooms.values()) {
            if (r.live && !r.call && (only.isEmpty() || only.contains(r.owner))
                    && (family.isEmpty() || family.equals(String.valueOf(familyOf.apply(r.owner))))) {
                live.add(0, r);
            }
        }
        JsonArray lives = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(live.size(), page * PAGE); i++) {
            Room r = live.get(i);
            JsonObject member = profile(r.owner);
            member.addProperty("online_num", r.audience.size());
            JsonObject item = new JsonObject();
            item.addProperty("room_id", r.roomId);
            item.addProperty("live_id", r.liveId);
            item.addProperty("mode", r.mode);
            item.addProperty("expose_id", "live-" + r.liveId);
            item.add("member", member);
            lives.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("lives", lives);
        return data;
    }

    /**
     * GET live/v1/room/room_member_list?room_id&live_id&mode&page&category -> MembersResponse of the audience and seats
     * (category 2: the members on mics only); the owner sees invite_status 2 on a member it may invite, 1 once invited.
     */
    synchronized Object roomMemberList(Req req) {
        String me = members.signedIn(req);
        Room room = find(req);
        int page = Math.max(1, req.integer("page", 1));
        Set<String> everyone = new LinkedHashSet<>(room.seats.keySet());
        if (req.integer("category", 1) != 2) {
            everyone.addAll(room.audience);
        }
        List<String> ids = new ArrayList<>(everyone);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(ids.size(), page * PAGE); i++) {
            String id = ids.get(i);
            JsonObject m = profile(id);
            JsonObject seat = room.seats.get(id);
            m.addProperty("mic_id", seat == null ? 0 : seat.get("mic_id").getAsInt());
            m.addProperty("mic_audio_status", room.gagged.containsKey(id) ? 2 : 1);
            m.addProperty("invite_status", !me.equals(room.owner) || seat != null ? 0 : room.invites.containsKey(id) ? 1 : 2);
            list.add(m);
        }
        JsonObject data = new JsonObject();
        data.add("member_list", list);
        return data;
    }

    /** POST live/v1/room/gag (GagRequestBody: room_id, live_id, mode, target_id, gag_second) -> {}; the owner gags. */
    synchronized Object gag(Req req) {
        String me = members.signedIn(req);
        Room room = find(req);
        if (!me.equals(room.owner)) {
            throw new ApiError(Api.BAD_PARAMS, "only the owner gags");
        }
        room.gagged.put(req.required("target_id"), System.currentTimeMillis() / 1000 + number(req, "gag_second"));
        return new JsonObject();
    }

    /** GET live/v1/room/user_status?room_id&live_id&mode -> StatusResponse: gag_at, when the asker's gag ends (epoch seconds; 0: none). */
    synchronized Object userStatus(Req req) {
        String me = members.signedIn(req);
        JsonObject data = new JsonObject();
        data.addProperty("gag_at", find(req).gagged.getOrDefault(me, 0L));
        return data;
    }

    /** POST live/v1/room/kick_user (KickOutRequestBody: room_id, live_id, chat_room_id, target_id) -> {}; the owner kicks; the member
     * is told in the room's chat room (KICKOUT, KickoutMsg: chat_room_id). */
    synchronized Object kickUser(Req req) {
        String me = members.signedIn(req);
        Room room = find(req);
        String target = req.required("target_id");
        if (!me.equals(room.owner) || target.equals(room.owner)) {
            throw new ApiError(Api.BAD_PARAMS, "only the owner kicks, and not itself");
        }
        JsonObject kickout = new JsonObject();
        kickout.addProperty("msgType", "KICKOUT");
        kickout.addProperty("chat_room_id", "chat-" + room.roomId);
        store.imRoomSend(me, target, "chat-" + room.roomId, kickout.toString());
        room.audience.remove(target);
        room.seats.remove(target);
        room.micRecords.remove(target);   // a kicked guest is not asked to rate
        room.kicked.add(target);
        return new JsonObject();
    }

    /**
     * GET live/v1/mic/pay_info?room_id&live_id&mode&mic_id&mic_type -> MicApplyPaidResponse: the seat's price in coins
     * ("gold_count", see price) and the caller's free mic cards ("free_mic_cards"); a member holding a card pays with it
     * (pay_type 1), else with coins (pay_type 2).
     */
    synchronized Object micPayInfo(Req req) {
        String me = members.signedIn(req);
        Room room = find(req);
        JsonObject stored = store.member(me);
        int cards = integer(stored, "free_mic_cards");
        JsonObject data = new JsonObject();
        data.addProperty("gold_count", price(room, req.str("mic_type", "audio")));
        data.addProperty("free_card_count", cards);
        data.addProperty("pay_type", cards > 0 ? 1 : 2);
        return data;
    }

    /**
     * GET live/v1/mic/video_info?room_id&live_id&mode&mic_type -> MicVideoInfoResponse: a live room's video seats are
     * open; a seat costs the owner's "video_mic_price" (stored on the owner's member; unset is 0, a free seat), and the
     * caller's coins are its "gold_count".
     */
    synchronized Object micVideoInfo(Req req) {
        String me = members.signedIn(req);
        Room room = find(req);
        int price = integer(store.member(room.owner), "video_mic_price");
        JsonObject data = new JsonObject();
        data.addProperty("open", room.live);
        data.addProperty("pay_type", price > 0 ? 1 : 0);
        data.addProperty("gold_count", integer(store.member(me), "gold_count"));
        data.addProperty("gold_consume_per", price);
        data.addProperty("free_desc", price > 0 ? "" : "Free");
        return data;
    }

    /**
     * GET live/v1/room/member_rank?live_id&chat_room_id -> RoomConsumeRankResponse: the room's members, seats first,
     * as its online list ("online_num" their count).
     */
    synchronized Object memberRank(Req req) {
        members.signedIn(req);
        Room room = find(req);
        Set<String> everyone = new LinkedHashSet<>(room.seats.keySet());
        everyone.addAll(room.audience);
        JsonArray list = new JsonArray();
        for (String id : everyone) {
            JsonObject p = profile(id);
            JsonObject m = new JsonObject();
            m.addProperty("encrypt_member_id", id);
            m.addProperty("nickname", str(p, "nickname"));
            m.addProperty("avatar", str(p, "avatar_url"));
            m.addProperty("sex", integer(p, "sex"));
            list.add(m);
        }
        JsonObject data = new JsonObject();
        data.addProperty("online_num", everyone.size());
        data.add("member_list", list);
        return data;
    }

    /**
     * POST live/v1/room/push_msg (SendMsgRequestBoy: room_id, live_id, mode, content) -> SendMsgResponse: the sender as
     * the room's chat shows it (ext: account, nickname, avatar, sex, age), the text relayed with it to the room's other
     * members; a gagged member or one outside the room can't speak.
     */
    synchronized Object pushMsg(Req req) {
        String me = members.signedIn(req);
        Room room = find(req);
        if (!room.live || !(room.audience.contains(me) || room.seats.containsKey(me))) {
            throw new ApiError(Api.BAD_PARAMS, "not in the room");
        }
        if (room.gagged.containsKey(me)) {
            throw new ApiError(Api.BAD_PARAMS, "gagged in this room");
        }
        JsonObject p = profile(me);
        JsonObject ext = new JsonObject();
        ext.addProperty("account", me);
        ext.addProperty("nickname", str(p, "nickname"));
        ext.addProperty("avatar", str(p, "avatar_url"));
        ext.addProperty("sex", integer(p, "sex"));
        ext.addProperty("age", integer(p, "age"));
        for (String other : peopleIn(room.roomId)) {
            if (!other.equals(me)) {
                store.imRoomText(me, other, "chat-" + room.roomId, req.str("content", ""), ext);
            }
        }
        JsonObject data = new JsonObject();
        data.add("ext", ext);
        return data;
    }

    /** An answered 1v1 call's room (CallHandlers): the caller owns it on mic 1, the callee sits on mic 2. */
    synchronized void openCallRoom(long roomId, long liveId, int mode, String caller, String callee) {
        Room room = new Room();
        room.roomId = roomId;
        room.liveId = liveId;
        room.mode = mode;
        room.owner = caller;
        room.call = true;
        String micType = mode == 1 ? "audio" : "video";
        room.seats.put(caller, seat(1, micType));
        room.seats.put(callee, seat(2, micType));
        rooms.put(roomId, room);
    }

    /** The call ended: its room closes. */
    synchronized void closeCallRoom(long roomId) {
        rooms.remove(roomId);
    }

    /**
     * POST live/v1/mic/set_auto_invite (AutoInviteRequestBody: room_id, live_id, mode, mic_id, status) -> {}: the owner
     * switches auto-invite of a mic on (status 1) or off; while on, a member who joins is invited to it when it is free.
     */
    synchronized Object setAutoInvite(Req req) {
        String me = members.signedIn(req);
        Room room = find(req);
        if (!me.equals(room.owner)) {
            throw new ApiError(Api.BAD_PARAMS, "only the owner sets auto-invite");
        }
        int micId = req.integer("mic_id", 0);
        if (req.integer("status", 0) == 1) {
            room.autoInvite.add(micId);
        } else {
            room.autoInvite.remove(micId);
        }
        return new JsonObject();
    }

    /**
     * GET live/v1/mic/check_auto_mic?room_id&live_id&mode&source&follow_who -> AutoMicResponse: a member entering a live
     * room by an auto-mic entry (the recommend pop-up's invite, source "system_recommend_invite", or an invite the room
     * keeps for the member), neither its owner nor seated, is offered the first mic of the audio
     * row (1 to 8) that no audio seat holds, the price asked as for a tapped seat; otherwise
     * mic_id 0 (no seat).
     */
    synchronized Object checkAutoMic(Req req) {
        String me = members.signedIn(req);
        Room room = find(req);
        JsonObject data = new JsonObject();
        int free = 0;
        boolean invited = "system_recommend_invite".equals(req.str("source", "")) || room.invites.containsKey(me);
        if (room.live && invited && !me.equals(room.owner) && !room.seats.containsKey(me)) {
            for (int micId = 1; micId <= 8 && free == 0; micId++) {
                boolean taken = false;
                for (JsonObject seat : room.seats.values()) {
                    taken |= sameMic(seat, seat(micId, "audio"));
                }
                free = taken ? 0 : micId;
            }
        }
        data.addProperty("mic_id", free);
        data.addProperty("mic_type", "audio");
        data.addProperty("show_price_dialog", true);
        return data;
    }

    private void autoInvite(Room room, String member) {
        if (member.equals(room.owner) || room.seats.containsKey(member)) {
            return;
        }
        for (int micId : room.autoInvite) {
            boolean taken = false;
            for (JsonObject seat : room.seats.values()) {
                taken |= sameMic(seat, seat(micId, "video"));
            }
            if (!taken) {
                invite(room, member, seat(micId, "video"), 1, 0);
                return;
            }
        }
    }

    /**
     * GET live/v1/room/recommend?live_id&mode&popup_count&forbid&app_visible -> RecommendRoomsResponse: a member in no
     * room (live_id 0: the app names the room it is in; a viewer's leave is never sent) and not forbidden is invited
     * (status 1) into the newest live room of another member, its owner as cup_info.
     */
    synchronized Object recommend(Req req) {
        String me = members.signedIn(req);
        JsonObject out = new JsonObject();
        out.addProperty("next_ts", 60);
        Room pick = null;
        for (Room r : rooms.values()) {
            if (r.live && !r.call && !r.owner.equals(me)) {
                pick = r;
            }
        }
        if (pick == null || number(req, "live_id") != 0 || "true".equals(req.str("forbid", "false"))) {
            return out;
        }
        out.addProperty("status", 1);
        out.addProperty("room_id", String.valueOf(pick.roomId));
        out.addProperty("live_id", String.valueOf(pick.liveId));
        out.addProperty("mode", pick.mode);
        out.addProperty("show_time", 15);
        out.addProperty("recommend_key", "recommend-" + pick.liveId);
        out.add("cup_info", profile(pick.owner));
        return out;
    }

    /**
     * POST _stub/invite_mic {room_id, member_id, mic_id}: the server's own invite of a member onto a video mic of a live
     * room, as operations push it: kept as the room's invite and told to the member as LIVE_ROOM_INVITE_MIC.
     */
    synchronized Object inviteMic(Req req) {
        Room room = find(req);
        JsonObject mic = seat(req.integer("mic_id", 2), "video");
        room.invites.put(req.str("member_id"), mic);
        JsonObject info = new JsonObject();
        info.addProperty("room_id", String.valueOf(room.roomId));
        info.addProperty("live_id", String.valueOf(room.liveId));
        info.addProperty("mode", room.mode);
        info.add("mic_id", mic.get("mic_id"));
        info.addProperty("mic_type", "video");
        info.addProperty("auto_apply_mic", true);
        info.add("cup_info", profile(room.owner));
        JsonObject push = new JsonObject();
        push.addProperty("msgType", "LIVE_ROOM_INVITE_MIC");
        push.add("invite_info", info);
        store.imSend(room.owner, req.str("member_id"), push.toString());
        return new JsonObject();
    }

    /** POST live/v1/mic/response_invite (InviteRequestBoy) -> {}: the pop-up's answer (1 accepted, 0 timed out, 2 refused) is taken. */
    synchronized Object responseInvite(Req req) {
        members.signedIn(req);
        return new JsonObject();
    }

    // ---- helpers ------------------------------------------------------------------------------------------------

    /** The room named by room_id, else by live_id. */
    private Room find(Req req) {
        long roomId = number(req, "room_id");
        Room room = rooms.get(roomId);
        if (room == null) {
            long liveId = number(req, "live_id");
            for (Room r : rooms.values()) {
                if (r.liveId == liveId) {
                    room = r;
                }
            }
        }
        if (room == null) {
            throw ApiError.notFound("no room " + roomId);
        }
        return room;
    }

    private static long number(Req req, String name) {
        String v = req.str(name, "0").trim();
        try {
            return (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw ApiError.badParams("parameter " + name + " is not a number: " + v);
        }
    }

    /** Audio and video seats are numbered apart (the app reads a seat by its type and number). */
    private static boolean sameMic(JsonObject a, JsonObject b) {
        return a.get("mic_id").equals(b.get("mic_id")) && a.get("mic_type").equals(b.get("mic_type"));
    }

    private static JsonObject seat(int micId, String micType) {
        JsonObject s = new JsonObject();
        s.addProperty("mic_id", micId);
        s.addProperty("mic_type", micType);
        return s;
    }

    private JsonObject view(Room room, String me) {
        JsonObject rtc = new JsonObject();
        rtc.addProperty("channel_id", "room-" + room.roomId);
        rtc.addProperty("access_token", "rtc-" + room.liveId);
        rtc.addProperty("width", 720);
        rtc.addProperty("height", 1280);
        JsonObject out = new JsonObject();
        out.addProperty("room_id", room.roomId);
        out.addProperty("live_id", room.liveId);
        out.addProperty("mode", room.mode);
        out.addProperty("room_name", str(store.member(room.owner), "nickname"));
        out.addProperty("status", room.live ? "living" : "free");
        out.addProperty("is_manager", me.equals(room.owner));
        out.addProperty("chat_room_id", "chat-" + room.roomId);
        out.add("rtc_server", rtc);
        out.add("owner_member", memberView(room, room.owner));
        JsonArray seated = new JsonArray();
        for (String id : room.seats.keySet()) {
            seated.add(memberView(room, id));
        }
        out.add("live_members", seated);
        return out;
    }

    /** id, nickname, avatar_url and sex of a stored member. */
    private JsonObject profile(String id) {
        JsonObject stored = store.member(id);
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.addProperty("nickname", str(stored, "nickname"));
        m.addProperty("avatar_url", str(stored, "avatar_url"));
        m.addProperty("sex", integer(stored, "sex"));
        m.addProperty("ligar_status", integer(stored, "ligar_status"));   // the stage's flirt button (member's own)
        return m;
    }

    private JsonObject memberView(Room room, String id) {
        JsonObject m = profile(id);
        m.addProperty("role", id.equals(room.owner) ? "owner" : "member");
        JsonObject seat = room.seats.get(id);
        m.addProperty("mic_id", seat == null ? -1 : seat.get("mic_id").getAsInt());
        if (seat != null) {
            m.addProperty("mic_type", seat.get("mic_type").getAsString());
            m.addProperty("mic_audio_status", seat.has("muted") && seat.get("muted").getAsBoolean() ? 2 : 1);
        }
        return m;
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : "";
    }

    private static int integer(JsonObject o, String key) {
        try {
            return o != null && o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsInt() : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // The gift panel's receivers (gift/api/GiftPanelApi.getRoomMembers).
    /** GET live/v1/room/all_members?live_id -> GiftMembersResponse: the members on the room's seats, in seat order. */
    synchronized Object roomAllMembers(Req req) {
        members.signedIn(req);
        Room room = find(req);
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonObject> e : room.seats.entrySet()) {
            JsonObject stored = store.member(e.getKey());
            JsonObject m = new JsonObject();
            m.addProperty("encrypt_member_id", e.getKey());
            m.addProperty("member_id", e.getKey().matches("\\d+") ? Integer.parseInt(e.getKey()) : 0);
            m.addProperty("mic_id", e.getValue().get("mic_id").getAsInt());
            m.addProperty("mic_type", e.getValue().get("mic_type").getAsString());
            m.addProperty("nickname", str(stored, "nickname"));
            m.addProperty("avatar", str(stored, "avatar_url"));
            m.addProperty("sex", integer(stored, "sex"));
            list.add(m);
        }
        JsonObject data = new JsonObject();
        data.add("member_list", list);
        return data;
    }

    /**
     * POST live/v1/room/share_live_to_chat {room_id, live_id, mode, target_id}: the room goes to target_id as a
     * LiveRoomShareCard message from me (a group's chat_id is not kept here: family groups live in FamilyHandlers).
     */
    synchronized Object shareToChat(Req req, MessageHandlers messages) {
        String me = members.signedIn(req);
        Room room = find(req);
        String target = req.required("target_id");
        JsonObject card = new JsonObject();
        card.addProperty("live_id", String.valueOf(room.liveId));
        card.addProperty("room_id", String.valueOf(room.roomId));
        card.addProperty("mode", room.mode);
        card.addProperty("title", str(store.member(room.owner), "nickname"));
        card.addProperty("target_id", target);
        messages.deliver(me, target, "LiveRoomShareCard", card.toString());
        return new JsonObject();
    }
    /**
     * After gift/v1/send_gift ([sent] its answer): a gift sent in a room (room_id) plays for everyone in the room, as a
     * GIFT_EFFECT message of the room's chat room per receiver (the gift, and its sender, receiver, icon and count as
     * gift_side: the side banner's "X sent Y xN"); one
     * sent in a 1:1 chat (chat_id) plays for both members of the chat, as their own IM message. A lucky gift that won
     * (the answer's extra.addon) also floats over the room's screens.
     */
    synchronized Object giftEffect(Req req, Object sent) {
        Room room = rooms.get(number(req, "room_id"));
        boolean chat = !req.str("chat_id", "").isEmpty();
        if (room == null && !chat) {
            return sent;
        }
        String me = members.signedIn(req);
        JsonObject gift = null;
        for (var e : GiftHandlers.catalogue()) {
            if (e.getAsJsonObject().get("id").getAsInt() == req.integer("gift_id", 0)) {
                gift = e.getAsJsonObject().deepCopy();
            }
        }
        Set<String> present = new LinkedHashSet<>();
        if (room != null) {
            present.addAll(room.seats.keySet());
            present.addAll(room.audience);
        }
        long win = sent instanceof JsonObject answer && answer.has("extra") ? answer.getAsJsonObject("extra").get("addon").getAsLong() : 0;
        for (String target : req.list("target_ids")) {
            JsonObject side = new JsonObject();
            side.add("member", giftSide(me));
            side.add("target", giftSide(target));
            side.addProperty("icon", gift.get("icon").getAsString());
            side.addProperty("count", Math.max(1, req.integer("gift_count", 1)));
            if (win > 0 && target.equals(req.list("target_ids").get(0))) {
                JsonObject extra = new JsonObject();   // a lucky send's one win, on its first receiver's banner
                extra.addProperty("count", win);
                side.add("extra", extra);
            }
            JsonObject effect = new JsonObject();
            effect.addProperty("msgType", "GIFT_EFFECT");
            effect.add("gift", gift);
            effect.add("gift_side", side);
            if (chat) {
                store.imSend(me, target, effect.toString());
                store.imSend(me, me, effect.toString());
                continue;
            }
            for (String member : present) {
                store.imRoomSend(me, member, "chat-" + room.roomId, effect.toString());
            }
        }
        if (room != null && win > 0) {
            // the floating screen's LUCKY_GIFT_EFFECT_MSG (IMBroadcast), shown for 5 s
            JsonObject broadcast = new JsonObject();
            broadcast.addProperty("msgType", "LUCKY_GIFT_EFFECT_MSG");
            broadcast.addProperty("head_icon", giftSide(me).get("avatar_url").getAsString());
            broadcast.addProperty("target_head_icon", giftSide(req.list("target_ids").get(0)).get("avatar_url").getAsString());
            broadcast.addProperty("title", "Lucky gift");
            broadcast.addProperty("content", str(store.member(me), "nickname") + " won " + win + " coins with the " + gift.get("name").getAsString());
            broadcast.addProperty("tail_icon", gift.get("icon").getAsString());
            broadcast.addProperty("has_button", false);
            broadcast.addProperty("duration", 5);
            for (String member : present) {
                store.imRoomSend(me, member, "chat-" + room.roomId, broadcast.toString());
            }
        }
        return sent;
    }

    private JsonObject giftSide(String memberId) {
        JsonObject m = store.member(memberId);
        JsonObject side = new JsonObject();
        side.addProperty("id", memberId);
        side.addProperty("avatar_url", m != null && m.has("avatar_url") ? m.get("avatar_url").getAsString() : "");
        side.addProperty("nickname", str(m, "nickname"));
        return side;
    }

    /** [into] with the live_status (LiveStatus: status 1, live_id, room_id, mode) of member [id] while they host a live room. */
    synchronized JsonObject withLiveStatus(JsonObject into, String id) {
        for (Room room : rooms.values()) {
            if (room.live && !room.call && room.owner.equals(id)) {
                JsonObject status = new JsonObject();
                status.addProperty("status", 1);
                status.addProperty("live_id", room.liveId);
                status.addProperty("room_id", room.roomId);
                status.addProperty("mode", room.mode);
                into.add("live_status", status);
            }
        }
        return into;
    }

    /** [page] with each entry of its list given the live_status of the entry's member (as withLiveStatus). */
    JsonObject withLiveStatuses(JsonObject page) {
        page.getAsJsonArray("list").forEach(i -> withLiveStatus(i.getAsJsonObject(),
                i.getAsJsonObject().getAsJsonObject("member").get("id").getAsString()));
        return page;
    }

    /**
     * POST live/v1/status (JSON MemberStatusRequest: target_ids) -> MemberLiveStatusResponse: user_live_status holds
     * each target who hosts or holds a seat in an open room (not a call's); user_online_status each target's online_status.
     */
    synchronized Object status(Req req) {
        members.signedIn(req);
        JsonObject live = new JsonObject();
        JsonObject online = new JsonObject();
        for (JsonElement target : req.json.getAsJsonArray("target_ids")) {
            String id = target.getAsString();
            JsonObject m = store.member(id);
            online.addProperty(id, m != null && m.has("online_status") ? m.get("online_status").getAsInt() : 0);
            for (Room room : rooms.values()) {
                if (room.live && !room.call && room.seats.containsKey(id)) {
                    JsonObject status = new JsonObject();
                    status.addProperty("user_id", id);
                    status.addProperty("room_id", String.valueOf(room.roomId));
                    status.addProperty("live_id", String.valueOf(room.liveId));
                    status.addProperty("status", 1);
                    status.addProperty("mode", room.mode);
                    status.addProperty("is_owner", room.owner.equals(id) ? 1 : 0);
                    live.add(id, status);
                }
            }
        }
        JsonObject out = new JsonObject();
        out.add("user_live_status", live);
        out.add("user_online_status", online);
        return out;
    }

    // ---- a live's PK (GameHandlers) ------------------------------------------------------------------------------

    /** The live id of room [roomId], 0 for no such room. */
    synchronized long liveOf(long roomId) {
        Room room = rooms.get(roomId);
        return room == null ? 0 : room.liveId;
    }

    /** Sends [content] to everyone in the room of live [liveId] (its owner, seats and audience) in its chat room. */
    synchronized void tellRoom(long liveId, String content) {
        for (Room room : rooms.values()) {
            if (room.liveId == liveId) {
                Set<String> present = new LinkedHashSet<>(room.audience);
                present.add(room.owner);
                present.addAll(room.seats.keySet());
                for (String member : present) {
                    store.imRoomSend(room.owner, member, "chat-" + room.roomId, content);
                }
            }
        }
    }

    // The mic-seat rewards (MicRewardHandlers): the request's room, its owner, who holds a guest seat, who is in it.
    synchronized long roomIdOf(Req req) {
        return find(req).roomId;
    }

    synchronized String ownerOf(long roomId) {
        return rooms.get(roomId).owner;
    }

    synchronized boolean isSeatedGuest(long roomId, String member) {
        Room room = rooms.get(roomId);
        return room != null && room.live && room.seats.containsKey(member) && !member.equals(room.owner);
    }

    synchronized Set<String> peopleIn(long roomId) {
        Room room = rooms.get(roomId);
        Set<String> everyone = new LinkedHashSet<>(room.seats.keySet());
        everyone.addAll(room.audience);
        return everyone;
    }
}
