/*
 * A KTV state event that pairs a scene with a position, state and error code, which default to -1,
 * 0 and 0.
 */
package com.obrovan.core.liveroom.event

import androidx.annotation.Keep

@Keep
data class EventKtvState(
    val scene: String,
    val position: Int = -1,
    val state: Int = 0,
    val errorCode: Int = 0
) {
    /**
     * The companion object holds scene keys for music position and music state.
     */
    companion object {
        const val AGORA_MUSIC_POSITION = "agora_music_position"
        const val AGORA_MUSIC_STATE = "agora_music_state"
    }
}
