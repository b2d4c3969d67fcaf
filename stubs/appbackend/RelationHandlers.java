// Stand-in for the app's own HTTP backend (https://api.app.example), which can't be had. Not part of the app.
// Follows, blocks and friend requests between members, kept in memory: relation/v1/follow, unfollow, relation,
// black, friend_action (a request made in a live room is told to its target there, FRIEND_REQUEST),
// friend_request_check (the add-friend dialog's step), the follow / fans / friend lists, the chat follow list and the counts. relation_type is
// worked out from the follows (both ways = "friend"), friend_type from the requests; the shapes are those of
// FollowResponse, RelationResponse, FollowMemberResponse, RelationBean and MessageFollowResponse.
// Heart-guard invites: relation/v1/guard/send_card keeps an invite from me to the target, guard/click_check answers
// whether the member whose card I click invited me (or, for myself, whether I have no guard yet), guard/index shows a
// member's guard (MemberCpBean). The guard gift (modules.all.guard_cp_config.guard_gift_id, sent through
// gift/v1/send_gift) to a member who sent me one makes us each other's guard; until then the members I sent it to are
// my panel's receive_gift_members. guard/remove: "force" breaks my guard at once for guard_disconnection_price gold, "remove" asks the partner, any
// other type agrees to the partner's ask. msgs/v1/friend_pendant: the chat's friend seat between two members.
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

final class RelationHandlers {
    static final int PAGE_SIZE = 20;

    private final Store store;
    private final MemberHandlers member;
    /** member id -> the ids they follow, in the order followed. */
    private final Map<String, Set<String>> follows = new LinkedHashMap<>();
    private final Map<String, Set<String>> blocks = new LinkedHashMap<>();
    /** "from>to" -> the friend request's state: apply (pending), friends, reject. */
    private final Map<String, String> friendRequests = new LinkedHashMap<>();

    RelationHandlers(Store store, MemberHandlers member) {
        this.store = store;
        this.member = member;
    }

    private synchronized boolean follows(String from, String to) {
        return follows.getOrDefault(from, Set.of()).contains(to);
    }

    private synchronized boolean blocks(String from, String to) {
        return blocks.getOrDefault(from, Set.of()).contains(to);
    }

    /** The relation of me to target as RelationType's values. */
    synchronized String relationType(String me, String target) {
        boolean blacked = blocks(me, target);
        boolean beBlacked = blocks(target, me);
        if (blacked && beBlacked) {
            return "black_each_other";
        }
        if (blacked) {
            return "blacked";
        }
        if (beBlacked) {
            return "be_blacked";
        }
        boolean out = follows(me, target);
        boolean in = follows(target, me);
        return out && in ? "friend" : out ? "follow" : in ? "followed" : "none";
    }

    /** The state of a friend request between me and target as FriendType's values. */
    synchronized String friendType(String me, String target) {
        String mine = friendRequests.get(me + ">" + target);
        String theirs = friendRequests.get(target + ">" + me);
        if ("friends".equals(mine) || "friends".equals(theirs)) {
            return "friends";
        }
        if ("apply".equals(mine)) {
            return "wait";
        }
        if ("apply".equals(theirs)) {
            return "apply";
        }
        return "no";
    }

    private String target(Req req, String me) {
        String target = req.required("target_id").trim();
        if (store.member(target) == null) {
            throw ApiError.notFound("no member " + target);
        }
        if (target.equals(me)) {
            throw ApiError.badParams("target is yourself");
        }
        return target;
    }

    private JsonObject relationOf(String me, String target) {
        JsonObject out = new JsonObject();
        out.addProperty("relation_type", relationType(me, target));
        return out;
    }

    /** POST relation/v1/follow target_id, source, ... -> FollowResponse. */
    Object follow(Req req) {
        String me = member.signedIn(req);
        String target = target(req, me);
        synchronized (this) {
            if (blocks(me, target) || blocks(target, me)) {
                throw ApiError.badParams("blocked");
            }
            follows.computeIfAbsent(me, k -> new LinkedHashSet<>()).add(target);
        }
        return relationOf(me, target);
    }

    /** POST relation/v1/unfollow target_id, source, ... -> FollowResponse. */
    Object unfollow(Req req) {
        String me = member.signedIn(req);
        String target = target(req, me);
        synchronized (this) {
            follows.getOrDefault(me, new LinkedHashSet<>()).remove(target);
        }
        return relationOf(me, target);
    }

    /** GET relation/v1/relation?target_id= -> RelationResponse. */
    Object relation(Req req) {
        String me = member.signedIn(req);
        String target = target(req, me);
        JsonObject out = relationOf(me, target);
        out.addProperty("say_hello", 0);
        out.addProperty("friend_type", friendType(me, target));
        return out;
    }

