/*
 * Flow layout: onMeasure packs children left to right into rows within the width inside the
 * padding, wrapping when the next child would overflow. It records each row's views and height in
 * mLineViews and mLineHeight. onLayout replays those lists to place children, so layout always
 * reflects the row split from the most recent measure pass. mMaxLines caps the number of recorded
 * rows. lineFeedMode set to false keeps all children on one row.
 */
package com.obrovan.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import kotlin.math.max

/**
 * 流式布局
 */
open class BaseFlowLayout : ViewGroup {
    val mLineViews = ArrayList<List<View>>() //每一行的视图
    val mLineHeight = ArrayList<Int>()  //每一行的高度
    val TAG: String = BaseFlowLayout::class.java.simpleName
    /**
     * A value of 0 or less means no limit. A positive value stops measuring once that many rows
     * have been closed.
     */
    var mMaxLines = -1
    /**
     * When false, the wrap test in onMeasure never holds, so every child lands in one row however
     * wide it grows.
     */
    var lineFeedMode = true//true:换行，false:不换行

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)


    /**
     * Returning MarginLayoutParams lets the margin casts in measure and layout succeed for
     * XML-inflated children. Children with other params are treated as having zero margins.
     */
    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    /**
     * Counts the rows recorded by the last measure, including the row closed when the mMaxLines
     * limit was hit.
     */
    fun getLines(): Int {
        return mLineViews.size
    }

    fun setMaxLines(maxLines: Int) {
        mMaxLines = maxLines
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Rows start at the top-left padding corner. Each row is stacked below the previous one by
        // its recorded height, not by the tallest child actually placed.
        var curLeft: Int = paddingLeft
        var curTop: Int = paddingTop
        val lineCount = mLineViews.size  //共有多少行
        for (i in 0 until lineCount) {
            val lineHeight = mLineHeight[i]  //行高
            val lineViews: List<View> = mLineViews[i]
            //孩子数量
            val cCount = lineViews.size
            for (j in 0 until cCount) {
                val child = lineViews[j]
                // GONE children get a zero-width frame at the current x and do not move curLeft,
                // so they take no horizontal space.
                if(child.visibility == View.GONE){
                    val lp: MarginLayoutParams? = child.layoutParams as? MarginLayoutParams
                    val left = curTop + (lp?.topMargin ?: 0)
                    child.layout(
                        curLeft,
                        left,
                        curLeft,
                        left + child.measuredHeight
                    )
                }else{
                    val lp: MarginLayoutParams? = child.layoutParams as? MarginLayoutParams
                    val left = curLeft + (lp?.leftMargin ?: 0)
                    val top = curTop + (lp?.topMargin ?: 0)
                    child.layout(
                        left,
                        top,
                        left + child.measuredWidth,
                        top + child.measuredHeight
                    )
                    // The advance uses the measured width plus both margins, the same childWidth
                    // sum onMeasure used to decide the wrap.
                    curLeft += (child.measuredWidth + (lp?.leftMargin ?: 0) + (lp?.rightMargin ?: 0))
                }
            }
            curLeft = paddingLeft
            curTop += lineHeight
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Both lists are rebuilt on every pass; without clearing, rows would pile up across
        // measures and onLayout would place children twice.
        mLineViews.clear()  //每次测量的时候都需要清理
        mLineHeight.clear()

        var widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // widthSize is the content width, and the wrap test compares line widths against it.
        var widthSize = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight  //测量模式和宽度

        var heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom //测量模式和高度

        var width = 0
        var height = 0

        run {

            var lineWidth = 0
            var lineHeight = 0
            //行视图列表
            var lineViews = ArrayList<View>()

            val childCount = this.childCount
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                //测量子View的大小
                measureChild(child, widthMeasureSpec, heightMeasureSpec)
                val lp: MarginLayoutParams? = child.layoutParams as? MarginLayoutParams
                //子View占据的宽度
                var childWidth: Int =
                    child.measuredWidth + (lp?.leftMargin ?: 0) + (lp?.rightMargin ?: 0)
                //子View占据的高度
                val childHeight: Int =
                    child.measuredHeight + (lp?.topMargin ?: 0) + (lp?.bottomMargin ?: 0)
                // A GONE child's width is zeroed so it never forces a wrap. Its height still feeds
                // the row height, and it stays in the row list.
                if (child.visibility == View.GONE) {
                    childWidth = 0
                }
                // Example: widthSize 300, lineWidth 250, childWidth 80 gives 330 > 300, so the row
                // closes and the child starts a new one with lineWidth 80. The test also holds
                // when the row is still empty and one child alone exceeds widthSize, which first
                // records an empty row of height 0.
                if (lineWidth + childWidth > widthSize && lineFeedMode) {
                    //如果放不下，则换行
                    width = max(lineWidth, widthSize)  //宽度取最大

                    height += lineHeight
                    mLineHeight.add(lineHeight)
                    mLineViews.add(lineViews)
                    //判断是否设置当前行上限
                    if (mMaxLines > 0 && mLineViews.size >= mMaxLines) {
                        // Breaking here leaves the wrapping child and all later children out of
                        // every row. onLayout never positions them, and the last-row step below is
                        // skipped.
                        break
                    }
                    //重新开启新行，开始新的记录
                    lineWidth = childWidth
                    lineHeight = childHeight
                    lineViews = ArrayList()
                    lineViews.add(child)
                } else {
                    //不换行情况
                    lineWidth += childWidth
                    lineHeight = max(lineHeight, childHeight)  //取最大高度
                    lineViews.add(child)
                }

                //单独处理最后一行
                if (i == childCount - 1) {
                    //记录最后一行的
                    mLineViews.add(lineViews)
                    // The last row is closed only when the loop reaches the final child. With no
                    // children, no row is recorded and the content size stays 0 × 0.
                    width = max(lineWidth, width)
                    height += lineHeight
                    mLineHeight.add(lineHeight)
                }
            }
        }
        // Spec sizes replace the content size only when both dimensions are EXACTLY. Every other
        // mode combination reports the packed content size.
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            //宽高都是确定值时直接使用
            width = widthSize
            height = heightSize
        }
        // The sizes above are the content sizes inside the padding, which is added back here.
        setMeasuredDimension(
            width + paddingLeft + paddingRight,
            height + paddingTop + paddingBottom
        )
    }
}
