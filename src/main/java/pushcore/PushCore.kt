package pushcore

import android.content.Context
import app.push.listener.PushDataListener
import pushsdk.PushClient

/**
 * The push core's state as [push2.PushDispatcher] reads it: the context and options [PushClient] was initialised
 * with, the data listeners registered with it, and whether a user is signed in to push (a uid is set).
 */
object PushCore {

    class Config(private val options: PushClient.Options) {
        /** Client ids are forwarded over IPC only from a non-host process; the app runs push in one process. */
        fun isMultiProcess(): Boolean = false

        /** Client ids are dispatched only once a user is signed in. */
        fun isDispatchWithoutLogin(): Boolean = false

        /** Client ids are reported to the server. */
        fun isReportEnabled(): Boolean = true

        /** Pushes from other services than the default one reach the listeners when vendor channels are on. */
        fun isThirdPartyPushEnabled(): Boolean = options.vendorChannel
    }

    fun getContext(): Context? = PushClient.context

    fun getConfig(): Config = Config(PushClient.options)

    fun getListeners(): List<PushDataListener> = PushClient.dataListeners.toList()

    fun isLoggedIn(): Boolean = !PushClient.uid.isNullOrEmpty()
}
