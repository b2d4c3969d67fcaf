/*
 * An Android component contract that requires a Koin scope as a property.
 */
package app.scope

import org.koin.core.scope.Scope as a_2

interface ScopeOwner : org.koin.android.scope.AndroidScopeComponent {
    /**
     *  Component scope
     */
    override val scope: a_2
}
