/*
 * Shows one member's video stream inside a frame, driven by the shared room view model.
 * newInstance puts the member id in the arguments, and onCreateView inflates the binding once,
 * reads that id and starts two flow collectors. Room status changes post work to a main-thread
 * handler: RTC states attach the member's texture view, and the idle state clears the frame. Seat
 * list changes show or hide the title text based on the current member's charm value.
 * mCurrFrameMemberId records which member's view is attached, so repeated RTC states don't attach
 * it again, and pending handler work is dropped in onDestroy.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.jalralio.feature.live.room1v1.ui.room.stage

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import call.CallLogger
import app.core2.decodeText
import com.obrovan.core.liveroom.ui.BaseLiveContainerFragment
import com.obrovan.core.rtc.RtcService
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.ui.binding9.TextFrameBinding
import debug.DebugSwitch
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode
import liveroom.LiveRoomViewModel
import app.live.model2.RoomRtcState
import app.util2.NumberParser
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.logger.Level
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName
import text.isNullOrEmpty
import viewmodel.ViewModelStoreHelper

class CallVideoFrameFragment : Fragment() {
    companion object {
        const val TAG = "Live1v1RoomVideoFrameFragment"
        const val BUNDLE_KEY_MIC_ID = "member_id"

        /**
         * A null memberId is stored as null; later this makes addTextureView clear the frame
         * instead of attaching anything.
         */
        fun newInstance(memberId: String?): CallVideoFrameFragment {
            val fragment = CallVideoFrameFragment()
            val bundle = Bundle()
            bundle.putString(BUNDLE_KEY_MIC_ID, memberId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var _binding:TextFrameBinding? = null
    /**
     * Throws if read before onCreateView has set _binding, so posted callbacks and collectors rely
     * on the view having been created.
     */
    private val mBinding get() = _binding!!
    /**
     * The id last passed to handleStageMemberRtc; the first-frame check and the seat list lookup
     * match against it, and it stays null until an RTC state has been handled.
     */
    private var mCurrMemberId: String? = null
    /**
     * The id whose texture view is now in contentFrame, or null when the frame has been cleared.
     */
    private var mCurrFrameMemberId: String? = null
    private var mMemberId: String? = null
    /**
     * Bound to the main looper, so every posted view change runs on the UI thread.
     */
    private var mHandler: Handler? = Handler(Looper.getMainLooper())

    // Looks up the room view model in the parent fragments' stores and creates it
    // in the nearest live container when no parent holds one yet.
    private val mRoomViewModel: LiveRoomViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val fragment: Fragment = this
        // All three are fixed at null, so the lookup below always takes the key-scan branch, and
        // creation uses this fragment's default creation extras.
        val qualifier: Qualifier? = null
        val extrasProducer: (() -> CreationExtras)? = null
        val parameters: ParametersDefinition? = null
        if (DebugSwitch.isEnabled()) {
            val logger = fragment.getKoin().logger
            val message = "${ViewModelStoreHelper.getTag()}, shareViewModel:: class:" +
                "${LiveRoomViewModel::class.simpleName}, qualifier:$qualifier,extrasProducer:$extrasProducer" +
                ",parameters:$parameters"
            if (logger.isAt(Level.DEBUG)) {
                logger.display(Level.DEBUG, message)
            }
        }
        if (DebugSwitch.isEnabled()) {
            val logger = fragment.getKoin().logger
            val message = "${ViewModelStoreHelper.getTag()}, getSharedViewModel:: currentFragment:$fragment" +
                ", targetViewModel:${LiveRoomViewModel::class.getFullName()}, qualifier:$qualifier" +
                ",extrasProducer:$extrasProducer,parameters:$parameters"
            if (logger.isAt(Level.DEBUG)) {
                logger.display(Level.DEBUG, message)
            }
        }
        // The walk starts at the direct parent; this fragment's own store is never searched.
        var parentFragment = fragment.parentFragment
        var viewModel: ViewModel? = null
        while (parentFragment != null) {
            val viewModelStore = parentFragment.viewModelStore
            if (qualifier != null) {
                viewModel = viewModelStore.get(qualifier.value) as? LiveRoomViewModel
                if (DebugSwitch.isEnabled()) {
                    val logger = fragment.getKoin().logger
                    val message = "${ViewModelStoreHelper.getTag()}, getSharedViewModel:: by qualifier:$qualifier" +
                        ", currentFragment:$fragment,parent:$parentFragment, find targetViewModel:$viewModel"
                    if (logger.isAt(Level.DEBUG)) {
                        logger.display(Level.DEBUG, message)
                    }
                }
            } else {
                // Every key of the store is checked, so if one store held several
                // LiveRoomViewModel instances, the last one scanned would be used.
                val keys = ViewModelStoreHelper.getKeys(viewModelStore)
                if (keys != null) {
                    for (key in keys) {
                        val value = viewModelStore.get(key as String)
                        if (DebugSwitch.isEnabled()) {
                            val logger = fragment.getKoin().logger
                            val message = "${ViewModelStoreHelper.getTag()}, getSharedViewModel:: currentFragment:" +
                                "$fragment, targetViewModel:${LiveRoomViewModel::class.getFullName()}" +
                                ",parent:$parentFragment,key:$key,value:$value"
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
                // The first BaseLiveContainerFragment ancestor with no model becomes its owner.
                // The walk stops there.
                if (parentFragment is BaseLiveContainerFragment) {
                    val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
                    val scope = parentFragment.getKoinScope()
                    viewModel = resolveViewModel(
                        LiveRoomViewModel::class, viewModelStore,
                        extras = extras, qualifier = qualifier, scope = scope, parameters = parameters
                    )
                    break
                }
                // If no ancestor holds the model and none is a BaseLiveContainerFragment, the loop
                // ends with viewModel still null and the check below throws.
                parentFragment = parentFragment.parentFragment
                continue
            }
            if (DebugSwitch.isEnabled()) {
                val logger = fragment.getKoin().logger
                val message = "${ViewModelStoreHelper.getTag()}, getSharedViewModel:: currentFragment:$fragment" +
                    ", find the targetModel:$viewModel from $parentFragment; break"
                if (logger.isAt(Level.DEBUG)) {
                    logger.display(Level.DEBUG, message)
                }
            }
            break
        }
        // The exception surfaces on the first access of mRoomViewModel, which happens inside the
        // collectors started by initViewModel.
        if (viewModel == null) {
            throw IllegalStateException(
                "$fragment can not find sharedViewModel:${LiveRoomViewModel::class.getFullName()}"
            )
        }
        viewModel as LiveRoomViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // _binding is never reset, so a recreated view reuses the first root, and initData and
        // initView run only once per fragment instance.
        if (_binding == null) {
            _binding = TextFrameBinding.inflate(inflater, container, false)
            initData()
            initView()
        }
        return _binding?.root
    }

    private fun initData() {
        mMemberId = arguments?.getString(BUNDLE_KEY_MIC_ID)
        CallLogger.logger.i(TAG, "initData :: memberId = $mMemberId")
    }

    private fun initView() {
        initViewModel()
    }

    private fun initViewModel() {
        // Both child collectors run at the same time and stay suspended while the lifecycle is
        // below CREATED.
        lifecycleScope.launchWhenCreated {
            launch {
                mRoomViewModel.roomStatusFlow.collect { mRtcState ->
                    handleRoomRtcState(mRtcState)
                }
            }
            launch {
                mRoomViewModel.seatListFlow.collect {
                    // Reads the flow's current value rather than the emitted list; with
                    // mCurrMemberId still null no member matches, so the title stays hidden.
                    val member = mRoomViewModel.seatListFlow.value.firstOrNull { it.member.id == mCurrMemberId }?.member
                    CallLogger.logger
                        .i(TAG, "id = ${member?.id}  micVideoStatus = ${member?.charm}")
                    // Only a charm of exactly 0 shows the title; a missing member or any other
                    // value hides it.
                    if (member?.charm == 0) {
                        mBinding.titleText.visibility = View.VISIBLE
                    } else {
                        mBinding.titleText.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun handleRoomRtcState(rtcState: RoomRtcState) {
        if (rtcState is RoomRtcState.RoomRtcStateRtc) {
            if (rtcState.isInit) {
                // postAtFrontOfQueue runs this ahead of other queued messages. Both the init state
                // and a first-frame state re-run the attach step with the argument id, not with
                // the first-frame id.
                mHandler?.postAtFrontOfQueue {
                    handleStageMemberRtc(mMemberId)
                }
            } else if (!rtcState.firstFrameId.isNullOrEmpty()) {
                mHandler?.postAtFrontOfQueue {
                    handleStageMemberRtc(mMemberId)
                    // The frame becomes fully opaque only when the first frame belongs to the
                    // member this fragment shows; frames from other members leave alpha unchanged.
                    if (rtcState.firstFrameId == mCurrMemberId) {
                        mBinding.contentFrame.alpha = 1f
                    }
                }
            }
        } else if (rtcState is RoomRtcState.RoomRtcStateIdle) {
            // A normal post, so the clear runs after any work already placed at the front of the
            // queue.
            mHandler?.post {
                removeTextureView()
            }
        }
    }

    /**
     * Checks the status again at run time because posted work can run after the flow has moved on;
     * any exception from the attach step is printed and swallowed.
     */
    fun handleStageMemberRtc(memberId: String?) {
        mCurrMemberId = memberId
        try {
            if (mRoomViewModel.roomStatusFlow.value is RoomRtcState.RoomRtcStateRtc) {
                addTextureView(memberId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun addTextureView(memberId: String?) {
        CallLogger.logger.i(TAG, "addTextureView :: memberId = $memberId")
        // An empty or null id means no member, so whatever is on screen is cleared.
        if (memberId.isNullOrEmpty()) {
            removeTextureView()
            return
        }
        CallLogger.logger.i(TAG, "addTextureView :: , mCurrFrameMemberId = $mCurrFrameMemberId")
        // The same member's view is already attached, so the call does nothing; this stops the
        // same texture view being added twice.
        if (mCurrFrameMemberId == memberId) {
            return
        }
        // The id is decoded and parsed to an integer uid; a result of 0 or less attaches nothing
        // and leaves the frame as it was.
        val uid = NumberParser.parseIntOrDefault(memberId?.decodeText())
        if (uid > 0) {
            val rtcService = RtcService.getSharedInstance()
            if (rtcService != null) {
                val textureView = rtcService.getTextureView(uid)
                // When no texture view exists yet, mCurrFrameMemberId is left unchanged, so a
                // later RTC state will try again.
                if (textureView != null) {
                    // Match-parent params make the video fill contentFrame.
                    textureView.layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                    mBinding.contentFrame.addView(textureView)
                    mCurrFrameMemberId = memberId
                }
            }
        }
    }

    private fun removeTextureView() {
        // Resetting the attached id lets the next addTextureView call attach a view again, even
        // for the same member.
        mBinding.contentFrame.removeAllViews()
        mCurrFrameMemberId = null
    }

    /**
     * This and the other annotated overrides call super first and then pass the lifecycle event to
     * the analytics tracking helper.
     */
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops queued attach and clear callbacks so they can't touch the binding after the
        // fragment is destroyed.
        mHandler?.removeCallbacksAndMessages(null)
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

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

}
