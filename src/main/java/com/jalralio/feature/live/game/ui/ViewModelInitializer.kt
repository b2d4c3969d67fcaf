/*
 * Gets a LiveGameGuestViewModel from the store of whatever owner ownerProducer returns, creating
 * it there if absent, so it can serve as a lazy initializer. The extras come from the producer or
 * the fragment's defaults. The Koin scope is always the fragment's own, even when the store
 * belongs to another owner.
 */
package com.jalralio.feature.live.game.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import viewmodel5.LiveGameGuestViewModel

@OptIn(KoinInternalApi::class)
class ViewModelInitializer(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?,
) : () -> LiveGameGuestViewModel {
    override operator fun invoke(): LiveGameGuestViewModel {
        val owner = ownerProducer()
        val viewModelStore = owner.viewModelStore
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()

        // This returns the instance already held in the store for this class and qualifier;
        // otherwise Koin builds one and stores it.
        return resolveViewModel(
            LiveGameGuestViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
