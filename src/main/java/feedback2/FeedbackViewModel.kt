/*
 * Keeps the state of a feedback form: the picked images or a single video path, the typed text,
 * and whether publishing is allowed. Picker and camera results come in through onMediaResult,
 * which chooses a handler by request code. Each handler updates the shared selectedImages and
 * videoPath fields and emits a new MediaUiState snapshot, and then the publish flag is recomputed.
 * publishMoment sends the current images, video and text to the repository and reports the outcome
 * through publishState. The isLoading flag blocks a second upload while one is running.
 */
package feedback2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core2.ActivityUtils
import log.Logger as LoggerFactory
import app.member.repo2.MediaUploadRepo
import com.luck.picture.lib.MediaSelectUtil
import com.luck.picture.lib.PictureSelector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import member.model.ActionState
import member.model.MediaUiState
import text.isNullOrEmpty
import java.io.File

class FeedbackViewModel(
    private val repo: MediaUploadRepo
) : ViewModel() {

    private val tag = FeedbackViewModel::class.java.simpleName
    // 用于发布按钮状态
    private val _publishState = MutableStateFlow<ActionState>(ActionState.IdleState)
    val publishState = _publishState.asStateFlow()

    // 用于图片列表状态
    private val _mediaState = MutableStateFlow(MediaUiState())
    val mediaState = _mediaState.asStateFlow()

    // 用于发布按钮是否可用
    private val _publishEnable = MutableStateFlow(false)
    val publishEnable = _publishEnable.asStateFlow()
    // 配置项
    val maxMediaCount = 9        // 媒体文件最大数量
    val maxContentLength = 2000  // 内容最大字数

    // 当前状态
    @Volatile
    private var isLoading = false
    /**
     * Every emitted MediaUiState copies this list with toList, so collectors never see later
     * changes to it.
     */
    private val selectedImages = ArrayList<Uri>()
    private var videoPath: String? = null
    private var content: String? = null

    /**
     * 选择媒体文件
     */
    fun selectMedia(activity: Activity) {
        // The request code 999 must match the picker branch in onMediaResult. The allowed count is
        // the room left: with 3 images already chosen, 6 more can be picked. The last argument is
        // true only while no image is selected.
        MediaSelectUtil.selectPhotoAndVideos(
            activity,
            999,
            maxMediaCount - selectedImages.size,
            selectedImages.size < 1
        )
    }


    /**
     * 处理PictureSelector返回的结果
     *
     * @param data 选择结果的Intent
     */
    private suspend fun handlePickerResult(data: Intent) {
        val selectionList = PictureSelector.obtainMultipleResult(data)
        LoggerFactory.getLogger().v(tag, "handleMedia:: selectList = $selectionList")
        if (selectionList.isEmpty()) return
        // Only the first entry decides whether the result is a video. If its path is "clip.mp4",
        // the whole result is stored as the video and the other entries are dropped.
        val uri = Uri.fromFile(File(selectionList[0].path))

        // 判断是否为视频
        if (data.type?.startsWith("video") == true ||
            uri.path.isVideoPath()
        ) {
            // Unlike the camera path, this branch leaves the images already in selectedImages
            // untouched.
            videoPath = uri.path
        } else {
            // 处理图片结果
            selectedImages.addAll(selectionList.map {
                // The compressed path is used when there is one, so the upload gets the smaller
                // file.
                val path = if (it.isCompressed) it.compressPath else it.path
                Uri.parse(path)
            })
        }

        // 更新UI状态
        _mediaState.emit(
            MediaUiState(
                selectedImages = selectedImages.toList(),
                videoPath = videoPath
            )
        )
    }

    /**
     * 处理相机拍摄结果
     *
     * @param data 相机返回的Intent
     */
    private suspend fun handleCameraResult(data: Intent) {
        val cameraPath = if (data.hasExtra("face_unity_file")) {
            data.getStringExtra("face_unity_file")
        } else {
            null
        }
        // If the extra is missing, the method returns before emitting anything, so the UI state
        // stays as it was.
        val uriSrc = Uri.fromFile(File(cameraPath ?: return))
        // Asks the media scanner to index the new file, so the capture shows up in the device
        // gallery.
        ActivityUtils.getAppContext().sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uriSrc))
        LoggerFactory.getLogger().v(tag, "handleMedia:: cameraPath = $cameraPath")
        // Only the ".mp4" suffix counts as video here, which is narrower than the list in
        // isVideoPath.
        if (cameraPath.endsWith(".mp4")) {
            videoPath = cameraPath
            selectedImages.clear()
            _mediaState.emit(
                MediaUiState(
                    selectedImages = selectedImages.toList(),
                    videoPath = cameraPath
                )
            )
        } else {
            // 相机拍摄的图片
            videoPath = null
            selectedImages.add(uriSrc)

            _mediaState.emit(
                MediaUiState(
                    selectedImages = selectedImages.toList(),
                    videoPath = videoPath
                )
            )
        }
    }

    /**
     * 媒体选择结果处理
     *
     * @param requestCode 请求码
     * @param resultCode    结果码
     * @param data        返回数据
     */
    fun onMediaResult(requestCode: Int, resultCode: Int, data: Intent?) {
        LoggerFactory.getLogger().v(
            tag,
            "handleMedia:: requestCode = $requestCode, resultCode = $resultCode, data = $data"
        )
        // Cancelled results and results without data are ignored, so neither the media nor the
        // publish flag changes.
        if (resultCode != Activity.RESULT_OK || data == null) return

        viewModelScope.launch {
            when (requestCode) {
                // Any other request code changes no media, but the publish flag is still
                // rechecked.
                999 -> handlePickerResult(data) // 相册选择
                909 -> handleCameraResult(data) // 相机拍摄
            }

            // 检查发布按钮状态
            checkPublishEnable()
        }
    }


    /**
     * 判断是否为视频路径
     */
    fun String?.isVideoPath(): Boolean {
        // The extension must end the string and is case-sensitive. "clip.mkv" matches, but
        // "clip.MKV" does not.
        return this != null && this.isNotBlank() && Regex(".+((mp4)|(mov)|(mpeg)|(m4v)|(avi)|(mkv)|(rmvb)|(3gp)|(flv)|(vob)|(wmv))\$").matches(
            this
        )
    }


    fun onEditTextContentChanged(text: String?) {
        content = text
        viewModelScope.launch {
            checkPublishEnable()
        }
    }


    /**
     * 构建并发布内容
     */
    fun publishMoment() {
        LoggerFactory.getLogger()
            .v(tag, "publish::mIsLoading:$isLoading, imgList:$selectedImages, videoPath: $videoPath, content: $content")
        // The check and the set happen together under the lock, so two quick taps start only one
        // upload.
        synchronized(this) {
            if (isLoading) return
            isLoading = true
        }
        viewModelScope.launch(Dispatchers.Default) {
            // EmptyState is emitted before the upload, and the result or the error replaces it
            // afterwards.
            _publishState.emit(ActionState.EmptyState)

            // 后台上传任务
            val result = repo.uploadFeedback(
                selectedImages,
                videoPath,
                content
            )

            // 处理结果并返回给UI
            if (result.isSuccess && result.data == true) {
                // Success needs both isSuccess and data equal to true. A successful call that
                // returns false goes to ErrorState.
                _publishState.emit(ActionState.BoolResultState(true))
            } else {
                _publishState.emit(ActionState.ErrorState(result.error))
            }
            // The flag is cleared after either outcome, which allows a later publish.
            isLoading = false
            LoggerFactory.getLogger().i(tag, "publish:: result = $result")
        }
    }

    private suspend fun checkPublishEnable() {
        // This starts a separate coroutine, so the caller goes on without waiting for the
        // emission.
        viewModelScope.launch {
            val videoIsNull = videoPath == null || videoPath.isNullOrBlank()

            // Text "hi" with no media gives true. No text and no media gives false. Any video or
            // image gives true, even when the text is empty.
            val enable = when {
                // 有内容且无视频、无图片时启用
                !content.isNullOrEmpty() && videoIsNull && selectedImages.isEmpty() -> {
                    true
                }
                // 无视频且无图片时不启用
                videoIsNull && selectedImages.isEmpty() -> {
                    false
                }
                // 其他情况(有视频或图片)
                else -> true
            }

            _publishEnable.emit(enable)
        }
    }



    /**
     * 删除媒体
     *
     * @param index 删除位置
     */
    fun deleteMedia(index: Int) {
        LoggerFactory.getLogger().v(
            tag,
            "deleteMedia:: position = $index, mVideoPath = $videoPath, mSelectedImages = $selectedImages"
        )
        viewModelScope.launch {

            // While a video is set, any delete removes the video, whatever the index. An index
            // outside the image list is ignored.
            if (!videoPath.isNullOrEmpty()) {
                // 删除视频
                videoPath = null
            } else if (index >= 0 && index < selectedImages.size) {
                // 删除图片
                selectedImages.removeAt(index)
            }


            // 检查发布按钮状态
            checkPublishEnable()

            // 更新媒体列表状态
            _mediaState.emit(
                MediaUiState(
                    selectedImages = selectedImages.toList(),
                    videoPath = videoPath
                )
            )
        }
    }
}
