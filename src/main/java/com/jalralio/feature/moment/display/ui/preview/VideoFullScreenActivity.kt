/*
 * Plays the video passed in the launching intent as "video_info" full screen, first with
 * emptyControlVideo and, once that player reports a warning, with customVideo instead.
 * currentState records which player is active and decides what the lifecycle callbacks pause,
 * resume and release. The progress field keeps the last known position from either player.
 * finish() writes that position back into the VideoInfo and returns it as the result. Tapping the
 * cover or either player closes the screen.
 */
package com.jalralio.feature.moment.display.ui.preview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.databinding3.PostVideoBinding
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.jalralio.feature.moment.common.bean.VideoInfo
import com.jalralio.feature.moment.display.view.PostCustomVideoView
import app.image.ImageLoader
import app.log2.AppLogHolder as AppLogger
import app.res.primary.LayoutIds
import moment.MomentDrawables
import app.player2.PlayerListener

/**
 * 全屏视频播放界面
 */
class VideoFullScreenActivity : AppCompatActivity() {

    companion object {
        private const val VISIBILITY_GONE = View.GONE
        val STATE_PLAYER = 0
        val STATE_CUSTOM = 1
    }

    private val tag: String = VideoFullScreenActivity::class.java.simpleName

    private var videoInfo: VideoInfo? = null

    /** 当前播放进度。 */
    private var progress = 0L

    private var binding: PostVideoBinding? = null

    /**
     * 当前状态。
     *
     * #[STATE_PLAYER]，新播放器；
     * #[STATE_CUSTOM]，原生播放器。
     */
    private var currentState = STATE_PLAYER

    override fun onCreate(savedInstanceState: Bundle?) {
        // replace
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        // Window features must be requested before content is set, so this stays ahead of
        // setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)

        binding = DataBindingUtil.setContentView<PostVideoBinding>(this, LayoutIds.videoFullScreen)

        // A missing or wrongly typed extra leaves videoInfo null, so nothing plays and finish()
        // sets no result.
        videoInfo = (intent?.getSerializableExtra("video_info")) as? VideoInfo
        AppLogger.logger.i(tag, "onCreate ::\nvideoInfo = $videoInfo")

        // Stretches the window to full screen; the attributes are written back only when the
        // window has them.
        val params: WindowManager.LayoutParams? = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        if (params != null) {
            window?.attributes = params
        }
        window?.setBackgroundDrawableResource(android.R.color.black)

        initViews()
    }

    /**
     * Also runs right after onCreate, so emptyControlVideo gets start() here as well as in
     * initVideoView.
     */
    override fun onResume() {
        super.onResume()
        if (currentState == STATE_CUSTOM) {
            binding?.customVideo?.videoView?.resume()
        } else {
            binding?.emptyControlVideo?.start()
        }
    }

    /**
     * emptyControlVideo is paused in either state; customVideo is touched only once it has been
     * switched to.
     */
    override fun onPause() {
        super.onPause()
        binding?.emptyControlVideo?.pause()
        if (currentState == STATE_CUSTOM) {
            binding?.customVideo?.videoView?.pause()
        }
    }

