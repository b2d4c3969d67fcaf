// Stand-in for the app's own HTTP backend (https://api.app.example), which can't be had. Not part of the app.
// Room plays and PK: the plays a room offers (live/v1/room/play_method_list: the PK item, one SUD game and one H5
// game, RoomGameInfo beans in com/jalralio/feature/live/room/input/repo/bean), the PK durations
// (live/v1/pk/setting, PkDurationResponse) and a PK's start and end (PkOperateBean): a live has at most one PK
// at a time, started with one of the durations' ids; the H5 games' list (game/v1/get_bs_resource) and each game's
// bundle, a zip of a plain page, over https (game_bundle/<game_id>_<version>.zip on the https listener). For tests: GET
// /_stub/pks gives the running PKs by live id. A PK's score (live/v1/pk/info, PkInfoResponse): a gift sent in the
// live's room during its PK scores its price for each receiver (in a group PK, the teams' members only); the PK's start,
// each score and its end are told to the room as LIVE_PK_START, LIVE_PK_SCORE_UPDATE and LIVE_PK_END; an ended PK's info
// is its final score, not in PK. A running PK offers a free gift (free_gift_*): the catalogue's Rose, which each member
// may claim once per PK (gift/v1/get_free_gift) after the PK has run its duration (300 s; for tests, POST
// /_stub/pk_free_gift {duration}); in that room's gift list it is then free (is_free, has_get_free) and sending it
// (has_free_gift, one to one receiver) costs nothing, once. A room's game (the SUD play): game/v1/start (room_id,
// live_id, game_type) starts the play of that game_type as the live's game, at most one at a time, in a new game room
// with the starter as its owner, and tells the room GAME_START; game/v1/info answers the live's running game
// (RoomGamingResponse); game/v1/close (room_id, live_id, game_room_id) ends the live's game in that game room and tells
// the room GAME_CLOSE; game/v1/sud_code gives the caller a new SUD game code (SudGameModule's token path).
package appbackend;

