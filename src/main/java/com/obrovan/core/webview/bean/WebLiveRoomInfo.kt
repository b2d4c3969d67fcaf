package com.obrovan.core.webview.bean

/**
 * The live room an H5 page is opened from; its fields go into the page URL (cupid_id, room_id, live_id, mode,
 * scene_type).
 */
class WebLiveRoomInfo {
    var presenterId: String? = null
    var roomId: String? = null
    var liveId: String? = null
    var mode: String? = null
    var sceneType: String? = null
}
