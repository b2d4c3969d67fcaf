/*
 * Shows recommended families as a paged list backed by FamilyRecommendViewModel. onCreateView
 * inflates once, attaches the adapter, requests the first page, and starts two collectors.
 * familyState drives handleState, which shows the list, an empty placeholder or an error
 * placeholder. detailEvents opens FamilyHomePageActivity. As a PullRefreshListener, onRefresh and
 * onLoadMore store the host's callback and trigger the ViewModel, and handleState calls that
 * callback once a success or an error arrives.
 */
package com.jalralio.feature.message.family.ui.family

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.binding7.RecyclerPlaceholderBinding2
import app.family.FamilyLogger
import app.family.square.FamilyRecommendViewModel
import app.family.square.PullRefreshListener
import app.family.ui.FamilyActivityAdapter
import app.result.FeedResult
import app.util2.AppUtils
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 推荐家族
 */
class FamilyRecommendFragment : Fragment(), PullRefreshListener {
    private var _binding: RecyclerPlaceholderBinding2? = null
    private val mFamilyRecommendViewModel by viewModel<FamilyRecommendViewModel>()
    /**
     * The adapter is created with the fragment, so it outlives any single view.
     */
    private val mFamilyRecommendAdapter = FamilyActivityAdapter()
    /**
     * There is a single slot, so a newer refresh or load-more request replaces the earlier
     * callback.
     */
    private var callBack: (() -> Unit)? = null

    private fun handleState(state: FeedResult) {
        when (state) {
            is FeedResult.FeedSuccess -> {
                // Called before any view change, so the host's indicator ends whether or not the
                // page has items.
                callBack?.invoke()
                if (state.items.isEmpty()) {
                    binding.placeHolderView.visibility = View.VISIBLE
                    // Placeholder type 0 is used for an empty result.
                    binding.placeHolderView.setPlaceholderType(0)
                } else {
                    binding.placeHolderView.visibility = View.GONE
                    mFamilyRecommendAdapter.submitList(state.items)
                }
            }

            is FeedResult.FeedError -> {
                FamilyLogger.logger.e(
                    "FamilyRecommendFragment",
                    "handleState: ${state.message}"
                )
                // An error also ends the host's indicator, then shows placeholder type 3 with the
                // error message.
                callBack?.invoke()
                binding.placeHolderView.visibility = View.VISIBLE
                binding.placeHolderView.setPlaceholderType(3)
                binding.placeHolderView.setPlaceholderDescription(state.message)
            }

            // While loading nothing changes, and the host's indicator stays until success or
            // error.
            FeedResult.FeedLoading -> {
            }
        }
    }

    private fun initView() {
        binding.recyclerView.adapter = mFamilyRecommendAdapter
        binding.recyclerView.isNestedScrollingEnabled = false
        // Results come back through familyState, which initViewModel collects.
        mFamilyRecommendViewModel.getFamilyRecommend()
    }

    private fun initViewModel() {
        lifecycleScope.launchWhenCreated {
            // Each collect suspends indefinitely, so each needs its own child coroutine, or the
            // second collector would never start.
            launch {
                mFamilyRecommendViewModel.familyState.collect {
                    handleState(it)
                }
            }

            launch {
                mFamilyRecommendViewModel.detailEvents.collect {
                    // An event can arrive after detach, when requireContext would throw.
                    if (AppUtils.isFragmentAlive(this@FamilyRecommendFragment)) {
                        FamilyHomePageActivity.launch(requireContext(), it)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This runs once per fragment instance, so neither a second first-page request nor
        // duplicate collectors are started.
        if (_binding == null) {
            _binding = RecyclerPlaceholderBinding2.inflate(inflater, container, false)
            initView()
            initViewModel()
        }
        return _binding?.root
    }

    val binding get() = _binding!!

    override fun onRefresh(invoke: () -> Unit) {
        // The stored callback is called from handleState when the ViewModel emits a success or an
        // error.
        callBack = invoke
        mFamilyRecommendViewModel.refresh()
    }

    override fun onLoadMore(invoke: () -> Unit) {
        callBack = invoke
        mFamilyRecommendViewModel.loadNextPage()
    }

}
