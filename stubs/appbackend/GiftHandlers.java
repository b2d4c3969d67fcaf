// Stand-in for the app's own HTTP backend (https://api.app.example), which can't be had. Not part of the app.
// Gifts, the room's daily contribution ranking (and the presenter's task over it) and red packets. A member's balance is the "gold_count" field of
// its stored record (0 when unset; tests and other handlers set it): sending a gift or a red packet debits it,
// grabbing a red packet or winning with a lucky gift credits it. A member's bag is the "props" array of its record: using a prop takes it from there. Gifts sent in a room add price x count to the sender's score in that room's
// daily ranking; a gift sent in a 1:1 chat (its chat_id set) reaches the receiver there as a GiftCard message
// (com/obrovan/data/message/bean/Gift); a red packet is grabbed in shares from the gold its sender put in. A relation (CP/guard) gift
// sent is kept, and get_relation_gift_members lists the members a member has one with (a member card's row). Field names follow the beans
// in com/obrovan/gift_panel/giftpanel/repo/bean, com/jalralio/feature/live/daily/contribution/bean and
// com/jalralio/feature/live/grab_red_packet/bean (and com/obrovan/core/liveroom/ui/membercard/bean). Each catalogue gift's animation
// files (gift/v1/gift_resource) are made from the catalogue: a plain SVGA movie, alone and zipped; its image a placeholder with its name.
package appbackend;

