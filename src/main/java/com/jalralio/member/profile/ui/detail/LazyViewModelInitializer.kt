/*
 * Resolves the activity's MemberDetailViewModel through Koin each time it is invoked. It reads the
 * ViewModelStore, creation extras and Koin scope at call time, so the activity must already be
 * able to supply them; resolving through the store returns the retained instance on later calls.
 */
package com.jalralio.member.profile.ui.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import member.profile.detail.MemberDetailViewModel

class LazyViewModelInitializer(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> MemberDetailViewModel {

    @OptIn(KoinInternalApi::class)
    override operator fun invoke(): MemberDetailViewModel {
        val viewModelStore = activity.viewModelStore
        // Extras from the supplied producer take priority; otherwise the activity's default
        // creation extras apply.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        return resolveViewModel(
            MemberDetailViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
