/*
 * A base bottom-sheet dialog fragment that sizes its sheet from a share of the screen height or a
 * fixed pixel height and passes lifecycle and visibility events to FragmentTrackHelper. show first
 * calls dismiss, which closes any open dialog and removes the fragment, and then adds the fragment
 * with a plain transaction. onStart sets the sheet height, then after layout sets the peek height
 * to the content's measured height.
 */
package com.obrovan.core.liveroom.ui.common

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.Keep
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import res.DialogStyles
import res.DialogViewIds
import app.util2.DisplayUtils

@Keep
open class BaseBottomDialogFragment : DialogFragment() {
    /**
     * Holds the host activity from onAttach; reading it before attach throws.
     */
    lateinit var mActivity: Activity
    /**
     * This takes precedence over fixedHeight whenever it is above zero, so the 0.5 default must be
     * set to zero or below before a fixed height applies.
     */
    var percent: Float = 0.5f
    private var fixedHeight: Int = 0

    /**
     * 最好改用[dismissAllowingStateLoss]
     */
    override fun dismiss() {
        if (dialog != null && this.dialog!!.isShowing) {
            // Clearing the listener first keeps this dismissal from reaching the fragment's own
            // dismiss callback.
            dialog?.setOnDismissListener(null)
            dialog?.dismiss()
        }
        if (isAdded) {
            val transaction = requireFragmentManager().beginTransaction()
            transaction.remove(this)
            transaction.commit()
        }
    }

    val isDialogShowing: Boolean
        get() {
            if (dialog == null) return false
            // This is also true while the fragment is still added, even when the dialog is no
            // longer showing.
            return dialog!!.isShowing || isAdded
        }

    @CallSuper
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as Activity
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, DialogStyles.bottomDialog)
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
        val dialog = dialog
        val bottomSheetDialog = dialog as? BottomSheetDialog
        // For percent 0.5 on a 2000px screen the sheet gets 1000px. At or below zero it falls back
        // to fixedHeight, or to WRAP_CONTENT when no fixed height is set.
        val height = percent.takeIf { it > 0 }?.let {
            (DisplayUtils.getScreenHeight() * it).toInt()
        } ?: run { if (fixedHeight > 0) fixedHeight else ViewGroup.LayoutParams.WRAP_CONTENT }
        val layoutParams =
            bottomSheetDialog?.findViewById<View>(DialogViewIds.bottomSheet)?.layoutParams
        layoutParams?.height = height
        // Posted so it runs after layout, when measuredHeight is known; a non-hideable sheet with
        // peek equal to the content height opens at full height and cannot be swiped away.
        view?.post {
            val parent = view?.parent as? View
            val params = parent?.layoutParams as? CoordinatorLayout.LayoutParams
            val behaviour = params?.behavior as? BottomSheetBehavior<*>
            behaviour?.isHideable = false
            behaviour?.peekHeight = view?.measuredHeight ?: 0
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    fun setFixedHeight(height: Int) {
        this.fixedHeight = height
    }

    /**
     * @param percent - >0, 设置百分比高度, else 使用fixedHeight, 未设置时[WRAP_CONTENT]
     */
    fun setHeightPercent(percent: Float) {
        this.percent = percent
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        dismiss()
        // The add happens only if, after that dismiss, the fragment is neither added nor holding a
        // dialog.
        if (!isAdded && dialog == null) {
            val fragmentTransaction = manager.beginTransaction()
            fragmentTransaction.add(this, tag)
            fragmentTransaction.commit()
        }
    }
}
