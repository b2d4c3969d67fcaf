/*
 * Holds a post being composed (picked images, one video path and the text) and publishes it
 * through the repository. Picker and camera results come into handleMedia under the request codes
 * that selectMedia and openPhotoPicker send out. Each media change emits a new MediaUiState and
 * re-runs checkPublishEnable. publishMoment sends the current media and text, with category's
 * value as the post type, and reports Loading and then Success or Error on publishState.
 * loadQaDetail fetches a guide bean and sends it once on guideEvents.
 */
package moment.publish.viewmodel

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core2.ActivityUtils
import app.log4.LoggerProvider
import app.picker.files.FileTypeUtils
import app.router.Router
import app.router.RouteBuilder
import app.transition.TransitionExtra
import com.luck.picture.lib.MediaSelectUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.PictureSelectorActivity
import com.luck.picture.lib.entity.LocalMedia
import com.jalralio.feature.moment.common.bean.Post
import com.jalralio.feature.moment.publish.ui.publish.bean.QAGuideBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import post.state.MediaUiState
import post.state.PostResult
import post.state.PostState
import publish.repo.PostPublishRepo
import java.io.File
import text.isNullOrEmpty

/**
 * 动态发布的ViewModel
 */
class PostPublishViewModel(
    private val repo: PostPublishRepo
) : ViewModel() {

    private val tag = PostPublishViewModel::class.java.simpleName

    // ===== 内部数据，保证单一数据源(SSOT) ======
    // 用户选中的图片
    private val selectedImages = mutableListOf<Uri>()
    // 用户选中的视频
    private var videoPath: String? = null
    // 用户输入的动态内容
    private var content: String? = null
    // 避免重复请求
    @Volatile
    private var isLoading = false


    // ===== 状态，标识就绪、加载中和成功 ======
    // 发布状态流
    private val mutablePublishState = MutableStateFlow<PostState>(PostState.Idle)
    /**
     * Collectors only read this state, while publishMoment drives the private flow from Idle to
     * Loading and then to Success or Error.
     */
    val publishState: StateFlow<PostState> = mutablePublishState.asStateFlow()

    // 媒体数据队列
    private val mutableQaDetail = MutableStateFlow(MediaUiState())
    /**
     * Each emission is a fresh MediaUiState built from a copy of selectedImages plus videoPath, so
     * the UI never holds the live mutable list.
     */
    val qaDetail: StateFlow<MediaUiState> = mutableQaDetail.asStateFlow()

    // 是否能够发布动态
    private val mutablePublishEnable = MutableStateFlow(false)
    val publishEnable: StateFlow<Boolean> = mutablePublishEnable.asStateFlow()

    /**
     * This flow is public and writable, and publishMoment reads its value at call time as
     * postType.
     */
    val category = MutableStateFlow(0)

    // 使用 SharedFlow 发送一次性指南事件
    private val mutableGuideEvents = MutableSharedFlow<QAGuideBean>()
    /**
     * The shared flow is created with default settings and has no replay, so a guide emitted
     * before anyone collects is not delivered to later collectors.
     */
    val guideEvents: SharedFlow<QAGuideBean> = mutableGuideEvents


    // 拍照/相册可选的最大图片数量
    val maxMediaCount = 9

    // 视频可发布的最大时长
    val maxVideoLength = 2 * 1000

    // ========================== 业务逻辑 ========================
    fun loadQaDetail(id: Int) {
        viewModelScope.launch {
            val bean = repo.fetchQAGuide(id)
            mutableGuideEvents.emit(bean)
        }
    }

    fun handleMedia(requestCode: Int, resultCode: Int, data: Intent?) {
        LoggerProvider.get().verbose(
            tag,
            "handleMedia:: requestCode = $requestCode, resultCode = $resultCode, data = $data"
        )
        // A cancelled or empty result changes nothing and skips the publish-enable check.
        if (resultCode != Activity.RESULT_OK || data == null) return
        viewModelScope.launch {
            when (requestCode) {
                // 999 is the request code that selectMedia passes to the picker.
                999 -> {
                    // 图片、视频选择结果回调
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    LoggerProvider.get().verbose(tag, "handleMedia:: selectList = $selectList")
                    if (selectList.isNotEmpty()) {
                        // Only the first item decides whether the batch is a video: a list that
                        // starts with a clip stores only that clip's path.
                        val localMedia: LocalMedia = selectList[0]
                        val uri = Uri.fromFile(File(localMedia.path))
                        val type = data.type
                        // The result counts as video if the intent's MIME type mentions video or
                        // FileTypeUtils reports the path as a video file.
                        val videoCheck = type?.contains("video") == true || FileTypeUtils.isVideoFile(uri.path)
                        if (videoCheck) {
                            this@PostPublishViewModel.videoPath = uri.path
                        } else {
                            // Images use the compressed path when the picker compressed them, and
                            // they are appended to earlier picks rather than replacing them.
                            val images = selectList.map {
                                Uri.parse(
                                    if (it.isCompressed) it.compressPath else it.path
                                )
                            }
                            selectedImages.addAll(images)
                        }
                        mutableQaDetail.emit(
                            MediaUiState(
                                selectedImages.toList(),
                                videoPath
                            )
                        )
                    }
                }

                // 909 is the request code that openPhotoPicker attaches to the camera route.
                909 -> {
                    // 相机拍摄回调-图片、视频拍摄
                    val cameraPath: String? = if (data.hasExtra("face_unity_file")) {
                        data.getStringExtra("face_unity_file")
                    } else {
                        null
                    }
                    // Without the "face_unity_file" extra the coroutine ends here, so neither the
                    // media state nor publish-enable is updated.
                    val file = File(cameraPath ?: return@launch)
                    // The media-scan broadcast asks the system to index the new file.
                    ActivityUtils.appContext.sendBroadcast(
                        Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file))
                    )

                    LoggerProvider.get().verbose(tag, "handleMedia:: cameraPath = $cameraPath")
                    // A ".mp4" capture replaces the whole selection, so two images followed by a
                    // recorded clip leave zero images and the clip's path.
                    if (cameraPath != null && cameraPath.endsWith(".mp4")) {
                        this@PostPublishViewModel.videoPath = cameraPath
                        selectedImages.clear()
                        mutableQaDetail.emit(MediaUiState(selectedImages.toList(), cameraPath))
                    } else {
                        // Any other capture counts as an image and is appended, and an existing
                        // videoPath is kept.
                        selectedImages.add(Uri.fromFile(file))
                        mutableQaDetail.emit(MediaUiState(selectedImages.toList(), videoPath))
                    }
                    // 收口
                    val activity =
                        ActivityUtils.findActivity(PictureSelectorActivity::class.java)
                    // Closes the picker screen once the camera result has been handled.
                    activity?.finish()
                }
            }

            // 文件选择/拍摄，判断是否允许发布
            checkPublishEnable()
        }
    }

    fun onContentChanged(content: String?) {
        // The text is stored before the check is launched, so the check sees it.
        this.content = content
        viewModelScope.launch {
            checkPublishEnable()
        }
    }

    fun publishMoment() {
        LoggerProvider.get().verbose(
            tag,
            "publish::mIsLoading:$isLoading, imgList:$selectedImages, videoPath: $videoPath, content: $content"
        )
        viewModelScope.launch(Dispatchers.IO) {
            // The lock makes the check-and-set atomic, so a second call made while one is running
            // returns without emitting anything.
            synchronized(this@PostPublishViewModel) {
                if (isLoading) return@launch
                isLoading = true
            }
            mutablePublishState.emit(PostState.Loading)
            // The live selectedImages list is passed, not a copy.
            val result: PostResult<Post> = repo.publishPost(
                selectedImages,
                videoPath,
                content,
                postType = category.value
            )
            if (result.isSuccess) {
                mutablePublishState.emit(PostState.Success(result.data as Post))
            } else {
                mutablePublishState.emit(PostState.Error(result.error))
            }
            // The flag is cleared after either outcome so that a later call can publish again.
            isLoading = false
            LoggerProvider.get().info(tag, "publish:: result = $result")
        }
    }

    /**
     * Publishing is enabled by non-empty text or by any media: empty text with one image gives
     * true, and null text with no video and no images gives false. The body only launches a
     * coroutine and returns, so callers do not wait for the new value.
     */
    suspend fun checkPublishEnable() {
        viewModelScope.launch {
            val contentEmpty = content.isNullOrEmpty()
            // Video uses a blank check, so a whitespace-only path counts as no video.
            val videoEmpty = videoPath.isNullOrBlank()
            val mediaEmpty = selectedImages.isEmpty()
            val enable = !contentEmpty || ((!videoEmpty || !mediaEmpty))
            mutablePublishEnable.emit(enable)
        }
    }

    /**
     * 选择媒体文件（图片 / 视频）
     */
    fun selectMedia(activity: Activity) {
        // These are the remaining slots: with a maximum of 9 and 3 images chosen, the picker
        // allows 6 more.
        val maxSelectCount = maxMediaCount - selectedImages.size
        // The camera option is offered only while no image is selected.
        val openCameraServer = selectedImages.size < 1
        // The picker's callback opens the camera route through openPhotoPicker.
        MediaSelectUtil.selectPhotoAndVideos(
            activity,
            999,
            maxSelectCount,
            openCameraServer
        ) { _ ->
            openPhotoPicker(activity)
            false
        }
    }

    private fun openPhotoPicker(activity: Activity) {
        // photo_only is true once any image is picked, and the result is reported with request
        // code 909, which handleMedia handles.
        Router.buildRoute("/moment/photograph_and_video").withParam(
            "photo_only",
            selectedImages.isNotEmpty()
        ).addExtra(
            TransitionExtra(requestCode = 909, resultReceiver = activity)
        ).build()
    }

    fun deleteMedia(position: Int) {
        LoggerProvider.get().verbose(
            tag,
            "deleteMedia:: position = $position, mVideoPath = $videoPath, mSelectedImages = $selectedImages"
        )
        viewModelScope.launch {
            // When a video is set, any delete removes the video whatever the position. Otherwise
            // an out-of-range position is ignored, so position 5 with three images removes
            // nothing.
            if (!videoPath.isNullOrEmpty()) {
                // 如果是视频，直接删掉就好
                videoPath = null
            } else if (position in selectedImages.indices) {
                selectedImages.removeAt(position)
            }
            // The check is launched before the new media state is emitted.
            checkPublishEnable()
            mutableQaDetail.emit(MediaUiState(selectedImages.toList(), videoPath))
        }
    }
}
