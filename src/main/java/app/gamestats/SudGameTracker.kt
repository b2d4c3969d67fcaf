/*
 * Reports SUD game events: game loading and two start events. Each is tagged with vendor sud and
 * logged at debug level before it is sent. The load event goes to the APM monitor with the load
 * time as its value. The two start events go to the event tracker under different names but with
 * identical keys. In every event success is encoded as 0 and failure as 1, and null ids or message
 * become empty strings.
 */
package app.gamestats

import app.analytics.Analytics

object SudGameTracker {

    private val TAG = SudGameTracker::class.java.simpleName

    @JvmStatic
    fun trackGameLoadPerform(loadTime: Long, isGameOwner: Boolean, gameId: String?, roomId: String?, gameRoomId: String?, success: Boolean, message: String?) {
        app.ui.LOGGER.d(TAG, "trackGameLoadPerform :: loadTime = $loadTime, isGameOwner = $isGameOwner, gameId = $gameId, roomId = $roomId, gameRoomId = $gameRoomId, success = $success, message = $message")
        // Success here is a field, not the monitor value. The value carries loadTime, so 1500 is
        // sent as the text 1500.
        Analytics.apm().trackApmMonitor("game", "game_load", loadTime.toString()) {
            put("game_id", gameId ?: "")
            put("room_id", roomId ?: "")
            put("game_room_id", gameRoomId ?: "")
            put("is_owner", isGameOwner.toString())
            put("success", if (success) "0" else "1")
            put("message", message ?: "")
            put("vendor", "sud")
        }
    }

    @JvmStatic
    fun trackGameStarted(startType: String, isGameOwner: Boolean, gameId: String?, roomId: String?, gameRoomId: String?, success: Boolean, message: String?) {
        app.ui.LOGGER.d(TAG, "trackStartGame :: startType = $startType, isGameOwner = $isGameOwner, gameId = $gameId, roomId = $roomId, gameRoomId = $gameRoomId, success = $success, message = $message")
        Analytics.tracker().track("/core/game/game_stared") {
            put("start_type", startType)
            put("is_owner", isGameOwner.toString())
            put("vendor", "sud")
            put("game_id", gameId ?: "")
            put("room_id", roomId ?: "")
            put("game_room_id", gameRoomId ?: "")
            put("success", if (success) "0" else "1")
            put("message", message ?: "")
        }
    }

    @JvmStatic
    fun trackGameStart(startType: String, isGameOwner: Boolean, gameId: String?, roomId: String?, gameRoomId: String?, success: Boolean, message: String?) {
        app.ui.LOGGER.d(TAG, "trackStartGame :: startType = $startType, isGameOwner = $isGameOwner, gameId = $gameId, roomId = $roomId, gameRoomId = $gameRoomId, success = $success, message = $message")
        // Same keys and values as trackGameStarted; only the event name differs.
        Analytics.tracker().track("/core/game/start_game") {
            put("start_type", startType)
            put("is_owner", isGameOwner.toString())
            put("vendor", "sud")
            put("game_id", gameId ?: "")
            put("room_id", roomId ?: "")
            put("game_room_id", gameRoomId ?: "")
            put("success", if (success) "0" else "1")
            put("message", message ?: "")
        }
    }
}
