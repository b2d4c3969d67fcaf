/*
 * Wraps a fragment as a function type, so it fits wherever a fragment-producing lambda is
 * expected.
 */
package com.jalralio.feature.message.family.ui.family

import androidx.fragment.app.Fragment

// 直接返回传入的 fragment
class FamilyHomePageFragmentSelfProvider(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
