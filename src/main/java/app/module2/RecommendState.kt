/*
 * Process-wide singleton state for the home recommendation feature. It holds a tagged logger and
 * plain in-memory flags and tab index, which reset with the process. A notification-tip flag is
 * kept in secondary storage. Scroll-state and tab changes are relayed as event-bus posts.
 */
package app.module2

import androidx.recyclerview.widget.RecyclerView
import app.base.EventBusUtil
import app.log4.LogFacade
import app.event.HomeListScrollStateEvent as ScrollStateEvent
import events.TabEvent
import route.Route2
import storage.StorageManager

object RecommendState {
    private val tag = RecommendState::class.java.simpleName

    val instance: RecommendState get() = this

    val logger = LogFacade.forTag("feature:home:recommend")

    val modules = arrayListOf(module)

    var isRecommendPreloaded: Boolean = false

    var isRecommendVisible: Boolean = false

    var tabIndex: Int = 0

    /**
     * Has no backing field, so every read and write goes to storage. It reads false when the key
     * was never written.
     */
    var isNotificationTipOpen: Boolean
        get() {
            return StorageManager.getSecondaryStore().getBoolean("notification_tip_open", false)
        }
        set(value) {
            StorageManager.getSecondaryStore().putBoolean("notification_tip_open", value)
        }

    var scrollState: Int = RecyclerView.SCROLL_STATE_IDLE


    @JvmStatic
    fun dispatchScrollState(route: Route2) {
        val scrollState = route.getInt("scrollState")
        EventBusUtil.post(ScrollStateEvent(scrollState))
    }

    fun postTabEvent(index: Int) = EventBusUtil.post(TabEvent(index))

}
