/*
 * Shows a bottom sheet with a cancel action, a rules link and, only when the hasGuard argument is
 * true, a disconnection action. The companion show packs the flag, rule URL and target id into the
 * fragment arguments and adds the fragment through a transaction. onCreateView then inflates the
 * layout, reads those arguments and wires the click handlers. onStart sizes the sheet to its
 * content and makes it fully open and not swipe-dismissable.
 */
package com.cynovo.jalralio.feature.member.relation.ui.cp

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import binding.MemberCpMoreBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import relation.RelationFeatureTag
import res.AdIdRes
import res.ThemeRes
import app.route3.RouteDispatcher.dispatchUrl
import app.core2.setSafeClickListener

class MemberCpMoreDialog : BottomSheetDialogFragment() {

    private var _binding: MemberCpMoreBinding? = null
    /**
     * Throws if read before onCreateView has inflated the layout, so initData and initListener
     * must run only after _binding is set.
     */
    private val binding get() = _binding!!

    private var hasGuard = false

    private var ruleUrl: String? = null

    private var guardTargetId: String? = null

    private fun initData() {
        // A missing argument counts as false, which hides the disconnection row and its divider.
        hasGuard = arguments?.getBoolean("hasGuard", false) ?: false
        ruleUrl = arguments?.getString("ruleUrl")
        guardTargetId = arguments?.getString("guardTargetId")
        if (!hasGuard) {
            binding.disconnectionTv.visibility = View.GONE
            binding.disconnectionDivider.visibility = View.GONE
        } else {
            binding.disconnectionTv.visibility = View.VISIBLE
            binding.disconnectionDivider.visibility = View.VISIBLE
        }
    }

    private fun initListener() {
        binding.tvCancel.setSafeClickListener {
            dismissAllowingStateLoss()
        }
        binding.rulesTv.setSafeClickListener {
            //规则
            dispatchUrl(ruleUrl)
            dismissAllowingStateLoss()
        }
        binding.disconnectionTv.setSafeClickListener {
            //断开关系
            MemberCPDisconnectionDialog.show(guardTargetId ?: "", parentFragmentManager)
            dismissAllowingStateLoss()
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), ThemeRes.bottomSheetTheme).apply {
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The null check keeps argument reading and listener wiring from running again when a
        // binding already exists.
        if (_binding == null) {
            _binding = MemberCpMoreBinding.inflate(inflater, container, false)
            initData()
            initListener()
        }
        return _binding?.root
    }

    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.findViewById<View>(AdIdRes.bottomSheet)?.layoutParams?.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // Posting waits until layout has run so measuredHeight holds the content height. Setting
        // peekHeight to that height opens the whole sheet at once. A null view gives a peek height
        // of 0.
        view?.post {
            val parentView = view?.parent as? View
            val layoutParam = parentView?.layoutParams
            val behavior =
                (layoutParam as? CoordinatorLayout.LayoutParams)?.behavior as? BottomSheetBehavior<*>
            behavior?.isHideable = false
            behavior?.peekHeight = view?.measuredHeight ?: 0
            parentView?.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Repeated calls while the fragment is already added or its dialog exists are ignored, so
        // only one instance is added. commit throws IllegalStateException after state is saved,
        // and the companion's try/catch catches it.
        if (!isAdded && dialog == null) {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        }
    }

    companion object {
        private val TAG: String = MemberCpMoreDialog::class.java.simpleName

        @JvmStatic
        fun show(
            manager: FragmentManager?,
            hasGuard: Boolean,
            ruleUrl: String,
            guardTargetId: String
        ) {
            try {
                // A null manager is only logged, and no dialog is shown.
                if (manager == null) {
                    RelationFeatureTag.feature.e(TAG, "show :: fragmentManager is null")
                    return
                }
                val fragment = MemberCpMoreDialog()
                val args: Bundle = Bundle()
                args.putBoolean("hasGuard", hasGuard)
                args.putString("ruleUrl", ruleUrl)
                args.putString("guardTargetId", guardTargetId)
                fragment.arguments = args
                fragment.show(manager, "UikitBottomMoreDialog")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
