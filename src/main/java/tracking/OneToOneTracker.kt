/*
 * Sends analytics events for 1v1 calls. Each method first logs its arguments through CallLogger.
 * It then copies them into a new string map under fixed keys and tracks that map at a fixed event
 * path through Analytics. The methods share no state with one another. pendingOperate is public
 * and mutable, and no method here reads or writes it.
 */
package tracking

import analytics.Analytics
import call.CallLogger
import app.core2.ActivityUtils

/**
 * 1v1 相关埋点
 */
object OneToOneTracker {
    /**
     * Used only as the log tag for every message.
     */
    private val TAG = OneToOneTracker::class.java.simpleName

    /**
     * 操作
     */
    var pendingOperate = 0

    /**
     * 发消息
     */
    @JvmStatic
    fun trackRoomIm(
        operate: Int,
        mode: String,
        roomId: String,
        liveId: String,
        imType: String,
        targetId: String,
        targetNickname: String
    ) {
        // Logging happens before the event is built, so the log appears even if tracking then
        // fails.
        CallLogger.logger.v(
            TAG,
            "trackRoomIm :: operate = $operate, mode = $mode, roomId = $roomId, liveId = $liveId, imType = $imType, targetId = $targetId, targetNickname = $targetNickname"
        )
        // A fresh map per call means no key carries over between events.
        val map = HashMap<String, String>()
        map["operate"] = operate.toString()
        map["mode"] = mode
        map["room_id"] = roomId
        map["live_id"] = liveId
        map["im_type"] = imType
        map["target_id"] = targetId
        map["target_nickname"] = targetNickname
        // Visibility is read when this method runs, not when the message was sent, and is stored
        // as "true" or "false".
        map["is_app_visible"] = ActivityUtils.isAppVisible().toString()
        // The event path is fixed per method, here the room message event.
        Analytics.getInstance().track("/feature/live/1v1/im", map)
    }

    /**
     * 接听
     */
    @JvmStatic
    fun trackCallAccept(
        operate: Int,
        mode: String,
        targetId: String,
        targetNickname: String,
        isAcceptSuccess: Boolean,
        isFullScreen: Boolean,
        message: String
    ) {
        // Unlike the room events, accept has no room or live id and no app visibility flag.
        CallLogger.logger.v(
            TAG,
            "trackCallAccept :: operate = $operate, mode = $mode, targetId = $targetId, targetNickname = $targetNickname, isAcceptSuccess = $isAcceptSuccess, isFullScreen = $isFullScreen, message = $message"
        )
        val map = HashMap<String, String>()
        map["operate"] = operate.toString()
        map["mode"] = mode
        map["target_id"] = targetId
        map["target_nickname"] = targetNickname
        // The Boolean is sent as its text, so a failed accept gives "false".
        map["success"] = isAcceptSuccess.toString()
        map["is_full_screen"] = isFullScreen.toString()
        // The message is passed through unchanged.
        map["message"] = message
        Analytics.getInstance().track("/feature/live/1v1/accept", map)
    }

    /**
     * 取消
     */
    @JvmStatic
    fun trackCallCancel(
        operate: Int,
        mode: String,
        targetId: String,
        targetNickname: String
    ) {
        // Cancel carries only the four base fields.
        CallLogger.logger.v(
            TAG,
            "trackCallCancel :: operate = $operate, mode = $mode, targetId = $targetId, targetNickname = $targetNickname"
        )
        val map = HashMap<String, String>()
        map["operate"] = operate.toString()
        map["mode"] = mode
        map["target_id"] = targetId
        map["target_nickname"] = targetNickname
        // Cancel events go to the cancel path.
        Analytics.getInstance().track("/feature/live/1v1/cancel", map)
    }

    /**
     * im接收邀约
     */
    @JvmStatic
    fun trackCallImAccept(
        operate: Int,
        mode: String,
        roomId: String,
        liveId: String,
        callType: Int,
        targetId: String,
        targetNickname: String
    ) {
        // The trailing space in this message is part of the logged text.
        CallLogger.logger.v(
            TAG,
            "trackCallImAccept :: operate = $operate, mode = $mode, roomId = $roomId, liveId = $liveId, callType = $callType, targetId = $targetId, targetNickname = $targetNickname "
        )
        val map = HashMap<String, String>()
        map["operate"] = operate.toString()
        map["mode"] = mode
        map["room_id"] = roomId
        map["live_id"] = liveId
        // The Int call type is sent as its decimal text, so 2 becomes "2".
        map["call_type"] = callType.toString()
        map["target_id"] = targetId
        map["target_nickname"] = targetNickname
        // Visibility is again read at the time of the call.
        map["is_app_visible"] = ActivityUtils.isAppVisible().toString()
        Analytics.getInstance().track("/feature/live/1v1/im/accept", map)
    }

    /**
     * 邀约
     */
    @JvmStatic
    fun trackCallInvite(
        operate: Int,
        mode: String,
        isTargetMessage: Boolean,
        targetId: String,
        targetNickname: String,
        isInLiveRoom: Boolean
    ) {
        // This log omits the target and the in-room flag, although both go into the event.
        CallLogger.logger.v(
            TAG,
            "trackCallInvite :: operate = $operate, mode = $mode, isTargetMessage = $isTargetMessage"
        )
        val map = HashMap<String, String>()
        map["operate"] = operate.toString()
        map["mode"] = mode
        // A true flag is sent as "true".
        map["is_target_message"] = isTargetMessage.toString()
        map["target_id"] = targetId
        map["target_nickname"] = targetNickname
        map["is_in_live_room"] = isInLiveRoom.toString()
        map["is_app_visible"] = ActivityUtils.isAppVisible().toString()
        // Invites are tracked under the im path, next to the im accept event.
        Analytics.getInstance().track("/feature/live/1v1/im/invite", map)
    }

    /**
     * 拒绝
     */
    @JvmStatic
    fun trackCallRefuse(
        operate: Int,
        mode: String,
        targetId: String,
        targetNickname: String,
        isFullScreen: Boolean
    ) {
        CallLogger.logger.v(
            TAG,
            "trackCallRefuse :: operate = $operate, mode = $mode, targetId = $targetId, targetNickname = $targetNickname, isFullScreen = $isFullScreen"
        )
        // Refuse records full screen state but no success flag.
        val map = HashMap<String, String>()
        map["operate"] = operate.toString()
        map["mode"] = mode
        map["target_id"] = targetId
        map["target_nickname"] = targetNickname
        map["is_full_screen"] = isFullScreen.toString()
        // Refuse events go to the refuse path.
        Analytics.getInstance().track("/feature/live/1v1/refuse", map)
    }

    /**
     * 挂断埋点
     */
    @JvmStatic
    fun trackHandUp(
        mode: String,
        roomId: String,
        liveId: String,
        targetId: String
    ) {
        // Hang-up takes no operate value, so its map has no operate key.
        CallLogger.logger.v(
            TAG,
            "trackHandUp :: mode = $mode, targetId = $targetId, roomId = $roomId, liveId = $liveId "
        )
        val map = HashMap<String, String>()
        map["mode"] = mode
        map["target_id"] = targetId
        map["room_id"] = roomId
        map["live_id"] = liveId
        // Hang-up events go to the hand_up path.
        Analytics.getInstance().track("/feature/live/1v1/hand_up", map)
    }
}
