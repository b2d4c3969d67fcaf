/*
 * Publishes a member post of one of three kinds, images, video or plain text, through MemberApi,
 * and serves as a MediaUploader. uploadMedia chooses the kind and compresses a video first, then
 * hands off to one publish method, which builds multipart request bodies and calls execute() on
 * the API call. The image path fills two instance lists that are cleared at the start of each
 * image upload, so the instance keeps state between calls. Each publish method returns true only
 * when the response is non-null and reports success.
 */
package app.member.repo

import android.net.Uri
import app.core2.ToastUtils
import app.remote.source.MediaUploader
import com.google.gson.JsonArray as g_2
import com.obrovan.base.util.utils.JsonUtil
import java.io.File
import media.FileToolUtils
import media.ProgressRequestBody
import member.privileges.MemberPrivilegesFlags
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 发布动态
 */
class ExclusivePostPublishRepo constructor(private val api: MemberApi): MediaUploader {
        /**
         * Log tag taken from the class's simple name.
         */
        private val tag: String = ExclusivePostPublishRepo::class.java.simpleName

        /**
         * Multipart parts collected by publishPostImg; cleared at the start of each image upload
         * so parts from a previous call are not sent again.
         */
        private val imageParts = ArrayList<MultipartBody.Part>()
        /**
         * Files that became parts, kept in the same order as imageParts.
         */
        private val imageFiles = ArrayList<File>()



        /**
         * Returns false on failure rather than throwing, except where a helper or an API call
         * outside publishPostVideo's try block throws.
         */
        override suspend fun uploadMedia(
            imgList: List<Uri?>?,
            videoPath: String?,
            content: String?
        ): Boolean {
            MemberPrivilegesFlags.memberPrivilegesFlag.v(tag, "publishMoment imgList: $imgList, videoPath: $videoPath, content: $content")
            // Order decides the post kind: a non-empty image list wins even when a video path is
            // also given, and a text post is the fallback.
            return when {
                !imgList.isNullOrEmpty() -> {
                    // 图片动态
                    publishPostImg(imgList, content)
                }
                videoPath != null && videoPath.isNotEmpty() -> {
                    // 视频动态
                    val (success, newVideoPath) = FileToolUtils.compressVideo(videoPath)
                    // The compressor returns a pair; on failure its second value is shown as toast
                    // text instead of being used as a path.
                    if (success) {
                        publishPostVideo(newVideoPath, content)
                    } else {
                        ToastUtils.showToastText(newVideoPath)
                        false
                    }

                }
                else -> {
                    // 纯文本动态
                    publishPostContent(content ?: "")
                }
            }
        }

        /**
         * 纯文本动态
         * @param content 动态内容
         */
        suspend fun publishPostContent(content: String): Boolean {
            MemberPrivilegesFlags.memberPrivilegesFlag.v(tag, "publishMomentContent:: content = $content")

            // A null content is already turned into an empty string by uploadMedia, so a text post
            // can go out with an empty body.
            val resp = api.createPostForContent(content).execute()

            return resp?.isSuccess() == true
        }

