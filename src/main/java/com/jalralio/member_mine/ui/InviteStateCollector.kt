/*
 * Drives the invite entry from emitted switch states. A showing state fills in the title, icon,
 * subtitle, reward count and red dot, and a non-showing state hides the entry. The red dot comes
 * from a stored flag that defaults to true and is cleared on tap, so the dot shows until the user
 * first opens the invite screen. Taps go through onInviteClicked, which clears the flag, hides the
 * dot, starts InviteUserActivity and reports the click.
 */
package com.jalralio.member_mine.ui

import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import app.mine.databinding.MineLayoutBinding
import live.evaluate.DrawableIds
import com.jalralio.member_mine.ui.invite.InviteUserActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlinx.coroutines.flow.FlowCollector
import member.model.InviteSwitchState
import storage.StorageManager

internal class InviteStateCollector(
    private val fragment: MemberMineFragment
) : FlowCollector<InviteSwitchState?> {

    companion object {
        @SensorsDataInstrumented
        internal fun onInviteClicked(
            binding: MineLayoutBinding,
            fragment: MemberMineFragment,
            view: View?,
        ) {
            StorageManager.primaryStore.putBoolean("member_invite_user", false)
            binding.inviteLayout.redDot.visibility = View.GONE
            fragment.startActivity(Intent(fragment.requireContext(), InviteUserActivity::class.java))
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override suspend fun emit(value: InviteSwitchState?) {
        onInviteStateChanged(value)
    }

    private fun onInviteStateChanged(m: InviteSwitchState?) {
        val binding = fragment.binding ?: return
        // A null binding or a null state returns without changing visibility, so the entry keeps
        // its previous look.
        m ?: return

        if (m.show) {
            binding.inviteLayout.root.isVisible = true
            binding.inviteLayout.titleText.text = m.title
            binding.inviteLayout.iconImage.setImageResource(DrawableIds.inviteIcon)
            binding.inviteLayout.iconImage.isVisible = true
            binding.inviteLayout.subtitleText.text = m.content
            binding.inviteLayout.subtitleText.isVisible = true
            // A count that does not parse becomes 0. "3" shows 3, while "abc" or "-2" leave the
            // count hidden.
            val rewardCount = m.count.toIntOrNull() ?: 0
            binding.inviteLayout.countText.isVisible = rewardCount > 0
            binding.inviteLayout.countText.text = rewardCount.toString()
            val showDot = StorageManager.primaryStore.getBoolean("member_invite_user", true)
            binding.inviteLayout.redDot.visibility = if (showDot) View.VISIBLE else View.GONE

            binding.inviteLayout.root.setOnClickListener {
                onInviteClicked(binding, fragment, it)
            }
        } else {
            binding.inviteLayout.root.isVisible = false
        }
    }
}
