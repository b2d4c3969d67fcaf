/*
 * Shows a 300dp non-cancelable dialog with a price line ending in an inline icon, a back button
 * and a send button. newInstance puts the price in the arguments; onCreate reads it, and the first
 * onCreateView builds and wires the views. The caller attaches the send action with
 * setConfirmListener before showing. Send runs that action and then dismisses; back only
 * dismisses.
 */
package com.jalralio.feature.live.room.input.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.live.binding.ButtonPanelBinding
import app.i18n.I18nResources
import i18n.getFragmentString
import app.liveroom.input.InputType
import liveinput.VpState
import app.liveroom.input.LiveInputLogs.logger
import app.util2.dpToPx
import app.util2.isFragmentAlive

class SendQuickGiftDialog : DialogFragment() {

    /**
     * Kept across onCreateView calls, so the layout is inflated and wired once per instance.
     */
    private var binding: ButtonPanelBinding? = null
    private var mPrice = 0

    private var onConfirm: (() -> Unit)? = null
    private val TAG = SendQuickGiftDialog::class.java.simpleName

    private fun initData() {
        // Bundle.getInt gives 0 for a missing key, and the elvis gives 0 when there are no
        // arguments.
        mPrice = arguments?.getInt("price") ?: 0
    }

    private fun initView() {
        //设置文案
        setRelegationValue(mPrice)
        binding?.titleText?.text = getFragmentString(VpState.titleRes)
        // second is send
        binding?.secondButton?.setOnClickListener {
            onConfirm?.invoke()
            dismissAllowingStateLoss()
        }

        //first is back
        binding?.firstButton?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun setRelegationValue(price: Int) {
        // Returning here keeps requireContext below from throwing when the fragment is detached.
        if (!isFragmentAlive()) return
        // The trailing space is part of the text; the icon goes on a further space appended after
        // it. For "Send 10" the text becomes "Send 10 " (8 chars), and the span covers index 8.
        val fullText = I18nResources.getFormattedFragmentString(this, VpState.subtitleRes, price) + " "
        logger.d(TAG, "setRelegationValue :: price: $price fullText : $fullText")
        val spannableStringBuilder = SpannableStringBuilder(fullText)
        // If the drawable can't be loaded, the chain stops and the subtitle shows plain text with
        // no icon.
        ContextCompat.getDrawable(requireContext(), InputType.iconRes)?.apply {
            // ImageSpan draws using the drawable's bounds, so without a 14dp square they would be
            // empty.
            setBounds(0, 0, dpToPx(14), dpToPx(14))
        }?.let { ImageSpan(it, DynamicDrawableSpan.ALIGN_BASELINE) }?.also {
            val start = spannableStringBuilder.length
            spannableStringBuilder.append(" ")
            spannableStringBuilder.setSpan(it, start, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding?.subtitleText?.text = spannableStringBuilder
    }

    companion object {
        //创建方法
        fun newInstance(price: Int) =
            SendQuickGiftDialog().apply {
                arguments = Bundle().apply {
                    putInt("price", price)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A second call reuses the existing binding and does not attach the listeners again.
        if (binding == null) {
            binding = ButtonPanelBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes?.apply {
                // The window is 300dp wide, and its height follows the content.
                width = dpToPx(300)
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                setLayout(
                    width,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }

        if (dialog != null) {
            // Together with the next line, outside taps and back presses can't close the dialog,
            // so it closes only through its buttons.
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setCancelable(false)
        }
    }

    // 链式设置确认回调
    fun setConfirmListener(confirm: () -> Unit) = apply {
        this.onConfirm = confirm
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // 已经 add 过或已有 dialog 时，不再重复 add
        if (isAdded || dialog != null) {
            return
        }
        val beginTransaction = manager.beginTransaction()
        beginTransaction.add(this, tag)
        beginTransaction.commit()
    }
}
