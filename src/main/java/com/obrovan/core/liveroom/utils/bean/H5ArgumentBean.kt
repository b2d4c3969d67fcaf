package com.obrovan.core.liveroom.utils.bean

/**
 * The live-room arguments an H5 page is opened with; unset fields stay null.
 */
class H5ArgumentBean {
    var room_id: String? = null
    var live_id: String? = null
    var mode: String? = null
    var cupidId: String? = null
    var chat_room_id: String? = null
    var scene_type: String? = null
}
