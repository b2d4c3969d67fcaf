/*
 * Prepares and uploads moment posts: videos are measured, downscaled if large, and optionally
 * fast-start converted; images are converted and measured; and text goes straight to the API.
 * compressVideo reads duration, size and rotation, stores the display size and duration in
 * imageSize, and returns the path to upload. publishMomentVideo then sends that path together with
 * imageSize as JSON, so compressVideo is expected to run first on the same instance. Image
 * publishing converts webp and heic files to JPEG and sends one multipart part per existing file.
 * mediaParts and imgFiles are instance lists, cleared at the start of each media publish.
 */
package moment.publish.datasource

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.text.TextUtils
import app.cache2.CacheDirectory
import app.concurrent.ThreadUtils
import app.config3.AppRuntime
import app.core2.ActivityUtils.appContext
import app.i18n.I18nResources
import app.picker.files.FileTypeUtils
import upload.ProgressRequestBody
import com.faceunity.core.context.FUApplication
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.obrovan.base.media.faststart.QtFastStart
import com.obrovan.base.network.legacy.ApiService
import com.obrovan.base.util.utils.FileUtil
import com.obrovan.base.util.utils.JsonUtil
import com.jalralio.feature.moment.common.bean.Post
import com.jalralio.feature.moment.publish.bean.ImageSizeEntity
import com.jalralio.feature.moment.publish.ui.publish.bean.QAGuideBean
import common.Lang
import app.log2.AppLogHolder.logger
import compress.CompressRunner
import compress.CompressTask
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import post.state.PostResult
import app.util2.DisplayUtils as ScreenUtils
import text.isNullOrEmpty
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Upload methods await a PostApi call and wrap the success flag, the data and the error in a
 * PostResult. A null response counts as failure with no data.
 */
internal class PostPublishDataSource(private val api: PostApi) : PostCoroutineApi {
    private val TAG = PostPublishDataSource::class.java.simpleName

    /** 视频压缩路径   */
    private var compressedDir: String? = CacheDirectory.dirForType("video_compressed")?.absolutePath
    //不压缩的视频大小上限（MB）
    private val baseVideoSize:Int = 35
    //压缩目标宽度
    private var baseVideoWidth:Int = 360

    /**
     * Width, height and duration of the last video measured by compressVideo. publishMomentVideo
     * sends it as JSON and uses it to fill in a zero size returned by the server. It stays null
     * until compressVideo reaches the size step, and it keeps its old value when a too-short video
     * returns early.
     */
    private var imageSize: ImageSizeEntity? = null

    //公共请求拼接后台参数
    private val mediaParts = ArrayList<MultipartBody.Part>()
    /**
     * Files added in the current publishMomentImg call. The list is cleared together with
     * mediaParts at the start of that call.
     */
    private val imgFiles = ArrayList<File>()

