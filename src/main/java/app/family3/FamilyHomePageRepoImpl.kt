/*
 * Turns family-related FamilyApi calls into UI state objects: three write calls each return an
 * ActionState, the family detail call a FamilyCenterState, and two page calls a DetailState. Every
 * method runs one request with execute() and accepts it only when isSuccess is true; a null
 * response or any other result becomes an error state carrying the response message or "". The
 * page methods flatten nullable response fields into FamilyMember, FamilyMemberInfo, FamilyInfo2
 * and FamilyRankInfo, fill missing values with 0, "" or empty lists, and rewrite medal urls
 * through GiftResRepository. Apart from the api and the log tag, nothing is kept between calls.
 */
package app.family3

import app.family.FamilyLogger
import app.minevex.ActionState
import app.minevex.DetailState
import app.minevex.FamilyCenterState
import family.FamilyHomePage
import family.FamilyInfo2
import family.FamilyMember
import family.FamilyMemberInfo
import family.FamilyRankInfo
import family.remote.FamilyApi
import gift.res.GiftResRepository

/**
 * The injected api is the only dependency, and each override issues exactly one request with no
 * retry.
 */
class FamilyHomePageRepoImpl(private val api: FamilyApi): FamilyManageRepo {

    /**
     * Log tag taken from the class's simple name and used by the log lines in the three read
     * methods.
     */
    private val TAG = FamilyHomePageRepoImpl::class.java.simpleName

    /**
     * Sends content through createApply for the given family id. Success maps to ActionSuccess; a
     * null response or an isSuccess other than true maps to ActionError with the message or "".
     */
    override suspend fun updateName(familyId: Int, content: String?): ActionState {
        val apiRst = api.createApply(familyId, content).execute()
        return if (apiRst?.isSuccess == true) {
            ActionState.ActionSuccess()
        } else {
            ActionState.ActionError(apiRst?.message ?: "")
        }
    }

    /**
     * Issues removeMember with memberId, passing familyId as shamId, and maps the result to
     * ActionState the same way as the other write calls.
     */
    override suspend fun updateAnnouncement(familyId: Int, memberId: String): ActionState {
        val apiRst = api.removeMember(
            memberId = memberId, shamId = familyId
        ).execute()
        return if (apiRst?.isSuccess == true) {
            ActionState.ActionSuccess()
        } else {
            ActionState.ActionError(apiRst?.message ?: "")
        }
    }

    /**
     * Issues exitFamily with familyId as shamId and maps the result in the same way as the other
     * write calls.
     */
    override suspend fun quitFamily(familyId: Int): ActionState {
        val apiRst = api.exitFamily(
            shamId = familyId
        ).execute()
        return if (apiRst?.isSuccess == true) {
            ActionState.ActionSuccess()
        } else {
            ActionState.ActionError(apiRst?.message ?: "")
        }
    }

    override suspend fun getFamilyDetail(familyId: Int): FamilyCenterState {
        val apiRst = api.getFamilyDetail(familyId).execute()
        // Logs the success flag and whether data is null before branching, so a failed or empty
        // response is still recorded.
        FamilyLogger.logger.i(
            TAG,
            "getFamilyHomePage:: ${apiRst?.isSuccess()}    ${apiRst?.data == null}"
        )

        // Both checks are needed, because a successful response with null data must become
        // FamilyCenterError rather than a loaded state with no content.
        return if (apiRst?.isSuccess == true && apiRst.data != null) {
            FamilyCenterState.FamilyCenterLoaded(center = apiRst.data)
        } else {
            FamilyCenterState.FamilyCenterError(apiRst?.message ?: "")
        }
    }

    /**
     * Builds a DetailState that carries only member data, because the FamilyHomePage it returns
     * sets familyMember and nothing else.
     */
    override suspend fun getMemberList(familyId: Int): DetailState {
        val apiRst = api.getGroupHomePage(familyId).execute()
        FamilyLogger.logger.i(
            TAG,
            "getGroupHomePage:: ${apiRst?.isSuccess()}    ${apiRst?.data == null}"
        )

        return if (apiRst?.isSuccess == true && apiRst.data != null) {
            apiRst.data?.let {
                // Members here are always built with callRemoveMember = false, unlike getFamilyHomePage,
                // where fixed follows remove_ability. A missing member block gives an empty list,
                // not null.
                val groupMembers = it.family_member?.let { memberInfo ->
                    memberInfo.list?.map { groupMember ->
                        FamilyMember(
                            id = groupMember.id,
                            nickname = groupMember.nickname,
                            avatarUrl = groupMember.avatar_url,
                            role = groupMember.role,
                            contribute = groupMember.contribute ?: "",
                            medalUrls = groupMember.effect?.medals?.run {
                                // apply changes each medal object in place, replacing its url with
                                // the gift image looked up from its id. Medals whose lookup gives
                                // null or "" are then dropped; for example, ids 5 and 7, where 7
                                // has no image, leave only medal 5. If effect or medals is null,
                                // medalUrls stays null rather than becoming an empty list.
                                map { medal ->
                                    medal.apply {
                                        url = GiftResRepository.getGiftImage("$id")
                                    }
                                }.filter { !it.url.isNullOrEmpty() }
                            },
                            callRemoveMember = false,
                            sex = groupMember.sex,
                            age = groupMember.age
                        )
                    }
                } ?: listOf()
                // count and limit fall back to 0 when the member block is missing. The invite and
                // remove flags are true only for exactly 1, so 0, 2 or null all give false.
                val memberInfo = FamilyMemberInfo(
                    count = it.family_member?.count ?: 0,
                    limit = it.family_member?.limit ?: 0,
                    canInviteMember = it.family_member?.invite_ability == 1,
                    canRemoveMember = it.family_member?.remove_ability == 1,
                    list = groupMembers
                )
                DetailState.DetailLoaded(
                    FamilyHomePage(familyMember = memberInfo)
                )
            } ?: DetailState.DetailError(apiRst?.message ?: "")
        } else {
            // Reached on a null response, on an isSuccess other than true, or when data is null.
            DetailState.DetailError(apiRst?.message ?: "")
        }
    }

