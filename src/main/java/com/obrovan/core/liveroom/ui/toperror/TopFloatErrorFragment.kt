/*
 * Shows an error banner at the top of a live room and reports each non-empty error to APM
 * analytics. Messages come from the shared LiveRoomViewModel's micPermissionFlow. The banner's
 * text and visibility are posted to the view queue, while the analytics call runs at once. A scene
 * label comes from the room's mode, and an error type comes from the message type and network
 * state. onCreateView inflates the binding, applies the status-bar margin and, only when the
 * new_live_room argument is true, subscribes to the view model and wires a debounced click
 * handler. onDestroyView drops the binding.
 */
package com.obrovan.core.liveroom.ui.toperror

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.binding5.StateTextBinding
import ui.click.DebouncedClickListener
import com.obrovan.base.util.utils.NetworkUtil
import com.obrovan.data.live.bean.LiveRoom
import com.obrovan.data.live.constant.LiveMode
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.util2.DisplayUtils
import com.jalralio.feature.live.room.stage.sharedViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.liveconfig.LiveConfigUtil
import app.live.model2.Message2
import app.liveroom.ui.LiveRoomViewModel
import app.live.room.isThreeMic
import app.live.room.isThreePrivate
import text.isNullOrEmpty

/**
 * 置顶浮层错误描述页面
 */
class TopFloatErrorFragment : Fragment() {
    private val TAG = TopFloatErrorFragment::class.java.simpleName

    private var _binding: StateTextBinding? = null
    /**
     * Throws IllegalStateException outside the span from onCreateView to onDestroyView, so
     * handleErrorMsg reads _binding directly instead.
     */
    private val binding get() = checkNotNull(_binding)
    /**
     * Stays true only when there is no arguments bundle; a bundle that lacks the key makes
     * getBoolean return false.
     */
    private var newLiveRoom: Boolean = true
    private var needTrackEvent: Boolean = false

    /**
     * Fetched once when the fragment is constructed; when it is null, or its switch is not 1,
     * handleErrorMsg does nothing at all.
     */
    private val v3Configuration = LiveConfigUtil.getLiveV3Config()

    companion object {
        // Arguments key read in onCreateView; false skips both the view-model subscription and the
        // click handler.
        val NEW_LIVE_ROOM = "new_live_room"
    }

    /**
     * Branches are checked in order and the first match wins: liveMode is tested before the
     * isThreePrivate and isThreeMic checks, then mode. A room whose liveMode equals the
     * THREE_MEETING code yields "room_3r_party" whatever its mode, and a null room falls through
     * to "room_3r_public".
     */
    private fun getScene(room: LiveRoom?): String {
        return if (room?.liveMode == LiveMode.THREE_MEETING.code()) {
            "room_3r_party"
        } else if (room != null && room.isThreePrivate()) {
            "room_3r_private"
        } else if (room != null && room.isThreeMic()) {
            "room_3r_public"
        } else if (room?.mode == LiveMode.FAMILY_THREE.code()) {
            "family_room_3r"
        } else if (room?.mode == LiveMode.FAMILY_THREE_LOCKED.code()) {
            "family_room_3r_locked"
        } else if (room?.mode == LiveMode.FAMILY_SIX.code()) {
            "family_room_6r"
        } else if (room?.mode == LiveMode.UNION_HALL.code()) {
            "union_hall_room"
        } else if (room?.mode == LiveMode.FAMILY_HALL.code()) {
            "family_hall_room"
        } else {
            "room_3r_public"
        }
    }

    private fun initView() {
        binding.stateLayout.apply {
            // The cast requires stateLayout's parent to be a ConstraintLayout; the top margin
            // pushes the banner below the status bar.
            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = DisplayUtils.getStatusBarHeight()
            setLayoutParams(layoutParams)
        }
    }

