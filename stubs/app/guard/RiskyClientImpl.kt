// Stand-in for the device-risk client (Aliyun device fingerprint service, not served): it keeps the last state
// the app reports and its listener, starts nothing and sends nothing anywhere. Not part of the app.
package app.guard

import android.app.Application
import riskclient.RiskyListener

class RiskyClientImpl(val app: Application, val config: RiskyConfigBuilder) : RiskyClient {

    @Volatile
    var state: Int = 0
        private set

    var listener: RiskyListener? = null
        private set

    override fun updateState(type: Int) {
        state = type
    }

    override fun setListener(listener: RiskyListener) {
        this.listener = listener
    }

    override fun init(app: Application) {
    }
}
