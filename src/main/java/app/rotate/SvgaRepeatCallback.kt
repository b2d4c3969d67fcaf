/*
 * SVGA playback callback whose only active hook is onRepeat. In debug builds it logs the view's
 * resource entry name and the interval settings. When intervalPlayEnable is set, it pauses the
 * view and starts it again after config.svgaIntervalTime milliseconds through postDelayed. The
 * view is held only weakly, so once it has been collected every step is skipped.
 */
package app.rotate

import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import java.lang.ref.WeakReference
import uikit.UiKit
import uikit.getLogger

/**
 * SVGA 动画重复播放回调，可按间隔暂停后重新播放
 */
open class SvgaRepeatCallback(view: SVGAImageView) : SVGACallback {
    private val TAG = this::class.java.simpleName
    private val viewRef = WeakReference<SVGAImageView>(view)
    var intervalPlayEnable: Boolean = false

    override fun onFinished() {}

    override fun onPause() {
    }

    override fun onRepeat() {
        val config = UiKit.config
        if (config.debug) {
            var viewName: String? = null
            viewRef.get()?.let {
                // runCatching covers views whose id has no resource entry, such as NO_ID; the name
                // is then logged as null.
                viewName = runCatching { it.resources.getResourceEntryName(it.id) }.getOrNull()
            }
            getLogger().i(
                TAG,
                "onRepeat:: id=${viewName}" +
                        " ,intervalPlayEnable=$intervalPlayEnable" +
                        ", svgaIntervalTime=${config.svgaIntervalTime}"
            )
        }
        if (intervalPlayEnable) {
            viewRef.get()?.run {
                pauseAnimation()
                postDelayed({
                    restartAnimation(this)
                }, config.svgaIntervalTime)
            }
        }
    }

    override fun onStep(frame: Int, percentage: Double) {}

    private fun restartAnimation(view: SVGAImageView) {
        view.startAnimation()
    }
}
