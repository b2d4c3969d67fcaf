/*
 * Shows the gold consumption records in a list that can be refreshed and paged. A Koin view model
 * is built with ConsumeDataType.GOLD and 0, and its state flow is collected in lifecycleScope.
 * Each state goes to a render method: loading, error or success. Pull-to-refresh calls refresh()
 * and load-more calls reload(); the results come back through the same flow.
 * XmlStringResourceProcessor is given the activity before super.onCreate, and onDestroy removes it
 * again.
 */
package com.pelvinix.jalralio.products.records

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import app.statusbar.applyWindowStyle
import app.ui.binding7.RefreshRecyclerSimpleBinding
import member.consume.ConsumeRecordAdapter
import records.ConsumeRecordViewModel
import com.pelvinix.jalralio.products.repo.constant.ConsumeDataType
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import state.ConsumeState
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * 金币消费记录页面
 */
//记录页面
class GoldConsumeRecordActivity : AppCompatActivity() {

    private var _binding: RefreshRecyclerSimpleBinding? = null
    /**
     * Non-null view of _binding; it throws a NullPointerException if read before onCreate assigns
     * the inflated binding.
     */
    val binding get() = _binding!!

    /**
     * Lazily resolved on first access, which is the state collection in initView; the two values
     * are passed to the Koin definition as parameters.
     */
    private val viewModel by viewModel<ConsumeRecordViewModel> {
        parametersOf(
            ConsumeDataType.GOLD, 0
        )
    }

    private val adapter = ConsumeRecordAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        _binding = RefreshRecyclerSimpleBinding.inflate(layoutInflater)
        applyWindowStyle(lightIcons = true)
        setContentView(binding.root)
        // Pads the root by the system bar insets so content does not draw under the status or
        // navigation bar; the insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val b = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(b.left, b.top, b.right, b.bottom)
            insets
        }

        initView()
    }

    /**
     * 初始化View
     */
    private fun initView() {
        binding.recyclerView.adapter = adapter
        // The flow is collected for the activity's lifetime, because lifecycleScope is cancelled
        // when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.getState().collect { dispatchState(it) }
        }

        binding.refreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }

        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.reload()
        }

        binding.backButton.setOnClickListener { finish() }
    }

    private fun dispatchState(uiState: ConsumeState) {
        when (uiState) {
            is ConsumeState.Success -> renderState(uiState)
            is ConsumeState.Error -> renderErrorState(uiState)
            is ConsumeState.Loading -> renderLoadingState()
        }
    }


    /**
     * 加载状态
     */
    private fun renderLoadingState() {
        binding.loadingView.show()
        binding.placeholderView.visibility = View.GONE
    }

    /**
     * 错误状态
     */
    private fun renderErrorState(uiState: ConsumeState.Error) {
        binding.loadingView.hide()
        // Both indicators are finished because the same error state ends either a refresh or a
        // load-more request.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        binding.placeholderView.visibility = View.VISIBLE
        binding.placeholderView.setPlaceholderType(3)
        binding.placeholderView.setPlaceholderDescription(uiState.message)
    }

    /**
     * 成功状态
     */
    private fun renderState(uiState: ConsumeState.Success) {
        binding.loadingView.hide()
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        // An empty result shows placeholder type 0 and leaves the adapter unchanged; a non-empty
        // result hides the placeholder and submits the items.
        if (uiState.items.isEmpty()) {
            binding.placeholderView.visibility = View.VISIBLE
            binding.placeholderView.setPlaceholderType(0)
        } else {
            binding.placeholderView.visibility = View.GONE
            adapter.submitList(uiState.items)
        }
    }

    override fun onDestroy() {
        // Pairs with the xmlStringResourceReplace call made in onCreate.
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }

}
