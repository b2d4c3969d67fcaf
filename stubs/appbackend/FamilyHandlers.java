// Stand-in for the app's own HTTP backend (https://api.app.example), which can't be had. Not part of the app.
// Families kept in memory (family.remote.FamilyApi, FamilyMemberApi): relation/v1/family/create_family,
// create_apply, apply_list, deal_apply, square_page (my family and whether I may create one), square_list,
// family_page, center_list, family_member_list, group_chat_page, remove_member, exit_family, edit_family_info and
// gift_all_members (the members a gift in the family's chat may go to, as GiftMembersResponse),
// in the shapes of FamilyMineResponse, FamilySquareListResponse, FamilyHomePageResponse, FamilyCenter,
// FamilyApplyListResponse, FamilyMembersResp and FamilyGroupInfoResp. A member is in at most one family; its
// creator leads it (role 1), others join when the leader agrees to their application (action 1; 2 refuses).
// A family starts with 0 prestige; family_page ranks it by prestige, a level each 1000.
// An accepted member's FamilyWelcomeCard goes to the family's group chat; welcome (a member's tap on it) answers it there
// with a text. button_status: 0 may apply, 1 applied, 2 a member. A family's group chat is conversation 100000 + its id; msgs/v1/chat_detail
// answers it as a ConversationResponse with its group_info, for a member of the family.
// Matchmaker groups (relation/v1/group/: group_page, group_member_list, group_chat_page, gift_all_members, by
// group_id) are made by the server, here by POST /_stub/group {name, member_ids (the first leads)} -> {id, chat_id};
// they answer as a family does, and a group's chat is conversation 200000 + its id, of type ctmatchmakergroup.
// In a family's or group's chat the leader mutes a member for an hour (family|group/group_msg_forbidden target_id) and
// sees who may be muted and for how long more (family_member_list_forbidden, group_member_list_forbidden). Members
// write in their family's or group's chat (msgs/v1/send_msgs, refused while muted) and look up some of its members
// (family_group_chat_member, group_chat_member: the app passes the chat's id and target_ids).
package appbackend;