    /** POST relation/v1/black target_id, type (0 blocks, 1 unblocks); blocking ends the follows both ways. */
    Object black(Req req) {
        String me = member.signedIn(req);
        String target = target(req, me);
        synchronized (this) {
            if (req.integer("type", 0) == 0) {
                blocks.computeIfAbsent(me, k -> new LinkedHashSet<>()).add(target);
                follows.getOrDefault(me, new LinkedHashSet<>()).remove(target);
                follows.getOrDefault(target, new LinkedHashSet<>()).remove(me);
            } else {
                blocks.getOrDefault(me, new LinkedHashSet<>()).remove(target);
            }
        }
        return null;
    }

    /** POST relation/v1/friend_action target_id, action (AddFriendAction: 1 apply, 2 agree, 3 reject, 4 unfriend) -> LiveAddFriendBean. */
    Object friendAction(Req req) {
        String me = member.signedIn(req);
        String target = target(req, me);
        int action = req.integer("action", 0);
        synchronized (this) {
            switch (action) {
                case 1 -> friendRequests.put(me + ">" + target, "apply");
                case 2, 3 -> {
                    if (!"apply".equals(friendRequests.get(target + ">" + me))) {
                        throw ApiError.badParams("no friend request from " + target);
                    }
                    friendRequests.put(target + ">" + me, action == 2 ? "friends" : "reject");
                }
                case 4 -> {
                    friendRequests.remove(me + ">" + target);
                    friendRequests.remove(target + ">" + me);
                }
                default -> throw ApiError.badParams("unknown action " + action);
            }
        }
        JsonObject out = new JsonObject();
        // an answer to a request is its result as AddFriendType names it, which the result dialog shows
        out.addProperty("type", action == 2 ? "agreed" : action == 3 ? "reject" : friendType(me, target));
        out.add("left_member", friendMember(me));
        out.add("right_member", friendMember(target));
        return out;
    }

    /**
     * POST relation/v1/friend_request_check target_id, source, ... -> LiveAddFriendBean: the step of a friend request
     * between me (left) and target (right) as AddFriendType names it: check (none yet: I may send one), apply (mine
     * waits for their answer), wait (theirs waits for my answer), agreed (we are friends).
     */
    Object friendRequestCheck(Req req) {
        String me = member.signedIn(req);
        return friendStep(me, target(req, me));
    }

    /**
     * After friend_action ([answer] its answer): a request made in a live room (room_id) is told to its target there
     * as a FRIEND_REQUEST message (friend_request_data: the target's step, wait), when the target is in the room.
     */
    Object tellRequestInRoom(Req req, Object answer, LiveHandlers live) {
        String me = member.signedIn(req);
        String target = req.required("target_id").trim();
        long roomId = req.integer("action", 0) == 1 ? req.integer("room_id", 0) : 0;
        if (live.liveOf(roomId) != 0 && (live.peopleIn(roomId).contains(target) || live.ownerOf(roomId).equals(target))) {
            JsonObject msg = new JsonObject();
            msg.addProperty("msgType", "FRIEND_REQUEST");
            msg.add("friend_request_data", friendStep(target, me));
            store.imRoomSend(me, target, "chat-" + roomId, msg.toString());
        }
        return answer;
    }

    /** The step of a friend request between me (left) and target (right), as friend_request_check answers it. */
    private JsonObject friendStep(String me, String target) {
        String type = switch (friendType(me, target)) {
            case "wait" -> "apply";
            case "apply" -> "wait";
            case "friends" -> "agreed";
            default -> "check";
        };
        JsonObject right = friendMember(target);
        JsonObject out = new JsonObject();
        out.addProperty("type", type);
        out.addProperty("title", right.get("nickname").getAsString());
        out.add("left_member", friendMember(me));
        out.add("right_member", right);
        return out;
    }

