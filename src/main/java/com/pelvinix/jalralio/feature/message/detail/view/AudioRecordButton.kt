/*
 * Touches drive the states NORMAL, RECORDING and CANCEL held in type. Every change goes through
 * changeType, which tells the listener only when the state really differs. A press starts
 * recording only if the listener allows it. Moves switch between RECORDING and CANCEL by whether
 * the finger is inside the view. On lift, RECORDING stops and saves, then reports the file path
 * stored under "voice_path" with a duration in whole seconds, while CANCEL stops without a report.
 */
package com.pelvinix.jalralio.feature.message.detail.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import app.audio.AudioRecorder
import storage.StorageManager
import java.io.File

/**
 * The chat input's hold-to-talk button: a press records a voice message through [AudioRecorder], lifting the finger
 * hands the recording to the listener, and lifting it outside the button throws the recording away.
 */
class AudioRecordButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    enum class Type { NORMAL, RECORDING, CANCEL }

    interface Listener {
        /** Whether a recording may start. */
        fun onRecordStart(): Boolean
        fun onRecordFinished(uri: Uri?, duration: Int)
        fun onTypeChanged(type: Type)
    }

    private var listener: Listener? = null
    private var type = Type.NORMAL
    /**
     * The recorder is built on first use, which can be an ACTION_CANCEL as well as a press.
     */
    private val recorder by lazy { AudioRecorder(context) }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    private fun changeType(newType: Type) {
        if (type != newType) {
            type = newType
            listener?.onTypeChanged(newType)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // With no listener, or when it refuses, type stays NORMAL, so later moves and the lift
            // do nothing.
            MotionEvent.ACTION_DOWN -> if (listener?.onRecordStart() == true) {
                recorder.requestPermissionAndStart()
                changeType(Type.RECORDING)
            }
            MotionEvent.ACTION_MOVE -> if (type != Type.NORMAL) {
                // Coordinates are local to the view and both edges count as inside: with width
                // 200, x = 200 keeps RECORDING and x = -1 gives CANCEL.
                val inside = event.x in 0f..width.toFloat() && event.y in 0f..height.toFloat()
                changeType(if (inside) Type.RECORDING else Type.CANCEL)
            }
            MotionEvent.ACTION_UP -> {
                if (type == Type.RECORDING) {
                    val millis = recorder.stopAndSave()
                    // The path is read after stopAndSave; when the key is absent the path falls
                    // back to an empty string.
                    val path = StorageManager.primaryStore.getString("voice_path", "") ?: ""
                    // The duration is truncated: 2999 ms reports 2 seconds.
                    listener?.onRecordFinished(Uri.fromFile(File(path)), (millis / 1000).toInt())
                } else if (type == Type.CANCEL) {
                    recorder.stopRecording()
                }
                changeType(Type.NORMAL)
            }
            MotionEvent.ACTION_CANCEL -> {
                recorder.stopRecording()
                changeType(Type.NORMAL)
            }
        }
        // Returning true for every event keeps the whole gesture, up to the lift, coming to this
        // view.
        return true
    }
}
