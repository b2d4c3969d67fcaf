/*
 * Shows the product grid for one pay method, fed by the activity-scoped PurchaseGoldViewModel.
 * onCreateView inflates the binding once. initView then sets a GridLayoutManager and a
 * RechargeListAdapter with spanCount columns, and initViewModel starts collecting infoState. A
 * Loaded state picks the pay method entry that matches both payMethod and payName, shows its
 * products and sends clicks to setClickItemListener; Loading clears the list. getSelectedProduct
 * asks the attached adapter for its current item.
 */
package com.pelvinix.jalralio.products.purchase.goldcoin.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import databinding.FragmentProductListBinding
import kotlinx.coroutines.launch
import app.product.PurchaseLoggerProvider
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import payment.PurchaseGoldViewModel
import recharge.ui.RechargeListAdapter
import app.model3.BalanceUiState
import app.model3.ProductItemUiState

class CustomProductFragment : BaseProductListFragment() {
    private var binding: FragmentProductListBinding? = null
    private val TAG = CustomProductFragment::class.java.simpleName
    /**
     * Scoped to the activity, so this fragment sees the same instance and state as the rest of
     * that activity.
     */
    private val viewModel: PurchaseGoldViewModel by activityViewModel()

    private var mCustomProductAdapter: RechargeListAdapter? = null
    private fun initView() {
        binding?.recyclerView?.apply {
            layoutManager = GridLayoutManager(context, spanCount)
            mCustomProductAdapter = RechargeListAdapter(spanCount)
            adapter = mCustomProductAdapter
        }
    }

    private fun initViewModel() {
        lifecycleScope.launchWhenCreated {
            launch {
                viewModel.infoState.collect { state ->
                    if (state is BalanceUiState.Loaded) {
                        val payMethodItem =
                            state.payMethods.find { it.payMethod == payMethod && it.name == payName }
                        mCustomProductAdapter?.submitList(payMethodItem?.products ?: listOf())
                        // The handler is replaced on each Loaded emission, so it captures the
                        // latest payMethodItem.
                        mCustomProductAdapter?.setOnClickItem { item ->
                            PurchaseLoggerProvider.getLogger().i(
                                TAG, "Recharge coins " +
                                        "setClickItemListener :: PayMethodItemUiState = $payMethodItem" +
                                        ", ProductItemUiState = $item"
                            )
                            // 点击某项时回调 item信息
                            payMethodItem?.let { setClickItemListener?.invoke(it, item) }
                        }

                    } else if (state is BalanceUiState.Loading) {
                        mCustomProductAdapter?.submitList(listOf())
                    }
                }
            }
        }
    }

    override fun getSelectedProduct(): ProductItemUiState? {
        return (binding?.recyclerView?.adapter as? RechargeListAdapter)?.getCurrentItem()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is never cleared, so setup and collection run only on the first view
        // creation.
        if (binding == null) {
            binding = FragmentProductListBinding.inflate(inflater, container, false)
            initView()
            initViewModel()
        }
        return binding?.root
    }
}
