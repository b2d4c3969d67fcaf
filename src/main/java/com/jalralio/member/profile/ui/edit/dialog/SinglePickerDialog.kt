/*
 * A bottom-anchored single-choice wheel picker built from a SinglePickModel. The wheel lists item
 * names in model order and starts at the default item. Confirming passes the item under the wheel
 * to the model's own onSelected callback before closing, and the label closes without reporting
 * anything.
 */
package com.jalralio.member.profile.ui.edit.dialog

import pick.SinglePickModel
import click.safeClick
import app.ui.binding.WheelPickerBinding
import app.util2.dpToPx
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import androidx.core.content.res.ResourcesCompat
import com.contrarywind.adapter.ArrayWheelAdapter
import com.obrovan.core.uikit.component.UiKitBaseDialog
import com.jalralio.member.profile.ui.edit.bean.EditType
import text.isNullOrEmpty
import uikit.DialogAnimations
import uikit.DrawableRes

class SinglePickerDialog(private val context: Context, private val tagsState: SinglePickModel) : UiKitBaseDialog(context) {

    /**
     * Lazy, so inflation happens on first access in onCreate through the dialog's layoutInflater.
     */
    private val binding by lazy {
        WheelPickerBinding.inflate(
            layoutInflater
        )
    }

    override fun getScreenName(): String {
        // Edit types not listed fall back to the base class screen name.
        return when(tagsState.editType){
            EditType.Height -> "编辑身高弹窗"
            EditType.Religion -> "编辑宗教弹窗"
            EditType.Occupation -> "编辑职业弹窗"
            EditType.Education -> "编辑学历弹窗"
            EditType.Weight -> "编辑体重弹窗"
            EditType.Salary -> "编辑月收入弹窗"
            else -> super.getScreenName()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content must be set before the window is styled and the views are wired.
        setContentView(binding.root)
        setDialogStyle()
        setCancelable(false)
        initView()
    }

    private fun initView() {
        binding.wheelLeft.setCyclic(false)
        binding.wheelLeft.setAdapter(
            ArrayWheelAdapter(
                tagsState.list.map {
                    it.name
                }
            )
        )
        binding.wheelLeft.setItemsVisibleCount(7)

        // indexOfFirst gives -1 when no item's id equals the default's id, including when
        // defaultConfig is null and no item has a null id.
        binding.wheelLeft.currentItem = tagsState.list.indexOfFirst {
            it.id == tagsState.defaultConfig?.id
        }
        binding.wheelLeft.setTypeface(Typeface.DEFAULT)

        if (!tagsState.title.isNullOrEmpty()) {
            binding.unitText.text = tagsState.title
        }

        binding.label.setOnClickListener {
            dismiss()
        }

        binding.valueText.safeClick {

            val index = binding.wheelLeft.currentItem
            // getOrNull keeps an empty list or an out-of-range index from throwing; in that case
            // nothing is reported, but the dialog still closes.
            val tag = tagsState.list.getOrNull(index)
            tag?.also {
                tagsState.onSelected?.invoke(it)
            }
            dismiss()
        }
    }

    /**
     * 设置窗体样式
     */
    private fun setDialogStyle() {
        window?.apply {

            setGravity(Gravity.BOTTOM)
            setWindowAnimations(DialogAnimations.windowAnimationBottom)
            val lp = attributes
            // Fixed height of 360 dp converted to pixels, with the width set to the full screen
            // width in pixels.
            lp.height = 360.dpToPx()
            lp.width = context.resources.displayMetrics.widthPixels
            attributes = lp
            setBackgroundDrawable(ResourcesCompat.getDrawable(context.resources, DrawableRes.dialogBottomBackground, null))

        }
    }

}
