/*
 * Reports a device token to the risk endpoint and stores the umid the server returns, which
 * getSavedUmid reads back.
 */
package pritevia

import app.risk2.RiskPreferences
import com.obrovan.rs.device.repo.bean.DeviceTokenActions
import network.NetworkManager

class RiskyRepoImpl {

    /**
     * Gives an empty string until a umid has been saved.
     */
    fun getSavedUmid() :String = RiskPreferences.getString("saved_umid") ?: ""

    suspend fun reportDeviceToken(deviceToken: String, action: DeviceTokenActions, supplier: String) {
        val api = NetworkManager.createService(DeviceReportApi::class.java)
        val resp = api?.postDeviceReport(deviceToken, action.value, supplier)?.awaitResponse(false)
        // A missing service, failed call or absent umid stores nothing, leaving any earlier umid
        // in place.
        if (resp?.isSuccess == true) {
            resp.data?.umid?.let {
                RiskPreferences.putString("saved_umid", it)
            }
        }
    }
}
