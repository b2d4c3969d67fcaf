/*
 * Scope helpers for services that implement ScopeOwner; each helper throws IllegalStateException
 * for any other service.
 */
package app.scope

import org.koin.core.scope.Scope as a_2
import android.app.Service
import org.koin.android.ext.android.ComponentCallbackExtKt as b_2
import org.koin.core.component.KoinScopeComponentKt as c_2

fun Service.getScope2():a_2{
    if (this !is ScopeOwner) {
        throw IllegalStateException("Service should implement AndroidScopeComponent")
    }
    val registry = b_2.a(this)
    // Uses the lookup result when it is non-null; otherwise it falls back to the second registry
    // call and passes the service itself.
    return registry.f(c_2.a(this)) ?: registry.b(c_2.a(this), c_2.b(this), this)
}

fun Service.closeScope(){
    if (this !is ScopeOwner) {
        throw IllegalStateException("Service should implement AndroidScopeComponent")
    }
    scope.d()
}

/**
 * Lazily gets or creates the scope of this service.
 */
fun Service.lazyScope(): Lazy<a_2> = lazy { getScope2() }
