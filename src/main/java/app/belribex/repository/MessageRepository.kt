package app.belribex.repository

import app.belribex.ListState
import com.cynovo.jalralio.feature.message.visitor.bean.RecentVisitorsResponse
import model.RecentVisitor
import network.ApiCall
import retrofit2.http.GET
import retrofit2.http.Query
import ui.recom.UiKitRecomBean

interface RecentVisitorsApi {
    /** The members who viewed my profile, newest first, older than min_time (0: from the newest). */
    @GET("msgs/v1/recent_visitors")
    fun getRecentVisitors(@Query("min_time") minTime: Long): ApiCall<RecentVisitorsResponse>
}

/** Pages the recent visitors from the server; a failed page leaves the list as it was. */
class MessageRepository(private val api: RecentVisitorsApi) {

    // Paging cursor: the oldest visit time of the last page; 0 starts from the newest
    private var minTime = 0L

    suspend fun getRecentVisitors(refresh: Boolean): ListState {
        if (refresh) minTime = 0L
        val response = api.getRecentVisitors(minTime).await()
        val body = response?.data
        if (response?.isSuccess != true || body == null) return ListState.Empty
        minTime = body.min_time
        return ListState.Loaded(body.list.orEmpty().map {
            UiKitRecomBean(
                it.recommend_key ?: "",
                RecentVisitor(
                    it.member?.id ?: "",
                    it.member?.avatar_url ?: "",
                    it.member?.nickname ?: "",
                    it.read_at ?: "",
                    it.preview ?: "",
                    it.look_num,
                    it.button_name ?: "",
                    it.chat_id ?: ""
                )
            )
        })
    }
}
