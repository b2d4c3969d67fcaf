/*
 * Shows a modal text-input dialog. Tapping the submit view hands the typed text to onSubmit, and
 * tapping the image closes it. The binding exists only between onCreateView and onDestroyView, and
 * listeners are attached in onViewCreated once it is set. onStart stretches the window to full
 * width with a transparent background and blocks back-press and outside-touch cancelling. The
 * dialog does not close on submit, so the caller must dismiss it.
 */
package com.pelvinix.jalralio.feature.message.detail.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.databinding.ItemInputBinding
import app.core2.setSafeClickListener

class TransferAppealDialog : DialogFragment() {
    private var _binding: ItemInputBinding? = null
    /**
     * Throws if touched outside the view lifecycle, for example from a click arriving after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Receives the raw input text, which may be empty.
     */
    var onSubmit : ((String) -> Unit)? = null

    private fun initView() {
        binding.apply {
            text.setSafeClickListener{
                onSubmit?.invoke(input.text.toString())
            }
            image.setSafeClickListener{
                dismiss()
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        _binding = ItemInputBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Skips adding when already added. Plain commit throws if the host's state has already been
     * saved.
     */
    override fun show(manager: FragmentManager,
                      tag: String?) {
        if (!isAdded && dialog == null) {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commit()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start, so the window settings are reapplied after the dialog returns from
        // the background.
        dialog.let { it ->
            it?.apply {
                window?.let {
                    it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    it.attributes?.apply {
                        width = WindowManager.LayoutParams.MATCH_PARENT
                        height = WindowManager.LayoutParams.WRAP_CONTENT
                        it.setLayout(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT
                        )
                    }
                }
                // With both cancel paths off, only the image tap closes the dialog.
                setCanceledOnTouchOutside(false)
                setCancelable(false)

            }
        }
    }

    override fun onViewCreated(view: View,
                               savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }
}
