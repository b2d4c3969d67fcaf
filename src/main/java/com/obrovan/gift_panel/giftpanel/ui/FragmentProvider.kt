/*
 * Wraps one fixed Fragment as a no-argument function that always returns it.
 */
package com.obrovan.gift_panel.giftpanel.ui

import androidx.fragment.app.Fragment

internal class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
