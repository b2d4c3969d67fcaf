/*
 * Outlines text by drawing it twice: first as a stroke in strokeColor, then filled in the text's
 * own colour on top. The fill colour is read fresh before each draw and restored after the stroke
 * pass, so an outside setTextColor still sets the fill.
 */
package com.jalralio.feature.live.room.input.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.util2.dpToPx

class StrokeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var strokeColor: Int = Color.parseColor("#FF5B3A73")
    private var strokeWidth: Float = 1.dpToPx().toFloat()
    private var fillColor: Int = currentTextColor

    init {
        paint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        val textPaint: TextPaint = paint
        val originalText = text.toString()
        fillColor = currentTextColor
        // The stroke pass must come first so that the fill covers the inner half of the outline.
        textPaint.style = Paint.Style.STROKE
        textPaint.strokeWidth = strokeWidth
        setTextColor(strokeColor)
        super.onDraw(canvas)

        textPaint.style = Paint.Style.FILL
        setTextColor(fillColor)
        super.onDraw(canvas)
    }
}
