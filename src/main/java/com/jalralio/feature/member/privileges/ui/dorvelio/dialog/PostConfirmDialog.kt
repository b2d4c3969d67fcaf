/*
 * Shows a modal confirmation with a message and two buttons whose labels can be overridden.
 * onCreate fills the text, sizes the window and wires the buttons. The end button calls
 * onPositiveClick and the start button calls onNegativeClick, and each then dismisses the dialog.
 */
package com.jalralio.feature.member.privileges.ui.dorvelio.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import app.core2.setSafeClickListener as setSafeClickListeners
import app.databinding2.ItemButtonsBinding
import uikit.DialogAnimations
import app.util2.DisplayUtils
import app.util2.dpToPx

@Suppress("ktlint:standard:function-signature")
class PostConfirmDialog(
    activityContext: Context,
    private val content: String,
    private val confirmText: String? = null,
    private val cancelText: String? = null,
    private val onPositiveClick: () -> Unit,
    private val onNegativeClick: () -> Unit
) : AppCompatDialog(activityContext) {

    /**
     * Lazy, so inflation happens only when onCreate first reads the binding.
     */
    private val binding by lazy {
        ItemButtonsBinding.inflate(
            layoutInflater
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setWindowAnimations(DialogAnimations.windowAnimationStyle)
        setContentView(binding.root)

        binding.titleText.text = content
        // A null label leaves the text defined by the layout.
        confirmText?.let {
            binding.endButton.text = it
        }
        cancelText?.let {
            binding.startButton.text = it
        }


        window?.let {
            val layoutParams = it.attributes
            // This leaves a 40dp margin on each side; for example, a 1080px screen at density 3
            // gives 1080 - 120 * 2 = 840px.
            layoutParams.width = DisplayUtils.screenWidth - 40.dpToPx() * 2
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.attributes = layoutParams
            // Clears the default window background so only the layout's own background shows.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        binding.startButton.setSafeClickListeners {
            dismiss()
        }
        binding.endButton.setSafeClickListeners {
            // The callback runs before the dialog is dismissed.
            onPositiveClick()
            dismiss()
        }

        // Replaces the safe click listener set above on the cancel button
        binding.startButton.setOnClickListener {
            onNegativeClick()
            dismiss()
        }
    }
}
