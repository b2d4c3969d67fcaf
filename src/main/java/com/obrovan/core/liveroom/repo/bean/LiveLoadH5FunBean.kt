/*
 * Pairs a function name with optional IM data and a live room, and builds the JSON string sent
 * along with that name. SEND_H5_IM_FUNCTION_NAME is one such name.
 */
package com.obrovan.core.liveroom.repo.bean

import androidx.annotation.Keep
import com.obrovan.data.live.bean.LiveRoom
import org.json.JSONObject

@Keep
data class LiveLoadH5FunBean(
    val functionName: String,
    val data: JSONObject? = null,
    val liveRoom: LiveRoom? = null,
) {
    /**
     * Returns "{}" only when data and liveRoom are both null. Otherwise room_id, live_id and mode
     * are put as strings. im_data appears only when data is non-null, because JSONObject.put with
     * a null value removes the key.
     */
    fun toH5JsonData(): String {
        return if (data == null && liveRoom == null) {
            JSONObject().toString()
        } else {
            JSONObject().apply {
                put("room_id", liveRoom?.roomId.toString())
                put("live_id", liveRoom?.liveId.toString())
                put("mode", liveRoom?.mode.toString())
                put("im_data", data)
            }.toString()
        }
    }

    companion object {
        const val SEND_H5_IM_FUNCTION_NAME = "h5ReceiveNimMessages"
    }
}
