/*
 * Handles denied call permissions while the invite screen is alive: it records a failed accept
 * with the reason "do not have permission".
 */
package com.jalralio.feature.live.room1v1.ui.match

import com.jalralio.feature.live.room1v1.constant.CallOperate
import app.res.primary.PermissionModule
import tracking.OneToOneTracker
import app.util2.AppUtils

class RefuseDeniedAction(private val activity: CallInviteHalfActivity) :
    (List<String>) -> Unit {
    override fun invoke(it: List<String>) {
        if (AppUtils.isActivityAlive(activity)) {
            OneToOneTracker.trackCallAccept(
                CallOperate.ACCEPT.value,
                activity.liveMode.toString(),
                activity.matchBean?.memberId ?: "",
                activity.matchBean?.nickname ?: "",
                false,
                false,
                "do not have permission"
            )
            // Asks again for only the denied permissions, without a callback, so the invite stays
            // open and nothing is sent to the view model.
            PermissionModule.logger.requestPermissions(activity, it.toTypedArray(), null)
        }
    }

}
