/*
 * Shows one post in a vertical full-screen video pager. Route arguments are injected into the
 * public fields, the video info is attached to the post, and that post seeds the pager adapter. On
 * page changes the view model is asked to release fragments and to load more posts near the end.
 * Results from its state flow replace the adapter's posts. Tapping the content frame closes the
 * screen.
 */
package com.jalralio.feature.moment.shorts.video

import app.shorts.pager.PostPagerAdapter
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.core2.setSafeClickListener
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.jalralio.feature.moment.common.bean.Post
import com.jalralio.feature.moment.common.bean.VideoInfo
import feature.moment.binding.ConstraintPagerBaseBinding
import app.log4.LogFacade
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.router.Router
import app.shortvideo.PostShortVideoViewModel
import app.shortvideo.ShortVideoConfig.logger
import fv.MemberSearchState
import app.statusbar.applyWindowStyle

class PostShortVideoActivity: AppCompatActivity() {
    companion object {
        val TAG = PostShortVideoActivity::class.java.simpleName
    }

    /**
     * Filled by route injection before initData runs; when it stays null, the pager starts with no
     * pages.
     */
    var post: Post? = null

    var videoInfo: VideoInfo? = null

    var comeFromPage: String? = null

    var sceneId: String? = null

    private lateinit var binding: ConstraintPagerBaseBinding

    private val viewModel by viewModel<PostShortVideoViewModel> { parametersOf(true) }
    private var adapter: PostPagerAdapter? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Set from the route when the argument is present; otherwise it stays black.
     */
    var containerStatusColor: Int = Color.BLACK

    private fun initData() {
        // Copies the separately passed video info onto the post. A null post makes this do
        // nothing, and a null videoInfo clears the post's value.
        post?.videoInfo = videoInfo
    }

    private fun initBackButton() {
        val shortVideoBackLayout = binding.contentFrame
        shortVideoBackLayout.setSafeClickListener {
            finish()
        }
    }

    private fun initViewPager() {
        adapter = PostPagerAdapter(
            fragmentActivity = this,
            posts = post?.let { listOf(it) } ?: listOf()
        )

        with(binding) {
            pager.offscreenPageLimit = 1
            pager.adapter = adapter
            pager.orientation = ViewPager2.ORIENTATION_VERTICAL
            pageChangeCallback = object: ViewPager2.OnPageChangeCallback() {
                // Remembers the selected page so that the idle scroll state can pass it to
                // gcFragments.
                private var lastPosition: Int = 0
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    if(state == ViewPager2.SCROLL_STATE_IDLE) {
                        viewModel.gcFragments(lastPosition)
                    }
                }

                override fun onPageSelected(position: Int) {
                    lastPosition = position
                    // With 10 items, positions 7 through 10 trigger loadNext. Position 0 never
                    // does, so a lone first page does not load more by itself.
                    val itemCount = adapter?.itemCount ?: 0
                    // Request more items once the user is within three pages of the end
                    if (position > 0 &&
                        itemCount - 3 <= position && position <= itemCount) {
                        LogFacade.info(TAG, "load data")
                        viewModel.loadNext()
                    }

                    // Runs on every selection, in addition to the call made when scrolling
                    // settles.
                    viewModel.gcFragments(position)
                    super.onPageSelected(position)
                }
            }
            pager.registerOnPageChangeCallback(pageChangeCallback!!)
        }
    }

    private fun initViewModel() {
        // Collection waits until the activity is started, so the adapter built later in onCreate
        // already exists before any state arrives.
        lifecycleScope.launchWhenStarted {
            viewModel.uiState.collect {
                logger.info(TAG, "postShortVideoListState = $it")
                // Results replace the adapter's list with the state's items; error and empty
                // states are only logged.
                if (it is MemberSearchState.ResultsState) {
                    adapter?.updatePosts(it.items)
                } else if (it is MemberSearchState.ErrorState) {
                    logger.error(TAG, "error = ${it.message}")
                } else if (it == MemberSearchState.EmptyState) {
                    logger.info(TAG, "loading")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before any view is inflated; removeContext in onDestroy
        // pairs with it.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        applyWindowStyle()
        // Must come before initData and initViewPager, which read the injected post and video
        // info.
        Router.inject(this)
        binding = ConstraintPagerBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViewModel()
        initData()
        initViewPager()
        initBackButton()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Unregisters the page callback, ignores any failure, and then drops the reference.
        pageChangeCallback?.let {
            try {
                binding.pager.unregisterOnPageChangeCallback(it)
            } catch (e: Exception) {
                /** ignore **/
            }
        }
        pageChangeCallback = null
        XmlStringResourceProcessor.removeContext(this)
    }
}
