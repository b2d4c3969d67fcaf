/*
 * Wraps a fixed fragment as a function that returns it on every call.
 */
package com.jalralio.feature.live.room.stage

import androidx.fragment.app.Fragment

internal class FragmentSupplier(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
