package koinext

import androidx.lifecycle.ViewModelStore

/**
 * Prefix of the scoped view-model lookup logs.
 */
fun scopeLogPrefix(): String = "FragmentScopeExt"

fun scopeLogTag(): String = scopeLogPrefix()

/**
 * Prefix of the shared view-model lookup logs.
 */
fun sharedLogPrefix(): String = "FragmentSharedExt"

fun sharedLogTag(): String = sharedLogPrefix()

/**
 * The keys the store holds its view models under.
 */
fun viewModelKeys(store: ViewModelStore): Set<String>? = store.keys()

fun getViewModelKeys(store: ViewModelStore): Set<String>? = viewModelKeys(store)
