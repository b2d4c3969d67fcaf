/*
 * Reports each 1v1 call to analytics: track1v1Call logs most of its arguments, then copies all six
 * into a string map and passes that map to Analytics.track under a fixed event path.
 */
package app.live.analytics

import app.feature.core.MessageDetailLog
import ze.Analytics

/**
 * 打点事件发送
 */
object CallTracker {
    private val TAG = CallTracker::class.java.simpleName

    @JvmStatic
    fun track1v1Call(
        mode: String,
        operate: String,
        targetId: String,
        targetNickname: String,
        isCallSuccess: Boolean,
        message: String,
    ) {
        MessageDetailLog.logger.v(TAG, "track1v1Call :: mode = $mode, targetId = $targetId," +
                "targetNickname = $targetNickname, isCallSuccess = $isCallSuccess message = $message")
        val paramsMap = hashMapOf<String, String>()
        paramsMap["mode"] = mode
        paramsMap["operate"] = operate
        paramsMap["target_id"] = targetId
        paramsMap["target_nickname"] = targetNickname
        // Every map value is a String, so the flag is sent as the text "true" or "false".
        paramsMap["success"] = isCallSuccess.toString()
        paramsMap["message"] = message
        Analytics.instance().track("/feature/live/1v1/call", paramsMap)
    }
}
