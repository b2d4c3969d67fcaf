/*
 * Builds the video stage of a live game by inflating the stage layout, placing one video-frame
 * child fragment in each of four containers, and recording where each container sits for mic slots
 * 1 to 4. onCreateView sets the order: it inflates the binding once and keeps it, then adds the
 * frames, then records positions from the bound views. The room view model belongs to a parent
 * fragment and is fetched lazily through SharedViewModelInitializer. Its first read is in
 * saveMicViewLocation.
 */
package com.jalralio.feature.live.game.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding6.LiveGameVideoStageBinding
import livegame.R
import liveroom.LiveRoomViewModel
import transition.MicPositions

class LiveGameVideoStageFragment : Fragment() {
    private val TAG = LiveGameVideoStageFragment::class.java.simpleName

    /**
     * The lazy value has no locking, so it must be read on one thread. Its first read walks up the
     * parent fragments and throws IllegalStateException if none supplies the view model.
     */
    private val liveRoomViewModel: LiveRoomViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        SharedViewModelInitializer(this, null, null, null)
    )
    private var _binding: LiveGameVideoStageBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView sets _binding.
     */
    private val binding: LiveGameVideoStageBinding
        get() = _binding!!

    //加载Module
    // Mic position 1 is the presenter, 2-4 are the guests
    private fun initModules() {
        val fragmentManager = childFragmentManager
        val presenterFragment = fragmentManager.findFragmentByTag("PresenterVideoFrameFragment")
        // Child fragments kept by the framework across recreation keep their tags, so this check
        // stops a second frame being stacked into the same container.
        if (null == presenterFragment || !presenterFragment.isAdded) {
            val presenterVideoFrameFragment = LiveGameVideoFrameFragment.newInstance(1)
            // commit() only schedules the add. The frame is attached later, into a container found
            // in the root view that onCreateView returns.
            fragmentManager.beginTransaction()
                .add(
                    R.id.presenter_video_view,
                    presenterVideoFrameFragment,
                    "PresenterVideoFrameFragment"
                ).commit()
        }

        val frame1Fragment = fragmentManager.findFragmentByTag("VideoFrame1Fragment")
        if (null == frame1Fragment || !frame1Fragment.isAdded) {
            // The slot number here matches the one recorded for the same container in
            // saveMicViewLocation: guestVideoView1 is 2, guestVideoView2 is 3 and guestVideoView3
            // is 4.
            val videoFrame1Fragment = LiveGameVideoFrameFragment.newInstance(2)
            fragmentManager.beginTransaction()
                .add(
                    R.id.guest_video_view1,
                    videoFrame1Fragment,
                    "VideoFrame1Fragment"
                ).commit()
        }

        val frame2Fragment = fragmentManager.findFragmentByTag("VideoFrame2Fragment")
        if (null == frame2Fragment || !frame2Fragment.isAdded) {
            val videoFrame2Fragment = LiveGameVideoFrameFragment.newInstance(3)
            fragmentManager.beginTransaction()
                .add(
                    R.id.guest_video_view2,
                    videoFrame2Fragment,
                    "VideoFrame2Fragment"
                ).commit()
        }

        val frame3Fragment = fragmentManager.findFragmentByTag("VideoFrame3Fragment")
        if (null == frame3Fragment || !frame3Fragment.isAdded) {
            val videoFrame3Fragment = LiveGameVideoFrameFragment.newInstance(4)
            fragmentManager.beginTransaction()
                .add(
                    R.id.guest_video_view3,
                    videoFrame3Fragment,
                    "VideoFrame3Fragment"
                ).commit()
        }
    }

    /**
     * 保存窗口位置信息
     */
    private fun saveMicViewLocation() {
        // Each container is recorded under the same slot number and "video" type in both the view
        // model and MicPositions. Only the presenter's call here passes true; the guest calls
        // leave that argument out.
        liveRoomViewModel.recordMicLocation(
            binding.presenterVideoView,
            1,
            "video",
            true
        )
        liveRoomViewModel.recordMicLocation(
            binding.guestVideoView1,
            2,
            "video"
        )
        liveRoomViewModel.recordMicLocation(
            binding.guestVideoView2,
            3,
            "video"
        )
        liveRoomViewModel.recordMicLocation(
            binding.guestVideoView3,
            4,
            "video"
        )

        // Unlike the view model calls above, all four MicPositions calls pass true.
        MicPositions.recordMicPoint(
            binding.presenterVideoView,
            1,
            "video",
            true
        )
        MicPositions.recordMicPoint(
            binding.guestVideoView1,
            2,
            "video",
            true
        )
        MicPositions.recordMicPoint(
            binding.guestVideoView2,
            3,
            "video",
            true
        )
        MicPositions.recordMicPoint(
            binding.guestVideoView3,
            4,
            "video",
            true
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation happens only on the first call. Later calls reuse the kept binding and its
        // root view.
        if (_binding == null) {
            _binding = LiveGameVideoStageBinding.inflate(layoutInflater, container, false)
        }
        initModules()
        // This must come after inflation because it reads binding views. It is also the first read
        // of liveRoomViewModel, so a missing parent view model fails here.
        saveMicViewLocation()
        return _binding?.root
    }

    companion object {
        /**
         * A null bundle leaves the arguments unset.
         */
        fun newInstance(bundle: Bundle?) = LiveGameVideoStageFragment().apply {
            arguments = bundle
        }
    }
}
