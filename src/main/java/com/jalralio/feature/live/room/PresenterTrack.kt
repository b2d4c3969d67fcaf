/*
 * Fills the given map's "message" with a fixed value and "source" with the stored room.
 */
package com.jalralio.feature.live.room

class PresenterTrack(private val room: String) : (HashMap<String, Any>) -> Unit {
    override fun invoke(params: HashMap<String, Any>) {
        params["message"] = "is_presenter"
        params["source"] = room
    }
}
