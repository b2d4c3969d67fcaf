/*
 * Draws the image, then keeps only its left part, the share given by visibleRatio. The content
 * goes into an offscreen layer. A mask bitmap is drawn over it with DST_IN, and then the layer is
 * restored. The mask is cached, and it is rebuilt when the ratio changes or when the view's size
 * no longer matches it.
 */
package com.jalralio.feature.foundation.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class MaskedImageView(
	context: Context,
	attrs: AttributeSet?
) : AppCompatImageView(context, attrs) {
	
	// 遮罩图片的可见比例 (0.0 完全隐藏, 1.0 完全显示)
	var visibleRatio: Float = 0.5f
		set(value) {
			// The value is clamped to 0..1. Clearing the cached mask makes the next onDraw rebuild
			// it.
			field = value.coerceIn(0f, 1f)
			// 触发重新创建 bitmap
			maskBitmap = null
			invalidate()
		}
	
	// 遮罩图片
	private var maskBitmap: Bitmap? = null
	
	// 用于绘制遮罩的 Paint
	private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		// 使用 PorterDuff.Mode.DST_IN 来实现遮罩效果
		xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
	}
	
	private fun createMaskBitmap(): Bitmap {
		val width = measuredWidth
		val height = measuredHeight
		// 创建一个新的 bitmap
		val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
		val canvas = Canvas(bitmap)
		
		// 计算黑色区域的结束位置
		val blackEndX = width * visibleRatio
		
		// 绘制黑色遮罩（不透明黑色，alpha = 255）
		val blackPaint = Paint().apply {
			color = Color.BLACK
		}
		// 从0到blackEndX画黑色
		canvas.drawRect(0f, 0f, blackEndX, height.toFloat(), blackPaint)
		return bitmap
	}
	
	override fun onDraw(canvas: Canvas) {
		// 如果视图无法测量，不进行绘制
		if (width == 0 || height == 0) {
			return
		}
		// 保存原始的 canvas layer
		val count = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
		// 先绘制原始内容
		super.onDraw(canvas)
		// 确保遮罩 bitmap 存在且尺寸正确
		if (maskBitmap == null || maskBitmap?.width != width || maskBitmap?.height != height) {
			maskBitmap = createMaskBitmap()
		}
		// 应用遮罩
		maskBitmap?.let {
			canvas.drawBitmap(it, 0f, 0f, maskPaint)
		}
		// 恢复 canvas layer
		canvas.restoreToCount(count)
	}
}
