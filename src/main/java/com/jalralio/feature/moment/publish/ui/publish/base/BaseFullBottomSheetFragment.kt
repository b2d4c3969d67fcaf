/*
 * Base class for bottom-sheet dialog fragments that fill the screen. Subclasses supply a layout id
 * or a ready root view, and initDataAndView runs once that view is created. onCreateView keeps the
 * root in mView across view recreations. onStart stretches and expands the sheet and stores its
 * behavior for getBehavior. show and dismiss run fragment transactions directly, with state loss
 * allowed. Lifecycle and visibility changes are passed to the FragmentTrackHelper analytics hooks.
 */
package com.jalralio.feature.moment.publish.ui.publish.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper

abstract class BaseFullBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Set only in onStart, so it stays null until the dialog has started once.
     */
    private var mBehavior: BottomSheetBehavior<FrameLayout>? = null
    /**
     * Root view kept across view recreations, so onCreateView returns the same instance instead of
     * inflating again.
     */
    var mView: View? = null

    fun getBehavior(): BottomSheetBehavior<FrameLayout>? = mBehavior

    abstract fun getLayoutId(): Int

    /**
     * Returning a non-null view here makes onCreateView use it and skip inflating getLayoutId.
     */
    open fun getRootView(): View? {
        return null
    }
    abstract fun initDataAndView()

    /**
     * The dismiss listener is cleared first, so closing the dialog here does not call back into
     * the fragment's own onDismiss. The fragment is then removed by a transaction that may be
     * committed even after state has been saved.
     */
    override fun dismiss() {
        if(dialog != null && dialog?.isShowing == true) {
            dialog?.setOnDismissListener(null)
            dialog?.dismiss()
        }

        if(isAdded) {
            val ft = requireFragmentManager().beginTransaction()
            ft.remove(this)
            ft.commitAllowingStateLoss()
        }
    }

    fun isDialogShowing(): Boolean {
        return dialog != null && isAdded && ((dialog?.isShowing == true) || isAdded)
    }

    /**
     * 实现 BottomSheetDialogFragment
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return when(context) {
            null -> super.onCreateDialog(savedInstanceState)
            else -> BottomSheetDialog(context!!)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mView == null) {
            mView = getRootView()
            mView?: inflater.inflate(getLayoutId(), container, false).let { mView = it }
        } else {
            // A reused view may still be attached to its previous container, and a view can have
            // only one parent, so it is detached before being returned.
            if (mView?.parent != null) {
                (mView?.parent as ViewGroup).removeView(mView)
            }
        }
        return mView
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.run {
            window?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        }?.let { bottomSheet ->
            (bottomSheet.layoutParams as CoordinatorLayout.LayoutParams).height = ViewGroup.LayoutParams.MATCH_PARENT
            mBehavior = BottomSheetBehavior.from(bottomSheet)
            mBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            mBehavior?.setDraggable(true)
            //设置背景透明
            bottomSheet.setBackgroundResource(android.R.color.transparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDataAndView()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        dismiss()

        if (!isAdded && dialog == null) {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        }
    }
}
