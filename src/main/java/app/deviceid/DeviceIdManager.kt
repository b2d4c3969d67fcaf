/*
 * Caches one device ID result and fans it out to listeners. Listeners registered before a result
 * arrives are queued and called when onReceiveDeviceId runs. Listeners registered afterwards are
 * not queued and instead get the cached result at once.
 */
package app.deviceid

import ads.AdsParam
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

abstract class DeviceIdManager : DeviceIdSource {
    @Volatile
    private var mDeviceIdBean: AdsParam? = null
    private val mListeners = CopyOnWriteArrayList<DeviceIdListener>()
    private val initialize = AtomicBoolean(false)

    fun onReceiveDeviceId(success: Boolean, message: String, mDeviceIdBean: AdsParam?) {
        // Storing the result under the same lock that registerDeviceIdListener uses means each
        // listener is either queued before the list is iterated or sees initialize as true.
        synchronized(mListeners) {
            this.mDeviceIdBean = mDeviceIdBean
            this.initialize.set(true)
        }
        for (listener in mListeners) {
            listener.onDeviceIdReceived(success, message, mDeviceIdBean)
        }
    }

    override fun registerDeviceIdListener(listener: DeviceIdListener) {
        val ready = synchronized(mListeners) {
            this.initialize.get().also { if (!it) mListeners.add(listener) }
        }
        if (ready) {
            // Success is derived from whether a bean is cached, and the message is always empty.
            listener.onDeviceIdReceived(
                (mDeviceIdBean != null),
                "",
                mDeviceIdBean
            )
        }
    }

    open fun unRegisterDeviceIdListener(listener: DeviceIdListener) {
        mListeners.remove(listener)
    }
}
