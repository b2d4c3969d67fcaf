/*
 * Draws a filled triangle that spans the measured box and points one of four ways. Color,
 * direction and corner radius come from styled attributes at construction and are applied to a
 * single Paint. onMeasure stores the size that buildPath reads on every onDraw, so the path always
 * matches the last measurement. setDirection and setPaintColor change this state later and request
 * a redraw.
 */
package com.obrovan.core.uikit.emoji.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import app.util2.dpToPx
import emoji.EmojiSdk
import emoji.EmojiStyleable
import numbers.atMost

class UiKitTriangleView : View {

    companion object {
        private val TAG: String = UiKitTriangleView::class.java.simpleName
    }

    /**
     * 0 points up, 1 down, 2 left, 3 right; any other value draws nothing because the path stays
     * empty after reset.
     */
    private var color = 0
    private var direction = 0

    private var cornerRadius = 0F

    /**
     * Own copies of the size set in onMeasure; buildPath reads these rather than asking the view.
     */
    private var measuredWidth = 0
    private var measuredHeight = 0

    private val paint: Paint = Paint()

    private val path = Path()

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(
        context,
        attrs,
        defStyle
    ) {
        val a: TypedArray =
            context.obtainStyledAttributes(attrs, EmojiStyleable.UiKitTriangleView)

        // Defaults are white, direction 0 and no corner rounding.
        color = a.getColor(EmojiStyleable.UiKitTriangleView_color, Color.WHITE)
        direction =
            a.getInt(EmojiStyleable.UiKitTriangleView_direction, 0)
        cornerRadius =
            a.getFloat(EmojiStyleable.UiKitTriangleView_cornerRadius, 0F)

        a.recycle()

        initPaint()
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // These replace the size that super.onMeasure computed.
        measuredWidth = measureWidth(widthMeasureSpec)
        measuredHeight = measureHeight(heightMeasureSpec)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        buildPath()

        canvas.drawPath(path, paint)
    }

    private fun measureWidth(widthMeasureSpec: Int): Int {
        val specModel = MeasureSpec.getMode(widthMeasureSpec)
        val specSize = MeasureSpec.getSize(widthMeasureSpec)
        var size = 0
        when (specModel) {
            MeasureSpec.EXACTLY -> size = specSize
            // With AT_MOST the 20 dp default and the given limit are combined through atMost;
            // UNSPECIFIED gets 20 dp outright.
            MeasureSpec.AT_MOST -> size = atMost(20.dpToPx, specSize)
            else -> {
                size = 20.dpToPx
            }
        }
        return size
    }

    /**
     * 计算设置高度
     */
    private fun measureHeight(measureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)

        var size = 0

        when (specMode) {
            MeasureSpec.EXACTLY -> size = specSize
            // Same rule for height, with a 10 dp default.
            MeasureSpec.AT_MOST -> size = atMost(10.dpToPx, specSize)
            else -> size = 10.dpToPx
        }
        return size
    }


    /**
     * For a 40 by 20 px box, direction 0 gives points (0,20), (20,0) and (40,20): a base along the
     * bottom and the apex at top center. Direction 2 uses the right edge as base with the apex at
     * (0,10).
     */
    private fun buildPath() {
        path.reset()

        when (direction) {
            0 -> {
                path.moveTo(0f, measuredHeight.toFloat())
                path.lineTo((measuredWidth / 2).toFloat(), 0f)
                path.lineTo(measuredWidth.toFloat(), measuredHeight.toFloat())
                path.close()
            }
            1 -> {
                path.moveTo(0f, 0f)
                path.lineTo((measuredWidth / 2).toFloat(), measuredHeight.toFloat())
                path.lineTo(measuredWidth.toFloat(), 0f)
                path.close()
            }
            2 -> {
                path.moveTo(measuredWidth.toFloat(), 0f)
                path.lineTo(0f, (measuredHeight / 2).toFloat())
                path.lineTo(measuredWidth.toFloat(), measuredHeight.toFloat())
                path.close()
            }
            3 -> {
                path.moveTo(0f, 0f)
                path.lineTo(measuredWidth.toFloat(), (measuredHeight / 2).toFloat())
                path.lineTo(0f, measuredHeight.toFloat())
                path.close()
            }
        }
    }

    fun initPaint() {
        EmojiSdk.logger.i(TAG, "initView ::")
        paint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            // Corners are rounded only above a tiny threshold, so a radius of 0 keeps sharp
            // corners; the radius passes through dpToPx first.
            if (cornerRadius > 0.0001) {
                pathEffect = CornerPathEffect(1f * cornerRadius.dpToPx)
            }

            // The qualified this reads the view's color field; a bare color inside apply would
            // refer to the paint's own color.
            color = this@UiKitTriangleView.color
            strokeWidth = 10f
        }
    }

    fun setDirection(direction: Int) {
        this.direction = direction
        // postInvalidate may be called off the UI thread; the size is unchanged, so no new layout
        // is requested.
        postInvalidate()
    }

    fun setPaintColor(paintColor: Int) {
        EmojiSdk.logger.i(TAG, "setPaintColor :: mPaint = $paint")
        color = paintColor
        // The paint was configured only once in initPaint, so its color must be updated here along
        // with the field.
        paint.color = paintColor
        postInvalidate()
    }
}
