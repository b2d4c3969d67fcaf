// Stand-in for the com.contrarywind wheel view library (not served): a plain vertical picker. It draws the
// selected item in the middle with the neighbours above and below, and a drag moves the selection by one item
// per row height, telling the listener the index it settles on.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    public enum DividerType { FILL, WRAP, CIRCLE }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private DividerType dividerType = DividerType.FILL;
    private int currentItem;
    private boolean cyclic = true;
    private int itemsVisible = 7;
    private float downY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(Color.LTGRAY);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int index) {
        currentItem = index;
        invalidate();
    }

    public int getCurrentItem() {
        int count = count();
        if (count == 0) {
            return 0;
        }
        if (cyclic) {
            return ((currentItem % count) + count) % count;
        }
        return Math.max(0, Math.min(currentItem, count - 1));
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setItemsVisibleCount(int visibleCount) {
        // An even count has no middle row, so it grows by one.
        itemsVisible = visibleCount % 2 == 0 ? visibleCount + 1 : visibleCount;
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        invalidate();
    }

    public Typeface getTypeface() {
        return textPaint.getTypeface();
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float rowHeight() {
        return getHeight() > 0 ? (float) getHeight() / itemsVisible : textPaint.getTextSize() * 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = count();
        float row = rowHeight();
        float middle = getHeight() / 2f;
        int selected = getCurrentItem();
        for (int i = -itemsVisible / 2; i <= itemsVisible / 2; i++) {
            int index = selected + i;
            if (cyclic && count > 0) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            Object item = adapter.getItem(index);
            textPaint.setAlpha(i == 0 ? 255 : 120);
            float y = middle + i * row - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(String.valueOf(item), getWidth() / 2f, y, textPaint);
        }
        // Both WRAP and CIRCLE are drawn here as the same two short lines, a fixed quarter of the
        // width in from each side; the library draws a circle around the selected item for CIRCLE.
        float left = dividerType == DividerType.FILL ? 0 : getWidth() / 4f;
        float right = dividerType == DividerType.FILL ? getWidth() : getWidth() * 3 / 4f;
        canvas.drawLine(left, middle - row / 2, right, middle - row / 2, dividerPaint);
        canvas.drawLine(left, middle + row / 2, right, middle + row / 2, dividerPaint);
    }

    /**
     * A drag moves the selection in whole rows and stops when the finger lifts, with no fling or
     * snap animation, unlike the library, which keeps scrolling after a fling before it settles on
     * an item.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int steps = (int) ((downY - event.getY()) / rowHeight());
                if (steps != 0) {
                    currentItem = getCurrentItem() + steps;
                    if (!cyclic) {
                        currentItem = Math.max(0, Math.min(currentItem, Math.max(0, count() - 1)));
                    }
                    downY = event.getY();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap with no drag reports the current item again, while the library scrolls to
                // the row that was tapped.
                if (listener != null && count() > 0) {
                    listener.onItemSelected(getCurrentItem());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
