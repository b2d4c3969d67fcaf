/*
 * Lazily resolves a view model of type T through Koin in a scope built from this fragment's scope
 * and those of its ancestor fragments. Nothing is resolved at the call: the returned lazy reads
 * the owner's store and the creation extras on first access, climbs the parentFragment chain to
 * choose or link scopes, then calls resolveViewModel with the resulting scope. The nearest
 * non-root ancestor scope replaces a root scope of this fragment, and farther non-root scopes are
 * linked to the chosen one. Debug lines are written only when KoinDebug logging is on and the
 * logger is at DEBUG.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.obrovan.live_enter_room_effect.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import koindebug.KoinDebug
import koinlog.logPrefix
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.logger.Level
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Lazily resolves a view model in the fragment's Koin scope, linked to the scopes of its parent fragments.
 */
inline fun <reified T : ViewModel> Fragment.scopeViewModel(
    qualifier: Qualifier? = null,
    noinline ownerProducer: () -> ViewModelStoreOwner = { this },
    noinline extrasProducer: (() -> CreationExtras)? = null,
    noinline parameters: ParametersDefinition? = null,
): Lazy<T> {
    // Logged once when the delegate is declared, before any resolution happens.
    if (KoinDebug.options.logEnabled) {
        val logger = getKoin().logger
        val msg = "${logPrefix()}, scopeViewModel:: qualifier:$qualifier,ownerProducer:$ownerProducer," +
            "extrasProducer:$extrasProducer,parameters:$parameters"
        if (logger.isAt(Level.DEBUG)) {
            logger.display(Level.DEBUG, msg)
        }
    }
    // With NONE there is no locking, so the value must first be read on one thread, normally the
    // main thread. The producers are called here, at first read, so they may use state that exists
    // only once the fragment is attached.
    return lazy(LazyThreadSafetyMode.NONE) {
        if (KoinDebug.options.logEnabled) {
            val logger = getKoin().logger
            val msg = "${logPrefix()}, getScopeViewModel:: ownerProducer:$ownerProducer," +
                "extrasProducer:$extrasProducer,parameters:$parameters"
            if (logger.isAt(Level.DEBUG)) {
                logger.display(Level.DEBUG, msg)
            }
        }
        val viewModelStore = ownerProducer().viewModelStore
        // Without an extrasProducer, the fragment's default creation extras are used.
        val extras = extrasProducer?.invoke() ?: defaultViewModelCreationExtras
        // This line depends only on the logger level and is written even when KoinDebug logging is
        // off.
        val linkLogger = getKoin().logger
        val linkMsg = "${logPrefix()}, getScopeLinkParent::"
        if (linkLogger.isAt(Level.DEBUG)) {
            linkLogger.display(Level.DEBUG, linkMsg)
        }
        // This fragment's own scope, which may be the root scope; the walk below can replace or
        // extend it.
        var currentScope = getKoinScope()
        // Walk up the parent fragments and link every non-root scope found to the current one
        var parent = parentFragment
        // The walk reaches the top-level fragment and does not stop after the first link, so every
        // ancestor is visited.
        while (parent != null) {
            // An ancestor that is neither kind of scope component contributes nothing, but the
            // walk still goes on past it.
            val scope = when (parent) {
                is AndroidScopeComponent -> parent.scope
                is KoinScopeComponent -> parent.scope
                else -> null
            }
            if (scope != null && !scope.isRoot) {
                // Example: C has the root scope, its parent B has scope Sb and B's parent A has
                // Sa. At B, currentScope becomes Sb; at A, Sa is linked to Sb, so the view model
                // resolves in Sb and can also see Sa.
                if (currentScope.isRoot) {
                    if (KoinDebug.options.logEnabled) {
                        val logger = getKoin().logger
                        val msg = "${logPrefix()}, getScopeLinkParent:: findPrentScope currentScope is root ," +
                            "set current lastScope ,currentScope=$scope"
                        if (logger.isAt(Level.DEBUG)) {
                            logger.display(Level.DEBUG, msg)
                        }
                    }
                    currentScope = scope
                } else {
                    // The linked scopes list is private in Scope, so it is read by reflection
                    val isContains = try {
                        // The field is looked up by the name "e" as it stands and must hold an
                        // ArrayList. A missing field, a failed cast or any other exception counts
                        // as not linked, so the scope is linked anyway.
                        val declaredField = Scope::class.java.getDeclaredField("e")
                        declaredField.isAccessible = true
                        val contains = (declaredField.get(currentScope) as ArrayList<*>).contains(scope)
                        if (KoinDebug.options.logEnabled) {
                            val logger = currentScope.getKoin().logger
                            val msg = "${logPrefix()}, containsScope :: currentScope:$currentScope," +
                                "linkScope:$scope, isContains=$contains"
                            if (logger.isAt(Level.DEBUG)) {
                                logger.display(Level.DEBUG, msg)
                            }
                        }
                        contains
                    } catch (e: Exception) {
                        // Written whenever the logger is at ERROR, regardless of the KoinDebug
                        // switch.
                        val logger = currentScope.getKoin().logger
                        val msg = "${logPrefix()}, containsScope :: error, e=$e"
                        if (logger.isAt(Level.ERROR)) {
                            logger.display(Level.ERROR, msg)
                        }
                        false
                    }
                    if (!isContains) {
                        // The link changes the ancestor's scope object itself, so it outlives this
                        // call. The contains check keeps repeated resolutions from adding the same
                        // scope twice.
                        currentScope.linkTo(scope)
                        if (KoinDebug.options.logEnabled) {
                            val logger = getKoin().logger
                            val msg = "${logPrefix()}, getScopeLinkParent:: findPrentScope link lastScope ," +
                                "currentScope=$currentScope, lastScope=$scope"
                            if (logger.isAt(Level.DEBUG)) {
                                logger.display(Level.DEBUG, msg)
                            }
                        }
                    }
                }
            }
            parent = parent.parentFragment
        }
        if (KoinDebug.options.logEnabled) {
            val logger = getKoin().logger
            val msg = "${logPrefix()}, getScopeLinkParent:: currentFragment=$this,scope=$currentScope"
            if (logger.isAt(Level.DEBUG)) {
                logger.display(Level.DEBUG, msg)
            }
        }
        // The view model is kept in the owner's store, so a later read with the same owner returns
        // that instance; the scope supplies its dependencies.
        resolveViewModel(
            T::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = currentScope,
            parameters = parameters,
        )
    }
}
