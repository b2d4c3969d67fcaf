/*
 * Shows a two-column grid of exchangeable products and responds to two flows from a view model
 * shared with the host activity. Product-list states switch between a loading view, a placeholder
 * and the grid contents. A separate boolean flow shows or hides an exchange loading view. Tapping
 * an item opens ExchangeDialog, and confirming it calls exchangeGold on the view model. The
 * binding exists only between onCreateView and onDestroyView, and initView runs before the flows
 * are collected so the adapter is attached before any state arrives.
 */
package com.pelvinix.jalralio.products.purchase.exchange

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.product.PurchaseLoggerProvider
import app.exchange.state.ExchangeProductUiState
import app.exchange.state.ProductListState
import app.ui.binding7.ExchangeDiamondsTabBinding
import app.util2.dpToPx
import exchange.ExchangeDiamondsViewModel
import grid.decoration.GridSpacingDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import payment.ItemAdapter

/**
 * Tab listing the diamond products that can be exchanged through [ExchangeDialog].
 */
class ExchangeDiamondsTabFragment : Fragment() {

    private val TAG = "ExchangeDiamondsTabFragment"

    private val viewModel by activityViewModel<ExchangeDiamondsViewModel>()
    private var _binding: ExchangeDiamondsTabBinding? = null
    private val binding: ExchangeDiamondsTabBinding get() = _binding!!

    /**
     * Backing list handed to the grid adapter; it is changed in place, so every change here is
     * followed by notifyDataSetChanged.
     */
    private val mProductList = ArrayList<ExchangeProductUiState>()

    private suspend fun handleProductListUi(uiState: ProductListState) {
        PurchaseLoggerProvider.logger.v(TAG, "handleProductListUi :: $uiState")
        // coroutineScope waits for the launched UI job, so one state is fully drawn before the
        // collector handles the next one.
        coroutineScope {
            when (uiState) {
                is ProductListState.Loading -> {
                    launch(Dispatchers.Main) {
                        binding.productLoadingView.show()
                        binding.placeholderView.visibility = View.GONE
                    }
                }

                is ProductListState.Success -> {
                    // Clearing first makes a repeated Success replace the shown items rather than
                    // append to them.
                    mProductList.clear()
                    mProductList.addAll(uiState.items)
                    launch(Dispatchers.Main) {
                        binding.productLoadingView.hide()
                        binding.productList.adapter?.notifyDataSetChanged()
                        // An empty result shows the placeholder instead of leaving a blank grid.
                        if (uiState.items.isEmpty()) {
                            binding.placeholderView.visibility = View.VISIBLE
                            binding.placeholderView.setPlaceholderType(0)
                        } else {
                            binding.placeholderView.visibility = View.GONE
                        }
                    }
                }

                is ProductListState.Error -> {
                    launch(Dispatchers.Main) {
                        binding.productLoadingView.hide()
                        binding.placeholderView.visibility = View.VISIBLE
                        binding.placeholderView.setPlaceholderType(3)
                        binding.placeholderView.setPlaceholderDescription(uiState.message)
                        // Drops products left from an earlier Success so they don't stay visible
                        // under the error placeholder, and skips the refresh when nothing was
                        // listed.
                        if (mProductList.isNotEmpty()) {
                            mProductList.clear()
                            binding.productList.adapter?.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    private fun initView() {
        // Adds 12 dp gaps between items across 2 spans.
        binding.productList.addItemDecoration(GridSpacingDecoration(spacing = 12.dpToPx(), spanCount = 2))
        binding.productList.adapter = ItemAdapter(mProductList) { uiState ->
            ExchangeDialog(requireContext(), uiState.product).setOnConfirm {
                viewModel.exchangeGold(uiState.product)
            }.show()
        }
    }

    private fun initViewModel() {
        lifecycleScope.launch {
            // Each flow gets its own child coroutine because collect suspends indefinitely, so a
            // second collector placed after it in the same coroutine would never start.
            launch { viewModel.productsFlow.collect { handleProductListUi(it) } }
            launch {
                viewModel.inExchangingFlow.collect {
                    if (it) {
                        binding.exchangeLoadingView.show()
                    } else {
                        binding.exchangeLoadingView.hide()
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ExchangeDiamondsTabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the view hierarchy be released; any binding access after
        // this throws.
        _binding = null
    }
}
