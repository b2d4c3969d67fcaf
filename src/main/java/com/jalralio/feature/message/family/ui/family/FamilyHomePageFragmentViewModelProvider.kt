/*
 * Produces a FamilyHomePageViewModel on each invoke. It takes the store from ownerProducer and
 * chooses creation extras. ViewModelResolver then receives the store and extras together with the
 * qualifier, the fragment's scope and the optional factory producer.
 */
package com.jalralio.feature.message.family.ui.family

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import app.family.square.FamilyHomePageViewModel

import qualifier.Qualifier

import scope.FragmentScopeResolver

import viewmodel.ViewModelResolver

// 从 ownerProducer 提供的 ViewModelStore 中解析 FamilyHomePageViewModel。
class FamilyHomePageFragmentViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val factoryProducer: (() -> ViewModelProvider.Factory)?,
) : () -> FamilyHomePageViewModel {
    override fun invoke(): FamilyHomePageViewModel {
        // ownerProducer is called on every invoke, so the owner is looked up at call time, not at
        // construction.
        val viewModelStore = ownerProducer().viewModelStore
        // The fragment's defaults are used only when no extras producer was given; a supplied
        // producer's non-null result is always used as is.
        val extras = extrasProducer?.invoke()
            ?: fragment.defaultViewModelCreationExtras
        return ViewModelResolver.resolveViewModel(
            FamilyHomePageViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = FragmentScopeResolver.getScope(fragment),
            factoryProducer = factoryProducer,
        )
    }
}
