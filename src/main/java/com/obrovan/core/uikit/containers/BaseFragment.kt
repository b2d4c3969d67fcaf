/*
 * A fragment base that hands theme calls to a ThemeController through Kotlin class delegation and
 * hands naming, exposure tracking and back handling to BaseDelegate. onCreate attaches the
 * delegate and then the theme wrapper, which receives DeviceDefaults.copyDefaultConfig(). onResume
 * starts and onPause ends a stay-duration event, but only while autoTrackExposeDuration() is true.
 * Each lifecycle override also forwards to FragmentTrackHelper after super.
 */
package com.obrovan.core.uikit.containers

import android.annotation.TargetApi
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.obrovan.core.uikit.containers.delegate.BaseDelegate
import com.obrovan.core.uikit.containers.theme.ThemeWrapper
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import defaults.ConfigSource
import defaults.DeviceDefaults
import java.util.concurrent.TimeUnit
import themes.ThemeController
import tracking.FrameBinding

abstract class BaseFragment @JvmOverloads constructor(
        immersive: Boolean = false,
        private val themeWrapper: ThemeController = ThemeWrapper(immersive),
        val delegate: BaseDelegate = BaseDelegate()
) : Fragment(), ConfigSource, ThemeController by themeWrapper {

    private val TAG = this::class.java.simpleName

    /**
     * Event name and property key, with the third argument TimeUnit.SECONDS.toMillis(1) equal to
     * 1000 ms.
     */
    private val internalDurationEvent: FrameBinding = FrameBinding(
            "screen_stay_duration",
            "duration",
            TimeUnit.SECONDS.toMillis(1))

    /**
     * Null until onCreate, which sets it to the hosting activity; nothing shown here clears it.
     */
    var mContext: Context? = null

    override fun autoTrackExpose(): Boolean {
        return delegate.autoTrackExpose()
    }

    override fun autoTrackExposeDuration(): Boolean {
        return delegate.autoTrackExposeDuration()
    }

    open fun setOnBackListener(callback: () -> Unit) {
        delegate.setOnBackListener(callback)
    }

    @TargetApi(23)
    override fun setStatusColor(color: Int) {
        themeWrapper.setStatusColor(color)
    }

    @TargetApi(26)
    override fun setNavbarColor(color: Int) {
        themeWrapper.setNavbarColor(color)
    }


    override fun getName(): String {
        return delegate.getName()
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this.activity
        delegate.attach(this)
        // The theme wrapper is attached after the delegate, each time onCreate runs.
        themeWrapper.attach(this, DeviceDefaults.copyDefaultConfig())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (view?.parent as? ViewGroup)?.removeView(view)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        // Ends the duration started in onResume, which sends the stay time.
        if (autoTrackExposeDuration()) {
            internalDurationEvent.end()
        }
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()

        // start() and the end() in onPause both check this flag, so they stay paired only while
        // the delegate gives the same answer on both calls.
        if (autoTrackExposeDuration()) {
            internalDurationEvent.start()
        }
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
