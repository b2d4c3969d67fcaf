/*
 * Shows a bottom sheet with a close button. The sheet prints the raw RecommendState scrollState
 * and tabIndex values, plus two labelled hints derived from them. The companion show goes through
 * the overridden show, which commits without state checks and skips an instance that is already
 * added. In onStart, after layout, it reaches the sheet container through the fragment view's
 * parent. It then stops the sheet from being hidden by dragging, peeks it at the view's measured
 * height and sets its background.
 */
package com.pelvinix.jalralio.feature.home.recommend.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import binding.SwipeCardBlockBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obrovan.core.uikit.containers.BaseBottomDialogFragment
import i18n.getFragmentString
import live.evaluate.DrawableIds
import app.module2.RecommendState
import app.res.primary.StringIds

/**
 * 切卡阻断提示弹窗
 */
class SwipeCardBlockDialog : BaseBottomDialogFragment() {

    companion object {
        private const val TAG = "SwipeCardBlockDialog"
        fun show(manager: FragmentManager?) {
            val dialog = SwipeCardBlockDialog()
            manager?.let { dialog.show(it, TAG) }
        }
    }

    private var _binding: SwipeCardBlockBinding? = null
    private val binding: SwipeCardBlockBinding get() = _binding!!

    private fun initListener() {
        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun initView() {
        RecommendState.apply {
            binding.scrollStateText.text = scrollState.toString()
            binding.tabIndexText.text = tabIndex.toString()

            // A positive scrollState is shown as is, otherwise 50: scrollState 0 gives 50, 12
            // gives 12.
            val firstHint = if (scrollState!! > 0) {
                scrollState
            } else {
                50
            }

            // Same rule for tabIndex with 60 as the fallback: -1 gives 60, 3 gives 3.
            val secondHint = if (tabIndex!! > 0) {
                tabIndex
            } else {
                60
            }

            // Each hint is its localized label, a line break, then the chosen number.
            binding.firstHintText.text = getFragmentString(StringIds.firstHintLabel) + "\n$firstHint"
            binding.secondHintText.text = getFragmentString(StringIds.secondHintLabel) + "\n$secondHint"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Views, text and listeners are set up once per instance; a repeat call returns the
        // existing root.
        if (_binding == null) {
            _binding = SwipeCardBlockBinding.inflate(inflater, container, false)
            initView()
            initListener()
        }
        return _binding?.root
    }

    override fun onStart() {
        super.onStart()
        val isBottomSheetDialog = dialog is BottomSheetDialog
        // Posting waits until the view is laid out, so measuredHeight is the content height and
        // the parent is attached.
        view?.post {
            val bottomSheet = view?.parent as? View
            val behavior = (bottomSheet?.layoutParams as? CoordinatorLayout.LayoutParams)
                ?.behavior as? BottomSheetBehavior<*>
            behavior?.isHideable = false
            // Peeking at the full measured height shows the whole content at once; with no view it
            // falls back to 0.
            behavior?.peekHeight = view?.measuredHeight ?: 0
            bottomSheet?.setBackgroundResource(DrawableIds.sheetBackground)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Guarding on isAdded and dialog keeps the same instance from being added twice;
        // committing with state loss lets show run after the host saved its state.
        if (!isAdded && dialog == null) {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        }
    }
}
