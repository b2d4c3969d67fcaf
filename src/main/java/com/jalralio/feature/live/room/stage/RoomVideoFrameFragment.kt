/*
 * Shows one video seat's remote stream inside a frame layout. While the shared live-room view
 * model reports the RTC state, it watches the seat list for the video seat whose mic id matches
 * this fragment's, and swaps in that member's RTC texture view. The view model is found by walking
 * up the parent fragments' stores. mCurrMemberId holds the member currently shown, so repeated
 * emissions for the same member do nothing. An idle room state clears mCurrMemberId and empties
 * the frame. The mic id comes from the arguments set by newInstance and is read in onCreate,
 * before any view work.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.jalralio.feature.live.room.stage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.core2.decodeText
import app.live.model2.RoomRtcState
import liveroom.LiveRoomViewModel
import app.ui.binding5.FrameImageBinding
import app.util2.NumberParser
import logging.appLogger
import debugging.SharedViewModelDebug
import sharing.logPrefix
import sharing.viewModelKeys
import com.obrovan.core.liveroom.ui.BaseLiveContainerFragment
import com.obrovan.core.rtc.RtcService
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.logger.Level
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName

class RoomVideoFrameFragment : Fragment() {
    // Looks the view model up in the parents' stores; if a BaseLiveContainerFragment parent holds none, it is created there.
    val mRoomViewModel: LiveRoomViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val fragment: Fragment = this@RoomVideoFrameFragment
        val qualifier: Qualifier? = null
        val extrasProducer: (() -> CreationExtras)? = null
        val parameters: ParametersDefinition? = null
        // Both log blocks run only when the shared debug config is enabled and the Koin logger is
        // at DEBUG level, so lookup behaviour is the same with them off.
        if (SharedViewModelDebug.config.enabled) {
            val koinLogger = fragment.getKoin().logger
            val msg = "${logPrefix()}, shareViewModel:: class:${LiveRoomViewModel::class.simpleName}, qualifier:$qualifier,extrasProducer:$extrasProducer,parameters:$parameters"
            if (koinLogger.isAt(Level.DEBUG)) {
                koinLogger.display(Level.DEBUG, msg)
            }
        }
        if (SharedViewModelDebug.config.enabled) {
            val koinLogger = fragment.getKoin().logger
            val msg = "${logPrefix()}, getSharedViewModel:: currentFragment:$fragment, targetViewModel:${LiveRoomViewModel::class.getFullName()}, qualifier:$qualifier,extrasProducer:$extrasProducer,parameters:$parameters"
            if (koinLogger.isAt(Level.DEBUG)) {
                koinLogger.display(Level.DEBUG, msg)
            }
        }
        // The walk starts at the direct parent, never this fragment's own store, so the model is
        // always one owned by an ancestor.
        var parentFragment = fragment.parentFragment
        var viewModel: ViewModel? = null
        while (parentFragment != null) {
            val viewModelStore = parentFragment.viewModelStore
            if (qualifier != null) {
                viewModel = viewModelStore.get(qualifier.value) as? LiveRoomViewModel
                if (SharedViewModelDebug.config.enabled) {
                    val koinLogger = fragment.getKoin().logger
                    val msg = "${logPrefix()}, getSharedViewModel:: by qualifier:$qualifier, currentFragment:$fragment,parent:$parentFragment, find targetViewModel:$viewModel"
                    if (koinLogger.isAt(Level.DEBUG)) {
                        koinLogger.display(Level.DEBUG, msg)
                    }
                }
            } else {
                // Every key is scanned without breaking early, so if one store holds two
                // LiveRoomViewModel entries, the one under the later key wins.
                val keys = viewModelKeys(viewModelStore)
                if (keys != null) {
                    for (key in keys) {
                        val value = viewModelStore.get(key as String)
                        if (SharedViewModelDebug.config.enabled) {
                            val koinLogger = fragment.getKoin().logger
                            val msg = "${logPrefix()}, getSharedViewModel:: currentFragment:$fragment, targetViewModel:${LiveRoomViewModel::class.getFullName()},parent:$parentFragment,key:$key,value:$value"
                            if (koinLogger.isAt(Level.DEBUG)) {
                                koinLogger.display(Level.DEBUG, msg)
                            }
                        }
                        if (value is LiveRoomViewModel) {
                            viewModel = value
                        }
                    }
                }
            }
            if (viewModel == null) {
                // Nothing was found here, so it is created in the nearest
                // BaseLiveContainerFragment's store under that fragment's Koin scope, and the walk
                // stops there.
                if (parentFragment is BaseLiveContainerFragment) {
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
                // No match here and the parent is not a container, so the search moves one level
                // up.
                parentFragment = parentFragment.parentFragment
                continue
            }
            if (SharedViewModelDebug.config.enabled) {
                val koinLogger = fragment.getKoin().logger
                val msg = "${logPrefix()}, getSharedViewModel:: currentFragment:$fragment, find the targetModel:$viewModel from $parentFragment; break"
                if (koinLogger.isAt(Level.DEBUG)) {
                    koinLogger.display(Level.DEBUG, msg)
                }
            }
            // The nearest parent holding a model wins, so a nearer parent shadows any further up
            // the chain.
            break
        }
        // Reached only when no ancestor holds the model and none is a BaseLiveContainerFragment,
        // for example when this fragment's parents never include a container.
        if (viewModel == null) {
            throw IllegalStateException("$fragment can not find sharedViewModel:${LiveRoomViewModel::class.getFullName()}")
        }
        viewModel as LiveRoomViewModel
    }

    private var _binding: FrameImageBinding? = null
    /**
     * Throws if used while no binding exists; it is only used after onCreateView has set _binding.
     */
    private val mBinding get() = _binding!!

    /**
     * Computed on every read, so log lines show the mic id read in onCreate rather than the
     * initial 0.
     */
    val TAG: String get() = "RoomVideoFrame($mMicId)"

    /**
     * An empty string means no member is displayed; updateVideoSubscribe compares against it to
     * skip duplicates.
     */
    private var mCurrMemberId = ""
    var mMicId: Int = 0

    private fun initViewModel() {
        // Tied to the view lifecycle and paused below STARTED, so no view work happens while the
        // view is gone or stopped.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Shared by every emission of roomStatusFlow, so the seat observer can be checked and
            // cancelled across state changes.
            var job: Job? = null
            launch {
                mRoomViewModel.roomStatusFlow.collect { stage ->
                    if (stage is RoomRtcState.RoomRtcStateRtc) {
                        // A new observer starts only if none is active, so repeated RTC-state
                        // emissions don't stack several collectors on the seat list.
                        if (job?.isActive != true) {
                            job = launch {
                                appLogger().v(TAG, "initViewModel :: start observe")
                                // Picks the first seat with micType "video" and this fragment's
                                // mic id and yields its member id, or null when the seat is empty.
                                // stateIn drops repeated equal values, and orEmpty turns null into
                                // "", which clears the frame.
                                mRoomViewModel.seatListFlow.map { list ->
                                    list.firstOrNull { it.mic.micType == "video" && it.mic.micId == mMicId }?.member?.id
                                }.stateIn(this).collect { memberId -> updateVideoSubscribe(memberId.orEmpty()) }
                            }
                        }
                    } else if (stage is RoomRtcState.RoomRtcStateIdle) {
                        // The texture is removed, the seat observer stopped and mCurrMemberId cleared.
                        job?.cancel()
                        // Clearing the id means that after rejoining, the same member is added
                        // again instead of being ignored as a duplicate.
                        mCurrMemberId = ""
                        removeTextureView("rtc exit")
                    }
                }
            }
        }
    }

    fun removeTextureView(source: String) {
        appLogger().v(TAG, "removeTextureView :: source = $source")
        mBinding.frame.removeAllViews()
    }

    fun updateVideoSubscribe(memberId: String) {
        // For example, with mCurrMemberId "abc", a second "abc" returns here and leaves the
        // current texture untouched.
        if (mCurrMemberId == memberId) {
            appLogger().w(TAG, "addTextureView :: same user ignored, memberId = $memberId")
            return
        }

        appLogger().v(TAG, "addTextureView :: memberId = $memberId, current = $mCurrMemberId")
        // Recorded before any check, so if the texture lookup fails, the same id is not retried
        // until a different id arrives first.
        mCurrMemberId = memberId
        removeTextureView("clear last user")

        if (memberId.isNotBlank()) {
            appLogger().i(TAG, "addTextureView :: switch to micId = $mMicId, memberId = $memberId")
            val userId = memberId.decodeText()
            // Only a positive parsed id leads to a texture lookup; any other result takes the
            // "empty mic" branch with the frame left empty.
            val userIdInt = NumberParser.parseIntOrDefault(userId)
            if (userIdInt > 0) {
                // A missing shared RTC instance and a missing texture both end in the error log
                // below.
                val textureView = RtcService.getSharedInstance()?.getTextureView(userIdInt)
                if (textureView != null) {
                    appLogger().i(TAG, "addTextureView :: added memberId = $memberId")
                    // Sized to fill the whole frame.
                    textureView.layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                    mBinding.frame.addView(textureView)
                } else {
                    appLogger().e(TAG, "addTextureView :: get agora texture failed for memberId = $memberId ")
                }
            } else {
                appLogger().e(TAG, "addTextureView :: empty mic")
            }
        } else {
            appLogger().e(TAG, "addTextureView :: empty mic")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to 0 when the fragment was created without the argument.
        mMicId = arguments?.getInt("mic_id", 0) ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // An existing binding is reused rather than inflated again.
        if (_binding == null) {
            _binding = FrameImageBinding.inflate(inflater, container, false)
        }
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing starts only once the view exists, because it uses viewLifecycleOwner and
        // mBinding.
        initViewModel()
    }

    companion object {
        fun newInstance(micId: Int): RoomVideoFrameFragment {
            val fragment = RoomVideoFrameFragment()
            val args = Bundle()
            // This key must match the one read in onCreate, or mMicId stays 0.
            args.putInt("mic_id", micId)
            fragment.arguments = args
            return fragment
        }
    }
}
