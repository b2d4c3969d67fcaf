/*
 * Shows a mic indicator on a picture-in-picture video frame for the mic id from MicIdProvider.
 * Once the view exists, it swaps in a fresh RoomVideoFrameFragment under a fixed tag. It collects
 * the seat list from the shared LiveRoomViewModel through MicStatusCollector, and asks the scoped
 * RoomGuestViewModel for the member of that mic id. Each seat-list emission lands in
 * updateMicStatus, which sets the icon and shows a toast only when the status changes after the
 * first known one. Both view models are built lazily by the provider objects on first access.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.jalralio.feature.live.room.stage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.core2.ToastUtils
import app.i18n.I18nResources
import app.live.model2.LiveMember
import app.live.stage.logger as stageLogger
import app.live.stage.MicIcons
import app.live.stage.RoomGuestViewModel
import app.live.stage.StringRes
import app.res.primary.ViewIds
import app.liveroom.ui.LiveRoomViewModel
import app.ui.binding5.FrameBindingBase
import koinext.scopeLogPrefix
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode
import live.base.LiveBaseModule
import org.koin.android.ext.android.getKoin
import org.koin.core.logger.Level
import text.isNullOrEmpty

class RoomVideoPipFrameFragment : Fragment() {

    private val TAG = RoomVideoPipFrameFragment::class.java.simpleName

    /**
     * Looked up in the parent fragments' stores with no qualifier, so the match is made by type
     * (see SharedViewModelProvider).
     */
    private val mRoomViewModel: LiveRoomViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        SharedViewModelProvider(this, null, null, null)
    )
    /**
     * Returns this fragment, so the guest view model is kept in this fragment's own
     * ViewModelStore.
     */
    private val ownerProducer = { this }

    init {
        if (LiveBaseModule.config().isDebug()) {
            getKoin().logger.log(
                Level.DEBUG,
                "${scopeLogPrefix()}, scopeViewModel:: qualifier:null,ownerProducer:$ownerProducer,extrasProducer:null,parameters:null"
            )
        }
    }

    /**
     * Resolved in this fragment's Koin scope after that scope is linked to the non-root scopes of
     * its parent fragments.
     */
    private val mViewModel: RoomGuestViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ScopedViewModelProvider(this, null, ownerProducer, null, null)
    )

    /**
     * The same id picks both the child frame and the member requested in init.
     */
    private val micId by lazy {
        MicIdProvider()
    }

    companion object {
        const val MIC_STATUS_DEFAULT = 0 //初始状态
        const val MIC_STATUS_OFF = 1 //下麦状态
        const val MIC_STATUS_OPEN = 2 //麦状态
        const val MIC_STATUS_CLOSE = 3 //禁麦状态
    }

    private var binding: FrameBindingBase? = null//视频边框

    /** 麦序状态**/
    private var mMicStatus = MIC_STATUS_DEFAULT

    /**
     * Needs viewLifecycleOwner, so it runs from onViewCreated; the frame is added before
     * collection starts, and the member request goes last.
     */
    private fun init() {
        initFrameModules()
        initViewModel()
        mViewModel.getRoomMember(micId.toString())
    }

    private fun initFrameModules() {
        val fragmentManager = childFragmentManager
        // Any frame left under this tag is removed first, so a recreated view does not end up with
        // two frames.
        val oldTag = fragmentManager.findFragmentByTag("VideoFramePipFragment")
        val transaction = fragmentManager.beginTransaction()
        oldTag?.let {
            transaction.remove(oldTag)
        }
        val fragment = RoomVideoFrameFragment.newInstance(micId)
        stageLogger.d(TAG, "addVideoFrameFragment pip micId = $micId, fragment = $fragment")
        transaction.add(ViewIds.pipFrameContainer, fragment, "VideoFramePipFragment").commit()
    }

    private fun initViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in the view's lifecycleScope, so collection stops when the view is destroyed.
            mRoomViewModel.seatListFlow.collect(MicStatusCollector(this@RoomVideoPipFrameFragment))
        }
    }

    /**
     * Example: with mMicStatus OFF (1), a member with mute false shows the open icon, gives OPEN
     * (2) and toasts the open tip; a null member hides the icon and gives OFF.
     */
    internal fun updateMicStatus(micMember: LiveMember?) {
        val micStatus: Int = if (micMember != null) {
            binding?.imageView?.let {
                it.visibility = View.VISIBLE
                if (!micMember.mic.mute) {
                    it.setImageResource(MicIcons.open)
                } else {
                    it.setImageResource(MicIcons.close)
                }
            }
            if (micMember.mic.mute) MIC_STATUS_CLOSE else MIC_STATUS_OPEN
        } else {
            binding?.imageView?.let {
                it.visibility = View.GONE
            }
            MIC_STATUS_OFF
        }
        stageLogger.d(TAG, "updateMicStatus :: micStatus = $micStatus, mMicStatus = $mMicStatus")
        if (micStatus != mMicStatus) {
            // The first status after DEFAULT is stored without a toast, and an unchanged status
            // does nothing.
            if (mMicStatus != MIC_STATUS_DEFAULT) {
                val toastStr = when (micStatus) {
                    MIC_STATUS_OFF -> I18nResources.getFragmentString(this, StringRes.micOffTip)
                    MIC_STATUS_OPEN -> I18nResources.getFragmentString(this, StringRes.micOpenTip)
                    MIC_STATUS_CLOSE -> I18nResources.getFragmentString(this, StringRes.micCloseTip)
                    else -> ""
                }
                if (!toastStr.isNullOrEmpty()) {
                    ToastUtils.showToastText(toastStr)
                }
            }
            mMicStatus = micStatus
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated once and reused, so a later onCreateView returns the same root.
        if (binding == null) {
            binding = FrameBindingBase.inflate(inflater, container, false)
        }
        return binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

}
