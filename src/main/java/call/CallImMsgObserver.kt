/*
 * Reacts to custom IM messages and app-foreground events for one-to-one calls. An IM listener
 * parses each message's JSON content and dispatches on msgType: a toast, a call-duration event, or
 * a call operation handled by handlePrivateChatOperate. A call operation opens the match screen or
 * the half-screen invite, closes those screens on cancel or refuse, or enters the call room on
 * accept. An invite that arrives while the app is in the background is kept in pendingCallData and
 * isFullTheme, and the foreground event checks the caller's status with the server before showing
 * it. initialize registers the listener and the EventBus subscriber, and release(false) removes
 * both.
 */
package call

import android.os.SystemClock
import app.base.EventBusUtil
import app.config3.AppRuntime
import app.core2.ActivityUtils
import core.CommonCore
import app.core2.ToastUtils
import app.im.CustomMessage
import app.liveroom.LiveRoomApi
import app.member.info.MemberInfoManager
import app.room.api.RoomCallApi
import app.router.Router
import com.obrovan.base.network.legacy.ApiService
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.core.common.event.AppForegroundEvent
import com.obrovan.core.im.common.enums.ImServiceType
import com.obrovan.core.liveroom.event.EventExitLiveRoom
import com.obrovan.data.live.bean.LiveRoom
import com.obrovan.data.live.datasource.server.request.MicOperate
import com.jalralio.feature.live.room1v1.bean.CallMatchOperateBean
import com.jalralio.feature.live.room1v1.bean.CallEnterRoomExt
import com.jalralio.feature.live.room1v1.bean.even.CallStartDurationEven
import com.jalralio.feature.live.room1v1.constant.CallIMOperate
import com.jalralio.feature.live.room1v1.constant.CallType
import com.jalralio.feature.live.room1v1.ui.match.CallInviteHalfActivity
import com.jalralio.feature.live.room1v1.ui.match.CallMatchActivity
import event.listener.EventCallback
import im.ImManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import text.isNullOrEmpty
import tracking.OneToOneTracker

object CallImMsgObserver {
    private val TAG = CallImMsgObserver::class.java.simpleName

    /**
     * A SupervisorJob keeps one failed accept coroutine from cancelling the scope, so later
     * accepts can still launch in it.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob() + CoroutineName("call-match"))

    /**
     * Set only by the invite branch while the app is in the background, and read on return to the
     * foreground. clearPendingCall resets it at the start of every call operation and after
     * foreground handling.
     */
    private var pendingCallData: CallMatchOperateBean? = null
    /**
     * True when the stored invite should open the full match screen (receiver not a presenter).
     * False means the half-screen invite.
     */
    private var isFullTheme = false

    /**
     * Runs only when the server response has a data object containing member. With
     * isAfterForeground it replays the stored invite; otherwise the returned data is handled as a
     * call-operation payload.
     */
    fun checkInCall1v1Room(targetId: String?, isAfterForeground: Boolean = false) {
        CallLogger.logger.i(TAG, "1v1_push -> checkInCall1v1Room :: targetId = $targetId, isAfterForeground = $isAfterForeground")
        if (targetId.isNullOrEmpty()) {
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            val response = ApiService.createService(RoomCallApi::class.java).getBeginLiveStatus(targetId)
                .await(true, false)
            val bodyStr = response?.body
            CallLogger.logger.i(TAG, "1v1_push -> checkInCall1v1Room :: bodyStr = $bodyStr")

            // The body is serialized back to JSON text and parsed again to obtain a JSONObject.
            val roleInfo = JsonUtil.toJsonObject(JsonUtil.toJson(bodyStr))
            val roomJsonObject = roleInfo?.optJSONObject("data") ?: return@launch
            // This is only a presence check, and handlePrivateChatOperate reads member later. If
            // the object is missing, nothing runs and any pending invite stays stored.
            roomJsonObject.optJSONObject("member") ?: return@launch

            withContext(Dispatchers.Main) {
                if (isAfterForeground) {
                    handleImCallWhenForeground()
                } else {
                    handlePrivateChatOperate(roomJsonObject, true)
                }
            }
        }
    }

