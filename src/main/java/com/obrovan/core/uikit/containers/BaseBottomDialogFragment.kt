/*
 * A bottom-sheet dialog fragment whose dialog is a BottomSheetDialog subclass. Back presses go to
 * an optional callback, and the window gets the bottom animation and a transparent background.
 * show() reports to analytics, and the sheet opens expanded and cannot be hidden by dragging. Each
 * lifecycle override calls super first and then the matching FragmentTrackHelper method.
 * onDestroyView also detaches the view from its parent.
 */
package com.obrovan.core.uikit.containers

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sensorsdata.analytics.android.autotrack.aop.DialogTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import defaults.ConfigSource
import uikit.DialogAnimations

abstract class BaseBottomDialogFragment: BottomSheetDialogFragment(), ConfigSource {

    /**
     * Null until setOnBackListener is called; the setter takes only a non-null lambda.
     */
    private var mOnBackCallback: (() -> Unit)? = null

    /**
     * 设置返回键监听，只对物理返回键有效，如果不设置回调或者置空，则交给父类处理
     *
     * @see Dialog.onBackPressed
     */
    open fun setOnBackListener(callback: () -> Unit) {
        mOnBackCallback = callback
    }

    /**
     * Dialog 是否正在显示
     */
    fun isDialogShowing(): Boolean {
        // False when no dialog exists; otherwise true if the dialog is showing or the fragment is
        // added, so an added fragment counts even while its dialog is hidden.
        return dialog?.let { it.isShowing || isAdded } ?: false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : BottomSheetDialog(requireContext(), theme) {
            override fun onBackPressed() {
                // A set callback fully replaces the default, so the back key no longer dismisses
                // the dialog unless the callback does so itself.
                mOnBackCallback?.let { it() } ?: super.onBackPressed()
            }

            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                // Set in onCreate after super, when the dialog's window is ready for these
                // settings.
                window?.setWindowAnimations(DialogAnimations.bottomDialog)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            @SensorsDataInstrumented
            override fun show() {
                super.show()
                DialogTrackHelper.trackDialogShow(this)
            }
        }.apply {
            // isHideable false stops a drag from hiding the sheet, and with skipCollapsed false
            // the collapsed state stays reachable; the sheet still starts at STATE_EXPANDED.
            behavior.isHideable = false
            behavior.skipCollapsed = false
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Removing the view from its parent lets the same view be attached again without a "child
     * already has a parent" error.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (view?.parent as? ViewGroup)?.removeView(view)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
