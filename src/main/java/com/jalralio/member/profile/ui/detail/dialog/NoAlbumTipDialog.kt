/*
 * Shows a non-cancellable tip dialog telling the member they have no album, with a gender-specific
 * illustration and two click targets. Callers go through the companion show, which sets the
 * optional upload callback before the fragment is shown. The binding exists only between
 * onCreateView and onDestroyView, and onStart sizes the window once the dialog exists.
 */
package com.jalralio.member.profile.ui.detail.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.i18n.I18nResources
import app.member.info.MemberInfoManager
import app.ui.binding.TwoIconBinding
import live.evaluate.DrawableIds
import memberprofile.StringRes
import app.core2.setSafeClickListener

class NoAlbumTipDialog : DialogFragment() {

    companion object {
        private const val TAG = "NoAlbumTipDialog"

        fun show(
            fragmentManager: FragmentManager,
            listener: (() -> Unit)?
        ) {
            val dialog = NoAlbumTipDialog().apply {
                onUploadClickListener = listener
            }
            dialog.show(fragmentManager, TAG)
        }
    }

    private var _binding: TwoIconBinding? = null
    /**
     * Throws if read outside that window, so view code must run only while the view is alive.
     */
    private val binding get() = _binding!!

    private var onUploadClickListener: (() -> Unit)? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Views are inflated and wired once per view; onDestroyView nulls the binding, so a new
        // view inflates again.
        if (_binding == null) {
            _binding = TwoIconBinding.inflate(inflater, container, false)
            initView()
            initListener()
        }
        return binding.root
    }

    private fun initView() {
        val title = I18nResources.getFormattedString(this, StringRes.noAlbumTitle, "3")
        val tip = I18nResources.getString(this, StringRes.noAlbumTip)
        // Title and tip share one text view, split by a newline.
        val titleTip = "$title\n$tip"
        binding.titleView.text = titleTip

        // Unknown member falls back to the male illustration
        if (MemberInfoManager.getCurrentMember()?.isFemale() == true) {
            binding.leftIcon.setImageResource(DrawableIds.femaleNoAlbum)
        } else {
            binding.leftIcon.setImageResource(DrawableIds.maleNoAlbum)
        }

    }

    private fun initListener() {
        // Close icon only dismisses; the text view below also runs the upload callback, if one was
        // given, before dismissing.
        binding.rightIcon.setSafeClickListener {
            dismiss()
        }

        binding.stateTextView.setSafeClickListener {
            onUploadClickListener?.invoke()
            dismiss()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        this._binding = null
    }

    override fun onStart() {
        super.onStart()

        dialog?.let { dialog ->
            val window = dialog.window
            if (window != null) {
                // Transparent background lets the layout's own shape show, stretched to full width
                // and content height.
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.attributes?.let { attributes ->
                    attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
                    attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    window.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            }

            // With both disabled, neither outside taps nor back close it, leaving only the two
            // click handlers.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
        }

    }


}
