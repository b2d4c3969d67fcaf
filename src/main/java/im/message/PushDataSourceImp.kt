/*
 * Turns push notifications into a flow of message ids. initialize registers this object with
 * PushManager and release unregisters it. Between those calls, onPushReceived parses the raw push
 * JSON, handles only the "message" action type, and parses its content as a PushMessageBean. Each
 * non-empty id other than "0" is emitted on eventFlow and tracked in analytics from a coroutine in
 * MessageSession.session. When that session is null, nothing is emitted.
 */
package im.message

import app.analytics.Analytics
import app.message2.MessageSession
import pushsdk.PushClient as PushManager
import app.push.listener.PushDataListener
import com.obrovan.base.push.bean.PushData
import com.obrovan.base.push.constant.PushServiceType
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.data.message.bean.push.PushBean
import com.obrovan.data.message.bean.push.PushMessageBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class PushDataSourceImp :  ImEventSource,
    PushDataListener {

    /**
     * Has no replay or buffer, so emit waits for collectors, and ids pushed while nothing collects
     * are lost.
     */
    private val msgIdChannel = MutableSharedFlow<String>()

    override val eventFlow: MutableSharedFlow<String>
        get() = msgIdChannel

    override fun onPushReceived(serviceType: PushServiceType, data: PushData?) {
        val pushBean = JsonUtil.fromJson(data?.raw, PushBean::class.java)
        val type = pushBean?.fcm_action_type
        val valueString = pushBean?.fcm_action_content

        when (type) {
            "message" -> {
                val pushMessageBean = JsonUtil.fromJson(valueString, PushMessageBean::class.java)

                pushMessageBean?.msg_id?.let {
                    // Exits onPushReceived entirely, skipping both the emit and the analytics
                    // event.
                    if (it.isEmpty() || it == "0") {
                        return
                    }
                    MessageSession.session?.launch(Dispatchers.Default) {
                        // Analytics tracking runs only after this emit resumes.
                        msgIdChannel.emit(it)
                        Analytics.tracker().track(
                            "/data/message/receive_message_push"
                        ) {
                            put("msg_id", it)
                        }

                    }
                }
            }
        }
    }


    override fun onPushToken(type: PushServiceType, token: String?) {
        // Adds nothing beyond the listener's default behaviour.
        super.onPushToken(type, token)
    }

    override fun initialize() {
        PushManager.addListener(this)
    }

    override fun release() {
        PushManager.removeListener(this)
    }
}
