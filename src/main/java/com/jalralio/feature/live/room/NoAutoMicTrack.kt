/*
 * Sets "message" to a fixed value and "source" to the stored user id in the map.
 */
package com.jalralio.feature.live.room

class NoAutoMicTrack(private val liveUserId: String) : (HashMap<String, Any>) -> Unit {
    override fun invoke(params: HashMap<String, Any>) {
        params["message"] = "no_auto_mic"
        params["source"] = liveUserId
    }
}
