/*
 * observeTasks returns the page cache's flow as is, while getTaskPresenterEntry awaits the task
 * API and flattens the entry into a LivePresenterTaskBean, returning null on a failed call or
 * missing data.
 */
package weldaria

import app.cache3.PageCache
import app.room.operation.RoomOperation
import bean.LivePresenterTaskBean
import bean.RankMemberBean
import task.TaskApi
import kotlinx.coroutines.flow.Flow

class LivePresenterTaskRepoImpl(
    private val taskApi: TaskApi,
    private val cache: PageCache
) : LivePresenterTaskRepo {

    private val className = LivePresenterTaskRepoImpl::class.java.simpleName

    override fun observeTasks(): Flow<RoomOperation> {
        return cache.pages
    }
    override suspend fun getTaskPresenterEntry(taskId: String): LivePresenterTaskBean? {
        val response = taskApi.getTaskEntry(taskId).await()
        if (response == null || !response.isSuccess) {
            return null
        }

        val entry = response.data ?: return null
        // hasTask is true only when matchmaker has at least one element; a null list counts as
        // empty.
        val hasTask =  (entry.matchmaker?.size?:0)>0
        val url = entry.url
        // Missing user info gives progress 0f and an empty description.
        val progress = entry.user?.percent ?: 0f
        val desc = entry.user?.label ?: ""
        val leadList = entry.rank_list?.map {
            RankMemberBean(
                memberId = it.member_id ?: "",
                nickname = it.nickname ?: "",
                effectId = it.effect_id,
                memberAvatar = it.avatar ?: ""
            )
        } ?: emptyList()

        return LivePresenterTaskBean(hasTask, progress, desc, url, leadList)
    }
}
