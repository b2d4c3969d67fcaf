/*
 * Resolves a LiveGiftPanelViewModel through Koin, using a scope assembled from the fragment's
 * ancestors. Each call takes the ViewModelStore from ownerProducer and the creation extras from
 * extrasProducer or the fragment's defaults. It then walks up parentFragment and collects the
 * non-root scopes of ancestors that are Koin scope components. The first such scope replaces the
 * fragment's own scope if that one is root, and later ones are linked to the chosen scope unless a
 * reflective read of a private Scope field already lists them. The resulting scope goes to
 * resolveViewModel with the qualifier and parameters.
 */
package com.obrovan.gift_panel.giftpanel.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.fragment.FragmentScopeExt
import gift.panel.LiveGiftPanelViewModel
import live.base.LiveBaseModule
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class ScopeViewModelProvider<T : Fragment>(private val fragment: T,
                                                    private val qualifier: Qualifier?,
                                                    private val ownerProducer: () -> ViewModelStoreOwner,
                                                    private val extrasProducer: (() -> CreationExtras)?,
                                                    private val parameters: (() -> ParametersHolder)?) : () -> LiveGiftPanelViewModel {

    override fun invoke(): LiveGiftPanelViewModel {
        if (LiveBaseModule.config.logEnabled) {
            fragment.getKoin().logger.debug(
                "${FragmentScopeExt.tag}, getScopeViewModel:: ownerProducer:${ownerProducer},extrasProducer:${extrasProducer},parameters:$parameters"
            )
        }
        // The store comes from ownerProducer rather than the fragment itself, so the ViewModel
        // lives as long as that owner's store does.
        val store = ownerProducer.invoke().viewModelStore
        val viewModelCreationExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras

        fragment.getKoin().logger.debug(
            "${FragmentScopeExt.tag}, getScopeLinkParent::"
        )

        // 找到当前的parent scope
        var findScope = fragment.getKoinScope()
        // The walk starts at the direct parent; findScope begins as the fragment's own scope.
        var findFragment: Fragment? = fragment.parentFragment
        while (findFragment != null) {
            // An ancestor implementing neither interface contributes no scope and is skipped.
            val lastScope = if (findFragment is AndroidScopeComponent) {
                findFragment.scope
            } else if (findFragment is KoinScopeComponent) {
                findFragment.scope
            } else {
                null
            }
            // Root scopes are ignored, so only ancestor-specific scopes are adopted or linked.
            if (lastScope != null && !lastScope.isRoot) {
                // 说明上一个也是有资格拿的scope
                if (findScope.isRoot) {
                    if (LiveBaseModule.config.logEnabled) {
                        fragment.getKoin().logger.debug(
                            "${FragmentScopeExt.tag}, getScopeLinkParent:: findPrentScope currentScope is root ,set current lastScope ,currentScope=$lastScope"
                        )
                    }

                    // A root current scope is replaced rather than linked: the nearest non-root
                    // ancestor scope becomes the base, and any further ancestors link to it.
                    findScope = lastScope
                } else {
                    // 如果还没有链接过，就进行
                    try {
                        // The private field is read reflectively and cast to a list; if the read
                        // or the cast throws, the catch only logs, and control falls through to
                        // linkTo, so the link is still made.
                        val field = Scope::class.java.getDeclaredField("e")
                        field.isAccessible = true
                        val value = field.get(findScope)
                        val result = (value as ArrayList<*>).contains(lastScope)
                        if (LiveBaseModule.config.logEnabled) {
                            findScope.getKoin().logger.debug(
                                "${FragmentScopeExt.tag}, containsScope :: currentScope:$findScope,linkScope:$lastScope, isContains=${result}"
                            )
                        }
                        // The ancestor's scope is already linked, so linking is skipped; continue
                        // bypasses the advance at the loop's end, so the parent step is taken
                        // here.
                        if (result) {
                            findFragment = findFragment.parentFragment
                            continue
                        }
                    } catch (e: Exception) {
                        findScope.getKoin().logger.error(
                            "${FragmentScopeExt.tag}, containsScope :: error, e=${e}"
                        )
                    }

                    // Koin falls back to linked scopes when a definition is missing, so the view
                    // model's dependencies can come from this ancestor.
                    findScope.linkTo(lastScope)
                    if (LiveBaseModule.config.logEnabled) {
                        fragment.getKoin().logger.debug(
                            "${FragmentScopeExt.tag}, getScopeLinkParent:: findPrentScope link lastScope ,currentScope=${findScope}, lastScope=${lastScope}"
                        )
                    }
                }
            }
            // Advances one level; the loop ends at the topmost fragment, whose parentFragment is
            // null.
            findFragment = findFragment?.parentFragment
        }

        if (LiveBaseModule.config.logEnabled) {
            fragment.getKoin().logger.debug(
                "${FragmentScopeExt.tag}, getScopeLinkParent:: currentFragment=${fragment},scope=${findScope}"
            )
        }

        // With a null key, Koin chooses its default key in the store, so repeated calls against
        // the same store return the same instance.
        return resolveViewModel(LiveGiftPanelViewModel::class,
                store,
                null,
                viewModelCreationExtras,
                qualifier,
                findScope,
                parameters)
    }
}
