/*
 * Implements the data source over HTTP. Each method builds a FamilyMemberApi service through
 * ApiService and calls the family endpoint when isGroup is false or the group endpoint when it is
 * true. It then awaits the call and unwraps the payload. A null or unsuccessful response is logged
 * through FamilyLogger and becomes 0, an empty list or null instead of an error. The class holds
 * no state besides its log tag, so its methods need no call order.
 */
package app.family.repo

import app.family.FamilyLogger
import com.cynovo.jalralio.feature.message.base.bean.GroupMemberBean
import com.obrovan.base.network.legacy.ApiService
import com.jalralio.feature.message.family.repo.bean.FamilyInfo
import family.FamilyGroupInfo
import family.remote.FamilyMemberApi

class GroupRemoteDataSource : GroupDataSource {

    private val tag = GroupRemoteDataSource::class.java.simpleName

    /**
     * Returns the forbidden_msg_second value from the response. 0 comes back both when a
     * successful response lacks it and when the request fails, so callers cannot tell these two
     * cases apart.
     */
    override suspend fun banMember(groupId: String, memberId: String, isGroup: Boolean): Long {
        val api = ApiService.createService(FamilyMemberApi::class.java)
        val call = if (!isGroup) {
            api.forbidFamilyMessage(groupId, memberId)
        } else {
            api.forbidGroupMessage(groupId, memberId)
        }

        val resp = call.await()
        if (resp != null && resp.isSuccess()) {
            return resp.data()?.forbidden_msg_second ?: 0
        } else {
            FamilyLogger.logger.e(tag, "banMember :: error, resp = $resp")
        }
        return 0
    }

    /**
     * The page number is passed through unchanged. A successful response with no list gives an
     * empty list, the same as a failed request.
     */
    override suspend fun getBanedMembers(
        groupId: String,
        page: Int,
        isGroup: Boolean,
    ): List<GroupMemberBean> {
        val api = ApiService.createService(FamilyMemberApi::class.java)
        val call = if (!isGroup) {
            api.fetchFamilyMembersForbidden(groupId, page)
        } else {
            api.fetchGroupMembersForbidden(groupId, page)
        }

        val resp = call.await()
        if (resp != null && resp.isSuccess()) {
            return resp.data()?.list ?: emptyList()
        } else {
            FamilyLogger.logger.e(tag, "getGroupMembers :: error, resp = $resp")
        }
        return emptyList()
    }

    /**
     * Looks members up by id rather than by page, using the same family-or-group endpoint choice
     * as the other methods.
     */
    override suspend fun updateGroupMembers(
        groupId: String,
        memberIds: List<String>,
        isGroup: Boolean,
    ): List<GroupMemberBean> {
        // An empty id list returns before any service is built, so no request is sent.
        if (memberIds.isEmpty()) {
            return emptyList()
        }

        val api = ApiService.createService(FamilyMemberApi::class.java)
        val call = if (!isGroup) {
            api.fetchFamilyChatMembers(groupId, memberIds)
        } else {
            api.fetchGroupChatMembers(groupId, memberIds)
        }

        val resp = call.await()
        if (resp != null && resp.isSuccess()) {
            return resp.data()?.list ?: emptyList()
        } else {
            FamilyLogger.logger.e(tag, "getGroupMembers :: error, resp = $resp")
        }
        return emptyList()
    }

    /**
     * Returns null when the request fails and also when a successful response carries no data.
     * Otherwise it always returns a FamilyGroupInfo.
     */
    override suspend fun getGroupInfo(groupId: String, isGroup: Boolean): FamilyGroupInfo? {
        val api = ApiService.createService(FamilyMemberApi::class.java)
        val call = if (!isGroup) {
            api.fetchFamilyGroupChatPage(
                groupId
            )
        } else {
            api.fetchGroupChatPage(
                groupId
            )
        }

        // Unlike the other calls here, this passes showErrorToast = false.
        val resp = call.await(showErrorToast = false)

        if (resp != null && resp.isSuccess()) {
            val data = resp.data()

                ?.let { data ->
                    var familyInfo: FamilyInfo? = null
                    // If family_info is absent, familyInfo stays null, but a FamilyGroupInfo is
                    // still built with the live list and the apply count.
                    data.family_info
                            ?.let {
                                data.family_info?.run {
                                    // prestige and income_h5_url are read from the outer response,
                                    // not from family_info. A missing is_show_forbidden_msg
                                    // defaults to false.
                                    familyInfo = FamilyInfo(
                                        id,
                                        name,
                                        avatar_url,
                                        conversation_id,
                                        data.prestige,
                                        data.income_h5_url,
                                        notification,
                                        notification_limit,
                                        is_show_forbidden_msg ?: false,
                                        my_role
                                    )
                                }
                            }
                    // A missing live_list becomes an empty list and a missing apply_list gives
                    // applyCount 0. For example, apply_list = null yields
                    // FamilyGroupInfo(familyInfo, liveList, 0).
                    val liveList = data.live_list ?: emptyList()
                    val applyCount = data.apply_list?.todo_count ?: 0
                    FamilyGroupInfo(familyInfo, liveList, applyCount)
                }
            return data
        } else {
            FamilyLogger.logger.e(tag, "getGroupInfo :: error, resp = $resp")
        }

        return null
    }

    /**
     * Same request, check and fallback pattern as getBanedMembers, but against the full member
     * endpoints.
     */
    override suspend fun getGroupMembers(groupId: String, page: Int, isGroup: Boolean): List<GroupMemberBean> {
        val api = ApiService.createService(FamilyMemberApi::class.java)
        val call =
            if (!isGroup) api.fetchFamilyMembers(groupId, page) else api.fetchGroupMembers(groupId, page)

        val resp = call.await()
        if (resp != null && resp.isSuccess()) {
            return resp.data()?.list ?: emptyList()
        } else {
            FamilyLogger.logger.e(tag, "getGroupMembers :: error, resp = $resp")
        }
        return emptyList()
    }
}
