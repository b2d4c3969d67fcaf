/*
 * Holds a live id and a room id, both 0 until set.
 */
package com.jalralio.feature.live.room.input.repo.bean

import androidx.annotation.Keep

@Keep
class GetFreeGiftBean {
    var live_id: Long = 0
    var room_id: Long = 0
}
