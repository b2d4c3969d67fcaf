/*
 * Timer task that, on each run, sets the circle view's progress while its context is alive and the
 * progress is non-negative, and otherwise cancels the view's timer.
 */
package app.rotate

import app.util2.AppUtils
import com.obrovan.core.uikit.view.UiKitCircleProgressView
import java.util.TimerTask

class ProgressTimerTask(private val view: UiKitCircleProgressView) : TimerTask() {
    override fun run() {
        UiKitCircleProgressView.getCallback(view)
        val progress = -1L
        val context = view.context
        if (AppUtils.isContextAlive(context) && progress > -1) {
            view.setProgress(progress)
        } else {
            view.cancelTimer()
        }
    }
}
