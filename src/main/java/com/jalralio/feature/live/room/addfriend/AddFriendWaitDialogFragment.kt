/*
 * Subclass of AddFriendConfirmDialogFragment that only adds a debug log line written each time an
 * instance is constructed.
 */
package com.jalralio.feature.live.room.addfriend

import live.addfriend.LiveAddFriendLog

class  AddFriendWaitDialogFragment : AddFriendConfirmDialogFragment() {
    companion object {
        private val TAG = AddFriendWaitDialogFragment::class.java.simpleName
    }
    init {
        LiveAddFriendLog.logger.d(TAG, "AddFriendSendGiftDialogFragment")
    }
}
