/*
 * Fills an analytics attribute map for the result of sending a voice message: the caller's from
 * tag, the fixed type "Audio", the response code, the error text, the message id and the request
 * body size. Any missing response field is written as an empty string.
 */
package app.message3

import network.ApiResponse
import com.obrovan.data.message.bean.response.MsgResponse
import okhttp3.RequestBody

/**
 * 发送语音 结果回调
 */
internal class AudioSendMonitorBlock(private val from: String, private val apiResponse: ApiResponse<MsgResponse>?, private val requestBody: RequestBody) :
    (HashMap<String, Any>) -> Unit {
    override fun invoke(trackApmMonitor: HashMap<String, Any>) {
        trackApmMonitor["from"] = from
        trackApmMonitor["msgType"] = "Audio"
        trackApmMonitor["code"] = apiResponse?.code?.toString() ?: ""
        trackApmMonitor["error"] = apiResponse?.message ?: ""
        trackApmMonitor["msg_id"] = apiResponse?.data?.id ?: ""
        // OkHttp's contentLength returns -1 when the size is unknown, so "-1" can appear here.
        trackApmMonitor["body_size"] = requestBody.contentLength().toString()
    }
}
