package setting.repo.datasource

import app.annotation.FieldAnnotation
import app.config3.ConfigStorage
import app.json.JsonName
import app.setting.SettingRemoteService
import app.setting2.SettingParseResult
import com.pelvinix.jalralio.config.setting.bean.SettingBean
import com.pelvinix.jalralio.config.setting.bean.SettingModules
import com.obrovan.base.network.legacy.ApiService
import com.obrovan.base.util.utils.JsonUtil
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.json.JSONObject
import settings.SettingResp

class RemoteSettingDataSource : SettingDataSource {
    private val tag = RemoteSettingDataSource::class.java.simpleName
    override suspend fun getSetting(): SettingParseResult {
        ConfigStorage.SETTING_STORE.v(tag, "updateSetting :: ")

        // coroutineScope returns only after its async child finishes, so each Deferred is already
        // complete here and the two fetches run one after the other.
        val async1 = getAllSetting()
        val async2 = getModuleSettings()

        val response1 = async1.await()
        val response2 = async2.await()
        // Only the full settings decide success. If modules fail, bean.modules is null and
        // "modules" holds an empty object.
        return if (response1.data != null) {
            val bean = response1.data
            bean.modules = response2.data
            // This keeps the serialized JSON in step with the bean, so settingJson carries the
            // modules as well.
            response1.json.put("modules", response2.json)

            val settingJson = response1.json.toString()

            ConfigStorage.SETTING_STORE.v(tag, "updateSetting :: moduleSetting = " + response2.json)
            SettingParseResult.Parsed(settingJson, bean)
        } else {
            SettingParseResult.Failure("empty")
        }
    }

    override suspend fun getSettingByName(name: String): String? {
        ConfigStorage.SETTING_STORE.v(tag, "getSettingByName :: key = $name")
        var setting: String? = ""
        // A blank name returns "" without a request. A missing key in a successful response yields
        // null instead.
        if (name.isBlank()) return setting
        val result = createSettingApi().getConfigByName(name).execute(true)
        if (result?.isSuccess == true) {
            val jsonObject = JsonUtil.toJsonObject(result.rawBody)
            val data = jsonObject?.optJSONObject("data")
            setting = data?.opt(name)?.toString()
            ConfigStorage.SETTING_STORE.v(tag, "getSettingByName :: key = $name, setting = $setting")
        } else {
            ConfigStorage.SETTING_STORE.v(tag, "getSettingByName :: key = $name, failed, resp = $result")
        }
        return setting
    }

    private suspend fun getAllSetting(): Deferred<SettingResp<SettingBean?>> =
        coroutineScope {
            async {
                val result = createSettingApi().getConfigurations().execute(true)
                if (result?.isSuccess == true) {
                    val settingJson = JsonUtil.toJsonObject(result.rawBody)?.optJSONObject("data")?.toString() ?: ""

                    ConfigStorage.SETTING_STORE.v(tag, "getAllSetting :: setting = $settingJson")
                    // On success the data is never null, because a default SettingBean stands in,
                    // so getSetting treats the fetch as parsed.
                    SettingResp(
                        JsonUtil.toJsonObject(settingJson) ?: JSONObject(),
                        result.data ?: SettingBean()
                    )
                } else {
                    ConfigStorage.SETTING_STORE.e(tag, "getAllSetting :: error, resp = $result")

                    // A null data is the failure signal that getSetting checks.
                    SettingResp(JSONObject(), null)
                }
            }
        }

    private fun createSettingApi(): SettingRemoteService {
        return ApiService.createService(SettingRemoteService::class.java)
    }

    private suspend fun getModuleSettings(): Deferred<SettingResp<SettingModules?>> =
        coroutineScope {
            async {
                try {
                    val settingModules = SettingModules()
                    val moduleJson = JSONObject()

                    // Each annotated field is fetched on its own and assigned by reflection
                    SettingModules::class.java.declaredFields.map { field ->
                        val fieldAnnotation = field.getAnnotation(FieldAnnotation::class.java)
                        if (fieldAnnotation != null) {
                            ConfigStorage.SETTING_STORE.v(tag, "getModuleSettings :: field = ${field.name}")
                            // The first alternate JsonName is used as both the request key and the
                            // JSON key. Without one, the field name is used.
                            val jsonKey = field.getAnnotation(JsonName::class.java)?.alternate?.firstOrNull() ?: ""
                            val jsonName = if (jsonKey.isBlank()) field.name else jsonKey

                            val moduleResp =
                                createSettingApi().getConfigByModule(jsonName).execute(true)
                            if (moduleResp?.isSuccess == true) {
                                val jsonObj = JsonUtil.toJsonObject(moduleResp.rawBody)
                                val jsonResp = jsonObj?.optJSONObject("data")
                                ConfigStorage.SETTING_STORE.d(
                                    tag,
                                    "getModuleSettings :: success for $jsonName, type = ${field.type.simpleName} resp = $jsonResp"
                                )
                                val moduleSetting = JsonUtil.fromJson(
                                    jsonResp.toString(),
                                    field.type
                                )

                                // The fields may be private, so access must be enabled before set.
                                field.isAccessible = true
                                field.set(settingModules, moduleSetting)
                                // Only modules that succeeded appear in moduleJson. A failed
                                // module leaves its field at the SettingModules default.
                                moduleJson.put(jsonName, jsonResp)
                            } else {
                                ConfigStorage.SETTING_STORE.e(
                                    tag,
                                    "getModuleSettings :: error for $jsonName, resp = $moduleResp"
                                )
                            }
                        }
                    }
                    SettingResp(moduleJson, settingModules)
                } catch (e: Exception) {
                    ConfigStorage.SETTING_STORE.a(tag, e, "getModuleSettings :: exception")
                    // Any exception drops every module fetched so far.
                    SettingResp(JSONObject(), null)
                }
            }
        }
}
