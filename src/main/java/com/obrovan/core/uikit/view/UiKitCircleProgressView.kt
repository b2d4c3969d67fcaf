/*
 * Draws a ring progress indicator around an optional centered image. The constructor reads the XML
 * attributes, and initPaints builds the stroke, empty and segment paints from them. onMeasure
 * stores a square content size. onDraw then renders the drawable as a bitmap, a progress arc from
 * 12 o'clock clockwise, the remaining arc in the empty color, and optional short tick arcs at
 * cumulative segment boundaries. setProgressList replaces the segments and sets progress to their
 * sum. setProgress is the only setter that triggers a redraw.
 */
package com.obrovan.core.uikit.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import java.util.Timer
import java.util.TimerTask
import app.rotate.ProgressTimerTask
import uikit.Styleable
import uikit.getLogger
import app.util2.dpToPx

class UiKitCircleProgressView : View {
    /**
     * Holds the content width inside the padding. onMeasure sets it equal to height.
     */
    private var width = 0 // view的宽

    private var height = 0 // view的高

    /**
     * view边框的颜色，默认为金色
     */
    private var strokeColor = 0

    /**
     * 分段线的颜色
     */
    private var segmentColor = 0
    /**
     * Color of the unfinished part of the ring; it defaults to transparent.
     */
    private var emptyColor = 0

    /**
     * 分割线的度数
     */
    private var segmentDegree = 0f

    /**
     * 控件边框宽度
     */
    private var strokeWidth = 0f

    /**
     * 中心区域的背景图
     */
    private var drawable: Drawable? = null

    /**
     * 中心区域内容的宽度
     */
    private var minWidth = 0

    /**
     * 中心区域内容的高度
     */
    private var minHeight = 0

    /**
     * 是否需要分段
     */
    private var needSegment = false
    /**
     * These paints are created in initPaints during construction and are kept in sync by the color
     * and width setters.
     */
    private var strokePaint: Paint? = null
    private var drawPaint: Paint? = null
    private var emptyPaint: Paint? = null
    private var segmentPaint: Paint? = null

    /**
     * 当前进度
     */
    private var progress: Long = 0

    /**
     * Negative values are ignored. Values above maxProgress are accepted here and clamped to
     * maxProgress on the next draw.
     */
    fun setProgress(progress: Long) {
        getLogger().i(tag, "setProgress :: progress = $progress")
        if (progress >= 0L) {
            this.progress = progress
            invalidate()
        }
    }
    private var timer: Timer? = null
    private val tag = javaClass.simpleName
    /**
     * The default of 360 maps one progress unit to one degree of arc.
     */
    private var maxProgress: Long = (360).toLong()

    /**
     * 分段进度的列表
     */
    val progressList = ArrayList<Long>()

    /**
     * 定时器回调
     */
    interface TimerCallback {

    }

    fun setCustomCircleProgressViewTimerCallback(callback: TimerCallback) {

    }

    /**
     * 定时任务
     */
    private var timerTask: TimerTask? = ProgressTimerTask(this)
    /**
     * Only this two-argument constructor exists. It reads attributes with defStyleAttr 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(attrs, 0)
    }

    companion object {
        @JvmStatic
        fun getCallback(view: UiKitCircleProgressView): TimerCallback? = null
    }

    /**
     * Example: with height 200, a minHeight of 0 or 250 becomes 200, while 80 stays 80. This keeps
     * the center image inside the content box, and nothing changes while height is still 0.
     */
    private fun clampMinHeight() {
        if (height > 0 && (minHeight <= 0 || minHeight > height)) {
            minHeight = height
        }
    }

    private fun clampMinWidth() {
        if (width > 0 && (minWidth <= 0 || minWidth > width)) {
            minWidth = width
        }
    }

