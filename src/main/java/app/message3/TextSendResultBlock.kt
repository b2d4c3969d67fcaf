/*
 * Fills the attribute map for the text send result event with from, the type "Text", the code, the
 * error and msg_id. Unlike the image and video versions, it records no body_size.
 */
package app.message3

import network.ApiResponse
import com.obrovan.data.message.bean.response.MsgResponse

/**
 * 发送文本结果回调
 */
internal class TextSendResultBlock(private val from: String, private val apiResponse: ApiResponse<MsgResponse>?) :
    (HashMap<String, Any>) -> Unit {
    override fun invoke(trackApmMonitor: HashMap<String, Any>) {
        trackApmMonitor["from"] = from
        trackApmMonitor["msgType"] = "Text"
        trackApmMonitor["code"] = apiResponse?.code?.toString() ?: ""
        trackApmMonitor["error"] = apiResponse?.message ?: ""
        trackApmMonitor["msg_id"] = apiResponse?.data?.id ?: ""
    }
}
