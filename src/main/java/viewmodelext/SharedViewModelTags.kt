package viewmodelext

import androidx.lifecycle.ViewModelStore

/**
 * Prefix of the shared view-model lookup logs.
 */
fun sharedViewModelTag(): String = "FragmentSharedExt"

/**
 * The keys the store holds its view models under.
 */
fun viewModelKeys(store: ViewModelStore): Set<String>? = store.keys()