import appbackend.Api.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class FamilyHandlers {
    /** The prestige each family level takes. */
    private static final long PRESTIGE_LEVEL = 1000;
    private final Store store;
    private final MemberHandlers member;
    private final MessageHandlers messages;
    /** family id -> {id, name, announcement, avatar_url, leader}. */
    private final Map<Integer, JsonObject> families = new LinkedHashMap<>();
    /** family id -> member ids, in the order they joined (the leader first). */
    private final Map<Integer, List<String>> members = new LinkedHashMap<>();
    /** apply id -> {apply_id, family_id, member_id}, pending only. */
    private final Map<Integer, JsonObject> applies = new LinkedHashMap<>();
    /** Matchmaker groups: group id -> {id, name, announcement, avatar_url, leader, group}, and their member ids. */
    private final Map<Integer, JsonObject> groups = new LinkedHashMap<>();
    private final Map<Integer, List<String>> groupMembers = new LinkedHashMap<>();
    /** "chat id/member id" -> when the muted member may write again (ms). */
    private final Map<String, Long> mutedUntil = new LinkedHashMap<>();
    private int nextId = 1;
    Predicate<String> hosting = id -> false;   // whether a member hosts a live room (LiveHandlers)

    FamilyHandlers(Store store, MemberHandlers member, MessageHandlers messages) {
        this.store = store;
        this.member = member;
        this.messages = messages;
    }

    void register(StubBackend backend) {
        String p = "relation/v1/family/";
        backend.route(p + "create_family", this::createFamily);
        backend.route(p + "create_apply", this::createApply);
        backend.route(p + "apply_list", this::applyList);
        backend.route(p + "deal_apply", this::dealApply);
        backend.route(p + "square_page", this::squarePage);
        backend.route(p + "square_list", this::squareList);
        backend.route(p + "family_page", this::familyPage);
        backend.route(p + "center_list", this::centerList);
        backend.route(p + "family_member_list", this::memberList);
        backend.route(p + "group_chat_page", this::groupChatPage);
        backend.route(p + "remove_member", this::removeMember);
        backend.route(p + "exit_family", this::exitFamily);
        backend.route(p + "edit_family_info", this::editFamily);
        backend.route(p + "gift_all_members", this::giftAllMembers);
        backend.route(p + "welcome", this::welcome);
        backend.route("msgs/v1/chat_detail", this::chatDetail);
        String g = "relation/v1/group/";
        backend.route(g + "group_page", this::familyPage);
        backend.route(g + "group_member_list", this::memberList);
        backend.route(g + "group_chat_page", this::groupChatPage);
        backend.route(g + "gift_all_members", this::giftAllMembers);
        backend.route("_stub/group", this::seedGroup);
        backend.route(p + "family_member_list_forbidden", this::forbiddenList);
        backend.route(g + "group_member_list_forbidden", this::forbiddenList);
        backend.route(p + "group_msg_forbidden", this::forbid);
        backend.route(g + "group_msg_forbidden", this::forbid);
        backend.route(p + "family_group_chat_member", this::chatMembers);
        backend.route(g + "group_chat_member", this::chatMembers);
        backend.route("msgs/v1/send_msgs", this::send);
    }

    /**
     * POST msgs/v1/send_msgs to a family's or a group's chat: a member writes there unless muted (an error naming the
     * seconds left, which the app shows); any other chat is a one-to-one chat's.
     */
    synchronized Object send(Req req) {
        JsonObject f = ofChat(req.str("chat_id", ""));
        if (f != null) {
            String me = member.signedIn(req);
            if (!ids(f).contains(me)) {
                throw ApiError.notFound("no group chat " + req.str("chat_id"));
            }
            long muted = mutedFor(f, me);
            if (muted > 0) {
                throw ApiError.badParams("You are muted in this chat for " + muted + " more seconds");
            }
            messages.group(groupChat(f), ids(f));
        }
        return messages.sendMessage(req);
    }

    /** GET *_chat_member?family_id|group_id=<its chat's id>&target_ids= : those members of the chat (FamilyMembersResp). */
    synchronized Object chatMembers(Req req) {
        String me = member.signedIn(req);
        JsonObject f = ofChat(req.str("family_id", req.str("group_id", "")));
        if (f == null || !ids(f).contains(me)) {
            throw ApiError.notFound("no group chat " + req.str("family_id", req.str("group_id", "")));
        }
        JsonArray list = new JsonArray();
        memberRows(f, me).forEach(m -> {
            if (req.list("target_ids").contains(m.getAsJsonObject().get("id").getAsString())) {
                list.add(m);
            }
        });
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }

    /** Seconds the member is still muted in f's chat. */
    private long mutedFor(JsonObject f, String memberId) {
        long left = mutedUntil.getOrDefault(chatOf(f) + "/" + memberId, 0L) - System.currentTimeMillis();
        return Math.max(0, (left + 999) / 1000);
    }

    /** GET *_member_list_forbidden?page= : the members (FamilyMembersResp), whom the leader may mute, and how long each stays muted. */
    synchronized Object forbiddenList(Req req) {
        String me = member.signedIn(req);
        JsonObject f = family(req);
        JsonArray list = req.integer("page", 1) > 1 ? new JsonArray() : memberRows(f, me);
        for (int i = 0; i < list.size(); i++) {
            JsonObject m = list.get(i).getAsJsonObject();
            long left = mutedFor(f, m.get("id").getAsString());
            m.addProperty("forbidden_msg_second", left);
            m.addProperty("can_forbidden_msg", leader(f).equals(me) && !m.get("id").getAsString().equals(me) && left == 0);
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }

    /** POST *_msg_forbidden target_id: the leader mutes a member for an hour; FamilyBanedMembersResp. */
    synchronized Object forbid(Req req) {
        String me = member.signedIn(req);
        JsonObject f = family(req);
        String target = req.required("target_id");
        if (!leader(f).equals(me) || target.equals(me) || !ids(f).contains(target)) {
            throw ApiError.badParams("only the leader mutes, and only another member");
        }
        mutedUntil.put(chatOf(f) + "/" + target, System.currentTimeMillis() + 3600_000L);
        JsonObject out = new JsonObject();
        out.addProperty("forbidden_msg_second", mutedFor(f, target));
        return out;
    }

    /** POST _stub/group name, member_ids: the server makes a matchmaker group; the first member leads it. */
    synchronized Object seedGroup(Req req) {
        List<String> ids = new ArrayList<>(req.list("member_ids"));
        int id = nextId++;
        JsonObject f = new JsonObject();
        f.addProperty("id", id);
        f.addProperty("name", req.required("name"));
        f.addProperty("announcement", "");
        f.addProperty("avatar_url", "");
        f.addProperty("leader", ids.get(0));
        f.addProperty("group", true);
        groups.put(id, f);
        groupMembers.put(id, ids);
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.addProperty("chat_id", String.valueOf(chatOf(f)));
        return out;
    }

    /** The member ids of a family or a group. */
    private List<String> ids(JsonObject f) {
        return (f.has("group") ? groupMembers : members).get(f.get("id").getAsInt());
    }

    /** The conversation id of a family's or a group's chat. */
    private int chatOf(JsonObject f) {
        return (f.has("group") ? 200000 : 100000) + f.get("id").getAsInt();
    }

    synchronized Integer familyOf(String memberId) {
        for (Map.Entry<Integer, List<String>> e : members.entrySet()) {
            if (e.getValue().contains(memberId)) {
                return e.getKey();
            }
        }
        return null;
    }

    /** The family [memberId] is in, as FamilyInfoResp (a red packet's sender family), or null. */
    synchronized JsonObject familyInfoOf(String memberId) {
        Integer id = familyOf(memberId);
        return id == null || !families.containsKey(id) ? null : info(families.get(id), memberId);
    }

    private JsonObject family(Req req) {
        JsonObject f = req.has("group_id") ? groups.get(req.integer("group_id", 0)) : families.get(req.integer("family_id", 0));
        if (f == null) {
            throw ApiError.notFound("no family " + req.str("family_id", req.str("group_id", "")));
        }
        return f;
    }

    private boolean applied(int familyId, String memberId) {
        return applies.values().stream().anyMatch(a -> a.get("family_id").getAsInt() == familyId
                && a.get("member_id").getAsString().equals(memberId));
    }

    private String leader(JsonObject f) {
        return f.get("leader").getAsString();
    }

    /** A FamilyInfoResp of f as me sees it. */
    private JsonObject info(JsonObject f, String me) {
        int id = f.get("id").getAsInt();
        JsonObject out = f.deepCopy();
        out.remove("leader");
        List<String> ids = ids(f);
        out.remove("group");
        out.addProperty("member_count", ids.size());
        out.addProperty("conversation_id", chatOf(f));
        out.addProperty("apply_status", applied(id, me) ? 1 : 0);
        JsonArray avatars = new JsonArray();
        ids.forEach(m -> avatars.add(MemberHandlers.view(store.member(m), false).get("avatar_url")));
        out.add("member_avatars", avatars);
        return out;
    }

    /** A family's members as FamilyMemberResp / GroupMemberBean. */
    private JsonArray memberRows(JsonObject f, String me) {
        JsonArray list = new JsonArray();
        for (String id : ids(f)) {
            JsonObject m = MemberHandlers.view(store.member(id), id.equals(me));
            m.addProperty("id", id);
            int role = id.equals(leader(f)) ? 1 : 0;
            m.addProperty("role", role);
            m.addProperty("family_role", role);
            list.add(m);
        }
        return list;
    }

    /** POST create_family (multipart name, announcement, avatar). */
    synchronized Object createFamily(Req req) {
        String me = member.signedIn(req);
        if (familyOf(me) != null) {
            throw ApiError.badParams("already in a family");
        }
        String name = req.required("name").trim();
        if (name.isEmpty()) {
            throw ApiError.badParams("name can't be empty");
        }
        int id = nextId++;
        JsonObject f = new JsonObject();
        f.addProperty("id", id);
        f.addProperty("name", name);
        f.addProperty("announcement", req.str("announcement", ""));
        Req.FilePart avatar = req.file("avatar");
        f.addProperty("avatar_url", avatar == null ? "" : MemberHandlers.keepFile(store, req, avatar));
        f.addProperty("leader", me);
        f.addProperty("prestige", 0);
        families.put(id, f);
        members.put(id, new ArrayList<>(List.of(me)));
        return new JsonObject();
    }

    /** POST create_apply family_id[, inviter_id]: asks to join; a second ask changes nothing. */
    synchronized Object createApply(Req req) {
        String me = member.signedIn(req);
        int id = family(req).get("id").getAsInt();
        if (familyOf(me) != null) {
            throw ApiError.badParams("already in a family");
        }
        if (!applied(id, me)) {
            JsonObject a = new JsonObject();
            a.addProperty("apply_id", nextId++);
            a.addProperty("family_id", id);
            a.addProperty("member_id", me);
            applies.put(a.get("apply_id").getAsInt(), a);
        }
        return new JsonObject();
    }

    /** GET apply_list?family_id= : the pending applications, for the leader only. */
    synchronized Object applyList(Req req) {
        String me = member.signedIn(req);
        JsonObject f = family(req);
        if (!leader(f).equals(me)) {
            throw ApiError.badParams("only the leader sees applications");
        }
        JsonArray list = new JsonArray();
        for (JsonObject a : applies.values()) {
            if (a.get("family_id").getAsInt() == f.get("id").getAsInt()) {
                String who = a.get("member_id").getAsString();
                JsonObject m = MemberHandlers.view(store.member(who), false);
                m.addProperty("id", who);
                m.add("apply_id", a.get("apply_id"));
                list.add(m);
            }
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }

    /** POST deal_apply apply_id, action (1 agree, 2 refuse): the leader answers an application. */
    synchronized Object dealApply(Req req) {
        String me = member.signedIn(req);
        JsonObject a = applies.get(req.integer("apply_id", 0));
        if (a == null) {
            throw ApiError.notFound("no application " + req.str("apply_id", ""));
        }
        int id = a.get("family_id").getAsInt();
        if (!leader(families.get(id)).equals(me)) {
            throw ApiError.badParams("only the leader answers applications");
        }
        applies.remove(a.get("apply_id").getAsInt());
        String who = a.get("member_id").getAsString();
        if (req.integer("action", 0) == 1 && familyOf(who) == null) {
            members.get(id).add(who);
            // the new member's FamilyWelcomeCard (FamilyNewMemberCard) goes to the group chat in the new member's name
            JsonObject card = new JsonObject();
            card.addProperty("card_id", String.valueOf(nextId++));
            card.addProperty("family_id", String.valueOf(id));
            JsonObject m = MemberHandlers.view(store.member(who), false);
            m.addProperty("id", who);
            card.add("member", m);
            messages.deliverToGroup(who, groupChat(families.get(id)), members.get(id), "FamilyWelcomeCard", card.toString());
        }
        return new JsonObject();
    }

    /** GET square_page: my family and whether I may create one. */
    synchronized Object squarePage(Req req) {
        String me = member.signedIn(req);
        Integer mine = familyOf(me);
        JsonArray myFamily = new JsonArray();
        if (mine != null) {
            myFamily.add(info(families.get(mine), me));
        }
        JsonObject out = new JsonObject();
        out.add("my_family", myFamily);
        out.addProperty("create_status", mine == null ? 1 : 0);
        out.addProperty("rank_h5_url", "");
        return out;
    }

    /** GET square_list?page= : the families, newest first, 20 a page. */
    synchronized Object squareList(Req req) {
        String me = member.signedIn(req);
        int page = Math.max(1, req.integer("page", 1));
        List<JsonObject> all = new ArrayList<>(families.values());
        java.util.Collections.reverse(all);
        JsonArray list = new JsonArray();
        all.stream().skip((page - 1) * (long) RelationHandlers.PAGE_SIZE).limit(RelationHandlers.PAGE_SIZE)
                .forEach(f -> list.add(info(f, me)));
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }

    /** GET family_page?family_id= : FamilyHomePageResponse. */
    synchronized Object familyPage(Req req) {
        String me = member.signedIn(req);
        JsonObject f = family(req);
        int id = f.get("id").getAsInt();
        boolean mine = ids(f).contains(me);
        boolean leads = leader(f).equals(me);
        JsonObject memberInfo = new JsonObject();
        memberInfo.addProperty("count", ids(f).size());
        memberInfo.addProperty("limit", 100);
        memberInfo.addProperty("invite_ability", mine ? 1 : 0);
        memberInfo.addProperty("remove_ability", leads ? 1 : 0);
        memberInfo.add("list", memberRows(f, me));
        JsonObject out = new JsonObject();
        out.add("family_info", info(f, me));
        out.add("family_member", memberInfo);
        out.addProperty("button_status", mine ? 2 : applied(id, me) ? 1 : 0);
        out.addProperty("conversation_id", String.valueOf(chatOf(f)));
        out.addProperty("is_my_family", mine ? 1 : 0);
        out.addProperty("can_manage", leads ? 1 : 0);
        out.addProperty("family_role", leads ? 1 : 0);
        out.add("family_rank", rank(f));
        return out;
    }

    /** A family's FamilyRankInfoResp: its place by prestige and the prestige its next level (each PRESTIGE_LEVEL) still needs. */
    private JsonObject rank(JsonObject f) {
        long prestige = f.has("prestige") ? f.get("prestige").getAsLong() : 0;
        JsonObject rank = new JsonObject();
        rank.addProperty("rank", 1 + families.values().stream().filter(o -> o.get("prestige").getAsLong() > prestige).count());
        rank.addProperty("prestige", prestige);
        rank.addProperty("next_prestige", PRESTIGE_LEVEL - prestige % PRESTIGE_LEVEL);
        rank.addProperty("progress_percent", prestige % PRESTIGE_LEVEL * 100 / PRESTIGE_LEVEL);
        return rank;
    }

    /** GET center_list?family_id= : FamilyCenter with no activities; live_list: the members hosting a live room (FamilyLiveBean). */
    Object centerList(Req req) {   // not synchronized: hosting takes LiveHandlers' lock, whose person_lists takes ours
        member.signedIn(req);
        List<String> ids;
        synchronized (this) {
            ids = new ArrayList<>(ids(family(req)));
        }
        JsonArray live = new JsonArray();
        for (String id : ids) {
            if (hosting.test(id)) {
                JsonObject m = MemberHandlers.view(store.member(id), false);
                m.addProperty("id", id);
                live.add(m);
            }
        }
        JsonObject out = new JsonObject();
        out.add("activity_list", new JsonArray());
        out.add("live_list", live);
        return out;
    }

    /** GET family_member_list?family_id=&page= : FamilyMembersResp. */
    synchronized Object memberList(Req req) {
        String me = member.signedIn(req);
        JsonObject out = new JsonObject();
        out.add("list", req.integer("page", 1) > 1 ? new JsonArray() : memberRows(family(req), me));
        return out;
    }

    /** GET gift_all_members?family_id= : the family's members, the leader first. */
    synchronized Object giftAllMembers(Req req) {
        member.signedIn(req);
        JsonArray list = new JsonArray();
        for (String id : ids(family(req))) {
            JsonObject stored = store.member(id);
            JsonObject m = new JsonObject();
            m.addProperty("encrypt_member_id", id);
            m.addProperty("nickname", stored.has("nickname") ? stored.get("nickname").getAsString() : "");
            m.addProperty("avatar", stored.has("avatar_url") ? stored.get("avatar_url").getAsString() : "");
            list.add(m);
        }
        JsonObject out = new JsonObject();
        out.add("member_list", list);
        return out;
    }

    /** GET group_chat_page?family_id= : FamilyGroupInfoResp, for a member of the family only. */
    synchronized Object groupChatPage(Req req) {
        String me = member.signedIn(req);
        JsonObject f = family(req);
        int id = f.get("id").getAsInt();
        if (!ids(f).contains(me)) {
            throw ApiError.badParams("not a member of family " + id);
        }
        JsonObject info = info(f, me);
        info.addProperty("notification", f.get("announcement").getAsString());
        info.addProperty("my_role", leader(f).equals(me) ? 1 : 0);
        info.addProperty("is_show_forbidden_msg", leader(f).equals(me));
        JsonObject applyList = new JsonObject();
        applyList.addProperty("todo_count", leader(f).equals(me)
                ? applies.values().stream().filter(a -> a.get("family_id").getAsInt() == id).count() : 0);
        JsonObject out = new JsonObject();
        out.add("family_info", info);
        out.add("live_list", new JsonArray());
        out.add("apply_list", applyList);
        return out;
    }

    /** POST remove_member target_id, family_id: the leader removes a member. */
    synchronized Object removeMember(Req req) {
        String me = member.signedIn(req);
        JsonObject f = family(req);
        String target = req.required("target_id");
        if (!leader(f).equals(me) || target.equals(me)) {
            throw ApiError.badParams("only the leader removes members, and not itself");
        }
        members.get(f.get("id").getAsInt()).remove(target);
        return new JsonObject();
    }

    /** POST exit_family family_id: I leave; a leader leaving ends the family. */
    synchronized Object exitFamily(Req req) {
        String me = member.signedIn(req);
        JsonObject f = family(req);
        int id = f.get("id").getAsInt();
        if (!members.get(id).remove(me)) {
            throw ApiError.badParams("not a member of family " + id);
        }
        if (leader(f).equals(me)) {
            families.remove(id);
            members.remove(id);
            applies.values().removeIf(a -> a.get("family_id").getAsInt() == id);
        }
        return new JsonObject();
    }

    /** POST edit_family_info family_id, name/announcement/notification[, avatar]: the leader edits. */
    synchronized Object editFamily(Req req) {
        String me = member.signedIn(req);
        JsonObject f = family(req);
        if (!leader(f).equals(me)) {
            throw ApiError.badParams("only the leader edits the family");
        }
        if (req.has("name") && !req.str("name").trim().isEmpty()) {
            f.addProperty("name", req.str("name").trim());
        }
        String text = req.has("announcement") ? req.str("announcement") : req.str("notification", null);
        if (text != null) {
            f.addProperty("announcement", text);
        }
        Req.FilePart avatar = req.file("avatar");
        if (avatar != null) {
            f.addProperty("avatar_url", MemberHandlers.keepFile(store, req, avatar));
        }
        return new JsonObject();
    }

    /** GET msgs/v1/chat_detail?chat_id= : a family's or a group's chat as ConversationResponse, for one of its members. */
    synchronized Object chatDetail(Req req) {
        String me = member.signedIn(req);
        String chatId = req.required("chat_id");
        JsonObject f = ofChat(chatId);
        if (f == null || !ids(f).contains(me)) {
            throw ApiError.notFound("no group chat " + chatId);
        }
        return groupChat(f);
    }

    /** The family or group whose chat is chatId (chatOf's), or null. */
    private JsonObject ofChat(String chatId) {
        long id = 0;
        try {
            id = Long.parseLong(chatId) - 100000;
        } catch (NumberFormatException e) {
            id = 0;
        }
        return id > 100000 ? groups.get((int) (id - 100000)) : families.get((int) id);
    }

    /** A family's or a group's chat as ConversationResponse. */
    private JsonObject groupChat(JsonObject f) {
        JsonObject group = new JsonObject();
        group.addProperty("id", f.get("id").getAsString());
        group.addProperty("name", f.get("name").getAsString());
        group.addProperty("avatar_url", f.has("avatar_url") ? f.get("avatar_url").getAsString() : "");
        group.addProperty("member_count", ids(f).size());
        JsonObject out = new JsonObject();
        out.addProperty("chat_id", String.valueOf(chatOf(f)));
        out.addProperty("first_level", true);
        out.addProperty("conversation_type", f.has("group") ? "ctmatchmakergroup" : "ctgroup");
        out.add("group_info", group);
        return out;
    }

    /** POST welcome {target_id, family_id, card_id}: a member welcomes the family's new member with a text in the group chat. */
    synchronized Object welcome(Req req) {
        String me = member.signedIn(req);
        int id = family(req).get("id").getAsInt();
        String target = req.required("target_id");
        if (me.equals(target) || !members.get(id).contains(me) || !members.get(id).contains(target)) {
            throw ApiError.badParams("not a new member of your family");
        }
        String nickname = store.member(target).has("nickname") ? store.member(target).get("nickname").getAsString() : "";
        messages.deliverToGroup(me, groupChat(families.get(id)), members.get(id), "Text", "Welcome, " + nickname + "!");
        return new JsonObject();
    }

    /**
     * POST relation/v1/family/share_family_card {family_id, target_id}: the family goes to target_id as a
     * FamilyShareJoinCard message from me (InviteToFamily: its name, avatar, my id as the inviter and its Join button's word).
     */
    synchronized Object shareFamilyCard(Req req, MessageHandlers messages) {
        String me = member.signedIn(req);
        JsonObject f = family(req);
        JsonObject card = new JsonObject();
        card.addProperty("family_id", f.get("id").getAsString());
        card.addProperty("title", f.get("name").getAsString());
        card.addProperty("icon", f.get("avatar_url").getAsString());
        card.addProperty("inviter_id", me);
        card.addProperty("button_text", "Join");
        messages.deliver(me, req.required("target_id"), "FamilyShareJoinCard", card.toString());
        return new JsonObject();
    }
}