    private fun initViewModel() {
        val viewModel by sharedViewModel<LiveRoomViewModel>()
        // Collection is tied to the view's lifecycleScope, so it ends when the view is destroyed,
        // and is suspended while the view lifecycle is below CREATED.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            launch {
                // Each emission rereads currentRoomFlow.value, so ids and scene describe the room
                // at that moment; with a null room the string templates produce "null" for both
                // ids.
                viewModel.micPermissionFlow.collect {
                    withContext(Dispatchers.Main) {
                        handleErrorMsg(
                            it,
                            "${viewModel.currentRoomFlow.value?.roomId}",
                            "${viewModel.currentRoomFlow.value?.liveId}",
                            getScene(viewModel.currentRoomFlow.value)
                        )
                    }
                }
            }
        }
        // contentView is only made visible for pinned and alert messages, so only those banners
        // accept this click.
        setOnClickListener {
            viewModel.refreshFriendInfo()
            Analytics.tracker().track("/feature/live/action/click_join_im")
            {
                put("room_id", "${viewModel.currentRoomFlow.value?.roomId}")
                put("chat_room_id", "${viewModel.currentRoomFlow.value?.imRoomId}")
            }
        }
    }

    fun handleErrorMsg(message: Message2?, roomId: String?, liveId: String?, scene: String) {
        if (v3Configuration != null) {
            if (v3Configuration.live_video_top_error_switch == 1) {
                // The posted block reads _binding again when it runs, so an update that lands
                // after onDestroyView changes nothing.
                _binding?.stateLayout?.post {
                    _binding?.apply {
                        // A null or empty message hides the whole banner, and the title is then
                        // cleared.
                        stateLayout.visibility = if (isNullOrEmpty(message?.msg)) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                        titleView.text = message?.msg ?: ""
                        // Notice, plain and untyped messages show only the title, without the
                        // clickable content view.
                        contentView.visibility =
                            if (message?.type is Message2.MessageType.MessageTypePinned
                                || message?.type is Message2.MessageType.MessageTypeAlert
                            ) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                    }
                }
                // Every non-empty message is reported; an empty message clears this flag.
                needTrackEvent =
                    if (isNullOrEmpty(message?.msg)) false else true
                if (!isNullOrEmpty(message?.msg) && needTrackEvent) {
                    // Mapping: alert gives "rtc" and pinned gives "im" while the network is
                    // available, and both give "network" otherwise. Notice gives "camera", plain
                    // gives "audio", and any other or null type gives "network".
                    val type: String = if (message?.type is Message2.MessageType.MessageTypeAlert) {
                        // Alert and pinned errors are counted as "network" when
                        // NetworkUtil.isNetworkAvailable(context) returns false.
                        if (NetworkUtil.isNetworkAvailable(context)) {
                            "rtc"
                        } else {
                            "network"
                        }
                    } else if (message?.type is Message2.MessageType.MessageTypePinned) {
                        if (NetworkUtil.isNetworkAvailable(context)) {
                            "im"
                        } else {
                            "network"
                        }
                    } else if (message?.type is Message2.MessageType.MessageTypeNotice) {
                        "camera"
                    } else if (message?.type is Message2.MessageType.MessageTypePlain) {
                        "audio"
                    } else {
                        "network"
                    }
                    // Null ids become empty strings here; ids passed from initViewModel are never
                    // null but may be the text "null".
                    Analytics.apm().trackApmMonitor(
                        "live_room",
                        "network_error",
                        "1"
                    ) {
                        put("room_id", roomId ?: "")
                        put("live_id", liveId ?: "")
                        put("scene", scene)
                        put("error_type", type)
                        put("msg", message?.msg ?: "")
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // container must be non-null or this throws; attachToParent is false, leaving attachment
        // to the fragment manager.
        _binding = StateTextBinding.inflate(inflater, container!!, false)
        arguments?.apply {
            newLiveRoom = getBoolean(NEW_LIVE_ROOM)
        }
        initView()
        //新版需要viewModle,统一使用同一个viewModel
        if (newLiveRoom)
            initViewModel()
        return _binding?.root
    }

    /**
     * These overrides call super first, then forward the same lifecycle event to
     * FragmentTrackHelper for page tracking.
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

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding throws and posted banner updates are ignored until the view is
        // created again.
        _binding = null
    }

    /**
     * 设置监听
     */
    fun setOnClickListener(onClick: () -> Unit) {
        // Each call replaces the previous listener and needs a live binding; clicks go through
        // DebouncedClickListener with a 1000 ms interval.
        binding.contentView.setOnClickListener(object :
            DebouncedClickListener(debounceInterval = 1000L) {
            override fun onDebouncedClick(v: View) {
                onClick?.invoke()
            }
        })
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
