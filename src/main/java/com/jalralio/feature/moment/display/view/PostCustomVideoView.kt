package com.jalralio.feature.moment.display.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.VideoView

/**
 * A moment's video on the platform [VideoView]: the fallback player of the preview and full-screen screens. It
 * reports loading, prepared, playing and error to its listener, with the player's error code.
 */
class PostCustomVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    enum class Mode { AUTO_PLAY }

    fun interface CustomVideoViewListener {
        fun onState(videoView: VideoView?, state: Int, code: Int)
    }

    val videoView = VideoView(context)
    private var listener: CustomVideoViewListener? = null

    init {
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
    }

    fun setCustomVideoViewListener(listener: CustomVideoViewListener?) {
        this.listener = listener
    }

    /** Loads [url] and, in [Mode.AUTO_PLAY], plays it once prepared; the callers show [thumb] as their cover. */
    fun setUp(url: String, thumb: String?, mode: Mode) {
        videoView.setOnPreparedListener {
            listener?.onState(videoView, STATE_PREPARED, 0)
            if (mode == Mode.AUTO_PLAY) {
                videoView.start()
                listener?.onState(videoView, STATE_SUCCESS, 0)
            }
        }
        videoView.setOnErrorListener { _, what, _ ->
            listener?.onState(videoView, STATE_ERROR, what)
            true
        }
        videoView.setVideoPath(url)
        listener?.onState(videoView, STATE_LOADING, 0)
    }

    fun play(url: String, thumb: String?, mode: Mode) = setUp(url, thumb, mode)

    fun release() {
        videoView.stopPlayback()
    }

    companion object {
        private const val STATE_LOADING = 1
        private const val STATE_PREPARED = 2
        private const val STATE_SUCCESS = 3
        private const val STATE_ERROR = 4

        @JvmStatic fun stateLoading() = STATE_LOADING
        @JvmStatic fun statePrepared() = STATE_PREPARED
        @JvmStatic fun stateSuccess() = STATE_SUCCESS
        @JvmStatic fun stateError() = STATE_ERROR
    }
}
