/*
 * Builds multipart requests for the feedback endpoints and turns each response into a
 * FeedbackResult. Text, image and cover posts all go through send, which wraps content and video
 * as text/plain parts and attaches images as file parts. uploadVideo posts a file on its own and
 * returns the url the server reports. A success flag becomes FeedbackResult(true, …), and anything
 * else becomes a result holding the response's error, which is null when there was no response.
 */
package feedback

import android.net.Uri
import member.model.FeedbackResult
import network.ApiCall
import network.ApiResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import java.io.File

/** The feedback endpoints: a feedback with its text and images or an uploaded video, and the video upload. */
@JvmSuppressWildcards
interface FeedbackApi {
    @Multipart
    @POST("member/v1/feedback")
    fun feedback(@Part("content") content: RequestBody?, @Part("video") video: RequestBody?, @Part images: List<MultipartBody.Part>): ApiCall<Any>

    @Multipart
    @POST("member/v1/feedback/upload_video")
    fun uploadVideo(@Part video: MultipartBody.Part): ApiCall<UploadedVideo>
}

/**
 * A null url counts as a failed upload in uploadVideo.
 */
data class UploadedVideo(val url: String?)

/** Sends the member's feedback to the backend, for FeedbackUploadRepoImpl. */
class FeedbackDataSource(private val api: FeedbackApi) {

    suspend fun publishText(content: String) = send(content, null, emptyList())

    /**
     * Uris with no path are dropped, so three Uris with one pathless give two "images[]" parts.
     */
    suspend fun publishImages(imgList: List<Uri>, content: String?) =
        send(content, null, imgList.mapNotNull { it.path }.map { filePart("images[]", File(it)) })

    /** Uploads the video; the result holds its address on the server. */
    suspend fun uploadVideo(path: String): FeedbackResult<String> {
        val response = api.uploadVideo(filePart("video", File(path))).await()
        val url = response?.data?.url
        // Both the success flag and a non-null url are needed; a success without a url still ends
        // as an error result.
        return if (response?.isSuccess == true && url != null) FeedbackResult(true, url) else FeedbackResult(error = response?.error)
    }

    /**
     * coverImg goes out as the "video" text part, with no images.
     */
    suspend fun publish(coverImg: String, content: String?) = send(content, coverImg, emptyList())

    private suspend fun send(content: String?, video: String?, images: List<MultipartBody.Part>): FeedbackResult<Boolean> =
        result(api.feedback(content?.let { text(it) }, video?.let { text(it) }, images).await())

    /**
     * With a null response the result carries a null error.
     */
    private fun result(response: ApiResponse<Any>?) =
        if (response?.isSuccess == true) FeedbackResult(true, true) else FeedbackResult(error = response?.error)

    private fun text(value: String) = value.toRequestBody("text/plain".toMediaTypeOrNull())

    /**
     * Every file is sent as application/octet-stream under its own file name, whatever its real
     * type.
     */
    private fun filePart(name: String, file: File) =
        MultipartBody.Part.createFormData(name, file.name, file.asRequestBody("application/octet-stream".toMediaTypeOrNull()))
}
