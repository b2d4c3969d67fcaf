/*
 * Shows a list of exclusive posts from an activity-scoped view model and starts one video
 * automatically when scrolling stops. initData collects two flows. The posts flow delivers a pair
 * whose flag picks between building a new adapter and resubmitting to the current one. The
 * refreshing flow drives the loading view and ends refresh states. When the list goes idle,
 * autoPlayVideo walks the visible rows and stops at the first video that tryPlayMediaVideo starts;
 * that row's position is kept for the resume event.
 */
package com.jalralio.feature.member.privileges.ui.dorvelio

import app.ui.list.ExclusivePostAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.EventBusUtil
import com.obrovan.base.util.utils.NetworkUtil
import com.jalralio.feature.foundation.view.PostVideoView
import member.privileges.IdRes
import member.privileges.MemberPrivilegesFlags
import app.databinding2.ImageListBinding
import app.gift.model2.GiftOption
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import dorvelio.ExclusiveSpaceViewModel
import kotlin.math.abs

class ExclusiveSpacePostFragment : Fragment() {

    companion object {
        private const val TAG = "ExclusiveSpacePostFragment"
    }

    /**
     * Shared with the host activity, so other fragments of the same activity see the same posts
     * and refreshing state.
     */
    private val viewModel: ExclusiveSpaceViewModel by activityViewModel()
    /**
     * Kept across view recreation: onCreateView inflates and wires listeners only while this is
     * null, so later calls return the same root without adding collectors again.
     */
    var binding: ImageListBinding? = null