import appbackend.Api.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class GameHandlers {
    private static final String[][] PLAYS = {
        // name, type, game_id, source, game_type
        {"PK", "pk", "", "", "0"},
        {"Ludo", "game", "1468180338417074177", "sud", "1"},
        {"Domino", "baishun", "1005", "baishun", "2"},
    };
    private static final String[][] DURATIONS = {{"1", "300", "5 min"}, {"2", "600", "10 min"}, {"3", "900", "15 min"}};

    /** live_id -> the PK running there (its PkOperateBean as sent) */
    private final Map<Long, JsonObject> pks = new LinkedHashMap<>();
    /** live_id -> the last PK ended there */
    private final Map<Long, JsonObject> ended = new LinkedHashMap<>();
    /** live_id -> member id -> the member's score in the live's running or last PK */
    private final Map<Long, Map<String, Long>> scores = new LinkedHashMap<>();
    /** live_id -> member id -> whether the member has sent the running PK's free gift it claimed */
    private final Map<Long, Map<String, Boolean>> freeGifts = new LinkedHashMap<>();
    private static final int FREE_GIFT = 1;
    private long freeGiftDuration = 300;
    /** live_id -> the game running there (its RoomGameInfo) */
    private final Map<Long, JsonObject> games = new LinkedHashMap<>();
    private long gameRooms = 700000;
    private final Store store;
    private final LiveHandlers live;
    private StubBackend backend;

    GameHandlers(Store store, LiveHandlers live) {
        this.store = store;
        this.live = live;
    }

    void register(StubBackend backend) {
        this.backend = backend;
        backend.route("live/v1/room/play_method_list", req -> playMethodList());
        backend.route("live/v1/pk/setting", req -> pkSetting());
        backend.route("live/v1/pk/start", this::startPk);
        backend.route("live/v1/pk/end", this::endPk);
        backend.route("_stub/pks", req -> runningPks());
        backend.route("live/v1/pk/info", this::pkInfo);
        backend.route("game/v1/get_bs_resource", req -> h5Games());
        backend.route("game_bundle/*", this::h5GameBundle);
        backend.route("game/v1/start", this::startGame);
        backend.route("game/v1/info", this::gameInfo);
        backend.route("game/v1/close", this::closeGame);
        backend.route("game/v1/sud_code", this::sudCode);
        backend.route("gift/v1/get_free_gift", this::getFreeGift);
        backend.route("_stub/pk_free_gift", req -> {
            freeGiftDuration = req.integer("duration", 300);
            return null;
        });
    }

    /** The H5 games' list (LiveGameListBean): the app's id and channel at the game provider and each H5 play's bundle
     * version, with the bundle's address on the https listener (the app downloads https bundles only). */
    private JsonObject h5Games() {
        JsonArray games = new JsonArray();
        for (String[] p : PLAYS) {
            if (p[1].equals("baishun")) {
                JsonObject game = new JsonObject();
                game.addProperty("game_id", p[2]);
                game.addProperty("game_version", "1");
                game.addProperty("download_url", backend.tlsBaseUrl() + "game_bundle/" + p[2] + "_1.zip");
                game.addProperty("game_mode", "2");
                games.add(game);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("app_id", 7001);
        out.addProperty("channel_id", "stub");
        out.add("games", games);
        return out;
    }

    /** GET game_bundle/<game_id>_<version>.zip: an H5 game's bundle, a zip of its page web-mobile/index.html (a plain page). */
    private Object h5GameBundle(Req req) {
        String name = req.path.substring("game_bundle/".length());
        if (!name.matches("\\d+_\\d+\\.zip")) {
            throw new ApiError(Api.NOT_FOUND, 404, "no bundle " + name);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("web-mobile/index.html"));
            zip.write(("<html><body>game " + name.substring(0, name.indexOf('_')) + "</body></html>").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Api.Reply.raw(bytes.toByteArray(), "application/zip");
    }

    private static JsonObject playMethodList() {
        JsonArray list = new JsonArray();
        for (String[] p : PLAYS) {
            JsonObject play = new JsonObject();
            play.addProperty("name", p[0]);
            play.addProperty("type", p[1]);
            play.addProperty("game_id", p[2]);
            play.addProperty("source", p[3]);
            play.addProperty("game_type", Integer.parseInt(p[4]));
            play.addProperty("icon", "");
            play.addProperty("is_permission", true);
            list.add(play);
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }

    private static JsonObject pkSetting() {
        JsonArray durations = new JsonArray();
        for (String[] d : DURATIONS) {
            JsonObject duration = new JsonObject();
            duration.addProperty("id", d[0]);
            duration.addProperty("duration", Long.parseLong(d[1]));
            duration.addProperty("duration_desc", d[2]);
            duration.addProperty("default_checked", d == DURATIONS[0]);
            durations.add(duration);
        }
        JsonObject out = new JsonObject();
        out.add("pk_duration", durations);
        return out;
    }

    /** POST game/v1/start (room_id, live_id, mode, game_type): the live's game, in a new game room the caller owns. */
    private synchronized Object startGame(Req req) {
        String memberId = store.memberForToken(req.token());
        long liveId = Long.parseLong(req.required("live_id"));
        if (memberId == null || live.liveOf(req.integer("room_id", 0)) != liveId) {
            throw ApiError.badParams("no live " + liveId + " in room " + req.str("room_id", ""));
        }
        if (games.containsKey(liveId)) {
            throw ApiError.badParams("a game is already running in live " + liveId);
        }
        String[] play = null;
        for (String[] p : PLAYS) {
            if (p[1].equals("game") && p[4].equals(req.str("game_type", ""))) play = p;
        }
        if (play == null) {
            throw ApiError.badParams("no game of game_type " + req.str("game_type", ""));
        }
        JsonObject game = new JsonObject();
        game.addProperty("mg_id", play[2]);
        game.addProperty("game_room_id", String.valueOf(++gameRooms));
        game.addProperty("name", play[0]);
        game.addProperty("code_tag", "");
        game.addProperty("game_type", Integer.parseInt(play[4]));
        game.addProperty("game_owner_id", memberId);
        game.addProperty("source", play[3]);
        games.put(liveId, game);
        JsonObject message = game.deepCopy();
        message.addProperty("msgType", "GAME_START");
        live.tellRoom(liveId, message.toString());
        return null;
    }

    /** GET game/v1/info?room_id&live_id&mode: the live's running game, if any. */
    private synchronized JsonObject gameInfo(Req req) {
        JsonObject out = new JsonObject();
        JsonObject game = games.get(Long.parseLong(req.required("live_id")));
        if (game != null) {
            out.add("game_info", game.deepCopy());
        }
        return out;
    }

    /** POST game/v1/close (room_id, live_id, mode, game_room_id): the live's game in that game room ends. */
    private synchronized Object closeGame(Req req) {
        long liveId = Long.parseLong(req.required("live_id"));
        JsonObject game = games.get(liveId);
        if (store.memberForToken(req.token()) == null || game == null || !str(game, "game_room_id").equals(req.required("game_room_id"))) {
            throw ApiError.badParams("no game in game room " + req.str("game_room_id", "") + " of live " + liveId);
        }
        games.remove(liveId);
        JsonObject message = game.deepCopy();
        message.addProperty("msgType", "GAME_CLOSE");
        live.tellRoom(liveId, message.toString());
        return null;
    }

    /** GET game/v1/sud_code: a new SUD game code for the caller, valid two hours (expire_date in seconds). */
    private Object sudCode(Req req) {
        String memberId = store.memberForToken(req.token());
        if (memberId == null) {
            throw ApiError.badParams("not signed in");
        }
        JsonObject out = new JsonObject();
        out.addProperty("code", memberId + "-" + java.util.UUID.randomUUID());
        out.addProperty("expire_date", System.currentTimeMillis() / 1000 + 7200);
        return out;
    }

    private synchronized Object startPk(Req req) {
        long liveId = Long.parseLong(req.required("live_id"));
        String pkId = req.required("pk_id");
        boolean known = false;
        for (String[] d : DURATIONS) {
            known |= d[0].equals(pkId);
        }
        if (!known) {
            throw ApiError.badParams("unknown pk_id " + pkId);
        }
        if (pks.containsKey(liveId)) {
            throw ApiError.badParams("a PK is already running in live " + liveId);
        }
        JsonObject pk = req.json.deepCopy();
        for (String[] d : DURATIONS) {
            if (d[0].equals(pkId)) {
                pk.addProperty("ends_at", System.currentTimeMillis() + Long.parseLong(d[1]) * 1000);
            }
        }
        pk.addProperty("started_at", System.currentTimeMillis());
        pks.put(liveId, pk);
        freeGifts.put(liveId, new LinkedHashMap<>());
        Map<String, Long> score = new LinkedHashMap<>();
        for (String member : req.list("red_team")) score.put(member, 0L);
        for (String member : req.list("blue_team")) score.put(member, 0L);
        scores.put(liveId, score);
        tellRoom(liveId, "LIVE_PK_START");
        return null;
    }

    private synchronized JsonObject runningPks() {
        JsonObject out = new JsonObject();
        pks.forEach((liveId, pk) -> out.add(String.valueOf(liveId), pk.deepCopy()));
        return out;
    }

    private synchronized Object endPk(Req req) {
        long liveId = Long.parseLong(req.required("live_id"));
        JsonObject pk = pks.remove(liveId);
        if (pk != null) {
            ended.put(liveId, pk);
            freeGifts.remove(liveId);
            tellRoom(liveId, "LIVE_PK_END");
        }
        return null;
    }

    /** After gift/v1/send_gift ([sent] its answer): a gift sent in a room whose live runs a PK scores for its receivers. */
    synchronized Object pkGift(Req req, Object sent) {
        long liveId = live.liveOf(req.integer("room_id", 0));
        JsonObject pk = pks.get(liveId);
        if (pk == null) {
            return sent;
        }
        long price = 0;
        for (var gift : GiftHandlers.catalogue()) {
            if (gift.getAsJsonObject().get("id").getAsInt() == req.integer("gift_id", 0)) {
                price = gift.getAsJsonObject().get("price").getAsLong() * Math.max(1, req.integer("gift_count", 1));
            }
        }
        Map<String, Long> score = scores.get(liveId);
        boolean group = "group".equals(str(pk, "pk_type"));
        for (String target : req.list("target_ids")) {
            if (!group || score.containsKey(target)) {
                score.merge(target, price, Long::sum);
            }
        }
        tellRoom(liveId, "LIVE_PK_SCORE_UPDATE");
        return sent;
    }

    /** GET live/v1/pk/info?live_id&room_id&mode: the live's running PK, else its last one (not in PK), else none. */
    private synchronized JsonObject pkInfo(Req req) {
        long liveId = Long.parseLong(req.required("live_id"));
        JsonObject pk = pks.containsKey(liveId) ? pks.get(liveId) : ended.get(liveId);
        JsonObject out = new JsonObject();
        out.addProperty("is_in_pk", pks.containsKey(liveId));
        out.addProperty("h5_url", "");
        if (pk == null) {
            return out;
        }
        if (pks.containsKey(liveId)) {
            out.addProperty("free_gift_id", String.valueOf(FREE_GIFT));
            out.addProperty("free_gift_duration", freeGiftDuration);
            out.addProperty("has_get_free_gift", freeGifts.get(liveId).containsKey(store.memberForToken(req.token())));
        }
        out.addProperty("pk_type", str(pk, "pk_type"));
        out.addProperty("remaining_pk_duration",
            pks.containsKey(liveId) ? Math.max(0, (pk.get("ends_at").getAsLong() - System.currentTimeMillis()) / 1000) : 0);
        Map<String, Long> score = scores.get(liveId);
        out.add("pk_rank", rank(score.keySet(), score));
        JsonObject group = new JsonObject();
        for (String team : new String[]{"red_team", "blue_team"}) {
            List<String> members = new ArrayList<>();
            if (pk.has(team) && pk.get(team).isJsonArray()) {
                pk.getAsJsonArray(team).forEach(m -> members.add(m.getAsString()));
            }
            long total = 0;
            for (String member : members) total += score.getOrDefault(member, 0L);
            JsonObject info = new JsonObject();
            info.addProperty("member_count", members.size());
            info.addProperty("pk_score", total);
            info.add("rank", rank(members, score));
            group.add(team, info);
        }
        out.add("pk_group_info", group);
        return out;
    }

    /** POST gift/v1/get_free_gift (live_id, room_id): the caller claims the running PK's free gift, once, when the PK has run its duration. */
    private synchronized Object getFreeGift(Req req) {
        String memberId = store.memberForToken(req.token());
        long liveId = Long.parseLong(req.required("live_id"));
        JsonObject pk = pks.get(liveId);
        if (memberId == null || pk == null) {
            throw ApiError.badParams("no PK running in live " + liveId);
        }
        if (System.currentTimeMillis() - pk.get("started_at").getAsLong() < freeGiftDuration * 1000) {
            throw ApiError.badParams("the PK's free gift is not due yet");
        }
        if (freeGifts.get(liveId).putIfAbsent(memberId, false) != null) {
            throw ApiError.badParams("the PK's free gift is already claimed");
        }
        return null;
    }

    /** After gift/v1/gift_list ([list] its answer): in a room whose live runs a PK, its free gift is free, and taken while claimed and not sent. */
    synchronized Object freeGiftList(Req req, Object list) {
        long liveId = live.liveOf(req.integer("room_id", 0));
        Map<String, Boolean> claimed = freeGifts.get(liveId);
        if (claimed == null || !pks.containsKey(liveId)) {
            return list;
        }
        for (var tab : ((JsonObject) list).getAsJsonArray("tabs")) {
            for (var gift : tab.getAsJsonObject().getAsJsonArray("list")) {
                if (gift.getAsJsonObject().get("id").getAsInt() == FREE_GIFT) {
                    gift.getAsJsonObject().addProperty("is_free", true);
                    gift.getAsJsonObject().addProperty("has_get_free",
                        Boolean.FALSE.equals(claimed.get(store.memberForToken(req.token()))));
                }
            }
        }
        return list;
    }

    /** Before gift/v1/send_gift ([send] it): a claimed free gift sent (has_free_gift) once to one receiver costs nothing. */
    Object freeGiftSend(Req req, Api.Handler send) {
        String memberId = store.memberForToken(req.token());
        synchronized (this) {
            // a gift sent in a chat has no room (room_id ""), and no free gift
            Map<String, Boolean> claimed = "true".equals(req.str("has_free_gift", ""))
                ? freeGifts.get(live.liveOf(req.integer("room_id", 0))) : null;
            if (req.integer("gift_id", 0) == FREE_GIFT && claimed != null
                && Boolean.FALSE.equals(claimed.get(memberId)) && req.integer("gift_count", 1) == 1 && req.list("target_ids").size() == 1) {
                JsonObject m = store.member(memberId);
                long price = GiftHandlers.catalogueGift(FREE_GIFT).get("price").getAsLong();
                m.addProperty("gold_count", (m.has("gold_count") ? m.get("gold_count").getAsLong() : 0L) + price);
                store.saveMember(memberId, m);
                claimed.put(memberId, true);
            }
        }
        return send.handle(req);
    }

    /** PkRank beans of [members], highest score first; the first with a score is the champion. */
    private JsonArray rank(java.util.Collection<String> members, Map<String, Long> score) {
        List<String> order = new ArrayList<>(members);
        order.sort((a, b) -> Long.compare(score.getOrDefault(b, 0L), score.getOrDefault(a, 0L)));
        JsonArray list = new JsonArray();
        for (String member : order) {
            JsonObject m = store.member(member);
            JsonObject row = new JsonObject();
            row.addProperty("id", member);
            row.addProperty("nickname", m != null && m.has("nickname") ? m.get("nickname").getAsString() : "");
            row.addProperty("avatar_url", m != null && m.has("avatar_url") ? m.get("avatar_url").getAsString() : "");
            row.addProperty("pk_score", String.valueOf(score.getOrDefault(member, 0L)));
            row.addProperty("is_champion", list.isEmpty() && score.getOrDefault(member, 0L) > 0);
            row.addProperty("tag_level", 1);
            list.add(row);
        }
        return list;
    }

    /** Tells everyone in the live's room the PK message [type]. */
    private void tellRoom(long liveId, String type) {
        JsonObject message = new JsonObject();
        message.addProperty("msgType", type);
        live.tellRoom(liveId, message.toString());
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
