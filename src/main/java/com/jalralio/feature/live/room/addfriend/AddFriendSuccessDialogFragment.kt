/*
 * Subclass of AddFriendResultDialogFragment whose only added behaviour is a debug log entry,
 * tagged with its simple class name, on construction.
 */
package com.jalralio.feature.live.room.addfriend

import live.addfriend.LiveAddFriendLog

class AddFriendSuccessDialogFragment : AddFriendResultDialogFragment() {

     companion object {
        private val TAG = AddFriendSuccessDialogFragment::class.java.simpleName
    }

    init {
        LiveAddFriendLog.logger.d(TAG, "AddFriendSuccessDialogFragment")
    }
}
