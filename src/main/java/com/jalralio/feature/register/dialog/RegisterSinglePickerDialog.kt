/*
 * Single-column wheel picker dialog over a list of strings, shown at the bottom of the screen.
 * onCreate sets the content, styles the window, disables cancelling and wires up the wheel, which
 * starts at selectedIndex. Confirm maps the wheel's current position back into tagsValue and
 * passes that string to mOnOkClick; cancel only dismisses and reports the click. The mode number
 * is used only to choose the analytics screen name.
 */
package com.jalralio.feature.register.dialog

import live.evaluate.DrawableIds
import com.contrarywind.adapter.ArrayWheelAdapter
import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import app.core2.setSafeClickListener
import app.util2.dpToPx
import com.obrovan.core.uikit.component.UiKitBaseDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import feature.viewbinding.WheelDateBinding
import androidx.core.content.res.ResourcesCompat as h_2
import text.isNullOrEmpty
import uikit.DialogAnimations
import uikit.DrawableRes

class RegisterSinglePickerDialog(
    private val context: Context,
    private val tagsValue: List<String>,
    private val selectedIndex: Int,
    private val title: String,
    private val mode: Int
) : UiKitBaseDialog(context) {
    /**
     * Receives the chosen string only when the wheel index lies within tagsValue.
     */
    var mOnOkClick: ((String) -> Unit)? = null

    private val binding by lazy {
        WheelDateBinding.inflate(layoutInflater)
    }

    private fun initView() {
        // Non-cyclic, so scrolling stops at the first and last entries.
        binding.wheel.setCyclic(false)
        binding.wheel.adapter = ArrayWheelAdapter(tagsValue)
        binding.wheel.setItemsVisibleCount(7)
        binding.wheel.setCurrentItem(selectedIndex)
        binding.wheel.setTypeface(Typeface.DEFAULT)
        // A null or empty title leaves the layout's own title text in place.
        if (!title.isNullOrEmpty()) {
            binding.titleText.text = title
        }
        binding.cancelText.setOnClickListener { onCancelClick(it) }
        binding.tvOk.setSafeClickListener {
            val index = binding.wheel.currentItem
            // getOrNull guards an out-of-range index; for example, an empty tagsValue gives no
            // callback, but the dialog still dismisses.
            tagsValue.getOrNull(index)?.let {
                mOnOkClick?.invoke(it)
            }
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setDialogStyle()
        // Back presses and outside taps cannot dismiss it, so only the cancel and OK buttons close
        // the dialog.
        setCancelable(false)
        initView()
    }

    private fun setDialogStyle() {
        val dialogWindow = window
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM)
            // Pairs the bottom gravity with a bottom window animation for showing and hiding.
            dialogWindow.setWindowAnimations(DialogAnimations.windowAnimationBottom)
            //获取dialog布局的参数
            val lp = dialogWindow.attributes
            lp.let {
                // Fixed 360dp height with the full display width, the same sizing as the birthday
                // dialog.
                it.height = dpToPx(360)
                it.width = context.resources.displayMetrics.widthPixels
            }
            dialogWindow.attributes = lp
            dialogWindow.setBackgroundDrawable(
                    h_2.getDrawable(
                            context.resources,
                            DrawableIds.dialogBackground,
                            null
                    )
            )
        }
    }

    override fun getScreenName(): String {
        // Mode 2 gives the height editor name and mode 4 the occupation editor name; any other
        // mode falls back to the base class's screen name.
        return when (mode) {
            2 -> "编辑身高弹窗"
            4 -> "编辑职业弹窗"
            else -> super.getScreenName()
        }
    }

    @SensorsDataInstrumented
    private fun onCancelClick(view: View) {
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
