/*
 * Shows a full-width, centered dialog built from image URLs in its arguments. Lazy getters read
 * the background, button and close image URLs and a jump schema, and each falls back to an empty
 * string. onCreateView inflates the binding once and wires the views. onStart then sizes the
 * window and turns off dismissal on outside touches. Tapping the background or button image routes
 * to the schema and dismisses; the close image only dismisses.
 */
package com.jalralio.feature.foundation.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.image.ImageLoader
import app.route3.RouteDispatcher
import databinding.AppDialogBinding

class AppActivityDialog : DialogFragment() {

    companion object {
        private val TAG = AppActivityDialog::class.java.simpleName
    }

    /**
     * Read on first access, so the arguments must already be set when initView runs; a missing key
     * yields an empty string.
     */
    private val backgroundImg by lazy {
        arguments?.getString("background_img") ?: ""
    }
    private val buttonImg by lazy {
        arguments?.getString("button_img") ?: ""
    }
    private val closeImg by lazy {
        arguments?.getString("close_img") ?: ""
    }
    private val jumpSchema by lazy {
        arguments?.getString("jump_schema") ?: ""
    }

    private var _binding: AppDialogBinding? = null
    private val binding get() = _binding!!


    /**
     * An image is loaded and made clickable only when its URL is non-empty; with no background
     * image the dialog dismisses itself at once.
     */
    private fun initView() {
        if (backgroundImg.isNotEmpty()) {
            ImageLoader.loadUrl(binding.ivBackground, backgroundImg)
            binding.ivBackground.setOnClickListener {
                // With an empty schema, a tap on this image does nothing and the dialog stays
                // open.
                if (jumpSchema.isNotEmpty()) {
                    RouteDispatcher.dispatchUrl(jumpSchema)
                    dismissAllowingStateLoss()
                }
            }
        } else {
            dismissAllowingStateLoss()
        }
        if (buttonImg.isNotEmpty()) {
            ImageLoader.loadUrl(binding.ivButton, buttonImg)
            binding.ivButton.setOnClickListener {
                if (jumpSchema.isNotEmpty()) {
                    RouteDispatcher.dispatchUrl(jumpSchema)
                    dismissAllowingStateLoss()
                }
            }
        }
        if (closeImg.isNotEmpty()) {
            ImageLoader.loadUrl(binding.ivClose, closeImg)
            binding.ivClose.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The null check means initView wires the views only once, even if onCreateView runs again
        // while the binding is still held.
        if (_binding == null) {
            _binding = AppDialogBinding.inflate(inflater, container, false)
            initView()
        }
        return _binding?.root
    }


    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.let {
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // The attributes ask for full width, content height and center gravity; setLayout
                // applies the same width and height to the window.
                it.attributes?.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    gravity = Gravity.CENTER
                    it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
            }
            // Touches outside the dialog do not dismiss it.
            setCanceledOnTouchOutside(false)
        }
    }
}
