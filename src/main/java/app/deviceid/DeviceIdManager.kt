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
        this.initialize.set(true)
        this.mDeviceIdBean = mDeviceIdBean
        // CopyOnWriteArrayList lets listeners register or unregister while this loop runs.
        for (listener in mListeners) {
            listener.onDeviceIdReceived(success, message, mDeviceIdBean)
        }
    }

    override fun registerDeviceIdListener(listener: DeviceIdListener) {
        // After the first result, listeners are answered at once and not stored, so later results
        // skip them.
        if (this.initialize.get()) {
            listener.onDeviceIdReceived(
                (mDeviceIdBean != null),
                "",
                mDeviceIdBean
            )
        }else{
            mListeners.add(listener)
        }
    }

    open fun unRegisterDeviceIdListener(listener: DeviceIdListener) {
        mListeners.remove(listener)
    }
}
