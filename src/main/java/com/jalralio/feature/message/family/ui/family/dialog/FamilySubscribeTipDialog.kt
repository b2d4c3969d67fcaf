/*
 * Shows a full-width card dialog with a close control and an action control; both close it, and
 * only the action reports back. The action posts an empty fragment result under RESULT_KEY to the
 * parent fragment manager, so the host can react. onStart makes the window transparent, full-width
 * and wrap-height, and blocks both outside taps and the back key. The show override adds the
 * fragment with commitAllowingStateLoss, and only when it is not already added.
 */
package com.jalralio.feature.message.family.ui.family.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.binding7.TextCardBinding

class FamilySubscribeTipDialog : DialogFragment() {

    companion object {
        /**
         * Listeners registered on the parent fragment manager under this key receive an empty
         * Bundle.
         */
        const val RESULT_KEY = "subscribe_dialog_dismissed" // 结果标识
    }

    private var binding: TextCardBinding? = null

    private fun initView() {
        binding?.let { bind->
            // 关闭按钮
            bind.badgeImage.setOnClickListener {
                // 直接关闭，不修改持久化状态
                dismissAllowingStateLoss()
            }
            // 操作按钮
            bind.stateText.setOnClickListener {
                // The result is sent before dismissing; the close control sends nothing, so the
                // host hears only about this button.
                parentFragmentManager.setFragmentResult(RESULT_KEY, Bundle())
                // 直接关闭，不修改持久化状态
                dismissAllowingStateLoss()
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates only once; later calls reuse the same root view.
        if (binding == null) {
            binding = TextCardBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.WRAP_CONTENT
            dialog.window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // 透明背景
                // setLayout applies the MATCH_PARENT width and WRAP_CONTENT height to the window.
                attributes?.apply {
                    this.width = width
                    this.height = height
                    setLayout(width, height)
                }
            }
            // Together with setCancelable(false), the dialog can close only through its two
            // controls.
            dialog.setCanceledOnTouchOutside(false) // 禁止点击外部关闭
            dialog.setCancelable(false) // 禁止返回键关闭
        }
    }

    /**
     * Skips when the fragment is already added or its dialog exists, so repeated calls add it at
     * most once; committing with state loss avoids the exception a plain commit throws after state
     * is saved.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // 检查是否已经添加
        if (!isAdded && dialog == null) {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        }
    }
}
