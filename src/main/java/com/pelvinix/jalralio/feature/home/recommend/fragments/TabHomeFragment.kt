/*
 * Hosts the home tabs by forwarding view creation, state saving and resume to a delegate picked
 * once in onCreate from a remote config flag. It also listens on EventBus, from onCreate to
 * onDestroy, for requests to show a dialog that leads to the notification settings.
 */
package com.pelvinix.jalralio.feature.home.recommend.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.config3.AppRuntime
import app.base.EventBusUtil
import com.pelvinix.jalralio.feature.home.recommend.dialog.NotificationTurnOnTipDialog
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import homeevent.HomeNotificationAskEvent
import app.notification2.NotificationHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.module2.RecommendState
import app.home.tabs.FragmentDelegate
import app.home.tabs.HomeTabDelegate
import app.home.tabs.TabHomeFragmentDelegate

@SensorsDataIgnoreTrackAppViewScreen
class TabHomeFragment : Fragment() {

    /**
     * Assigned in onCreate, which must run before onCreateView, onSaveInstanceState or onResume
     * use it.
     */
    private lateinit var delegate: FragmentDelegate

    /**
     * Skips when detached, when the notification channel is already enabled, or when the tip was
     * already shown; the shared flag is set before showing so later events do not stack dialogs.
     */
    private fun showNotificationTips() {
        val activity = activity ?: return
        if (NotificationHelper.isChannelEnabled()) return
        if (RecommendState.isNotificationTipOpen) return
        val dialog = NotificationTurnOnTipDialog(requireContext()).apply {
            onOpenClick = {
                NotificationHelper.openNotificationSettings(activity)
            }
        }
        RecommendState.isNotificationTipOpen = true
        dialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtil.register(this)
        delegate = if (isTablayoutV2Enabled()) {
            HomeTabDelegate(this)
        } else {
            TabHomeFragmentDelegate(this)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return delegate.createView(inflater, container, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        delegate.saveState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeNotificationAskEvent(event: HomeNotificationAskEvent) {
        // Any type other than 0 asks for the tip.
        if (event.type != 0) {
            showNotificationTips()
        }
    }

    override fun onResume() {
        super.onResume()
        delegate.onResume()
    }

    companion object {
        const val POSITION_RECOMMEND = 0
        const val POSITION_POSTS = 1
        const val POSITION_SHORTS = 2

        /**
         * Read once per process; a null anywhere in the config chain counts as disabled, and later
         * config changes are not seen.
         */
        private val enable_tablayout_v2 by lazy {
            AppRuntime.instance.store.config.modules?.android_module?.uikitConfig?.enable_tablayout_v2 == true
        }
        fun isTablayoutV2Enabled(): Boolean = enable_tablayout_v2
    }
}
