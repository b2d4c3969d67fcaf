/*
 * Shows a sex icon next to an age label inside a container. Sizes can come from XML attributes,
 * and the contents are set later through updateSexAge. The constructor inflates the binding and
 * applies any positive container width, container height and age text size once. updateSexAge can
 * be called again and again on the same view; each call picks the icon, background and age color
 * from the sex code and shows or hides the age label.
 */
package com.obrovan.core.uikit.view.sex

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import databinding.UikitSexAgeViewBinding
import uikit.Styleable
import uikit.UikitColor
import uikit.UikitDrawable
import uikit.getLogger

class UikitSexAgeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs) {
    private val TAG = "UikitSexAgeView"

    private var binding: UikitSexAgeViewBinding

    init {
        // Inflated with attachToParent true, so the layout's views become children of this
        // FrameLayout.
        binding = UikitSexAgeViewBinding.inflate(LayoutInflater.from(context), this, true)

        val ta = context.obtainStyledAttributes(attrs, Styleable.UiKitSexView)
        // Each size defaults to 0 when its attribute is missing, and the checks below treat 0 as
        // keep the layout's own size.
        val widthSize = ta.getDimensionPixelSize(Styleable.uikitContainerWitdh, 0)
        val ageTextSize = ta.getDimensionPixelSize(Styleable.uikitAgeTextSize, 0)
        val heightSize = ta.getDimensionPixelSize(Styleable.uikitContainerHeight, 0)
        if (ageTextSize > 0) {
            // The attribute value is already in pixels, so the size is set in px units and is not
            // scaled again; 14 px stays 14 px.
            binding.ageTv?.setTextSize(TypedValue.COMPLEX_UNIT_PX, ageTextSize.toFloat())
        }
        if (heightSize > 0) {
            binding.sexAgeContainer.layoutParams.height = heightSize
        }
        if (widthSize > 0) {
            // One width value sizes the icon as a square, so 20 px gives a 20 by 20 px icon.
            binding.sexIconImg.layoutParams.width = widthSize
            binding.sexIconImg.layoutParams.height = widthSize
        }

        ta.recycle()
    }

    /**
     * Sex 0, 1 and 2 each set their own icon, background and age color. Any other value hides the
     * whole view, and a later call with sex 0, 1 or 2 shows it again.
     */
    fun updateSexAge(sex: Int, age: Int) {
        getLogger().d(TAG, "sex = $sex, age = $age")
        visibility = View.VISIBLE
        when (sex) {
            0 -> {
                binding.sexIconImg.setImageResource(UikitDrawable.uikit_sex_man_img)
                binding.sexAgeContainer.setBackgroundResource(UikitDrawable.uikit_sex_man_container_bg)
                binding.ageTv.setTextColor(ContextCompat.getColor(context, UikitColor.color_1c7ff4))
            }
            1 -> {
                binding.sexIconImg.setImageResource(UikitDrawable.uikit_sex_woman_img)
                binding.sexAgeContainer.setBackgroundResource(UikitDrawable.uikit_sex_woman_container_bg)
                binding.ageTv.setTextColor(ContextCompat.getColor(context, UikitColor.color_ff6c8a))
            }
            2 -> {
                binding.sexIconImg.setImageResource(UikitDrawable.uikit_sex_others_img)
                binding.sexAgeContainer.setBackgroundResource(UikitDrawable.uikit_sex_others_container_bg)
                binding.ageTv.setTextColor(ContextCompat.getColor(context, UikitColor.color_f7d46a))
            }
            else -> {
                visibility = View.GONE
            }
        }
        // The age label is updated on every call, even when the sex branch has hidden the whole
        // view. Age 25 shows the text 25, while 0 or a negative age hides only the label.
        if (age > 0) {
            binding.ageTv.visibility = View.VISIBLE
            binding.ageTv.text = age.toString()
        } else {
            binding.ageTv.visibility = View.GONE
        }
    }

}
