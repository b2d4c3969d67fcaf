/*
 * Confirm-style add-friend dialog that closes itself when an EvenAddFriendHandle event is posted
 * on the event bus. It registers with the bus in onCreate and unregisters in onDestroy, so it
 * receives events only between those two callbacks.
 */
package com.jalralio.feature.live.room.addfriend

import android.os.Bundle
import app.base.EventBusUtil
import app.util2.AppUtils
import com.cynovo.jalralio.data.relation.event.EvenAddFriendHandle
import live.addfriend.LOGGER as logger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 添加好友弹框
 */
class AddFriendApplyDialogFragment : AddFriendConfirmDialogFragment() {

    companion object {
        private val TAG = AddFriendApplyDialogFragment::class.java.simpleName
    }

    init {
        logger.d(TAG, "AddFriendApplyDialogFragment")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtil.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveCloseDialogEvent(event: EvenAddFriendHandle) {
        // Both checks must pass before dismissing. State loss is allowed because the event can
        // arrive after the host has saved its state.
        if (AppUtils.isFragmentAlive(this) && isAdded) {
            dismissAllowingStateLoss()
        }
    }
}
