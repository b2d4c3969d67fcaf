/*
 * Shows the products of the Google pay method as a grid and passes a tapped product to the base
 * class's listener. onCreateView builds the binding once, then calls initView to set up the grid
 * and initViewModel to start collecting the activity-scoped balance state. A Loaded state fills
 * the adapter and replaces its click handler, and an Error state empties it. getSelectedProduct
 * reads the adapter's current item back for the base class.
 */
package com.pelvinix.jalralio.products.purchase.goldcoin.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import databinding.ProductListBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import payment.PurchaseGoldViewModel
import app.product.PurchaseLoggerProvider
import recharge.ui.RechargeGridAdapter
import app.model3.BalanceUiState
import app.model3.ProductItemUiState

/**
 * Google 渠道金币列表
 */
class GoogleProductFragment : BaseProductListFragment() {
    private val TAG = GoogleProductFragment::class.java.simpleName

    /**
     * Kept across onCreateView calls; once it is set, later calls reuse the same views and skip
     * setup.
     */
    private var binding: ProductListBinding? = null

    /**
     * Scoped to the host activity, so this fragment reads the same state instance as anything else
     * using it under that activity.
     */
    private val viewModel: PurchaseGoldViewModel by activityViewModel()

    var mGoogleProductAdapter: RechargeGridAdapter? = null

    private fun initView() {
        binding?.run {
            recyclerView.apply {
                val gridLayoutManager = GridLayoutManager(context, spanCount)
                layoutManager = gridLayoutManager
                // The adapter is given the same span count as the layout manager.
                mGoogleProductAdapter = RechargeGridAdapter(spanCount)
                adapter = mGoogleProductAdapter
            }
        }
    }

    private fun initViewModel() {
        lifecycleScope.launchWhenStarted {
            launch {
                viewModel.infoState.collect {
                    when (it) {
                        is BalanceUiState.Loaded -> {
                            // Takes the first pay method whose name contains "google". If none
                            // matches, products falls back to an empty list and taps are logged
                            // but not forwarded.
                            val payMethodItemUiState =
                                it.payMethods.find { it.payMethod.contains("google") }
                            val products = payMethodItemUiState?.products ?: emptyList()
                            mGoogleProductAdapter?.submitList(products)
                            // The handler is replaced on every Loaded state, so it always holds
                            // the latest pay method.
                            mGoogleProductAdapter?.setOnClickItem {
                                PurchaseLoggerProvider.getLogger(). i(
                                    TAG, "Recharge coins setClickItemListener :: PayMethodItemUiState = $payMethodItemUiState, ProductItemUiState = $it" )
                                payMethodItemUiState?.let { payMethod ->
                                    setClickItemListener?.invoke(payMethod, it)
                                }
                            }
                        }
                        is BalanceUiState.Error -> {
                            mGoogleProductAdapter?.submitList(emptyList())
                        }
                        else -> {
                            // Do nothing
                        }
                    }
                }
            }
        }
    }

    override fun getSelectedProduct(): ProductItemUiState? {
        // Returns null when the view has not been built yet or the adapter is not a
        // RechargeGridAdapter.
        return (binding?.recyclerView?.adapter as? RechargeGridAdapter)?.getCurrentItem()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Setup runs only on the first call, so each fragment instance starts a single collector.
        if (binding == null) {
            binding = ProductListBinding.inflate(inflater, container, false)
            initView()
            initViewModel()
        }
        return binding?.root
    }
}
