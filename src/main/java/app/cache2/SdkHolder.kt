/*
 * Holds the process-wide storage configuration and a weak reference to a context. setup or
 * configure must run before getContext, which throws while no context is held or once the
 * referenced context has been collected.
 */
package app.cache2

import android.content.Context
import app.storage.StorageConfig
import storage.StorageManager
import java.lang.ref.WeakReference

object SdkHolder {
    private var config: StorageConfig = StorageConfig()
    /**
     * Being weak, this reference does not keep the context from being collected.
     */
    private var contextRef: WeakReference<Context>? = null

    fun getConfig(): StorageConfig {
        return config
    }

    fun getContext(): Context {
        return contextRef?.get()!!
    }

    fun setup(context: Context, config: StorageConfig) {
        this.config = config
        this.contextRef = WeakReference(context)
        StorageManager.initialize(context, config.storageScopes)
    }

    fun configure(context: Context, init: StorageConfig.() -> Unit) {
        // Applies the initializer to the current configuration, not a fresh one
        val config = this.config
        init.invoke(config)
        setup(context, config)
    }
}
