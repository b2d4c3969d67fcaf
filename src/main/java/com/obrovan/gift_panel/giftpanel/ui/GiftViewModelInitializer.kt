/*
 * Builds a LiveGiftPanelViewModel through Koin, resolved in a scope tied to the scopes of the
 * fragment's ancestors. When invoked, it gets the ViewModel store from the owner producer and the
 * creation extras from their producer or the fragment's defaults. It then walks up the
 * parentFragment chain. The first non-root ancestor scope replaces a root starting scope, and
 * later ones are linked into the current scope unless it already holds them. The chosen scope,
 * store, extras, qualifier and optional parameters go to resolveViewModel; RelationGiftPopFragment
 * uses this as its lazy initializer, so it runs on first access.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.obrovan.gift_panel.giftpanel.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import live.base.LiveBaseModule
import koinlog.logPrefix
import org.koin.android.ext.android.getKoinScope as getCurrentScope
import org.koin.android.ext.android.getKoin
import org.koin.android.scope.AndroidScopeComponent as ScopeOwner
import gift.panel.LiveGiftPanelViewModel
import org.koin.core.component.KoinScopeComponent as ScopeProvider
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.androidx.viewmodel.resolveViewModel

class GiftViewModelInitializer (
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parametersProducer: (() -> Any)?,
) : () -> LiveGiftPanelViewModel {

    override fun invoke(): LiveGiftPanelViewModel {
        if (LiveBaseModule.config().isLogEnabled()) {
            fragment.getKoin().logger.debug("${logPrefix()}, getScopeViewModel:: ownerProducer:${ownerProducer},extrasProducer:${extrasProducer},parameters:${parametersProducer}"
            )
        }
        // The owner producer is called only here, not at construction, so a lambda such as
        // requireParentFragment() is evaluated only when the ViewModel is first needed.
        val ownerOwner = ownerProducer()
        val store = ownerOwner.viewModelStore
        // A null producer and a producer returning null both fall back to the fragment's default
        // extras.
        val extras = this.extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        fragment.getKoin().logger.debug("${logPrefix()}, getScopeLinkParent::")
        // 获取父page或fragment scope
        var currentScope = fragment.getCurrentScope()
        // 循环查找parent，直到page根page
        generateSequence(fragment.parentFragment) { it.parentFragment }.forEach { item ->
            val lastScope = when (item) {
                is ScopeOwner -> item.scope
                is ScopeProvider -> item.scope
                else -> null
            }
            // Ancestors with no scope, or whose scope is the root scope, are skipped.
            if (lastScope != null && !lastScope.isRoot) {
                // If the fragment's own scope is root, the nearest non-root ancestor scope is
                // adopted instead of linked. Example: fragment scope is root, parent scope a,
                // grandparent scope b; current becomes a, then b is linked to a.
                if (currentScope.isRoot) {
                    currentScope = lastScope
                    if (LiveBaseModule.config().isLogEnabled()) {
                        fragment.getKoin().logger.debug("${logPrefix()}, getScopeLinkParent:: findPrentScope currentScope is root ,set current lastScope ,currentScope=${lastScope}")
                    }
                } else {
                    try {
                        // If reading the field through reflection fails, the exception is only
                        // logged and the code falls through to linkTo, so the link is still made.
                        val scopeList = Scope::class.java.getDeclaredField("e").apply { isAccessible = true }
                        val contains = (scopeList.get(currentScope) as ArrayList<*>).contains(lastScope)
                        if (LiveBaseModule.config().isLogEnabled()) {
                            currentScope.getKoin().logger.debug("${logPrefix()}, containsScope :: currentScope:$currentScope,linkScope:$lastScope, isContains=$contains")
                        }
                        if (contains) {
                            // Skips only this ancestor; the walk continues with the next parent.
                            return@forEach
                        }
                    } catch (e: Exception) {
                        currentScope.getKoin().logger.error("${logPrefix()}, containsScope :: error, e=${e}")
                    }
                    // After linking, definitions in lastScope can be resolved from currentScope.
                    currentScope.linkTo(lastScope)
                    if (LiveBaseModule.config().isLogEnabled()) {
                        fragment.getKoin().logger.debug("${logPrefix()}, getScopeLinkParent:: findPrentScope link lastScope ,currentScope=$currentScope, lastScope=$lastScope")
                    }
                }


            }
        }
        if (LiveBaseModule.config().isLogEnabled()) {
            fragment.getKoin().logger.debug("${logPrefix()}, getScopeLinkParent:: currentFragment=${fragment},scope=${currentScope}")
        }
        // The parameters producer is wrapped so it is called at resolution time and its single
        // result is passed through parametersOf.
        return resolveViewModel(
            LiveGiftPanelViewModel::class,
            store,
            extras = extras,
            qualifier = qualifier,
            scope = currentScope,
            parameters = parametersProducer?.let { { org.koin.core.parameter.parametersOf(it()) } }
        )

    }
}
