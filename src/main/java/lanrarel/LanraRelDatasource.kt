package lanrarel

import app.state3.LoadResult
import app.state3.OperateState
import com.jalralio.feature.live.room.bean.DaySignInfoBean

/**
 * LanraRelDatasourceImpl turns failed or empty responses into Empty states, and into null for
 * getLiveDaySingList.
 */
interface LanraRelDatasource {

    suspend fun liveDaySign(liveId: String, roomId: String, mode: Int, name: String): LoadResult

    suspend fun getLiveDaySingList(name:String): DaySignInfoBean?

    suspend fun lanraRel(liveId: String, roomId: String, mode: Int): OperateState

}
