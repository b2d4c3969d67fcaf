package vmstore

import androidx.lifecycle.ViewModelStore

/**
 * Helpers of the shared view-model lookup.
 */
object ViewModelStoreUtil {
    fun logTag(): String = "FragmentSharedExt"

    /**
     * The keys the store holds its view models under.
     */
    fun getKeys(store: ViewModelStore): Set<String>? = store.keys()
}
