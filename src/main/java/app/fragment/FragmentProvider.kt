/*
 * Wraps a fragment as a function that always returns that fragment.
 */
package app.fragment

import androidx.fragment.app.Fragment

public class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
