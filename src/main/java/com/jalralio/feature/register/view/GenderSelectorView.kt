/*
 * A gender card whose layout holds an icon, a label and a background. setGenderSelect records the
 * state and switches the background drawable and label color together. setSelect records the flag
 * without redrawing, and isGenderSelected returns whichever of the two setters was called last.
 */
package com.jalralio.feature.register.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import live.evaluate.DrawableIds
import viewbinding.GenderSelectorBinding as ItemMessageCommonTimeBinding

class GenderSelectorView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {
    /**
     * Set in init, so the ?. calls below always find a binding once the view is constructed.
     */
    private var binding: ItemMessageCommonTimeBinding? = null
    private var genderSelected: Boolean = false
    var onSelectListener: (() -> Unit)? = null
    init {
        binding = ItemMessageCommonTimeBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setGenderIcon(@DrawableRes icon: Int) {
        binding?.icon?.setImageResource(icon)
    }

    fun setGenderText(text: String) {
        binding?.label?.text = text
    }

    /**
     * Selected uses the selected background and the darker #FF333333 label; unselected uses the
     * other background and the lighter #FF666666.
     */
    fun setGenderSelect(value: Boolean) {
        genderSelected = value
        binding?.run {
            if (value) {
                background.setBackgroundResource(DrawableIds.SelectedBackground)
                label.setTextColor(Color.parseColor("#FF333333"))
            } else {
                background.setBackgroundResource(DrawableIds.UnselectedBackground)
                label.setTextColor(Color.parseColor("#FF666666"))
            }
        }
    }

    /**
     * Leaves background and label color as they are.
     */
    fun setSelect(select: Boolean) {
        this.genderSelected = select
    }

    fun isGenderSelected(): Boolean {
        return genderSelected
    }
}
