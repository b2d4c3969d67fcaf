package live.stage.repo

import com.jalralio.feature.live.room.stage.bean.MemberInfoBean

/**
 * A missing response gives null for the member list and false for kick and gag, so callers must
 * treat these as failures.
 */
interface MembersRepo {

    /**
     * 请求房间用户列表
     *
     * @param roomId 房间id
     * @param stageId 舞台id
     * @param member_role_type 角色类型
     */
    suspend fun getMembersList(roomId: Long, liveId: Long, mode: Int, page: Int, category: Int): List<MemberInfoBean>?

    /**
     * 踢出用户
     */
    suspend fun kickOut(roomId: Long, liveId: Long, chatRoomId: String?, targetId: String?): Boolean

    /**
     * 禁麦禁言
     */
    suspend fun gag(roomId: Long, liveId: Long, mode: Int, targetId: String?, gagSecond: Long): Boolean
}
