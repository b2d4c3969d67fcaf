/*
 * Returns an EffectViewModel when invoked. It takes the store from ownerProducer and the creation
 * extras, then walks up through the fragment's parents. Along the way it either replaces the
 * starting scope with the first usable parent scope or links later parent scopes onto the current
 * one. The final scope, together with the qualifier and parameters, goes to nz.a_2.c, and whatever
 * that returns is the result. Most debug output appears only when
 * LiveBaseModule.config.isLogEnabled() is true.
 */
package com.jalralio.feature.live.room.audiomic

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import live.base.LiveBaseModule
import com.obrovan.core.liveroom.ui.effect.EffectViewModel
import org.koin.core.logger.Level
import app.fragment.FragmentScopeExt

class ScopeEffectViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: yz.a_2?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> f2.a_2)?,
    private val parameters: (() -> Any)?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        if (LiveBaseModule.config.isLogEnabled()) {
            val logger = iz.b_2.a(fragment).e()
            val message =
                "${FragmentScopeExt.TAG}, getScopeViewModel:: ownerProducer:$ownerProducer,extrasProducer:$extrasProducer,parameters:$parameters"
            if (logger.b(Level.DEBUG)) {
                logger.a(Level.DEBUG, message)
            }
        }
        // ownerProducer is called once per invoke, before any scope work, so the store comes from
        // whichever owner it returns at that moment.
        val viewModelStore = ownerProducer().viewModelStore
        // A null extrasProducer falls back to the fragment's default creation extras. A non-null
        // producer is always used instead.
        val defExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // This message is checked only against the DEBUG level, not against isLogEnabled.
        val linkLogger = iz.b_2.a(fragment).e()
        val linkMessage = "${FragmentScopeExt.TAG}, getScopeLinkParent::"
        if (linkLogger.b(Level.DEBUG)) {
            linkLogger.a(Level.DEBUG, linkMessage)
        }
        // Links the fragment's scope to the non-root scopes of its parent fragments
        var currentScope = iz.a_2.a(fragment)
        // The walk starts at the immediate parent and moves one level outward on each pass until
        // parentFragment is null.
        var parentFragment = fragment.parentFragment
        while (parentFragment != null) {
            // Only parents of type lz.a_2 or qz.b_2 provide a scope. Any other parent is skipped,
            // but the walk carries on past it.
            val scope = when (parentFragment) {
                is lz.a_2 -> parentFragment.scope
                is qz.b_2 -> parentFragment.scope
                else -> null
            }
            // A parent scope for which p() is true is never used.
            if (scope != null && !scope.p()) {
                if (currentScope.p()) {
                    if (LiveBaseModule.config.isLogEnabled()) {
                        val logger = iz.b_2.a(fragment).e()
                        val message =
                            "${FragmentScopeExt.TAG}, getScopeLinkParent:: findPrentScope currentScope is root ,set current lastScope ,currentScope=$scope"
                        if (logger.b(Level.DEBUG)) {
                            logger.a(Level.DEBUG, message)
                        }
                    }
                    // This replacement can happen at most once, because the new currentScope has
                    // p() false and every later parent therefore goes to the linking branch.
                    // Example: the own scope has p() true and parents A then B have usable scopes,
                    // so currentScope becomes A's scope and B's scope is then linked into it.
                    currentScope = scope
                } else {
                    // Reads the linked scopes by reflection so a scope is not linked twice
                    val isContains = try {
                        // If field e is missing, cannot be read, or does not hold an ArrayList, an
                        // exception is thrown and handled by the catch below.
                        val declaredField = Az.a_2::class.java.getDeclaredField("e")
                        declaredField.isAccessible = true
                        val contains = (declaredField.get(currentScope) as ArrayList<*>).contains(scope)
                        if (LiveBaseModule.config.isLogEnabled()) {
                            val logger = currentScope.i().e()
                            val message =
                                "${FragmentScopeExt.TAG}, containsScope :: currentScope:$currentScope,linkScope:$scope, isContains=$contains"
                            if (logger.b(Level.DEBUG)) {
                                logger.a(Level.DEBUG, message)
                            }
                        }
                        contains
                    } catch (e: Exception) {
                        // This ERROR log is not gated by isLogEnabled.
                        val logger = currentScope.i().e()
                        val message = "${FragmentScopeExt.TAG}, containsScope :: error, e=$e"
                        if (logger.b(Level.ERROR)) {
                            logger.a(Level.ERROR, message)
                        }
                        // When the check fails, isContains is false, so the scope is still linked
                        // below.
                        false
                    }
                    if (!isContains) {
                        // q(scope) runs only when scope is not already in the list read from field
                        // e, so the same parent scope is linked once.
                        currentScope.q(scope)
                        if (LiveBaseModule.config.isLogEnabled()) {
                            val logger = iz.b_2.a(fragment).e()
                            val message =
                                "${FragmentScopeExt.TAG}, getScopeLinkParent:: findPrentScope link lastScope ,currentScope=$currentScope, lastScope=$scope"
                            if (logger.b(Level.DEBUG)) {
                                logger.a(Level.DEBUG, message)
                            }
                        }
                    }
                }
            }
            parentFragment = parentFragment.parentFragment
        }
        if (LiveBaseModule.config.isLogEnabled()) {
            val logger = iz.b_2.a(fragment).e()
            val message =
                "${FragmentScopeExt.TAG}, getScopeLinkParent:: currentFragment=$fragment,scope=$currentScope"
            if (logger.b(Level.DEBUG)) {
                logger.a(Level.DEBUG, message)
            }
        }
        // The scope passed here may belong to a parent fragment rather than to this fragment. The
        // third argument is always null.
        return nz.a_2.c(
            EffectViewModel::class,
            viewModelStore,
            null,
            defExtras,
            qualifier,
            currentScope,
            parameters
        )
    }
}
