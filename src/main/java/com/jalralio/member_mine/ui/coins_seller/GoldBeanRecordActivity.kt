/*
 * Shows a paged list of gold bean records with pull-to-refresh and load-more. onCreate sets up the
 * insets, the list and the refresh handlers, then initData collects two view-model flows. Record
 * states fill the adapter and show or hide the loading view, and a finished signal stops the
 * spinners. After each list is submitted, refreshEmptyState switches between the empty action view
 * and the list gestures.
 */
package com.jalralio.member_mine.ui.coins_seller

import app.member.adapter.GoldBeanAdapter
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import jaldenix.GoldBeanRecordViewModel
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import app.mine.databinding.RefreshListBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.member.repo2.GoldBeanRecordState
import app.statusbar.applyWindowStyle

/**
 * 金豆流水
 */
class GoldBeanRecordActivity : AppCompatActivity() {

    private val binding by lazy { RefreshListBinding.inflate(layoutInflater) }

    private val adapter by lazy { GoldBeanAdapter() }

    private val viewModel by viewModel<GoldBeanRecordViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, and paired with removeContext in onDestroy.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        initSystemBars()

        setContentView(binding.root)

        initViews()
        initData()
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }

    /**
     * 沉浸式状态栏
     */
    private fun initSystemBars() {
        applyWindowStyle()
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentLayout) { v, insets ->
            val systemBars = insets.getInsets(
                WindowInsetsCompat.Type.systemBars()
            )
            // Bottom padding stays 0, so only the left, top and right bars shift the content; the
            // insets are returned unconsumed for child views.
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, 0)
            insets
        }
    }

    private fun initViews() {
        binding.leftIcon.setOnClickListener { finish() }

        binding.recyclerView.layoutManager = LinearLayoutManager(this@GoldBeanRecordActivity)
        binding.recyclerView.adapter = adapter

        // The two handlers differ only in the refresh flag they pass to loadRecords.
        binding.refreshLayout.setRefreshHandlers(
            { viewModel.loadRecords(refresh = true) },
            { viewModel.loadRecords(refresh = false) }
        )
    }

    private fun initData() {
        lifecycleScope.launch {
            // Each collector gets its own child coroutine because collect suspends; both stop when
            // lifecycleScope is cancelled on destroy.
            launch {
                viewModel.recordState().collect {
                    when (it) {
                        is GoldBeanRecordState.Success -> {
                            binding.loadingView.hide()
                            binding.refreshLayout.finishAll()
                            // The callback runs after the list is committed, so refreshEmptyState
                            // sees the new currentList.
                            adapter.submitList(it.data) { refreshEmptyState() }
                        }

                        is GoldBeanRecordState.Loading -> {
                            binding.loadingView.show()
                        }

                        else -> {
                        }
                    }
                }
            }

            launch {
                viewModel.requestFinished().collect {
                    // Hides the loading view and stops the refresh spinners even when no Success
                    // state is emitted.
                    if (it) {
                        binding.loadingView.hide()
                        binding.refreshLayout.finishAll()
                    }
                }
            }
        }
    }

    private fun refreshEmptyState() {
        // An empty list shows actionLayout and turns off both refresh and load-more; any item
        // turns them back on.
        if (adapter.currentList.isEmpty()) {
            binding.actionLayout.visibility = View.VISIBLE
            binding.refreshLayout.setRefreshEnable(false)
            binding.refreshLayout.setLoadMoreEnable(false)
        } else {
            binding.actionLayout.visibility = View.GONE
            binding.refreshLayout.setRefreshEnable(true)
            binding.refreshLayout.setLoadMoreEnable(true)
        }
    }

}
