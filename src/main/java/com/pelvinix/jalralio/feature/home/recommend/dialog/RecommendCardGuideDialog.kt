/*
 * Shows a bottom-anchored, full-width guide dialog that plays an SVGA animation and records in the
 * primary store that the swipe-card guide was shown. The companion show is the entry point.
 * onCreateDialog and onStart make the window transparent, size it to full width and content height
 * at the bottom, and turn off dismissal by outside taps. Tapping the label text is what closes it.
 */
package com.pelvinix.jalralio.feature.home.recommend.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import ui.binding2.SvgTextBinding
import app.core2.setSafeClickListener
import storage.StorageManager

class RecommendCardGuideDialog : DialogFragment() {

    companion object {
        private val TAG = RecommendCardGuideDialog::class.java.simpleName
        /**
         * Does nothing when the manager is null; each call builds a fresh instance under the same
         * tag.
         */
        fun show(manager: FragmentManager?) {
            manager ?: return
            RecommendCardGuideDialog().show(manager, TAG)
        }
    }

    private var _binding: SvgTextBinding? = null
    private val binding: SvgTextBinding get() = _binding!!

    private var mCurrentStep = 1

    private fun initView() {
        // The flag is written as soon as the view is first built, before the user has seen or
        // closed the guide.
        StorageManager.getPrimaryStore().putBoolean("show_swipe_card_guide", true)
        binding.svgView.setSvg("recommend_card_guide.svga")
        binding.labelText.setSafeClickListener {
            // Dismissing while allowing state loss avoids an exception if the host state was
            // already saved.
            this.dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding and view setup are created once per instance; a later call reuses the same
        // root without rerunning initView.
        if (_binding == null) {
            _binding = SvgTextBinding.inflate(inflater, container, false)
            initView()
        }
        return _binding?.root
    }

    override fun onStart() {
        super.onStart()
        // Window sizing is applied here, where the dialog window already exists, so the layout
        // values override the default dialog size.
        dialog?.let {
            it.window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                attributes?.apply {
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                    gravity = Gravity.BOTTOM
                    setLayout(width, height)
                }
            }
            it.setCanceledOnTouchOutside(false)
        }
    }
}
