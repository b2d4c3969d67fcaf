/*
 * Fills an APM tracking map for an audio message: "success" is the string "true" only when
 * response is non-null, and "msg_id" falls back to empty when apiResponse or its data is null.
 */
package app.message3

import app.network.ApiResponse
import com.obrovan.data.message.bean.response.MsgResponse

class ApmTrackAction(
    private val response: MsgResponse?,
    private val from: String,
    private val apiResponse: ApiResponse<MsgResponse?>?,
) : (HashMap<String, Any>) -> Unit {
    override fun invoke(trackApmMonitor: HashMap<String, Any>) {
        trackApmMonitor["success"] = (response != null).toString()
        trackApmMonitor["from"] = from
        trackApmMonitor["msgType"] = "Audio"
        trackApmMonitor["msg_id"] = apiResponse?.data?.id ?: ""
    }
}
