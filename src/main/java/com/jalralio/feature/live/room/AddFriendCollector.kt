/*
 * Turns each emitted add-friend state into UI, but only while the room fragment is alive and
 * added: it first posts an add-friend event on the event bus, then routes to the state's summary
 * path with the state attached as "add_friend_data".
 */
package com.jalralio.feature.live.room

import androidx.fragment.app.DialogFragment
import app.base.EventBusUtil
import com.cynovo.jalralio.data.relation.event.EvenAddFriendHandle
import kotlinx.coroutines.flow.FlowCollector
import relation.live.LiveAddFriendState
import relation.live.summary
import app.router.Router
import app.util2.AppUtils

class AddFriendCollector(private val fragment: LiveRoomFragment) : FlowCollector<LiveAddFriendState> {

    override suspend fun emit(value: LiveAddFriendState) {
        showAddFriendDialog(value)
    }

    private fun showAddFriendDialog(value: LiveAddFriendState) {
        if (AppUtils.isFragmentAlive(fragment) && fragment.isAdded) {
            EventBusUtil.post(EvenAddFriendHandle(value.type ?: "", value.targetId))
            Router.navigateWithParams(value.summary(), "add_friend_data" to value)
                .run {
                    // Only a DialogFragment route result is shown, on the fragment's friend dialog
                    // manager; any other result is dropped.
                    if (this is DialogFragment) {
                        show(fragment.getFriendDialogFragmentManager(), "AddFriendConfirmDialogFragment")
                    }
                }
        }
    }

}
