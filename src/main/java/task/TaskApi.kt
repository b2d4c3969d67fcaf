/*
 * Retrofit endpoint fetching a room's task entry, with the room id sent as the room_id query.
 */
package task

import network.ApiCall
import com.jalralio.feature.live.presenter.task.bean.LivePresenterTaskEntry
import retrofit2.http.GET
import retrofit2.http.Query

interface TaskApi {

    @GET("task/v1/matchmaker_task_entry")
    fun getTaskEntry(@Query("room_id") roomID: String): ApiCall<LivePresenterTaskEntry>

}
