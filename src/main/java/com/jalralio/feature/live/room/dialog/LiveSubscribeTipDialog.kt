/*
 * Full-width tip dialog fragment that can't be cancelled, closed by either of its two views.
 * onCreateView keeps the binding in a field, inflating and wiring listeners only on the first
 * call, and detaches that root from any previous parent before returning it again. show skips when
 * already added or showing, onStart styles the window, and each lifecycle override forwards to the
 * SensorsData tracker after the superclass call.
 */
package com.jalralio.feature.live.room.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.binding6.FrameStateBinding
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class LiveSubscribeTipDialog : DialogFragment() {
    companion object {
    }

    private var binding: FrameStateBinding? = null

    /**
     * Returns early when already added or holding a dialog, so repeated calls on one instance add
     * it only once.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (isAdded || dialog != null) {
            return
        }

        manager.beginTransaction().apply {
            add(this@LiveSubscribeTipDialog, tag)
            commit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation and initView run only while binding is null, so on any later onCreateView the
        // same views and listeners are reused.
        binding ?: FrameStateBinding.inflate(inflater, container, false).also {
            binding = it
            initView()
        }

        // A reused root can still be attached to the old container; a view may have only one
        // parent, so adding it again would throw without this removal.
        binding?.root?.let { root -> (root.parent as? ViewGroup)?.removeView(root) }
        return binding?.root
    }

    private fun initView() {
        binding?.let {
            it.closeBtn.setOnClickListener { view ->
                this.dismissAllowingStateLoss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            // Acts as a second close button with the same behaviour as closeBtn.
            it.codeView.setOnClickListener { view ->
                this.dismissAllowingStateLoss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            val window = this.window
            if (window != null) {
                // Transparent background, so only the layout's own drawing shows.
                window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
                val attr = window.attributes
                if (attr != null) {
                    // Full screen width, with height taken from the content.
                    attr.width = ViewGroup.LayoutParams.MATCH_PARENT
                    attr.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    window.setLayout(attr.width, attr.height)
                }
            }
            setCanceledOnTouchOutside(false)
            // Back press and outside touches don't dismiss; only the two views wired in initView
            // do.
            setCancelable(false)
        }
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
