/*
 * Gives a fragment a view model that it shares with its ancestors. sharedViewModel defers the
 * lookup to first access, and getSharedViewModel walks up the parent fragments. It takes the first
 * matching instance from a parent's store; failing that, it creates one in the nearest
 * BaseLiveContainerFragment's store with that container's Koin scope. The opt-in covers the
 * internal Koin calls used for that creation. Each debug message is built only when the module
 * config has debug on, and is logged only at DEBUG level.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.jalralio.feature.live.room.stage

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.obrovan.core.liveroom.ui.BaseLiveContainerFragment
import live.base.LiveBaseModule
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.logger.Level
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName
import vmstore.ViewModelStoreUtil
import kotlin.LazyThreadSafetyMode

/**
 * The lazy is not synchronized, so the first read must come from a single thread. The walk runs at
 * that first read, not at declaration, so the fragment must already be attached under its parents
 * by then.
 */
inline fun <reified T : ViewModel> Fragment.sharedViewModel(
    qualifier: Qualifier? = null,
    noinline extrasProducer: (() -> CreationExtras)? = null,
    noinline parameters: ParametersDefinition? = null,
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    if (LiveBaseModule.config().debug) {
        val logger = getKoin().logger
        val message = ViewModelStoreUtil.logTag() + ", shareViewModel:: class:" + T::class.simpleName +
                ", qualifier:" + qualifier + ",extrasProducer:" + extrasProducer + ",parameters:" + parameters
        if (logger.isAt(Level.DEBUG)) {
            logger.log(Level.DEBUG, message)
        }
    }
    getSharedViewModel<T>(qualifier, extrasProducer, parameters)
}

// Walks up the parent fragments looking for the view model in their stores; the nearest
// live container creates it when it is not found there yet.
inline fun <reified T : ViewModel> Fragment.getSharedViewModel(
    qualifier: Qualifier?,
    noinline extrasProducer: (() -> CreationExtras)?,
    noinline parameters: ParametersDefinition?,
): T {
    val fragment = this
    if (LiveBaseModule.config().debug) {
        val logger = fragment.getKoin().logger
        val message = ViewModelStoreUtil.logTag() + ", getSharedViewModel:: currentFragment:" + fragment +
                ", targetViewModel:" + T::class.getFullName() + ", qualifier:" + qualifier +
                ",extrasProducer:" + extrasProducer + ",parameters:" + parameters
        if (logger.isAt(Level.DEBUG)) {
            logger.log(Level.DEBUG, message)
        }
    }
    // The search starts at the parent, so a view model held in this fragment's own store is never
    // found. With no parent at all, the loop is skipped and the call throws.
    var parentFragment = fragment.parentFragment
    var viewModel: ViewModel? = null
    while (parentFragment != null) {
        val viewModelStore = parentFragment.viewModelStore
        if (qualifier != null) {
            // With a qualifier, only the entry stored under the qualifier's value is checked; an
            // entry of another type there gives null, and the walk goes up.
            viewModel = viewModelStore.get(qualifier.value) as? T
            if (LiveBaseModule.config().debug) {
                val logger = fragment.getKoin().logger
                val message = ViewModelStoreUtil.logTag() + ", getSharedViewModel:: by qualifier:" + qualifier +
                        ", currentFragment:" + fragment + ",parent:" + parentFragment +
                        ", find targetViewModel:" + viewModel
                if (logger.isAt(Level.DEBUG)) {
                    logger.log(Level.DEBUG, message)
                }
            }
        } else {
            // A null key set counts as no match in this parent.
            val keys = ViewModelStoreUtil.getKeys(viewModelStore)
            if (keys != null) {
                for (key in keys) {
                    val value = viewModelStore.get(key as String)
                    if (LiveBaseModule.config().debug) {
                        val logger = fragment.getKoin().logger
                        val message = ViewModelStoreUtil.logTag() + ", getSharedViewModel:: currentFragment:" + fragment +
                                ", targetViewModel:" + T::class.getFullName() + ",parent:" + parentFragment +
                                ",key:" + key + ",value:" + value
                        if (logger.isAt(Level.DEBUG)) {
                            logger.log(Level.DEBUG, message)
                        }
                    }
                    // There is no break, so with two matching entries the later key in getKeys'
                    // order wins.
                    if (value is T) {
                        viewModel = value
                    }
                }
            }
        }
        if (viewModel == null) {
            if (parentFragment is BaseLiveContainerFragment) {
                // Extras come from the producer or from the requesting fragment, not from the
                // container.
                val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
                val scope = parentFragment.getKoinScope()
                // viewModelStore is the container's store read above, so the new instance lives as
                // long as that container's store.
                viewModel = resolveViewModel(
                    T::class,
                    viewModelStore,
                    extras = extras,
                    qualifier = qualifier,
                    scope = scope,
                    parameters = parameters
                )
                // Creating an instance ends the walk; containers higher up are not checked.
                break
            }
            parentFragment = parentFragment.parentFragment
            continue
        }
        if (LiveBaseModule.config().debug) {
            val logger = fragment.getKoin().logger
            val message = ViewModelStoreUtil.logTag() + ", getSharedViewModel:: currentFragment:" + fragment +
                    ", find the targetModel:" + viewModel + " from " + parentFragment + "; break"
            if (logger.isAt(Level.DEBUG)) {
                logger.log(Level.DEBUG, message)
            }
        }
        break
    }
    // Reached when no parent held a match and none was a BaseLiveContainerFragment.
    if (viewModel == null) {
        throw IllegalStateException("$fragment can not find sharedViewModel:${T::class.getFullName()}")
    }
    return viewModel as T
}
