package com.obrovan.data.live.datasource.rtc.bean

/** A member's part in the room's RTC channel, which decides what the member publishes. */
enum class RoomRole {
    NONE,
    AUDIENCE,
    MIC_AUDIENCE,
    GUEST,
    PRESENTER,
}
