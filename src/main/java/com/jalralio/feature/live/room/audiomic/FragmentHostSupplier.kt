/*
 * A function object that returns, on every call, the fragment it was built with.
 */
package com.jalralio.feature.live.room.audiomic

import androidx.fragment.app.Fragment

class FragmentHostSupplier(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
