/*
 * Holds app-wide risk service state: a weak Application reference, the Config, and the first
 * RiskTokenManager found by ServiceLoader, which initialize stores and initializes with the device
 * config.
 */
package app.risk

import android.app.Application
import android.content.Context
import app.risk2.DeviceConfig
import app.risk2.RiskTokenManager
import java.lang.ref.WeakReference
import java.util.ServiceLoader

object RiskManager {
    val TAG = javaClass.simpleName

    var appRef: WeakReference<Application>? = null
    @JvmStatic
    var deviceService: RiskTokenManager? = null
    var config = Config()

    /**
     * Looked up once on first access; initialize throws a RuntimeException when no implementation
     * is registered.
     */
    val services by lazy { ServiceLoader.load(RiskTokenManager::class.java).toList() }

    data class Config(
        var debug: Boolean = false,
        val deviceConfig: DeviceConfig = DeviceConfig()
    )

    /**
     * Applies init to the existing config object, so repeated calls build on earlier settings.
     */
    fun configure(app: Application, init: Config.() -> Unit) {
        initialize(app, config.apply(init))
    }

    @JvmStatic
    fun initialize(app: Application, config: Config) {
        appRef = WeakReference(app)
        RiskManager.config = config
        if (services.isEmpty()) {
            throw RuntimeException("risk lib has not initialized")
        }
        val service = services.firstOrNull()
        deviceService = service
        service?.init(app, config.deviceConfig)
    }

    val context: Context? get() = appRef?.get()
}
