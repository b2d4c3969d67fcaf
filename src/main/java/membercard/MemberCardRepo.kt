package membercard

import com.obrovan.core.liveroom.ui.membercard.bean.RelationGiftMember
import com.obrovan.core.liveroom.ui.membercard.repo.MemberCardBean

interface MemberCardRepo {

    suspend fun getMemberInfo(targetId: String?): MemberCardBean?
    suspend fun kickOut(roomId: Long, wid: Long, liveId: String?, cupid: String?): Boolean
    suspend fun gag(roomId: Long, targetId: Long, gagType: Int, content: String?, time: Long):Boolean
    /**
     * LiveMemberCardRepoImpl always returns five entries, padding missing ones with empty members.
     */
    suspend fun getRelationGiftMembers(targetId: String?): List<RelationGiftMember>
}
