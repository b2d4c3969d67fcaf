/*
 * Resolves MemberMineViewModel through Koin when invoked, so it can be passed wherever a producer
 * of that view model is expected. Each call reads the ViewModelStore from ownerProducer and picks
 * the creation extras and the fragment's Koin scope. It then hands these, with the qualifier and
 * parameters, to resolveViewModel.
 */
package com.jalralio.member_mine.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import member.mine.viewmodel.MemberMineViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class MemberMineViewModelFactory(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras?>?,
    private val parameters: ParametersDefinition?,
) : Function0<MemberMineViewModel> {

    override fun invoke(): MemberMineViewModel {
        val owner = ownerProducer().viewModelStore
        // Falls back to the fragment's default extras when there is no extras producer or the
        // producer returns null.
        val creationExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            MemberMineViewModel::class,
            owner,
            null,
            creationExtras,
            qualifier,
            scope,
            parameters,
        )
    }
}
