/*
 * Reuses LiveSignDialogFragment unchanged except for a debug log entry written whenever an
 * instance is constructed.
 */
package com.jalralio.feature.live.room.ui

import liveroom.roomLogger

class LiveTabSingleDialogFragment : LiveSignDialogFragment(){
    companion object {
        private val TAG = LiveTabSingleDialogFragment::class.java.simpleName
    }

    init {
        roomLogger.d(TAG, "AddFriendFailDialogFragment")
    }
}
