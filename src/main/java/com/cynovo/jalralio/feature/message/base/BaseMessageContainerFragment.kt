/*
 * Gives each message-container fragment its own Koin scope, built lazily the first time scope is
 * read. A scope already registered under scopeId is reused. Otherwise a new one is created, given
 * a no-op close callback, and closed from the fragment's onDestroy. The scope is then linked to
 * the host activity's scope, or a DEBUG message is logged if there is none. Reading scope before
 * the fragment is attached makes requireActivity throw.
 */
package com.cynovo.jalralio.feature.message.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import org.koin.ext.getFullName
import org.koin.android.ext.android.getKoin
import org.koin.androidx.scope.getScopeOrNull as f
import org.koin.core.logger.Level
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import org.koin.core.scope.ScopeCallback
import app.scope.ScopeOwner

abstract class BaseMessageContainerFragment: Fragment(), ScopeOwner {
    // Created on first access, linked to the parent activity's scope when it has one
    override val scope by lazy { createScope() }

    /**
     * Attached to each newly created scope; it ignores close notifications.
     */
    class NoOpScopeCallback: ScopeCallback {
        override fun onScopeClose(scope: Scope) {

        }

    }

    private fun createScope(linkToActivity: Boolean = true): Scope {
        // A reused scope gets no second lifecycle observer or callback.
        val existingScope = getKoin().getScopeOrNull(scopeId)
        val koinScope = existingScope ?: createScopeForCurrentLifecycle(this)
        if (linkToActivity) {
            val currentActivity = requireActivity()
            val activityScope = currentActivity.f()
            if (activityScope != null) {
                koinScope.linkTo(activityScope)
            } else {
                val logger = koinScope.logger
                val message = "Fragment '$this' can't be linked to parent activity scope"
                if (logger.isAt(Level.DEBUG)) {
                    logger.log(Level.DEBUG, message)
                }
            }
        }
        return koinScope
    }


    private fun createScopeForCurrentLifecycle(owner: LifecycleOwner): Scope {
        val scope = getKoin()
            .createScope(scopeId, scopeName, this)
            .apply { registerCallback(NoOpScopeCallback()) }

        owner.registerScopeForLifecycle(scope)

        return scope
    }

    /**
     * Built from the base class name plus this instance's hashCode in decimal, e.g.
     * ...BaseMessageContainerFragment@12345678, so only the number differs between subclasses.
     */
    private val scopeId: String
        get() = "${BaseMessageContainerFragment::class.getFullName()}@${hashCode()}"
    private val scopeName: TypeQualifier
        get() = TypeQualifier(BaseMessageContainerFragment::class)

    // Closes the scope when the owner is destroyed
    private fun LifecycleOwner.registerScopeForLifecycle(scope: Scope) {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                scope.close()
            }
        })
    }
}
