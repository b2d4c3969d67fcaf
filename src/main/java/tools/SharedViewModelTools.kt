package tools

import androidx.lifecycle.ViewModelStore

/**
 * Helpers of the shared view-model lookup.
 */
object SharedViewModelTools {
    const val tag: String = "FragmentSharedExt"

    /**
     * The keys the store holds its view models under.
     */
    fun keys(store: ViewModelStore): Set<String>? = store.keys()
}