    /**
     * Shows the stored invite, not the fresh server data, which only decides whether this runs.
     * The pending state is cleared afterwards even when it was null.
     */
    private fun handleImCallWhenForeground() {
        CallLogger.logger.i(TAG, "1v1_push -> handleImCallWhenForeground :: mIsFullTheme = $isFullTheme")
        pendingCallData?.let {
            if (isFullTheme) {
                CallModule.startMatch(
                    ActivityUtils.getTopActivity(), it.mode, CallType.ANSWER.value, it.nickname, it.avatarUrl, it.memberId, it.userRole, it.actionDescription
                )
            } else {
                CallInviteHalfActivity.start(CallModule.getContext(), it)
            }
        }
        clearPendingCall()
    }

    internal fun clearPendingCall() = CallLogger.run {
        logger.i(TAG, "1v1_push -> clear ::")
        pendingCallData = null
        isFullTheme = false
    }

    /**
     * Clearing first means any new operation drops an older stored invite. For example, if an
     * invite is stored in the background and a cancel follows, returning to the foreground shows
     * nothing.
     */
    private fun handlePrivateChatOperate(jsonObj: JSONObject, isPushCall: Boolean = false) = CallLogger.run {
        clearPendingCall()

        val op = jsonObj.optInt("op")
        val countdown = jsonObj.optInt("countdown")
        val mode = jsonObj.optInt("mode")
        val liveId = jsonObj.optLong("live_id")
        val roomId = jsonObj.optLong("room_id")
        val payRole = jsonObj.optInt("pay_role")
        val actionDescription = jsonObj.optString("action_description")
        val memberJson = jsonObj.optJSONObject("member")
        val memberId = memberJson?.optString("id")
        val avatar = memberJson?.optString("avatar_url")
        val nickname = memberJson?.optString("nickname")
        val gender = memberJson?.optInt("sex") ?: 0
        val age = memberJson?.optInt("age") ?: 0

        val mCallData = CallMatchOperateBean(op, mode, memberId, avatar, nickname, gender, age, countdown, payRole, actionDescription)

        if (op == CallIMOperate.CALL_INVITE.value) {
            // This value is later passed to trackCallImAccept as the pending operation.
            OneToOneTracker.pendingOperate = 2
            val room = Router.navigate2("/live/get_live_room")
            // The receiver counts as a presenter when the get_live_room route returns a LiveRoom.
            // Presenters get the half-screen invite, and everyone else gets the full match screen
            // in answer mode.
            val isPresenter = room is LiveRoom
            logger.i(TAG, "isPresenter :: $isPresenter")

            // Used only for tracking, where a null result counts as false.
            val isUserOpen = Router.navigateWithParams("/live/1v1_target_message", "target_id" to memberId) as? Boolean

            if (CommonCore.helper.isForeground) {
                if (!isPresenter) {
                    CallModule.startMatch(
                        ActivityUtils.getTopActivity(), mode, CallType.ANSWER.value, nickname, avatar, memberId, payRole, actionDescription
                    )
                } else {
                    CallInviteHalfActivity.start(CallModule.getContext(), mCallData)
                }
            } else {
                // 应用不在前台时先保存，回到前台后再处理
                pendingCallData = mCallData
                // The full or half choice is fixed by the presenter state when the invite arrives,
                // not when the app returns to the foreground.
                isFullTheme = !isPresenter
            }

            OneToOneTracker.trackCallInvite(op, mode.toString(), isUserOpen == true, memberId ?: "", nickname ?: "", isPresenter)
        } else if (op == CallIMOperate.CALL_CANCEL.value) {
            // A cancel closes whichever invite screen is open.
            CallInviteHalfActivity.finishExisting()
            CallMatchActivity.finishActivity()
        } else if (op == CallIMOperate.CALL_ACCEPT.value) {
            //根据配置，是否进房
            val joinRoomAuto = AppRuntime.instance.store.config.modules?.all?.call_join_room_auto_accept
            logger.i(TAG, "isAcceptInvite :: ${CallModule.roomJoined} joinRoomAuto = $joinRoomAuto")

            // If the room is already joined and the config is null or true, this returns from the
            // whole block, so trackRoomIm at the end is skipped too.
            if (CallModule.roomJoined && joinRoomAuto != false) {
                return@run
            }
            // Asks any current live room to exit before the call room is entered.
            EventBusUtil.post(EventExitLiveRoom(false, true))

            scope.launch {
                val timeStart = SystemClock.elapsedRealtime()
                // The mic request runs only while the camera is closed. Awaiting it keeps room
                // entry after the request completes.
                if (!CallModule.cameraOpen) {
                    val micOperate = MicOperate(
                        roomId,
                        liveId,
                        mode,
                        MemberInfoManager.getCurrentMember()?.id ?: "",
                        7,
                        0,
                        "video",
                        0,
                        0
                    )
                    ApiService.createService(LiveRoomApi::class.java).operateMic(
                        micOperate
                    ).await()
                }
                // Logs the time spent on the mic step, which is near zero when that step is
                // skipped.
                logger.i(TAG, "operateMic cost = ${SystemClock.elapsedRealtime() - timeStart}")
                withContext(Dispatchers.Main) {
                    // Room entry needs the main thread and the top activity; the match screen is
                    // closed only after entering.
                    CallModule.enterRoom(
                        ActivityUtils.getTopActivity(), roomId.toString(), liveId.toString(), mode, memberId,
                        CallEnterRoomExt().apply {
                            this.payRole = payRole
                            this.cameraOpen = CallModule.cameraOpen
                            this.cameraFront = CallModule.cameraFront
                        }
                    )
                    CallMatchActivity.finishActivity()
                }

                // Tracking runs back on the IO dispatcher after the main-thread work returns.
                OneToOneTracker.trackCallImAccept(
                    op,
                    mode.toString(),
                    roomId.toString(),
                    liveId.toString(),
                    OneToOneTracker.pendingOperate,
                    memberId ?: "",
                    nickname ?: ""
                )

            }
        } else if (op == CallIMOperate.CALL_REFUSE.value) {
            CallMatchActivity.finishActivity()
        }
        // Runs for every op, including unrecognised ones, except after the early return in the
        // accept branch.
        OneToOneTracker.trackRoomIm(
            op,
            mode.toString(),
            roomId.toString(),
            liveId.toString(),
            "PRIVATE_CHAT_OPERATE",
            memberId ?: "",
            nickname ?: ""
        )
    }

