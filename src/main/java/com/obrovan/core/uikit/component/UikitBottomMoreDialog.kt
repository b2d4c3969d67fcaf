/*
 * A bottom sheet listing BottomMoreItem entries that the static show passes in through the
 * fragment arguments. onCreateView inflates the view once and fills the list from those arguments,
 * and it dismisses at once if the list is missing or empty. Tapping cancel, or the adapter
 * invoking its callback, dismisses the sheet. onStart then sizes the sheet to its content, makes
 * it non-hideable and sets the peek height to the measured height so it opens fully.
 */
package com.obrovan.core.uikit.component

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import app.core2.ViewClickUtils
import app.ui.list2.ItemListAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.UikitBottomMoreBinding as FrameBinding
import ui.popupmenu.BottomMoreItem
import uikit.DialogAnimations
import uikit.Ids
import uikit.getLogger

class UikitBottomMoreDialog : BottomSheetDialogFragment() {
    private var _binding: FrameBinding? = null
    /**
     * Throws if accessed before onCreateView has inflated the view.
     */
    private val binding get() = _binding!!

    private var mMoreList : ArrayList<BottomMoreItem>? = null

    private fun  initData() {
        // The key must match the one written in the companion show.
        mMoreList = arguments?.getParcelableArrayList("list")

        if(mMoreList.isNullOrEmpty()){
            dismissAllowingStateLoss()
            return
        }

        binding.recyclerView.adapter = ItemListAdapter(mMoreList!!) {
            dismissAllowingStateLoss()
        }
    }

    private fun initListener() {
        ViewClickUtils.setSafeClickListener(binding.tvCancel) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bs = BottomSheetDialog(requireContext() , DialogAnimations.bottomSheetDialogTheme)
        bs.setCanceledOnTouchOutside(true)
        return bs
    }


    /**
     * Inflates only once per fragment instance; a later call returns the same root without reading
     * the data again.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var _binding = _binding
        if (_binding == null) {
            _binding = FrameBinding.inflate(inflater, container, false)
            this._binding = _binding
            initData()
            initListener()
        }
        return _binding?.root
    }

    override fun onStart() {
        super.onStart()
        // The Ids.bottomSheet container is set to wrap its content instead of filling the screen.
        val alv = (dialog as? BottomSheetDialog)?.findViewById<View>(Ids.bottomSheet)?.layoutParams
        alv?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Posted so measuredHeight is known. A peek height equal to the content height shows the
        // whole list, and isHideable false stops it from being dragged to hidden.
        view?.post {
            val pView = view?.parent as? View
            val bottomSheetBehavior = ((pView ?.layoutParams as? CoordinatorLayout.LayoutParams)
                ?.behavior
                    as? BottomSheetBehavior<*>)

            bottomSheetBehavior?.isHideable = false
            bottomSheetBehavior?.peekHeight = view?.measuredHeight ?: 0

            pView?.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    companion object {
        private val TAG = UikitBottomMoreDialog::class.java.simpleName
        @JvmStatic
        fun  show(list: ArrayList<BottomMoreItem>, fragmentManager: FragmentManager?) {
            // Exceptions from FragmentManager.show, such as an IllegalStateException after state
            // is saved, are printed rather than thrown to the caller.
            try {
                if (fragmentManager == null) {
                    getLogger().e(TAG, "show :: fragmentManager is null")
                    return
                }
                UikitBottomMoreDialog().apply {
                    arguments = Bundle().apply {
                        putParcelableArrayList("list" , list)
                    }
                    show(fragmentManager, "UikitBottomMoreDialog")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
