/*
 * Supplies the same fragment it was built with on every call.
 */
package com.jalralio.feature.live.room.stage

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
