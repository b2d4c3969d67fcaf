package vmstore

import androidx.lifecycle.ViewModelStore

/**
 * Helpers of the shared view-model lookup.
 */
object ViewModelStoreHelper {
    fun logPrefix(): String = "FragmentSharedExt"

    /**
     * The keys the store holds its view models under.
     */
    fun keys(store: ViewModelStore): Set<String>? = store.keys()
}

fun logPrefix(): String = ViewModelStoreHelper.logPrefix()

fun storeKeys(store: ViewModelStore): Set<String>? = store.keys()
