/*
 * Handles an opened push-notification intent by reading its action type and JSON content extras,
 * logging them and tracking a receive event. It then parses the content into a type-specific bean
 * and either routes to a screen or queues a chat message with IMPushManager. Finally it reports a
 * click using both notification IDs. Work runs on Dispatchers.Default, and most navigation
 * branches switch to Dispatchers.Main.
 */
package app.push.dispatch

import android.content.Intent
import app.analytics.Analytics
import app.log4.LogFacade
import app.push.im.IMPushManager
import app.push.PushManager.reportPush
import app.router.Router
import com.obrovan.base.util.utils.JsonUtil
import com.melnetia.jalralio.push.bean.PushBeanLiveRoom
import com.melnetia.jalralio.push.bean.PushBeanMessage
import com.melnetia.jalralio.push.bean.PushBeanMomentDetail
import com.melnetia.jalralio.push.bean.PushBeanNewFriends
import com.melnetia.jalralio.push.bean.PushBeanUserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PushDispatcher {
    private val TAG = PushDispatcher::class.java.simpleName


    /**
     * Suspends the caller until the whole body has finished on Dispatchers.Default, so JSON
     * parsing and logging stay off the main thread.
     */
    suspend fun handlePush(intent: Intent) {
        withContext(Dispatchers.Default) {
            val actionType = intent.getStringExtra("fcm_action_type")
            val actionContent = intent.getStringExtra("fcm_action_content")
            // A missing notify_id becomes an empty string so the analytics event and reportPush
            // always get a non-null value. A missing notification_notify_id becomes 0.
            val notificationID = intent.getStringExtra("notify_id") ?: ""
            val notifyID = intent.getIntExtra("notification_notify_id", 0)
            LogFacade.debug(
                TAG,
                "handlePush :: actionType = $actionType, actionContent = $actionContent, notificationID = $notificationID"
            )
            // Tracked before the type dispatch, so every intent is counted even when its action
            // type matches no branch. Null type or content is recorded as an empty string.
            Analytics.get().track("/base/push/receive") {
                put("foreground ", "false") //foreground  是否是前台通知,true 前台,false 后台
                put("intent_type", actionType ?: "")
                put("content", actionContent ?: "")
                put("push_message_id", notificationID)
            }

            // A null or unknown action type matches no branch and skips routing, but control still
            // reaches reportPush below.
            when (actionType) {
                "member_detail" -> {
                    // The parsed bean may be null, in which case target_id is passed on as null
                    // rather than aborting navigation.
                    val data = JsonUtil.fromJson(actionContent, PushBeanUserInfo::class.java)
                    withContext(Dispatchers.Main) {
                        Router.navigateWithParams(
                            "/member/member_detail",
                            "target_id" to data?.targetId,
                            "source" to "push"
                        )
                    }
                }
                "new_friends_list" -> {
                    val data = JsonUtil.fromJson(actionContent, PushBeanNewFriends::class.java)
                    // Navigates only when a conversation ID is present. A null bean or an empty
                    // ID, for example "", skips the screen.
                    if (data?.conversationId.isNullOrEmpty().not()) {
                        Router.navigateWithParams(
                            "/message/say_hello",
                            "conversation_id" to data?.conversationId
                        )
                    }
                }
                "recent_visitor" -> {
                    Router.navigate2("/message/recent_visitors")
                }
                "follow_list" -> {
                    //关注的人列表
                    withContext(Dispatchers.Main) {
                        Router.navigateWithParams(
                            "/member/follow",
                            "tab_type" to "follow"
                        )
                    }
                }
                "followed_list" -> {
                    //粉丝列表
                    withContext(Dispatchers.Main) {
                        Router.navigateWithParams(
                            "/member/follow",
                            "tab_type" to "fans"
                        )
                    }
                }
                "message" -> {
                    // The message is queued only when parsing returns a non-null bean. Otherwise
                    // this branch does nothing.
                    JsonUtil.fromJson(actionContent, PushBeanMessage::class.java)?.let { pushBeanMessage ->
                        withContext(Dispatchers.Main) {
                            IMPushManager.enqueue(pushBeanMessage)
                        }
                    }
                }
                "live_room" -> {
                    // recomId and memberId fall back to an empty string. room_id, live_id and mode
                    // may still be passed as null.
                    val data = JsonUtil.fromJson(actionContent, PushBeanLiveRoom::class.java)
                    withContext(Dispatchers.Main) {
                        Router
                            .buildRoute("/live/join_live_room")
                            .addParameter("room_id", data?.roomId)
                            .addParameter("live_id", data?.liveId)
                            .addParameter("mode", data?.mode)
                            .addParameter("source", "push")
                            .addParameter("sensors_prop.recom_id", data?.recomId ?: "")
                            .addParameter("follow_who", data?.memberId ?: "")
                            .start()
                    }
                }
                "moment_detail" -> {
                    val data = JsonUtil.fromJson(actionContent, PushBeanMomentDetail::class.java)
                    withContext(Dispatchers.Main) {
                        Router
                            .buildRoute("/moment/detail")
                            .addParameter("moment_id", data?.momentId)
                            .start()
                    }
                }
            }
            // Runs after whichever branch was taken, back on Dispatchers.Default, and records the
            // event as a click.
            reportPush(notificationID, notifyID, "click")
        }
    }
}
