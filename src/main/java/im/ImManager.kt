/*
 * Keeps a registry of chat services and passes lifecycle calls on to each of them. preInit must
 * run first: it applies the config lambda, wraps a NIM-backed chat service and adds it to the set.
 * initialize then connects every registered service, while login and logout2 forward to each
 * service in turn. Status queries go only through the NIM service. Both setup steps are guarded by
 * atomic flags, so a repeated call only logs a warning and returns.
 */
package im

import android.content.Context
import app.im2.NimChatService
import app.log3.TaggedLogger
import callback3.Callback
import com.obrovan.core.im.common.bean.ImLoginBean
import com.obrovan.core.im.common.enums.ImServiceType
import com.obrovan.core.im.common.enums.ImStatusCode
import im.config.NimImConfig
import imchat.ImService
import imchat.ImServiceWrapper
import java.util.concurrent.atomic.AtomicBoolean

object ImManager {
    @JvmStatic
    val TAG = ImManager::class.java.simpleName
    /**
     * Filled only by preInit; a lookup by type returns the first service whose type matches.
     */
    private val services = HashSet<ImService>()
    private val initialized = AtomicBoolean(false)
    @JvmStatic
    var config = Config()
    private val preInitialized = AtomicBoolean(false)

    val nimService: ImService?
        get() = getServiceByType(ImServiceType.NIM)

    @JvmStatic
    fun getServiceByType(type: ImServiceType): ImService? {
        return services.find { it.type == type }
    }

    @JvmStatic
    fun initialize(context: Context) {
        with(ImLogger.logger) {
            // getAndSet flips the flag in one step, so only the first caller continues. If preInit
            // has not run yet, the set is empty and nothing connects, but the flag still stays
            // set.
            if (initialized.getAndSet(true)) {
                warn(TAG, "initialize :: already initialized")
                return
            }
            debug(TAG, "initialize ::")
            services.forEach { it.connect() }
        }
    }

    fun getStatusCode(type: ImServiceType?): ImStatusCode? {
        return nimService?.getStatus2()
    }

    /**
     * With loginedOnly true only LOGINED counts, otherwise LOGINING counts too; a null status, as
     * when no NIM service is registered, gives false.
     */
    fun isLoggedIn(loginedOnly: Boolean, type: ImServiceType? = null): Boolean {
        val statusCode = getStatusCode(type ?: ImServiceType.NIM)
        return if (loginedOnly) {
            statusCode == ImStatusCode.LOGINED
        } else {
            statusCode in arrayOf(ImStatusCode.LOGINED, ImStatusCode.LOGINING)
        }
    }

    fun login(force: Boolean, auto: Boolean, callback: Callback<ImLoginBean>?) {
        with(ImLogger.logger) {
            debug(TAG, "login ::")
            services.forEach { it.login(force, auto, callback) }
        }
    }

    fun logout2() {
        with(ImLogger.logger) {
            info(TAG, "logout ::")
            services.forEach { it.logout() }
        }
    }

    fun preInit(context: Context, init: Config.() -> Unit) {
        with(ImLogger.logger) {
            if (preInitialized.getAndSet(true)) {
                warn(TAG, "preInit :: already initialized")
                return
            }
            debug(TAG, "preInit ::")
            config.init()
            val service = ImServiceWrapper(TaggedLogger(), NimChatService(context, config.nimConfig))
            service.disconnect()
            services.add(service)
        }
    }

    fun configure(init: Config.() -> Unit) {
        config.init()
    }

    // config

    data class Config(
        val nimConfig: NimImConfig = NimImConfig()
    )
}
