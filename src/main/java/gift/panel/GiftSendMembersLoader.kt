/*
 * Chooses the members the gift panel targets. A member passed in is published directly, unless
 * resetSelection asks for a fresh fetch. Otherwise the send members for the current scene are
 * fetched, their checked and presenter flags are set, and the current member is removed. The
 * remaining list, or an error message, then goes to messageMembersFlow.
 */
package gift.panel

import app.core2.ActivityUtils
import app.design.TextIds
import app.gift.model.GiftScene
import app.gift2.SendResult
import app.i18n.I18nResources
import app.live.model2.UserProfile
import app.member.info.MemberInfoManager
import app.result2.Result
import com.obrovan.gift_panel.giftpanel.bean.GiftPanelMember

class GiftSendMembersLoader(
    private val member: GiftPanelMember?,
    private val resetSelection: Boolean,
    private val viewModel: LiveGiftPanelViewModel,
    private val user: UserProfile,
    private val memberIds: List<String>
) {
    suspend fun load() {
        if (member != null && !resetSelection) {
            viewModel.checkedMemberFlow.emit(member)
            return
        }
        when (val result = viewModel.repo.getGiftSendMembers(viewModel.getGiftSceneFlowB().value)) {
            is SendResult.Members -> {
                val members = result.giftSendMembers
                // When there is exactly one member and the profile user is the current member,
                // only a self entry is emitted. It is built from the profile and labelled with the
                // self-role text.
                if (members.size == 1 && user.id == MemberInfoManager.getCurrentMember()?.id) {
                    val selected = GiftPanelMember().apply {
                        id = user.id
                        avatar_url = user.avatarUrl
                        nickname = user.nickname
                        sex = user.level
                        role = I18nResources.getString(ActivityUtils.getAppContext(), TextIds.selfRole)
                    }
                    viewModel.checkedMemberFlow.emit(selected)
                    return
                }
                members.forEach {
                    val targetId = it.targetId
                    // Without a given member, the checks follow memberIds. With one, only the
                    // entry whose target id equals member.id is checked.
                    it.isChecked = (if (member == null) memberIds.contains(targetId) else targetId == member.id)
                    // The presenter flag marks the entry whose target id matches the profile user.
                    it.presenter = targetId == user.id
                }
                // The current member is removed after the flags are set, so a check placed on them
                // is dropped.
                val filtered = members.filter { it.targetId != MemberInfoManager.getCurrentMember()?.id }
                // If no remaining entry is checked, the first one is checked by default. An empty
                // list stays empty.
                if (filtered.all { !it.isChecked }) {
                    filtered.getOrNull(0)?.isChecked = true
                }
                viewModel.messageMembersFlow.emit(Result.Success(filtered))
            }
            is SendResult.Error -> viewModel.messageMembersFlow.emit(Result.Error(result.errorMsg))
            else -> {}
        }
    }
}
