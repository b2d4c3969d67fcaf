/*
 * Exposes the room's online count as a StateFlow of Int.
 */
package app.liveroom.repo2

import kotlinx.coroutines.flow.StateFlow as K_2

/**
 * 在线数量
 */
interface OnlineCountRepo {
    fun getOnlineCountFlow(): K_2<Int>
}
