/*
 * A singleton map filler that sets only the message, with no cost, because it holds no event.
 */
package com.jalralio.feature.live.room.audiomic

object TrackEmptyAutoMicArgs : (HashMap<String, Any>) -> Unit {
    override fun invoke(track: HashMap<String, Any>) {
        track["message"] = "empty_auto_mic_arguments"
    }
}
