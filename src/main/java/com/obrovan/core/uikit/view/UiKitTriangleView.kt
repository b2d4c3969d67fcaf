/*
 * Draws one filled triangle that points in one of four directions and fills the measured size.
 * Colour, direction and corner rounding are read from XML attributes in the constructor, and
 * initPaint turns them into the shared Paint. onDraw rebuilds the path from the measured size on
 * every frame, so setDirection and setPaintColor only change state and request a redraw.
 */
package com.obrovan.core.uikit.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import app.util2.dpToPx
import kotlin.math.min
import uikit.Styleable
import uikit.getLogger

class UiKitTriangleView @JvmOverloads constructor(context: Context, attrs: AttributeSet?= null, defStyleAttr: Int=0)
	: View(context,attrs, defStyleAttr) {

	private val TAG = UiKitTriangleView::class.java.simpleName
	private val mPaint = Paint()
	private val mTrianglePath = Path()
	private var mPaintColor = 0
	/**
	 * 0 points up, 1 down, 2 left, 3 right; any other value leaves the path empty, so nothing is
	 * drawn.
	 */
	private var mDirection = 0
	/**
	 * Read as a float in dp and converted to pixels once, in initPaint.
	 */
	private var mCornerRadius = 0f

	private var mViewWidth = 0
	private var mViewHeight = 0

	init {
		val array = context.obtainStyledAttributes(attrs, Styleable.UiKitTriangleView)
		mPaintColor = array.getColor(Styleable.UiKitTriangleView_paintColor, Color.WHITE)
		mDirection = array.getInt(Styleable.UiKitTriangleView_direction, 0)
		mCornerRadius = array.getFloat(Styleable.UiKitTriangleView_cornerRadius, 0f)
		array.recycle()
		initPaint()
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
		mViewWidth = measureWidth(widthMeasureSpec)
		mViewHeight = measureHeight(heightMeasureSpec)
		setMeasuredDimension(mViewWidth, mViewHeight)
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		canvas?.let {
			// The path is rebuilt from the stored size on every draw, so a size or direction
			// change needs no separate path update.
			updatePath()
			it.drawPath(mTrianglePath, mPaint)
		}
	}

	private fun updatePath(){
		mTrianglePath.reset()
		when (mDirection) {
			// Example with width 20 and height 10: the path runs (0,10) to (10,0) to (20,10),
			// which puts the apex at the top centre. An odd width such as 21 still gives an apex x
			// of 10, because of integer division.
			0 -> {
				//三角形标识方向
				mTrianglePath.moveTo(0f, mViewHeight.toFloat())
				mTrianglePath.lineTo((mViewWidth / 2).toFloat(), 0f)
				mTrianglePath.lineTo(mViewWidth.toFloat(), mViewHeight.toFloat())
				mTrianglePath.close()
			}
			3 -> {
				mTrianglePath.moveTo(0f, 0f)
				mTrianglePath.lineTo(mViewWidth.toFloat(), (mViewHeight / 2).toFloat())
				mTrianglePath.lineTo(0f, mViewHeight.toFloat())
				mTrianglePath.close()
			}
			1 -> {
				mTrianglePath.moveTo(0f, 0f)
				mTrianglePath.lineTo((mViewWidth / 2).toFloat(), mViewHeight.toFloat())
				mTrianglePath.lineTo(mViewWidth.toFloat(), 0f)
				mTrianglePath.close()
			}
			2 -> {
				mTrianglePath.moveTo(mViewWidth.toFloat(), 0f)
				mTrianglePath.lineTo(0f, (mViewHeight / 2).toFloat())
				mTrianglePath.lineTo(mViewWidth.toFloat(), mViewHeight.toFloat())
				mTrianglePath.close()
			}
			else -> {
			}
		}
	}

	private fun initPaint() {
		getLogger().info(TAG, "initView ::")
		mPaint.apply {
			isAntiAlias = true
			style = Paint.Style.FILL
			// The corner effect is set only here, so rounding is fixed after construction, and a
			// radius at or near zero adds no effect.
			if (mCornerRadius > 0.0001) {
				pathEffect = CornerPathEffect(1f * dpToPx(mCornerRadius))
			}
			color = mPaintColor
			strokeWidth = 10f
		}

	}

	private fun measureWidth(widthMeasureSpec: Int): Int {
		val mode = MeasureSpec.getMode(widthMeasureSpec)
		val size = MeasureSpec.getSize(widthMeasureSpec)
		// Exact specs are used as given. AT_MOST takes the smaller of 20 dp in pixels and the
		// limit, and UNSPECIFIED uses 20 dp. Height follows the same rule with 10 dp, which makes
		// the default shape 2:1.
		return when (mode) {
			MeasureSpec.EXACTLY -> size
			MeasureSpec.AT_MOST -> min(dpToPx(20), size)
			else -> dpToPx(20)
		}
	}

	private fun measureHeight(heightMeasureSpec: Int): Int {
		val mode = MeasureSpec.getMode(heightMeasureSpec)
		val size = MeasureSpec.getSize(heightMeasureSpec)
		return when (mode) {
			MeasureSpec.EXACTLY -> size
			MeasureSpec.AT_MOST -> min(dpToPx(10), size)
			else -> dpToPx(10)
		}
	}

	/**
	 * postInvalidate allows calls from a non-UI thread; the new direction takes effect on the next
	 * onDraw.
	 */
	fun setDirection(direction: Int) {
		mDirection = direction
		postInvalidate()
	}

	/**
	 * Sets the paint as well as the stored colour, because initPaint runs only once.
	 */
	fun setPaintColor(color: Int) {
		getLogger().info(TAG, "setPaintColor :: mPaint = $mPaint")
		mPaintColor = color
		mPaint.color = color
		postInvalidate()
	}
}
