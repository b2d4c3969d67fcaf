// Stand-in for the app's own HTTP backend (https://api.app.example), which can't be had. Not part of the app.
// The operations slots (banners) the app shows: activity/v1/operate_position lists the slots put up in the asked
// category (the conversation list asks 10, a live room asks with its live_id/room_id/mode and no category); an
// operator puts one up with POST /_stub/operate_position {category, img_url, h5, h5_url, schema_url, text, mark_tag}.
package appbackend;

import appbackend.Api.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

final class BannerHandlers {
    private final Map<String, JsonArray> slots = new HashMap<>();

    /** GET activity/v1/operate_position[?category] -> CyriRenResponse {list}. */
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
}