        /**
         * 图片动态发布
         * @param content 动态内容
         */
        suspend fun publishPostImg(imgList: List<Uri?>, content: String?): Boolean {
            MemberPrivilegesFlags.memberPrivilegesFlag.v(tag, "publishMomentImg:: size=${imgList.size} imgList=$imgList, content=$content")
            // An empty list is rejected here because this method is public and can be called
            // without going through uploadMedia.
            if (imgList.isEmpty()) return false

            imageParts.clear()
            imageFiles.clear()
            val gson = g_2()
            imgList.forEachIndexed { index, uri ->
                val path = uri?.path
                // Null URIs and URIs without a path are skipped, yet the index still advances.
                if (!path.isNullOrEmpty()) {
                    var file = File(path)
                    // WEBP and HEIC images are converted first, because every part below is
                    // declared as image/jpeg.
                    if (path.lowercase().endsWith("webp") || path.lowercase().endsWith("heic")) {
                        file = FileToolUtils.convertToJpg(path)
                    }

                    // Size data is read from the original path and added before the existence
                    // check.
                    FileToolUtils.addImageSize(path, gson)
                    MemberPrivilegesFlags.memberPrivilegesFlag.d(tag, "uploadMoment:: img path $path")

                    if (file.exists()) {
                        val photoRequestBody =
                            ProgressRequestBody(
                                "image/jpeg".toMediaTypeOrNull()!!,
                                file,
                                NoopProgressListener
                            )
                        val fileName = FileToolUtils.replaceChineseFileName(file.name)
                        MemberPrivilegesFlags.memberPrivilegesFlag.i(tag, "uploadMoment:: fileName=$fileName")
                        // The part name uses the original list index, so skipped entries leave
                        // gaps: with [null, a, b] the parts are image_1 and image_2.
                        val photoPart = MultipartBody.Part.createFormData("image_$index", fileName, photoRequestBody)
                        imageParts.add(photoPart)
                        imageFiles.add(file)
                    }
                }
            }

            // If no file survived the checks, the request is not sent.
            if (imageParts.isEmpty()) {
                return false
            }
            val msgRb = (content ?: "").toRequestBody("".toMediaTypeOrNull())
            val imagesStr: String = JsonUtil.toJson(gson)

            // Despite its name, this holds the image count as text: two parts give "2".
            val voiceSec =
                imageParts.size.toString().toRequestBody("".toMediaTypeOrNull())!!

            val resp =  api.createPostForImg(msgRb, imageNum = voiceSec, images = imagesStr, picParts = imageParts).execute()

            // A null response and an unsuccessful response both give false.
            return resp?.isSuccess() == true
        }


        /**
         * 视频动态发布
         * @param videoPath 视频地址
         * @param content 动态内容
         */
        suspend fun publishPostVideo(videoPath: String, content: String?): Boolean {
            MemberPrivilegesFlags
                .memberPrivilegesFlag
                .v(tag, "publishMomentVideo:: path = $videoPath, content = $content")

            val videoFile = File(videoPath)

// 检查文件是否存在和大小
            if (!videoFile.exists() || videoFile.length() <= 0) {
                MemberPrivilegesFlags.memberPrivilegesFlag.e(tag, "publishMomentVideo :: File does not exist or is empty")
                return false
            }

            MemberPrivilegesFlags
                .memberPrivilegesFlag
                .i(tag, "publishMomentVideo :: file exists = true, length = ${videoFile.length()}")

            imageParts.clear()
// 构建 RequestBody 用于文件上传
            val videoRequestBody = ProgressRequestBody("multipart/form-data".toMediaTypeOrNull()!!, videoFile) { progress ->
                MemberPrivilegesFlags
                    .memberPrivilegesFlag
                    .i(tag, "uploadVideo :: progress = $progress")
            }

// 构建 MultipartBody.Part
            val fileName = FileToolUtils.replaceChineseFileName(videoFile.name)
            MemberPrivilegesFlags
                .memberPrivilegesFlag
                .i(tag, "uploadVideo :: fileName = $fileName")
            val videoPart = MultipartBody.Part.createFormData("video", fileName, videoRequestBody)

            // The size comes from FileToolUtils and is sent as a string field next to the video
            // part.
            val videoSize = FileToolUtils.getVideoSize()
            // Only the API call and response logging are guarded, so an exception there is logged
            // and turned into false.
            return try {
                // 执行上传
                val resp = api.createPostForVideo(
                    (content ?: "").toRequestBody("".toMediaTypeOrNull()),
                    videoSize = videoSize.toString(),
                    video = videoPart).execute()
                MemberPrivilegesFlags
                    .memberPrivilegesFlag
                    .i(tag, "publishMomentVideo :: response = $resp")

                resp?.isSuccess() == true
            } catch (e: Exception) {
                MemberPrivilegesFlags
                    .memberPrivilegesFlag
                    .e(tag, "publishMomentVideo :: upload failed, error = ${e.message}")
                false
            }
        }



    }
