/*
 * Shows a pull-to-refresh, pageable list of family recommendations with a banner child fragment
 * and an image that opens a rank link. The list data comes from a view model resolved from the
 * Koin container. onCreateView wires everything in a fixed order: insets, refresh and load-more
 * callbacks, the click route, initial data, the banner, and then collection of the view model's
 * flows. Every later list update goes through handleState, which stops the refresh indicators,
 * feeds the adapter and switches the placeholder. A separate detail-event flow opens a family's
 * home page.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.jalralio.feature.message.family.ui.family

import app.family.ui.FamilyActivityAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.binding7.ListScreenBinding
import app.core2.setSafeClickListener
import com.obrovan.base.analysis.event.AlsScreen
import com.jalralio.feature.message.family.ui.banner.FamilySquareBannerFragment
import app.util2.isFragmentAlive
import app.family.Ids
import app.family.logger
import kotlinx.coroutines.launch
import app.family.square.FamilyRecommendViewModel
import app.result.FeedResult
import app.route3.RouteDispatcher
import koinandroid.fragmentScope
import org.koin.androidx.viewmodel.resolveViewModel

open class FamilySquareFragment : Fragment(), AlsScreen {

    private var _binding: ListScreenBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is cleared
     * there.
     */
    val binding: ListScreenBinding get() = _binding!!

    /**
     * Filled from the "rankUrl" argument in initData and may stay null; the image click passes it
     * on unchanged.
     */
    private var mRankUrl:String? = null

    companion object {
        private const val TAG = "FamilySquareFragment"

        fun newInstance(rankUrl: String) =
            FamilySquareFragment().apply {
                // The "rankUrl" key must match the one initData reads.
                arguments = Bundle().apply {
                    putString("rankUrl", rankUrl)
                }
            }
    }

    // Resolved from the DI container against this fragment's view model store and scope
    private val mFamilyRecommendViewModel: FamilyRecommendViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Created on first access, which is in initData or a refresh callback. NONE skips locking,
        // so it must only be touched from one thread.
        resolveViewModel(
            FamilyRecommendViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            scope = fragmentScope(this),
            parameters = null
        )
    }

    private val mFamilyRecommendAdapter = FamilyActivityAdapter()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ListScreenBinding.inflate(inflater, container, false)

        // Order matters: initView attaches the adapter before initData may submit cached items to
        // it. The state collectors start last, in initViewModel.
        initTopPadding()
        initView()
        initListener()
        initData()
        initFragments()
        
        initViewModel()
        return binding.root
    }

    private fun initTopPadding() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The top padding keeps content below the status bar, and the bottom is left at 0.
            // Returning the insets unconsumed lets child views still receive them.
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, 0)
            insets
        }
    }

    private fun initView() {
        binding.refreshLayout.apply {
            setLoadMoreEnable(true)
            // Results of both calls arrive only through familyState, where finishAll stops the
            // indicators.
            setOnLoadMoreListener { mFamilyRecommendViewModel.loadNextPage() }
            setOnRefreshListener { mFamilyRecommendViewModel.refresh() }
        }
        binding.recyclerView.apply {
            adapter = mFamilyRecommendAdapter
            setNestedScrollingEnabled(false)
        }
    }

    private fun initData() {
        mRankUrl = arguments?.getString("rankUrl")
        logger.i(TAG,"initData :: mRankUrl = $mRankUrl")
        // Only a FeedSuccess counts as a cache. Loading or error states fall through to a new
        // request.
        val cacheState = mFamilyRecommendViewModel.familyState.value as? FeedResult.FeedSuccess
        val cacheList = cacheState?.items?.toList()
        logger.i(TAG,"initData :: cacheList size = ${cacheList?.size}   ${this.hashCode()}")
        // For example, a surviving view model holding 12 items re-shows them right away with no
        // request. An empty or missing list calls getFamilyRecommend instead.
        if (!cacheList.isNullOrEmpty()) {
            mFamilyRecommendAdapter.submitList(cacheList)
        }else {
            mFamilyRecommendViewModel.getFamilyRecommend()
        }
    }

    private fun initFragments() {
        if (isFragmentAlive()) {
            addBannerFragment()
        }
    }

    private fun initListener() {
        binding.imageView.setSafeClickListener {
            RouteDispatcher.dispatchUrl(mRankUrl)
        }
    }

    private fun initViewModel() {
        // Both collectors are children of the view lifecycle's scope, so they end with the view.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            launch {
                mFamilyRecommendViewModel.familyState.collect { handleState(it) }
            }

            launch {
                mFamilyRecommendViewModel.detailEvents.collect { familyId ->
                    if (!isFragmentAlive()) {
                        return@collect
                    }
                    FamilyHomePageActivity.launch(requireContext(), familyId)
                }
            }
        }
    }

    private fun handleState(state: FeedResult) {
        when (state) {
            is FeedResult.FeedSuccess -> {
                // Called on success and on error, so both the refresh and load-more spinners
                // always stop.
                binding.refreshLayout.finishAll()
                if (state.items.isEmpty()) {
                    binding.placeholderView.visibility =View.VISIBLE
                    // empty placeholder
                    binding.placeholderView.setPlaceholderType(0)
                } else {
                    binding.placeholderView.visibility = View.GONE
                    mFamilyRecommendAdapter.submitList(state.items)
                }
            }


            // Nothing to show here; the refresh layout drives its own indicators.
            FeedResult.FeedLoading -> {

            }

            is FeedResult.FeedError -> {
                binding.refreshLayout.finishAll()
                logger.e("FamilyRecommendFragment", "handleState: ${state.message}")
                binding.placeholderView.visibility = View.VISIBLE
                // error placeholder
                binding.placeholderView.setPlaceholderType(3)
                // The raw error message becomes the visible placeholder text.
                binding.placeholderView.setPlaceholderDescription(state.message)
            }
        }
    }

    @SuppressLint("CommitTransaction")
    private fun addBannerFragment() {
        // The factory runs only when no fragment with this tag exists, so recreating the view does
        // not add a second banner.
        val (fragmentTag, factory) =
            "FamilySquareBannerFragment" to { FamilySquareBannerFragment.newInstance() }

        if (childFragmentManager.findFragmentByTag(fragmentTag) == null) {
            childFragmentManager.beginTransaction().add(Ids.content_container, factory.invoke(), fragmentTag).commit()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references while the fragment instance itself may live on.
        _binding = null
    }

    override val screenName: String
        get() = javaClass.name
}
