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
    suspend fun getMembersList(roomId: Long, stageId: Long, member_role_type: Int, cursor: Int, page_size: Int): List<MemberInfoBean>?

    /**
     * 踢出用户
     */
    suspend fun kickOut(roomId: Long, toUid: Long, reason_icon_url: String?, reason_message: String?): Boolean

    /**
     * 禁麦禁言
     */
    suspend fun gag(roomId: Long, toUid: Long, gagType: Int, message: String?, expireDay: Long): Boolean
}
