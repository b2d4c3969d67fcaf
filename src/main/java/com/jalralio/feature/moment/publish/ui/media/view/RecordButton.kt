/*
 * Turns touches into photo or record callbacks. On ACTION_DOWN, if recording is enabled, it
 * schedules longPress after the system long-press timeout. If that fires before the finger lifts,
 * it sets recording and calls onRecordPress. ACTION_UP cancels a pending longPress and reports a
 * release when recording, otherwise a photo click. ACTION_CANCEL only ends a recording. setSecond
 * shows the elapsed time.
 */
package com.jalralio.feature.moment.publish.ui.media.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatTextView

/**
 * The camera's shutter: a tap takes a photo; while recording is enabled, a long press records a video until it is
 * released. It shows the seconds recorded.
 */
class RecordButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    interface RecordListener {
        fun onPhotoClick()
        fun onRecordPress()
        fun onRecordRelease()
    }

    private var listener: RecordListener? = null
    private var recordEnabled = true
    private var recording = false
    private val longPress = Runnable {
        recording = true
        listener?.onRecordPress()
    }

    fun setRecordEnabled(enabled: Boolean) {
        recordEnabled = enabled
    }

    fun setOnRecordListener(listener: RecordListener?) {
        this.listener = listener
    }

    /** Shows [time] (milliseconds recorded) as whole seconds; 0 clears it. */
    fun setSecond(time: Long) {
        // Example: 3500 gives "3s" by integer division. 0 or a negative time gives an empty text.
        text = if (time > 0) "${time / 1000}s" else ""
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Reset so a flag left from an earlier gesture cannot turn this tap into a
                // release.
                recording = false
                // With recording disabled nothing is scheduled, so every lift reports a photo
                // click.
                if (recordEnabled) postDelayed(longPress, ViewConfiguration.getLongPressTimeout().toLong())
            }
            MotionEvent.ACTION_UP -> {
                // Removed first so a quick tap can never start recording after the finger has
                // lifted.
                removeCallbacks(longPress)
                if (recording) {
                    recording = false
                    listener?.onRecordRelease()
                } else {
                    listener?.onPhotoClick()
                }
            }
            // A cancelled gesture that was not recording reports nothing, not even a photo.
            MotionEvent.ACTION_CANCEL -> {
                removeCallbacks(longPress)
                if (recording) {
                    recording = false
                    listener?.onRecordRelease()
                }
            }
        }
        // The event is consumed while the button is enabled, so the later UP or CANCEL is
        // delivered here.
        return true
    }
}
