/*
 * Starts device-id collection and registers a listener whose callback does the follow-up work.
 * Each callback queues a delayed location report and sends an "/common/oaid/init" tracking event.
 * When the received id passes DeviceUtil.isValidId, the callback also stores it, refreshes the
 * device id and network state, and passes the new device id to Analytics and ApmManager.
 */
package app.bootstrap

import ads.AdsParam
import analytics.Analytics
import android.content.Context
import com.obrovan.base.util.utils.DeviceUtil
import com.obrovan.base.util.utils.NetworkUtil
import app.concurrent.ThreadUtils
import app.deviceid.DeviceIdListener
import utils.Base64Encoder
import app.location.LocationHelper
import app.log4.LogFacade
import storage.StorageManager

object OaidInitializer {

    private val TAG = OaidInitializer::class.java.simpleName

    fun initOaid(context: Context) {
        LogFacade.debug(TAG, "initOaid :: running")
        try {
            DeviceUtil.initialize(context) {
                // 使用默认配置
            }
            DeviceUtil.registerDeviceIdListener(object : DeviceIdListener {
                override fun onDeviceIdReceived(success: Boolean, message: String, adsParam: AdsParam?) {
                    // The one-second sleep is inside the block given to ThreadUtils.execute, so
                    // only that block waits. The location report is queued on every callback,
                    // whatever the id's validity.
                    ThreadUtils.execute {
                        Thread.sleep(1000)
                        LocationHelper.reportLocation(context)
                    }
                    if (DeviceUtil.isValidId(adsParam?.id)) {
                        LogFacade.info(TAG, "initOaid :: oaid is ok, oaid=${adsParam?.id}")
                        // 保存到存储
                        StorageManager.getInstance().put(
                            "oaid", adsParam?.id
                        )

                        // 更新 device id
                        DeviceUtil.refreshDeviceId()
                        NetworkUtil.refresh()
                        // The device id is read after refreshDeviceId and NetworkUtil.refresh. The
                        // same value is then given to both Analytics and ApmManager.
                        val deviceId = DeviceUtil.getDeviceId(context)
                        Analytics.setDeviceId(deviceId)
                        ApmManager.setDeviceId(context, deviceId)
                    }

                    // The event is sent whether or not the id was valid. "status" carries the raw
                    // success flag as "true" or "false".
                    Analytics.getInstance().track("/common/oaid/init") {
                        var oaid = ""
                        try {
                            // A null id is encoded as the empty string. If encoding throws, oaid
                            // stays "" and the event is still sent.
                            oaid = Base64Encoder.encodeBase64(adsParam?.id ?: "")
                        } catch (e: Exception) {
                        }
                        put("status", "$success")
                        put("oaid", oaid)
                    }
                }
            })
        } catch (e: Throwable) {
            // Errors thrown while initializing or registering are logged and not rethrown, so app
            // startup goes on.
            LogFacade.error(TAG, "initOaid:: ${e.message}")
        }
    }
}
