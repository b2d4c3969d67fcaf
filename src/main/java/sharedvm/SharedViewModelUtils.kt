package sharedvm

import androidx.lifecycle.ViewModelStore

/**
 * Helpers of the shared view-model lookup.
 */
object SharedViewModelUtils {
    fun tag(): String = "FragmentSharedExt"

    /**
     * The keys the store holds its view models under.
     */
    fun getKeys(store: ViewModelStore): Set<String>? = store.keys()
}

fun getSharedViewModelTag(): String = SharedViewModelUtils.tag()

fun getViewModelKeys(store: ViewModelStore): Set<String>? = store.keys()
