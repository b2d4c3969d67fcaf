/*
 * Shows one social-goal tag, an icon and a name, found by id in the settings held by
 * AppRuntime.store. bindTag hides the tag, looks up the id, reports whether it was found and, if
 * it was, fills and shows it with optional style overrides.
 */
package com.jalralio.feature.foundation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.pelvinix.jalralio.config.setting.bean.member.MemberEditConfigBean
import databinding.SocialGoalsTagViewBinding
import app.image.ImageLoader
import member.config.findSocialGoalById
import app.config3.AppRuntime

class SocialGoalsTagView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding =
        SocialGoalsTagViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindTag(
        id: Int,
        normalBg: Int = 0,
        textColor: Int = 0,
        textSize: Float = 0F,
        loadSuccess: ((Boolean) -> Unit)? = null
    ) {
        // Hidden first so a reused view given an unknown id does not keep showing the previous
        // tag.
        binding.layoutTag.isVisible = false
        val bean: MemberEditConfigBean? = AppRuntime.store.getAllSetting()?.findSocialGoalById(id)
        val success = bean != null
        // Called before the views are filled; false when the settings are missing or the id is not
        // found.
        loadSuccess?.invoke(success)
        bean?.let {
            with(binding) {
                layoutTag.isVisible = true
                ImageLoader.load(ivIcon, bean.icon)
                tvName.text = bean.name
                // For each style argument, zero means keep the layout's own value.
                if (normalBg != 0) {
                    layoutTag.setNormalBackgroundColor(normalBg)
                }
                if (textColor != 0) {
                    tvName.setTextColor(textColor)
                }
                if (textSize != 0F) {
                    tvName.textSize = textSize
                }
            }
        }
    }
}
