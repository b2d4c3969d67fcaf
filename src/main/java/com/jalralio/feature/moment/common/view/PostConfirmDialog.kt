/*
 * Confirmation dialog that shows the given content and, when a button is tapped, runs
 * onPositiveClick or onNegativeClick before dismissing itself. The button texts replace the
 * layout's defaults only when they are non-null, and the window is sized in onCreate.
 */
package com.jalralio.feature.moment.common.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import app.core2.setSafeClickListener
import databinding.PostConfirmBinding
import uikit.DialogAnimations
import app.util2.DisplayUtils
import app.util2.dpToPx

class PostConfirmDialog(
    activityContext: Context,
    val content: String,
    val okText: String? = null, val cancelText: String? = null,
    private val onPositiveClick: () -> Unit, private val onNegativeClick: () -> Unit
) :
    AppCompatDialog(activityContext) {
    /**
     * Created lazily on first access, which setContentView in onCreate triggers.
     */
    private val binding by lazy { PostConfirmBinding.inflate(layoutInflater) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setWindowAnimations(DialogAnimations.dialogAnimation)
        setContentView(binding.root)

        binding.tvContent.text = content
        if (okText != null) binding.tvOk.text = okText
        if (cancelText != null) binding.tvCancel.text = cancelText

        window?.apply {
            this.let {
                val params = it.attributes
                // Leaves a 40dp gap on each side: if 40.dpToPx() is 120 on a 1080-wide screen, the
                // width is 1080 - 240 = 840.
                params.width = DisplayUtils.screenWidth - 40.dpToPx() * 2
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                it.attributes = params
                // A transparent window background lets only the inflated layout's own background
                // show.
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
        binding.tvCancel.setSafeClickListener { dismiss() }
        binding.tvOk.setSafeClickListener {
            onPositiveClick()
            dismiss()
        }
        binding.tvCancel.setOnClickListener {
            onNegativeClick()
            dismiss()
        }

    }
}
