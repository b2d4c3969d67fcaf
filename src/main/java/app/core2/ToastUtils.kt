/*
 * Shows toasts from text or a style resource by posting each request to a UI-scheduled task queue,
 * which then builds the toast with ToastHelper on the application context and applies gravity and
 * offsets. Empty text is dropped before anything is queued. On API 25 each toast's internal
 * handler is wrapped by reflection, so exceptions thrown while it handles messages are logged
 * instead of propagating.
 */
package app.core2

import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.widget.Toast
import androidx.annotation.StyleRes
import app.concurrent.QueueFrequency
import app.concurrent.TaskQueueFactory
import app.toast.ToastHelper
import com.obrovan.base.util.concurrent.QueueScheduler
import core.getLogger

object ToastUtils {
    private val TAG = ToastUtils::class.java.simpleName
    /**
     * Queue from TaskQueueFactory on the UI scheduler; init starts it when the object is first
     * accessed, before any post can run.
     */
    private val thread = TaskQueueFactory.create(10, QueueScheduler.UI, QueueFrequency.ZERO)

    init {
        thread.start()
    }

    @JvmStatic
    fun showToastText(text: String?, duration: Int = Toast.LENGTH_SHORT) {
        if (TextUtils.isEmpty(text)) {
            return
        }
        postToastText(text, duration, Gravity.CENTER, 0, 0)
    }

    @JvmStatic
    fun showShortToast(text: String?) = showToastText(text, Toast.LENGTH_SHORT)

    @JvmStatic
    fun show(text: String?) = showToastText(text, Toast.LENGTH_SHORT)

    @JvmStatic
    fun show(resId: Int) = showToast(resId)

    @JvmStatic
    fun showText(text: String?, duration: Int = Toast.LENGTH_SHORT) {
        showToastText(text, duration)
    }

    @JvmStatic
    fun showToastWithOffset(
        text: String?,
        xOffset: Int,
        yOffset: Int,
        duration: Int = Toast.LENGTH_SHORT
    ) {
        // Unlike showToastText, this uses vertical centring with the caller's offsets.
        postToastText(text, duration, Gravity.CENTER_VERTICAL, xOffset, yOffset)
    }

    @JvmStatic
    fun showToast(resId: Int, duration: Int = Toast.LENGTH_SHORT) {
        postToast(resId, duration, Gravity.CENTER, 0, 0)
    }

    fun postToastText(text: String?, duration: Int, gravity: Int, xOffset: Int, yOffset: Int) {
        if (TextUtils.isEmpty(text)) {
            return
        }
        // Text is checked here as well, because callers may post directly without going through
        // showToastText.
        thread.post { showTextToast(text, duration, gravity, xOffset, yOffset) }
    }

    fun postToast(resId: Int, duration: Int, gravity: Int, xOffset: Int, yOffset: Int) {
        thread.post { showResToast(resId, duration, gravity, xOffset, yOffset) }
    }

    @JvmStatic
    fun showTextToast(text: String?, duration: Int, gravity: Int, xOffset: Int, yOffset: Int) {
        val toast = makeTextToast(text, duration)
        toast?.setGravity(gravity, xOffset, yOffset)
        toast?.show()
    }

    @JvmStatic
    fun showResToast(resId: Int, duration: Int, gravity: Int, xOffset: Int, yOffset: Int) {
        val toast = makeResToast(resId, duration)
        toast?.setGravity(gravity, xOffset, yOffset)
        toast?.show()
    }

    fun makeTextToast(text: CharSequence?, duration: Int): Toast? {
        val context = ActivityUtils.getAppContext() ?: return null
        if (text == null) return null
        val toast = ToastHelper(context).withMessage(text).withDuration(duration)
        // N_MR1 is API 25, the only version whose toasts get their handler wrapped.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            hookToastHandler(toast)
        }
        return toast
    }

    fun makeResToast(@StyleRes styleId: Int, duration: Int): Toast? {
        val context = ActivityUtils.getAppContext() ?: return null
        val toast = ToastHelper(context).withStyle(styleId).withDuration(duration)
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            hookToastHandler(toast)
        }
        return toast
    }

    /**
     * The no-argument Handler constructor binds this handler to the looper of the thread that
     * creates it, here the thread calling hookToastHandler. Each message is delegated to the
     * wrapped handler, and an Exception is logged instead of reaching the looper.
     */
    class SafeToastHandler(private val handler: Handler) : Handler() {

        override fun handleMessage(msg: Message) {
            try {
                handler.handleMessage(msg)
            } catch (e: Exception) {
                getLogger().e(TAG,e.message)
            }
        }
    }

    // API 25 上替换 Toast 内部 TN 的 mHandler，捕获其处理消息时抛出的异常
    fun hookToastHandler(toast: Toast) {
        try {
            // Reads the private mTN field, then mHandler from its type, and replaces that handler
            // with a SafeToastHandler wrapping the original. A missing field or an access failure
            // is only logged, and the toast stays unwrapped.
            val tnField = Toast::class.java.getDeclaredField("mTN")
            tnField.isAccessible = true
            val realTN = tnField.get(toast)
            val handlerField = tnField.type.getDeclaredField("mHandler")
            handlerField.isAccessible = true
            val realHandler = handlerField.get(realTN) as Handler
            handlerField.set(realTN, SafeToastHandler(realHandler))
        } catch (e: Exception) {
            getLogger().e(TAG,e.message)
        }
    }
}
