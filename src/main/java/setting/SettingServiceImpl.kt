/*
 * Keeps the current settings in a state flow that starts Empty and becomes Loaded with local data.
 * The init coroutine publishes that data after migrating legacy data, and getAllSetting publishes
 * it only while the state is still Empty. updateSetting fetches through the repository in the
 * background and replaces the cached value on success. Single-key reads skip the cache and ask the
 * repository for remote values.
 */
package setting

import app.config3.ConfigStorage
import app.setting.SettingRepository
import app.setting2.SettingParseResult
import app.setting2.SettingResult
import com.pelvinix.jalralio.config.setting.bean.SettingBean
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

class SettingServiceImpl(private val repo: SettingRepository) : SettingService {

    private val TAG = SettingServiceImpl::class.java.simpleName

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later updateSetting
     * calls still run.
     */
    private val scope = CoroutineScope(CoroutineName("setting-service") + SupervisorJob())

    /**
     * The state is Empty until the first load, and Loaded pairs the data with the time it was
     * stored.
     */
    private val stateFlow: MutableStateFlow<SettingResult> = MutableStateFlow(SettingResult.Empty)

    init {
        // This runs off the constructing thread, so getAllSetting may be called first and find the
        // state Empty.
        scope.launch(Dispatchers.Default) {
            repo.migrateLegacyData()
            // The state is replaced unconditionally, and a missing local setting becomes a default
            // bean.
            stateFlow.emit(
                SettingResult.Loaded(
                    data = repo.getLocalSetting() ?: SettingBean(),
                    timestamp = System.currentTimeMillis()
                )
            )
        }
    }

    override suspend fun getString(key: String): String {
        // A null from the repository becomes an empty string, while getInt passes null through.
        return repo.getRemoteString(key) ?: ""
    }

    override suspend fun getInt(key: String): Int? {
        return repo.getRemoteInt(key)
    }

    /**
     * It never returns null, so the interface's default fallback in setting is not reached for
     * this class.
     */
    override fun getAllSetting(): SettingBean {
        return when (val result = stateFlow.value) {
            is SettingResult.Loaded -> {
                ConfigStorage.SETTING_STORE.debug(TAG, "getAllSetting :: use cache, refreshAt = ${result.timestamp}")
                result.data
            }
            is SettingResult.Empty -> {
                val currentTimestamp = System.currentTimeMillis()
                // On a cache miss, local storage is read synchronously on the caller's thread.
                val setting = repo.getLocalSetting() ?: SettingBean()
                ConfigStorage.SETTING_STORE.verbose(TAG, "getAllSetting :: read from local, ts = $currentTimestamp, modules = ${repo.getString("modules")}")
                // Published only if the state is still Empty, so newer data is kept; the caller
                // already has the value.
                stateFlow.compareAndSet(
                    SettingResult.Empty,
                    SettingResult.Loaded(data = setting, timestamp = currentTimestamp)
                )
                // The freshly read value is returned even if compareAndSet lost to a concurrent
                // load.
                setting
            }
        }
    }

    override fun updateSetting(cb: (SettingBean) -> Unit) {
        scope.launch(Dispatchers.Default) {
            // Once the fetch completes, the callback runs on Dispatchers.Default, not on the
            // caller's thread.
            when (val result = repo.updateSetting()) {
                is SettingParseResult.Parsed -> {
                    val currentTimestamp = System.currentTimeMillis()
                    ConfigStorage.SETTING_STORE.verbose(TAG, "updateSetting ::  success, refreshAt = $currentTimestamp")
                    // The new data is published before the callback, so readers already see it
                    // when cb runs.
                    stateFlow.emit(
                        SettingResult.Loaded(data = result.bean, timestamp = currentTimestamp)
                    )
                    cb.invoke(result.bean)
                }
                is SettingParseResult.Failure -> {
                    ConfigStorage.SETTING_STORE.error(TAG, "updateSetting ::  error, msg = ${result.error}")
                    // On failure the callback still gets a value: the cached data if the state is
                    // Loaded, otherwise a default bean, so an Empty state yields SettingBean().
                    cb.invoke(
                        when (val current = stateFlow.value) {
                            is SettingResult.Loaded -> current.data
                            else -> SettingBean()
                        }
                    )
                }
            }
        }
    }
}
