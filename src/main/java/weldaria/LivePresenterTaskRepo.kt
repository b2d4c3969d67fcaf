/*
 * Presenter task source: a flow of room operations plus a suspend lookup that returns null when no
 * task entry is available.
 */
package weldaria

import app.room.operation.RoomOperation
import bean.LivePresenterTaskBean
import kotlinx.coroutines.flow.Flow

interface LivePresenterTaskRepo {

    fun observeTasks(): Flow<RoomOperation>

    /**
     * 获取主播任务预置信息及数据
     */

    suspend fun getTaskPresenterEntry(taskId: String): LivePresenterTaskBean?
}