    /**
     * Returns the path to upload. This is the original file when it is at most 35 MB, otherwise a
     * downscaled copy. In both cases a fast-start copy replaces it when the remote flag is on and
     * conversion succeeds. Videos shorter than one second fail with the tip_video_short text.
     */
    override suspend fun compressVideo(path: String): PostResult<String> {

        // The fast-start flag comes from remote config. A missing modules, media or flag value
        // counts as off.
        val start =
                AppRuntime.instance.store.config.modules?.media?.fast_start_enable ?: false

        logger.verbose(TAG, "compressVideo:: path = $path")
        //压缩文件
        try {
            var duration: String? = null
            var width: String? = null
            var height: String? = null

            var rotation: String? = null
            // Released in finally so the native retriever is freed even when setDataSource throws
            // on a bad path. That exception then reaches the outer catch.
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(path)
                duration =
                        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)// 获取视频时长
                width = retriever
                        .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)//获取视频宽度
                height = retriever
                        .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)//获取视频高度
                rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
            } finally {
                retriever.release()
            }
            logger.verbose(TAG,
                    "compressVideo :: duration = $duration, width = $width, height = $height, rotation = $rotation"
            )
            val videoFile = if (TextUtils.isEmpty(path)) null else File(path)
            val videoFileExist = videoFile?.exists()
            val fileLength = videoFile?.length()
            logger.verbose(TAG,
                    "compressVideo :: videoFileExist = $videoFileExist, fileLength = $fileLength"
            )

            // Missing or unparsable metadata becomes 0. A file with no readable duration is
            // therefore rejected as too short below.
            var videoWidth = width?.toIntOrNull() ?: 0
            var videoHeight = height?.toIntOrNull() ?: 0
            var videoDuration = duration?.toIntOrNull() ?: 0

            // Duration is in milliseconds, so 999 fails and 1000 passes.
            if (videoDuration < 1000) {
                logger.error(TAG, "compressVideo :: video is too short")
                return PostResult(false, error = I18nResources.getString(appContext, Lang.tip_video_short))
            }

            //视频旋转角度处理 根据视频的方向旋转角度
            if (isNullOrEmpty(width) || isNullOrEmpty(height) || width!!.toInt() <= 0 || height!!.toInt() <= 0) {
                // When width or height is missing or not positive, the screen size is recorded as
                // the display size.
                imageSize = ImageSizeEntity()
                imageSize!!.width = ScreenUtils.screenWidth
                imageSize!!.height = ScreenUtils.getScreenHeight()
            } else {
                imageSize = ImageSizeEntity()
                // Rotation 90 or 270 means the stored frame is sideways, so width and height are
                // swapped; a 1920x1080 frame with rotation 90 is recorded as 1080x1920. Any other
                // rotation, including null, leaves width and height unset on the new entity.
                if (rotation == "180" || rotation == "0") {
                    imageSize?.width = videoWidth
                    imageSize?.height = videoHeight

                } else if (rotation == "270" || rotation == "90") {
                    imageSize?.width = videoHeight
                    imageSize?.height = videoWidth
                }
            }

            imageSize?.duration = videoDuration
            logger.verbose(TAG,
                    "compressVideo :: baseVideoSize = ${baseVideoSize}  " +
                            "baseVideoWidth = ${baseVideoWidth} "
            )
            // The limit is 35 * 1024 * 1024 = 36,700,160 bytes, and a file of that length or less
            // skips compression. A missing file falls through to the compressor.
            if(videoFile != null && videoFile.exists() && baseVideoSize * 1024 * 1024 >= videoFile.length()){
                logger.info(TAG, "compressVideo :: video is less than 35M, skipped compress")

                if (start) {
                    // The fast-start copy goes to the cache dir under a timestamp name with second
                    // resolution. If conversion fails, the original path is returned. The original
                    // file is not deleted on this path.
                    val fastStartFile =
                            File(FUApplication.getApplication().cacheDir, "VIDEO_start_${SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())}.mp4")
                    val isSuccess = QtFastStart.convert(File(path), fastStartFile)
                    if (isSuccess) {
                        logger.info(TAG, "compressVideo :: fastStart success")
                        return PostResult(true, fastStartFile.path)
                    } else {
                        return PostResult(true, path)
                    }
                } else {
                    return PostResult(true, path)
                }
            }

            // These sizes are the raw metadata values, not rotation-swapped. The shorter side is
            // set to baseVideoWidth (360) and the longer side is scaled by the aspect ratio. For
            // example, 1920x1080 gives 640x360 and 720x1280 gives 360x640. A square video counts
            // as landscape.
            var isLandscape = if (videoWidth >= videoHeight) {
                true
            } else {
                false
            }

            var whRatio = if (isLandscape) {
                videoWidth.toFloat() / videoHeight
            } else {
                videoHeight.toFloat() / videoWidth
            }

            val desWidth = if (isLandscape) {
                val afterScreen = baseVideoWidth * whRatio
                afterScreen.toInt()
            } else {
                baseVideoWidth
            }

            val desHeight = if (isLandscape) {
                baseVideoWidth
            } else {
                val afterScreen = baseVideoWidth * whRatio
                afterScreen.toInt()
            }

            // CacheCleaner is scheduled through ThreadUtils.runDelayed and shows the
            // compressing-video toast. The video_compressed directory is then emptied before the
            // new task starts.
            ThreadUtils.runDelayed(block = CacheCleaner)
            FileUtil.deleteDir(compressedDir?.let { File(it) })

            logger.info(TAG, "compressVideo :: start compress video")
            val videoCompressTask = CompressTask.createVideoTask(appContext, path)
            // Output goes to the app cache dir, which the cacheDir prefix check below relies on
            // when deleting the intermediate file.
            videoCompressTask.outputDir = appContext.cacheDir.path
            videoCompressTask.maxWidth = desWidth
            videoCompressTask.quality = 2250000
            videoCompressTask.maxHeight = desHeight

            // CompressProgress discards progress values. A null result or an output file that does
            // not exist is reported as failure below.
            val compressedFile = CompressRunner.runTask(videoCompressTask, CompressProgress)

            if (compressedFile != null && File(compressedFile).exists()) {
                logger.info(TAG, "compressVideo :: success, filePath = $compressedFile")
                return if (start) {
                    val fastStartFile =
                            File(FUApplication.getApplication().cacheDir, "VIDEO_start_${SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())}.mp4")
                    val isSuccess = QtFastStart.convert(File(compressedFile), fastStartFile)
                    if (isSuccess) {
                        // After a successful fast-start conversion, the compressed intermediate is
                        // deleted, but only when it lies under the app cache dir.
                        if (compressedFile.startsWith(appContext.cacheDir.path)) {
                            File(compressedFile).delete()
                        }
                        PostResult(true, fastStartFile.path)
                    } else {
                        PostResult(true, compressedFile)
                    }
                } else {
                    PostResult(true, compressedFile)
                }
            } else {
                logger.error(TAG, "compressVideo :: failed: compressed file not found")
                return PostResult(false, error = "failed: compressed file not found")
            }

        } catch (e: Exception) {
            // Any exception from metadata reading, compression or fast-start conversion is turned
            // into a failed result with the web_no_video text instead of propagating.
            e.printStackTrace()
            logger.error(TAG, "compressVideo :: error, exp = ${e.message}")
            return PostResult(false, error = I18nResources.getString(appContext, Lang.web_no_video))
        }
    }

    /**
     * Returns an empty QAGuideBean when the response is null, unsuccessful or has no data. A null
     * question becomes an empty string.
     */
    override suspend fun getQADetail(momentId: Int): QAGuideBean {
        val qaGuideResponse =
                this.api.notifyQuestionDetail(momentId).await()?.takeIf { it.isSuccess }?.data
        return if (qaGuideResponse != null) {
            QAGuideBean(qaGuideResponse.id, qaGuideResponse.question ?: "")
        } else {
            QAGuideBean()
        }
    }

    /**
     * Uploads one video as the multipart part named video, along with the imageSize JSON and the
     * publish type as plain text. If imageSize is null, the size field is the string "null",
     * because Kotlin's toString on a null reference gives that.
     */
    override suspend fun publishMomentVideo(path: String, content: String?, publishType:Int): PostResult<Post> {
        logger.verbose(TAG, "publishMomentVideo:: path = $path, content = $content")
        mediaParts.clear()
        val file = File(path)
        logger.info(TAG, "publishMomentVideo :: file exists = ${file.exists()}, length = ${file.length()}")
        // A missing or zero-length file fails before any request is made.
        if (!file.exists() || file.length() <= 0) {
            return PostResult(false, error = "file not exist")
        }

        val fileBody =
                ProgressRequestBody("multipart/form-data".toMediaTypeOrNull()!!, file,
                        object : ProgressRequestBody.ProgressListener {
                            // Upload progress is only logged.
                            override  fun onProgress(progress: Int) {
                                logger.info(TAG, "upLoadVideo :: progress = $progress")
                            }
                        })

        val fileName = FileTypeUtils.sanitizeFileName(file.name)
        logger.info(TAG, "upLoadVideo :: fileName = $fileName")
        val filePart = MultipartBody.Part.createFormData("video", fileName, fileBody)

        val videoSize = imageSize.sizeToJson()
        val beforePublishApi =
                this.api.publishVideo((content ?: "").toRequestBody("".toMediaTypeOrNull()),
                        null,
                        videoSize.toString(),
                        filePart,
                        publishType.toString().toRequestBody("text/plain".toMediaTypeOrNull())
                ).await()

        logger.info(TAG, "publishMomentVideo :: response: $beforePublishApi")

        val moment = beforePublishApi?.data
        var video = moment?.moment_video
        // If the server reports a zero width or height, both values are taken from the local
        // imageSize, or set to 0 when it is null.
        if (video != null && (video.width == 0 || video.height == 0)) {
            video.width = imageSize?.width ?: 0
            video.height = imageSize?.height ?: 0
        }

        // Only files under the app cache dir, such as compressor output, are deleted; user files
        // elsewhere are left in place. This runs whether or not the upload succeeded.
        if (path.startsWith(appContext.cacheDir.path) && file.exists()) {
            file.delete()
        }

        return PostResult(beforePublishApi?.isSuccess == true, moment, beforePublishApi?.error)
    }

    /**
     * The PostApi for this text-only post comes from ApiService.createService, not from the
     * constructor's api.
     */
    override suspend fun publishMomentContent(content: String, type: Int): PostResult<Post>{
        logger.verbose(TAG, "publishMomentContent:: content = $content")
        //发布动态
        val beforePublishApi = ApiService.createService(PostApi::class.java).publishText(content, null, type).await()
        logger.info(TAG, "publishMomentContent:: response:$beforePublishApi")
        return PostResult(beforePublishApi?.isSuccess == true, beforePublishApi?.data, beforePublishApi?.error)
    }

    override suspend fun publishMomentImg(imgList: List<Uri?>, content: String?, publishType:Int): PostResult<Post>{
        logger.verbose(TAG, "publishMomentImg:: size=${imgList.size} imgList = $imgList, content = $content")
        if (imgList.isEmpty()) return PostResult(false, error = "file not exist")
        mediaParts.clear()
        imgFiles.clear()
        //建立一个json array对象，封装图片size
        val imageSizeList = JsonArray()
        // Null or empty entries are skipped. A failed webp or heic conversion aborts the whole
        // publish with a cannot convert error.
        for (i in imgList.indices) {
            //item的本地文件路径

            val itemImagePath = imgList[i]?.path
            var file: File? = null
            if (itemImagePath != null && !isNullOrEmpty(itemImagePath)) {
                // The extension check is case-insensitive. For example, /x/IMG.HEIC is replaced by
                // /x/IMG.jpg from convertToJpg.
                file = if (itemImagePath.lowercase().endsWith("webp") || itemImagePath.lowercase().endsWith("heic")) {
                    convertToJpg(itemImagePath) ?: return PostResult(false, error = "cannot convert $itemImagePath")
                } else {
                    File(itemImagePath)
                }

                // The size is read from the original path, not the converted JPEG. An entry is
                // added even when the file is then skipped for not existing, so the size list can
                // be longer than mediaParts.
                addImageSize(imgList[i]?.path, imageSizeList)
                logger.debug(TAG, "uploadMoment:: img path " + imgList[i]?.path)

                //上传图片
                if (file.exists()) {
                    val fileBody =
                            ProgressRequestBody("image/jpeg".toMediaTypeOrNull()!!, file, null)
                    val fileName = FileTypeUtils.sanitizeFileName(file.name)
                    logger.info(TAG, "upLoadMoment :: fileName = $fileName")
                    // Part names use the index in imgList, so a skipped entry leaves a gap, for
                    // example image_0 followed by image_2.
                    val filePart =
                            MultipartBody.Part.createFormData("image_$i", fileName, fileBody)

                    mediaParts.add(filePart)
                    imgFiles.add(file)
                }
            }
        }
        // Fails when none of the listed files existed.
        if (mediaParts.isEmpty()) return PostResult(false, error = "file not exist")
        //发布动态
        val beforePublishApi =
                this.api.publishImages((content ?: "").toRequestBody("".toMediaTypeOrNull()),
                        null,
                        mediaParts.size.toString().toRequestBody("".toMediaTypeOrNull()),
                        JsonUtil.toJson(imageSizeList),
                        mediaParts,
                        publishType.toString().toRequestBody("text/plain".toMediaTypeOrNull())
                ).await()
        return PostResult(beforePublishApi?.isSuccess == true, beforePublishApi?.data, beforePublishApi?.error)
    }


    /**
     * Builds a JSON object with width, height and duration, or returns null when the receiver is
     * null.
     */
    private fun ImageSizeEntity?.sizeToJson(): JsonObject? {
        val videoSize = this ?: return null
        val video = JsonObject().apply {
            addProperty("width", videoSize.width)
            addProperty("height", videoSize.height)
            addProperty("duration", videoSize.duration)
        }
        return video
    }
    /**
              图片转换格式
             @param path 要转换的图片地址
             */