import appbackend.Api.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class GiftHandlers {
    /** The code the app answers with the top-up dialog (app/gift/GiftPanelRepoImpl). */
    static final int NOT_ENOUGH_GOLD = 500002;

    private final Store store;
    private final MessageHandlers messages;
    /** room_id -> (member_id -> score) */
    private final Map<String, Map<String, Long>> dailyRank = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> redPackets = new LinkedHashMap<>();
    private int nextRedPacketId = 1;
    /** A lucky gift's draw: the multiples of its cost it may win, and how many lucky orders were drawn so far. */
    private static final int[] LUCKY_MULTIPLES = {0, 0, 0, 1, 2, 5, 10};
    private int luckyOrders;
    /** The relation (CP/guard) gifts sent: sender, receiver, gift_type_name, in the order sent. */
    private final List<String[]> relationGifts = new ArrayList<>();
    private static final String[] RELATION_TYPE_NAMES = {"", "CP", "Guard"};

    /** The family a member is in (FamilyHandlers), offered to whoever finds that member's red packet gone. */
    Function<String, JsonObject> senderFamily = member -> null;

    GiftHandlers(Store store, MessageHandlers messages) {
        this.store = store;
        this.messages = messages;
    }

    void register(StubBackend backend) {
        backend.route("gift/v1/gift_list", this::giftList);
        backend.route("gift/v1/gift_resource", this::giftResource);
        backend.route("gift_res/*", this::giftResourceFile);
        backend.route("gift/v1/send_gift", this::sendGift);
        backend.route("gift/v1/prop_list", this::propList);
        backend.route("gift/v1/use_prop", this::useProp);
        backend.route("gift/v1/get_relation_gift_types", req -> Api.Json.parseObject(
                "{\"gift_types\": [{\"gift_type_id\": 1, \"gift_type_name\": \"CP\"}, {\"gift_type_id\": 2, \"gift_type_name\": \"Guard\"}]}"));
        backend.route("gift/v1/get_relation_gift_members", this::relationGiftMembers);
        backend.route("task/v1/daily_send_gift_rank", this::dailySendGiftRank);
        backend.route("gift/v1/red_packet/conf", req -> redPacketConfig());
        backend.route("gift/v1/red_packet/send", this::sendRedPacket);
        backend.route("gift/v1/red_packet/list", this::redPacketStatus);
        backend.route("gift/v1/red_packet/popup", this::redPacketPopup);
        backend.route("gift/v1/red_packet/popup_list", this::redPacketPopupList);
        backend.route("gift/v1/red_packet/grab", this::grabRedPacket);
        backend.route("gift/v1/red_packet/grab_list", this::grabList);
        backend.route("gift/v1/send_ligar_gift", this::sendFlirtGift);
        backend.route("task/v1/matchmaker_task_entry", this::matchmakerTaskEntry);
    }

    // ---- gifts ------------------------------------------------------------------------------------------------

    /**
     * The gift catalogue: Gift beans (id, name, price, icon) in one "classic" tab; the Ring is a relation (CP/guard) gift,
     * the Clover a lucky one (is_lottery; lottery_gift in the gift_description its room messages carry, IMGift).
     */
    static JsonArray catalogue() {
        JsonArray list = new JsonArray();
        String[][] gifts = {{"1", "Rose", "1"}, {"2", "Heart", "10"}, {"3", "Crown", "100"}, {"4", "Castle", "1000"}, {"5", "Ring", "50"},
            {"6", "Clover", "20"}};
        for (String[] g : gifts) {
            JsonObject gift = new JsonObject();
            gift.addProperty("id", Integer.parseInt(g[0]));
            gift.addProperty("name", g[1]);
            gift.addProperty("price", Integer.parseInt(g[2]));
            gift.addProperty("icon", "");
            gift.addProperty("is_relation_gift", g[1].equals("Ring"));
            gift.addProperty("is_lottery", g[1].equals("Clover"));
            if (g[1].equals("Clover")) {
                JsonObject description = new JsonObject();
                description.addProperty("lottery_gift", "1");
                gift.add("gift_description", description);
            }
            list.add(gift);
        }
        return list;
    }

    static JsonObject catalogueGift(int id) {
        for (var e : catalogue()) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw ApiError.notFound("no gift " + id);
    }

    private String caller(Req req) {
        String memberId = store.memberForToken(req.token());
        if (memberId == null) {
            throw ApiError.unauthorized("not signed in");
        }
        return memberId;
    }

    private synchronized long gold(String memberId) {
        JsonObject m = store.member(memberId);
        return m != null && m.has("gold_count") ? m.get("gold_count").getAsLong() : 0L;
    }

    private synchronized long addGold(String memberId, long delta) {
        JsonObject m = store.member(memberId);
        long gold = (m.has("gold_count") ? m.get("gold_count").getAsLong() : 0L) + delta;
        m.addProperty("gold_count", gold);
        store.saveMember(memberId, m);
        return gold;
    }

    /** Debits cost, or answers NOT_ENOUGH_GOLD leaving the balance as it was. */
    private synchronized long debit(String memberId, long cost) {
        if (gold(memberId) < cost) {
            throw new ApiError(NOT_ENOUGH_GOLD, "not enough gold");
        }
        return addGold(memberId, -cost);
    }

    private Object giftList(Req req) {
        String memberId = caller(req);
        JsonObject tab = new JsonObject();
        tab.addProperty("key", "classic");
        tab.addProperty("name", "Classic");
        JsonArray list = catalogue();
        if (!req.str("live_id", "").isEmpty()) {   // a room's panel also holds the red packet (its tap opens the red packet sheet)
            list.add(Api.Json.parseObject("{\"id\": 100, \"name\": \"Red Packet\", \"price\": 0, \"icon\": \"\", \"is_red_packet\": true}"));
        }
        tab.add("list", list);
        tab.addProperty("update_ts", 0);
        JsonArray tabs = new JsonArray();
        tabs.add(tab);
        JsonObject extra = new JsonObject();
        extra.addProperty("gold_count", gold(memberId));
        extra.addProperty("first_charge", false);
        JsonObject out = new JsonObject();
        out.add("tabs", tabs);
        out.add("extra", extra);
        return out;
    }

    /**
     * GiftResBean list (com/obrovan/core/effect/file/bean): for each catalogue gift asked for (ids[], each may hold several
     * ids split by commas; none: the whole catalogue) its animation, gift_id_<id>.svga, as a zip the app downloads and
     * unzips (url, with its MD5 as digest) and on its own (svga); both are served under gift_res/. An id of no catalogue
     * gift ("null" too) answers the not-found envelope.
     */
    private Object giftResource(Req req) {
        caller(req);
        List<Integer> ids = new ArrayList<>();
        for (String value : req.list("ids")) {
            for (String id : value.split(",")) {
                if (!id.trim().matches("\\d*")) {
                    throw ApiError.notFound("no gift " + id.trim());
                }
                if (!id.trim().isEmpty()) {
                    ids.add(Integer.parseInt(id.trim()));
                }
            }
        }
        if (ids.isEmpty()) {
            for (var e : catalogue()) {
                ids.add(e.getAsJsonObject().get("id").getAsInt());
            }
        }
        JsonArray out = new JsonArray();
        for (int id : ids) {
            JsonObject gift = catalogueGift(id);
            JsonObject res = new JsonObject();
            res.addProperty("id", String.valueOf(id));
            res.addProperty("url", req.origin() + "/gift_res/gift_" + id + ".zip");
            res.addProperty("digest", md5(giftZip(id)));
            res.addProperty("image", req.origin() + "/gift_res/gift_id_" + id + ".gif");
            res.addProperty("svga", req.origin() + "/gift_res/gift_id_" + id + ".svga");
            out.add(res);
        }
        return out;
    }

    /** GET gift_res/gift_<id>.zip or gift_res/gift_id_<id>.svga: a catalogue gift's animation files; gift_id_<id>.gif its image. */
    private Object giftResourceFile(Req req) {
        String name = req.path.substring("gift_res/".length());
        Matcher m = Pattern.compile("gift_(id_)?(\\d+)\\.(zip|svga|gif)").matcher(name);
        if (!m.matches()) {
            throw new ApiError(Api.NOT_FOUND, 404, "no file " + name);
        }
        int id = Integer.parseInt(m.group(2));
        JsonObject gift = catalogueGift(id);
        if (m.group(3).equals("gif")) {
            return Api.Reply.raw(PayHandlers.placeholder(gift.get("name").getAsString(), new java.awt.Color(0x6A1B9A), 300, 64), "image/gif");
        }
        return m.group(3).equals("zip") ? Api.Reply.raw(giftZip(id), "application/zip")
                : Api.Reply.raw(giftSvga(id), "application/octet-stream");
    }

    /** The zip of a gift's animation: gift_id_<id>.svga at its top, as the app looks it up once unzipped. */
    private static byte[] giftZip(int id) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            ZipEntry entry = new ZipEntry("gift_id_" + id + ".svga");
            entry.setTime(0);   // the same bytes, and MD5, on every call
            zip.putNextEntry(entry);
            zip.write(giftSvga(id));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    /**
     * A plain SVGA 2 movie (a zlib-deflated protobuf MovieEntity: version "2.0" and its params, a 300x300 view box,
     * 20 fps, one frame per coin of the gift's price up to 100), with no sprites: the gift's animation art can't be had.
     */
    private static byte[] giftSvga(int id) {
        int frames = (int) Math.max(1, Math.min(100, catalogueGift(id).get("price").getAsLong()));
        ByteArrayOutputStream params = new ByteArrayOutputStream();
        params.write(0x0d);
        writeFloat(params, 300f);   // viewBoxWidth
        params.write(0x15);
        writeFloat(params, 300f);   // viewBoxHeight
        params.write(0x18);
        params.write(20);           // fps
        params.write(0x20);
        params.write(frames);       // frames (< 128: one varint byte)
        ByteArrayOutputStream movie = new ByteArrayOutputStream();
        movie.write(0x0a);
        movie.write(3);
        movie.writeBytes("2.0".getBytes(StandardCharsets.US_ASCII));
        movie.write(0x12);
        movie.write(params.size());
        movie.writeBytes(params.toByteArray());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflate = new DeflaterOutputStream(out)) {
            deflate.write(movie.toByteArray());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static void writeFloat(ByteArrayOutputStream out, float value) {
        int bits = Float.floatToIntBits(value);
        for (int i = 0; i < 4; i++) {
            out.write(bits >>> (8 * i));
        }
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * SendGiftResponse: debits price x count per target and adds it to the sender's score in the room. A lucky gift draws
     * a multiple of that cost for its sender (LUCKY_MULTIPLES, seeded from the number of the lucky order): the win is
     * credited and answered as extra.addon, with play_sound for any win and play_shock from x10.
     */
    private synchronized Object sendGift(Req req) {
        String memberId = caller(req);
        JsonObject gift = catalogueGift(req.integer("gift_id", 0));
        int relationType = req.integer("relation_gift_type_id", 0);
        if (gift.get("is_relation_gift").getAsBoolean() && (relationType < 1 || relationType > 2)) {
            throw ApiError.badParams("a relation gift takes a relation_gift_type_id (1 CP, 2 guard)");
        }
        int count = Math.max(1, req.integer("gift_count", 1));
        List<String> targets = req.list("target_ids");
        if (targets.isEmpty()) {
            throw ApiError.badParams("no target_ids");
        }
        long cost = gift.get("price").getAsLong() * count * targets.size();
        long left = debit(memberId, cost);
        if (gift.get("is_relation_gift").getAsBoolean()) {
            targets.forEach(target -> relationGifts.add(new String[]{memberId, target, RELATION_TYPE_NAMES[relationType]}));
        }
        String room = req.str("room_id", "");
        if (!room.isEmpty()) {
            dailyRank.computeIfAbsent(room, k -> new LinkedHashMap<>()).merge(memberId, cost, Long::sum);
        }
        if (!req.str("chat_id", "").isEmpty()) {
            for (String target : targets) {
                messages.deliver(memberId, target, "GiftCard", giftCard(target, gift, count).toString());
            }
        }
        int multiple = gift.get("is_lottery").getAsBoolean()
            ? LUCKY_MULTIPLES[new Random(++luckyOrders).nextInt(LUCKY_MULTIPLES.length)] : 0;
        if (multiple > 0) {
            left = addGold(memberId, cost * multiple);
        }
        JsonObject extra = new JsonObject();
        extra.addProperty("addon", cost * multiple);
        extra.addProperty("play_sound", multiple > 0);
        extra.addProperty("play_shock", multiple >= 10);
        JsonObject out = new JsonObject();
        out.addProperty("gold_count", left);
        out.add("extra", extra);
        return out;
    }

    /**
     * POST gift/v1/get_relation_gift_members target_id -> RelationGiftMemberResponse: the members target_id has sent a
     * relation gift to or been sent one by (RelationGiftMember: id, avatar_url, gift_type_name), once per member and type.
     */
    private synchronized Object relationGiftMembers(Req req) {
        caller(req);
        String target = req.required("target_id");
        Map<String, JsonObject> members = new LinkedHashMap<>();
        for (String[] sent : relationGifts) {
            String other = sent[0].equals(target) ? sent[1] : sent[1].equals(target) ? sent[0] : null;
            JsonObject m = other == null ? null : store.member(other);
            if (m != null) {
                JsonObject member = new JsonObject();
                member.addProperty("id", other);
                member.addProperty("avatar_url", m.has("avatar_url") ? m.get("avatar_url").getAsString() : "");
                member.addProperty("gift_type_name", sent[2]);
                members.putIfAbsent(other + ">" + sent[2], member);
            }
        }
        JsonArray list = new JsonArray();
        members.values().forEach(list::add);
        JsonObject out = new JsonObject();
        out.add("members", list);
        return out;
    }

    /** GiftBagResponse: the caller's bag, the "props" of its stored record (GiftBagBean: prop_id, name, icon, count, expired_at). */
    private synchronized Object propList(Req req) {
        JsonObject m = store.member(caller(req));
        JsonObject out = new JsonObject();
        out.add("props", m.has("props") ? m.getAsJsonArray("props") : new JsonArray());
        out.addProperty("new_ts", 0);
        out.addProperty("is_show_wealth", false);
        return out;
    }

    /** SendGiftBagResponse: gives prop_count of the caller's prop prop_id to target_ids (one each), leaving the rest in the bag. */
    private synchronized Object useProp(Req req) {
        String memberId = caller(req);
        JsonObject m = store.member(memberId);
        String propId = req.required("prop_id");
        int count = Math.max(1, req.integer("prop_count", 1)) * Math.max(1, req.list("target_ids").size());
        JsonArray props = m.has("props") ? m.getAsJsonArray("props") : new JsonArray();
        JsonObject prop = null;
        for (var p : props) {
            if (p.getAsJsonObject().get("prop_id").getAsString().equals(propId)) {
                prop = p.getAsJsonObject();
            }
        }
        if (prop == null || prop.get("count").getAsInt() < count) {
            throw ApiError.badParams("not enough of prop " + propId);
        }
        prop.addProperty("count", prop.get("count").getAsInt() - count);
        if (prop.get("count").getAsInt() == 0) {
            props.remove(prop);
        }
        m.add("props", props);
        store.saveMember(memberId, m);
        JsonObject out = new JsonObject();
        out.addProperty("gold_count", gold(memberId));
        return out;
    }

    /** A chat's gift message: its receiver (GiftMember) and the gift with its count (GiftInfo). */
    private JsonObject giftCard(String receiver, JsonObject gift, int count) {
        JsonObject m = store.member(receiver);
        JsonObject member = new JsonObject();
        member.addProperty("id", receiver);
        for (String field : new String[]{"nickname", "avatar_url"}) {
            member.addProperty(field, m != null && m.has(field) ? m.get(field).getAsString() : "");
        }
        JsonObject info = new JsonObject();
        info.add("id", gift.get("id"));
        info.add("name", gift.get("name"));
        info.addProperty("count", count);
        info.add("icon", gift.get("icon"));
        JsonObject card = new JsonObject();
        card.add("receive_member", member);
        card.add("gift", info);
        return card;
    }

    /**
     * The flirt gift (SendFlirtGiftBean: target_id, room_id, live_id, text): the sender pays the price the remote
     * settings name (modules.all.ligar_switch.ligar_gift_price; 800 when unset, as the app's FlirtConfig).
     */
    private synchronized Object sendFlirtGift(Req req) {
        String memberId = caller(req);
        String target = req.required("target_id");
        if (store.member(target) == null) {
            throw ApiError.notFound("no member " + target);
        }
        JsonObject all = store.module("all");
        JsonObject ligar = all != null && all.has("ligar_switch") ? all.getAsJsonObject("ligar_switch") : null;
        long price = ligar != null && ligar.has("ligar_gift_price") ? ligar.get("ligar_gift_price").getAsLong() : 800L;
        JsonObject out = new JsonObject();
        out.addProperty("gold_count", debit(memberId, price));
        return out;
    }

    /** A list of ContributionMemberResponse, highest score first. */
    private synchronized Object dailySendGiftRank(Req req) {
        Map<String, Long> scores = dailyRank.getOrDefault(req.str("room_id", ""), Map.of());
        List<Map.Entry<String, Long>> entries = new ArrayList<>(scores.entrySet());
        entries.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Long> e : entries) {
            JsonObject m = store.member(e.getKey());
            JsonObject row = new JsonObject();
            row.addProperty("encrypt_member_id", e.getKey());
            row.addProperty("nickname", m != null && m.has("nickname") ? m.get("nickname").getAsString() : "");
            row.addProperty("avatar", m != null && m.has("avatar") ? m.get("avatar").getAsString() : "");
            row.addProperty("has_follow", false);
            row.addProperty("score", String.valueOf(e.getValue()));
            list.add(row);
        }
        return list;
    }

    /**
     * GET task/v1/matchmaker_task_entry?room_id: the presenter's task in a room (LivePresenterTaskEntry): today's gift
     * target (its label and value), the gold given so far as the presenter's progress, and the three top givers of
     * the room's daily ranking.
     */
    private synchronized Object matchmakerTaskEntry(Req req) {
        long target = 1000L;
        JsonArray ranking = (JsonArray) dailySendGiftRank(req);
        long given = 0L;
        JsonArray top = new JsonArray();
        for (var e : ranking) {
            JsonObject row = e.getAsJsonObject();
            given += Long.parseLong(row.get("score").getAsString());
            if (top.size() < 3) {
                JsonObject member = new JsonObject();
                member.add("member_id", row.get("encrypt_member_id"));
                member.add("avatar", row.get("avatar"));
                member.addProperty("effect_id", 0);
                member.add("nickname", row.get("nickname"));
                top.add(member);
            }
        }
        JsonObject goal = new JsonObject();
        goal.addProperty("label", "gifts");
        goal.addProperty("value", String.valueOf(target));
        JsonArray matchmaker = new JsonArray();
        matchmaker.add(goal);
        JsonObject user = new JsonObject();
        user.addProperty("label", given + "/" + target);
        user.addProperty("percent", Math.min(1f, given / (float) target));
        JsonObject out = new JsonObject();
        out.add("user", user);
        out.add("matchmaker", matchmaker);
        out.add("rank_list", top);
        out.addProperty("url", "");
        return out;
    }

    /** After send_gift ([sent] its answer): a gift in a room tells the room its task entry as REFRESH_MATCHMAKER_TASK_NEW. */
    Object taskProgress(Req req, LiveHandlers live, Object sent) {
        if (!req.str("room_id", "").isEmpty()) {
            JsonObject entry = (JsonObject) matchmakerTaskEntry(req);
            entry.addProperty("msgType", "REFRESH_MATCHMAKER_TASK_NEW");
            live.tellRoom((long) Double.parseDouble(req.str("live_id", "0")), entry.toString());
        }
        return sent;
    }

    // ---- red packets ------------------------------------------------------------------------------------------

    private static JsonObject redPacketConfig() {
        return Api.Json.parseObject("""
            {
              "regular": {
                "gold_count_list": [{"gold_count": 100}, {"gold_count": 500}, {"gold_count": 1000}],
                "number_list": [5, 10, 20],
                "delay_type_list": [{"value": 0, "text": "0s"}, {"value": 1, "text": "60s"}],
                "include_type_list": [{"value": 0, "text": "all"}, {"value": 1, "text": "followers"}]
              },
              "grand": {
                "combine_list": [{"gold_count": 10000, "number": 50}],
                "delay_type_list": [{"value": 0, "text": "0s"}],
                "include_type_list": [{"value": 0, "text": "all"}],
                "broadcast_banner": {"background": "", "icon": ""}
              },
              "grand_desc": "",
              "rule_url": ""
            }
            """);
    }

    /** Debits gold_count from the sender and keeps the packet for the room, to be grabbed in number shares. */
    private synchronized Object sendRedPacket(Req req) {
        String memberId = caller(req);
        int gold = req.integer("gold_count", 0);
        int number = req.integer("number", 0);
        if (gold <= 0 || number <= 0 || number > gold) {
            throw ApiError.badParams("gold_count and number must be positive, number at most gold_count");
        }
        debit(memberId, gold);
        JsonObject packet = new JsonObject();
        int id = nextRedPacketId++;
        packet.addProperty("id", id);
        packet.addProperty("room_id", req.str("room_id", ""));
        packet.addProperty("sender", memberId);
        packet.addProperty("gold_left", gold);
        packet.addProperty("number_left", number);
        packet.add("grab_list", new JsonArray());
        redPackets.put(id, packet);
        return null;
    }

    private List<JsonObject> openPackets(String room) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : redPackets.values()) {
            if (p.get("room_id").getAsString().equals(room) && p.get("number_left").getAsInt() > 0) {
                out.add(p);
            }
        }
        return out;
    }

    /** GrabRedPacketResponse */
    private JsonObject popup(JsonObject packet) {
        JsonObject sender = store.member(packet.get("sender").getAsString());
        JsonObject member = new JsonObject();
        member.addProperty("id", packet.get("sender").getAsString());
        member.addProperty("nickname", sender != null && sender.has("nickname") ? sender.get("nickname").getAsString() : "");
        JsonObject out = new JsonObject();
        out.addProperty("red_packet_id", packet.get("id").getAsInt());
        out.addProperty("countdown", 0);
        out.add("member", member);
        return out;
    }

    private synchronized Object redPacketStatus(Req req) {
        JsonObject out = new JsonObject();
        out.addProperty("icon", "");
        out.addProperty("count", openPackets(req.str("room_id", "")).size());
        out.addProperty("countdown", 0);
        return out;
    }

    private synchronized Object redPacketPopup(Req req) {
        List<JsonObject> open = openPackets(req.str("room_id", ""));
        return open.isEmpty() ? null : popup(open.get(0));
    }

    private synchronized Object redPacketPopupList(Req req) {
        JsonArray list = new JsonArray();
        openPackets(req.str("room_id", "")).forEach(p -> list.add(popup(p)));
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }

    /** GrabRedPacketResultResponse: result 0 grabbed (an even share, the last one takes the rest), 1 already grabbed, 2 none left (with the sender's family). */
    private synchronized Object grabRedPacket(Req req) {
        String memberId = caller(req);
        JsonObject packet = redPackets.get(req.integer("red_packet_id", 0));
        if (packet == null) {
            throw ApiError.notFound("no red packet");
        }
        JsonObject out = new JsonObject();
        JsonArray grabs = packet.getAsJsonArray("grab_list");
        for (var g : grabs) {
            if (g.getAsJsonObject().getAsJsonObject("member").get("id").getAsString().equals(memberId)) {
                out.addProperty("result", 1);
                return out;
            }
        }
        int numberLeft = packet.get("number_left").getAsInt();
        if (numberLeft <= 0) {
            out.addProperty("result", 2);
            out.add("sender_family_info", senderFamily.apply(packet.get("sender").getAsString()));
            return out;
        }
        int goldLeft = packet.get("gold_left").getAsInt();
        int share = numberLeft == 1 ? goldLeft : goldLeft / numberLeft;
        packet.addProperty("gold_left", goldLeft - share);
        packet.addProperty("number_left", numberLeft - 1);
        addGold(memberId, share);
        JsonObject grabber = store.member(memberId);
        JsonObject member = new JsonObject();
        member.addProperty("id", memberId);
        member.addProperty("nickname", grabber != null && grabber.has("nickname") ? grabber.get("nickname").getAsString() : "");
        JsonObject grab = new JsonObject();
        grab.addProperty("grab_timestamp", System.currentTimeMillis() / 1000);
        grab.addProperty("gold_count", share);
        grab.add("member", member);
        grabs.add(grab);
        out.addProperty("result", 0);
        out.addProperty("gold_count", share);
        out.addProperty("has_followed_sender", false);
        return out;
    }

    /** GrabRedPacketDetailListResponse */
    private synchronized Object grabList(Req req) {
        JsonObject packet = redPackets.get(req.integer("red_packet_id", 0));
        if (packet == null) {
            throw ApiError.notFound("no red packet");
        }
        JsonObject out = new JsonObject();
        out.add("grab_list", packet.getAsJsonArray("grab_list").deepCopy());
        return out;
    }
}
