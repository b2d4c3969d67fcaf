/*
 * Resolves a RoomGuestViewModel through Koin in a scope built by walking up the parent fragments.
 * The walk starts at the fragment's own scope. Each ancestor that is a ScopeOwner or ScopeProvider
 * with a non-root scope either replaces a root starting scope or is linked to the current one,
 * unless a reflective check finds it already present. The ViewModel store comes from
 * ownerProducer, so the store and the scope may belong to different fragments. Debug logging runs
 * only when LiveBaseModule.config.isDebug is set.
 */
package com.jalralio.feature.live.room.stage

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.fragment.FragmentScopeExt
import app.koin.fragment.getKoin
import app.koin.fragment.scope
import app.koin.qualifier.Qualifier
import app.koin.scope.Scope
import app.koin.provider.ScopeProvider
import app.koin.viewmodel.ViewModelResolver
import app.live.stage.RoomGuestViewModel
import app.scope.ScopeOwner
import live.base.LiveBaseModule
import org.koin.core.logger.Level
import org.koin.core.parameter.ParametersHolder

internal class ScopeViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parametersProducer: (() -> ParametersHolder)?
) : () -> RoomGuestViewModel {
    override fun invoke(): RoomGuestViewModel {
        if (LiveBaseModule.config.isDebug) {
            val logger = fragment.getKoin().logger
            val msg = "${FragmentScopeExt.tag}, getScopeViewModel:: " +
                    "ownerProducer:${ownerProducer},extrasProducer:${extrasProducer}" +
                    ",parameters:${parametersProducer}"
            if (logger.isAt(Level.DEBUG)) {
                logger.display(Level.DEBUG, msg)
            }
        }

        // The owner is asked for its store before the walk, and only the scope below depends on
        // the fragment tree.
        val viewModelStore = ownerProducer.invoke().viewModelStore
        // A null extrasProducer falls back to this fragment's default creation extras.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val linkLogger = fragment.getKoin().logger
        val linkMsg = "${FragmentScopeExt.tag}, getScopeLinkParent::"
        if (linkLogger.isAt(Level.DEBUG)) {
            linkLogger.display(Level.DEBUG, linkMsg)
        }
        var currentFragment = fragment
        var targetScope = currentFragment.scope
        //首先获取当前fragment的lastScope
        do {
            // A fragment with no parent is the only exit from the loop. Example: this fragment has
            // a root scope, its parent P has scope sP, and P's parent Q has scope sQ. The target
            // becomes sP, and then sP is linked to sQ.
            currentFragment = currentFragment.parentFragment ?: break
            val lastScope: Scope? = when (currentFragment) {
                is ScopeOwner -> currentFragment.scope
                is ScopeProvider -> currentFragment.scope
                else -> null
            }
            // Ancestors with no scope, or with a root scope, are passed over.
            if (lastScope != null && !lastScope.isRoot) {
                // A root target is replaced rather than linked, so the nearest non-root ancestor
                // scope becomes the base for later links.
                if (targetScope.isRoot) {
                    if (LiveBaseModule.config.isDebug) {
                        val logger = fragment.getKoin().logger
                        val msg = "${FragmentScopeExt.tag}, getScopeLinkParent:: " +
                                "findPrentScope currentScope is root ,set current lastScope ,currentScope=$lastScope"
                        if (logger.isAt(Level.DEBUG)) {
                            logger.display(Level.DEBUG, msg)
                        }
                    }
                    targetScope = lastScope
                } else {
                    try {
                        //判断是否已经link过该scope
                        val f1 = Scope::class.java.getDeclaredField("e")
                        f1.isAccessible = true;
                        val isContains =
                            (f1.get(targetScope) as ArrayList<*>).contains(lastScope)
                        if (LiveBaseModule.config.isDebug) {
                            val logger = targetScope.koin.logger
                            val msg = "${FragmentScopeExt.tag}, containsScope :: " +
                                    "currentScope:${targetScope},linkScope:${lastScope}, isContains=${isContains}"
                            if (logger.isAt(Level.DEBUG)) {
                                logger.display(Level.DEBUG, msg)
                            }
                        }
                        // In a do-while, continue jumps to the always-true condition, so the walk
                        // moves on to the next parent.
                        if (isContains) continue
                    } catch (e: Exception) {
                        val logger = targetScope.koin.logger
                        val msg = "${FragmentScopeExt.tag}, containsScope :: error, e=${e}"
                        if (logger.isAt(Level.ERROR)) {
                            logger.display(Level.ERROR, msg)
                        }
                    }
                    // This runs when the check found no match or threw, so a failed check still
                    // leads to a link.
                    targetScope.linkTo(lastScope)
                    if (LiveBaseModule.config.isDebug) {
                        val logger = fragment.getKoin().logger
                        val msg = "${FragmentScopeExt.tag}, getScopeLinkParent:: " +
                                "findPrentScope link lastScope ,currentScope=$targetScope, lastScope=$lastScope"
                        if (logger.isAt(Level.DEBUG)) {
                            logger.display(Level.DEBUG, msg)
                        }
                    }
                }
            }
        } while (true)
        if (LiveBaseModule.config.isDebug) {
            val logger = fragment.getKoin().logger
            val msg = "${FragmentScopeExt.tag}, getScopeLinkParent:: " +
                    "currentFragment=$fragment,scope=${targetScope}"
            if (logger.isAt(Level.DEBUG)) {
                logger.display(Level.DEBUG, msg)
            }
        }
        // The scope passed here is the one adopted or linked during the walk, which is not
        // necessarily the fragment's own.
        return ViewModelResolver.resolve(
            RoomGuestViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = targetScope,
            parameters = parametersProducer
        )
    }
}
