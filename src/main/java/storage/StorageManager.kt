/*
 * Picks the storage behind two key-value stores when initialize runs: MMKV under filesDir/mmkv
 * when the SDK config's preferenceMode is MMKV, and SharedPreferences otherwise. The primary store
 * is bound to the user scope and the secondary store to the app scope. Each one is wrapped in a
 * MigratingKeyValueStore.
 */
package storage

import android.content.Context
import app.cache2.SdkHolder
import app.log4.LogFacade
import mmkvsupport.MmkvLogger
import app.storage.StorageScopes
import app.storage2.KeyValueStore
import app.storage2.MigratingKeyValueStore
import app.storage2.MmkvStore
import app.storage2.SharedPreferencesStore
import com.obrovan.base.storage.config.PreferenceMode
import com.tencent.mmkv.MMKV
import java.io.File
import java.io.FileNotFoundException
import java.lang.ref.WeakReference

object StorageManager {
    private val tag = StorageManager::class.java.simpleName

    private var contextRef: WeakReference<Context>? = null
    /**
     * Until initialize replaces them, both stores use scope "default" with a null backing store.
     */
    var primaryStore: KeyValueStore = MigratingKeyValueStore("default", null)
        /**
         * The renamed JVM getter avoids a clash with the explicit getPrimaryStore() below.
         */
        @JvmName("primaryStoreValue") get
    var secondaryStore: KeyValueStore = MigratingKeyValueStore("default", null)
        @JvmName("secondaryStoreValue") get

    /** The stores in the call form `StorageManager.getPrimaryStore()`. */
    @JvmStatic
    fun getPrimaryStore(): KeyValueStore = primaryStore

    @JvmStatic
    fun getSecondaryStore(): KeyValueStore = secondaryStore

    /**
     * Same store that getPrimaryStore returns.
     */
    @JvmStatic
    fun getInstance(): KeyValueStore = primaryStore

    @JvmStatic
    fun initialize(context: Context, scopes: StorageScopes) {
        LogFacade.info(tag, "initialize()")
        // Held weakly so that this object does not keep the Context from being collected.
        this@StorageManager.contextRef = WeakReference(context)
        LogFacade.debug(tag, "initialize :: mode = ${SdkHolder.getConfig().preferenceMode}")
        // Every mode other than MMKV takes the SharedPreferences path.
        if (SdkHolder.getConfig().preferenceMode == PreferenceMode.MMKV) {
            initializeMmkv(context, scopes)
        } else {
            initializeNative(scopes)
        }
    }

    /**
     * 初始化本地缓存存储器。走 MMKV
     */
    private fun initializeMmkv(context: Context, scopes: StorageScopes) {
        LogFacade.info(tag, "initializeMmkv()")
        // MMKV needs its root set before any MmkvStore opens an instance.
        initMmkvRoot(context)
        primaryStore = MigratingKeyValueStore(
            scopes.userScope,
            MmkvStore(scopes.userScope)
        )
        secondaryStore = MigratingKeyValueStore(
            scopes.appScope,
            MmkvStore(scopes.appScope)
        )
    }


    /**
     * 初始化本地缓存存储器。走原生 SP
     */
    private fun initializeNative(scopes: StorageScopes) {
        LogFacade.info(tag, "initializeNative()")
        primaryStore = MigratingKeyValueStore(
            scopes.userScope, SharedPreferencesStore(
                scopes.userScope
            )
        )
        secondaryStore = MigratingKeyValueStore(
            scopes.appScope, SharedPreferencesStore(
                scopes.appScope
            )
        )
    }

    /**
     * Public, so MMKV can be set up without building the stores.
     */
    fun initMmkvRoot(context: Context) {
        LogFacade.info(tag, "mmkvInit()")
        // Example: a filesDir of .../files gives the root .../files/mmkv.
        val root = context.filesDir.absolutePath + "/mmkv"
        LogFacade.info(tag, "mmkvInit :: root = $root")
        val lib = File(context.applicationInfo.nativeLibraryDir, "libmmkv.so")
        // A missing library file is only logged, and MMKV.initialize is still called.
        if (!lib.exists()) {
            LogFacade.logThrowable(tag, FileNotFoundException(lib.absolutePath), "mmkvInit")
        }
        // MMKV loads its native library through MmkvLogger.
        MMKV.initialize(root) { s ->
            MmkvLogger.log(context, s)
        }
    }
}
