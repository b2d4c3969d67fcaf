/*
 * Shows a bottom sheet that lists six localized rank rule strings through a TagAdapter, and closes
 * from its image button, a back press or a tap outside. onCreateView inflates and fills the
 * binding once per view, and onDestroyView drops it. onStart then fixes the sheet at 400 dp and,
 * after layout, pins its peek height to the measured content height. show adds the fragment with a
 * plain commit only while it is neither added nor holding a dialog, so repeated calls do nothing.
 */
package com.jalralio.feature.moment.rank.dialog

import app.core2.setSafeClickListener
import app.i18n.I18nResources
import app.log.RulesIds
import app.log.RulesStrings
import app.util2.dpToPx
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obrovan.core.uikit.containers.BaseBottomDialogFragment
import feature.binding.ListDataBinding
import rank.adapter.TagAdapter

/**
 * 本期榜单规则弹框
 *
 */
class PostRankRulesDialog : BaseBottomDialogFragment() {

    private var _binding: ListDataBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it is only usable while the
     * view exists.
     */
    private val binding get() = _binding!!

    companion object {
        fun showDialog(fragmentManager: FragmentManager) {
            PostRankRulesDialog().show(fragmentManager, "PostRankRulesDialog")
        }
    }

    private fun initData() {
        val dataList = listOf(
            I18nResources.getFragmentString(this, RulesStrings.post_rank_rule_1),
            I18nResources.getFragmentString(this, RulesStrings.post_rank_rule_2),
            I18nResources.getFragmentString(this, RulesStrings.post_rank_rule_3),
            I18nResources.getFragmentString(this, RulesStrings.post_rank_rule_4),
            I18nResources.getFragmentString(this, RulesStrings.post_rank_rule_5),
            I18nResources.getFragmentString(this, RulesStrings.post_rank_rule_6),
        )
        binding.recyclerView.adapter = TagAdapter(dataList)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates and fills only when no binding exists; because onDestroyView clears it, a
        // recreated view gets a fresh inflation and fresh data.
        if (_binding == null) {
            _binding = ListDataBinding.inflate(inflater, container, false)
            initView()
            initData()
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initView() {
        //关闭
        binding.imageView.setSafeClickListener {
            dismissAllowingStateLoss()
        }

    }

    override fun onStart() {
        super.onStart()
        // The sheet container is looked up by id; if the dialog is not a BottomSheetDialog or the
        // id is absent, the height is left unchanged.
        val bottomSheet = (dialog as? BottomSheetDialog)?.findViewById<View>(RulesIds.bottom_sheet)
        bottomSheet?.layoutParams?.apply {
            height = dpToPx(400)
        }
        // Posted so the content has been measured; peekHeight then equals its full height, so the
        // sheet rests fully open, and with hiding off it cannot be dragged away. A missing view
        // gives a peek height of 0.
        view?.post {
            val parent = this.view?.parent as? View ?: return@post
            val behavior = (parent.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? BottomSheetBehavior<View>
            behavior?.apply {
                isHideable = false
                peekHeight = this@PostRankRulesDialog.view?.measuredHeight ?: 0
            }
            parent.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (!this.isAdded && dialog == null) {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        }
    }
}
