/*
 * Resolves a RoomGuestViewModel through Koin, keeping it in the ViewModelStore given by
 * ownerProducer and resolving it in the fragment's Koin scope linked upward. invoke reads the
 * store and the creation extras, builds the scope with getScopeLinkParent, then hands everything
 * to resolveViewModel. getScopeLinkParent walks the parent-fragment chain outward and links each
 * non-root parent scope to the fragment's scope. It checks Koin's list of links first, so a repeat
 * call does not add the same link twice.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.jalralio.feature.live.room.stage

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.live.stage.RoomGuestViewModel
import koinext.scopeLogPrefix
import live.base.LiveBaseModule
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.logger.Level
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class ScopedViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
): () -> RoomGuestViewModel {

    override fun invoke(): RoomGuestViewModel {
        if (LiveBaseModule.config().isDebug()) {
            fragment.getKoin().logger.log(
                Level.DEBUG,
                "${scopeLogPrefix()}, getScopeViewModel:: ownerProducer:$ownerProducer,extrasProducer:$extrasProducer,parameters:$parameters"
            )
        }
        var viewModelStore = ownerProducer().viewModelStore

        // A given extrasProducer wins; otherwise the fragment's default creation extras are used.
        var extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras

        var currentScope = getScopeLinkParent()
        if (LiveBaseModule.config().isDebug()) {
            fragment.getKoin().logger.log(
                Level.DEBUG,
                "${scopeLogPrefix()}, getScopeLinkParent:: currentFragment=$fragment,scope=$currentScope"
            )
        }

        return resolveViewModel(RoomGuestViewModel::class, viewModelStore, extras = extras,qualifier =  qualifier, scope = currentScope,parameters = parameters)
    }

    /** Links the fragment's scope to the non-root scopes of its parent fragments. **/
    private fun getScopeLinkParent(): Scope {
        fragment.getKoin().logger.log(Level.DEBUG, "${scopeLogPrefix()}, getScopeLinkParent::")

        // Starts from the fragment's own scope, which may be the root scope.
        var currentScope = fragment.getKoinScope()
        // Visits the direct parent first, then each ancestor, and ends when parentFragment is
        // null.
        for (parentFragment in generateSequence(fragment.parentFragment) { it.parentFragment }) {
            val lastScope = when (parentFragment) {
                is AndroidScopeComponent -> parentFragment.scope
                is KoinScopeComponent -> parentFragment.scope
                else -> null
            }
            // Parents without a scope, or whose scope is the root scope, add nothing to link.
            if (lastScope == null || lastScope.isRoot) {
                continue
            }
            // Example: with the fragment on root, parent A holding scope SA and grandparent B
            // holding SB, SA becomes the current scope, then SB is linked to SA.
            if (currentScope.isRoot) {
                if (LiveBaseModule.config().isDebug()) {
                    fragment.getKoin().logger.log(
                        Level.DEBUG,
                        "${scopeLogPrefix()}, getScopeLinkParent:: findPrentScope currentScope is root ,set current lastScope ,currentScope=$lastScope"
                    )
                }
                currentScope = lastScope
            } else {
                try {
                    // Koin keeps the linked scopes in a private list
                    val declaredField = Scope::class.java.getDeclaredField("e").apply {
                        isAccessible = true
                    }
                    // A missing field or a failed cast is caught below.
                    val list = declaredField.get(currentScope) as ArrayList<*>
                    val isContains = list.contains(lastScope)
                    if (LiveBaseModule.config().isDebug()) {
                        currentScope.getKoin().logger.log(
                            Level.DEBUG,
                            "${scopeLogPrefix()}, containsScope :: currentScope:$currentScope,linkScope:$lastScope, isContains=$isContains"
                        )
                    }
                    if (isContains) {
                        continue
                    }
                } catch (e: Exception) {
                    // On failure the contains check is skipped and the link is made anyway.
                    currentScope.getKoin().logger.log(
                        Level.ERROR,
                        "${scopeLogPrefix()}, containsScope :: error, e=$e"
                    )
                }
                currentScope.linkTo(lastScope)
                if (LiveBaseModule.config().isDebug()) {
                    fragment.getKoin().logger.log(
                        Level.DEBUG,
                        "${scopeLogPrefix()}, getScopeLinkParent:: findPrentScope link lastScope ,currentScope=$currentScope, lastScope=$lastScope"
                    )
                }
            }
        }
        // Either the fragment's scope with its new links, or the first non-root parent scope when
        // the fragment's scope was root.
        return currentScope
    }

}
