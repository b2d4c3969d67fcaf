/*
 * Parsed live-room outcome: a LiveRoom on success, otherwise an error message.
 */
package liveroom2

import com.obrovan.data.live.bean.LiveRoom

sealed class LiveRoomResult {
    class Success(val room: LiveRoom) : LiveRoomResult()
    class Error(val message: String) : LiveRoomResult()
}
