/*
 * Shows a small tips dialog built from a Message1v1TipsBean passed through fragment arguments.
 * show() packs the bean into a Bundle, and onCreateView reads it back, fills the labels according
 * to isFemale and wires the two click targets. Setup runs only while the binding is unset, so the
 * views are inflated and bound once per instance. onStart then makes the window transparent,
 * wrap-content sized and not cancelable by outside touches.
 */
package com.pelvinix.jalralio.feature.message.detail.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.chat.bean.Message1v1TipsBean
import app.databinding.ItemRecordBinding
import app.res.primary.StringIds
import app.i18n.I18nResources

class Message1v1TipsDialog : DialogFragment() {
    companion object {
        /**
         * This is the entry point. The bean travels under the key "tipsBean", which initData reads
         * back, so both keys must match.
         */
        fun show(fragmentManager: FragmentManager, tipsBean: Message1v1TipsBean) {
            val dialog = Message1v1TipsDialog()
            val args = Bundle()
            args.putParcelable("tipsBean", tipsBean)
            dialog.arguments = args
            dialog.show(fragmentManager, "Message1v1TipsDialog")
        }
    }

    private var tipsBean: Message1v1TipsBean? = null
    private var _binding: ItemRecordBinding? = null
    /**
     * Throws if used before onCreateView has inflated the layout; every init step runs after
     * inflation.
     */
    private val mBinding get() = _binding!!
    private fun initData() {
        tipsBean = arguments?.getParcelable("tipsBean")
    }

    private fun initListener() {
        mBinding.avatar.setOnClickListener {
            dismissAllowingStateLoss()
        }
        mBinding.nameText.setOnClickListener {
            // Runs the bean's callback, if there is one, before dismissing; the avatar click only
            // dismisses.
            tipsBean?.callback?.invoke()
            dismissAllowingStateLoss()
        }
    }

    private fun initView() {
        // A null bean or a null isFemale counts as not female, so the badge shows and the default
        // button text is used.
        if (tipsBean?.isFemale != true) {
            mBinding.badge.visibility = View.VISIBLE
            mBinding.nameText.text = I18nResources.getFragmentString(this, StringIds.message1v1TipsButton)
        } else {
            mBinding.badge.visibility = View.GONE
            mBinding.nameText.text = I18nResources.getFragmentString(this, StringIds.message1v1TipsFemaleButton)

        }
        mBinding.timeText.text = tipsBean?.contentDes ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (_binding == null) {
            _binding = ItemRecordBinding.inflate(inflater, container, false)
            initData()
            initView()
            initListener()
        }
        return _binding?.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(0))
            window.attributes?.apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                window.setLayout(width, height)
            }
        }
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Skips a second add when this instance is already added or already has a dialog, so
        // repeated show calls do not attach it twice.
        if (isAdded || dialog != null) return
        manager.beginTransaction().apply {
            add(this@Message1v1TipsDialog, tag)
            commit()
        }
    }
}
