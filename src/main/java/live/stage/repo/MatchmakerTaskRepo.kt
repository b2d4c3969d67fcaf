/*
 * Declares matchmaker task access: a stream of update signals and a lookup of one task by id.
 */
package live.stage.repo

import com.jalralio.feature.live.room.stage.bean.MatchmakerTask
import kotlinx.coroutines.flow.Flow

/**
 * 红娘任务数据访问
 */
interface MatchmakerTaskRepo {
    fun observeMatchmakerTaskUpdate(): Flow<Boolean>

    suspend fun requestMatchmakerTask(id: Long): MatchmakerTask?
}