    /**
     * Sizes come from the drawable's intrinsic size. When that is negative, minWidth or minHeight
     * is used, falling back to the content size if those are not set. A new bitmap is created on
     * every draw. If the chosen size is 0, Bitmap.createBitmap throws.
     */
    private fun drawable2Bitmap(drawable: Drawable): Bitmap {

        // 小于0时用minWidth/minHeight代替，它们未设置时再用width/height
        val intrinsicWidth: Int = if (drawable.intrinsicWidth < 0) {
            minWidth.let {
                if (it <= 0) {
                    width
                } else {
                    it
                }
            }
        } else {
            drawable.intrinsicWidth
        }
        val intrinsicHeight: Int = if (drawable.intrinsicHeight < 0) {
            minHeight.let {
                if (it <= 0) {
                    height
                } else {
                    it
                }
            }
        } else {
            drawable.intrinsicHeight
        }
        // Non-opaque drawables need the alpha channel of ARGB_8888, so only opaque ones use the
        // smaller RGB_565.
        val bitmap = Bitmap.createBitmap(
            intrinsicWidth, intrinsicHeight, if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * 参数初始化
     */
    private fun readAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            Styleable.UiKitCircleProgressView,
            defStyleAttr, 0
        )
        strokeColor = typedArray.getColor(
            Styleable.UiKitCircleProgressView_strokeColor,
            Color.parseColor("#FEDB43")//默认为金色
        )
        segmentColor = typedArray.getColor(Styleable.UiKitCircleProgressView_segmentColor, Color.WHITE)
        emptyColor = typedArray.getColor(Styleable.UiKitCircleProgressView_emptyColor, Color.TRANSPARENT)
        segmentDegree = typedArray.getFloat(Styleable.UiKitCircleProgressView_segmentDegree, 4f)
        // The default stroke width is 3 dp converted to pixels.
        strokeWidth =
            typedArray.getDimension(Styleable.UiKitCircleProgressView_strokeWidth, 1f * 3.dpToPx())
        drawable = typedArray.getDrawable(Styleable.UiKitCircleProgressView_drawable)
        minWidth = typedArray.getDimension(Styleable.UiKitCircleProgressView_minWidth, 0f).toInt()
        // Width and height are still 0 during construction, so this clamp does nothing here.
        // drawDrawable clamps again after measurement.
        clampMinWidth()
        minHeight = typedArray.getDimension(Styleable.UiKitCircleProgressView_minHeight, 0f).toInt()
        clampMinHeight()
        // The float attribute is truncated to Long, so 12.7 becomes 12.
        progress = typedArray.getFloat(Styleable.UiKitCircleProgressView_progress, 0f).toLong()
        maxProgress = typedArray.getFloat(Styleable.UiKitCircleProgressView_maxProgress, (360).toFloat()).toLong()
        needSegment = typedArray.getBoolean(Styleable.UiKitCircleProgressView_needSegment, false)
        // The typed array is recycled before initPaints, which reads only the copied fields.
        typedArray.recycle()
        initPaints()
    }

    private fun initPaints() {
        strokePaint = Paint().apply {
            isAntiAlias = true
        }
        strokePaint?.color = strokeColor
        strokePaint?.strokeWidth = strokeWidth
        strokePaint?.style = Paint.Style.STROKE
        drawPaint = Paint().apply { isAntiAlias = true }
        emptyPaint = Paint().apply {
            isAntiAlias = true
        }
        emptyPaint?.color = emptyColor
        emptyPaint?.strokeWidth = strokeWidth
        emptyPaint?.style = Paint.Style.STROKE
        segmentPaint = Paint().apply {
            isAntiAlias = true
        }
        segmentPaint?.color = segmentColor
        segmentPaint?.strokeWidth = strokeWidth
        segmentPaint?.style = Paint.Style.STROKE

        //如果已经设置进度的情况下，手动设置paint相关属性后要刷新界面
        if (progress > 0 && width > 0 && height > 0) {
            invalidate()
        }
    }

    /**
     * 取消计时器,本View使用计时回调的页面需要在onDestory()或onDetach()等页面回收的方法中
     * 调用本方法，以免内存泄露
     */
    fun cancelTimer() {
        // Both calls use safe calls, so cancelling twice or with no timer is harmless.
        timerTask?.cancel()
        timer?.cancel()
    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // The ring is drawn after the image, so its stroke overlays any image that reaches the
        // edge.
        if (null == canvas) {
            return
        }
        //超出进度区域的作为中心区域优先绘制
        drawDrawable(canvas)
        drawProgressArcs(canvas)
    }

    /**
     * drawable绘制， 绘制在圆环内部，比圆环小。
     */
    private fun drawDrawable(canvas: Canvas) {
        // Example: width 200 and minWidth 120 give a destination from 40 to 160, centering the
        // bitmap horizontally.
        drawable?.run {
            val bitmap: Bitmap = drawable2Bitmap(this)
            clampMinWidth()
            clampMinHeight()
            canvas.drawBitmap(
                bitmap,
                null,
                Rect(
                    (width - minWidth) / 2,
                    (height - minHeight) / 2,
                    (width - minWidth) / 2 + minWidth,
                    (height - minHeight) / 2 + minHeight,
                ),
                drawPaint
            )
        }
    }

