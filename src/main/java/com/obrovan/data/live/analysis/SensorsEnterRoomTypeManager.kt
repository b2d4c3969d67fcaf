package com.obrovan.data.live.analysis

/** How the user came into the room (type and recommend id), stamped on each room the server data is mapped into. */
object SensorsEnterRoomTypeManager {
    private var roomType: String? = null
    private var recomId: String? = null

    fun getRoomType(): String? = roomType

    fun getRecomId(): String? = recomId
}
