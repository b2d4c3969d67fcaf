/*
 * Puts a fixed "message" value and the stored user id as "source" into the given map.
 */
package com.jalralio.feature.live.room

class ApiDataNullTrack(private val liveUserId: String) : (HashMap<String, Any>) -> Unit {
    override fun invoke(params: HashMap<String, Any>) {
        params["message"] = "api_data_is_null"
        params["source"] = liveUserId
    }
}