fun convertToJpg(path: String): File? {
            // Decodes the full image and writes it as a quality-100 JPEG next to the source. The
            // new name replaces the last four characters with jpg, so /a/b.webp becomes /a/b.jpg.
            // A failed decode is thrown as an IOException, so it also ends in the null return.
            val bitmap = BitmapFactory.decodeFile(path)
            val jpgPath = path.substring(0, path.length - 4) + "jpg"
            logger.debug(TAG, "jpgConverter:: img new path=$jpgPath")
            val file = File(jpgPath)
            // An IOException is logged and gives null: the file is missing or incomplete.
            try {
                if (bitmap == null) throw IOException("cannot decode $path")
                // use closes the stream even when compress throws.
                BufferedOutputStream(FileOutputStream(file)).use { bos ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
                    bos.flush()
                }
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
            return file
        }

        /**
         * Appends one width/height object for thePath. It reads only the bounds through
         * inJustDecodeBounds, so no pixels are decoded. A null, empty or missing path skips the
         * EXIF check and uses the stored order.
         */
        fun addImageSize(thePath: String?, imageSizeList: JsonArray) {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(thePath, options)

            if (thePath != null && !TextUtils.isEmpty(thePath) && File(thePath).exists()) {
                val exif = ExifInterface(thePath)
                val orientation = exif.getAttribute(ExifInterface.TAG_ORIENTATION)?.toInt()
                // EXIF orientations 5 to 8 are the transposed and quarter-turned ones, so the
                // stored width and height are swapped. For example, a 4000x3000 file with
                // orientation 6 is recorded as 3000x4000. Any other value, or no tag, keeps the
                // stored order.
                if (orientation == 5 || orientation == 7 || orientation == 6 || orientation == 8) {
        //图片旋转了90度，宽高互换
                    imageSizeList.add(JsonObject().apply {
                        addProperty("width", options.outHeight)
                        addProperty("height", options.outWidth)
                    })
                    return
                }
            }
            imageSizeList.add(JsonObject().apply {
                addProperty("width", options.outWidth)
                addProperty("height", options.outHeight)
            })
        }

}
