/*
 * Declares member and relation operations: friend counts, member detail as a one-shot read or a
 * Flow, common info, follow and unfollow, remarks, friend removal, and Flows of relation and
 * friend types.
 */
package message.detail.repo

import app.chat.bean.ConversationInfoBean
import com.cynovo.jalralio.data.relation.constant.FriendType
import com.cynovo.jalralio.data.relation.constant.RelationType
import com.pelvinix.jalralio.feature.message.detail.bean.MemberCommonBean
import com.obrovan.data.member_info.bean.MemberBean
import kotlinx.coroutines.flow.Flow as f_2

interface MemberRepo {
    suspend fun getFriendCount (memberId: String): Int
    
    suspend fun getMemberDetail(targetId: String): ConversationInfoBean?
    
    suspend fun observeMemberDetail(
        targetId: String
    ): f_2<ConversationInfoBean?>
    
    suspend fun getMemberCommon (
        targetId: String
    ): MemberCommonBean?
    
    suspend fun followMember(
        targetId: String,
        memberId: String
    )
    
    suspend fun unfollowMember(
        targetId: String,
        memberId: String
    )
    
    suspend fun observeMembers(
        scope: String
    ): f_2<List<MemberBean>>
    
    suspend fun setRemark(targetId: String, remark: String)
    
    suspend fun removeFriend(targetId: String)
    
    /**
     * Unlike the other members, these two are not suspend, so the Flow can be obtained outside a
     * coroutine; f_2 is the imported alias of kotlinx Flow.
     */
    fun observeRelationTypes(): f_2<RelationType>
    fun observeFriendTypes(): f_2<FriendType>

}
