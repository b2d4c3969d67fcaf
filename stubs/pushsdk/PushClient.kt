// Stand-in for the vendor push client SDK (device push channel: FCM and vendor services), which no registry serves.
// Not part of the app. It keeps what the app sets (context, options, uid, the data listeners registered with it), which
// the push core (pushcore.PushCore) reads, and starts no push service: a token or message arrives only through the
// app's own FCM service (FcmReceiverService).
package pushsdk

import android.content.Context
import app.push.listener.PushDataListener
import app.push.listener.PushServiceListener
import push2.PushDispatcher

object PushClient {

    class Options {
        var vendorChannel = false
        var autoStart = false
        var notification = false
        var log = false
        var passThrough = false

        fun enableVendorChannel(enable: Boolean) { vendorChannel = enable }
        fun enableAutoStart(enable: Boolean) { autoStart = enable }
        fun enableNotification(enable: Boolean) { notification = enable }
        fun enableLog(enable: Boolean) { log = enable }
        fun enablePassThrough(enable: Boolean) { passThrough = enable }
    }

    var options = Options()
        private set
    var serviceListener: PushServiceListener? = null
        private set
    val dataListeners = mutableSetOf<PushDataListener>()
    var uid: String? = null
        private set
    var context: Context? = null
        private set

    fun setListener(listener: PushServiceListener) {
        serviceListener = listener
        PushDispatcher.setPushListener(listener)
    }

    fun initialize(context: Context, init: Options.() -> Unit) {
        this.context = context.applicationContext
        options = Options().apply(init)
    }

    fun setUid(uid: String) {
        this.uid = uid
    }

    fun addListener(listener: PushDataListener) {
        dataListeners.add(listener)
    }

    fun removeListener(listener: PushDataListener) {
        dataListeners.remove(listener)
    }

    fun unbind(listener: PushDataListener) {
        dataListeners.remove(listener)
    }

    /** Signs the member out of push (the app passes the member's Authorization token): the dispatcher forgets the ids it reported. */
    fun logout(token: String) {
        uid = null
        PushDispatcher.dispatchLogout(emptyList(), token)
    }
}
