package app.gift

import app.gift.model.GiftScene
import app.member.info.MemberInfoManager
import appbackend.SignedInAppTestBase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Live job 27 in a matchmaker group's chat: the gift panel offers the group's members but the sender
 * (`relation/v1/group/gift_all_members`), the first picked, and the gift sent to them is paid for
 * (FamilyChatGiftTest asks a family's chat's view model).
 */
@RunWith(RobolectricTestRunner::class)
class GroupGiftJobTest : SignedInAppTestBase() {

    @Test
    fun aGiftInAGroupChatGoesToAMemberOfTheGroup() {
        val friend = member("friend")
        val me = signIn("me")
        backend.store().member(me).let { it.addProperty("gold_count", 100); backend.store().saveMember(me, it) }
        MemberInfoManager.fetchCurrentMember { _, _, _ -> }
        settle { MemberInfoManager.getCurrentMember() != null }
        val group = otherPhone(me, "_stub/group", """{"name":"Lonely hearts","member_ids":["$me","$friend"]}""").getAsJsonObject("data")

        // The group chat's gift button (MessageBottomFragment.openGiftPanel): the "group" scene keyed by the group's id.
        val panel = sendHeart(GiftScene(sceneType = "group", familyId = group.get("id").asString)) {
            it.viewModel.giftMembers.value.isNotEmpty()
        }
        settle { backend.store().member(me).get("gold_count").asLong != 100L }
        assertEquals(listOf(friend), panel.viewModel.giftMembers.value.map { it.id })
        assertEquals(90L, backend.store().member(me).get("gold_count").asLong)
    }
}
