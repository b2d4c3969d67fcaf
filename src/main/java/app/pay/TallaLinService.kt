/*
 * Keeps a process-wide list of PayManagerProvider objects and asks them, in registration order,
 * for a PayManager of a requested type. registerProvider adds providers without duplicates,
 * createPay queries them and keeps the returned manager in a weak reference, and logout releases
 * and forgets all providers. Providers must be registered before createPay is called, otherwise it
 * throws.
 */
package app.pay

import app.pay2.PayManager
import app.pay2.PayManagerProvider
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

object TallaLinService {

    @JvmField
    val tag: String = TallaLinService::class.java.simpleName
    @JvmField
    var providers = CopyOnWriteArrayList<PayManagerProvider>()
    @JvmField
    var currentProvider = WeakReference<PayManager>(null)

    /**
     * 创建具体的支付服务，type 可以是 PayManager 的子类或者接口
     */
    @JvmStatic
    fun <T : PayManager> createPay(type: Class<T>): PayManager {
        var provider: PayManager? = null
        PayLog.logger.d(tag, "createPay $type ${providers.size}")
        for (p in providers) {
            provider = p.createManager(type)
            // The first provider whose manager is an instance of type wins, and the loop stops
            // there.
            if (provider != null && type.isAssignableFrom(provider.javaClass)) {
                currentProvider = WeakReference(provider)
                return provider
            }
        }
        // Reached only when nothing matched; provider then holds the last provider's result, which
        // is returned if non-null, while an empty list or a null from the last provider throws
        // below.
        if (provider != null) {
            currentProvider = WeakReference(provider)
        }
        if (provider == null) {
            throw RuntimeException("Provider for $type not found")
        }
        return provider
    }

    @JvmStatic
    fun logout() {
        PayLog.logger.d(tag, "logout")
        //清空资源
        providers.forEach { it.release() }
        providers.clear()
        currentProvider.clear()
    }

    /**
     * 注册服务提供者
     */
    @JvmStatic
    fun registerProvider(provider: PayManagerProvider, callback: (() -> Unit)? = null) {
        // Duplicates are found through equals, and the callback runs even when the provider was
        // already registered.
        if (!providers.contains(provider)) {
            providers.add(provider)
            PayLog.logger.d(tag, "registerPayProvider ${providers.size}")
        }
        callback?.invoke()
    }


}
