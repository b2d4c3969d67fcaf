/*
 * Declares suspend operations on a group keyed by a string id. They cover sending a text message,
 * which returns a Long; reading members as a limited list, an online-filtered list or a page; and
 * fetching the group's info, which may be null.
 */
package app.family3

import com.cynovo.jalralio.feature.message.base.bean.GroupMemberBean
import family.FamilyGroupInfo

interface GroupMemberRepo {


   suspend fun sendMessage(groupId: String, text: String, withImages: Boolean): Long


   suspend fun getGroupMembers(
        groupId: String,
        limit: Int,
        online: Boolean,
    ): List<GroupMemberBean>


   suspend fun getOnlineMembers(groupId: String,onlineOnly: Boolean): List<GroupMemberBean>


   suspend fun getGroupMembersPage(
        groupId: String,
        page: Int,
        online: Boolean
    ): List<GroupMemberBean>



   suspend fun getGroupInfo(groupId: String,limit: Boolean): FamilyGroupInfo?


}
