/*
 * Reports a device token through a repository on an IO coroutine, then hands the repository's
 * saved identifier back through the listener.
 */
package app.risk2

import com.obrovan.rs.device.repo.bean.DeviceTokenActions
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import pritevia.RiskyRepoImpl

object RiskyModule {

    /**
     * SupervisorJob stops one failed upload from cancelling the scope, so later launches still
     * run.
     */
    private val scope = CoroutineScope(SupervisorJob() + CoroutineName("mlRisky"))
    private val client by lazy { RiskyRepoImpl() }

    fun getToken(): String {
        return client.getSavedUmid()
    }

    /**
     * 上报设备Token到后台，并通过 sdkListener 回调当前Token
     *
     * @param token 设备Token
     * @param action 上报类型
     * @param channel 设备Token提供方
     */
    fun uploadToken(token: String, action: DeviceTokenActions, channel: String, sdkListener: RiskSdkListener) {
        // A token of only whitespace, such as "  ", returns without launching anything.
        if (token.isBlank()) {
            return
        }
        scope.launch(Dispatchers.IO) {
            client.reportDeviceToken(token, action, channel)
            // This runs only after reportDeviceToken returns; if that call throws, the listener is
            // never called.
            sdkListener.onToken(getToken())
        }
    }
}
