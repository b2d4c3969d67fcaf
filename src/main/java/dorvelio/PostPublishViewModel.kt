/*
 * Gathers the media and text for a post and publishes them. Camera results (request 909, opened by
 * openPhotograph) and gallery results (request 999, opened by pickMedia) arrive in handleMedia,
 * which updates selectedImages or videoPath and emits a fresh MediaUiState. handleMedia,
 * onContentChanged and deleteMedia each end by recomputing the publish flag through
 * checkPublishEnable. publishMoment passes the current images, video path and text to
 * repo.uploadMedia and reports progress through publishResult.
 */
package dorvelio

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core2.ActivityUtils
import app.remote.source.MediaUploader
import app.router.Router
import app.transition.TransitionExtra
import com.luck.picture.lib.MediaSelectUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.PictureSelectorActivity
import live.customer.MediaUiState
import live.customer.PublishState
import media.FileToolUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import member.privileges.memberPrivilegesFlag
import text.isNullOrEmpty
import java.io.File

class PostPublishViewModel(val repo: MediaUploader) : ViewModel() {

    companion object {
        val TAG = javaClass.simpleName
    }

    /**
     * Holds at most one video path. A camera video clears the images, but a gallery video leaves
     * them in place.
     */
    private var videoPath: String? = null
    private var content: String? = null

    /**
     * Set and tested inside the synchronized block in publishMoment, so only one upload runs at a
     * time.
     */
    @Volatile
    private var isLoading = false

    /**
     * Image Uris gathered across several picks. Each emission sends a toList() copy, so later
     * changes here do not alter a state already emitted.
     */
    private val selectedImages = arrayListOf<Uri>()

    private val loadingFlow = MutableStateFlow(false)
    private val mediaStateFlow = MutableStateFlow(MediaUiState())

    /**
     * Every MediaUiState emitted here is built as a new object.
     */
    val mediaState: StateFlow<MediaUiState> = mediaStateFlow.asStateFlow()
    /**
     * Carries the flag from checkPublishEnable, not the loading state.
     */
    val canPublish: StateFlow<Boolean> = loadingFlow.asStateFlow()

    private val publishResultFlow = MutableStateFlow<PublishState>(PublishState.PublishIdleState)

    val publishResult: StateFlow<PublishState> = publishResultFlow.asStateFlow()


    fun handleMedia(requestCode: Int, resultCode: Int, data: Intent?) {
        memberPrivilegesFlag.v(
            TAG,
            "handleMedia:: requestCode = $requestCode, resultCode = $resultCode, data = $data"
        )
        // A cancelled or empty result changes nothing, and the publish flag is not recomputed.
        if (resultCode != Activity.RESULT_OK || data == null) return
        viewModelScope.launch {
            when (requestCode) {
                909 -> {
                    val cameraPath =
                        if (data.hasExtra("face_unity_file")) data.getStringExtra("face_unity_file") else null
                    // With no file extra, the coroutine ends here, skipping the scan broadcast,
                    // the state emission and checkPublishEnable.
                    val cameraFile = File(cameraPath ?: return@launch)
                    val uri = Uri.fromFile(cameraFile)
                    // Asks the media scanner to index the new file.
                    ActivityUtils.appContext.sendBroadcast(
                        Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
                    )
                    memberPrivilegesFlag.v(TAG, "handleMedia:: cameraPath = $cameraPath")
                    // Only the suffix decides the type: "/x/clip.mp4" replaces all images with the
                    // video, while "/x/photo.jpg" is added to the existing images.
                    if (cameraPath != null && cameraPath.endsWith(".mp4")) {
                        videoPath = cameraPath
                        selectedImages.clear()
                        mediaStateFlow.emit(
                            MediaUiState(
                                selectedImages.toList(),
                                cameraPath
                            )
                        )
                    } else {
                        selectedImages.add(Uri.fromFile(cameraFile))
                        mediaStateFlow.emit(
                            MediaUiState(
                                selectedImages.toList(),
                                videoPath
                            )
                        )
                    }
                    // pickMedia opens the camera route from the picker's callback, so the picker
                    // screen may still be open and is finished here.
                    val activity = ActivityUtils.findActivity(PictureSelectorActivity::class.java)
                    activity?.finish()
                }

                999 -> {
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    memberPrivilegesFlag.v(TAG, "handleMedia:: selectList = $selectList")
                    if (selectList.isNotEmpty()) {
                        val file = File(selectList[0].path)
                        val uri = Uri.fromFile(file)
                        val mimeType = data.type
                        // Only the first selected item decides between video and images, using the
                        // intent's MIME type or the file check.
                        val isVideo = mimeType?.contains("video") == true ||
                                FileToolUtils.isVideoFile(uri.path)
                        if (isVideo) {
                            videoPath = uri.path
                        } else {
                            // Compressed picks use their compressed path, so three picks with one
                            // compressed give two original paths and one compressed path.
                            selectedImages.addAll(selectList.map {
                                it.run {
                                    Uri.parse(if (isCompressed) compressPath else path)
                                }
                            })
                        }
                        mediaStateFlow.emit(
                            MediaUiState(
                                selectedImages.toList(),
                                videoPath
                            )
                        )
                    }
                }
            }
            // Runs after either branch, and also for any other request code that comes back with
            // RESULT_OK.
            checkPublishEnable()
        }
    }


