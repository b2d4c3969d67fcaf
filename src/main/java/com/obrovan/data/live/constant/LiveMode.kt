package com.obrovan.data.live.constant

/**
 * The room modes the server sends as an int ("mode" / "liveMode"). The 1:1 voice and video calls are 1 and 2
 * (the call screens' names show "1/..." and "2/..."); the other numbers are this app's own and only need to be
 * distinct and agree with the backend. [value], [code], [mode], [coreInt] and [c] are the same number under the
 * names the callers use; [modeName], [label] and [sourceType] are its text form.
 */
enum class LiveMode(val value: Int) {
    LIVE_1V1_VOICE(1),
    LIVE_1V1_VIDEO(2),
    LIVE_ROOM(3),
    LIVE_ROOM_SEVEN(4),
    THREE_VIDEO(5),
    THREE_5_MIC(6),
    THREE_7_MIC(7),
    THREE_MEETING(8),
    THREE_VIDEO_PRIVATE(9),
    THREE_AUDIO_PRIVATE(10),
    FAMILY_THREE(11),
    FAMILY_THREE_LOCKED(12),
    FAMILY_SIX(13),
    FAMILY_HALL(14),
    UNION_HALL(15);

    val code: Int get() = value
    val mode: Int get() = value
    val coreInt: Int get() = value
    val modeName: String get() = name.lowercase()
    val label: String get() = modeName
    val sourceType: String get() = value.toString()

    fun code(): Int = value
    fun c(): Int = value
}
