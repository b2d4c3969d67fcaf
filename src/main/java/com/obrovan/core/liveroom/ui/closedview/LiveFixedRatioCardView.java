/*
 * Card view whose measured height follows its measured width through a ratio of width to height.
 * The ratio is read from a styled attribute when an attribute set is given, otherwise a built-in
 * default is used.
 */
package com.obrovan.core.liveroom.ui.closedview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardView;

import res.ClipLayoutStyleable;

public class LiveFixedRatioCardView extends CardView {
    /**
     * Width divided by height. Replaced by the ratio attribute during construction when attributes
     * are present.
     */
    public float aspectRatio = 0.9411765f;

    public LiveFixedRatioCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAttributes(context, attributeSet, 0, 0);
    }

    /**
     * The constructor passes 0 for both the default style attribute and the default style
     * resource.
     */
    public final void initAttributes(Context context, AttributeSet attributeSet, int i, int i2) {
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, ClipLayoutStyleable.LiveFixedRatioCardView, i, i2);
            this.aspectRatio = obtainStyledAttributes.getFloat(ClipLayoutStyleable.LiveFixedRatioCardView_ratio, 0.9411765f);
            // The TypedArray is recycled once the value is read, and it must not be used after
            // this.
            obtainStyledAttributes.recycle();
        }
    }

    // Height is derived from the measured width and the aspect ratio
    @Override
    public void onMeasure(int i, int i2) {
        int size = View.MeasureSpec.getSize(i);
        // The incoming width mode is ignored and both dimensions are passed on as EXACTLY (the
        // 1073741824 constant). Height is the width divided by the ratio, truncated toward zero:
        // with a ratio of 2.0, a width of 300 gives a height of 150.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(size, 1073741824), View.MeasureSpec.makeMeasureSpec((int) (size / this.aspectRatio), 1073741824));
    }
}
