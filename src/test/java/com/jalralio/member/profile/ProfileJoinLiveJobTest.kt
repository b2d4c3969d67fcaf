/*
 * Has another phone's session open a live room for a member, opens that member's profile and taps
 * the avatar. It then checks that the room screen started with the room id the open call returned.
 */
package com.jalralio.member.profile

import android.content.Intent
import appbackend.SignedInAppTestBase
import com.jalralio.member.profile.ui.detail.MemberDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Account job 23: the profile of a member who is live offers their room; tapping the avatar enters it.
 * Its own class: the router keeps the first Application it was given.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileJoinLiveJobTest : SignedInAppTestBase() {

    /**
     * Drains the application's started-activity queue until an Intent for the class appears.
     * Earlier Intents are consumed, and null is returned once the queue is empty.
     */
    private fun started(className: String): Intent? =
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .firstOrNull { it.component?.className == className }

    @Test
    fun tappingALiveMembersAvatarEntersTheirRoom() {
        signIn("me")
        val host = member("Star")
        val opened = otherPhone(host, "live/v1/room/open_room", """{"mode":0}""").getAsJsonObject("data")
        val controller = Robolectric.buildActivity(MemberDetailActivity::class.java)
        // The id is set between build and setup, so it is present when the screen is created.
        controller.get().targetMemberId = host
        val binding = controller.setup().get().getBinding()
        settle { binding.tvBottomBtn.text.isNotEmpty() }

        binding.layoutAvatar.performClick()
        var room: Intent? = null
        // room keeps the first match across polls, since started consumes the queue.
        settle { room = room ?: started("com.jalralio.feature.live.api.LiveRoomActivity"); room != null }
        assertEquals(opened.get("room_id").asLong, room?.getLongExtra("room_id", 0))
        controller.destroy()
    }
}
