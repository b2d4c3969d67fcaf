/*
 * Shows a dialog with a circle-cropped avatar and a text view; tapping the text passes the
 * conversation id from the fragment's arguments to onInviteListener and then closes the dialog.
 * onCreateView inflates and wires the binding once and reuses it afterwards, onStart widens the
 * window to full width over a transparent background, and show adds the fragment only when it is
 * not already present.
 */
package com.jalralio.member_mine.ui.host_recommend

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.mine.databinding.StateImageTextBinding
import app.image.ImageLoader
import app.core2.ViewClickUtils

class HostRecommendInviteDialog : DialogFragment() {

    /**
     * Set by the caller; as a plain field it is not kept in arguments, so it is null after the
     * fragment is recreated.
     */
    var onInviteListener: ((conversationId: String) -> Unit)? = null

    /**
     * Empty when there are no arguments or the key is absent; read lazily on first use in
     * initView.
     */
    private val avatarUrl: String by lazy {
        arguments?.getString(KEY_AVATAR_URL) ?: ""
    }

    private val conversationId: String by lazy {
        arguments?.getString(KEY_CONVERSATION_ID) ?: ""
    }

    private var binding: StateImageTextBinding? = null

    private fun initView() {
        binding?.run {
            ImageLoader.loadImage(icon, avatarUrl, circleCrop = true)

            ViewClickUtils.setSafeClickListener(stateText) {
                // The listener runs before dismiss, so it sees the dialog still attached.
                onInviteListener?.invoke(conversationId)
                dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Later calls return the same root view without inflating again or re-wiring the click.
        if (binding == null) {
            binding =
                StateImageTextBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            window?.run {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val params = attributes
                if (params != null) {
                    params.width = WindowManager.LayoutParams.MATCH_PARENT
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT
                    setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT
                    )
                }
            }
        }
    }

    // Only adds the dialog when it is not already shown
    override fun show(manager: FragmentManager, tag: String?) {
        // Checking both isAdded and dialog keeps repeated calls from adding a second instance;
        // commitAllowingStateLoss lets the add go through even after the host has saved its state.
        if (!isAdded && dialog == null) {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        }
    }

    companion object {
        private const val KEY_AVATAR_URL = "avatarUrl"
        private const val KEY_CONVERSATION_ID = "conversationId"
    }
}