    /**
     * 弧形绘制
     */
    private val arcRect = RectF()
    private fun drawProgressArcs(canvas: Canvas) {
        // The arc bounds are inset by the stroke width on every side. With width 200 and stroke 9,
        // the rect spans 9 to 191.
        arcRect[strokeWidth, strokeWidth, width - strokeWidth] = height - strokeWidth
        // This clamp writes back to the field, so later reads of progress see the clamped value.
        if (progress > maxProgress) {
            progress = maxProgress
        }

        //边框进度圆弧
        val progressSweep = progress * 360f / maxProgress
        // A start angle of -90 is 12 o'clock, and useCenter false draws only the stroked arc.
        strokePaint?.run {
            canvas.drawArc(
                arcRect,
                -90f,
                progressSweep,
                false,
                this
            )
        }

        //未完成部分
        emptyPaint?.run {
            // The empty arc starts where the progress arc ends and covers the rest, so the two
            // arcs together close the circle.
            canvas.drawArc(
                arcRect,
                -90 + progressSweep,
                360 - progressSweep,
                false,
                this
            )
        }

        //最后是需要分段的情况
        if (needSegment && progressList.isNotEmpty()) {
            //单独设置的paint
            var progressTemp = 0L
            // Boundaries are running sums of progressList. A tick segmentDegree wide is drawn
            // centered on each boundary up to the current progress. Example: [90, 90, 90] with
            // progress 270 and maxProgress 360 places ticks at 90, 180 and 270 degrees.
            if (progress > 0 && segmentPaint != null) {
                // The loop variable shadows the field, so the comparison below uses this.progress
                // to reach the field.
                for (progress in progressList) {
                    progressTemp += progress
                    if (progressTemp <= this.progress) {
                        if (progressTemp > maxProgress) {
                            progressTemp = maxProgress
                        }
                        val segmentAngle = progressTemp * 360f / maxProgress
                        canvas.drawArc(
                            arcRect,
                            -90 + segmentAngle - segmentDegree / 2,
                            segmentDegree,
                            false,
                            segmentPaint!!
                        )
                    }
                }
            }
        }
    }

    /**
     * Only the internal drawing size becomes square; super.onMeasure keeps the view's own measured
     * size. With a 300 × 200 spec and no padding, both fields become 300, so drawing can extend
     * past the shorter side.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // 宽高取较大值，保持为正方形
        width = MeasureSpec.getSize(widthMeasureSpec) - paddingStart - paddingEnd
        height = MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom
        if (width != height) {
            if (width > height) {
                height = width
            } else {
                width = height
            }
        }
    }

    /**
     * This and the following setters update fields and paints but do not invalidate. Changes
     * appear on the next redraw.
     */
    fun setStrokeColor(strokeColor: Int) {
        this.strokeColor = strokeColor
        strokePaint?.color = strokeColor
    }

    fun setSegmentColor(segmentColor: Int) {
        this.segmentColor = segmentColor
        segmentPaint?.color = segmentColor
    }

    fun setEmptyColor(emptyColor: Int) {
        this.emptyColor = emptyColor
        emptyPaint?.color = emptyColor
    }

    /**
     * The tick width is read only at draw time, so there is no paint to update.
     */
    fun setSegmentDegree(segmentDegree: Float) {
        this.segmentDegree = segmentDegree
    }

    fun setStrokeWidth(strokeWidth: Float) {
        this.strokeWidth = strokeWidth
        strokePaint?.strokeWidth = strokeWidth
        emptyPaint?.strokeWidth = strokeWidth
        segmentPaint?.strokeWidth = strokeWidth
    }

    /**
     * No range check is made. The value is used as the divisor when progress is converted to
     * degrees.
     */
    fun setMaxProgress(maxProgress: Long) {
        this.maxProgress = maxProgress
    }

    fun setNeedSegment(needSegment: Boolean) {
        this.needSegment = needSegment
    }

    /**
     * A null argument is ignored, so this setter cannot clear an image once one is set.
     */
    fun setDrawable(drawable: Drawable?) {
        if (drawable != null) {
            this.drawable = drawable
        }
    }

    /**
     * Progress is reset and then set to the sum of the new list, so [30, 60] gives progress 90 and
     * an empty list gives 0. No redraw is requested.
     */
    fun setProgressList(progressList: java.util.ArrayList<Long>) {
        this.progressList.clear()
        progress = 0L
        if (progressList.isNotEmpty()) {
            this.progressList.addAll(progressList)
            for (pro in progressList) {
                progress += pro
            }
            getLogger().i(tag, "setProgressList :: progress = $progress")
        }
    }

}
