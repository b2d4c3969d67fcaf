// Stand-in for the app's own HTTP backend (https://api.app.example), which can't be had. Not part of the app.
// The remote settings the stand-in starts with: the server-side option lists the app shows (country codes, the
// register and edit choices) and a few switches. Field names follow the beans in
// com/pelvinix/jalralio/config/setting/bean (SettingBean, SettingModules and their members). Tests and other
// developers change them at run time with Store.patchSettings or POST /_stub/config.
package appbackend;

import com.google.gson.JsonObject;

final class SeedConfig {
    private SeedConfig() {
    }

    /** SettingBean: data of /setting/v1/configurations ("modules" is fetched per module, not here). */
    static JsonObject configurations() {
        return Api.Json.parseObject("""
            {
              "phone_config": [
                {"id": 1, "name": "España", "country_code": "34", "iso_code": "ES", "is_default": 1},
                {"id": 2, "name": "México", "country_code": "52", "iso_code": "MX", "is_default": 0},
                {"id": 3, "name": "Colombia", "country_code": "57", "iso_code": "CO", "is_default": 0},
                {"id": 4, "name": "Argentina", "country_code": "54", "iso_code": "AR", "is_default": 0},
                {"id": 5, "name": "Perú", "country_code": "51", "iso_code": "PE", "is_default": 0},
                {"id": 6, "name": "Chile", "country_code": "56", "iso_code": "CL", "is_default": 0},
                {"id": 7, "name": "Estados Unidos", "country_code": "1", "iso_code": "US", "is_default": 0}
              ],
              "sex_config": [
                {"id": "0", "name": "Hombre", "is_default": 1},
                {"id": "1", "name": "Mujer", "is_default": 2},
                {"id": "2", "name": "No binario", "is_default": 0}
              ],
              "character_config": {
                "male": [
                  {"id": "1", "name": "Divertido"}, {"id": "2", "name": "Tranquilo"},
                  {"id": "3", "name": "Aventurero"}, {"id": "4", "name": "Romántico"}
                ],
                "female": [
                  {"id": "11", "name": "Divertida"}, {"id": "12", "name": "Tranquila"},
                  {"id": "13", "name": "Aventurera"}, {"id": "14", "name": "Romántica"}
                ],
                "non_binary": [
                  {"id": "21", "name": "Creativo"}, {"id": "22", "name": "Sociable"}
                ]
              },
              "hobby_config": [
                {"id": "1", "name": "Deportes", "sub": [{"id": "101", "name": "Fútbol"}, {"id": "102", "name": "Baloncesto"}]},
                {"id": "2", "name": "Música", "sub": [{"id": "201", "name": "Pop"}, {"id": "202", "name": "Reguetón"}]},
                {"id": "3", "name": "Viajes", "sub": [{"id": "301", "name": "Playa"}, {"id": "302", "name": "Montaña"}]}
              ],
              "socialize_target_config": [
                {"id": "1", "name": "Amistad"}, {"id": "2", "name": "Pareja"}, {"id": "3", "name": "Charlar"}
              ],
              "education_config": [
                {"id": "1", "name": "Secundaria"}, {"id": "2", "name": "Bachillerato"},
                {"id": "3", "name": "Universidad"}, {"id": "4", "name": "Máster o doctorado"}
              ],
              "occupation_config": [
                {"id": "1", "name": "Estudiante"}, {"id": "2", "name": "Tecnología"},
                {"id": "3", "name": "Salud"}, {"id": "4", "name": "Comercio"}, {"id": "5", "name": "Otro"}
              ],
              "salary_config": [
                {"id": "1", "name": "Menos de 10.000"}, {"id": "2", "name": "10.000 - 30.000"},
                {"id": "3", "name": "Más de 30.000"}
              ],
              "weight_config": [
                {"id": "1", "name": "Delgado"}, {"id": "2", "name": "Normal"}, {"id": "3", "name": "Robusto"}
              ],
              "religion_config": [
                {"id": "1", "name": "Ninguna"}, {"id": "2", "name": "Cristiana"}, {"id": "3", "name": "Otra"}
              ],
              "language_config": [
                {"id": "1", "name": "Español"}, {"id": "2", "name": "Inglés"}, {"id": "3", "name": "Portugués"}
              ],
              "countries": [
                {"id": "ES", "name": "España"}, {"id": "MX", "name": "México"}, {"id": "CO", "name": "Colombia"}
              ],
              "provinces": [
                {"id": "1", "name": "Madrid"}, {"id": "2", "name": "Barcelona"}, {"id": "3", "name": "Valencia"}
              ],
              "app_tab_config": {"app_tab_index": 0, "moment_tab_index": 0, "live_tab_refresh_time": 1}
            }
            """);
    }

    /** SettingModules: one entry per module name the app asks getcfg_by_module for (absent ones answer {}). */
    static JsonObject modules() {
        return Api.Json.parseObject("""
            {
              "all": {"register_ab_test": 0, "swipe_card_info_ab_test": 0, "get_fb_referrer_manually": 0,
                      "track_apm_image_load": 0,
                      "guard_cp_config": {"guard_gift_id": 2, "guard_gift_price": 10, "guard_disconnection_price": 100}},
              "webview_config": {"open_ali_dns_api": 0, "open_ali_dns_imageload": 0, "open_ali_dns_webview": 0,
                                 "header_params_on": 1},
              "android_module": {"uikit_config": {"enable_tablayout_v2": false}},
              "chat_list": {"sys_chat_config": {"following_followers": true}}
            }
            """);
    }

    /** Single named settings read through getcfg_by_name (AppRuntime.store.getInt/getString). */
    static JsonObject names() {
        return Api.Json.parseObject("""
            {"enable_phone_login": 1}
            """);
    }

    /** AppUpgradeResponse: no android_update_setting, so no upgrade is offered until one is set. */
    static JsonObject updateConfig() {
        return new JsonObject();
    }
}
