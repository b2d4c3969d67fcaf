/*
 * Exposes one fixed fragment as a no-argument function that returns that same instance on every
 * call.
 */
package com.jalralio.feature.live.game.ui

import androidx.fragment.app.Fragment

internal class FragmentSupplier(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
