/*
 * Fetches follow-list pages and maps each entry into a MessageFollowUiBean, filling missing fields
 * with defaults. The cursor survives between calls, so each load continues from the last
 * response's updated_at unless reset is true.
 */
package message.follow2

import app.member.message.FollowUiState
import app.member.message.MessageFollowUiBean
import com.cynovo.jalralio.data.relation.constant.RelationType

class MessageFollowRepoImp(private val api: MessageFollowApi) : MessageFollowRepo {

    // Paging cursor sent to the server; 0 loads the list from the start
    private var updatedAt: Long = 0L

    override suspend fun loadFollowList(reset: Boolean): FollowUiState {
        if (reset) updatedAt = 0L

        val response = api.fetchFollowList(updatedAt).await()
        // A failed call, a null response or missing data all yield an empty Success, not an error,
        // and leave the cursor unchanged.
        if (response?.isSuccess == true) {
            val responseBody = response.data
            if (responseBody != null) {
                updatedAt = responseBody.updated_at
                val items = responseBody.list?.map {
                    // Missing or unrecognised relation types become NONE.
                    val relationType = RelationType.fromValue(it.relation_type ?: "") ?: RelationType.NONE
                    // Living only when status is exactly 1; a null live_status counts as not
                    // living.
                    val isLiving = it.live_status?.status == 1
                    MessageFollowUiBean(
                        it.id ?: "",
                        it.nickname ?: "",
                        it.avatar_url ?: "",
                        it.intro ?: "",
                        relationType,
                        it.age,
                        it.sex,
                        isLiving,
                        it.live_status?.roomId ?: "",
                        it.live_status?.liveId ?: "",
                        it.live_status?.mode ?: 0,
                        it.recommend_key ?: ""
                    )
                }
                return FollowUiState.Success(items ?: emptyList())
            }
        }
        return FollowUiState.Success(ArrayList())
    }
}
