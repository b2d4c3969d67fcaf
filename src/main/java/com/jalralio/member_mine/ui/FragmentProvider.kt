/*
 * Wraps a fragment as a no-argument function that returns it on every call.
 */
package com.jalralio.member_mine.ui

import androidx.fragment.app.Fragment

internal class FragmentProvider(
    private val fragment: Fragment
) : Function0<Fragment> {

    override fun invoke(): Fragment = fragment
}
