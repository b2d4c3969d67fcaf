// Stand-in for the app's own HTTP backend (https://api.app.example), which can't be had. Not part of the app.
// Room plays and PK: the plays a room offers (live/v1/room/play_method_list: the PK item, one SUD game and one H5
// game, RoomGameInfo beans in com/jalralio/feature/live/room/input/repo/bean), the PK durations
// (live/v1/pk/setting, PrileTecDurationResponse) and a PK's start and end (PkOperateBean): a live has at most one PK
// at a time, started with one of the durations' ids; the H5 games' list (game/v1/get_bs_resource). For tests: GET
// /_stub/pks gives the running PKs by live id.
package appbackend;

import appbackend.Api.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class GameHandlers {
    private static final String[][] PLAYS = {
        // name, type, game_id, source
        {"PK", "pk", "", ""},
        {"Ludo", "game", "1468180338417074177", "sud"},
        {"Domino", "baishun", "1005", "baishun"},
    };
    private static final String[][] DURATIONS = {{"1", "300", "5 min"}, {"2", "600", "10 min"}, {"3", "900", "15 min"}};

    /** live_id -> the PK running there (its PkOperateBean as sent) */
    private final Map<Long, JsonObject> pks = new LinkedHashMap<>();

    void register(StubBackend backend) {
        backend.route("live/v1/room/play_method_list", req -> playMethodList());
        backend.route("live/v1/pk/setting", req -> pkSetting());
        backend.route("live/v1/pk/start", this::startPk);
        backend.route("live/v1/pk/end", this::endPk);
        backend.route("_stub/pks", req -> runningPks());
        backend.route("game/v1/get_bs_resource", req -> h5Games());
    }

    /** The H5 games' list (LiveGameListBean): the app's id and channel at the game provider and each H5 play's bundle
     * version; no bundle is served (the app downloads https bundles only), so a game's page is what a test places. */
    private static JsonObject h5Games() {
        JsonArray games = new JsonArray();
        for (String[] p : PLAYS) {
            if (p[1].equals("baishun")) {
                JsonObject game = new JsonObject();
                game.addProperty("game_id", p[2]);
                game.addProperty("game_version", "1");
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

    private static JsonObject playMethodList() {
        JsonArray list = new JsonArray();
        for (String[] p : PLAYS) {
            JsonObject play = new JsonObject();
            play.addProperty("name", p[0]);
            play.addProperty("type", p[1]);
            play.addProperty("game_id", p[2]);
            play.addProperty("source", p[3]);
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
        pks.put(liveId, req.json.deepCopy());
        return null;
    }

    private synchronized JsonObject runningPks() {
        JsonObject out = new JsonObject();
        pks.forEach((liveId, pk) -> out.add(String.valueOf(liveId), pk.deepCopy()));
        return out;
    }

    private synchronized Object endPk(Req req) {
        pks.remove(Long.parseLong(req.required("live_id")));
        return null;
    }
}
