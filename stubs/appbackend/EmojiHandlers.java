// Stand-in for the app's own HTTP backend (https://api.app.example), which can't be had. Not part of the app.
// The custom emoji sets of the emoji panel's tabs (api/EmojiService: emoji/v1/custom?sub_tab_id=X), kept in Store.
// The app reads the answer with a plain Gson converter, so it is the bare list of EmojiCustom, each with the tab as
// its scene_id.
package appbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;

final class EmojiHandlers {
    private final Store store;

    EmojiHandlers(Store store) {
        this.store = store;
    }

    /** GET emoji/v1/custom?sub_tab_id=X -> [EmojiCustom] ([] when the tab has none). */
    Object customEmojis(Req req) {
        String tab = req.required("sub_tab_id");
        JsonArray emojis = store.emojiSet(tab);
        for (JsonElement e : emojis) {
            e.getAsJsonObject().addProperty("scene_id", tab);
        }
        return Api.Reply.raw(Api.Json.GSON.toJson(emojis).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }
}
