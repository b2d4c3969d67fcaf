/*
 * Serves group member data by paging members from the remote GroupDataSource and writing them as
 * Member2 rows into the local ConversationDataSource. getOnlineMembers drives the flow. It first
 * runs updateAllGroupMembers, which merges each remote member with the tags and group roles
 * already stored locally. Only if that yields nothing does it refresh the members already in the
 * database, in batches.
 */
package com.jalralio.feature.message.family.repo

import messagedata.ConversationDataSource
import app.chat.model.ChatGroupInfo
import app.chat.model.Member2
import app.chat.model.MemberExtra
import app.family.FamilyLogger
import app.family.repo.GroupDataSource
import app.family3.GroupMemberRepo
import com.google.gson.reflect.TypeToken
import com.cynovo.jalralio.feature.message.base.bean.GroupMemberBean
import com.obrovan.base.util.utils.JsonUtil
import com.jalralio.data.bean.UserMarkerBean
import family.FamilyGroupInfo

class GroupRepoImpl(
    private val remoteDataSource: GroupDataSource,
    private val dbDataSource: ConversationDataSource,
) : GroupMemberRepo {

    override suspend fun sendMessage(
        groupId: String,
        content: String,
        refresh: Boolean
    ): Long {
        return remoteDataSource.banMember(groupId,content,refresh)
    }

    override suspend fun getGroupMembers(
        groupId: String,
        page: Int,
        refresh: Boolean
    ): List<GroupMemberBean> {
        return remoteDataSource.getBanedMembers(groupId,page,refresh)
    }

    /**
     * Returns the full paged result whenever the server lists any member, and otherwise falls back
     * to the ids cached locally.
     */
    override suspend fun getOnlineMembers(groupId: String, refresh: Boolean): List<GroupMemberBean> {
        // 先从server更新数据到数据库
        val onlineMemberBeans = updateAllGroupMembers(groupId, refresh)
        if (onlineMemberBeans.isNotEmpty()) {
            return onlineMemberBeans
        }

        // 数据库
        val memberIds = dbDataSource.getMembers(groupId).map { it.memberId }
        // 调用服务端
        val memberIdsChunk = memberIds.chunked(20)
        // Ids are sent in batches of 20, so 45 cached ids give three remote calls of 20, 20 and 5;
        // an empty cache makes no call and returns an empty list.
        val groupMemberBeans = arrayListOf<GroupMemberBean>()

        for (chunk in memberIdsChunk) {
            // apply hands back the remote batch itself, so the caller receives the server beans
            // while the same batch is also stored locally.
            groupMemberBeans.addAll(
                remoteDataSource.updateGroupMembers(groupId, chunk, refresh).apply {
                    val userTagsType = object : TypeToken<List<UserMarkerBean>>() {}.type
                    // Rows written on this path carry type 0 and a null extra, so no per-group
                    // role is recorded here.
                    dbDataSource.insertMembers(map {
                        Member2(
                            memberId = it.id ?: "",
                            registerAt = it.register_at,
                            nickName = it.nickname,
                            sex = it.sex,
                            age = it.age,
                            avatarUrl = it.avatar_url,
                            online = it.online_status,
                            status = it.avatar_status,
                            userTag = JsonUtil.fromJson(
                                JsonUtil.toJson(it.user_tags),
                                userTagsType
                            ),
                            faceAuth = it.face_auth,
                            type = 0,
                            extra = null
                        )
                    })
                })
        }
        return groupMemberBeans
    }

    override suspend fun getGroupMembersPage(
        groupId: String,
        page: Int,
        refresh: Boolean
    ): List<GroupMemberBean> {
        return remoteDataSource.getGroupMembers(groupId, page, refresh)
    }

    override suspend fun getGroupInfo(groupId: String, refresh: Boolean): FamilyGroupInfo? {
        return remoteDataSource.getGroupInfo(groupId, refresh).also {
            it?.familyInfo
        }
    }


    /**
     * Fetches every page and stores each one before requesting the next; pages of 30, 12 and then
     * none mean three requests and 42 returned members.
     */
    private suspend fun updateAllGroupMembers(
        groupId: String,
        refresh: Boolean
    ): List<GroupMemberBean> {
        val groupMemberList = arrayListOf<GroupMemberBean>()

        // Tags tied to this group are removed from the local copy so they are replaced by freshly
        // fetched medals rather than duplicated; tags for other groups stay.
        val localMembers = dbDataSource.getMembers(groupId)
            .map { member ->
                // 去除所有服务端该群的member tag
                member.copy(userTag = member.userTag?.filter { it.chatId != groupId })
            }

        // Pages are requested with the stored conversation's target_id, falling back to an empty
        // string when no conversation exists for groupId.
        val targetId = dbDataSource.getConversation(groupId)?.conversation?.target_id ?: ""
        var page = 1
        while (true) {
            // 分页加载完所有数据
            val members = remoteDataSource.getGroupMembers(targetId, page, refresh)
            if (members.isEmpty()) {
                break
            }

            groupMemberList.addAll(members)
            dbDataSource.insertMembers(
                members.map {
                    // 获取本地特定群的群与用户关系，用于防止群内相同用户被覆盖
                    val groupInfos = (localMembers.firstOrNull { member ->
                        member.memberId == it.member_id
                    }?.extra?.groups ?: emptyList())
                        .filter { it.chatId != groupId }

                    // The member's kept local tags plus one marker per medal with a positive id,
                    // bound to this groupId; medal ids of 0 or below are skipped.
                    val tags = (localMembers.firstOrNull { member ->
                        member.memberId == it.member_id
                    }?.userTag ?: emptyList()) + (it.effect?.medals?.mapNotNull {
                        if (it.id > 0) UserMarkerBean().apply {
                            medalId = it.id.toString()
                            chatId = groupId
                        } else null
                    }?: emptyList())

                    // Entries for other groups are carried over and this group's entry is rebuilt
                    // from the current role and cp_info, so the group appears once.
                    val extra = MemberExtra(groups = groupInfos +
                            ChatGroupInfo(
                                chatId = groupId,
                                role = it.family_role,
                                cpLevelImg = it.cp_info?.level_img,
                                cpContent = it.cp_info?.content,
                                cpContentColor = it.cp_info?.content_color
                            ))
                    FamilyLogger.getLogger().v(TAG, "memberId = ${it.member_id}, tas = $tags, extra = $extra")

                    Member2(
                        memberId = it.id ?: "",
                        registerAt = it.register_at,
                        nickName = it.nickname,
                        sex = it.sex,
                        age = it.age,
                        avatarUrl = it.avatar_url,
                        online = it.online_status,
                        status = it.avatar_status,
                        userTag = tags,
                        faceAuth = it.face_auth,
                        type = 0,
                        extra = extra
                    )
                }
            )

            // An empty page is the only way out of the loop.
            page++
        }

        return groupMemberList
    }


    private companion object {
        const val TAG = "GroupRepoImpl"
    }
}
