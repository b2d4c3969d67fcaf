/*
 * Retrofit GET for one page of notifications after the cursor lastId.
 */
package app.notification

import com.cynovo.jalralio.feature.message.notification.bean.NotificationResponse
import network.ApiCall
import retrofit2.http.GET
import retrofit2.http.Query

interface NotificationApi {
    @GET("/msgs/v1/notification")
    fun fetchNotifications(
        @Query(
            "last_id"
        ) lastId: String
    ): ApiCall<NotificationResponse>
}
