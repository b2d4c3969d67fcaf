/*
 * Receives push SDK callbacks, keeps the push client id and service type, and turns background
 * pushes into system notifications. When onPushToken gets a non-empty client id, it stores the id
 * and service type and uploads them. The stored values then go with the logout delete request and
 * with each push report, and stay null until the first token arrives. Each network call and each
 * background push runs as a fire-and-forget coroutine in pushScope on Dispatchers.Default. A push
 * that arrives while the app is visible is only tracked and never shown.
 */
package app.push

import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import app.analytics.Analytics
import app.core2.ActivityUtils
import app.image.ImageLoader
import app.log4.LogFacade
import app.notification2.ChannelType
import app.notification2.NotificationData
import app.notification2.NotificationHelper
import app.push.im.IMPushManager
import app.push.listener.PushDataListener
import app.push2.PushApi
import com.obrovan.base.network.legacy.ApiService
import com.obrovan.base.push.bean.PushData
import com.obrovan.base.push.constant.PushServiceType
import com.obrovan.base.util.utils.JsonUtil
import com.melnetia.jalralio.push.bean.PushBean
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import push.notification.NotificationIntents
import pushsdk.PushClient

object PushManager : PushDataListener {
    private val TAG = PushManager::class.java.simpleName

    /**
     * The SupervisorJob keeps one failed launch from cancelling the scope or the other coroutines.
     * The scope has no dispatcher of its own, so each launch passes Dispatchers.Default.
     */
    val pushScope: CoroutineScope by lazy {
        CoroutineScope(SupervisorJob() + CoroutineName("push"))
    }

    /**
     * Holds PushServiceType.value from the last non-empty token callback. It is not reset on
     * logout, so later calls still send the old value.
     */
    var serviceType: String? = null
        private set

    var clientId: String? = null
        private set

    val trackedPages: List<String> = listOf(
        "message",
        "followed_list",
        "follow_list",
        "moment_detail",
        "recent_visitor",
        "member_detail",
        "live_room",
        "new_friends_list",
        "index"
    )

    private var registeredUserId: String? = null

    /**
     * Compares with plain equality, so a null userId matches while no user has been registered.
     */
    fun isRegisteredUser(userId: String?): Boolean {
        return userId == registeredUserId
    }

    fun setRegisteredUser(userId: String?) {
        registeredUserId = userId
    }

    fun unbindPushService() {
        PushClient.unbind(this)
    }

    /**
     * Logs out of the SDK first, passing an empty string for a null uuid, and clears the IM queue.
     * It then deletes the server push config in the background using the still-stored clientId and
     * serviceType. The response is only logged.
     */
    fun logout(uuid: String?) {
        LogFacade.info(TAG, "logout [${Thread.currentThread().name}] ::")
        PushClient.logout(uuid ?: "")
        IMPushManager.clearQueue()
        pushScope.launch(Dispatchers.Default) {
            val response = ApiService.createService(PushApi::class.java)
                .deletePushConfig(uuid, clientId, serviceType)
                .execute()
            LogFacade.verbose(TAG, "logout [${Thread.currentThread().name}] :: deleteServerPushToken, response = $response ")
        }

    }

    /**
     * The report runs in the background with error toasts turned off, and its result is only
     * logged, so callers get no outcome.
     */
    fun reportPush(notificationId: String, type: Int, action: String) {
        pushScope.launch(Dispatchers.Default) {
            val response = ApiService.createService(PushApi::class.java)
                .reportPush(clientId, serviceType, notificationId, action, type)
                .execute(showErrorToast = false)
            LogFacade.verbose(TAG, "pushReport :: response = $response")
        }
    }

    override fun onPushReceived(serviceType: PushServiceType, data: PushData?) {
        // In the foreground the push is only recorded with foreground "true", and no notification
        // is built.
        if (ActivityUtils.isAppVisible()) {
            LogFacade.verbose(TAG, "onReceivedPush :: app visible, pushData = $data")
            Analytics.tracker().track("/base/push/receive") {
                put("foreground ", "true")
                this["data"] = data?.raw ?: ""
            }
        } else {
            LogFacade.info(TAG, "onReceivedPush [${Thread.currentThread().name}] :: pushData = $data")
            pushScope.launch(Dispatchers.Default) {
                try {
                    // A null payload skips handling but is still tracked as received. Any
                    // exception thrown while building the notification is caught below and tracked
                    // with its stack trace instead.
                    data?.let { handlePushInternal(it) }
                    Analytics.tracker().track("/base/push/receive") {
                        put("foreground ", "false")
                        this["data"] = data?.raw ?: ""
                    }
                } catch (exp: Exception) {
                    LogFacade.logThrowable(TAG, exp, "onReceivedPush :: exp")
                    Analytics.tracker().track("/base/push/receive_error") {
                        this["data"] = data?.raw ?: ""
                        this["stacktrack"] = Log.getStackTraceString(exp)
                    }
                }
            }

        }
    }

