/*
 * Shows one page of transfer orders in a list with pull-to-refresh and load-more; the integer
 * "type" argument selects which orders the page shows. Type 1 collects the in-progress order flow
 * from the view model and, on each ticker value, redraws the elapsed time of the rows on screen.
 * Type 2 collects the completed order flow. Both types render results the same way: they toggle
 * the loading indicator and the empty view, submit the list and switch load-more on or off.
 */
package com.jalralio.member_mine.ui.coins_seller

import app.member.adapter.TransferRecordAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import jaldenix.CoinsSellerViewModel
import app.mine.databinding.FrameBinding
import kotlinx.coroutines.launch
import log.Logger as LoggerFactory
import com.jalralio.member_mine.repo.AssetInfo
import com.jalralio.member_mine.repo.RecordPayload
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class TransferPageFragment : Fragment() {

    private var _binding: FrameBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so every page of this fragment in that activity shares one view
     * model and its flows.
     */
    private val viewModel: CoinsSellerViewModel by activityViewModel()

    val TAG = "TransferPageFragment"

    /**
     * Falls back to 0 when no arguments are set; with 0, orders are still requested but none of
     * the collectors below run.
     */
    private val type: Int by lazy {
        arguments?.getInt("type") ?: 0
    }

    private val recordAdapter by lazy {
        // A row action confirms the transfer using that row's id.
        TransferRecordAdapter {
            viewModel.transferConfirm(it.id)
        }
    }

    companion object {
        /**
         * Putting "type" in the arguments bundle lets it survive when the system re-creates the
         * fragment.
         */
        fun newInstance(type: Int) = TransferPageFragment().apply {
            arguments = Bundle().apply {
                putInt("type", type)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FrameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the fragment does not keep the destroyed view hierarchy
        // alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    private fun initView() {
        binding.apply {
            refreshLayout.setRefreshHandlers(refresh = {
                viewModel.loadOrders(true, type)
            }, loadMore = {
                viewModel.loadOrders(false, type)
            })
            recyclerView.adapter = recordAdapter
        }
    }

    private fun initData() {
        // The refresh handler passes true and load-more passes false; this first request uses the
        // refresh form.
        viewModel.loadOrders(true, type)
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                // Each child coroutine returns at once unless the page's type matches, so a page
                // collects only its own flow.
                if (type != 1) return@launch
                viewModel.inProgressOrderListFlow.collect {
                    when (it) {
                        is AssetInfo.Loading -> {
                            binding.layoutLoading.show()
                        }

                        is AssetInfo.TransferOrderListSuccess -> {
                            binding.apply {
                                layoutLoading.hide()
                                refreshLayout.finishRefresh()
                                emptyView.isVisible = it.list.isEmpty()
                                recordAdapter.submitList(it.list)
                                // A page of 10 or more rows leaves load-more on; for example, 7
                                // rows turns it off and 10 rows keeps it on.
                                refreshLayout.setEnableLoadMore(it.list.size >= 10)
                            }
                        }
                        else -> {}
                    }
                }
            }
            launch {
                if (type != 2) return@launch
                viewModel.completedOrderListFlow.collect {
                    when (it) {
                        is AssetInfo.Loading -> {
                            binding.layoutLoading.show()
                        }

                        is AssetInfo.TransferOrderListSuccess -> {
                            binding.apply {
                                layoutLoading.hide()
                                refreshLayout.finishRefresh()
                                emptyView.isVisible = it.list.isEmpty()
                                recordAdapter.submitList(it.list)
                                refreshLayout.setEnableLoadMore(it.list.size >= 10)
                            }
                        }
                        else -> {}
                    }
                }
            }
            launch {
                if (type != 1) return@launch
                // Ticker collection stops while the view is below STARTED and restarts when it
                // returns, so a page that is not visible does no timer work.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.ticker.collect { now ->
                        updateVisibleElapsed(now)
                    }
                }
            }
        }
    }

    // Only the rows currently on screen get the new elapsed time.
    private suspend fun updateVisibleElapsed(now: Long) {
        LoggerFactory.getLogger().d(TAG, "nowElapsed: $now")
        // With any other layout manager the update is skipped.
        val lm = binding.recyclerView.layoutManager as? LinearLayoutManager ?: return
        val first = lm.findFirstVisibleItemPosition()
        val laste = lm.findLastVisibleItemPosition()
        // The first position is negative (NO_POSITION) when no rows are laid out, for example when
        // the list is empty.
        if (first < 0 || laste < first) return
        for (pos in first..laste) {
            // Each position is queued on the view's message queue and notified later, not during
            // the collect call.
            binding.recyclerView.post {
                notifyElapsedChanged(pos, now)
            }
        }
    }

    private fun notifyElapsedChanged(position: Int, now: Long) {
        // RecyclerView passes this payload to the adapter's bind call, so the adapter can tell a
        // timer tick apart from a full data change.
        recordAdapter.notifyItemChanged(position, RecordPayload.TimerPayload(now))
    }
}
