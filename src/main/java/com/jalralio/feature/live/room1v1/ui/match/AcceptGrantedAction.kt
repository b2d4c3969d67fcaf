/*
 * Runs once the permissions asked for on accept are granted: if the invite screen is still alive,
 * it marks the room as joined and sends the accept operation for the caller to the view model.
 */
package com.jalralio.feature.live.room1v1.ui.match

import call.CallModule
import com.jalralio.feature.live.room1v1.constant.CallOperate
import app.util2.AppUtils

class AcceptGrantedAction(private val activity: CallInviteHalfActivity) :
    (List<String>) -> Unit {
    override fun invoke(it: List<String>) {
        if (AppUtils.isActivityAlive(activity)) {
            CallModule.roomJoined = true
            activity.viewModel.live1v1CallOperate(
                activity.matchBean?.memberId ?: "",
                activity.liveMode,
                CallOperate.ACCEPT.value
            )
        }
    }

}
