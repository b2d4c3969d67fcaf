/*
 * Starts one-to-one call rooms and match screens, and keeps process-wide call state: camera flags,
 * a joined flag and a weakly held context. acceptInvite checks a remote config switch and asks the
 * current live room to close through the event bus. When the camera is off, it also sends a mic
 * operation. Then, on the main thread, it hands the camera state to enterRoom, which opens the
 * call screen. getContext returns null until initialize has run, and resetState puts the camera
 * defaults back between calls.
 */
package call

import android.content.Context
import android.os.SystemClock
import app.base.EventBusUtil
import app.config3.AppRuntime
import app.core2.ActivityUtils
import app.core2.ToastUtils
import app.download.ResTypePath as DownloadTypePath
import app.liveroom.LiveRoomApi
import app.member.info.MemberInfoManager
import app.util2.NumberParser
import com.obrovan.base.network.legacy.ApiService
import com.obrovan.core.liveroom.event.EventExitLiveRoom
import com.obrovan.data.live.bean.EnterRoomExt
import com.obrovan.data.live.datasource.server.request.MicOperate
import com.jalralio.feature.live.room1v1.bean.CallEnterRoomExt
import com.jalralio.feature.live.room1v1.ui.match.CallMatchActivity
import com.jalralio.feature.live.room1v1.ui.room.CallActivity
import app.log3.KoinModule as Module
import download.DownloadTypeRegistry
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dradedex.liveModule
import text.isNullOrEmpty

object CallModule {
    /**
     * Held weakly, so the context can still be collected; getContext then returns null.
     */
    var contextRef: WeakReference<Context>? = null
    /**
     * resetState sets this back to false.
     */
    var roomJoined = false
    private val TAG = CallModule::class.java.simpleName
    var micEnabled = false
    /**
     * Both camera flags default to true. acceptInvite reads them to decide on the mic call and
     * copies them into the room extras.
     */
    var cameraOpen = true
    var cameraFront = true
    private val modules = arrayOf(liveModule)
    /**
     * SupervisorJob stops one failed launch from cancelling the scope, so later invites can still
     * launch.
     */
    private val scope =
        CoroutineScope(Dispatchers.Default + SupervisorJob() + CoroutineName("call-match"))


    @JvmStatic
    fun acceptInvite(liveId: Long, roomId: Long, mode: Int, nickname: String?, payRole: Int) {
        CallLogger.logger.i(TAG, "roomId = $roomId liveId = $liveId mode = $mode")
        // The safe-call chain gives null when any config level is missing. Only an explicit false
        // stops the invite, so null goes ahead.
        val joinRoomAuto =
            AppRuntime.instance.store.config.modules?.all?.call_join_room_auto_accept
        CallLogger.logger.i(TAG, "joinRoomAuto :: $joinRoomAuto")
        if (joinRoomAuto == false) return
        // 退出当前直播间后再进入通话
        EventBusUtil.post(EventExitLiveRoom(directClose = true))
        scope.launch {
            val start = SystemClock.elapsedRealtime()
            // The mic call is awaited before entering the room. A failure is only logged, and
            // entry still goes ahead.
            if (!cameraOpen) {
                val operateMic = ApiService.createService(LiveRoomApi::class.java)
                // Falls back to an empty string when there is no current member.
                val memberId = MemberInfoManager.getCurrentMember()?.id ?: ""
                val currentMicType = 7
                try {
                    operateMic.operateMic(
                        MicOperate(
                            roomId, liveId, mode, memberId,
                            currentMicType, 0, "video", 0, 0
                        )
                    ).await()
                } catch (e: Exception) {
                    CallLogger.logger.i(TAG, "operateMic failed: ${e.message}")
                }
            }
            // This is logged even when the mic call was skipped, so the cost is near zero then.
            CallLogger.logger.i(TAG, "operateMic cost = ${SystemClock.elapsedRealtime() - start}")
            withContext(Dispatchers.Main) {
                // May be null, and enterRoom then returns without doing anything.
                val activity = ActivityUtils.getTopActivity()
                // 传递 payRole 与当前摄像头状态
                val ext = CallEnterRoomExt().apply {
                    this.payRole = payRole
                    // Qualified with CallModule because, inside apply, the ext's own properties
                    // with the same names would shadow the object's fields.
                    this.cameraOpen = CallModule.cameraOpen
                    this.cameraFront = CallModule.cameraFront
                }
                // The ids become strings here and are parsed back to longs in enterRoom.
                CallModule.enterRoom(activity, roomId.toString(), liveId.toString(), mode, nickname, ext)
            }
        }
    }

    @JvmStatic
    fun enterRoom(activity: Context?, roomId: String?, liveId: String?, mode: Int, nickname: String?, ext: EnterRoomExt?) {
        if (activity == null) return
        // A room id of "0" is rejected, so acceptInvite with roomId 0 ends at the invalid-id
        // toast.
        if (!isNullOrEmpty(roomId) && roomId != "0") {
            // liveId is not checked the way roomId is; it goes straight to the parser.
            CallActivity.Companion.start(activity, NumberParser.parseLongOrDefault(roomId).toLong(), NumberParser.parseLongOrDefault(liveId).toLong(), mode, nickname ?: "", ext)
            return
        }
        ToastUtils.showToast(R.string.call_room_id_invalid)
    }

    /**
     * Hands the message to CallImMsgObserver.checkInCall1v1Room; nothing is shown from here
     * directly.
     */
    fun showToast(msg: String?) {
        CallImMsgObserver.checkInCall1v1Room(msg)
    }

    @JvmStatic
    fun startMatch(activity: Context?, callType: Int, gender: Int, portrait: String?, nickname: String?, age: String?, role: Int, loc: String?) {
        if (activity == null) return
        // A callType or gender of 0 means no match screen opens, and nothing tells the caller.
        if (callType != 0 && gender != 0) {
            CallMatchActivity.startMatch(activity, callType, gender, portrait, nickname, age, role, loc)
        }
    }

    fun getContext(): Context? {
        return contextRef?.get()
    }

    fun getModules2(): Array<Module> {
        return modules
    }

    fun getRecentItems(): ArrayList<DownloadTypePath> {
        return DownloadTypeRegistry.getTypePaths()
    }

    /**
     * Call this before relying on getContext.
     */
    fun initialize(context: Context) {
        CallLogger.logger.i(TAG,"initialize ::")
        contextRef = WeakReference(context)
        CallImMsgObserver.initialize()
    }

  /**
   * Clears only the observer's pending call; the camera and joined flags are left for resetState.
   */
  fun clearState() {
      CallImMsgObserver.clearPendingCall()
  }

    /** 重置摄像头状态和 roomJoined 标记 */
    fun resetState() {
        cameraOpen = true
        cameraFront = true
        roomJoined = false
    }
}
