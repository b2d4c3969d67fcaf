package com.obrovan.core.liveroom.constant

/** What a video-mic pay-info request is for: loading the room's data, or joining a video mic. */
enum class VideoOperationType {
    INIT_DATA,
    JOIN_MIC,
}
