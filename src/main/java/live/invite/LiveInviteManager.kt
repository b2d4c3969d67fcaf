/*
 * Wraps one process-wide invite dialog manager behind static calls. start and stop check its
 * running flag, so a repeated start or a stop while idle only logs. reset clears both the interval
 * and the pending invite, and checkAndShowTopInvite shows any pending invite as a top dialog.
 */
package live.invite

import app.res.LiveApiLogs
import com.jalralio.feature.live.api.bean.LiveInviteData
import com.jalralio.feature.live.api.invite.LiveInviteDialogManager

/**
 * 管理直播间邀请弹窗的生命周期。
 */
object LiveInviteManager {

    private val TAG = this.javaClass.simpleName

    private val service = LiveInviteDialogManager()

    @JvmStatic
    fun start() {
        // The guard keeps a second start from restarting a service that is already running.
        if (service.isRunning) {
            LiveApiLogs.logger.i(TAG, "start :: service already running, skipped")
            return
        }
        LiveApiLogs.logger.i(TAG, "start :: service = ${service.javaClass.simpleName}")
        service.start()
    }

    @JvmStatic
    fun stop() {
        if (service.isRunning) {
            LiveApiLogs.logger.i(TAG, "stop :: stop service ${service.javaClass.simpleName}")
            service.stop()
        } else {
            LiveApiLogs.logger.i(TAG, "stop :: no service running")
        }
    }

    @JvmStatic
    fun reset() {
        LiveApiLogs.logger.i(TAG, "reset :: reset service ${service.javaClass.simpleName}")
        service.resetIntervalSeconds()
        // Because reset drops the pending data, a following checkAndShowTopInvite finds nothing to
        // show.
        service.clearPendingData()
    }

    /** Drops the invite kept for the next top dialog. */
    @JvmStatic
    fun clearDialogs() {
        service.clearPendingData()
    }

    @JvmStatic
    fun checkAndShowTopInvite() {
        LiveApiLogs.logger.i(TAG, "top_invite -> checkAndShowTopInviteWhenResume ::")
        // The value is read once into a local, so the null check and the show call use the same
        // value.
        val pending: LiveInviteData? = service.pendingData
        if (pending != null) {
            service.showInviteTopDialog(pending)
        }
    }
}
