/*
 * Supplies a LiveMemberCardViewModel from Koin, resolved in a scope chained to the scopes of the
 * fragment's ancestors. On invoke it takes the store from ownerProducer and picks creation extras.
 * It then walks up the parent fragments: the first non-root parent scope replaces a root starting
 * scope, and later non-root parent scopes are linked into the chosen scope. The view model is
 * resolved in that scope, so definitions from ancestor fragments' scopes can be found.
 */
package com.obrovan.core.liveroom.ui.membercard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.fragment.FragmentScopeExt
import app.liveroom.membercard.LiveMemberCardViewModel
import live.base.LiveBaseModule
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ScopedViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: Function0<ParametersHolder>?,
) : () -> LiveMemberCardViewModel {

    override fun invoke(): LiveMemberCardViewModel {
        if (LiveBaseModule.config.isDebug) {
            fragment.getKoin().logger.debug("${FragmentScopeExt.tag}, getScopeViewModel:: ownerProducer:${ownerProducer},extrasProducer:${extrasProducer},parameters:${parameters}")
        }
        val viewModelStoreOwner = ownerProducer()
        val viewModelStore = viewModelStoreOwner.viewModelStore
        val defaultArgs: CreationExtras =
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        fragment.getKoin().logger.debug("${FragmentScopeExt.tag}, getScopeLinkParent::")
        // Tells whether this scope is already linked to linkScope by reading a private field
        // through reflection. Any failure, such as the field not existing, is logged and counts as
        // not linked.
        fun Scope.containsScope(linkScope: Scope): Boolean {
            return try {
                // reads the scope's private list of linked scopes
                val field = Scope::class.java.getDeclaredField("e")
                field.isAccessible = true
                val linkedList = field.get(this) as ArrayList<*>
                val contains = linkedList.contains(linkScope)
                if (LiveBaseModule.config.isDebug) {
                    this.getKoin().logger.debug("${FragmentScopeExt.tag}, containsScope :: currentScope:${this},linkScope:${linkScope}, isContains=${contains}")
                }
                contains
            } catch (e: Exception) {
                this.getKoin().logger.error("${FragmentScopeExt.tag}, containsScope :: error, e=${e}")
                false
            }
        }
        // Recurses once per ancestor fragment and returns at the top-most one. Example: a fragment
        // in the root scope, under P1 (scope S1), under P2 (scope S2). At P1, S1 becomes the
        // target; at P2, S2 is linked into S1; S1 is returned.
        fun findPrentScope(currentFragment: Fragment, currentScope: Scope): Scope {
            var targetScope: Scope = currentScope
            val parentFragment = currentFragment.parentFragment ?: return targetScope
            // A parent with no Koin scope, or with the root scope, leaves the target unchanged,
            // but the walk still goes on upward.
            val lastScope: Scope? = if (parentFragment is AndroidScopeComponent) {
                parentFragment.scope
            } else if (parentFragment is KoinScopeComponent) {
                parentFragment.scope
            } else {
                null
            }
            if (lastScope != null && !lastScope.isRoot) {
                if (targetScope.isRoot) {
                    targetScope = lastScope
                    if (LiveBaseModule.config.isDebug) {
                        fragment.getKoin().logger.debug("${FragmentScopeExt.tag}, getScopeLinkParent:: findPrentScope currentScope is root ,set current lastScope ,currentScope=${targetScope}")
                    }
                } else if (!targetScope.containsScope(lastScope)) {
                    // linkTo changes the scope object itself, so the link outlives this call and
                    // affects every later lookup in that scope.
                    targetScope.linkTo(lastScope)
                    if (LiveBaseModule.config.isDebug) {
                        fragment.getKoin().logger.debug("${FragmentScopeExt.tag}, getScopeLinkParent:: findPrentScope link lastScope ,currentScope=${targetScope}, lastScope=${lastScope}")
                    }
                }
            }
            return findPrentScope(parentFragment, targetScope)
        }
        val currentScope = fragment.getKoinScope()
        val linkParentScope = findPrentScope(fragment, currentScope)
        if (LiveBaseModule.config.isDebug) {
            fragment.getKoin().logger.debug("${FragmentScopeExt.tag}, getScopeLinkParent:: currentFragment=${fragment},scope=${linkParentScope}")
        }
        // Uses the store from ownerProducer, which need not be the fragment's own, so the instance
        // is shared by all users of that store.
        val resolvedViewModel = resolveViewModel(
            LiveMemberCardViewModel::class,
            viewModelStore,
            extras = defaultArgs,
            qualifier = qualifier,
            scope = linkParentScope,
            parameters = parameters
        )
        return resolvedViewModel
    }
}
