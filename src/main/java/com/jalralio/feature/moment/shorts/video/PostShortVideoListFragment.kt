/*
 * Shows posts in a vertically swiped ViewPager2 that PostPagerAdapter fills from the view model's
 * uiState stream. onCreateView inflates the binding, builds the pager and its page callback, then
 * starts collecting state. The page callback drives the view model: when scrolling settles it asks
 * it to gc fragments around the current page, and near the end of the list it asks for the next
 * batch. ResultsState replaces the adapter's posts, while errors and the empty state are only
 * logged.
 */
package com.jalralio.feature.moment.shorts.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.obrovan.base.analysis.event.AlsScreen
import com.jalralio.feature.moment.common.bean.Post
import com.jalralio.feature.moment.common.bean.VideoInfo
import app.log4.LogFacade
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import feature.moment.binding.ViewPagerBaseBinding
import app.router.Router
import app.shortvideo.PostShortVideoViewModel
import app.shortvideo.ShortVideoConfig
import app.shorts.pager.PostPagerAdapter
import fv.MemberSearchState
import kotlinx.coroutines.launch

class PostShortVideoListFragment : Fragment(), AlsScreen {
    private var mPagerCallback: ViewPager2.OnPageChangeCallback? = null

    private var _binding: ViewPagerBaseBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    var post: Post? = null

    var videoInfo: VideoInfo? = null


    var mShortVideoViewpagerAdapter: PostPagerAdapter? = null
    /**
     * Koin builds the view model with true as its definition parameter.
     */
    private val viewModel: PostShortVideoViewModel by viewModel { parametersOf(true) }


    override val screenName: String
        get() = PostShortVideoListFragment::class.java.name

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
        // Runs after Router.inject, so it uses whatever post and videoInfo hold at that point;
        // with no post, nothing is attached.
        post?.videoInfo = videoInfo
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ViewPagerBaseBinding.inflate(layoutInflater)
        initView()
        initListener()
        initViewModel()
        return _binding?.root
    }

    private fun initView() {
        ShortVideoConfig.logger.verbose(TAG, "initView ::")
        // Starts empty; posts arrive later through updatePosts in initViewModel.
        mShortVideoViewpagerAdapter = PostPagerAdapter(this, listOf())
        binding.pager.adapter = mShortVideoViewpagerAdapter
        binding.pager.orientation = ViewPager2.ORIENTATION_VERTICAL
        // -1 is ViewPager2's OFFSCREEN_PAGE_LIMIT_DEFAULT, which leaves off-screen page retention
        // to the RecyclerView's own caching.
        binding.pager.offscreenPageLimit = -1

        mPagerCallback = object : ViewPager2.OnPageChangeCallback() {
            var lastPage = 0
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // lastPage was set by onPageSelected, so this passes the page the user settled
                    // on.
                    viewModel.gcFragments(lastPage)
                }
            }

            override fun onPageSelected(position: Int) {
                val size = mShortVideoViewpagerAdapter?.itemCount ?: 0
                LogFacade.info(
                    TAG,
                    "ViewPager.onPageSelected :: pagerPosition = ${position}}  ${size - 3}   $size"
                )

                // Load the next page once the last three items are reached
                if (position > 0 && size - 3 <= position && position <= size) {
                    LogFacade.info(
                        TAG,
                        "load data"
                    )
                    // With 10 items the window is positions 7 to 10, so selecting 7, 8 or 9 loads
                    // more. Position 0 is excluded, so a list of three or fewer items never
                    // triggers a load from the first page.
                    viewModel.loadNext()
                }
                lastPage = position
                super.onPageSelected(position)
            }
        }

        // Kept in mPagerCallback so onDestroyView can unregister this same instance.
        binding.pager.registerOnPageChangeCallback(mPagerCallback!!)
    }

    private fun initListener() {

    }

    override fun onDestroyView() {
        if (mPagerCallback != null) {
            try {
                // Any exception from unregistering is swallowed so teardown still reaches
                // super.onDestroyView.
                binding.pager.unregisterOnPageChangeCallback(mPagerCallback!!)
            } catch (e: Exception) {
            }
        }
        // Cleared so a recreated view registers a new callback.
        mPagerCallback = null
        super.onDestroyView()
    }

    private fun initViewModel() {
        // Collection is bound to the view lifecycle and stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect {
                ShortVideoConfig.logger.info(
                    TAG,
                    "postShortVideoListState = $it"
                )
                when (it) {
                    is MemberSearchState.ResultsState -> {
                        // Items are cast unchecked to List<Post> and replace the adapter's list.
                        mShortVideoViewpagerAdapter?.updatePosts(it.items as List<Post>)
                    }
                    is MemberSearchState.ErrorState -> {
                        ShortVideoConfig.logger.error(TAG, "error = ${it.message}")
                    }
                    MemberSearchState.EmptyState -> {
                        ShortVideoConfig.logger.info(TAG, "loading")
                    }
                    else -> {

                    }
                }

            }
        }
    }

    companion object {
        val TAG = PostShortVideoListFragment::class.java.simpleName
    }
}
