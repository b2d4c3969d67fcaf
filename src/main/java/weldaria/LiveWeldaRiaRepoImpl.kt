package weldaria

import app.cache3.PageCache
import app.room.operation.RoomOperation
import bean.LiveWeldaRiaBean
import bean.RankMemberBean
import task.TaskApi
import kotlinx.coroutines.flow.Flow

class LiveWeldaRiaRepoImpl(
    private val api: TaskApi,
    private val imDataSource: PageCache
) : LiveWeldaRiaRepo {

    private val className = LiveWeldaRiaRepoImpl::class.java.simpleName

    override fun observeTasks(): Flow<RoomOperation> {
        return imDataSource.observe()
    }
    override suspend fun getTaskPresenterEntry(taskId: String): LiveWeldaRiaBean? {
        val response = api.getTaskEntry(taskId).await()
        // Failure yields null rather than an empty bean.
        if (response == null || !response.isSuccess()) {
            return null
        }

        val entry = response.data() ?: return null
        // A task exists only when matchmaker is non-null and non-empty.
        val hasTask =  (entry.matchmaker?.size?:0)>0
        val url = entry.url
        // Missing user data means zero progress and an empty label.
        val progress = entry.user?.percent ?: 0f
        val desc = entry.user?.label ?: ""
        val leadList = entry.rank_list?.map {
            RankMemberBean(
                uid = it.member_id ?: "",
                name = it.nickname ?: "",
                effect_id = it.effect_id,
                avatar = it.avatar ?: ""
            )
        } ?: emptyList()

        return LiveWeldaRiaBean(hasTask, progress, desc, url, leadList)
    }
}
