/*
 * Shows one BottomMoreItem as a bottom sheet whose title row runs the item's click action and
 * closes, while the message row only closes. The static show() puts the item into the arguments
 * under "bean" and adds the fragment, and onCreateView later reads that argument back.
 * onCreateView inflates the binding once, fills the title and wires both click handlers. onStart
 * makes the sheet wrap its content. After layout it pins the peek height to the measured view
 * height and turns off hiding, so the sheet opens at full height.
 */
package com.jalralio.feature.message.family.ui.family.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import app.binding7.EmptyStateBinding
import app.family.FamilyLogger
import family.HState
import app.family.Ids
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.popupmenu.BottomMoreItem
import app.core2.setSafeClickListener

class FamilyHomePageBottomDialog : BottomSheetDialogFragment() {
    companion object {
        private val TAG = FamilyHomePageBottomDialog::class.java.simpleName

        @JvmStatic
        fun show(bean: BottomMoreItem, manager: FragmentManager?) {
            // Any exception thrown while building or showing the dialog is printed and swallowed,
            // so callers never see a failure.
            try {
                if (manager == null) {
                    FamilyLogger.logger.e(TAG, "show :: fragmentManager is null")
                    return
                }
                val args = Bundle()
                // This key must match the one read back in initData.
                args.putParcelable("bean", bean)
                val dialog = FamilyHomePageBottomDialog()
                dialog.arguments = args
                dialog.show(manager, "FamilyHomePageBottomDialog")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    private var _binding: EmptyStateBinding? = null
    /**
     * Throws if read while _binding is null, so it is only used after inflation in onCreateView.
     */
    private val binding get() = _binding!!
    private var data: BottomMoreItem? = null


    private fun initData() {
        data = arguments?.getParcelable("bean")
        // With no item, the sheet dismisses itself; initListener still runs afterwards, and the
        // title tap then only dismisses.
        if (data==null){
            dismissAllowingStateLoss()
            return
        }
        binding.titleTextView.text = data?.title
    }

    private fun initListener() {
        binding.messageTextView.setSafeClickListener {
            dismissAllowingStateLoss()
        }
        binding.titleTextView.setSafeClickListener {
            // The item's action runs before the dismiss; a null listener just closes the sheet.
            data?.clickListener?.invoke()
            dismissAllowingStateLoss()
        }
    }
    

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A tap outside the sheet cancels it.
        val dialog = BottomSheetDialog(requireContext(), HState.BottomSheetDialogTheme)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is never cleared, so a later onCreateView returns the same root without
        // re-reading arguments.
        if (_binding == null) {
            _binding = EmptyStateBinding.inflate(inflater, container, false)
            initData()
            initListener()
        }
        return _binding?.root
    }

    override fun onStart() {
        super.onStart()
        val bottomSheet = dialog as? BottomSheetDialog
        // 找到 BottomSheet 根布局
        val bottomSheetInternal =
            bottomSheet?.findViewById<View>(Ids.design_bottom_sheet)
        // 将高度设置为 WRAP_CONTENT，自适应内容高度
        bottomSheetInternal?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Deferred until after layout because measuredHeight is 0 before the view is measured; the
        // parent is the sheet container whose CoordinatorLayout params hold the
        // BottomSheetBehavior.
        view?.post {
            val parent = view?.parent as? View
            val params = parent?.layoutParams as? CoordinatorLayout.LayoutParams
            val behavior = params?.behavior as? BottomSheetBehavior<*>
            behavior?.isHideable = false
            // The whole measured height becomes the peek height, so the collapsed state already
            // shows all content; a null view gives 0.
            behavior?.peekHeight = view?.measuredHeight ?: 0 // 显示完整高度
            parent?.setBackgroundColor(Color.TRANSPARENT) // 设置透明背景
        }
    }
}
