/*
 * Result dialog subtype that only logs when constructed. Everything it shows and how it dismisses
 * is inherited.
 */
package com.jalralio.feature.live.room.addfriend

import live.addfriend.LOGGER as logger

/**
 * 添加好友弹框
 */
class AddFriendFailDialogFragment : AddFriendResultDialogFragment() {

    companion object {
        private val TAG = AddFriendFailDialogFragment::class.java.simpleName
    }

    init {
        logger.d(TAG, "AddFriendFailDialogFragment")
    }
}
