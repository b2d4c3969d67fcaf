/*
 * Clips an image view to a circle or to a rectangle with individually rounded corners. The radii
 * and the circle flag are read from XML attributes once, in the constructor. onSizeChanged
 * rebuilds the clip path for the new size, and draw applies that path around all of the normal
 * drawing.
 */
package com.obrovan.core.uikit.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.min
import uikit.Styleable

/**
 * 圆角处理的ImageView
 * */
open class UikitImageView @JvmOverloads constructor(
    var mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(mContext, attrs, defStyleAttr) {
    private val baseRadius = 0f
    /**
     * Fallback for any corner whose own attribute is not above baseRadius (0).
     */
    private var radius: Float
    private var topLeftRadius: Float
    private var bottomLeftRadius: Float
    private var topRightRadius: Float
    private var bottomRightRadius: Float
    private val clipPath = Path()
    private var isCircle = false

    /**
     * The path is built here because it depends on width and height, which are only known once the
     * view has a size.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updatePath()
    }

    private fun updatePath() {
        clipPath.reset()
        if (isCircle) {
            // Uses integer division: for example, 101x80 gives radius 40, centred at (50.5, 40).
            val radius = min(width, height) / 2
            clipPath.addCircle(
                (width.toFloat() / 2),
                (height.toFloat() / 2),
                radius.toFloat(),
                Path.Direction.CCW
            )
        } else {
            // The path is traced clockwise from the top centre. Each corner is a quadratic curve
            // whose control point is the corner itself, so a radius r rounds the corner over r
            // pixels along both edges.
            clipPath.moveTo(1f * width / 2, 0f)
            clipPath.lineTo(
                1f * width - topRightRadius,
                0f
            )
            clipPath.quadTo(
                1f * width,
                0f,
                1f * width,
                topRightRadius
            )
            clipPath.lineTo(
                1f * width,
                1f * height - bottomRightRadius
            )
            clipPath.quadTo(
                1f * width,
                1f * height,
                1f * width - bottomRightRadius,
                1f * height
            )
            clipPath.lineTo(bottomLeftRadius.toFloat(), 1f * height)
            clipPath.quadTo(
                0f,
                1f * height,
                0f,
                1f * height - bottomLeftRadius
            )
            clipPath.lineTo(0f, topLeftRadius)
            clipPath.quadTo(
                0f,
                0f, topLeftRadius , 0f
            )
            clipPath.lineTo(1f * width / 2, 0f)
        }
    }

    /**
     * The clip wraps super.draw, so the background is clipped along with the image. save/restore
     * keeps the clip from affecting later drawing on the same canvas.
     */
    override fun draw(canvas: Canvas) {
        canvas.save()
        canvas.clipPath(clipPath)
        super.draw(canvas)
        canvas.restore()
    }

    init {

        // Each corner starts at the base value, so a missing attribute reads as unset.
        radius = baseRadius
        topLeftRadius = radius
        bottomLeftRadius = radius
        bottomRightRadius = radius
        topRightRadius = radius
        val array = context.obtainStyledAttributes(attrs, Styleable.UikitImageView)
        //获取默认圆角半径
        radius = array.getDimension(Styleable.UikitImageView_radius, radius)
        //各角圆角半径设定
        topLeftRadius = array.getDimension(Styleable.UikitImageView_topLeftRadius, topLeftRadius)
        bottomLeftRadius =
            array.getDimension(Styleable.UikitImageView_bottomLeftRadius, bottomLeftRadius)
        topRightRadius = array.getDimension(Styleable.UikitImageView_topRightRadius, topRightRadius)
        bottomRightRadius =
            array.getDimension(Styleable.UikitImageView_bottomRightRadius, bottomRightRadius)
        // A corner without its own positive value takes the shared radius: with radius 8, a
        // topLeftRadius of 0 becomes 8, while a topLeftRadius of 4 stays 4.
        if (topLeftRadius <= baseRadius) {
            topLeftRadius = radius
        }
        if (bottomLeftRadius <= baseRadius) {
            bottomLeftRadius = radius
        }
        if (topRightRadius <= baseRadius) {
            topRightRadius = radius
        }
        if (bottomRightRadius <= baseRadius) {
            bottomRightRadius = radius
        }

        //是否设置成圆形图片
        isCircle = array.getBoolean(Styleable.UikitImageView_isCircle, isCircle)
        array.recycle()
    }
}
