/*
 * Shows the outcome of a finished transfer: avatar, nickname and count from the TransferCheckBean
 * that the confirmation dialog bundles under "data". It holds no view model and makes no calls.
 * The close icon and the confirm button both just dismiss it. Back presses and outside touches are
 * disabled in onStart.
 */
package com.jalralio.member_mine.ui.coins_seller.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.member.repo2.TransferCheckBean
import app.mine.databinding.StateConstraintGridBinding
import image.loadImageUrl
import app.core2.setSafeClickListener

class TransferResultDialog : DialogFragment() {
    /**
     * Read lazily from arguments; a missing bean leaves the avatar URL and nickname empty.
     */
    private val data by lazy { arguments?.getParcelable<TransferCheckBean>("data") }

    private var binding: StateConstraintGridBinding? = null


    private fun initView() {
        binding?.run {
            imageThree.setOnClickListener {
                dismiss()
            }
            btnConfirm.setSafeClickListener {
                dismiss()
            }
            imageOne.loadImageUrl(data?.memberAvatar ?: "", isCircle = true)
            textTwo.text = data?.memberNickname ?: ""
            // A null bean or count renders as the text "null", since toString runs on the nullable
            // count.
            textThree.text = data?.transferCounts.toString()
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates and wires the view only on the first call; later calls return the same retained
        // view.
        if (binding == null) {
            binding = StateConstraintGridBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }


    override fun onStart() {
        super.onStart()
        dialog?.let {
            val window = it.window
            window?.run {
                // Transparent background and full-width, wrap-height window, so the layout draws
                // its own card shape.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                attributes?.apply {
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                    setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT
                    )                }
            }
            it.setCanceledOnTouchOutside(false) // 设置触摸外部，Dialog不消失
            it.setCancelable(false)
        }
    }

    /**
     * Ignores the call when the fragment is already added or a dialog already exists, so showing
     * the same instance twice adds it only once.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!isAdded)
            if (dialog == null) {
                val ft = manager.beginTransaction()
                ft.add(this, tag)
                ft.commit()
            }
    }

}
