// Stand-in for the app's own HTTP backend (https://api.app.example), which can't be had. Not part of the app.
// Remote settings, upgrade check and server translations, answered from the settings kept in Store; the app's policy
// pages (page/user_agreement, page/privacy_policy, page/personal_info), plain HTML pages under their titles.
package appbackend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

final class SettingHandlers {
    private static final Map<String, String> PAGES = Map.of(
            "user_agreement", "User agreement", "privacy_policy", "Privacy policy", "personal_info", "Personal information");

    private final Store store;

    SettingHandlers(Store store) {
        this.store = store;
    }

    /** GET /setting/v1/configurations -> SettingBean. */
    Object configurations(Req req) {
        return store.configurations();
    }

    /** GET /setting/v1/getcfg_by_module?module=X -> the module's bean (SettingModules.X); {} when none is set. */
    Object configByModule(Req req) {
        JsonObject module = store.module(req.required("module"));
        return module == null ? new JsonObject() : module;
    }

    /** GET /setting/v1/getcfg_by_name?name=X -> {X: value}; {} when X is not set (the app reads a missing key as null). */
    Object configByName(Req req) {
        String name = req.required("name");
        JsonObject names = store.names();
        JsonObject out = new JsonObject();
        if (names.has(name)) {
            out.add(name, names.get(name));
        }
        return out;
    }

    /** GET setting/v1/update_config -> AppUpgradeResponse {android_update_setting: AppUpgradeConfig}. */
    Object updateConfig(Req req) {
        return store.updateConfig();
    }

    /**
     * GET /setting/v1/translation?version=V&source=app, header Language -> TranslationResp {version, translation}.
     * The table of the asked language (its part before '-' or '_' as a fallback) is sent when the server's version
     * is newer than V; otherwise translation is left out.
     */
    Object translation(Req req) {
        long clientVersion;
        try {
            clientVersion = Long.parseLong(req.str("version", "0").trim());
        } catch (NumberFormatException e) {
            throw Api.ApiError.badParams("version is not a number");
        }
        long version = store.translationVersion();
        JsonObject out = new JsonObject();
        out.addProperty("version", version);
        if (version > clientVersion) {
            String language = req.header("Language");
            JsonObject table = language == null ? null : store.translations(language);
            if (table == null && language != null) {
                table = store.translations(language.split("[-_]")[0]);
            }
            if (table != null) {
                out.add("translation", table);
            }
        }
        return out;
    }

    /** GET page/NAME -> the policy page NAME, as HTML. */
    Object page(Req req) {
        String title = PAGES.get(req.path.substring("page/".length()));
        if (title == null) {
            throw Api.ApiError.notFound("no page " + req.path);
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1></body></html>";
        return Api.Reply.raw(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }
}
