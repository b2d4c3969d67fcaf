/*
 * Holds process-wide runtime state: a mutable Config, a weakly held context and a SettingService
 * built over local and remote data sources. initialize should run first, since it registers the
 * object on the event bus, applies the caller's Config block and starts a settings update. After
 * that, each foreground event starts another update, but only once more than CACHE_LIMIT
 * milliseconds have passed since the object was loaded.
 */
package app.config3

import android.content.Context
import android.os.SystemClock
import app.base.EventBusUtil
import app.setting.SettingRepoImpl
import com.obrovan.core.common.event.AppForegroundEvent
import org.greenrobot.eventbus.Subscribe
import java.lang.ref.WeakReference
import setting.SettingService
import setting.SettingServiceImpl
import setting.repo.datasource.LocalDataSource
import setting.repo.datasource.RemoteSettingDataSource

object AppRuntime {

    private val TAG = AppRuntime::class.java.simpleName

    data class Config(var debug: Boolean = false, var codeTag: String = "")

    val config: Config = Config()

    val instance: AppRuntime
        get() = this

    var appContext = WeakReference<Context>(null)

    val store: SettingService = SettingServiceImpl(
        SettingRepoImpl(
            LocalDataSource(),
            RemoteSettingDataSource()
        )
    )

    private const val CACHE_LIMIT = 30000L

    private val startTimeMillis = SystemClock.elapsedRealtime()

    fun initialize(context: Context, configure: Config.() -> Unit) {
        EventBusUtil.register(this)
        ConfigStorage.SETTING_STORE.v(TAG, "initialize ::")
        appContext = WeakReference(context)
        // configure
        configure.invoke(config)
        store.updateSetting()
    }

    @Subscribe
    fun onAppForeground(event: AppForegroundEvent) {
        val nowMillis = SystemClock.elapsedRealtime()
        // startTimeMillis is never reset, so an event at 31000 ms (31000 > 30000) and every later
        // one updates.
        if (nowMillis - startTimeMillis > CACHE_LIMIT) {
            store.updateSetting()
        }
    }

}
