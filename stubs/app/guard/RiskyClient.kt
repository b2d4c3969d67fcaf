// Stand-in for the device-risk client of the risk SDK (Aliyun device fingerprint service, not served): the
// client RiskSdk keeps, with the members the app calls. Not part of the app.
package app.guard

import android.app.Application
import riskclient.RiskyListener

interface RiskyClient {
    fun updateState(type: Int)

    fun setListener(listener: RiskyListener)

    fun init(app: Application)
}
