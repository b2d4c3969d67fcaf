/*
 * Shows a paged list of diamond consumption records for one detail id, with pull-to-refresh and
 * load-more. onCreate applies the string replacement, injects routed values, inflates the layout,
 * pads it for the system bars and then calls initView. initView wires the adapter, the refresh and
 * back controls, and a collector that passes each ConsumeState to renderState. renderState maps
 * Success, Error and Loading onto the loading view, the placeholder and the list. onDestroy
 * removes this activity from XmlStringResourceProcessor.
 */
package com.pelvinix.jalralio.products.records

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.pelvinix.jalralio.R
import com.pelvinix.jalralio.products.repo.constant.ConsumeDataType
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import member.consume.ConsumeRecordAdapter
import app.ui.binding7.RefreshRecyclerBinding
import app.i18n.I18nResources
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import records.ConsumeRecordViewModel
import app.router.Router
import app.statusbar.applyWindowStyle
import state.ConsumeState

class ConsumeDiamondRecordDetailActivity : AppCompatActivity() {
    /**
     * Router.inject in onCreate sets this before viewModel is first read in initView. The
     * viewModel's parameters are taken at that first read, so injection must come first. Stays 0
     * when no id is routed.
     */
    var detailId: Int = 0


    private var _binding: RefreshRecyclerBinding? = null
    /**
     * Throws if read before onCreate sets _binding, so all view access has to come after
     * inflation.
     */
    private val binding: RefreshRecyclerBinding
        get() = _binding!!

    /**
     * Created on first read in initView, using the data type and whatever detailId holds at that
     * moment.
     */
    private val viewModel: ConsumeRecordViewModel by viewModel {
        parametersOf(ConsumeDataType.DIAMOND_DETAIL, detailId)
    }

    /**
     * A single adapter for the activity; each non-empty Success replaces its list.
     */
    val adapter = ConsumeRecordAdapter()

    private fun initView() {
        binding.titleView.text = I18nResources.getString(this, R.string.consume_diamond_record_title)

        binding.recyclerView.adapter = adapter

        lifecycleScope.launchWhenStarted {
            viewModel.getState().collect { state ->
                renderState(state)
            }
        }

        // Pull-to-refresh asks the view model to refresh. The refresh indicator stops when the
        // next Success or Error is rendered.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }

        // Load-more calls reload, and the footer indicator stops on the next Success or Error.
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.reload()
        }

        binding.backButton.setOnClickListener {
            finish()
            // Reports the click to Sensors Data auto-tracking.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun renderState(state: ConsumeState) {
        if (state is ConsumeState.Success) {
            binding.loadingView.hide()
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // An empty Success shows the placeholder and does not submit anything to the adapter.
            if (state.items.isEmpty()) {
                binding.placeholderView.visibility = View.VISIBLE
                binding.placeholderView.setPlaceholderType(0)
            } else {
                binding.placeholderView.visibility = View.GONE
                adapter.submitList(state.items)
            }
        } else if (state is ConsumeState.Error) {
            binding.loadingView.hide()
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // An error hides the loading view, stops both indicators and shows the state's message
            // in the placeholder.
            binding.placeholderView.visibility = View.VISIBLE
            binding.placeholderView.setPlaceholderType(3)
            binding.placeholderView.setPlaceholderDescription(state.message)
        } else if (state is ConsumeState.Loading) {
            // Loading shows the loading view and hides any earlier placeholder.
            binding.loadingView.show()
            binding.placeholderView.visibility = View.GONE
        } else {
            // Do nothing
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate and Router.inject; the matching removeContext runs in
        // onDestroy.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        Router.inject(this)

        _binding = RefreshRecyclerBinding.inflate(layoutInflater)
        applyWindowStyle(true)
        setContentView(binding.root)

        // Pads the root by the system bar insets so the content stays clear of them, then returns
        // the insets unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        initView()
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }
}