    override fun onPushToken(serviceType: PushServiceType, clientId: String?) {
        // A null or empty id leaves the stored values unchanged and uploads nothing.
        if (!clientId.isNullOrEmpty()) {
            LogFacade.info(TAG, "onReceivedClientId [${Thread.currentThread().name}] :: serviceType = $serviceType, clientId = $clientId")
            this.serviceType = serviceType.value
            this.clientId = clientId
            uploadPushToken(serviceType.value, clientId)
        }
    }

    fun uploadPushToken(source: String?, clientID: String?) {
        // This guard is what backs the clientID!! in the launched block.
        if (TextUtils.isEmpty(clientID)) {
            return
        }
        pushScope.launch(Dispatchers.Default) {
            val response = ApiService.createService(PushApi::class.java).setPushConfig(clientID!!, source).execute()
            LogFacade.verbose(TAG, "uploadPushToken [${Thread.currentThread().name}] :: response = $response")
            // Only failures are tracked, and a null response counts as one, with response "false"
            // and message "null".
            if (response == null || !response.isSuccessful) {
                // 如果上传失败，则需要监控数据
                Analytics.tracker().track("/base/push/uploadPushToken") {
                    put("source", source.orEmpty())
                    put("clientID", clientID.orEmpty())
                    put("response", (response?.isSuccessful ?: false).toString())
                    put("response_msg", response?.message.toString())
                }
            }
        }
    }

    /**
     * Every field missing from the parsed PushBean falls back to an empty string. A notifyId that
     * is missing or not numeric becomes 0.
     */
    private suspend fun handlePushInternal(pushData: PushData) {
        LogFacade.debug(TAG, "handlePushInternal [${Thread.currentThread().name}] :: pushData = $pushData")
        val pushBean = JsonUtil.fromJson(pushData.raw, PushBean::class.java)
        val action: String = pushBean?.actionType ?: ""
        val actionContent: String = pushBean?.actionContent ?: ""
        val notificationId: String = pushBean?.notificationId ?: ""
        val notifyId: Int = pushBean?.notifyId?.toIntOrNull() ?: 0
        val groupName: String = pushBean?.groupName ?: ""
        val title: String = pushBean?.title ?: ""
        val body: String = pushBean?.body ?: ""
        val imgUrl: String = pushBean?.imgUrl ?: ""
        val clearNotifyIds: String = pushBean?.clearNotifyIds ?: ""
        Analytics.log(Log.DEBUG, "Push : action = $action, notifyId = $notifyId, title = $title")
        // The blank check avoids splitting "" into one empty item. For example, "12|abc|7" cancels
        // 12 and 7 and logs an error for "abc".
        val clearNotifyIdsList: List<String> = if (!clearNotifyIds.isBlank()) {
            clearNotifyIds.split("|")
        } else {
            emptyList()
        }
        if (clearNotifyIdsList.isNotEmpty()) {
            LogFacade.verbose(TAG, "handlePushInternal :: clearNotifyIdsList = $clearNotifyIdsList")
            clearNotifyIdsList.forEach { item ->
                item.toIntOrNull()?.let {
                    NotificationHelper.cancelNotification(it)
                } ?: LogFacade.error(TAG, "handlePushInternal :: invalid notification ID: $item")
            }
        }

        val application = ActivityUtils.getAppContext()
        // The image is loaded synchronously on the coroutine's background thread before the
        // notification is built.
        val bitmap: Bitmap? = ImageLoader.customLoadUrlSync(application, imgUrl)
        // Only the action "message" uses the message channel, and every other action, including an
        // empty one, uses the subscribe channel.
        val channelType: ChannelType = if (action == "message") {
            ChannelType.messageChannel
        } else {
            ChannelType.subscribeChannel
        }

        // The tap and delete intents get the same action, content and ids. A timeoutAfter that is
        // missing or not numeric becomes 0L.
        val notificationData = NotificationData(
            title = title,
            contentText = body,
            largeIcon = bitmap,
            contentIntent = NotificationIntents.buildActivityIntent(
                application,
                action,
                actionContent,
                notificationId,
                notifyId
            ),
            // Notified with sound and vibration.
            sound = true,
            vibrate = true,
            channel = channelType,
            group = groupName,
            deleteIntent = NotificationIntents.buildDeleteIntent(
                application,
                action,
                actionContent,
                notificationId,
                notifyId
            ),
            timeoutAfter = pushBean?.timeoutAfter?.toLongOrNull() ?: 0L
        )
        // The parsed notifyId is the id the notification is posted under. It is the same number
        // space that clearNotifyIds cancels from.
        NotificationHelper.sendNotification(
            notifyId, notificationData
        )
    }
}
