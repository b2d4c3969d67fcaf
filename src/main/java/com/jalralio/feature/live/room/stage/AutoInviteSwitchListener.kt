/*
 * Bridges the auto-invite switch to the guest fragment: each toggle clicks the auto-invite view,
 * then reports the new state to the fragment.
 */
package com.jalralio.feature.live.room.stage

import com.obrovan.core.uikit.view.UiKitSwitchButton
import app.ui.binding5.ContentLayoutBinding

class AutoInviteSwitchListener(private val binding: ContentLayoutBinding, private val fragment: LiveRoomGuestFragment) : UiKitSwitchButton.OnSwitchListener {

    override fun onChecked(button: UiKitSwitchButton) {
        binding.autoInviteView.performClick()
        // The fragment receives 1 when the switch turns on and 0 when it turns off.
        fragment.switchAutoInvite(1)
    }

    override fun onUnchecked(button: UiKitSwitchButton) {
        binding.autoInviteView.performClick()
        fragment.switchAutoInvite(0)
    }
}