    /**
     * Stays -1 until playVideo runs, and onResume sends it in its event.
     */
    private var mPlayPosition = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (binding == null) {
            binding = ImageListBinding.inflate(inflater, container, false)
            initView()
            initData()
        }
        return binding?.root
    }

    private fun getPostAdapter(): ExclusivePostAdapter {
        // Each new adapter routes its delete callback to the view model using the item's post id.
        return ExclusivePostAdapter { item ->
            viewModel.deletePost(item.postId)
        }
    }

    private fun initData() {
        lifecycleScope.launch {
            launch {
                viewModel.exclusivePosts.collect { value ->
                    val data = value.second ?: return@collect
                    binding?.apply {
                        if (data.isEmpty()) {
                            imageView.visibility = View.VISIBLE
                            refreshLayout.visibility = View.GONE
                        } else {
                            imageView.visibility = View.GONE
                            refreshLayout.visibility = View.VISIBLE
                        }
                        // A true flag builds and attaches a new adapter; a false flag resubmits to
                        // the adapter set by an earlier true emission.
                        if (value.first) {
                            val adapter = getPostAdapter()
                            recyclerView.adapter = adapter
                            adapter.submitList(data)
                        } else {
                            (recyclerView.adapter as ExclusivePostAdapter).submitList(data)
                        }

                    }
                }
            }

            launch {
                viewModel.refreshing.collect { value ->
                    if (value) {
                        binding?.loadingView?.show()
                    } else {
                        binding?.loadingView?.hide()
                        // Once refreshing turns false, both pull-to-refresh and load-more states
                        // on the layout are finished.
                        binding?.refreshLayout?.finishAll()
                    }
                }

            }
        }
    }

    private fun initView() {
        binding?.apply {
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    MemberPrivilegesFlags.memberPrivilegesFlag
                        .d(TAG, "onScrollStateChanged :: newState = $newState")
                    // Auto-play runs only when scrolling has settled and the network is available,
                    // so it never fires mid-fling.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (NetworkUtil.isNetworkAvailable(context)) {
                            autoPlayVideo(recyclerView)
                        }
                    }
                }
            })
            refreshLayout.setRefreshHandlers(
                {
                    // Needs the host to be ExclusiveSpaceActivity for its mode. The first handler
                    // passes true and the second false, which is the flag the posts flow uses to
                    // choose a new adapter.
                    val spaceActivity = activity as ExclusiveSpaceActivity
                    viewModel.loadExclusivePosts(spaceActivity.mode, true)
                },
                {
                    val spaceActivity = activity as ExclusiveSpaceActivity
                    viewModel.loadExclusivePosts(spaceActivity.mode, false)
                },
                )
        }

    }

    private fun autoPlayVideo(view: RecyclerView) {
        // Posting defers the scan until pending layout is done, so row positions and sizes are
        // current.
        view.post {
            val layoutManager = view.layoutManager as LinearLayoutManager
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            // With no visible rows both positions are -1. The range then runs once with a null
            // view, which tryPlayMediaVideo rejects.
            for (i in firstVisibleItem..lastVisibleItem) {
                val postItem = layoutManager.findViewByPosition(i)
                MemberPrivilegesFlags.memberPrivilegesFlag
                    .d(
                        TAG,
                        "firstVisibleItem = $firstVisibleItem , lastVisibleItem = $lastVisibleItem , position = $i"
                    )
                if (tryPlayMediaVideo(postItem, i)) {
                    break
                }
            }
        }
    }

    private fun playVideo(postVideoView: PostVideoView, position: Int) {
        MemberPrivilegesFlags.memberPrivilegesFlag
            .d(
                TAG,
                "playVideo ::  position = $position ,isPlaying = ${postVideoView.isPlaying}"
            )
        // Sends an event carrying this video's URL before playback starts.
        EventBusUtil.post(GiftOption("onDestroy", postVideoView.videoUrl))
        postVideoView.play(false, true, position)
        mPlayPosition = position
    }

    // Plays the video of an item when at least half of it is inside the list.
    private fun tryPlayMediaVideo(view: View?, position: Int): Boolean {
        val videoView = view?.findViewById<PostVideoView>(IdRes.post_video_view)
        MemberPrivilegesFlags.memberPrivilegesFlag
            .d(
                TAG,
                "tryPlayMediaVideo    ::  position = $position"
            )
        if (videoView == null) return false
        if (videoView.height <= 0) return false

        // Row top plus the video's top inside the row gives the video's top in list coordinates.
        // Example: row top -120 and video top 40 give -80.
        val topY = view!!.top
        val videoHeight = videoView.height
        val videoTopYInRecyclerView = videoView.top + topY
        MemberPrivilegesFlags.memberPrivilegesFlag
            .d(
                TAG,
                "autoPlayVideo:: videoTopYInRecyclerView = $videoTopYInRecyclerView"
            )
        if (videoTopYInRecyclerView < 0) {
            // With the top cut off, the video plays if at most half its height is hidden. In the
            // example, a 200 px video hides 80, which is within 100, so it plays.
            if (abs(videoTopYInRecyclerView) <= videoHeight / 2) {
                MemberPrivilegesFlags.memberPrivilegesFlag
                    .d(
                        TAG,
                        "tryPlayMediaVideo::     up   playVideo  position = $position"
                    )
                playVideo(videoView, position)
                return true
            }
            MemberPrivilegesFlags.memberPrivilegesFlag
                .d(
                    TAG,
                    "up  autoPlayVideo:: "
                )
        } else {
            // Example: row top 900, video bottom 340 and list height 1000 overflow by 240, which
            // is not under half of a 200 px video, so no play. Any video ending inside the list
            // gives a negative overflow and plays.
            val videoBottomYInRecyclerView = view.top + videoView.bottom
            // Without a binding the height counts as 0.
            val recyclerViewHeight = binding?.recyclerView ?.height ?:0
            if (videoBottomYInRecyclerView - recyclerViewHeight < videoHeight / 2) {
                MemberPrivilegesFlags.memberPrivilegesFlag
                    .d(
                        TAG,
                        "tryPlayMediaVideo::     down   playVideo   position = $position"
                    )
                playVideo(videoView, position)
                return true
            }
            MemberPrivilegesFlags.memberPrivilegesFlag
                .d(
                    TAG,
                    "down autoPlayVideo:: "
                )
        }
        return false
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
        // Tells listeners to pause playback.
        EventBusUtil.post(GiftOption("onPause"))
    }

    override fun onResume() {
        super.onResume()
        // Tells listeners to resume, passing the last played position, or -1 if none.
        EventBusUtil.post(GiftOption("onResume", count = mPlayPosition))
    }



}
