/*
 * Builds a live-room stage with seven video slots. It inflates its binding, adds one
 * LiveGameVideoFrameFragment per slot into the matching container, and records each slot view with
 * both LiveRoomViewModel and MicPositions. onCreateView sets the order: inflate, then initModules,
 * then saveMicViewLocation. The first use of liveRoomViewModel happens inside saveMicViewLocation,
 * so the parent-fragment lookup runs at that point. The lifecycle and visibility overrides only
 * forward events to FragmentTrackHelper after calling super.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.jalralio.feature.live.game.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import live.base.LiveBaseModule
import com.obrovan.core.liveroom.ui.BaseLiveContainerFragment
import com.obrovan.data.live.constant.LiveMode
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.ui.binding6.LiveGameVideoStageSevenBinding
import liveroom.LiveRoomViewModel
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.logger.Level
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName
import transition.MicPositions
import app.ui.DimenIds
import viewmodel.sharedViewModelTag
import viewmodel.viewModelStoreKeys

class LiveGameVideoStageSevenFragment : Fragment() {
    private val TAG = LiveGameVideoStageSevenFragment::class.java.simpleName

    // Looks the view model up in the parent fragments' stores and creates it in the
    // store of a BaseLiveContainerFragment parent when none is found there.
    private val liveRoomViewModel: LiveRoomViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The search starts at the direct parent, never at this fragment's own store. With
        // LazyThreadSafetyMode.NONE there is no locking, so the first read must not race with a
        // read from another thread.
        val fragment: Fragment = this
        // Because qualifier, extrasProducer and parameters are all null here, each parent store is
        // scanned by type through its keys. Creation uses this fragment's default extras and no
        // parameters.
        val qualifier: Qualifier? = null
        val extrasProducer: (() -> CreationExtras)? = null
        val parameters: (() -> ParametersHolder)? = null

        // Debug messages are built and shown only when the module config has debug on and the Koin
        // logger is at DEBUG level. They never change which model is picked.
        if (LiveBaseModule.defaultConfig.debug) {
            val logger = fragment.getKoin().logger
            val message = sharedViewModelTag() + ", shareViewModel:: class:" +
                LiveRoomViewModel::class.simpleName + ", qualifier:" + qualifier +
                ",extrasProducer:" + extrasProducer + ",parameters:" + parameters
            if (logger.isAt(Level.DEBUG)) {
                logger.display(Level.DEBUG, message)
            }
        }
        if (LiveBaseModule.defaultConfig.debug) {
            val logger = fragment.getKoin().logger
            val message = sharedViewModelTag() + ", getSharedViewModel:: currentFragment:" + fragment +
                ", targetViewModel:" + LiveRoomViewModel::class.getFullName() + ", qualifier:" + qualifier +
                ",extrasProducer:" + extrasProducer + ",parameters:" + parameters
            if (logger.isAt(Level.DEBUG)) {
                logger.display(Level.DEBUG, message)
            }
        }

        var parentFragment = fragment.parentFragment
        var viewModel: LiveRoomViewModel? = null
        // Example: this fragment sits in A (a plain fragment), which sits in B (a
        // BaseLiveContainerFragment). If A's store holds a LiveRoomViewModel, that one is used. If
        // not, B's store is checked and a new model is created in B when B has none. Fragments
        // above B are never visited.
        while (parentFragment != null) {
            val viewModelStore = parentFragment.viewModelStore
            if (qualifier != null) {
                viewModel = viewModelStore.get(qualifier.value) as? LiveRoomViewModel
                if (LiveBaseModule.defaultConfig.debug) {
                    val logger = fragment.getKoin().logger
                    val message = sharedViewModelTag() + ", getSharedViewModel:: by qualifier:" + qualifier +
                        ", currentFragment:" + fragment + ",parent:" + parentFragment +
                        ", find targetViewModel:" + viewModel
                    if (logger.isAt(Level.DEBUG)) {
                        logger.display(Level.DEBUG, message)
                    }
                }
            } else {
                // When viewModelStoreKeys returns null, nothing at this level can match and the
                // code falls through to the creation-or-climb step.
                val keys = viewModelStoreKeys(viewModelStore)
                if (keys != null) {
                    // Every key is visited with no early exit, so if a store holds several
                    // LiveRoomViewModel entries, the last one in key order wins.
                    for (key in keys) {
                        val value = viewModelStore.get(key as String)
                        if (LiveBaseModule.defaultConfig.debug) {
                            val logger = fragment.getKoin().logger
                            val message = sharedViewModelTag() + ", getSharedViewModel:: currentFragment:" +
                                fragment + ", targetViewModel:" + LiveRoomViewModel::class.getFullName() +
                                ",parent:" + parentFragment + ",key:" + key + ",value:" + value
                            if (logger.isAt(Level.DEBUG)) {
                                logger.display(Level.DEBUG, message)
                            }
                        }
                        if (value is LiveRoomViewModel) {
                            viewModel = value
                        }
                    }
                }
            }
            if (viewModel == null) {
                // Only a BaseLiveContainerFragment parent may own a newly created model. The model
                // goes into that parent's store and Koin scope, so later lookups from sibling
                // fragments find the same instance.
                if (parentFragment is BaseLiveContainerFragment) {
                    // The extras come from this child fragment, while the store and scope belong
                    // to the parent container.
                    val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
                    viewModel = resolveViewModel(
                        LiveRoomViewModel::class,
                        viewModelStore,
                        extras = extras,
                        qualifier = qualifier,
                        scope = parentFragment.getKoinScope(),
                        parameters = parameters
                    )
                    break
                }
                // When no model was created here, the loop climbs one more level.
                parentFragment = parentFragment.parentFragment
                continue
            }
            if (LiveBaseModule.defaultConfig.debug) {
                val logger = fragment.getKoin().logger
                val message = sharedViewModelTag() + ", getSharedViewModel:: currentFragment:" + fragment +
                    ", find the targetModel:" + viewModel + " from " + parentFragment + "; break"
                if (logger.isAt(Level.DEBUG)) {
                    logger.display(Level.DEBUG, message)
                }
            }
            // A found model ends the search, so a nearer parent's instance shadows any model held
            // higher up.
            break
        }
        // This throws when no parent store held the model and no BaseLiveContainerFragment was met
        // on the way up. That includes a fragment with no parent, which is then used from
        // saveMicViewLocation during onCreateView.
        if (viewModel == null) {
            throw IllegalStateException(
                fragment.toString() + " can not find sharedViewModel:" + LiveRoomViewModel::class.getFullName()
            )
        }
        viewModel
    }
    /**
     * Set in onCreateView. The binding getter throws a NullPointerException if it is read before
     * that.
     */
    private var _binding: LiveGameVideoStageSevenBinding? = null
    private val binding: LiveGameVideoStageSevenBinding
        get() = _binding!!

    companion object {
        /**
         * The bundle is passed through as the arguments, and null leaves the fragment with no
         * arguments.
         */
        fun newInstance(bundle: Bundle?): LiveGameVideoStageSevenFragment {
            val fragment = LiveGameVideoStageSevenFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun initModules() {
        // Each slot follows the same steps. Look for a child fragment by tag, and if it is missing
        // or not added, add a new frame fragment built with the slot number and LIVE_ROOM_SEVEN
        // into that slot's container. The tag check stops duplicates when onCreateView runs again
        // while the child fragments are still present.
        var videoFrameFragment =
            childFragmentManager.findFragmentByTag("PresenterVideoFrameFragment")
        // isAdded is checked too, so a fragment that is found by tag but not added is replaced by
        // a fresh instance under the same tag.
        if (videoFrameFragment == null || !videoFrameFragment.isAdded) {
            videoFrameFragment = LiveGameVideoFrameFragment.newInstance(
                1,
                LiveMode.LIVE_ROOM_SEVEN.value
            )
            // commit() is asynchronous. The child runs only after the transaction executes, by
            // which time the inflated containers are part of this fragment's view.
            childFragmentManager.beginTransaction()
                .add(
                    DimenIds.presenterVideoFrame,
                    videoFrameFragment,
                    "PresenterVideoFrameFragment"
                )
                .commit()
        }

        // The same variable is reused for each slot. Slots 2 to 7 use tags VideoFrameFragment2 to
        // 7 and containers videoFrame2 to 7, paired with slot numbers 2 to 7.
        videoFrameFragment =
            childFragmentManager.findFragmentByTag("VideoFrameFragment2")
        if (videoFrameFragment == null || !videoFrameFragment.isAdded) {
            videoFrameFragment = LiveGameVideoFrameFragment.newInstance(
                2,
                LiveMode.LIVE_ROOM_SEVEN.value
            )
            childFragmentManager.beginTransaction()
                .add(
                    DimenIds.videoFrame2,
                    videoFrameFragment,
                    "VideoFrameFragment2"
                )
                .commit()
        }

        videoFrameFragment =
            childFragmentManager.findFragmentByTag("VideoFrameFragment3")
        if (videoFrameFragment == null || !videoFrameFragment.isAdded) {
            videoFrameFragment = LiveGameVideoFrameFragment.newInstance(
                3,
                LiveMode.LIVE_ROOM_SEVEN.value
            )
            childFragmentManager.beginTransaction()
                .add(
                    DimenIds.videoFrame3,
                    videoFrameFragment,
                    "VideoFrameFragment3"
                )
                .commit()
        }

        videoFrameFragment =
            childFragmentManager.findFragmentByTag("VideoFrameFragment4")
        if (videoFrameFragment == null || !videoFrameFragment.isAdded) {
            videoFrameFragment = LiveGameVideoFrameFragment.newInstance(
                4,
                LiveMode.LIVE_ROOM_SEVEN.value
            )
            childFragmentManager.beginTransaction()
                .add(
                    DimenIds.videoFrame4,
                    videoFrameFragment,
                    "VideoFrameFragment4"
                )
                .commit()
        }

        videoFrameFragment =
            childFragmentManager.findFragmentByTag("VideoFrameFragment5")
        if (videoFrameFragment == null || !videoFrameFragment.isAdded) {
            videoFrameFragment = LiveGameVideoFrameFragment.newInstance(
                5,
                LiveMode.LIVE_ROOM_SEVEN.value
            )
            childFragmentManager.beginTransaction()
                .add(
                    DimenIds.videoFrame5,
                    videoFrameFragment,
                    "VideoFrameFragment5"
                )
                .commit()
        }

        videoFrameFragment =
            childFragmentManager.findFragmentByTag("VideoFrameFragment6")
        if (videoFrameFragment == null || !videoFrameFragment.isAdded) {
            videoFrameFragment = LiveGameVideoFrameFragment.newInstance(
                6,
                LiveMode.LIVE_ROOM_SEVEN.value
            )
            childFragmentManager.beginTransaction()
                .add(
                    DimenIds.videoFrame6,
                    videoFrameFragment,
                    "VideoFrameFragment6"
                )
                .commit()
        }

        videoFrameFragment =
            childFragmentManager.findFragmentByTag("VideoFrameFragment7")
        if (videoFrameFragment == null || !videoFrameFragment.isAdded) {
            videoFrameFragment = LiveGameVideoFrameFragment.newInstance(
                7,
                LiveMode.LIVE_ROOM_SEVEN.value
            )
            childFragmentManager.beginTransaction()
                .add(
                    DimenIds.videoFrame7,
                    videoFrameFragment,
                    "VideoFrameFragment7"
                )
                .commit()
        }

    }

    private fun saveMicViewLocation() {
        // Slot numbers 1 to 7 here match the numbers given to
        // LiveGameVideoFrameFragment.newInstance, so view N and frame fragment N refer to the same
        // seat. This first read of liveRoomViewModel triggers the lazy parent lookup and can
        // throw.
        liveRoomViewModel.recordMicLocation(binding.presenterVideoView, 1, "video", true)
        liveRoomViewModel.recordMicLocation(binding.videoView2, 2, "video", true)
        liveRoomViewModel.recordMicLocation(binding.videoView3, 3, "video", true)
        liveRoomViewModel.recordMicLocation(binding.videoView4, 4, "video", true)
        liveRoomViewModel.recordMicLocation(binding.videoView5, 5, "video", true)
        liveRoomViewModel.recordMicLocation(binding.videoView6, 6, "video", true)
        liveRoomViewModel.recordMicLocation(binding.videoView7, 7, "video", true)

        //通用模块中的麦位位置
        MicPositions.recordMicPoint(binding.presenterVideoView, 1, "video", true)
        // Same seven views and numbers as above, so both records describe the same layout.
        MicPositions.recordMicPoint(binding.videoView2, 2, "video", true)
        MicPositions.recordMicPoint(binding.videoView3, 3, "video", true)
        MicPositions.recordMicPoint(binding.videoView4, 4, "video", true)
        MicPositions.recordMicPoint(binding.videoView5, 5, "video", true)
        MicPositions.recordMicPoint(binding.videoView6, 6, "video", true)
        MicPositions.recordMicPoint(binding.videoView7, 7, "video", true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When a binding already exists, its root is returned again instead of inflating a new
        // one.
        if (_binding == null) {
            _binding = LiveGameVideoStageSevenBinding.inflate(layoutInflater, container, false)
        }
        // initModules runs before saveMicViewLocation, and both need _binding to be set already.
        // The containers they rely on live in the inflated root.
        initModules()
        saveMicViewLocation()
        return _binding?.root
    }

    /**
     * Each instrumented override calls super first, then reports the event for this fragment to
     * FragmentTrackHelper.
     */
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    /**
     * The created view and saved state are forwarded unchanged, after the base class has handled
     * them.
     */
    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * The visibility flag is reported after super has stored it, so the tracker receives the same
     * value the fragment now holds.
     */
    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
