/*
 * Shows a two-column grid of diamond exchange products, the current balance and an optional
 * withdraw footer, each driven by a flow from ExchangeDiamondsViewModel that is collected in
 * lifecycleScope. Tapping a product opens ExchangeDialog, and only its confirm action calls
 * exchangeGold. The productItems list is shared with ItemAdapter: product-list states replace or
 * clear it in place and then call notifyDataSetChanged. The balance is refreshed on every resume,
 * and onDestroy undoes the string-resource call made in onCreate.
 */
package com.pelvinix.jalralio.products.purchase.exchange

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import app.annotation2.RuntimeTypeMarker
import app.product.PurchaseLoggerProvider
import app.statusbar.applyWindowStyle
import app.ui.binding7.ProfileDetailBinding
import app.util2.dpToPx
import app.exchange.state.ExchangeProductUiState
import app.exchange.state.ProductListState
import com.pelvinix.jalralio.products.records.DiamondConsumeRecordActivity
import com.obrovan.base.analysis.event.AlsScreen
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import exchange.ExchangeDiamondsViewModel
import grid.decoration.GridSpacingDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.live.model.WithDrawResult
import payment.ItemAdapter

@RuntimeTypeMarker
class ExchangeDiamondsActivity : AppCompatActivity(), AlsScreen {

    /**
     * Set in onCreate; the binding getter throws if it is read before inflation.
     */
    private var _binding: ProfileDetailBinding? = null

    private val binding: ProfileDetailBinding
        get() = _binding!!

    private val viewModel: ExchangeDiamondsViewModel by viewModel()

    /**
     * The same instance is handed to ItemAdapter, so changes only reach the screen once
     * notifyDataSetChanged is called.
     */
    private val productItems = ArrayList<ExchangeProductUiState>()

    val TAG = ExchangeDiamondsActivity::class.java.simpleName

    override val screenName: String
        get() = "我的钻石"

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and is paired with removeContext in onDestroy.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        _binding = ProfileDetailBinding.inflate(layoutInflater)
        applyWindowStyle(true)
        setContentView(binding.root)
        // Pads the root by the system-bar insets and returns the insets unchanged, so child views
        // still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val typeInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(typeInsets.left, typeInsets.top, typeInsets.right, typeInsets.bottom)
            insets
        }
        binding.followButton.setOnClickListener {
            val intent = Intent(this, DiamondConsumeRecordActivity::class.java)
            startActivity(intent)
        }
        // Converts 12 dp to pixels and spaces a grid of two columns.
        binding.recyclerView.addItemDecoration(GridSpacingDecoration(spacing = 12.dpToPx(), spanCount = 2))
        binding.recyclerView.adapter = ItemAdapter(productItems) {
            // A new dialog is built for each tap, so nothing is exchanged unless the user
            // confirms.
            ExchangeDialog(this, it.product).setOnConfirm {
                viewModel.exchangeGold(it.product)
            }.show()
        }
        binding.backButton.setOnClickListener { finish() }
        binding.messageButton.setOnClickListener {
            viewModel.openCashOut()
        }
        // Each collector runs in its own child coroutine, because a single collect suspends
        // indefinitely and would block the ones after it; all stop when the activity's lifecycle
        // ends.
        lifecycleScope.launch {
            launch { viewModel.productsFlow.collect { handleProductListUi(it) } }
            launch {
                viewModel.balanceFlow.collect {
                    // Switches to the main dispatcher before touching the view.
                    launch(Dispatchers.Main) {
                        binding.ageView.text = it
                    }
                }
            }
            launch {
                viewModel.inExchangingFlow.collect {
                    if (it) {
                        binding.moreLoadingView.show()
                    } else binding.moreLoadingView.hide()
                }
            }
            launch {
                viewModel.withdrawInfo.collect {
                    // Any result other than Loaded or Idle leaves the footer in its current state.
                    if (it is WithDrawResult.Loaded) {
                        binding.footerLayout.visibility = View.VISIBLE
                        binding.hintView.text = it.data.withDrawDesc
                        binding.statusView.text = it.data.withDrawRate
                        binding.tagView.text = it.data.title
                    } else if (it is WithDrawResult.Idle) {
                        binding.footerLayout.visibility = View.GONE
                    }
                }
            }
        }
    }


    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the balance on each resume, for example after returning from the record screen
        // or the cash-out flow.
        viewModel.refreshBalance()
    }

    /**
     * Because coroutineScope waits for its children, this suspends until the main-thread UI update
     * has run, so the collector does not handle the next state before the current one is shown.
     */
    private suspend fun handleProductListUi(
        state: ProductListState,
    ) {
        PurchaseLoggerProvider.logger.v(TAG, "handleProductListUi :: $state")
        coroutineScope {
            when (state) {
                is ProductListState.Loading -> launch(Dispatchers.Main) {
                    binding.loadingView.show()
                    binding.placeholderView.visibility = View.GONE
                }

                is ProductListState.Success -> {
                    // Replaces the shared list before the main-thread block notifies the adapter
                    // of the change.
                    productItems.clear()
                    productItems.addAll(state.items)
                    launch(Dispatchers.Main) {
                        binding.loadingView.hide()
                        binding.recyclerView.adapter?.notifyDataSetChanged()
                        // An empty success shows placeholder type 0 instead of an empty grid.
                        if (state.items.isEmpty()) {
                            binding.placeholderView.visibility = View.VISIBLE
                            binding.placeholderView.setPlaceholderType(0)
                        } else {
                            binding.placeholderView.visibility = View.GONE
                        }
                    }
                }

                is ProductListState.Error -> launch(Dispatchers.Main) {
                    binding.loadingView.hide()
                    binding.placeholderView.visibility = View.VISIBLE
                    binding.placeholderView.setPlaceholderType(3)
                    binding.placeholderView.setPlaceholderDescription(state.message)
                    // 如果之前有数据，清空
                    if (productItems.isNotEmpty()) {
                        productItems.clear()
                        binding.recyclerView.adapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
