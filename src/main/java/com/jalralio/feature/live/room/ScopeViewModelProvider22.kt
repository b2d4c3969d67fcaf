/*
 * Walks a fragment's ancestors to pick or extend a scope, then returns what nz.a_2.c yields for
 * RoomViewModel::class with that scope. The store comes from one ownerProducer call per invoke,
 * and the extras come from extrasProducer or the fragment's defaults. Each ancestor scope either
 * replaces the target or is added to it through q. A scope is skipped when the reflective check
 * finds it already present.
 */
package com.jalralio.feature.live.room

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.fragment.FragmentScopeExt
import liveroom.RoomViewModel
import live.base.LiveBaseModule
import org.koin.core.logger.Level

/**
 * No producer runs at construction; ownerProducer and extrasProducer are called inside each
 * invoke.
 */
class ScopeViewModelProvider22(
    private val fragment: Fragment,
    private val qualifier: yz.a_2?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> f2.a_2?)?,
    private val parameters: (() -> Any?)?
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        if (LiveBaseModule.getConfig().isDebug()) {
            val logger = iz.b_2.a(this.fragment).e()
            val message = FragmentScopeExt.getTAG() + ", getScopeViewModel:: ownerProducer:" + this.ownerProducer + ",extrasProducer:" + this.extrasProducer + ",parameters:" + this.parameters
            if (logger.b(Level.DEBUG)) {
                logger.a(Level.DEBUG, message)
            }
        }
        val store = this.ownerProducer.invoke().viewModelStore

        // Example: a null extrasProducer, or one returning null, gives the fragment's
        // getDefaultViewModelCreationExtras().
        val extras = this.extrasProducer?.invoke() ?: this.fragment.getDefaultViewModelCreationExtras()

        val linkLogger = iz.b_2.a(this.fragment).e()
        val linkMessage = FragmentScopeExt.getTAG() + ", getScopeLinkParent::"
        if (linkLogger.b(Level.DEBUG)) {
            linkLogger.a(Level.DEBUG, linkMessage)
        }
        var targetScope = iz.a_2.a(this.fragment)
        // Links the scopes of the parent fragments to the fragment's own scope
        for (parent in generateSequence(this.fragment.parentFragment) { it.parentFragment }) {
            // Ancestors come nearest first; anything other than lz.a_2 or qz.b_2 yields null and
            // is passed over.
            val scope = when (parent) {
                is lz.a_2 -> parent.scope
                is qz.b_2 -> parent.scope
                else -> null
            }

            if (scope != null) {
                // When p() is false for the parent scope, the branch on targetScope.p() decides:
                // true replaces the target and false links into it. A parent scope with p() true
                // is ignored.
                if (!scope.p()) {
                    if (targetScope.p()) {
                        if (LiveBaseModule.getConfig().isDebug()) {
                            val logger = iz.b_2.a(this.fragment).e()
                            val message = FragmentScopeExt.getTAG() + ", getScopeLinkParent:: findPrentScope currentScope is root ,set current lastScope ,currentScope=" + scope
                            if (logger.b(Level.DEBUG)) {
                                logger.a(Level.DEBUG, message)
                            }
                        }
                        // Example: if S1 replaces the target here and a grandparent's S2 follows,
                        // S2 is linked into S1, and S1 is the scope returned.
                        targetScope = scope
                    } else {
                        try {
                            // Reads the already linked scopes so a parent scope is linked only once
                            val f = Az.a_2::class.java.getDeclaredField("e")
                            f.setAccessible(true)
                            // Any failure reading or casting field e, such as an absent field, is
                            // caught below.
                            val b = (f.get(targetScope) as ArrayList<*>).contains(scope)
                            if (LiveBaseModule.getConfig().isDebug()) {
                                val logger = targetScope.i().e()
                                val message = FragmentScopeExt.getTAG() + ", containsScope :: currentScope:" + targetScope + ",linkScope:" + scope + ", isContains=" + b
                                if (logger.b(Level.DEBUG)) {
                                    logger.a(Level.DEBUG, message)
                                }
                            }
                            if (b) {
                                // An already listed scope is not linked a second time, and its
                                // link log is skipped too.
                                continue
                            }
                        } catch (e: Exception) {
                            // Errors are logged at ERROR only; the loop then still calls q for
                            // this scope.
                            val logger = targetScope.i().e()
                            val message = FragmentScopeExt.getTAG() + ", containsScope :: error, e=" + e
                            if (logger.b(Level.ERROR)) {
                                logger.a(Level.ERROR, message)
                            }
                        }
                        targetScope.q(scope)
                        if (LiveBaseModule.getConfig().isDebug()) {
                            val logger = iz.b_2.a(this.fragment).e()
                            val message = FragmentScopeExt.getTAG() + ", getScopeLinkParent:: findPrentScope link lastScope ,currentScope=" + targetScope + ", lastScope=" + scope
                            if (logger.b(Level.DEBUG)) {
                                logger.a(Level.DEBUG, message)
                            }
                        }
                    }
                }
            }
        }

        if (LiveBaseModule.getConfig().isDebug()) {
            val logger = iz.b_2.a(this.fragment).e()
            val message = FragmentScopeExt.getTAG() + ", getScopeLinkParent:: currentFragment=" + this.fragment + ",scope=" + targetScope
            if (logger.b(Level.DEBUG)) {
                logger.a(Level.DEBUG, message)
            }
        }
        // The final targetScope is handed on with the unevaluated parameters lambda, and it is not
        // necessarily the fragment's starting scope.
        return nz.a_2.c(RoomViewModel::class, store, null, extras, this.qualifier, targetScope, this.parameters)
    }
}
