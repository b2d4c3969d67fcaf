/*
 * Base for the gold-coin product list fragments, which read their pay method, pay name and grid
 * column count from arguments that createInstance attaches. createInstance picks
 * GoogleProductFragment or CustomProductFragment, so callers use it rather than a constructor to
 * get those arguments. The lifecycle overrides call super and then forward visibility and view
 * events to SensorsData page tracking. Subclasses report the current choice through
 * getSelectedProduct, and the host sets setClickItemListener to receive clicks.
 */
package com.pelvinix.jalralio.products.purchase.goldcoin.products

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.model3.PayMethodItem
import app.model3.ProductItemUiState

abstract class BaseProductListFragment : Fragment() {
    var setClickItemListener: ((PayMethodItem, ProductItemUiState) -> Unit)? = null
    /**
     * Uses DEFAULT_SPAN when the key is absent, and 2 when no arguments are attached.
     */
    val spanCount: Int
        get() = arguments?.getInt("spanCount", DEFAULT_SPAN) ?: 2

    val payMethod: String
        get() = arguments?.getString("payMethod") ?: ""

    val payName: String
        get() = arguments?.getString("payName") ?: ""

    // SensorsData page tracking hooks
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    abstract fun getSelectedProduct(): ProductItemUiState?

    companion object {
        private const val DEFAULT_SPAN = 2

        fun createInstance(
            payMethod: String,
            payName: String,
            spanCount: Int
        ): BaseProductListFragment {
            // Only the exact string google_pay selects GoogleProductFragment; any other value,
            // including an empty one, gives CustomProductFragment.
            val fragment: BaseProductListFragment = if (payMethod == "google_pay")
                GoogleProductFragment()
            else CustomProductFragment()

            val args = Bundle().apply {
                putInt("spanCount", spanCount)
                putString("payMethod", payMethod)
                putString("payName", payName)
            }

            fragment.arguments = args
            return fragment
        }
    }
}
