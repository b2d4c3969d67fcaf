package setting.repo.datasource

import app.setting2.SettingParseResult

/**
 * The settings as the server holds them (RemoteSettingDataSource).
 */
interface SettingDataSource {
    /** Fetches the whole settings with their modules. */
    suspend fun getSetting(): SettingParseResult

    /** One setting by name; null when the server has no such key. */
    suspend fun getSettingByName(name: String): String?
}
