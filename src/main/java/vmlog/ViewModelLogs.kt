package vmlog

import androidx.lifecycle.ViewModelStore
import scopelog.scopeLogPrefix
import viewmodelext.sharedViewModelTag
import viewmodelext.viewModelKeys

/** Prefix of the scoped view-model lookup logs. */
object ScopeViewModelExt {
    fun tag(): String = scopeLogPrefix()

    // The mic rewards fragment's name for it.
    fun logTag(): String = tag()
}

/** Prefix of the shared view-model lookup logs, and the keys a store holds its view models under. */
object SharedViewModelExt {
    fun tag(): String = sharedViewModelTag()

    fun keys(store: ViewModelStore): Set<String>? = viewModelKeys(store)
}
