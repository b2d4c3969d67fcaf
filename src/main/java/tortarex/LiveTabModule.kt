/*
 * Gathers the recommend module, refresh timing fields and a mutable config for the live tab, and
 * turns a route into a live tab refresh event.
 */
package tortarex

import app.recommend.di.RecommendModule
import com.jalralio.feature.live.roomlist.event.EventRefreshLiveTab
import app.base.EventBusUtil
import route.Route2

object LiveTabModule {
    val modules = arrayOf(
        RecommendModule.module
    )

    var refreshIntervalMs = 60 * 1000L
    var lastRefreshTime = 0L

    @JvmStatic
    fun updateRecommendRoom(route: Route2) {
        val roomId = route.getLong("room_id")
        val liveId = route.getLong("live_id")
        val mode = route.getLong("mode")
        val follow = route.getString("follow")
        LiveTabLogs.logger.i(TAG, "updateRecommendRoom :: roomId = $roomId, liveId = $liveId, mode = $mode")
        // Only a positive live id posts the refresh, carrying room id, live id and follow.
        if (liveId > 0L) {
            EventBusUtil.post(EventRefreshLiveTab(listOf(roomId), listOf(liveId), follow))
        }
    }

    private const val TAG = "LiveTabModule"

    data class Config(
        var enableEnterRoomSpeedUp: Boolean = false
    )

    val config = Config()

    /**
     * Applies the given block to the single shared config in place.
     */
    fun configure(init: Config.() -> Unit) {
        config.init()
    }
}
