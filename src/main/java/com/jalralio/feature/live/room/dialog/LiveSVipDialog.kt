/*
 * Full-width dialog fragment that can't be cancelled, with a close icon and a text view that
 * routes to a member page. show adds the fragment itself through a transaction and returns early
 * if it is already added or already has a dialog, so repeated calls on one instance don't stack.
 * onCreateView inflates a new binding on each call and wires its clicks, and onStart sizes and
 * styles the window. Each lifecycle override calls the superclass first, then forwards the event
 * to the SensorsData tracker.
 */
package com.jalralio.feature.live.room.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.binding6.StateTextImageBinding
import app.router.Router
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class LiveSVipDialog: DialogFragment() {
    private var binding: StateTextImageBinding? = null

    override fun show(manager: FragmentManager, tag: String?) {
        // A second show on an instance that is already showing or added does nothing.
        if (isAdded || dialog != null) {
            return
        }

        manager.beginTransaction().apply {
            add(this@LiveSVipDialog, tag)
            // Plain commit, so calling show after the host has saved its state throws instead of
            // losing the transaction.
            commit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // initView runs on each inflation and wires the listeners of the new binding.
        binding = StateTextImageBinding.inflate(inflater, container, false)
        initView()

        return binding?.root
    }

    private fun initView() {
        binding?.let {
            // Only this icon dismisses the dialog; back press and outside touches are turned off
            // in onStart.
            it.iconRight.setOnClickListener { view ->
                this.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            // Navigates without dismissing, so the dialog stays open behind the new page.
            it.stateText.setOnClickListener { view ->
                Router.navigate("/feature/member/svip_center")
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog exists by onStart, but its window may be null, hence the checks.
        dialog?.apply {
            val window = this.window
            if (window != null) {
                // Transparent background, so only the inflated layout draws and the default dialog
                // frame doesn't show.
                window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
                val attr = window.attributes
                if (attr != null) {
                    // Full screen width, with height taken from the content; setLayout applies
                    // both values to the window.
                    attr.width = ViewGroup.LayoutParams.MATCH_PARENT
                    attr.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    window.setLayout(attr.width, attr.height)
                }
            }
            setCanceledOnTouchOutside(false)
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
