/*
 * Implements MemberCardRepo on top of MemberCardApi. It fills in the room id, live id, mode and
 * caller id from the current room in LiveRoomRepository. Each method waits for its network call.
 * It turns the reply into a bean, a success flag, or a fixed-size list.
 */
package membercard

import app.liveroom.LiveRoomRepository
import com.obrovan.core.liveroom.ui.membercard.bean.MemberGagRequestBody
import com.obrovan.core.liveroom.ui.membercard.bean.MemberKickOutRequestBody
import com.obrovan.core.liveroom.ui.membercard.bean.RelationGiftMember
import com.obrovan.core.liveroom.ui.membercard.repo.MemberCardBean
import com.obrovan.data.live.bean.LiveRoom
import com.obrovan.data.member_info.bean.MemberBean
import kotlinx.coroutines.flow.MutableSharedFlow

class LiveMemberCardRepoImpl(
    private val dataSource: MemberCardApi,
    private val liveRoomDataSource: LiveRoomRepository
) : MemberCardRepo {

    private val memberFlow = MutableSharedFlow<MemberBean?>()

    override suspend fun getMemberInfo(targetId: String?): MemberCardBean? {
        // Kotlin's toString on a null value gives the text "null", so with no current room the
        // room id and live id are sent as "null". A missing mode is sent as "0".
        val roomId = getLiveRoom()?.roomId.toString()
        val liveId = getLiveRoom()?.liveId.toString()
        val mode = (getLiveRoom()?.mode ?: 0).toString()
        // This is the user on the current mic. It travels as the fifth argument, which is the
        // cupid_id query, and is sent as an empty string when nobody is on the mic.
        val selfUid = liveRoomDataSource.currentMic?.member?.userId
        // Returns null if either the awaited result or its data is null.
        return dataSource.getMemberCard(targetId, roomId, liveId, mode, selfUid ?: "").await()?.data
    }

    /**
     * These parameter names differ from MemberCardRepo's. Calls made through the interface with
     * named arguments must use the interface's names.
     */
    override suspend fun kickOut(roomId: Long, wid: Long, liveId: String?, cupId: String?): Boolean {
        val body = MemberKickOutRequestBody(roomId, wid, liveId, cupId)
        val result = dataSource.kickOutMember(body).await()
        // A null result or a false isSuccess both give false.
        if (result?.isSuccess == true) {
            return true
        }
        return false
    }

    /**
     * The values are passed straight into the request body in order; gagType fills the slot the
     * interface calls liveMode.
     */
    override suspend fun gag(roomId: Long, targetId: Long, gagType: Int, content: String?, time: Long): Boolean {
        val body = MemberGagRequestBody(roomId, targetId, gagType, content, time)
        val result = dataSource.gagMember(body).await()
        return result?.isSuccess == true
    }

    override suspend fun getRelationGiftMembers(targetId: String?): List<RelationGiftMember> {
        // A null response, data or member list all end up as an empty list here.
        val response = dataSource.getRelationGiftMembers(targetId).awaitResult()
        val list = response?.data?.members.orEmpty()
        // Always five slots; missing members are filled with empty entries
        return (0 until 5).map { i -> list.getOrNull(i) ?: RelationGiftMember() }
    }

    /**
     * Reads the current value of the room state, which is null when there is no room.
     */
    fun getLiveRoom(): LiveRoom? {
        return liveRoomDataSource.liveRoom.value
    }
}
