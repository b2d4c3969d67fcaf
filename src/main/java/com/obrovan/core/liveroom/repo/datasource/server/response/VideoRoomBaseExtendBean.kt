package com.obrovan.core.liveroom.repo.datasource.server.response

/**
 * The video room's extended info pushed to the room.
 */
class VideoRoomBaseExtendBean {
    var online_num: Int? = null
}
