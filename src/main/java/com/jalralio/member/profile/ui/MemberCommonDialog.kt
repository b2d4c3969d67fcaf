/*
 * Shows a two-button confirmation dialog whose title text is the given content. The OK button runs
 * onPositiveClick and the cancel button runs onNegativeClick, and each then dismisses the dialog.
 * The layout binding is inflated lazily, the first time onCreate reads it. The window is sized
 * from the screen width and given a transparent background.
 */
package com.jalralio.member.profile.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import app.core2.setSafeClickListener
import app.ui.binding.StateButtonsBinding
import uikit.DialogAnimations
import app.util2.DisplayUtils
import app.util2.dpToPx

internal class MemberCommonDialog(
        activityContext: Context,
        val content: String,
        private val onPositiveClick: () -> Unit,
        val onNegativeClick: () -> Unit,
) : AppCompatDialog(activityContext) {

    val binding by lazy {
        StateButtonsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setWindowAnimations(DialogAnimations.standard)
        setContentView(binding.root)

        binding.titleText.text = content
        window?.run {
            // The width leaves a 40dp margin on each side: the screen width minus twice that
            // margin.
            attributes.width = DisplayUtils.screenWidth - 40.dpToPx() * 2
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Reassigning the attributes makes the window apply the changed width and height.
            this.attributes = attributes
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        binding.tvCancel.setSafeClickListener {
            dismiss()
        }

        binding.tvOk.setSafeClickListener {
            onPositiveClick()
            dismiss()
        }

        // Replaces the safe click listener set above on the cancel button
        binding.tvCancel.setOnClickListener {
            onNegativeClick()
            dismiss()
        }
    }

}
