/*
 * Shows one image button on a message detail screen that starts a one-to-one video call with the
 * user in mTargetId. Lock state and per-minute rates come from MessageBottomViewModel: onResume
 * and each RefreshCoinEven event request fresh info, and a collector in initViewModel copies it
 * into fields and swaps the icon. A tap either opens a bottom menu of call options or calls
 * call1v1 directly. call1v1 checks a live-room route, requests permissions, stores mode and
 * operate, and asks the view model to start the call. The outcome arrives on the message-events
 * flow, where success navigates to the match screen using the stored values and every outcome is
 * tracked.
 */
package com.pelvinix.jalralio.feature.message.detail.fragment

import app.live.analytics.CallTracker
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.chat.bean.AiHelloResult
import com.obrovan.core.uikit.component.UikitBottomMoreDialog
import com.obrovan.data.message.bean.ConversationMsgExt
import com.jalralio.data.wallet.event.RefreshCoinEven
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.databinding.ItemImageBinding
import live.evaluate.DrawableIds
import app.feature.core.MessageDetailLog
import app.res.primary.StringIds
import kotlinx.coroutines.launch
import app.member.info.MemberInfoManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.permission3.CameraPermissionModule
import app.permission3.RecordAudioPermissionGroup
import app.res.primary.PermissionModule
import app.res.primary.PermissionRequester
import ui.popupmenu.BottomMoreItem
import app.pelvato.CallVideoResult
import app.router.Router
import app.core2.ToastUtils
import app.util2.isContextAlive
import message.detail.viewmodel.MessageBottomViewModel

class CallVideoStatusFragment : Fragment() {

    /**
     * Backing field for binding; the binding getter throws if it is read before onCreateView has
     * inflated the layout.
     */
    private var _binding: ItemImageBinding? = null
    private val binding get() = _binding!!

    private val TAG = CallVideoStatusFragment::class.java.simpleName

    private val viewModel by viewModel<MessageBottomViewModel>()

    /**
     * Passed unchanged to live1v1Call and may stay null.
     */
    var conversationMsgExt: ConversationMsgExt? = null

    /**
     * Overwritten by call1v1 only after permission is granted, then read when the call result
     * arrives in initViewModel.
     */
    @JvmField
    var mCallMode = 1001

    /**
     * Stored with mCallMode; 1 makes the success handler show the coin rate and send user_role 1,
     * and any other value gives the diamond rate and user_role 2.
     */
    @JvmField
    var mCallOperate = 1
    var mTargetId: String? = null
    var mAvatar: String? = null
    var mNickName: String? = null

    /**
     * Stays true until the first successful info result; true makes a tap open the menu, false
     * makes it call directly.
     */
    @JvmField
    var mCallVideoUnlock = true

    /**
     * At the default 0 the anchor menu's receive item gets an empty description.
     */
    @JvmField
    var mDiamondsEarnedPerMinute = 0

    @JvmField
    var mCoinsSpentPerMinute = 0