    /**
     * Loads the full home page through getFamilyHomePage and fills every FamilyHomePage section,
     * whereas getMemberList fills only the member section.
     */
    override suspend fun getMemberPage(familyId: Int): DetailState {
        val apiRst = api.getFamilyHomePage(familyId).execute()
        FamilyLogger.logger.i(
            TAG,
            "getFamilyHomePage:: ${apiRst?.isSuccess()}    ${apiRst?.data == null}"
        )

        return if (apiRst?.isSuccess == true && apiRst.data != null) {
            apiRst.data?.let {
                // Read once and copied into every member's callRemoveMember, so all members in the
                // list share the same flag.
                val canRemove = it.family_member?.remove_ability == 1
                // Unlike getMemberList, each member here also carries nation_flag as nationFlag. A
                // null member block or list gives an empty list.
                val groupMembers = it.family_member?.list?.map { groupMember ->
                    FamilyMember(
                        id = groupMember.id,
                        nickname = groupMember.nickname,
                        avatarUrl = groupMember.avatar_url,
                        role = groupMember.role,
                        contribute = groupMember.contribute ?: "",
                        medalUrls = groupMember.effect?.medals?.run {
                            // Same in-place medal url rewrite and empty-url filter as in
                            // getMemberList.
                            map { medal ->
                                medal.apply {
                                    url = GiftResRepository.getGiftImage("$id")
                                }
                            }.filter { !it.url.isNullOrEmpty() }
                        },
                        callRemoveMember = canRemove,
                        sex = groupMember.sex,
                        age = groupMember.age,
                        nationFlag = groupMember.nation_flag
                    )
                } ?: listOf()
                // A missing family_info block yields id 0, empty strings and empty lists.
                // sponsorUrl and sponsorH5Url are read from the top level of the response, not
                // from family_info.
                val familyInfo = FamilyInfo2(
                    id = it.family_info?.id ?: 0,
                    name = it.family_info?.name ?: "",
                    avatarUrl = it.family_info?.avatar_url ?: "",
                    memberCount = it.family_info?.member_count ?: 0,
                    prestige = it.family_info?.prestige ?: "",
                    announcement = it.family_info?.announcement ?: "",
                    medalUrl = it.family_info?.medal_url ?: "",

                    sponsorUrl = it.sponsor_url ?: "",
                    sponsorH5Url = it.sponsor_h5_url ?: "",

                    backgroundUrl = it.family_info?.background_url ?: "",
                    applyStatus = it.family_info?.apply_status ?: 0,
                    conversationId = it.family_info?.conversation_id ?: "",
                    femalePercent = it.family_info?.female_percent ?: "",
                    avatars = it.family_info?.member_avatars ?: listOf(),
                    activityList = it.family_info?.activity_list ?: listOf()
                )
                val memberInfo = FamilyMemberInfo(
                    count = it.family_member?.count ?: 0,
                    limit = it.family_member?.limit ?: 0,
                    canInviteMember = it.family_member?.invite_ability == 1,
                    canRemoveMember = it.family_member?.remove_ability == 1,
                    list = groupMembers
                )
                // Rank values stay strings with "" defaults, while progressPercent defaults to 0.
                // nestWeekMedalUrl is filled from next_level_medal_url.
                val familyRank = FamilyRankInfo(
                    rank = it.family_rank?.rank ?: "",
                    prestige = it.family_rank?.prestige ?: "",
                    nextPrestige = it.family_rank?.next_prestige ?: "",
                    lastWeekRank = it.family_rank?.last_week_rank ?: "",
                    medalUrl = it.family_rank?.medal_url ?: "",
                    lastWeekMedalUrl = it.family_rank?.last_week_medal_url ?: "",
                    nestWeekMedalUrl = it.family_rank?.next_level_medal_url ?: "",
                    progressPercent = it.family_rank?.progress_percent ?: 0,
                )
                // buttonStatus and familyRole pass through with no default, so they may be null.
                // This top-level backgroundUrl and conversationId are separate from the ones
                // inside familyInfo.
                val buttonStatus = it.button_status
                val conversationId = it.conversation_id ?: ""
                val backgroundUrl = it.background_url ?: ""
                val isMyFamily = it.is_my_family == 1
                val canManage = it.can_manage == 1
                val rankH5Url = it.rank_h5_url ?: ""
                val familyRole = it.family_role
                DetailState.DetailLoaded(
                    FamilyHomePage(
                        familyInfo = familyInfo,
                        familyRank = familyRank,
                        familyMember = memberInfo,
                        buttonStatus = buttonStatus,
                        conversationId = conversationId,
                        backgroundUrl = backgroundUrl,
                        isMyFamily = isMyFamily,
                        canManage = canManage,
                        rankH5Url = rankH5Url,
                        familyRole = familyRole
                    )
                )
            } ?: DetailState.DetailError(apiRst?.message ?: "")
        } else {
            // Returned for a null response, an isSuccess other than true, or null data, with the
            // message or "".
            DetailState.DetailError(apiRst?.message ?: "")
        }
    }

}
