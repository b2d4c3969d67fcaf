/*
 * Holds the countdown ring view's styleable array and, for each of its attributes, that
 * attribute's position in the array.
 */
package app.design;

import com.melnetia.jalralio.R;

/**
 * The attributes of the gift send button's countdown ring (CustomProgressBarView): the styleable and each
 * attribute's index in it (res/values/gifts.xml).
 */
public final class ProgressBarAttrs {
    /**
     * The index constants below are positions in this array, not attribute ids. They only read the
     * right value from a TypedArray obtained with ATTRS.
     */
    public static final int[] ATTRS = R.styleable.CustomProgressBarView;
    public static final int TEXT_SIZE = R.styleable.CustomProgressBarView_progressTextSize;
    public static final int TEXT_COLOR = R.styleable.CustomProgressBarView_progressTextColor;
    public static final int CENTER_TEXT = R.styleable.CustomProgressBarView_progressCenterText;
    public static final int STROKE_WIDTH = R.styleable.CustomProgressBarView_progressStrokeWidth;
    public static final int UNPROGRESS_COLOR = R.styleable.CustomProgressBarView_progressUnprogressColor;
    public static final int PROGRESS_COLOR = R.styleable.CustomProgressBarView_progressColor;
    public static final int PROGRESS = R.styleable.CustomProgressBarView_progressValue;
    public static final int STYLE = R.styleable.CustomProgressBarView_progressStyle;
}