    /**
     * Runs on the main thread and only triggers a fetch; the new info reaches the fields and icon
     * through the collector in initViewModel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun customEvent(event: RefreshCoinEven) {
        viewModel.getCallVideoInfo()
    }

    private fun call1v1(mode: Int, operate: Int) {
        MessageDetailLog.logger.i(TAG, "initListener :: 1v1Call, operate = $operate")
        // With as?, any non-Boolean result, including null, counts as false and lets the call go
        // ahead.
        val result = Router.buildRoute("/live/is_live_room_pip").build() as? Boolean
        if (result == true) {
            ToastUtils.showToastText(getString(StringIds.call_1v1_video_room_tips))
            return
        }
        // On grant, mode and operate are saved before the call so the later result handler reports
        // the same values; on denial, the saved fields keep their old values and the failure is
        // tracked with the arguments instead.
        requestPermission(mode) {
            if (it) {
                mCallMode = mode
                mCallOperate = operate
                live1v1Match(mode, operate)
            } else {
                CallTracker.track1v1Call(
                    mode.toString(),
                    operate.toString(),
                    mTargetId ?: "",
                    mNickName ?: "",
                    false,
                    "do not have permission"
                )
            }
        }
    }

    @SuppressLint("StringFormatInvalid")
    private fun getCallList(isAnchor: Boolean): ArrayList<BottomMoreItem> {
        return if (isAnchor) {
            val videoCall = BottomMoreItem(
                1,
                getString(StringIds.text_call_video_call),
                contentDescription = "拨打视频通话"
            ).apply {
                clickListener = {
                    call1v1(1002, 1)
                }
            }
            // For example, a value of 30 is formatted into the rate text, while 0 or less leaves
            // the subtitle empty.
            val desc = if (mDiamondsEarnedPerMinute > 0) {
                getString(StringIds.text_call_video_diamond_per_minute, mDiamondsEarnedPerMinute)
            } else {
                ""
            }
            val await = BottomMoreItem(
                2,
                getString(StringIds.text_call_video_receive),
                desc,
                "邀请视频通话"
            ).apply {
                clickListener = {
                    call1v1(1002, 5)
                }
            }
            ArrayList<BottomMoreItem>().apply {
                add(videoCall)
                add(await)
            }
        } else {
            val videoCall = BottomMoreItem(
                1,
                getString(StringIds.text_call_video_call),
                contentDescription = "拨打视频通话"
            ).apply {
                clickListener = {
                    call1v1(1002, 1)
                }
            }
            arrayListOf(videoCall)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The log runs after Router.inject(this), so it shows the field values as they stand after
        // injection.
        Router.inject(this)
        MessageDetailLog.logger.i(
            TAG,
            "onCreate :: mTargetId = $mTargetId mAvatar = $mAvatar mNickName = $mNickName"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation, EventBus registration and setup run only while _binding is null; because
        // _binding is never cleared here, a repeat onCreateView reuses the first view and avoids a
        // second EventBus registration, which EventBus rejects with an exception.
        if (_binding == null) {
            _binding = ItemImageBinding.inflate(inflater, container, false)
            EventBus.getDefault().register(this)
            initViewModel()
            initListener()
        }
        return _binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the single registration made in onCreateView.
        EventBus.getDefault().unregister(this)
    }

    private fun initListener() {
        // A null current member counts as not an anchor; when locked, the menu is skipped and an
        // anchor calls with operate 5, everyone else with operate 1.
        binding.image.setOnClickListener { view ->
            val anchor = MemberInfoManager.getCurrentMember()?.isFemale() == true
            if (mCallVideoUnlock) {
                val callList = getCallList(anchor)
                UikitBottomMoreDialog.show(callList, childFragmentManager)
            } else {
                if (anchor) {
                    call1v1(1002, 5)
                } else {
                    call1v1(1002, 1)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    @SuppressLint("StringFormatInvalid")
    private fun initViewModel() {
        // The two child coroutines collect side by side in lifecycleScope and are cancelled when
        // the fragment's lifecycle is destroyed.
        lifecycleScope.launchWhenCreated {
            launch {
                viewModel.observeCallVideoInfo().collect { result ->
                    if (result is CallVideoResult.Success) {
                        // A Success carrying null videoInfo is ignored, so the previous fields and
                        // icon stay.
                        val videoInfo = result.videoInfo ?: return@collect

                        mCallVideoUnlock = videoInfo.isCallVideoUnlock()
                        mDiamondsEarnedPerMinute = videoInfo.diamondsEarnedPerMinute
                        mCoinsSpentPerMinute = videoInfo.coinsSpentPerMinute

                        if (mCallVideoUnlock) {
                            binding.image.setImageResource(DrawableIds.call_video_unlock)
                        } else {
                            binding.image.setImageResource(DrawableIds.call_video_lock)
                        }
                    }
                }
            }
            launch {
                viewModel.observeMessageEvents()
                    .collect {
                        // Results other than Fail and Success are ignored; Fail is tracked with
                        // the stored mode and operate plus the error text.
                        if (it is AiHelloResult.Fail) {
                            CallTracker.track1v1Call(
                                mCallMode.toString(),
                                mCallOperate.toString(),
                                mTargetId ?: "",
                                mNickName ?: "",
                                false,
                                it.error
                            )
                        } else if (it == AiHelloResult.Success) {
                            val desc: String
                            // For example, with operate 1 and mCoinsSpentPerMinute 60 the text is
                            // formatted with 60; with operate 5 it uses mDiamondsEarnedPerMinute
                            // instead.
                            if (mCallOperate == 1) {
                                desc = getString(
                                    StringIds.text_call_video_coin_per_minute,
                                    mCoinsSpentPerMinute
                                )
                            } else {
                                desc = getString(
                                    StringIds.text_call_video_receive_diamond_per_minute,
                                    mDiamondsEarnedPerMinute
                                )
                            }
                            Router.navigateWithParams(
                                "/live/launch_1v1_match",
                                "mode" to mCallMode,
                                "call_type" to 1,
                                "nickname" to mNickName,
                                "avatar" to mAvatar,
                                "target_id" to mTargetId,
                                "user_role" to if (mCallOperate == 1) 1 else 2,
                                "action_description" to desc
                            )
                            // Built after the navigation call with invite type 1; the returned
                            // value is not used.
                            Router.buildRoute("/live/1v1/invite_type")
                                .addParameter("key_invite_type", 1)
                                .build()
                            CallTracker.track1v1Call(
                                mCallMode.toString(),
                                mCallOperate.toString(),
                                mTargetId ?: "",
                                mNickName ?: "",
                                true,
                                "success"
                            )
                        }
                    }
            }
        }
    }

    private fun live1v1Match(mode: Int, operate: Int) {
        // A null target id is sent as an empty string.
        viewModel.live1v1Call(
            mTargetId.orEmpty(),
            mode,
            operate,
            "",
            conversationMsgExt
        )
    }

    /**
     * Mode 1002 adds the camera module to the audio group; any other mode requests audio only.
     */
    private fun requestPermission(mode: Int, callback: (Boolean) -> Unit) {
        // Video calls need the extra video permission group
        val modules = if (mode == 1002) {
            arrayOf<PermissionRequester>(
                RecordAudioPermissionGroup.RecordAudioLiveGroup,
                CameraPermissionModule.LivePermission2
            )
        } else {
            arrayOf<PermissionRequester>(
                RecordAudioPermissionGroup.RecordAudioLiveGroup
            )
        }
        PermissionModule.logger.requestModulePermissions(requireContext(), modules) {
            onGranted {
                callback(true)
            }
            onDenied {
                // The callback runs before the denied dialog, which is shown only while the
                // context is still alive; requireContext throws if the fragment is detached.
                callback(false)
                if (requireContext().isContextAlive()) {
                    PermissionModule.logger.showDefaultDeniedDialog(requireContext(), it)
                }
            }
        }
    }

    /**
     * Each tracking override calls super first, then passes the same arguments to
     * FragmentTrackHelper.
     */
    @SensorsDataInstrumented
    override fun onHiddenChanged(state: Boolean) {
        super.onHiddenChanged(state)
        FragmentTrackHelper.trackOnHiddenChanged(this, state)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(menuVisible: Boolean) {
        super.setUserVisibleHint(menuVisible)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, menuVisible)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        // Refreshing on every resume keeps the icon and rates current when the user returns to the
        // screen.
        viewModel.getCallVideoInfo()
        FragmentTrackHelper.trackFragmentResume(this)
    }
}
