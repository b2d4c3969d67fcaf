/*
 * Keeps one process-wide mutable `SdkConfig` and a fixed array of three `Initializer` services,
 * which are built lazily on first use. `initialize` runs the caller's block on the current config
 * and stores the context weakly. It then applies the config: it stores the config, releases each
 * service and logs the analytics tracker in with the member id. Only after that does it call
 * `initialize` on every service. `getService` looks up a service by type, scanning the array in
 * order.
 */
package core.sdk

import android.content.Context
import app.component.Initializer
import app.message.log.MessageTagHolder
import app.sensors.config.DataConfig
import app.sensors.config.SensorsConfig
import datasource2.DataSourceHolder
import java.lang.ref.WeakReference
import recommend.NoOpRecommendStub
import recommend.RecommendModuleImpl
import sensors.analytics.AnalyticsTracker
import sensors.analytics.SensorsAnalyticsTracker

object SdkManager {

    val TAG:String = SdkManager::class.java.simpleName

    /**
     * The `configure*` helpers run the block on the existing object. Because `also` returns that
     * same object, the reassignment keeps the same instance.
     */
    class SdkConfig(
        var enabled:Boolean = false,
        var sensorsConfig: SensorsConfig = SensorsConfig(),
        var dataConfig: DataConfig = DataConfig(),
        var recommendKeyMap:HashMap<String,String> = HashMap()
    ){

        fun configureSensorsConfig(init: SensorsConfig.() -> Unit) {
            val builder = sensorsConfig.also(init)
            sensorsConfig = builder
        }

        fun configureDataConfig(init: DataConfig.() -> Unit) {
            val builder = dataConfig.also(init)
            dataConfig = builder
        }

    }

    /**
     * Held weakly so the manager does not keep the context alive. `getAppContext` returns null
     * once the context is collected or when null was passed in.
     */
    private var appContext:WeakReference<Context>? = null

    var config:SdkConfig = SdkConfig()
        private set

    /**
     * The array order sets lookup priority, because `getService` returns the first type match it
     * finds.
     */
    val services by lazy {
        arrayOf<Initializer>(
            SensorsAnalyticsTracker(),
            NoOpRecommendStub(),
            RecommendModuleImpl(DataSourceHolder(MessageTagHolder()))
        )
    }

    /**
     * Edits the current config in place only. No service is released or told about the change.
     */
    fun configure(init: SdkConfig.() -> Unit) {
         val builder = config.also(init)
         config =builder
    }

    /**
     * Returns the first service whose class is the requested type or a subtype of it. It returns
     * null when none matches.
     */
    fun <T: Initializer> getService(service:Class<T>):T?{
        services.forEach {
            if (service.isAssignableFrom(it.javaClass)) {
                return it as? T
            }
        }
        return null
    }



    fun initialize(context:Context?,init: SdkConfig.() -> Unit) {
        // The block mutates the current `config` object before that same object is handed to
        // `initialize2`.
        initialize2(context,config.also(init))
    }

    private fun initialize2(context: Context?,config:SdkConfig) {
        SdkLogger.getLogger().info(TAG, "initialize()")
        appContext = WeakReference<Context>(context)
        applyConfig(config)
        // This runs after `applyConfig`, so every service is released, and the tracker logged in,
        // before it is initialized with the context.
        services.forEach {
            it.initialize(getAppContext())
        }
    }

    fun getAnalyticsTracker(): AnalyticsTracker {
        // Throws `NullPointerException` if no service in the array implements `AnalyticsTracker`.
        return  getService(AnalyticsTracker::class.java)!!
    }

    private fun applyConfig(config: SdkConfig?) {
        if (config != null) {
            SdkLogger.getLogger().info(TAG, "setConfig()")
            setConfig2(config)
        } else
            SdkLogger.getLogger().error(TAG, "setConfig :: config is null")
    }

    /** 获取全局的Android核心组件Context */
    fun getAppContext() = appContext?.get()


    /**
     * Calling this on its own releases every service but does not reinitialize any. The tracker
     * login uses the member id from the newly stored config.
     */
    fun setConfig2(value: SdkConfig) {
        config = value
        services.forEach {
            it.release()
            if (it is AnalyticsTracker) {
                it.login(config.sensorsConfig.props.memberId)
            }
        }
    }


}
