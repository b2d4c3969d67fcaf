/*
 * Hosts a full-size video player for MP4 effects and turns its callbacks into LoadHandler events.
 * At construction the module config chooses an ExoPlayer-based or a transparent video view, which
 * becomes the only child. startPlay stores the effect and passes it to the player, and the
 * player's start, completion and error callbacks then report that stored effect. Attaching resumes
 * playback, detaching pauses it, and cancel stops and then releases the player.
 */
package com.obrovan.core.effect.view.view.mp4

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.effect.cache.EffectLoggerHolder.effectLogger
import app.effect.cache.EffectViewDefaults
import app.request.LoadHandler
import com.obrovan.core.effect.view.UikitEffectModule
import com.obrovan.core.effect.view.view.mp4.videoview.EffectVideoView
import com.obrovan.core.effect.view.view.mp4.videoview.ExoVideoView
import com.obrovan.core.effect.view.view.mp4.videoview.TransparentVideoView
import effect.Mp4EffectRes
import text.isNullOrEmpty

class Mp4EffectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr),
    LoadHandler<Mp4EffectRes> {

    private var listener: LoadHandler.LoadListener? = null

    private var player: EffectVideoView? = null
    private val TAG = Mp4EffectView::class.java.simpleName
    private val debugEnabled = UikitEffectModule.config.debug
    /**
     * Last effect given to startPlay; forwarded callbacks report this value, not the one the
     * player passes, and drop events that arrive before the first startPlay.
     */
    private var res: Mp4EffectRes? = null
    private val useExoPlayer = UikitEffectModule.config.useExoPlayerEffect

    init {
        effectLogger.verbose(TAG, "init :: userExoPlayerEffect = $useExoPlayer, playerType = ${UikitEffectModule.config.playerType}")
        val temp: EffectVideoView = if (useExoPlayer) {
            ExoVideoView(context, defStyleRes = EffectViewDefaults.VIDEO_VIEW_STYLE)
        } else {
            TransparentVideoView(context, defStyleRes = EffectViewDefaults.VIDEO_VIEW_STYLE)
        }
        temp.setListener(object : EffectVideoView.VideoViewListener {
            override fun onError(effect: Mp4EffectRes?, e: Throwable) {
                res?.apply {
                    listener?.onError(e, this)
                }
            }

            override fun onStart(effect: Mp4EffectRes?) {
                res?.apply {
                    listener?.onSuccess(this)
                }
            }

            override fun onComplete(effect: Mp4EffectRes?) {
                res?.apply {
                    listener?.onFinish(this)
                }
            }
        })
        player = temp
        // Match-parent params make the video fill this frame.
        addView(player as View, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * Calls stop and then release on the same player; res and the player field are kept as they
     * are.
     */
    override fun cancel() {
        if (debugEnabled) {
            effectLogger.debug(TAG, "stopPlay:: $res")
        }
        player?.stop()
        player?.release()
    }

    fun startPlay(data: Mp4EffectRes) {
        res = data
        // An effect with no URL, asset key or name is reported as an error at once, yet res still
        // holds it.
        if (data.resourceUrl.isNullOrEmpty() && data.resourceKey.isNullOrEmpty() && data.resourceName.isNullOrEmpty()) {
            effectLogger.error(TAG, "startPlay:: play error path is null, $data")
            listener?.onError(Throwable("mp4 res is null"), data)
        } else {
            effectLogger.debug(TAG, "startPlay:: data = $data")
            // The player picks the real source from the effect, and start, completion and errors
            // come back through the listener set in init.
            player?.setResource(data)
            player?.setVolume(data.speed)
        }
    }

    /**
     * Playback follows the window: resume on attach here, pause on detach below.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        player?.resume()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        player?.pause()
    }

    override fun setListener(listener: LoadHandler.LoadListener) {
        this.listener = listener
    }

    fun setResize(resize: Boolean) {
        player?.setResize(resize)
    }
}