    fun onContentChanged(text: String?) {
        content = text
        viewModelScope.launch { checkPublishEnable() }
    }

    val maxMediaCount = 9
    val maxContentLength = 2000

    fun publishMoment() {
        memberPrivilegesFlag.v(
            TAG,
            "publish::mIsLoading:$isLoading, imgList:$selectedImages, videoPath: $videoPath, content: $content"
        )

        viewModelScope.launch(Dispatchers.IO) {
            // The check and the set happen under one lock on this ViewModel. A second quick tap
            // sees true and returns before emitting PublishingState.
            synchronized(this@PostPublishViewModel) {
                if (isLoading) return@launch
                isLoading = true
            }
            publishResultFlow.emit(PublishState.PublishingState)
            val result = repo.uploadMedia(
                imgList = selectedImages,
                videoPath = videoPath,
                content = content,
            )
            // Success is emitted with whatever uploadMedia returns. isLoading is cleared only
            // after that.
            publishResultFlow.emit(PublishState.PublishSuccessState(result))
            isLoading = false
            memberPrivilegesFlag.i(TAG, "publish:: result = $result")
        }

    }

    // 统一在协程中更新 UI 状态
    private fun checkPublishEnable() {
        // Reads the fields when its own coroutine runs, not when it is called.
        viewModelScope.launch {
            // The result is true when there is a video, at least one image, or non-empty text. For
            // example, text "hi" with no media gives true, and null text with no media gives
            // false.
            val enable = (!content.isNullOrEmpty() && videoPath.isNullOrBlank() && selectedImages.isEmpty())
                    || !videoPath.isNullOrBlank()
                    || selectedImages.isNotEmpty()
            loadingFlow.emit(enable)
        }
    }

    /**
     * 打开相册选择
     */
    fun pickMedia(activity: Activity) {
        // The limit is 9 minus the images already chosen, so 3 images allow 6 more. The last flag
        // is true only before any image exists.
        MediaSelectUtil.selectPhotoAndVideos(
            activity,
            999,
            9 - selectedImages.size,
            selectedImages.size < 1
        ) {
            // The picker's callback opens the camera route and returns false.
            openPhotograph(activity)
            false
        }
    }

    private fun openPhotograph(activity: Activity) {
        Router.buildRoute("/moment/photograph_and_video")
            // 拍照，传递一个变量，来判断不需要展示录制视频界面
            .addParameter(
                "photo_only",
                selectedImages.isNotEmpty()
            )
            .addExtra(
                TransitionExtra(
                    requestCode = 909,
                    resultReceiver = activity
                )
            )
            .build()
    }

    /**
     * 删除媒体文件
     * @param position 删除图片的索引
     */
    fun deleteMedia(position: Int) {
        memberPrivilegesFlag.v(
            TAG,
            "deleteMedia:: position = $position, mVideoPath = $videoPath, mSelectedImages = $selectedImages"
        )
        viewModelScope.launch {
            // While a video exists, any position removes the video and leaves the images alone.
            if (!videoPath.isNullOrEmpty()) {
                videoPath = null
            } else {
                // An out-of-range position removes nothing, but the state is still re-emitted
                // below.
                if (position >= 0 && position < selectedImages.size) {
                    selectedImages.removeAt(index = position)
                }
            }
            checkPublishEnable()
            mediaStateFlow.emit(
                MediaUiState(
                    selectedImages.toList(),
                    videoPath
                )
            )
        }
    }

}
