package app.liveroom.repo

import app.state3.AutoMicData
import com.obrovan.core.liveroom.repo.bean.AbsControlMsg
import kotlinx.coroutines.flow.Flow

/**
 * 数据仓库
 **/
interface RoomRepository {

    /**
     * 监听[AbsControlMsg]
     */
    fun observeControlMsg(): Flow<AbsControlMsg>

    /**
     * 查询自动上麦信息，没有有效麦位时返回 null
     */
    suspend fun checkAutoMic(
        roomId: Long,
        userId: Long,
        roomType: Int,
        micOperateType: String,
        logType: String
    ): AutoMicData?

}
