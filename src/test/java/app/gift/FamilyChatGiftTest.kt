package app.gift

import app.gift.model.GiftScene
import app.member.info.MemberInfoManager
import app.result2.Result
import appbackend.SignedInAppTestBase
import gift.panel.LiveGiftPanelViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Live job 27 in a family's chat: the receivers the chat's gift panel offers (the panel's view model, as the panel asks it). */
@RunWith(RobolectricTestRunner::class)
class FamilyChatGiftTest : SignedInAppTestBase() {

    /** In a family's chat the panel offers the family's members but the sender, the first of them checked. */
    @Test
    fun aFamilyChatsPanelOffersTheOtherMembersTheFirstChecked() {
        val me = signIn("leader")
        otherPhone(me, "relation/v1/family/create_family", """{"name":"Bakers"}""")
        val familyId = otherPhone(me, "relation/v1/family/square_page", "{}").getAsJsonObject("data")
            .getAsJsonArray("my_family")[0].asJsonObject.get("id").asInt
        val joiners = listOf(member("baker"), member("apprentice"))
        joiners.forEach { otherPhone(it, "relation/v1/family/create_apply", """{"family_id":$familyId}""") }
        otherPhone(me, "relation/v1/family/apply_list", """{"family_id":$familyId}""").getAsJsonObject("data").getAsJsonArray("list")
            .forEach { otherPhone(me, "relation/v1/family/deal_apply", """{"apply_id":${it.asJsonObject.get("apply_id")},"action":1}""") }

        MemberInfoManager.fetchCurrentMember { _, _, _ -> }
        settle { MemberInfoManager.getCurrentMember() != null }
        val vm = GlobalContext.get().get<LiveGiftPanelViewModel>()
        vm.setGiftScene(GiftScene(sceneType = "family", familyId = familyId.toString()))
        settle { vm.getGiftSceneFlowB().value.isFamilyWithId }
        vm.fetchMessageGiftMembers(emptyList())
        settle { vm.messageMembers.value is Result.Success }
        val offered = (vm.messageMembers.value as Result.Success).list
        assertEquals(joiners.map { it to (it == joiners[0]) }, offered.map { it.targetId to it.isChecked })
    }
}
