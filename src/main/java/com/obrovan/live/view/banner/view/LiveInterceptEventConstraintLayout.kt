/*
 * Claims every touch gesture for this layout itself, because onInterceptTouchEvent always returns
 * true, so its child views never receive touch events.
 */
package com.obrovan.live.view.banner.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.obrovan.core.uikit.view.stateview.StateConstraintLayout

class LiveInterceptEventConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    StateConstraintLayout(context, attrs) {
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

}
