/*
 * Hosts a tab whose view creation, resume handling and state saving are all handed to a delegate.
 * The delegate is chosen once in onCreate from a lazily read config flag, so onCreate must run
 * before onCreateView. The fragment stays registered on the event bus from onCreate to onDestroy.
 * On a notification-ask event it may show a dialog asking the user to turn notifications on, but
 * only while the channel is disabled and only if the shared tip flag is not yet set.
 */
package com.pelvinix.jalralio.feature.home.recommend.fragments

import androidx.fragment.app.Fragment
import app.base.EventBusUtil
import app.config3.AppRuntime
import app.home.tabs.FragmentDelegate
import app.home.tabs.TabPostDelegate
import app.home.tabs.TabPostFragmentDelegate
import app.module2.RecommendState
import app.notification2.NotificationHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvinix.jalralio.feature.home.recommend.dialog.NotificationTurnOnTipDialog
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import homeevent.HomeNotificationAskEvent

@SensorsDataIgnoreTrackAppViewScreen
class TabPostFragment : Fragment() {
    private lateinit var delegate: FragmentDelegate

    private fun showNotificationTips() {
        // Returns quietly when detached; the captured activity is later used by the dialog's open
        // callback.
        val activity = activity ?: return
        if (NotificationHelper.isChannelEnabled()) {
            return
        }
        val recommendState = RecommendState.instance
        // The flag lives in shared RecommendState, so once any caller sets it the tip is skipped
        // from then on.
        if (recommendState.isNotificationTipOpen) return
        val notificationTurnOnTipDialog = NotificationTurnOnTipDialog(requireContext())
        notificationTurnOnTipDialog.onOpenClick = {
            NotificationHelper.openNotificationSettings(activity)
        }

        recommendState.isNotificationTipOpen = true // 记录弹窗显示
        notificationTurnOnTipDialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtil.register(this)
        // Either implementation must satisfy FragmentDelegate; every later lifecycle call forwards
        // to whichever one was picked here.
        delegate = if (isEnableTabLayoutV2()) TabPostFragmentDelegate(this) else TabPostDelegate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return delegate.createView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        delegate.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        delegate.saveState(outState)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeNotificationAskEvent(event: HomeNotificationAskEvent) {
        // Every type other than 0 leads to the tip check; type 0 is ignored.
        if (event.type != 0) {
            showNotificationTips()
        }
    }

    companion object {
        const val POSITION_POSTS = 0

        /**
         * 是否启用TabLayoutV2
         */
        private val enable_tablayout_v2 by lazy {
            // A null anywhere in the config chain gives false, so V2 needs an explicit true;
            // because of lazy, the value is read once and later config changes are not seen.
            AppRuntime.instance.store.config.modules?.android_module?.uikitConfig?.enable_tablayout_v2 == true
        }

        fun isEnableTabLayoutV2() = enable_tablayout_v2
        /**
         * Shorts tab
         */
        const val POSITION_SHORTS = 1
    }
}