    /**
     * Releases emptyControlVideo in both states and customVideo only after the switch.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding?.emptyControlVideo?.release()
        if (currentState == STATE_CUSTOM) {
            binding?.customVideo?.release()
        }

        // replace rm
        XmlStringResourceProcessor.removeContext(this)
    }

    /**
     * With customVideo active, the live position is read from it; otherwise the last onProgress
     * position is used. For example, 12500 becomes videoProgress 12500 and is returned with
     * RESULT_OK, while 0 sets no result at all.
     */
    override fun finish() {
        var currProgress = progress
        if (currentState == STATE_CUSTOM) {
            currProgress = (binding?.customVideo?.videoView?.currentPosition ?: 0).toLong()
        }
        AppLogger.logger.i(tag, "setActivityResult :: currProgress = $currProgress")
        if (videoInfo != null && currProgress > 0) {
            videoInfo?.videoProgress = currProgress.toInt()
            val intent = Intent().apply {
                putExtra("video_info", videoInfo)
            }
            setResult(Activity.RESULT_OK, intent)
        }
        super.finish()
        // Zero resources turn off the closing animation.
        overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /** 绑定所有的点击事件。 */
    private fun bindClickListeners() {
        // Every tap target goes through finish() so the playback position is reported back.
        binding?.coverImage?.setOnClickListener { finish() }
        binding?.emptyControlVideo?.surfaceContainer?.setOnClickListener { finish() }
        binding?.customVideo?.setOnClickListener { finish() }
    }

    private fun initViews() {
        initVideoView()
        bindClickListeners()
    }

    /** 初始化播放器。 */
    private fun initVideoView() {
        AppLogger.logger.i(tag, "initVideoView ::")

        // 封面
        val videoThumb = videoInfo?.videoThumb ?: ""
        ImageLoader.loadUrl(binding?.coverImage, videoThumb, MomentDrawables.defaultCover)

        // TextUtils.isEmpty treats null as empty, so a missing URL shows the cover and starts
        // nothing.
        if (TextUtils.isEmpty(videoInfo?.videoUrl).not()) {
            // URL非空, 则播放
            binding?.emptyControlVideo
                ?.setUp(videoInfo?.videoUrl, videoInfo?.videoProgress)
            binding?.emptyControlVideo
                ?.setPlayerListener(object : PlayerListener {
                    override fun onProgress(position: Long, secProgress: Long, duration: Long) {
                        // Keeps the raw position for finish(); the local progress below shadows
                        // this field and is used only for the log.
                        progress = position
                        // Percent played, e.g. position 30000 of duration 120000 gives 25.
                        val progress = (position.toFloat() / duration * 100).toLong()
                        AppLogger.logger.i(
                            tag, "initVideoView :: GSYVideoProgressListener -> onProgress ::"
                                    + "\nprogress = $progress"
                                    + ", secProgress = $secProgress"
                                    + ", currentPosition = $position"
                                    + ", duration = $duration"
                        )
                    }

                    override fun onWarning(videoInfo: com.obrovan.base.player.common.VideoInfo?, msg: String?) {
                        // The first warning from the first player switches playback to the custom view.
                        if (currentState != STATE_CUSTOM) setSpareVideoView()
                    }

                    // Once playback begins, the cover fades out to reveal the video.
                    override fun onVideoStart(videoInfo: com.obrovan.base.player.common.VideoInfo?) {
                        animateCoverAlpha(VISIBILITY_GONE)
                    }
                })
            AppLogger.logger.d(tag, "initVideoView :: playVideo")
            // 播放
            binding?.emptyControlVideo?.start()
        } else {
            // URL为空, 显示封面
            animateCoverAlpha(View.VISIBLE)
        }
    }

    /** 切到原生播放器。 */
    private fun setSpareVideoView() {
        AppLogger.logger.i(tag, "setSpareVideoView ::")

        // This check is what makes the videoInfo!! and videoUrl!! in setUp below hold.
        if (TextUtils.isEmpty(videoInfo?.videoUrl).not()) {
            binding?.emptyControlVideo?.visibility = VISIBILITY_GONE
            binding?.customVideo?.visibility = View.VISIBLE

            binding?.customVideo?.setCustomVideoViewListener { view, state, code ->
                AppLogger.logger.i(
                    tag, "setSpareVideoView :: CustomVideoViewListener -> onState ::"
                            + "\nstate = $state"
                            + ", code = $code"
                )
                // Once prepared, playback jumps to the videoProgress that came in with the intent;
                // onProgress on the first player never changes that value.
                if (state == PostCustomVideoView.statePrepared()) {
                    animateCoverAlpha(VISIBILITY_GONE)
                    view?.seekTo(videoInfo?.videoProgress ?: 0)
                } else if (state == PostCustomVideoView.stateError()) {
                    animateCoverAlpha(VISIBILITY_GONE)
                    binding?.customVideo?.visibility = VISIBILITY_GONE
                    binding?.emptyControlVideo?.visibility = View.VISIBLE
                }

                // Runs for every state the custom view reports, so finish() sees its latest
                // position.
                progress = (view?.currentPosition ?: 0).toLong()
            }
            binding?.customVideo?.setUp(
                videoInfo!!.videoUrl!!, videoInfo!!.videoThumb,
                PostCustomVideoView.Mode.AUTO_PLAY
            )

            // Set only after setUp. From here on, the lifecycle methods drive customVideo, and
            // further warnings no longer trigger a switch.
            currentState = STATE_CUSTOM
        }
    }

    /** 按可见性渐变封面的透明度。 */
    private fun animateCoverAlpha(visibility: Int) {
        // Only View.VISIBLE gives full opacity; any other value fades to 0. The view's own
        // visibility is left unchanged.
        val isVisible = visibility == View.VISIBLE
        val alpha = if (isVisible) 1f else 0f
        binding?.coverImage
            ?.animate()
            ?.alpha(alpha)
            ?.start()
    }

}
