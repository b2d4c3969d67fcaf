/*
 * Draws a ring: a full circle in the background color, then an arc in the progress color that
 * starts at twelve o'clock and sweeps clockwise.
 */
package com.pelvinix.jalralio.feature.message.detail.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.util2.NumberExtKt

class CircleProgressView(context: Context?, attrs: AttributeSet) : View(context, attrs) {

    var progressColor = Color.parseColor("#ff0000")

    /**
     * A value of 0 is a fully transparent color, so the background ring stays invisible until this
     * is set.
     */
    var backgroundProgressColor = 0

    private var progress = 0f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val strokeWidth = NumberExtKt.dpToPx(4f)

    /**
     * Insetting the arcs by half the stroke width keeps the whole stroke inside the view bounds.
     */
    private val arcInset = strokeWidth / 2

    /**
     * The cap is copied into the paint only at construction, so after that only setStrokeCap
     * changes how arcs end.
     */
    var cap: Paint.Cap = Paint.Cap.ROUND

    init {
        paint.color = progressColor
        paint.strokeWidth = strokeWidth
        paint.strokeCap = cap
        paint.style = Paint.Style.STROKE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = backgroundProgressColor
        canvas.drawArc(arcInset, arcInset, width - arcInset, height - arcInset,
            0F, 360F, false, paint
        )
        paint.color = progressColor
        // The sweep is 360 times progress, so 0.25 draws from -90° to 0°, which is twelve o'clock
        // to three o'clock.
        canvas.drawArc(arcInset, arcInset, width - arcInset, height - arcInset,
            -90F, 360 * progress, false, paint
        )
    }

    fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }

    fun setStrokeCap(cap: Paint.Cap) {
        this.cap = cap
        paint.strokeCap = cap
        invalidate()
    }

}
