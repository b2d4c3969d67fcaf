/*
 * Hands back the same fragment, given at construction, on every call.
 */
package com.jalralio.feature.live.room

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
