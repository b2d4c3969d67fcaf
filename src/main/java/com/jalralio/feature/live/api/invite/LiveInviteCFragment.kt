package com.jalralio.feature.live.api.invite

import com.jalralio.feature.live.api.bean.LiveInviteData

/**
 * The top invite card for every test group but "4" (LiveInviteDialogManager.showInviteTopDialog): the same card,
 * shown under the same conditions, as LiveInviteDFragment.
 */
open class LiveInviteCFragment : LiveInviteDFragment() {

    companion object {
        /** Null when the D card would not show either; invites with a friendTag use the friend variant. */
        fun newInstance(data: LiveInviteData?): LiveInviteCFragment? {
            val shown = LiveInviteDFragment.newInstance(data) ?: return null
            val fragment = if (data?.getFriendTag() == null) LiveInviteCFragment() else LiveInviteCFriendFragment()
            fragment.arguments = shown.arguments
            return fragment
        }
    }
}
