package viewmodel

import androidx.lifecycle.ViewModelStore

/**
 * Helpers of the shared view-model lookup.
 */
object ViewModelStoreHelper {
    fun getTag(): String = "FragmentSharedExt"

    /**
     * The keys the store holds its view models under.
     */
    fun getKeys(store: ViewModelStore): Set<String>? = store.keys()
}

fun logTag(): String = ViewModelStoreHelper.getTag()

fun viewModelKeys(store: ViewModelStore): Set<String>? = store.keys()
