// Stand-in for the device-risk SDK's listener type (Aliyun device fingerprint service, not served): what the
// device client reports to the app. Not part of the app.
package riskclient

interface RiskyListener {
    fun onAkey(type: Int)
}
