/*
 * Applies window settings to a DialogFragment, namely size, rounded background, placement,
 * animation and dim level, from values its setters store. Apart from setDialogTheme, the setters
 * only record fields, converting dp to px where they take dp. onStart then applies them to the
 * window in this order: size, background and gravity, animation, dim. Values must be set before
 * the dialog starts, for example in a subclass's onCreate, or they wait for the next onStart. An
 * explicit pixel size wins over percentages, and percentages win over the 288 dp default width for
 * centered dialogs.
 */
package com.jalralio.feature.moment.display.ui.preview

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import app.util2.dpToPx
import moment.MomentAnimations
import moment.MomentColors

open class BaseDialogFragment : DialogFragment() {
    /**
     * Fractions of the display size, for example 0.6 for 60 percent; 0 leaves that dimension
     * unset.
     */
    private var widthPercent: Double = 0.0
    private var heightPercent: Double = 0.0
    /**
     * Pixel size from setDialogSize, already converted from dp; a width of 0 means no explicit
     * size.
     */
    private var width = 0
    private var height = 0
    //0控制dialog的上下左右居中 1控制dialog由底部弹出
    private var location = LOCATION_CENTER
    /**
     * 0 matches none of the ANIMTYPE constants, so by default no window animation is set.
     */
    private var animationType = 0
    private var rudis: Float = dpToPx(15).toFloat() //圆角
    private var backgroundColor = 0 //主窗口背景
    private var dimAmount = 0.5f //dialog的背景灰色度 0--1 0是完全透明的 1是完全灰色
    /**
     * Pixels, not converted from dp; used as the window's y offset only when size comes from
     * percentages or bottom placement.
     */
    private var marginBottom = 0
    private fun setAnimation() {
        val dialogWindow = dialog?.window
        when (animationType) {
            ANIMTYPE_ZOOM -> dialogWindow?.setWindowAnimations(MomentAnimations.animZoom)
            ANIMTYPE_BOTTOM -> dialogWindow?.setWindowAnimations(MomentAnimations.animBottom)
            ANIMTYPE_LEFT -> dialogWindow?.setWindowAnimations(MomentAnimations.animLeft)
            ANIMTYPE_TOP -> dialogWindow?.setWindowAnimations(MomentAnimations.animTop)
            ANIMTYPE_RIGHT -> dialogWindow?.setWindowAnimations(MomentAnimations.animRight)
        }
    }

    private fun setDialogBackground() {
        val dialogWindow = dialog?.window
        val drawable = GradientDrawable()
        // cornerRadii takes x and y pairs for top-left, top-right, bottom-right and bottom-left,
        // so a bottom sheet rounds only its top corners. Other location values give square corners
        // and keep the gravity unchanged.
        if (location == LOCATION_CENTER) drawable.cornerRadius = rudis else if (location == LOCATION_BOTTOM) {
            drawable.cornerRadii = floatArrayOf(rudis, rudis, rudis, rudis, 0f, 0f, 0f, 0f)
            dialogWindow?.setGravity(Gravity.BOTTOM)
        }

        // 设置背景
        if (backgroundColor != 0) {
            drawable.setColor(backgroundColor)
        } else {
            context?.run {
                drawable.setColor(
                    ResourcesCompat.getColor(resources, MomentColors.dialogBackground, theme)
                )
            }
        }
        dialogWindow?.setBackgroundDrawable(drawable)
    }

    /**
     * 设置窗口大小
     */
    private fun setDialogWidthAndHeight() {
        val dialogWindow = dialog?.window
        val layoutParams = dialogWindow?.attributes
        // An explicit width returns early, so marginBottom is not applied; a height of 0 keeps the
        // window's current height.
        if (width > 0 && height >= 0) {
            layoutParams?.width = width
            if (height > 0) layoutParams?.height = height
            dialogWindow?.attributes = layoutParams
            return
        }

        //非底部弹出且未设置百分比时使用默认宽度
        if (location != LOCATION_BOTTOM && !(widthPercent > 0 && heightPercent >= 0)) {
            layoutParams?.width = dpToPx(288)
            dialogWindow?.attributes = layoutParams
            return
        }

        val display = context?.resources?.displayMetrics
        //底部弹出的 如果没有父宽度
        if (location == LOCATION_BOTTOM) layoutParams?.width = display?.widthPixels ?: 0
        if (widthPercent > 0) layoutParams?.width = if (display != null) (display.widthPixels * widthPercent).toInt() else 0
        if (heightPercent > 0) layoutParams?.height = if (display != null) (display.heightPixels * heightPercent).toInt() else 0
        layoutParams?.y = marginBottom
        dialogWindow?.attributes = layoutParams
    }

    fun setDialogSize(width: Int, height: Int) {
        this.width = dpToPx(width)
        this.height = dpToPx(height)
    }

    /**
     * Invalid pairs are ignored, so once set, the percentages cannot be cleared back to 0 through
     * this method.
     */
    fun setDialogSizePercent(widthPercent: Double, heightPercent: Double) {
        if (widthPercent > 0 && heightPercent >= 0) {
            this.widthPercent = widthPercent
            this.heightPercent = heightPercent
        }
    }

    fun setDialogRudis(rudis: Float) {
        if (rudis >= 0) this.rudis = dpToPx(rudis).toFloat()
    }

    /**
     * Acts on the window at once, unlike the other setters, but the next onStart replaces this
     * background with the rounded drawable.
     */
    fun setDialogTheme() {
        val dialogWindow = dialog?.window
        dialogWindow?.setBackgroundDrawable(ColorDrawable(0))
        dialogWindow?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    fun setDimAmount(dimAmount: Float) {
        this.dimAmount = if (dimAmount in 0.0..1.0) dimAmount else return
    }

    fun setLocation(location: Int) {
        this.location = location
    }

    fun setAnimationType(animationType: Int) {
        this.animationType = animationType
    }

    fun setBackgroundColor(backgroundColor: Int) {
        this.backgroundColor = backgroundColor
    }

    fun setMarginBottom(marginBottom: Int) {
        this.marginBottom = marginBottom
    }

    private fun setDimAmount() {
        val dialogWindow = dialog?.window
        val layoutParams = dialogWindow?.attributes
        if (dimAmount !in 0.0..1.0 || layoutParams == null) return
        layoutParams.dimAmount = dimAmount
        dialogWindow?.attributes = layoutParams
    }

    /**
     * Runs on every start, so the stored settings are reapplied each time the dialog becomes
     * visible again.
     */
    override fun onStart() {
        super.onStart()
        setDialogWidthAndHeight()
        setDialogBackground()
        setAnimation()
        setDimAmount()
    }

    companion object {
        const val LOCATION_CENTER = 0
        const val LOCATION_BOTTOM = 1
        const val ANIMTYPE_ZOOM = 1 //缩放进出
        const val ANIMTYPE_LEFT = 2
        const val ANIMTYPE_TOP = 3
        const val ANIMTYPE_RIGHT = 4
        const val ANIMTYPE_BOTTOM = 5
    }
}