    private fun showUniversalToast(jsonObj: JSONObject) {
        // optString gives an empty string when the key is missing.
        val toast = jsonObj.optString("toast")
        ToastUtils.showToastText(toast)
    }

    private val imListener: EventCallback<CustomMessage> = object : EventCallback<CustomMessage> {
        override fun onEvent(msg: CustomMessage) {
            // Content that does not parse as JSON, or any other msgType, is ignored.
            JsonUtil.toJsonObject(msg.content)?.let { jsonObj ->
                when (jsonObj.optString("msgType")) {
                    "UNIVERSAL_TOAST" -> {
                        showUniversalToast(jsonObj)
                    }
                    "START_CALL_DURATION" -> {
                        EventBusUtil.post(CallStartDurationEven())
                    }
                    "PRIVATE_CHAT_OPERATE" -> {
                        handlePrivateChatOperate(jsonObj)
                    }
                }
            }
        }
    }

    fun initialize() {
        EventBusUtil.register(this)
        // release(true) removes imListener before it is added again below, and leaves the EventBus
        // registration just made in place.
        release(true)
        CallLogger.logger.i(TAG, "initialize ::")
        // 监听im的消息
        val imService = ImManager.getServiceByType(ImServiceType.NIM)
        imService?.addMessageListener(imListener)
    }

    fun release(isInit: Boolean) {
        CallLogger.logger.i(TAG, "release :: isInit = $isInit")
        // Only a full teardown (isInit false) unregisters from EventBus; the IM listener is
        // removed in both cases.
        if (!isInit) {
            EventBusUtil.unregister(this)
        }
        val imService = ImManager.getServiceByType(ImServiceType.NIM)
        imService?.removeMessageListener(imListener)
    }

    // 在app从后台切到前台时，处理通知栏通知的消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiverAppForegroundEvent(event: AppForegroundEvent) {
        // Rechecks the stored caller through the server before showing the invite, on the main
        // thread as subscribed.
        CallLogger.logger.i(TAG, "1v1_push -> receiverAppForegroundEvent :: mCallData is null = ${pendingCallData == null}")
        if (pendingCallData != null) {
            checkInCall1v1Room(pendingCallData?.memberId, true)
        }
    }
}
