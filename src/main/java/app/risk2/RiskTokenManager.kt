/*
 * Contract for a device-token provider configured from a context and a DeviceConfig, which sets,
 * uploads, refreshes and returns a token and reports to a RiskSdkListener.
 */
package app.risk2

import android.content.Context
import com.obrovan.rs.device.repo.bean.DeviceTokenActions

interface RiskTokenManager {
    fun init(context: Context, config: DeviceConfig)
    fun initialize()

    fun setToken(token: String)
    fun uploadToken(action: DeviceTokenActions)
    fun refreshToken(source: String)
    fun setListener(listener: RiskSdkListener)
    fun setExtras(extras: Map<String, String> = emptyMap())
    fun getToken(): String
}
