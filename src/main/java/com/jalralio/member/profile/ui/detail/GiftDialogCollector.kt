/*
 * Opens the flirt gift dialog when true is emitted. It gets the dialog from the router by path and
 * passes the target member's id and avatar URL.
 */
package com.jalralio.member.profile.ui.detail

import androidx.fragment.app.DialogFragment
import app.util2.AppUtils
import kotlinx.coroutines.flow.FlowCollector
import log.Logger
import app.router.Router

class GiftDialogCollector(private val activity: MemberDetailActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        showGiftDialog(value)
    }

    private suspend fun showGiftDialog(show: Boolean) {
        // A false emission or an activity that is no longer alive skips the dialog, so it is never
        // shown on a finishing activity's fragment manager.
        if (show && AppUtils.isActivityAlive(activity)) {
            Logger.getInstance().info(activity.tag, "showFlirtGiftDialog")
            val fragment = Router.navigate(
                "/live/send_flirt_gift_dialog_new",
                "target_id" to activity.targetMemberId,
                "target_avatar" to activity.avatarUrl
            )
            // A router result that is not a DialogFragment is dropped without any message.
            val dialog = fragment as? DialogFragment
            dialog?.show(activity.supportFragmentManager, "LiveSendFlirtGiftDialog")
        }
    }
}
