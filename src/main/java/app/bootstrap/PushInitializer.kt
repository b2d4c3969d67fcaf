/*
 * Starts the push client for a user and reports push service changes to analytics. Initialization
 * first unbinds the existing push service. It then installs the listener before the client starts,
 * so callbacks raised during startup can reach it, and finally sets the user id.
 */
package app.bootstrap

import analytics.Analytics
import android.content.Context
import app.util2.AppUtils
import com.obrovan.base.push.constant.PushServiceType
import app.log4.LogFacade
import app.push.PushManager
import app.push.listener.PushServiceListener
import pushsdk.PushClient

internal object PushInitializer {
    /**
     * Shadows the package-level TAG, so this object logs under its own class name.
     */
    private val TAG = PushInitializer::class.java.simpleName
    private val pushListener = PushVendorListener()

    fun initialize(context: Context, uid: String) {
        LogFacade.debug(TAG, "initialize :: process = ${AppUtils.hostPackageName}")
        PushManager.unbindPushService()
        PushClient.setListener(pushListener)
        PushClient.initialize(context) {
            enableVendorChannel(true)
            enableAutoStart(true)
            enableNotification(true)
            enableLog(true)
            enablePassThrough(true)
        }
        PushClient.setUid(uid)
    }

    class PushVendorListener : PushServiceListener {
        /**
         * A null client id is sent as an empty string.
         */
        override fun onServiceResult(serviceType: PushServiceType, clientId: String?) {
            Analytics.getTracker().track("/base/push/vendor/received_cid") {
                put("vendor", serviceType.name)
                put("cid", clientId ?: "")
            }
        }

        override fun onServicesEnabled(serviceList: List<PushServiceType>) {
            super.onServicesEnabled(serviceList)
            Analytics.getTracker().track("/base/push/login") {
                put(
                    "vendors",
                    serviceList.joinToString {
                        it.name
                    })
            }
        }

        override fun onServicesDisabled(serviceList: List<PushServiceType>) {
            super.onServicesDisabled(serviceList)
            Analytics.getTracker().track("/base/push/logout") {
                put(
                    "vendors",
                    serviceList.joinToString {
                        it.name
                    })
            }
        }

    }
}
