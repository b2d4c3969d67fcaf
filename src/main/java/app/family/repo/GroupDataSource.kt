/*
 * Declares suspend operations to ban members and load members, banned lists and group info; each
 * takes isGroup to choose between two kinds of chat.
 */
package app.family.repo

import com.cynovo.jalralio.feature.message.base.bean.GroupMemberBean
import family.FamilyGroupInfo

interface GroupDataSource {

    suspend fun banMember(groupId: String, memberId: String, isGroup: Boolean): Long

    suspend fun getBanedMembers(groupId: String, page: Int, isGroup: Boolean): List<GroupMemberBean>

    suspend fun updateGroupMembers(groupId: String, memberIds: List<String>, isGroup: Boolean): List<GroupMemberBean>

    suspend fun getGroupInfo(groupId: String, isGroup: Boolean): FamilyGroupInfo?

    suspend fun getGroupMembers(groupId: String, page: Int, isGroup: Boolean): List<GroupMemberBean>
}
