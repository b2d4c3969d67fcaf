/*
 * Queues incoming IM push messages and shows them one at a time as a floating banner over the top
 * activity. A tap on the banner routes to a chat, a profile or a live room. enqueue filters each
 * message through shouldShow and places it in messageQueue. showNext then renders the head through
 * showTopFloat on the main thread, either directly or via PushHandler. A dismiss timer or a tap
 * removes messages, and removeFloatView then redraws the next head or drops the banner.
 */
package app.push.im

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.ViewGroup
import androidx.annotation.MainThread
import app.annotation2.PushSuppression
import app.annotation2.RuntimeTypeTag
import app.core2.ActivityUtils
import app.log4.LogFacade
import app.message2.MessageManager
import app.push.PushManager
import app.push2.PushApi
import app.router.Router as RouterCenter
import app.util2.AppUtils
import call.CallModule
import com.obrovan.base.network.legacy.ApiService
import com.melnetia.jalralio.push.bean.PushBeanMessage
import com.melnetia.jalralio.push.im.PushTopFloatView
import java.util.LinkedList
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object IMPushManager {
    private val tag = IMPushManager::class.java.simpleName

    /**
     * The head is the message on screen, and showNext only peeks at it. Removal happens through
     * the dismiss runnable or the tap callback.
     */
    private val messageQueue = LinkedList<PushBeanMessage>()
    private val handler = PushHandler(Looper.getMainLooper())

    /**
     * Example: the queue is [A, B] and A is a regular message; new message C gives [C, A, B] and
     * then showTopFloat(C, 3). If A is a swipe-card reply, C goes to index 1, giving [A, C, B],
     * and A stays on screen.
     */
    @Synchronized
    fun enqueue(pushBean: PushBeanMessage) {
        if (shouldShow(pushBean)) {
            val topPush = messageQueue.firstOrNull()
            if (topPush?.isSwipeCardMsgReply() ?: false) {
                // 处理滑卡操作，置于队列第二位
                val size = messageQueue.size
                if (size >= 1) {
                    messageQueue.add(1, pushBean)
                } else {
                    messageQueue.offer(pushBean)
                    showNext()
                }
            } else {
                messageQueue.offerFirst(pushBean)
                showNext()
            }
        }
    }

    /**
     * Depth-first search for PushSuppression of any value. A fragment without a host ends its
     * branch before childFragmentManager is read.
     */
    private fun hasAnnotatedFragment(fragment: androidx.fragment.app.Fragment): Boolean {
        val annotation = fragment.javaClass.getAnnotation(PushSuppression::class.java)
        if (annotation != null) return true
        fragment.host ?: return false
        fragment.childFragmentManager.fragments.forEach {
            if (hasAnnotatedFragment(it))
                return true
        }
        return false
    }

    /**
     * resultCode 1 opens the conversation, 2 the sender's profile and 3 the pushed live room. Any
     * other code does nothing.
     */
    fun dispatchPush(poll: PushBeanMessage, resultCode: Int = 1) {
        when (resultCode) {
            /**
             * 跳转会话
             */
            1 -> {
                if (poll.newUserMatchMessage()) {
                    // The chat opens only if the greeting callback's result says to jump. The
                    // click report below is sent at once, without waiting for that callback.
                    MessageManager.messageService?.sayHello(poll.member?.memberId ?: "", "new_member_match", scene = "popup") {
                        it ?: return@sayHello
                        if (it.isJumping()) {
                            RouterCenter.buildRoute("/message/message_detail")
                                    .addParameter("key_sync", true)
                                    .addParameter("key_conversation_id", poll.chatId)
                                    .addParameter("key_target_id", poll.member?.memberId)
                                    .addParameter("key_source", "new_member_match")
                                    .addParameter("key_create_chat", true)
                                    .build()
                        }
                    }
                    reportNewUserClick("conversation")
                } else {
                    RouterCenter.buildRoute("/message/message_detail")
                            .addParameter("key_sync", true)
                            .addParameter("key_conversation_id", poll.chatId)
                            .build()
                }
                LogFacade.info(tag, "1v1_push -> handleImPush :: source = ${poll.source}, targetId = ${poll.targetId}")
                if (poll.is1v1CallMessage()) {
                    CallModule.showToast(poll.targetId)
                }
            }
            /**
             * 跳转详情
             */
            2 -> {
                RouterCenter.navigateWithParams("/member/member_detail",
                        "target_id" to poll.member?.memberId,
                        "source" to "push")
                reportNewUserClick("profile")
            }
            /**
             * 跳转直播间
             */
            3 -> {
                RouterCenter.navigateWithParams("/live/join_live_room",
                        "room_id" to poll.pushLiveRoom?.roomId,
                        "live_id" to poll.pushLiveRoom?.liveId,
                        "mode" to poll.pushLiveRoom?.mode,
                        "source" to "single_team_push",
                        "sensors_prop.recom_id" to poll.pushLiveRoom?.recomId)
            }
        }
    }

    private fun isOnMainThread(): Boolean {
        return Looper.myLooper() == Looper.getMainLooper()
    }

    /**
     * what carries the queue size and obj the message, both as packed by showNext.
     */
    class PushHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            val size = msg.what
            val obj = msg.obj
            val message = obj as PushBeanMessage
            IMPushManager.showTopFloat(message, size)
        }
    }

    @MainThread
    private fun showTopFloat(message: PushBeanMessage, size: Int) {
        // On an early return no dismiss timer is posted, so the message stays at the head.
        val activity = ActivityUtils.getTopActivity() ?: return
        if (activity.isFinishing) return
        val parent = activity.window.decorView.findViewById(android.R.id.content) as ViewGroup
        // The activity's hash code serves as the banner's view id, so each activity reuses one
        // banner that later messages rebind.
        val locateKey = activity.hashCode()
        var topFloatView = activity.window.decorView.findViewById<PushTopFloatView>(locateKey)
        LogFacade.info(tag, "invalidateTopFloat size = $size ,topFloatView = $topFloatView")
        if (topFloatView == null) {
            topFloatView = PushTopFloatView(activity)
            topFloatView.setViewId(locateKey)
            parent.addView(topFloatView)
        }

        val runnable = Runnable {
            messageQueue.remove(message)
            parent.removeFloatView(topFloatView)
        }
        // Timeout is showDuration seconds, or 5000 ms when it is zero or less. For example,
        // showDuration 3 gives 3000 ms.
        handler.postDelayed(runnable, if (message.showDuration > 0) message.showDuration * 1000 else 5000L)

        topFloatView.bindMessage(message, size) { item, resultCode ->
            // 点击事件中 移除 handler 中 自动关闭的任务
            handler.removeCallbacks(runnable)
            // In both branches every queued message whose member id matches the tapped item's is
            // dropped. For codes other than -1 the push is dispatched first.
            if (resultCode == -1) {
                // 如果是退出，先将该用户的消息全部移除再进行消息取出
                messageQueue.removeAll { it.member?.memberId == item.member?.memberId }
            } else {
                dispatchPush(message, resultCode)
                messageQueue.removeAll { it.member?.memberId == item.member?.memberId }
            }
            parent.removeFloatView(topFloatView)
        }
    }

    /**
     * Also cancels pending dismiss timers and pending show messages. A banner already on screen
     * stays.
     */
    fun clearQueue() {
        messageQueue.clear()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * The top activity must be a live FragmentActivity. PushSuppression with value 1 on the
     * activity blocks every message, and any other value blocks only senders that
     * PushManager.isRegisteredUser accepts. The annotation on any fragment in the tree blocks
     * regardless of its value.
     */
    private fun canShowOnActivity(message: PushBeanMessage): Boolean {
        val activity = ActivityUtils.getTopActivity()
        if (!AppUtils.isActivityAlive(activity) || activity !is androidx.fragment.app.FragmentActivity) return false
        val annotation = activity.javaClass.getAnnotation(PushSuppression::class.java)
        if (annotation != null) {
            if (annotation.value == 1) return false
            if (PushManager.isRegisteredUser(message.member?.memberId)) return false
        }

        activity.supportFragmentManager.fragments.forEach {
            if (hasAnnotatedFragment(it)) return false
        }
        return true
    }

    /**
     * New-member matches use their own check. A rejection reports enter 2 with an empty action.
     */
    private fun shouldShow(message: PushBeanMessage): Boolean {
        return if (message.newUserMatchMessage()) {
            canShowNewUserMatch(message).also {
                if (it.not())
                    reportNewUserClick(enter = 2)
            }
        } else {
            canShowOnActivity(message)
        }
    }

    private fun canShowNewUserMatch(message: PushBeanMessage): Boolean {
        val activity = ActivityUtils.getTopActivity()
        if (!AppUtils.isActivityAlive(activity) || activity !is androidx.fragment.app.FragmentActivity) return false
        val annotation = activity.javaClass.getAnnotation(RuntimeTypeTag::class.java)
        if (annotation != null) {
            return false
        }
        return true
    }

    /**
     * Off the main thread, the head and the current size are packed into a handler message.
     */
    private fun showNext() {
        messageQueue.peek()?.let { i ->
            val size = messageQueue.size
            if (isOnMainThread()) {
                showTopFloat(i, size)
            } else {
                handler.obtainMessage().let {
                    it.what = size
                    it.obj = i
                    handler.sendMessage(it)
                }
            }
        }
    }

    /**
     * Runs after removal from the queue. If the queue is empty the banner goes; otherwise the new
     * head is drawn into the same view.
     */
    private fun ViewGroup.removeFloatView(topFloatView: PushTopFloatView) {
        if (messageQueue.isEmpty()) {
            removeView(topFloatView)
        } else {
            showNext()
        }
    }

    /**
     * Fire-and-forget call on GlobalScope; the result is only logged.
     */
    private fun reportNewUserClick(action: String = "", enter: Int = 1) {
        GlobalScope.launch {
            val response = ApiService
                    .createService(PushApi::class.java)
                    .reportRecommendPop(action, enter).await()
            LogFacade.info(tag, "reportNewUserClick response = ${response?.isSuccess}")
        }
    }
}
