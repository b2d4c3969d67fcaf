/*
 * Shows a message in a dialog with a pair of buttons, runs the positive or negative callback, then
 * dismisses. onCreate inflates the binding, applies any button labels, sizes the window and wires
 * the clicks.
 */
package com.jalralio.member_mine.ui.feedback

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import app.mine.databinding.ButtonPairBinding
import uikit.DialogAnimations
import app.util2.dpToPx
import app.util2.DisplayUtils.screenWidth
import app.core2.setSafeClickListener as setSafeOnClickListener

class FeedbackConfirmDialog(
    activityContext: Context,
    private val content: String,
    private val positiveText: String? = null,
    private val negativeText: String? = null,
    private val onPositiveClick: () -> Unit,
    private val onNegativeClick: () -> Unit
) : AppCompatDialog(activityContext) {

    /**
     * Lazy, so the layout is inflated on first access in onCreate rather than when the dialog is
     * constructed.
     */
    private val binding by lazy { ButtonPairBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setWindowAnimations(DialogAnimations.dialogAnimation)
        setContentView(binding.root)
        
        binding.titleText.text = content
        // A null label leaves the text defined in the button layout.
        positiveText?.let { binding.tvOk.text = it }
        negativeText?.let { binding.tvCancel.text = it }

        window?.apply {
            val layoutParams = attributes
            // Leaves a 40dp margin on each side: if 40.dpToPx() returns 120 on a 1080px-wide
            // screen, the dialog is 840px wide.
            layoutParams.width = screenWidth - 40.dpToPx() * 2
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = layoutParams
            // Transparent, so only the inflated layout's own background shows around the content.
            setBackgroundDrawable(ColorDrawable(0x00000000))
        }

        binding.tvCancel.setSafeOnClickListener { dismiss() }
        binding.tvOk.setSafeOnClickListener { 
            onPositiveClick()
            dismiss()
        }
        // Replaces the listener set above on the cancel button
        binding.tvCancel.setOnClickListener { 
            onNegativeClick()
            dismiss()
        }
    }
}
