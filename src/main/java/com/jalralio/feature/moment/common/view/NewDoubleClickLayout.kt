/*
 * Frame layout that passes touch events to a GestureDetector backed by GestureListener, which
 * reports single and double taps to the listener set through setOnClickListener.
 */
package com.jalralio.feature.moment.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import app.log2.AppLogHolder

class NewDoubleClickLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    internal val tag = NewDoubleClickLayout::class.java.simpleName
    private val gestureDetector = GestureDetector(context, GestureListener(this))

    internal var listener: DoubleClickListener? = null

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        AppLogHolder.logger.i(tag, "onInterceptTouchEvent:: ")
        // Returning false never takes events away from children, so the detector sees each event
        // here while a child handles the gesture.
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // ACTION_DOWN has already gone to the detector through onInterceptTouchEvent, so skipping
        // it here keeps it from being fed twice.
        if (event.actionMasked != MotionEvent.ACTION_DOWN) {
            gestureDetector.onTouchEvent(event)
        }
        // Returning true claims the gesture, so the later events arrive here.
        return true
    }

    fun setOnClickListener(onClickListener: DoubleClickListener) {
        listener = onClickListener
    }

    interface DoubleClickListener {
        fun onSingleTap()
        fun onDoubleClick(e: MotionEvent)
    }
}
