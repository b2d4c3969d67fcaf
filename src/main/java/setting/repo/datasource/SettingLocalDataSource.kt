package setting.repo.datasource

/**
 * The last settings JSON fetched from the server, kept on the device (LocalDataSource).
 */
interface SettingLocalDataSource {
    fun getSettingJson(): String?

    fun saveSettingJson(json: String)

    /** The value of one top-level key of the kept settings JSON, as text; null when absent. */
    fun getString(key: String): String?
}
