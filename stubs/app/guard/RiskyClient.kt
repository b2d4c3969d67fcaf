// Stand-in for the device-risk client of the risk SDK (Aliyun device fingerprint service, not served): the
// client RiskSdk keeps, with the one member the app calls. Not part of the app.
package app.guard

interface RiskyClient {
    fun updateState(type: Int)
}
