// Stand-in for the app's own HTTP backend (https://api.app.example), which can't be had. Not part of the app.
// One-to-one chats and their messages (im/message/MessageApi and app/conversation/datasource/MessageApi: msgs/v1/*). Messages are numbered in one sequence;
// pull_msgs returns those after last_id in the caller's chats (a first sync also the Messages tab's entries), each as MsgResponse
// (com/obrovan/data/message/bean/response) with its conversation and the other member. A recall is also sent as a
// ControlCommandMsg message carrying the message's new state; each member's unread count of a chat goes to that
// member alone as a ControlCommandChat, after every message it receives and after it reads the chat; chat_detail answers
// a chat not yet stored as ConversationResponse. Each message
// but a control command also goes to the other member's IM client as a Push_Msg custom message (Store.imSend); one the
// server makes in a member's name (deliver, deliverToGroup) goes to that member's own IM client too.
// What the server sends to a family's or group's chat (a new member's welcome card), and what its members send there
// (FamilyHandlers.send), is kept, pulled, counted unread for its other members, read, cleared and recalled the same way.
// The chat's AI helpers: greetings to offer (member/v1/bubble_hello, made from the partner's profile and last text) and
// each member's AI auto-reply switch of a chat (msgs/v1/ai_chat/switch), which is only kept.
// The chat header's partner: their card (msgs/v1/top_card, with their moments, labels and title markers) and common info (member/v1/common_info).
package appbackend;

