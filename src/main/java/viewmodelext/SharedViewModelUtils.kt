package viewmodelext

import androidx.lifecycle.ViewModelStore

/**
 * Helpers of the shared view-model lookup.
 */
object SharedViewModelUtils {
    fun logTag(): String = sharedViewModelTag()

    fun viewModelKeys(store: ViewModelStore): Set<String>? = store.keys()
}
