// Stand-in for the app's own HTTP backend (https://api.app.example), which can't be had. Not part of the app.
// The operations slots (banners) the app shows: activity/v1/operate_position lists the slots put up in the asked
// category (the conversation list asks 10, a live room asks with its live_id/room_id/mode and no category); an
// operator puts one up with POST /_stub/operate_position {category, img_url, h5, h5_url, schema_url, text, mark_tag}.
// A room's H5 panel: activity/v1/challenge/enter gives the page of the challenge running in the asked room (put up
// with POST /_stub/challenge {room_id, h5_url}; no room_id: in every room), none: an empty h5_url.
package appbackend;

import appbackend.Api.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

final class BannerHandlers {
    private final Map<String, JsonArray> slots = new HashMap<>();
    private final Map<String, String> challenges = new HashMap<>();

    /** GET activity/v1/operate_position[?category] -> OperateResponse {list}. */
    synchronized Object operatePosition(Req req) {
        JsonObject data = new JsonObject();
        data.add("list", slots.getOrDefault(req.str("category", ""), new JsonArray()).deepCopy());
        return data;
    }

    /** POST /_stub/operate_position: the operator puts a slot up in its category (none: a live room's slots). */
    synchronized Object put(Req req) {
        if (req.json == null) {
            throw ApiError.badParams("POST /_stub/operate_position takes a JSON object");
        }
        JsonElement category = req.json.remove("category");
        JsonArray list = slots.computeIfAbsent(category == null ? "" : category.getAsString(), c -> new JsonArray());
        list.add(req.json.deepCopy());
        return list.deepCopy();
    }

    /** GET activity/v1/challenge/enter?live_id&room_id&mode -> ChallengeResponse {h5_url}. */
    synchronized Object challengeEnter(Req req) {
        JsonObject data = new JsonObject();
        data.addProperty("h5_url", challenges.getOrDefault(req.str("room_id", ""), challenges.getOrDefault("", "")));
        return data;
    }

    /** POST /_stub/challenge {room_id, h5_url}: operations run a challenge in that room (no room_id: in every room). */
    synchronized Object putChallenge(Req req) {
        challenges.put(req.str("room_id", ""), req.required("h5_url"));
        return new JsonObject();
    }
}