import appbackend.Api.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MessageHandlers {
    private static final int PAGE = 50;

    private final Store store;
    private final MemberHandlers members;

    private long nextChatId = 1;
    private long nextMsgId = 1;
    private final Map<String, JsonObject> chats = new LinkedHashMap<>();   // chat_id -> {chat_id, a, b, create_timestamp}
    private final Map<String, JsonObject> groups = new LinkedHashMap<>();  // a family's chat_id -> {chat_id, members, conversation}
    private final List<JsonObject> messages = new ArrayList<>();           // stored messages, oldest first
    private final Map<String, Long> ranks = new LinkedHashMap<>();        // chat_id + "/" + member_id -> pin rank
    private final Map<String, String> readAt = new LinkedHashMap<>();     // chat_id + "/" + member_id -> read time
    private final Map<String, Integer> unread = new LinkedHashMap<>();    // chat_id + "/" + member_id -> unread count

    MessageHandlers(Store store, MemberHandlers members) {
        this.store = store;
        this.members = members;
    }

    /** POST msgs/v1/create_chat (target_id, source) -> {conversation_id}. */
    synchronized Object createChat(Req req) {
        String me = members.signedIn(req);
        JsonObject data = new JsonObject();
        data.addProperty("conversation_id", chatWith(me, req.required("target_id")).get("chat_id").getAsString());
        return data;
    }

    /**
     * POST msgs/v1/say_hello (JSON SayHelloRequest) -> SayHelloResponse; the app then opens the chat. A first
     * greeting is sent to the target as a message; until the target writes in the chat, it stands in the target's
     * greetings folder (parent_conversation_type ctsayhello) rather than in the first-level list.
     */
    synchronized Object sayHello(Req req) {
        String me = members.signedIn(req);
        String target = req.required("target_id");
        JsonObject chat = chatWith(me, target);
        if (!chat.has("hello_to") && messages.stream().noneMatch(m -> m.get("chat_id").equals(chat.get("chat_id")))) {
            chat.addProperty("hello_to", target);
            add(chat, me, "Text", "Hi", "", "");
            countUnread(chat, me);
        }
        JsonObject data = new JsonObject();
        data.addProperty("chat_id", chat.get("chat_id").getAsString());
        data.addProperty("jump_status", 1);
        data.addProperty("unread_count", 0);
        data.addProperty("selected", false);
        data.addProperty("round", 0);
        data.addProperty("extra", 0);
        return data;
    }

    /**
     * POST msgs/v1/send_msgs, multipart: chat_id, target_id, msg_type, content (text, or the file part of an
     * image, audio or video), audio_duration, send_id, reply_msg_id -> the stored MsgResponse. A reply's content is
     * the Text ({content, reply_msg_id}) or Image it is read as.
     */
    synchronized Object sendMessage(Req req) {
        String me = members.signedIn(req);
        String chatId = req.str("chat_id", "");
        JsonObject chat = chats.getOrDefault(chatId, groups.get(chatId));
        if (chat == null) {
            if (!req.has("target_id")) {
                throw ApiError.notFound("no chat " + chatId);
            }
            chat = chatWith(me, req.required("target_id"));
        }
        String content = req.str("content", "");
        Req.FilePart file = req.file("content");
        if (file != null) {
            JsonObject media = new JsonObject();
            media.addProperty("url", MemberHandlers.keepFile(store, req, file));
            if (req.has("audio_duration")) {
                media.addProperty("duration", req.integer("audio_duration", 0));
            }
            content = media.toString();
        }
        String type = req.str("msg_type", "Text");
        // a reply names the message it quotes in its content, where the app reads a text's or an image's (Text, Image)
        if (req.has("reply_msg_id") && (type.equals("Text") || type.equals("Image"))) {
            JsonObject quoting = file != null ? Api.Json.parseObject(content) : new JsonObject();
            if (file == null) {
                quoting.addProperty("content", content);
            }
            quoting.addProperty("reply_msg_id", req.str("reply_msg_id"));
            content = quoting.toString();
        }
        JsonObject msg = add(chat, me, type, content, "", req.str("send_id", ""));
        countUnread(chat, me);
        return response(msg, me);
    }

    /**
     * A message the server itself sends in sender's name to target (a shared moment's card), counted unread; the
     * sender's app, which did not put it in its chat, is told of it too.
     */
    synchronized void deliver(String sender, String target, String type, String content) {
        JsonObject chat = chatWith(sender, target);
        push(add(chat, sender, type, content, "", ""), sender);
        countUnread(chat, sender);
    }

    /** A message the server sends in sender's name to a family's group chat (its ConversationResponse, its members), as deliver. */
    synchronized void deliverToGroup(String sender, JsonObject conversation, List<String> memberIds, String type, String content) {
        JsonObject chat = group(conversation, memberIds);
        push(add(chat, sender, type, content, "", ""), sender);
        countUnread(chat, sender);
    }

    /** Keeps a family's or a group's chat (its ConversationResponse, its members now) for its messages. */
    synchronized JsonObject group(JsonObject conversation, List<String> memberIds) {
        JsonObject chat = new JsonObject();
        chat.addProperty("chat_id", conversation.get("chat_id").getAsString());
        JsonArray ids = new JsonArray();
        memberIds.forEach(ids::add);
        chat.add("members", ids);
        chat.add("conversation", conversation);
        groups.put(chat.get("chat_id").getAsString(), chat);
        return chat;
    }

    /** GET msgs/v1/pull_msgs (chat_id: "0" for every chat, last_id) -> {msgs, has_more}. */
    synchronized Object pullMessages(Req req) {
        String me = members.signedIn(req);
        String chatId = req.str("chat_id", "0");
        long lastId = parseLong(req.str("last_id", "0"));
        JsonArray list = new JsonArray();
        boolean more = false;
        for (JsonObject msg : messages) {
            JsonObject chat = chats.getOrDefault(msg.get("chat_id").getAsString(), groups.get(msg.get("chat_id").getAsString()));
            if (msg.get("id").getAsLong() <= lastId || !isMember(chat, me)
                    || (msg.has("only") && !msg.get("only").getAsString().equals(me))
                    || (!"0".equals(chatId) && !chatId.equals(chat.get("chat_id").getAsString()))) {
                continue;
            }
            if (list.size() == PAGE) {
                more = true;
                break;
            }
            list.add(response(msg, me));
        }
        if ("0".equals(chatId) && lastId == 0) {
            entries(list);
        }
        JsonObject data = new JsonObject();
        data.add("msgs", list);
        data.addProperty("has_more", more);
        return data;
    }

    /**
     * The Messages tab's entry conversations (chat id and type alike, first-level, target the entry's own member; the
     * follows-and-fans entry's is the fixed id the app gates by modules.chat_list), each as a ControlCommandChat with
     * no unread, which a first sync (last_id 0) stores.
     */
    private static final String[][] ENTRIES = {{"ctsayhello", "ctsayhello", "Greetings"},
            {"ctnotification", "ctnotification", "Notifications"}, {"ctrecentvisitor", "ctrecentvisitor", "Visitors"},
            {"ctfollowsandfans", "45261f97ed53d8510f86ec2d4d074ec3", "Follows & fans"},
            {"ctfamilylist", "ctfamilylist", "Family square"}, {"ctactivitynotice", "ctactivitynotice", "Activities"}};

    private static void entries(JsonArray list) {
        for (String[] entry : ENTRIES) {
            JsonObject user = new JsonObject();
            user.addProperty("member_id", entry[1]);
            user.addProperty("nickname", entry[2]);
            JsonObject conversation = new JsonObject();
            conversation.addProperty("chat_id", entry[0]);
            conversation.addProperty("conversation_type", entry[0]);
            conversation.addProperty("first_level", true);
            conversation.add("user", user);
            JsonObject msg = new JsonObject();
            msg.addProperty("id", "0");
            msg.addProperty("member_id", entry[1]);
            msg.addProperty("msg_type", "ControlCommandChat");
            msg.addProperty("content", "{\"unreadCount\":0}");
            msg.add("conversation", conversation);
            list.add(msg);
        }
    }

    /** POST msgs/v1/read (chat_id, target_id, source, read_at) -> {read_at}; the unread count goes to 0. */
    synchronized Object read(Req req) {
        String me = members.signedIn(req);
        JsonObject chat = ownChat(req, me);
        String at = req.str("read_at", String.valueOf(System.currentTimeMillis()));
        readAt.put(chat.get("chat_id").getAsString() + "/" + me, at);
        unread.put(chat.get("chat_id").getAsString() + "/" + me, 0);
        unreadControl(chat, me);
        JsonObject data = new JsonObject();
        data.addProperty("read_at", at);
        return data;
    }

    /** POST msgs/v1/clear_unread (JSON {chat_ids}): the caller's unread count of each of its chats named becomes 0. */
    synchronized Object clearUnread(Req req) {
        String me = members.signedIn(req);
        for (JsonElement id : req.json == null || !req.json.has("chat_ids") ? new JsonArray() : req.json.getAsJsonArray("chat_ids")) {
            JsonObject chat = chats.getOrDefault(id.getAsString(), groups.get(id.getAsString()));
            if (isMember(chat, me)) {
                unread.put(chat.get("chat_id").getAsString() + "/" + me, 0);
                unreadControl(chat, me);
            }
        }
        return null;
    }

    /** POST msgs/v1/recall_msg (chat_id, msg_id): only the sender's own message. */
    synchronized Object recall(Req req) {
        String me = members.signedIn(req);
        JsonObject chat = ownChat(req, me);
        String msgId = req.required("msg_id");
        for (JsonObject msg : messages) {
            if (msg.get("id").getAsString().equals(msgId) && msg.get("member_id").getAsString().equals(me)) {
                msg.addProperty("msg_status", 1);
                JsonObject control = new JsonObject();
                control.addProperty("msg_id", msgId);
                control.addProperty("msg_type", msg.get("msg_type").getAsString());
                control.addProperty("content", msg.get("content").getAsString());
                control.addProperty("msg_status", 1);
                control.addProperty("extra", msg.get("extra").getAsString());
                add(chat, me, "ControlCommandMsg", control.toString(), "", "");
                return null;
            }
        }
        throw ApiError.notFound("no own message " + msgId);
    }

    /** POST msgs/v1/top_chat (chat_id, target_id, type 1 pin / 0 unpin) -> {rank}. */
    synchronized Object topChat(Req req) {
        String me = members.signedIn(req);
        JsonObject chat = ownChat(req, me);
        long rank = req.integer("type", 0) == 1 ? System.currentTimeMillis() / 1000 : 0;
        ranks.put(chat.get("chat_id").getAsString() + "/" + me, rank);
        JsonObject data = new JsonObject();
        data.addProperty("rank", rank);
        return data;
    }

    /** POST msgs/v1/del_chat (chat_ids[]): the chats and their messages go. */
    synchronized Object deleteChats(Req req) {
        String me = members.signedIn(req);
        for (String chatId : req.list("chat_ids")) {
            JsonObject chat = chats.get(chatId);
            if (isMember(chat, me)) {
                chats.remove(chatId);
                messages.removeIf(m -> m.get("chat_id").getAsString().equals(chatId));
            }
        }
        return null;
    }

    /**
     * POST task/v1/send_promote_invite (chat_id): the caller invites the chat's other member to become a host; the invite
     * goes to that member as a PromoteInviteCard {card_id, content, status 0} (HostInvite).
     */
    synchronized Object sendPromoteInvite(Req req) {
        String me = members.signedIn(req);
        JsonObject chat = ownChat(req, me);
        chat.addProperty("promote_invite_from", me);
        JsonObject card = new JsonObject();
        card.addProperty("card_id", nextMsgId);
        JsonObject inviter = store.member(me);
        card.addProperty("content", inviter.has("nickname") ? inviter.get("nickname").getAsString() : "");
        card.addProperty("status", 0);
        deliver(me, other(chat, me), "PromoteInviteCard", card.toString());
        return null;
    }

    /** POST task/v1/accept_promote_invite (card_id): the card's receiver accepts; the card turns 1 and the member is a host. */
    synchronized Object acceptPromoteInvite(Req req) {
        String me = members.signedIn(req);
        long cardId = req.integer("card_id", 0);
        for (JsonObject msg : messages) {
            if (msg.get("id").getAsLong() == cardId && msg.get("msg_type").getAsString().equals("PromoteInviteCard")
                    && !msg.get("member_id").getAsString().equals(me) && isMember(chats.get(msg.get("chat_id").getAsString()), me)) {
                JsonObject card = com.google.gson.JsonParser.parseString(msg.get("content").getAsString()).getAsJsonObject();
                if (card.get("status").getAsInt() != 0) {
                    throw ApiError.badParams("invite already accepted");
                }
                card.addProperty("status", 1);
                msg.addProperty("content", card.toString());
                JsonObject m = store.member(me);
                m.addProperty("is_host", true);
                store.saveMember(me, m);
                return new JsonObject();
            }
        }
        throw ApiError.notFound("no invite " + cardId);
    }

    /** GET msgs/v1/ai_chat/log_click (target_id, type): a tap on a chat's card or AI greeting, acknowledged (the stand-in keeps no statistics). */
    synchronized Object logClick(Req req) {
        members.signedIn(req);
        return new JsonObject();
    }

    // ---- the chat's AI helpers (C6) ----

    private final Map<String, String> aiSwitch = new LinkedHashMap<>();   // chat_id + "/" + member_id -> "open" / "close"

    /**
     * GET member/v1/bubble_hello?target_id= -> {hello_msg: [{id, content, type}]}: greetings to offer for the chat with
     * target_id, made from the target's profile; the AI one (type 2) answers the target's last text in that chat.
     */
    synchronized Object bubbleHello(Req req) {
        String me = members.signedIn(req);
        String target = req.required("target_id");
        JsonObject m = store.member(target);
        if (m == null) {
            throw ApiError.notFound("no member " + target);
        }
        String name = m.has("nickname") ? m.get("nickname").getAsString() : "";
        JsonArray list = new JsonArray();
        list.add(hello("1", "Hi " + name + "!", 1));
        String chatId = chatWith(me, target).get("chat_id").getAsString();
        for (int i = messages.size() - 1; i >= 0; i--) {
            JsonObject msg = messages.get(i);
            if (msg.get("chat_id").getAsString().equals(chatId) && msg.get("msg_type").getAsString().equals("Text")) {
                if (msg.get("member_id").getAsString().equals(target)) {
                    list.add(hello("2", "You said \"" + msg.get("content").getAsString() + "\", tell me more", 2));
                }
                break;
            }
        }
        JsonObject out = new JsonObject();
        out.add("hello_msg", list);
        return out;
    }

    /**
     * GET msgs/v1/top_card?target_id= -> MemberCardResponse: the partner's card from their profile (info: their intro;
     * labels: their work as the settings' occupation_config names it and their place; user_tags: their titles' icons),
     * with [moments].
     */
    synchronized Object topCard(Req req, JsonArray moments) {
        members.signedIn(req);
        JsonObject card = partner(req.required("target_id"), "age", "sex", "title_desc", "online_status",
                "face_auth", "socialize_target_id", "tags", "character_id_list", "hobby_id_list");
        JsonObject m = store.member(card.get("member_id").getAsString());
        if (m.has("intro")) {
            card.add("info", m.get("intro"));
        }
        JsonArray labels = new JsonArray();
        JsonElement occupations = store.configurations().get("occupation_config");
        if (m.has("occupation_id") && occupations != null) {
            for (JsonElement o : occupations.getAsJsonArray()) {
                if (o.getAsJsonObject().get("id").equals(m.get("occupation_id"))) {
                    labels.add(label("occupation", o.getAsJsonObject().get("name")));
                }
            }
        }
        if (m.has("location_name")) {
            labels.add(label("local_desc", m.get("location_name")));
        }
        if (!labels.isEmpty()) {
            card.add("labels", labels);
        }
        if (m.has("titles")) {
            JsonArray markers = new JsonArray();
            for (JsonElement title : m.getAsJsonArray("titles")) {
                JsonObject marker = new JsonObject();
                marker.addProperty("medalId", title.getAsJsonObject().get("id").getAsString());
                marker.add("icon_url", title.getAsJsonObject().get("icon"));
                markers.add(marker);
            }
            card.add("user_tags", markers);
        }
        card.add("moments", moments);
        return card;
    }

    private static JsonObject label(String type, JsonElement value) {
        JsonObject label = new JsonObject();
        label.addProperty("type", type);
        label.add("value", value);
        return label;
    }

    /** GET member/v1/common_info?target_id= -> MemberCommonResponse from the member's profile. */
    synchronized Object commonInfo(Req req) {
        members.signedIn(req);
        return partner(req.required("target_id"), "status", "face_auth");
    }

    /** The member's id, nickname, avatar_url and [fields], where their profile has them. */
    private JsonObject partner(String target, String... fields) {
        JsonObject m = store.member(target);
        if (m == null) {
            throw ApiError.notFound("no member " + target);
        }
        JsonObject out = new JsonObject();
        out.addProperty("member_id", target);
        for (String field : List.of("nickname", "avatar_url")) {
            if (m.has(field)) {
                out.add(field, m.get(field));
            }
        }
        for (String field : fields) {
            if (m.has(field)) {
                out.add(field, m.get(field));
            }
        }
        return out;
    }

    private static JsonObject hello(String id, String content, int type) {
        JsonObject hello = new JsonObject();
        hello.addProperty("id", id);
        hello.addProperty("content", content);
        hello.addProperty("type", type);
        return hello;
    }

    /**
     * GET msgs/v1/ai_chat/switch?chat_id=&switch_status= -> {is_show, switch_status}: my AI auto-reply switch of one of my
     * one-to-one chats, set when switch_status ("open"/"close") is given; closed until set.
     */
    synchronized Object aiChatSwitch(Req req) {
        String me = members.signedIn(req);
        JsonObject chat = ownChat(req, me);
        String key = chat.get("chat_id").getAsString() + "/" + me;
        String status = req.str("switch_status", "");
        if (status.equals("open") || status.equals("close")) {
            aiSwitch.put(key, status);
        }
        JsonObject out = new JsonObject();
        out.addProperty("is_show", true);
        out.addProperty("switch_status", aiSwitch.getOrDefault(key, "close"));
        return out;
    }

    // ---- helpers ----------------------------------------------------------------------------------------------

    /** The id of the chat between two members, or null if they have none. */
    synchronized String chatBetween(String a, String b) {
        return chats.values().stream().filter(c -> isMember(c, a) && isMember(c, b))
            .map(c -> c.get("chat_id").getAsString()).findFirst().orElse(null);
    }

    private JsonObject chatWith(String me, String target) {
        if (store.member(target) == null) {
            throw ApiError.notFound("no member " + target);
        }
        for (JsonObject chat : chats.values()) {
            if (isMember(chat, me) && isMember(chat, target)) {
                return chat;
            }
        }
        JsonObject chat = new JsonObject();
        String id = String.valueOf(nextChatId++);
        chat.addProperty("chat_id", id);
        chat.addProperty("a", me);
        chat.addProperty("b", target);
        chat.addProperty("create_timestamp", String.valueOf(System.currentTimeMillis()));
        chats.put(id, chat);
        return chat;
    }

    /** POST member/v1/honor/send_request_gift_card {chat_id, gift_id}: a GiftLightCard in my chat asking for that gift. */
    synchronized Object requestGiftCard(Req req) {
        String me = members.signedIn(req);
        JsonObject card = new JsonObject();
        card.addProperty("gift_id", req.integer("gift_id", 0));
        add(ownChat(req, me), me, "GiftLightCard", card.toString(), "", "");
        return new JsonObject();
    }

    private JsonObject ownChat(Req req, String me) {
        JsonObject chat = chats.getOrDefault(req.required("chat_id"), groups.get(req.str("chat_id")));
        if (!isMember(chat, me)) {
            throw ApiError.notFound("no chat " + req.str("chat_id"));
        }
        return chat;
    }

    private static String other(JsonObject chat, String me) {
        return chat.get("a").getAsString().equals(me) ? chat.get("b").getAsString() : chat.get("a").getAsString();
    }

    /** The chat's members but the sender: the other member, or the group's other members. */
    private static List<String> recipients(JsonObject chat, String sender) {
        List<String> to = new ArrayList<>();
        if (chat.has("members")) {
            chat.getAsJsonArray("members").forEach(m -> to.add(m.getAsString()));
            to.remove(sender);
        } else {
            to.add(other(chat, sender));
        }
        return to;
    }

    /** A message the sender put in the chat is one more unread for each of its other members. */
    private void countUnread(JsonObject chat, String sender) {
        for (String other : recipients(chat, sender)) {
            String key = chat.get("chat_id").getAsString() + "/" + other;
            unread.put(key, unread.getOrDefault(key, 0) + 1);
            unreadControl(chat, other);
        }
    }

    /** A ControlCommandChat with the member's unread count of the chat, delivered to that member only. */
    private void unreadControl(JsonObject chat, String memberId) {
        JsonObject control = new JsonObject();
        control.addProperty("unreadCount", unread.getOrDefault(chat.get("chat_id").getAsString() + "/" + memberId, 0));
        add(chat, memberId, "ControlCommandChat", control.toString(), "", "").addProperty("only", memberId);
    }

    private static boolean isMember(JsonObject chat, String memberId) {
        if (chat != null && chat.has("members")) {
            return chat.getAsJsonArray("members").contains(new JsonPrimitive(memberId));
        }
        return chat != null && (chat.get("a").getAsString().equals(memberId) || chat.get("b").getAsString().equals(memberId));
    }

    private JsonObject add(JsonObject chat, String sender, String type, String content, String extra, String sendId) {
        JsonObject msg = new JsonObject();
        msg.addProperty("id", nextMsgId++);
        msg.addProperty("chat_id", chat.get("chat_id").getAsString());
        msg.addProperty("member_id", sender);
        msg.addProperty("msg_type", type);
        msg.addProperty("content", content);
        msg.addProperty("extra", extra);
        msg.addProperty("send_id", sendId);
        msg.addProperty("msg_status", 0);
        msg.addProperty("created_at", String.valueOf(System.currentTimeMillis()));
        messages.add(msg);
        if (!type.startsWith("ControlCommand")) {
            // the other members' IM clients are told of the new message (Push_Msg), and sync
            for (String other : recipients(chat, sender)) {
                push(msg, other);
            }
        }
        return msg;
    }

    /** Tells member to's IM client of the message: a Push_Msg custom message with the message as that member sees it. */
    private void push(JsonObject msg, String to) {
        JsonObject push = new JsonObject();
        push.addProperty("msgType", "Push_Msg");
        push.addProperty("chat_msg", response(msg, to).toString());
        store.imSend(msg.get("member_id").getAsString(), to, push.toString());
    }

    /** The message as MsgResponse, seen by member me. */
    private JsonObject response(JsonObject msg, String me) {
        JsonObject chat = chats.getOrDefault(msg.get("chat_id").getAsString(), groups.get(msg.get("chat_id").getAsString()));
        JsonObject out = new JsonObject();
        out.addProperty("id", msg.get("id").getAsString());
        out.addProperty("member_id", msg.get("member_id").getAsString());
        out.addProperty("msg_type", msg.get("msg_type").getAsString());
        out.addProperty("content", msg.get("content").getAsString());
        out.addProperty("encryption_type", "");
        out.addProperty("created_at", msg.get("created_at").getAsString());
        out.addProperty("msg_status", msg.get("msg_status").getAsInt());
        out.addProperty("extra", msg.get("extra").getAsString());
        out.addProperty("send_id", msg.get("member_id").getAsString().equals(me) ? msg.get("send_id").getAsString() : "");
        out.add("conversation", conversation(chat, me));
        return out;
    }

    /**
     * GET msgs/v1/chat_detail?chat_id= : one of my one-to-one chats as ConversationResponse (the chat screen asks it
     * when the chat is not stored yet); any other chat goes to groups (the families' group chats).
     */
    Object chatDetail(Req req, Api.Handler groups) {
        String me = members.signedIn(req);
        synchronized (this) {
            JsonObject chat = chats.get(req.required("chat_id"));
            if (isMember(chat, me)) {
                return conversation(chat, me);
            }
        }
        // outside this lock: the families' handlers send to their group chats through this one
        return groups.handle(req);
    }

    /** The chat as ConversationResponse, seen by member me. */
    private JsonObject conversation(JsonObject chat, String me) {
        if (chat.has("conversation")) {
            return chat.getAsJsonObject("conversation");
        }
        String chatId = chat.get("chat_id").getAsString();
        String other = other(chat, me);
        JsonObject conversation = new JsonObject();
        conversation.addProperty("chat_id", chatId);
        conversation.addProperty("rank", ranks.getOrDefault(chatId + "/" + me, 0L));
        boolean greeting = chat.has("hello_to") && chat.get("hello_to").getAsString().equals(me)
                && messages.stream().noneMatch(m -> m.get("chat_id").getAsString().equals(chatId) && !m.has("only")
                        && m.get("member_id").getAsString().equals(me));
        conversation.addProperty("first_level", !greeting);
        conversation.addProperty("conversation_type", "ctnormal");
        if (greeting) {
            conversation.addProperty("parent_conversation_type", "ctsayhello");
        }
        conversation.addProperty("target_read_at", readAt.get(chatId + "/" + other));
        conversation.addProperty("member_read_at", readAt.get(chatId + "/" + me));
        conversation.addProperty("create_timestamp", chat.get("create_timestamp").getAsString());
        conversation.add("tags", new JsonArray());
        conversation.addProperty("valid_rounds", 0);
        conversation.add("user", user(other));
        conversation.addProperty("group_type", 0);
        return conversation;
    }

    /**
     * GET msgs/v1/say_hello_reply_list -> ReplyListBean {member_list, msg_count, last_reply_id}: the members I greeted
     * who have written back and whose replies I have not read (newest first), with the count of those unread replies.
     */
    synchronized Object helloReplies(Req req) {
        String me = members.signedIn(req);
        Map<String, Long> newest = new LinkedHashMap<>();   // replying member -> id of the newest reply
        int count = 0;
        for (JsonObject chat : chats.values()) {
            String other = isMember(chat, me) ? other(chat, me) : null;
            int replies = other == null ? 0 : unread.getOrDefault(chat.get("chat_id").getAsString() + "/" + me, 0);
            if (replies == 0 || !chat.has("hello_to") || !chat.get("hello_to").getAsString().equals(other)) {
                continue;
            }
            for (JsonObject msg : messages) {
                if (msg.get("chat_id").equals(chat.get("chat_id")) && msg.get("member_id").getAsString().equals(other)) {
                    newest.put(other, msg.get("id").getAsLong());
                }
            }
            if (newest.containsKey(other)) {
                count += replies;
            }
        }
        JsonArray list = new JsonArray();
        newest.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue()))
                .forEach(e -> list.add(user(e.getKey())));
        JsonObject data = new JsonObject();
        data.add("member_list", list);
        data.addProperty("msg_count", count);
        data.addProperty("last_reply_id", newest.values().stream().mapToLong(Long::longValue).max().orElse(0));
        return data;
    }

    /** The other member as MemberResponse. */
    private JsonObject user(String memberId) {
        JsonObject m = store.member(memberId);
        JsonObject user = new JsonObject();
        user.addProperty("member_id", memberId);
        for (String field : new String[]{"nickname", "avatar_url", "register_at"}) {
            if (m != null && m.has(field) && m.get(field).isJsonPrimitive()) {
                user.addProperty(field, m.get(field).getAsString());
            }
        }
        for (String field : new String[]{"sex", "age", "online", "status", "face_auth", "type"}) {
            int value = 0;
            if (m != null && m.has(field) && m.get(field).isJsonPrimitive()) {
                try {
                    value = m.get(field).getAsInt();
                } catch (NumberFormatException e) {
                    value = 0;
                }
            }
            user.addProperty(field, value);
        }
        return user;
    }

    private static long parseLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
