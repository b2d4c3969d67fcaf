package viewmodel

import androidx.lifecycle.ViewModelStore

/**
 * Prefix of the shared view-model lookup logs.
 */
fun sharedViewModelTag(): String = "FragmentSharedExt"

fun viewModelLogTag(): String = sharedViewModelTag()

/**
 * The keys the store holds its view models under.
 */
fun viewModelStoreKeys(store: ViewModelStore): Set<String>? = store.keys()

fun getViewModelKeys(store: ViewModelStore): Set<String>? = store.keys()
