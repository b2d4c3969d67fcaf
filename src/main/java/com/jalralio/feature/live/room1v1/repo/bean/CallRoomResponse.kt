/*
 * Mutable response holder for a call's live id, mode and room id.
 */
package com.jalralio.feature.live.room1v1.repo.bean

import androidx.annotation.Keep

@Keep
class CallRoomResponse {
    var live_id: Long = 0L

    /**
     * 通话模式
     */
    var mode: Int = 0
    var room_id: Long = 0L
}
