/*
 * Shows an image effect inside an image view and reports its lifecycle to a LoadHandler listener.
 * startPlay picks one source, hands it to ImageLoader, makes the view visible and reports success,
 * and cancel hides the view and reports finish. For effects that are not looping and allow
 * clearing, startPlay schedules cancel through one Runnable, which the next startPlay removes
 * before it schedules its own.
 */
package com.obrovan.core.effect.view.view.img

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.effect.cache.EffectLoggerHolder.effectLogger
import app.image.ImageLoader
import app.request.LoadHandler
import com.obrovan.core.effect.view.UikitEffectModule
import effect.ImageRes
import java.io.File
import text.isNullOrEmpty

class ImgEffectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr), LoadHandler<ImageRes> {

    /**
     * Receives onSuccess, onError and onFinish; while it is null, these events are dropped.
     */
    private var listener: LoadHandler.LoadListener? = null

    private val TAG = ImgEffectView::class.java.simpleName
    /**
     * The effect last accepted by startPlay, whose clear flag cancel reads; a request with no
     * source leaves it unchanged.
     */
    private var data: ImageRes? = null
    private val debugEnabled = UikitEffectModule.config.debug
    /**
     * Kept as a single instance so that removeCallbacks in startPlay can find and drop a stop
     * posted by an earlier play.
     */
    private val delayedCancel = Runnable { cancel() }

    /**
     * Does nothing unless the view is showing and the stored effect has clear set, so a hidden
     * view gets no second onFinish.
     */
    override fun cancel() {
        if (this.visibility == View.VISIBLE && data?.clear == true) {
            if (debugEnabled) {
                effectLogger.info(TAG, "stopPlay:: $data")
            }
            this@ImgEffectView.visibility = View.GONE
            data?.apply {
                listener?.onFinish(this)
            }

        }
    }

    fun startPlay(data: ImageRes) {
        if (debugEnabled) {
            effectLogger.info(TAG, "startPlay:: $data")
        }
        // A cancel still pending from an earlier play must not end this one.
        removeCallbacks(delayedCancel)
        try {
            this@ImgEffectView.scaleType = data.scaleType
            // With no name, file path or asset key there is nothing to load, so visibility, stored
            // data and listener are left untouched.
            if (data.resourceName.isNullOrEmpty() && data.resourceUrl.isNullOrEmpty() && data.resourceKey.isNullOrEmpty()) {
                effectLogger.error(TAG, "startPlay:: $data url and path is null")
            } else {
                effectLogger.verbose(TAG, "startPlay :: url = ${data.resourceName}")
                this@ImgEffectView.visibility = VISIBLE
                this@ImgEffectView.data = data
                if (!data.resourceName.isNullOrEmpty()) {
                    ImageLoader.loadUrlOptions(this@ImgEffectView, data.resourceName, circle = data.circle)
                } else if (!data.resourceUrl.isNullOrEmpty()) {
                    val file = File(data.resourceUrl!!)
                    if (file.exists()) {
                        ImageLoader.loadGifFile(this@ImgEffectView, file, circle = data.circle)
                    } else {
                        // A missing file shows nothing, so the effect is hidden and reported as failed.
                        this@ImgEffectView.visibility = GONE
                        listener?.onError(Throwable("file is not exist"), data)
                        return
                    }
                } else if (!data.resourceKey.isNullOrEmpty()) {
                    ImageLoader.loadUrlOptions(
                        this@ImgEffectView,
                        "file:///android_asset/${data.resourceKey}",
                        circle = data.circle
                    )
                }
                // Success is reported once the load call returns, without waiting on any loader
                // callback.
                listener?.onSuccess(data)
                // Not looping: stop automatically after the duration (2000 ms by default)
                if (!data.looping && data.clear) {
                    // A duration of 0 or below falls back to 2000 ms, while 500 stops the effect
                    // after 500 ms.
                    postDelayed(delayedCancel, if (data.duration > 0) data.duration else 2000)
                }
            }
        } catch (e: Exception) {
            // Exceptions from the scale type or the loader are reported with the incoming effect,
            // and visibility is not reset here.
            effectLogger.error(TAG, e, "startPlay ::")
            listener?.onError(e, data)
        }
    }

    override fun setListener(listener: LoadHandler.LoadListener) {
        this.listener = listener
    }

}
