/*
 * Runs each RoomService call, timing only the network await, then sends Analytics a cost event
 * and, when a response arrived, a result event before mapping the payload into register data
 * types. Reporting failures are swallowed, so they cannot change what the caller gets. Uploads
 * return null unless the response succeeded and carries data, while createMember always returns a
 * MultipartResponse.
 */
package app.register.datasource

import android.os.SystemClock
import analytics.Analytics
import network.ApiCall
import registerdata.AvatarUploadResult
import registerdata.CreateMemberInfo
import registerdata.ImagesUploadResult
import registerdata.MultipartResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import register.logger
import registerapi.RoomService

class RegisterDatasourceImpl(private val api: RoomService) : RegisterDatasource {

    private val TAG = RegisterDatasourceImpl::class.java.simpleName

    override suspend fun reportMemberCreated(code: Int) {
        val resp = api.reportMemberCreated(code).await(true, false)
        logger.v(TAG, "reportMemberCreated :: resp = $resp")
    }

    override suspend fun createMember(
        avatars: List<MultipartBody.Part>, fields: Map<String, RequestBody>
    ): MultipartResponse {
        // elapsedRealtime is monotonic, so the measured cost is not skewed by wall-clock changes
        // during the request.
        val start = SystemClock.elapsedRealtime()
        val result = api.createMember(avatars, fields).await()
        val costTime = SystemClock.elapsedRealtime() - start
        // APM reporting must never break the request
        try {
            Analytics.instance().trackApmMonitor("create_member", "create_member_cost", costTime.toString()) {
                // A null response counts as failure, so success reads "false" and member_id falls
                // back to an empty string.
                this["success"] = (result?.isSuccess == true).toString()
                this["member_id"] = result?.data?.memberId ?: ""
            }
            result?.let {
                // The result event is sent only when a response exists; its value is "0" for
                // success and "1" otherwise, and failures add type=response_error.
                Analytics.instance().trackApmMonitor("create_member", "create_member_result", if(it.isSuccess) "0" else "1") {
                    if (!it.isSuccess) this["type"] = "response_error"
                    this["http_code"] = it.httpCode.toString()
                    this["code"] = it.code.toString()
                    this["message"] = it.message ?: ""
                }
            }
        }catch (_: Exception){}

        // A null response yields isSuccess false with null message and null data.
        val isSuccess = result?.isSuccess == true
        val message = result?.message

        val resultData = result?.data?.let {
            CreateMemberInfo(code = it.code, memberId = it.memberId, imToken = it.imToken)
        }

        return MultipartResponse(isSuccess, message, resultData)
    }

    override suspend fun uploadAvatar(
        avatar: MultipartBody.Part, avatarSex: MultipartBody.Part
    ): AvatarUploadResult? {
        val start = SystemClock.elapsedRealtime()
        val result = api.uploadAvatar(avatar, avatarSex).await()
        val costTime = SystemClock.elapsedRealtime() - start
        // APM reporting must never break the request
        try {
            Analytics.instance().trackApmMonitor("upload_avatar", "upload_avatar_cost", costTime.toString()) {
                this["success"] = (result?.isSuccess == true).toString()
                // OkHttp's contentLength() returns -1 when the length is unknown, and that value
                // is reported as is.
                this["body_size"] = avatar.body.contentLength().toString()
            }
            result?.let {
                Analytics.instance().trackApmMonitor("upload_avatar", "upload_avatar_result", if(it.isSuccess) "0" else "1") {
                    if (!it.isSuccess) this["type"] = "response_error"
                    this["http_code"] = it.httpCode.toString()
                    this["code"] = it.code.toString()
                    this["message"] = it.message ?: ""
                }
            }
        }catch (_: Exception){}

        // A missing avatar_url becomes an empty string, while avatar_sex is passed through
        // unchanged.
        if (result?.isSuccess == true) {
            result.data?.let {
                return AvatarUploadResult(
                    avatarUrl = it.avatar_url ?: "",
                    avatarSex = it.avatar_sex
                )
            }
        }
        return null
    }

    override suspend fun uploadAlbum(
        images: List<MultipartBody.Part>,
        albumSex: MultipartBody.Part,
        smallSex: MultipartBody.Part
    ): ImagesUploadResult? {
        val start = SystemClock.elapsedRealtime()
        val result = api.uploadAlbum(images, albumSex, smallSex).await()
        val costTime = SystemClock.elapsedRealtime() - start
        // APM reporting must never break the request
        try {
            Analytics.instance().trackApmMonitor("upload_album", "upload_album_cost", costTime.toString()) {
                this["success"] = (result?.isSuccess == true).toString()
                // Sums the declared lengths of all image parts, e.g. parts of 1000 and 2500 bytes
                // report body_size 3500; an empty list reports 0.
                var len = 0L
                images.forEach {
                    len += it.body.contentLength()
                }
                this["body_size"] = len.toString()
            }
            result?.let {
                Analytics.instance().trackApmMonitor("upload_album", "upload_album_result", if(it.isSuccess) "0" else "1") {
                    if (!it.isSuccess) this["type"] = "response_error"
                    this["http_code"] = it.httpCode.toString()
                    this["code"] = it.code.toString()
                    this["message"] = it.message ?: ""
                }
            }
        }catch (_: Exception){}

        if (result?.isSuccess == true) {
            result.data?.let {
                // A successful response with null urls yields an empty list rather than null, so
                // callers can tell it apart from a failed upload.
                return ImagesUploadResult(urls = it.urls ?: emptyList())
            }
        }

        return null
    }
}