    /** GET relation/v1/dismiss_friend_info?target_id= -> UnfriendedResponse: what unfriending ends, while friends. */
    Object dismissFriendInfo(Req req) {
        String me = member.signedIn(req);
        String target = target(req, me);
        JsonArray info = new JsonArray();
        if (friendType(me, target).equals("friends")) {
            JsonObject item = new JsonObject();
            item.addProperty("icon", "");
            item.addProperty("text", "friend_request");
            info.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("info", info);
        return out;
    }

    /** inviter -> the members they sent a guard invite card to. */
    private final Map<String, Set<String>> guardInvites = new LinkedHashMap<>();
    /** member -> the members they sent the guard gift to, who have not sent one back. */
    private final Map<String, Set<String>> guardGifts = new LinkedHashMap<>();
    /** member -> their guard, both ways. */
    private final Map<String, String> guards = new LinkedHashMap<>();
    /** member -> the guard they asked to break. */
    private final Map<String, String> guardBreaks = new LinkedHashMap<>();

    /** After gift/v1/send_gift ([sent] its answer): a guard gift to a member who sent me one makes us guards. */
    synchronized Object guardGift(Req req, Object sent) {
        JsonObject all = store.module("all");
        JsonObject config = all != null && all.has("guard_cp_config") ? all.getAsJsonObject("guard_cp_config") : null;
        if (config == null || req.integer("gift_id", 0) != config.get("guard_gift_id").getAsInt()) {
            return sent;
        }
        String me = member.signedIn(req);
        for (String target : req.list("target_ids")) {
            if (guardGifts.containsKey(target) && guardGifts.get(target).remove(me)) {
                guards.put(me, target);
                guards.put(target, me);
            } else {
                guardGifts.computeIfAbsent(me, k -> new LinkedHashSet<>()).add(target);
            }
        }
        return sent;
    }

    /** GET relation/v1/guard/remove?target_id=&type= : breaks or asks to break my guard with the target. */
    synchronized Object guardRemove(Req req) {
        String me = member.signedIn(req);
        String target = target(req, me);
        if (!target.equals(guards.get(me))) {
            throw ApiError.badParams("no guard with " + target);
        }
        String type = req.str("type", "");
        if (type.equals("remove")) {
            guardBreaks.put(me, target);
        } else if (type.equals("force") || me.equals(guardBreaks.get(target))) {
            if (type.equals("force")) {
                payBreak(me);
            }
            guards.remove(me);
            guards.remove(target);
            guardBreaks.remove(me);
            guardBreaks.remove(target);
        } else {
            throw ApiError.badParams(target + " did not ask to break the guard");
        }
        return new JsonObject();
    }

    /** Breaking at once costs guard_cp_config.guard_disconnection_price gold, or answers NOT_ENOUGH_GOLD. */
    private void payBreak(String me) {
        long price = store.module("all").getAsJsonObject("guard_cp_config").get("guard_disconnection_price").getAsLong();
        JsonObject m = store.member(me);
        long gold = m.has("gold_count") ? m.get("gold_count").getAsLong() : 0L;
        if (gold < price) {
            throw new ApiError(GiftHandlers.NOT_ENOUGH_GOLD, "not enough gold");
        }
        m.addProperty("gold_count", gold - price);
        store.saveMember(me, m);
    }

    /** A member card's guard (GuardInfoBean: target, the member's guard), null for a member with none. */
    synchronized JsonObject guardOf(String memberId) {
        if (!guards.containsKey(memberId)) {
            return null;
        }
        JsonObject out = new JsonObject();
        out.add("target", friendMember(guards.get(memberId)));
        return out;
    }

    /** GET relation/v1/guard/index?target_id= -> MemberCpBean of the bond between me and the target. */
    synchronized Object guardIndex(Req req) {
        String me = member.signedIn(req);
        String target = req.required("target_id").trim();
        if (!target.equals(me)) {
            target(req, me);
        }
        JsonObject out = new JsonObject();
        out.addProperty("point", 0);
        out.addProperty("next_point", 0);
        out.add("member", friendMember(target));
        if (guards.containsKey(target)) {
            out.add("target", friendMember(guards.get(target)));
        } else if (target.equals(me)) {
            // each with the worth of the guard gift I sent them (MemberGiftMemberBean.diamond: guard_gift_price)
            JsonArray receivers = new JsonArray();
            guardGifts.getOrDefault(me, Set.of()).forEach(id -> {
                JsonObject receiver = friendMember(id);
                receiver.add("diamond", store.module("all").getAsJsonObject("guard_cp_config").get("guard_gift_price"));
                receivers.add(receiver);
            });
            out.add("receive_gift_members", receivers);
        }
        return out;
    }

    /** GET relation/v1/guard/send_card?target_id=&type= -> MemberCpBean; the invite is kept. */
    synchronized Object guardSendCard(Req req) {
        String me = member.signedIn(req);
        String target = target(req, me);
        guardInvites.computeIfAbsent(me, k -> new LinkedHashSet<>()).add(target);
        return guardIndex(req);
    }

    /** GET relation/v1/guard/click_check?target_id=&type= -> ok when target_id sent me a guard invite. */
    synchronized Object guardClickCheck(Req req) {
        String me = member.signedIn(req);
        if (req.required("target_id").trim().equals(me)) {
            if (guards.containsKey(me)) {
                throw ApiError.badParams("you have a guard already");
            }
            return new JsonObject();
        }
        String inviter = target(req, me);
        if (!guardInvites.getOrDefault(inviter, Set.of()).contains(me)) {
            throw ApiError.badParams("no guard invite from " + inviter);
        }
        return new JsonObject();
    }

    /**
     * GET msgs/v1/friend_pendant?target_id= -> MessageCpSeat, the chat's friend seat: switched on between friends,
     * is_gray 1 (lit, as the app reads the room's and the chat's seats) once they are each other's guard.
     */
    synchronized Object friendPendant(Req req) {
        String me = member.signedIn(req);
        String target = target(req, me);
        boolean guarded = target.equals(guards.get(me));
        JsonObject pop = new JsonObject();
        pop.addProperty("title", "Friend seat");
        pop.addProperty("text", guarded ? "Your friend seat is lit" : "Become each other's guard to light it");
        pop.addProperty("notice", "");
        pop.addProperty("button_text", "OK");
        JsonObject out = new JsonObject();
        out.addProperty("switch_on", friendType(me, target).equals("friends") ? 1 : 0);
        out.addProperty("is_gray", guarded ? 1 : 0);
        out.addProperty("skin_id", "friend_seat");
        out.addProperty("friend_fire_id", 0);
        out.addProperty("friend_level_h5_url", "");
        out.add("pop_up_info", pop);
        out.add("member", friendMember(me));
        out.add("target", friendMember(target));
        return out;
    }

    private JsonObject friendMember(String id) {
        JsonObject m = MemberHandlers.view(store.member(id), false);
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.addProperty("avatar_url", str(m, "avatar_url"));
        out.addProperty("nickname", str(m, "nickname"));
        out.addProperty("sex", m.has("sex") ? m.get("sex").getAsInt() : 0);
        out.addProperty("age", m.has("age") ? m.get("age").getAsInt() : 0);
        return out;
    }

    private static String str(JsonObject m, String name) {
        return m.has(name) && m.get(name).isJsonPrimitive() ? m.get(name).getAsString() : "";
    }

    private synchronized List<String> followersOf(String me) {
        List<String> out = new ArrayList<>();
        follows.forEach((from, to) -> {
            if (to.contains(me)) {
                out.add(from);
            }
        });
        return out;
    }

    private synchronized List<String> listOf(String me, String type) {
        return switch (type) {
            case "follow_list" -> new ArrayList<>(follows.getOrDefault(me, Set.of()));
            case "fans_list" -> followersOf(me);
            case "friend_list" -> followersOf(me).stream().filter(id -> follows(me, id)).toList();
            default -> throw ApiError.notFound("no list " + type);
        };
    }

    /** A FollowMemberResponse of id as me sees it. */
    private JsonObject listItem(String me, String id) {
        JsonObject m = MemberHandlers.view(store.member(id), false);
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.addProperty("nickname", str(m, "nickname"));
        out.addProperty("sex", m.has("sex") ? m.get("sex").getAsInt() : 0);
        out.addProperty("age", m.has("age") ? m.get("age").getAsInt() : 0);
        out.addProperty("avatar_url", str(m, "avatar_url"));
        out.addProperty("relation_type", relationType(me, id));
        out.addProperty("intro", str(m, "intro"));
        out.addProperty("recommend_key", "");
        out.add("icons", new JsonArray());
        out.addProperty("face_auth", m.has("face_auth") ? m.get("face_auth").getAsInt() : 0);
        return out;
    }

    /** GET relation/v1/{follow_list|fans_list|friend_list}?page= (from 1) -> FollowResponse {list}. */
    Object list(Req req) {
        String me = member.signedIn(req);
        String type = req.path.substring(req.path.lastIndexOf('/') + 1);
        List<String> ids = listOf(me, type);
        int page = Math.max(1, req.integer("page", 1));
        JsonArray list = new JsonArray();
        ids.stream().skip((long) (page - 1) * PAGE_SIZE).limit(PAGE_SIZE).forEach(id -> list.add(listItem(me, id)));
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }

    /** GET relation/v1/chat_follow_list?updated_at= -> MessageFollowResponse; the whole list of those I follow, once. */
    Object chatFollowList(Req req) {
        String me = member.signedIn(req);
        JsonArray list = new JsonArray();
        if (req.integer("updated_at", 0) == 0) {
            listOf(me, "follow_list").forEach(id -> list.add(listItem(me, id)));
        }
        JsonObject out = new JsonObject();
        out.addProperty("updated_at", list.size() == 0 ? 0 : 1);
        out.add("list", list);
        return out;
    }

    /** GET relation/v1/count -> RelationBean: how many I follow and how many follow me. */
    Object count(Req req) {
        String me = member.signedIn(req);
        JsonObject out = new JsonObject();
        out.addProperty("follow", String.valueOf(listOf(me, "follow_list").size()));
        out.addProperty("followed", String.valueOf(followersOf(me).size()));
        out.addProperty("visitor", "0");
        out.addProperty("new_followed", "0");
        out.addProperty("new_friends", "0");
        return out;
    }
}
