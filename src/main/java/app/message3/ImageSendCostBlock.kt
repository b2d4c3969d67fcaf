/*
 * Fills the attribute map for the image send timing event. "success" is "true" only when a parsed
 * response was passed in. msg_id comes from apiResponse instead, so an id can still be recorded
 * while success is "false".
 */
package app.message3

import network.ApiResponse
import com.obrovan.data.message.bean.response.MsgResponse

/**
 * 发送图片 耗时回调
 */
internal class ImageSendCostBlock(
    private val response: MsgResponse?,
    private val from: String,
    private val apiResponse: ApiResponse<MsgResponse>?
) :
    (HashMap<String, Any>) -> Unit {
    override fun invoke(trackApmMonitor: HashMap<String, Any>) {
        trackApmMonitor["success"] = (response != null).toString()
        trackApmMonitor["from"] = from
        trackApmMonitor["msgType"] = "Image"
        trackApmMonitor["msg_id"] = apiResponse?.data?.id ?: ""
    }
}
