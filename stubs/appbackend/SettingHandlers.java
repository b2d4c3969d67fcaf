// Stand-in for the app's own HTTP backend (https://api.app.example), which can't be had. Not part of the app.
// Remote settings, upgrade check and server translations, answered from the settings kept in Store.
package appbackend;

import com.google.gson.JsonObject;

final class SettingHandlers {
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
}
