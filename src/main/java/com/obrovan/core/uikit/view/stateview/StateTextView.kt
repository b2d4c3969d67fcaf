/*
 * An AppCompatTextView whose state-based styling is managed by a StateViewManager it owns through
 * StateViewOwner. The constructor hands the XML attributes and this view to the manager. After
 * each measure pass updateCircle runs with the new size, and every setter below forwards to the
 * inherited implementation with no extra redraw.
 */
package com.obrovan.core.uikit.view.stateview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import ui.stateview.StateViewManager
import ui.stateview.StateViewOwner

class StateTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), StateViewOwner {

    /**
     * Initialized before init runs, so the manager is ready when the XML attributes are applied.
     */
    override val stateViewManager = StateViewManager()

    init {
        stateViewManager.applyAttributes(attrs, defStyleAttr, this)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Follows super.onMeasure, so the circle is updated from the size just measured, on every
        // measure pass.
        stateViewManager.updateCircle()
    }

    //region -------------------- 动态属性支持 --------------------

    override fun setAnimationDuration(duration: Int) {
        super.setAnimationDuration(duration)
    }

    override fun setNormalBackgroundColor(color: Int) {
        super.setNormalBackgroundColor(color)
    }

    override fun setNormalStrokeColor(color: Int) {
        super.setNormalStrokeColor(color)
    }

    override fun setNormalStrokeWidth(width: Int) {
        super.setNormalStrokeWidth(width)
    }

    override fun setPressedBackgroundColor(color: Int) {
        super.setPressedBackgroundColor(color)
    }

    override fun setPressedStrokeColor(color: Int) {
        super.setPressedStrokeColor(color)
    }

    override fun setPressedStrokeWidth(width: Int) {
        super.setPressedStrokeWidth(width)
    }

    override fun setRadius(radius: Float) {
        // Passes the radius on unchanged; unlike the constraint layout variant, no invalidate is
        // posted.
        super.setRadius(radius)
    }

    override fun setRadius(radii: FloatArray) {
        super.setRadius(radii)
    }

    override fun setRound(round: Boolean) {
        super.setRound(round)
    }

    override fun setUnableBackgroundColor(color: Int) {
        super.setUnableBackgroundColor(color)
    }

    override fun setUnableStrokeColor(color: Int) {
        super.setUnableStrokeColor(color)
    }

    override fun setUnableStrokeWidth(width: Int) {
        super.setUnableStrokeWidth(width)
    }

    //endregion

}
