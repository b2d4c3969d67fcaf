/*
 * Builds the view model for a fragment nested inside other fragments, each of which may own its
 * own Koin scope. Before resolving, it walks up the parent chain and joins the ancestors' non-root
 * scopes into one working scope, so definitions held by any ancestor scope can be resolved. The
 * view model store and creation extras come from the producers handed in.
 */
package com.jalralio.feature.live.room

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.fragment.FragmentScopeExt
import live.base.LiveBaseModule
import liveroom.OperateViewModel
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Resolves the room view model in the fragment's Koin scope after linking the scopes of its parent fragments
internal class ScopeViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        if (LiveBaseModule.config.isLogEnabled) {
            fragment.getKoin().logger.debug("${FragmentScopeExt.TAG}, getScopeViewModel:: ownerProducer:$ownerProducer," +
                    "extrasProducer:$extrasProducer,parameters:$parameters")
        }
        val store = ownerProducer().viewModelStore
        // Without an extras producer, the fragment's default creation extras are used.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras

        fragment.getKoin().logger.debug("${FragmentScopeExt.TAG}, getScopeLinkParent::")

        // Starts from the fragment's own scope. For example, with a root scope here, parent scope
        // A and grandparent scope B, the loop makes A the current scope and then links A to B.
        var currentScope: Scope = fragment.getKoinScope()
        // generateSequence stops when parentFragment returns null, so the walk covers every
        // ancestor from nearest to topmost.
        generateSequence(fragment.parentFragment) {
            it.parentFragment
        }.forEach { parentFragment ->
            var lastScope: Scope? = null
            // Parents that implement neither interface contribute no scope and are passed over.
            if (parentFragment is AndroidScopeComponent) {
                lastScope = parentFragment.scope
            } else if (parentFragment is KoinScopeComponent) {
                lastScope = parentFragment.scope
            }
            // Root ancestor scopes are never adopted or linked.
            if (lastScope != null && !lastScope.isRoot) {
                // A root current scope is replaced rather than linked, so the first non-root
                // ancestor becomes the base that later ancestors link into.
                if (currentScope.isRoot) {
                    if (LiveBaseModule.config.isLogEnabled) {
                        fragment.getKoin().logger.debug("${FragmentScopeExt.TAG}, getScopeLinkParent:: findPrentScope currentScope is root ,set current lastScope ,currentScope=$lastScope")
                    }
                    currentScope = lastScope
                } else {
                    // Linking only when the ancestor is not already in the list avoids adding it
                    // twice across repeated calls.
                    var isContains = false
                    try {
                        // The scope's list of linked scopes is only reachable through reflection
                        val methodTestA =
                            Scope::class.java.getDeclaredField("e").also {
                                it.isAccessible = true
                            }
                        val list = (methodTestA[currentScope] as ArrayList<*>)
                        isContains = list.contains(lastScope)
                        if (LiveBaseModule.config.isLogEnabled) {
                            currentScope.getKoin().logger.debug("${FragmentScopeExt.TAG}, containsScope :: currentScope:$currentScope,linkScope:${lastScope}, isContains=${isContains}")
                        }
                    } catch (e: Exception) {
                        currentScope.getKoin().logger.error("${FragmentScopeExt.TAG}, containsScope :: error, e=$e")
                    }
                    if (!isContains) {
                        currentScope.linkTo(lastScope)
                        if (LiveBaseModule.config.isLogEnabled) {
                            fragment.getKoin().logger.debug("${FragmentScopeExt.TAG}, getScopeLinkParent:: findPrentScope link lastScope ,currentScope=$currentScope" +
                                    ", lastScope=$lastScope")
                        }
                    }
                }
            }
        }

        if (LiveBaseModule.config.isLogEnabled) {
            fragment.getKoin().logger.debug("${FragmentScopeExt.TAG}, getScopeLinkParent:: currentFragment=$fragment,scope=${currentScope}")
        }
        // Always resolves OperateViewModel, whatever the caller asked for, in the linked scope
        // and the store from ownerProducer.
        return resolveViewModel(
            OperateViewModel::class,
            store,
            extras = extras,
            qualifier = qualifier,
            scope = currentScope,
            parameters = parameters
        )
    }
}
