/*
 * Contract for member card actions: load a card, kick out, gag, and list gift relation members.
 * Kick and gag report success as a Boolean.
 */
package membercard

import com.obrovan.core.liveroom.ui.membercard.bean.RelationGiftMember
import com.obrovan.core.liveroom.ui.membercard.repo.MemberCardBean

interface MemberCardRepo {

    suspend fun getMemberInfo(targetId: String?): MemberCardBean?
    suspend fun kickOut(roomId: Long, uid: Long, groupId: String?, targetId: String?): Boolean
    suspend fun gag(roomId: Long, uid: Long, liveMode: Int, targetId: String?, duration: Long):Boolean
    suspend fun getRelationGiftMembers(roomId: String?): List<RelationGiftMember>
}
