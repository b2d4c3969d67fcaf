/*
 * A gender card like GenderSelectorView that also swaps its icon and a badge per state.
 * setGenderIcons stores both icon resources, which setGenderSelect later picks between while it
 * also sets the badge, background and label color. setSelect only records the flag, and
 * isGenderSelected reports it.
 */
package com.jalralio.feature.register.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import live.evaluate.DrawableIds
import viewbinding.GenderSelectorBinding

class GenderSelectorViewA(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {
    private var binding: GenderSelectorBinding? = null
    private var genderSelected: Boolean = false
    /**
     * Both stay 0 until setGenderIcons runs, so call that before setGenderSelect.
     */
    private var selectedIcon: Int = 0
    private var unselectedIcon: Int = 0
    var onSelectListener: (() -> Unit)? = null
    init {
        binding = GenderSelectorBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Shows the unselected icon at once, but badge and background keep their layout look until
     * setGenderSelect is called.
     */
    fun setGenderIcons(@DrawableRes selectedIcon: Int, @DrawableRes unselectedIcon: Int) {
        this.selectedIcon = selectedIcon
        this.unselectedIcon = unselectedIcon
        binding?.icon?.setImageResource(unselectedIcon)
    }

    fun setGenderText(text: String) {
        binding?.label?.text = text
    }

    /**
     * Icon, badge, background and label change in one step so the card never mixes the two looks.
     */
    fun setGenderSelect(value: Boolean) {
        genderSelected = value
        binding?.run {
            if (value) {
                badge.setImageResource(DrawableIds.BadgeSelected)
                icon.setImageResource(selectedIcon)
                background.setBackgroundResource(DrawableIds.SelectedBackgroundA)
                // Selected label is #ffFF399C; unselected is #ff303030.
                label.setTextColor(Color.parseColor("#ffFF399C"))
            } else {
                badge.setImageResource(DrawableIds.BadgeUnselected)
                icon.setImageResource(unselectedIcon)
                background.setBackgroundResource(DrawableIds.UnselectedBackgroundA)
                label.setTextColor(Color.parseColor("#ff303030"))
            }
        }
    }
    fun setSelect(select: Boolean) {
        this.genderSelected = select
    }
    fun isGenderSelected(): Boolean {
        return genderSelected
    }
}
