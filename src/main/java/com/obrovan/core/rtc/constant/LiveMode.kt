/*
 * Gives each live mode a width and height, held as mutable vars.
 */
package com.obrovan.core.rtc.constant

enum class LiveMode(var width: Int, var height: Int) {
    VIDEO_LIVE(656, 700),
    VIDEO_CALL(720, 1280),
    AUDIO_VIDEO_ITEM(582, 660),
    PK_LIVE(360, 240),
    PK_LIVE_VIDEO_HALL(480, 480);
}
