/*
 * Callbacks that deliver a device token and report device-risk results, once in detailed form and
 * once in summary form.
 */
package app.risk2

interface RiskSdkListener {
    fun onToken(token: String)

    fun onDeviceRiskDetail(isSuccess: Boolean, errorCode: Int, sdkCode: Int, errorDetail: String, retryCount: Int, costTime: Int, sessionLen: Int, sessionValid: String)

    fun onDeviceRisk(isSuccess: Boolean, code: Int, message: String, token: String, costTime: Int, source: String)
}
