/*
 * Relays the gestures detected for a NewDoubleClickLayout to that layout's current listener and
 * logs each one. The listener is read when the event happens, so a listener set later still gets
 * the taps.
 */
package com.jalralio.feature.moment.common.view

import android.view.GestureDetector
import android.view.MotionEvent
import app.log2.AppLogHolder

class GestureListener(private val layout: NewDoubleClickLayout) : GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(e: MotionEvent): Boolean {
        AppLogHolder.logger.i(layout.tag, "onDoubleTap:: ")
        layout.listener?.onDoubleClick(e)
        return super.onDoubleTap(e)
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        AppLogHolder.logger.i(layout.tag, "onSingleTapConfirmed:: ")
        layout.listener?.onSingleTap()
        return super.onSingleTapConfirmed(e)
    }
}
