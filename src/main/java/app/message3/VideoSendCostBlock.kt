/*
 * Fills the attribute map for the video send timing event. "success" is "true" only for a non-null
 * response, and msg_id is read separately from apiResponse, where it falls back to an empty
 * string.
 */
package app.message3

import network.ApiResponse
import com.obrovan.data.message.bean.response.MsgResponse

/**
 * 发送视频 耗时回调
 */
internal class VideoSendCostBlock(
    private val response: MsgResponse?,
    private val from: String,
    private val apiResponse: ApiResponse<MsgResponse>?
) :
    (HashMap<String, Any>) -> Unit {
    override fun invoke(trackApmMonitor: HashMap<String, Any>) {
        trackApmMonitor["success"] = (response != null).toString()
        trackApmMonitor["from"] = from
        trackApmMonitor["msgType"] = "Video"
        trackApmMonitor["msg_id"] = apiResponse?.data?.id ?: ""
    }
}
