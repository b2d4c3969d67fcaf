/*
 * Draws a ring progress indicator, or a pie in FILL style, with a centred text label. The
 * constructor reads XML attributes into the public fields and then builds the two Paints from
 * them; onMeasure fits a square RectF inside the view, and onDraw sweeps the progress arc
 * clockwise from the top in progressColor and the remainder in unprogressColor. progress is an
 * angle in degrees from 0 to 360, not a percentage; the setters store it and request a redraw.
 */
package com.obrovan.gift_panel.giftpanel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.annotation3.Page;
import app.annotation3.Route2;
import app.design.ProgressBarAttrs;

@Page
public class CustomProgressBarView extends View {
    public int height, width;
    public Paint paint;
    public int strokeWidth = 5;
    public final RectF rect = new RectF();
    public int unprogressColor = Color.parseColor("#A5A5A5");
    public int progressColor = Color.parseColor("#FA9025");
    public int textColor = unprogressColor;
    public float textSize = 20;
    public float progress = 0;
    public String centerText = "";
    public Paint textPaint = null;
    public Paint.Style style = Paint.Style.STROKE;
    public Paint.FontMetrics fontMetrics = null;


    public CustomProgressBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ProgressBarAttrs.ATTRS);
        textSize = typedArray.getDimension(ProgressBarAttrs.TEXT_SIZE, textSize);
        textColor = typedArray.getColor(ProgressBarAttrs.TEXT_COLOR, textColor);

        String text = typedArray.getString(ProgressBarAttrs.CENTER_TEXT);
        centerText = text == null ? centerText : text;
        strokeWidth = typedArray.getInteger(ProgressBarAttrs.STROKE_WIDTH, strokeWidth);
        unprogressColor = typedArray.getColor(ProgressBarAttrs.UNPROGRESS_COLOR, unprogressColor);
        progressColor = typedArray.getColor(ProgressBarAttrs.PROGRESS_COLOR, progressColor);
        progress = typedArray.getInt(ProgressBarAttrs.PROGRESS, (int) progress);
        int styleType = typedArray.getInt(ProgressBarAttrs.STYLE, 0);
        // Any style value other than 0 selects FILL, which also makes drawArc include the centre,
        // so the arcs become pie wedges.
        style = styleType == 0 ? Paint.Style.STROKE : Paint.Style.FILL;
        typedArray.recycle();
        // Must follow the attribute reads: the Paints copy textSize, textColor, style and
        // strokeWidth once, so later changes to those fields show only after another initPaints
        // call.
        initPaints();
    }

    public final void initPaints() {
        paint = new Paint();
        paint.setColor(unprogressColor);
        paint.setAntiAlias(true);
        paint.setStyle(style);
        paint.setStrokeWidth(strokeWidth);

        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(unprogressColor);
        // At a full 360 the track arc is skipped. Example: progress 90 draws the track from 360°
        // sweeping 270 and the progress arc from 270° (the top) sweeping 90 to the right side.
        if (progress < 360) {
            canvas.drawArc(rect, progress + 270, 360 - progress, style == Paint.Style.FILL, paint);
        }
        paint.setColor(progressColor);
        canvas.drawArc(rect, 270, progress, style == Paint.Style.FILL, paint);
        fontMetrics = textPaint.getFontMetrics();

        float text_x = textPaint.measureText(centerText);
        // ascent is negative and descent positive, so subtracting half their sum from the centre
        // puts the middle of the glyphs on the middle of the view.
        float textHeight = textPaint.ascent() + textPaint.descent();
        canvas.drawText(centerText, width / 2f - text_x / 2f, height / 2f - textHeight / 2f, textPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        height = MeasureSpec.getSize(heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: width 200, height 100 and strokeWidth 5 give rect (55, 5, 145, 95), a 90-pixel
        // square centred horizontally and inset by the stroke width; rect is recomputed only here.
        if (height > width) {
            rect.set(strokeWidth, height / 2f - width / 2f + strokeWidth,
                    width - strokeWidth, height / 2f + width / 2f - strokeWidth);
        } else if (width > height) {
            rect.set(width / 2f - height / 2f + strokeWidth, strokeWidth,
                    width / 2f + height / 2f - strokeWidth, height - strokeWidth);
        } else {
            rect.set(strokeWidth, strokeWidth,
                    width - strokeWidth, height - strokeWidth);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Route2("custom_text")
    public void setCenterText(String text) {
        centerText = text;
        // invalidate must run on the UI thread, unlike the postInvalidate used by the progress
        // setters.
        invalidate();
    }

    public void setProgress(float d) {
        progress = d;
        postInvalidate();
    }

    /**
     * 设置总进程
     */
    public void setTotalProgress(float progress) {
        // Same effect as setProgress: stores a degree value, and postInvalidate lets it be called
        // from a non-UI thread.
        this.progress = progress;
        postInvalidate();
    }
}
