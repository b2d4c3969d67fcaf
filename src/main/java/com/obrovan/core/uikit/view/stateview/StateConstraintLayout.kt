/*
 * A ConstraintLayout that hands its state-dependent styling to a StateViewManager and can clip its
 * content to rounded corners. The constructor passes the XML attributes and this view to the
 * manager. After each measure pass the manager's circle is updated, and onDraw reads the manager's
 * radii on every draw to build a clip path. The radius setters post an invalidate so that a
 * changed radius reaches onDraw; the other setters only forward to the inherited implementation.
 */
package com.obrovan.core.uikit.view.stateview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.os.Build
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import ui.stateview.StateViewManager
import ui.stateview.StateViewOwner
import uikit.getLogger

open class StateConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), StateViewOwner {

    /**
     * Holds the radii and state styling; onDraw reads its radius fields on every draw.
     */
    override val stateViewManager = StateViewManager()
    /**
     * Kept as fields and reset on each draw, so onDraw builds the clip without allocating.
     */
    private val path = Path()
    /**
     * Eight values as x/y pairs for the top-left, top-right, bottom-right and bottom-left corners,
     * the order Path.addRoundRect expects.
     */
    private val corners = FloatArray(8)

    init {
        stateViewManager.applyAttributes(attrs, defStyleAttr, this)
        clipToOutline = true
    }

    override fun setColors(color1: Int, color2: Int, color3: Int) {
        super.setColors(color1, color2, color3)
    }

    override fun onDraw(canvas: Canvas) {
        // Stays 0 when no clip is applied, which tells the end of onDraw that there is no saved
        // canvas state to restore.
        var count = 0

        // Rounded-corner clipping is applied from API 26 only
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (stateViewManager.cornerRadius > 0
                || stateViewManager.topLeftRadius > 0
                || stateViewManager.topRightRadius > 0
                || stateViewManager.bottomLeftRadius > 0
                || stateViewManager.bottomRightRadius > 0
            ) {
                // Saves the canvas before clipping so the clip can be removed once this view's own
                // drawing is done.
                count = canvas.save()
                path.reset()
                // Per-corner radii take priority over cornerRadius. For example, topLeftRadius 8
                // with cornerRadius 16 gives 8,8,0,0,0,0,0,0, so only the top-left corner is
                // rounded.
                if (stateViewManager.topLeftRadius > 0
                    || stateViewManager.topRightRadius > 0
                    || stateViewManager.bottomLeftRadius > 0
                    || stateViewManager.bottomRightRadius > 0
                ) {
                    corners[0] = stateViewManager.topLeftRadius
                    corners[1] = stateViewManager.topLeftRadius
                    corners[2] = stateViewManager.topRightRadius
                    corners[3] = stateViewManager.topRightRadius
                    corners[4] = stateViewManager.bottomRightRadius
                    corners[5] = stateViewManager.bottomRightRadius
                    corners[6] = stateViewManager.bottomLeftRadius
                    corners[7] = stateViewManager.bottomLeftRadius
                } else {
                    // Reached only when every per-corner radius is 0, so cornerRadius is the
                    // positive one and every slot is overwritten; cornerRadius 12 gives all eight
                    // values 12.
                    if (stateViewManager.cornerRadius > 0) {
                        for (index in corners.indices) {
                            corners[index] = stateViewManager.cornerRadius
                        }
                    }
                }
                getLogger().v(
                    "StateConstraintLayout",
                    "onDraw :: save = $count, corners = ${corners.joinToString {
                        it.toString()
                    }}"
                )
                // The rounded rectangle spans the whole view and uses the size at draw time, so it
                // follows resizes.
                path.addRoundRect(0F, 0F, width.toFloat(), height.toFloat(), corners, Path.Direction.CW)
                canvas.clipPath(path)
            }
        }

        // This view's drawing happens while the clip is active.
        super.onDraw(canvas)

        if (count > 0) {
            // Drops the clip so it does not stay on the canvas after this view has drawn.
            canvas.restoreToCount(count)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Runs after super.onMeasure, so the measured size is already set when the circle is
        // updated.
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
        super.setRadius(radius)
        // Posts a redraw so that onDraw rebuilds the clip path from the new radius; postInvalidate
        // can be called from any thread.
        postInvalidate()
    }

    override fun setRadius(radii: FloatArray) {
        super.setRadius(radii)
        // Same as the single-radius setter: queues a redraw so the new radii reach the clip path.
        postInvalidate()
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
