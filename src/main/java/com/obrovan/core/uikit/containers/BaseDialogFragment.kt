/*
 * A dialog fragment base whose dialog is a plain Dialog built on the host activity. Back presses
 * go to an optional callback, the window gets the dialog animation and a transparent background,
 * and each show() is reported to analytics. Lifecycle overrides call super first and then
 * FragmentTrackHelper. show(manager, tag) swallows any exception.
 */
package com.obrovan.core.uikit.containers

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.sensorsdata.analytics.android.autotrack.aop.DialogTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import defaults.ConfigSource
import uikit.DialogAnimations

abstract class BaseDialogFragment : DialogFragment(), ConfigSource {

    private var mOnBackCallback: (() -> Unit)? = null

    /**
     * 设置返回键监听，只对物理返回键有效，如果不设置回调或者置空，则交给父类处理
     *
     * @see Dialog.onBackPressed
     */
    open fun setOnBackListener(callback: () -> Unit) {
        // Once set, the callback replaces the default back handling, so the dialog stays open
        // unless the callback closes it.
        mOnBackCallback = callback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireActivity throws if the fragment is not attached to an activity.
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                mOnBackCallback?.let { it() } ?: super.onBackPressed()
            }

            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                // Applied after super.onCreate so the window exists; the transparent background
                // leaves only the content layout visible.
                window?.setWindowAnimations(DialogAnimations.dialogAnimation)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            @SensorsDataInstrumented
            override fun show() {
                super.show()
                DialogTrackHelper.trackDialogShow(this)
            }
        }
    }

    /**
     * Detaches the view so it can be re-added later without a parent conflict.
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

    override fun show(manager: FragmentManager, tag: String?) {
        // exceptions thrown while showing are ignored
        try {
            // For example, a commit after the state is saved throws IllegalStateException; here it
            // is dropped, the dialog does not appear, and the caller is not told.
            super.show(manager, tag)
        } catch (_: Exception) {
        }
    }
}
