/*
 * Declares the stage repository contract. It mixes suspend calls for one-shot fetches and checks,
 * a StateFlow holding the current member list, and a Flow of stage custom messages. sendMessage
 * and updateFlag return nothing and report their outcome only through their callbacks.
 */
package live.stage.repo

import app.im.CustomMessage
import app.live.RankEntranceBean2
import app.live.SignResultBean
import app.live.model2.LiveMember
import signmodel.LiveSignInfo
import com.obrovan.core.common.bean.ExtBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow as K_2

interface RoomStageRepo {

    /**
     * 签名
     */
    suspend fun fetchStage(roomId: Long): LiveSignInfo?

    /**
     * 验证签名、分区
     */
    suspend fun checkStage(rid: Long, stageId: Long, verifyFlag: Int, scene: Int, mediaType: Int): Boolean

    /**
     * 成员信息变化数据
     */
    fun observeMembers(): K_2<List<LiveMember>>

    /**
     * 发送房间文字消息
     */
    fun sendMessage(rid: Long, roomId: Long,
                    msgType: Int,
                    message: String,
                    userName: String,
                    avatar: String,
                    customMsg: ExtBean?,
                    callback: (success: Boolean, errorMsg: String?) -> Unit)

    /**
     * observe 舞台消息
     */
    fun observeStageState(): Flow<CustomMessage>

    /**
     * 更新设置
     */
    fun updateFlag(verifyRoomId: String, callback: (success: Boolean, isFullyVerified: Boolean) -> Unit)

    /**
     * Both config fetches return nullable results, so callers must handle null.
     */
    suspend fun fetchSettings(): SignResultBean?

    suspend fun fetchConfig(): RankEntranceBean2?
}
