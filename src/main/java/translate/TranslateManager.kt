package translate

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.SystemClock
import app.base.EventBusUtil
import app.i18n.AliasManager
import app.i18n.AliasProvider
import app.translation.ApkTranslationDataSource
import app.translation.LocalTranslationDataSource
import app.translation.RemoteTranslationDataSource
import com.obrovan.base.util.utils.DeviceUtil
import com.obrovan.core.common.event.AppForegroundEvent
import com.jalralio.data.translation.broadcast.LocalChangedBroadcast
import org.greenrobot.eventbus.Subscribe
import io.TranslateRepoImpl

object TranslateManager {

    private val TAG = this::class.java.simpleName

    data class Config(var isTest: Boolean = false, var enabled: Boolean = true)

    private val service: TranslateService = TranslateServiceImpl(
        TranslateRepoImpl(
            RemoteTranslationDataSource(),
            LocalTranslationDataSource(),
            ApkTranslationDataSource()
        )
    )

    private val config = Config()
    /**
     * Only meaningful once initialize has run; until then no foreground events arrive.
     */
    private var lastUpdateMillis: Long = SystemClock.elapsedRealtime()


    fun getService(): TranslateService {
        return service
    }

    fun getConfig(): Config {
        return config
    }

    fun initialize(context: Context, init: (Config) -> Unit) {
        // Runs before the enabled check so the caller can switch translation off.
        init(config)
        if (!config.enabled) {
            LOGGER.w(TAG, "initialize :: translate disabled")
            return
        }
        LOGGER.d(TAG, "initialize ::")
        EventBusUtil.register(this)
        // now try load i18n cache eagerly
        service.getTranslation()
        val localFilter = IntentFilter()
        localFilter.addAction(Intent.ACTION_LOCALE_CHANGED)
        context.applicationContext.registerReceiver(LocalChangedBroadcast(), localFilter)
        // Restarts the 30-second window so a foreground event right after startup doesn't fetch
        // again.
        lastUpdateMillis = SystemClock.elapsedRealtime()
        service.updateTranslation()
        AliasManager.configure(context) {
            appName = DeviceUtil.getLanguage(context)
            appTag = DeviceUtil.getRegion(context)
            this.provider = object : AliasProvider {
                // Null when no translation is loaded or the key is absent.
                override fun lookup(key: String): String? {
                    val bean = service.getTranslation()
                    return bean?.translation?.get(key)
                }
            }
        }
    }

    @Subscribe
    fun onAppForeground(event: AppForegroundEvent) {
        // if more than 30 seconds passed since the last update, update the translation again
        if (SystemClock.elapsedRealtime() - lastUpdateMillis > 30000) {
            LOGGER.v(TAG, "onAppForeground :: update translate")
            lastUpdateMillis = SystemClock.elapsedRealtime()
            service.updateTranslation()
        }
    }
}
