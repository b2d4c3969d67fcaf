// Stand-in for the device-risk client's settings (Aliyun device fingerprint service, not served): RiskSdk
// holds one and hands it to RiskyClientImpl. Not part of the app.
package app.guard

class RiskyConfigBuilder {
    var enabled = false
    var testEnv = false
    var fallback = false
    var appKey = ""
    var signature: String? = null
    var detectType = 0
}
