/*
 * Uploads an image file as a multipart chat message, records the sent message locally, then
 * reports a timing event and a result event to analytics. Each text field becomes its own request
 * body through the repository, and the image goes in the "content" part. response stays null
 * unless the API reports success. That null is still passed to saveSentMessageOf, and it drives
 * success="false" and result code "1".
 */
package app.message3

import network.ApiResponse
import analytics.Analytics
import android.os.SystemClock
import com.obrovan.data.message.bean.response.MsgResponse
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * 发送图片消息
 */
internal suspend fun sendMessageImagesCoroutine(
    imageFile: File?,
    repo: MessageDataRepoImp,
    chatId: String,
    optionalId: String?,
    tag: String,
    key: String,
    from: String
) {
    // A null file returns at once, with no request, no local save and no analytics.
    imageFile ?: return
    val chatIdRequestBody = MessageDataRepoImp.createRequestBodyOf(repo, chatId)
    // When optionalId is absent, the API gets null here rather than a body holding an empty value.
    val optionalIdRequestBody = if (optionalId != null) MessageDataRepoImp.createRequestBodyOf(repo, optionalId) else null
    val typeRequestBody = MessageDataRepoImp.createRequestBodyOf(repo, "Image")
    val imageRequestBody = imageFile.let {
        it.asRequestBody("multipart/form-data".toMediaTypeOrNull())
    }
    val filePart = imageRequestBody.let {
        MultipartBody.Part.createFormData("content", imageFile.name, imageRequestBody)
    }

    val tagRequestBody = MessageDataRepoImp.createRequestBodyOf(repo, tag)
    val keyRequestBody = MessageDataRepoImp.createRequestBodyOf(repo, key)

    // elapsedRealtime is monotonic, so changes to the wall clock cannot skew the measured cost.
    // Because the difference is taken after saveSentMessageOf, the cost covers the local save as
    // well as the network round trip.
    val startTime = SystemClock.elapsedRealtime()
    var response: MsgResponse? = null
    val sendResponse: ApiResponse<MsgResponse>? = MessageDataRepoImp.getApi(repo)
        .sendMessage(
            chatId = chatIdRequestBody,
            optionalId = optionalIdRequestBody,
            type = typeRequestBody,
            imageFile = filePart,
            tag = tagRequestBody,
            key = keyRequestBody
        )
        .await()
    if (sendResponse?.isSuccess() == true) {
        response = sendResponse?.data
    }
    MessageDataRepoImp.saveSentMessageOf(repo, "Image", response, tag)
    val modifiedTime = SystemClock.elapsedRealtime() - startTime
    // Failures while tracking are only printed. By this point the message has already been sent
    // and saved, so an analytics error does not reach the caller.
    try {
        Analytics.getInstance().track<HashMap<String, Any>>(
            "message",
            "message_send_cost",
            modifiedTime.toString(),
            ImageSendCostBlock(response = response,from = from, apiResponse =  sendResponse)
        )

        // result
        Analytics.getInstance().track<HashMap<String, Any>>(
            "message",
            "message_send_result",
            if (response != null) "0" else "1",
            ImageSendResultBlock(from = from, apiResponse =  sendResponse, requestBody = imageRequestBody)
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
