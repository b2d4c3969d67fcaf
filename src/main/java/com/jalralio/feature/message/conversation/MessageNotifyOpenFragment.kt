/*
 * Shows a bottom dialog asking the user to turn on system notifications, at most once per calendar
 * day. showIfNeeded goes ahead only when isCurrentUser is false, the notification channel is
 * disabled and no show is stored for today. It then shows the dialog and saves the time in
 * secondary storage, which wasNotShownToday reads on later calls.
 */
package com.jalralio.feature.message.conversation

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import feature.HStateImpl
import app.notification2.NotificationHelper
import app.ui.binding8.GridBinding
import com.obrovan.core.uikit.containers.BaseBottomDialogFragment
import storage.StorageManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Desc: 系统通知打开提示浮层
 *
 */
class MessageNotifyOpenFragment : BaseBottomDialogFragment() {

    private var binding: GridBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, HStateImpl.dialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Touches outside the dialog don't dismiss it, but back still cancels it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(true)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Views are inflated and listeners bound only once per instance.
        if (binding == null) {
            binding = GridBinding.inflate(inflater, container, false)
            initView()
        }

        return binding?.root
    }

    private fun initView() {
        binding?.icon?.setOnClickListener {
            dismiss()
        }

        // Only this button opens notification settings; the icon and title just close the dialog.
        binding?.actionText?.setOnClickListener {
            NotificationHelper.openNotificationSettings(context)
            dismiss()
        }

        binding?.titleText?.setOnClickListener {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        private const val LAST_SHOW_TIME = "message_notify_open_show_last_time"
        // 是否显示
        fun shouldShowDialog(): Boolean {
            if (!areNotificationsEnabled() && wasNotShownToday()) {
                return true
            }
            return false
        }

        // 一天只显示一次
        fun wasNotShownToday(): Boolean {
            // This defaults to 0 when nothing is stored, and that epoch date lies far in the past,
            // so the check passes.
            val lastShowTime = StorageManager.getSecondaryStore().getLong(LAST_SHOW_TIME, 0)
            val currentTime = System.currentTimeMillis()
            // Day boundaries follow the device's default time zone.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val lastDate = dateFormat.format(Date(lastShowTime))
            val currentDate = dateFormat.format(Date(currentTime))
            // Example: a last show at 23:50 on day D and a current time of 00:10 on D+1 give
            // different dates, so this returns true. A stored time later than now, as after a
            // clock change, gives false.
            return currentTime > lastShowTime && lastDate != currentDate
        }

        // 检测通知权限
        fun areNotificationsEnabled(): Boolean {
            return NotificationHelper.isChannelEnabled()
        }

        fun showIfNeeded(fragmentManager: FragmentManager, isCurrentUser: Boolean) {
            if (!isCurrentUser && shouldShowDialog()) {
                MessageNotifyOpenFragment().show(fragmentManager, "MessageNotifyOpen")
                // The time is saved right after show, so later calls on the same day return false.
                StorageManager.getSecondaryStore().putLong(LAST_SHOW_TIME, System.currentTimeMillis())
            }
        }
    }
}
