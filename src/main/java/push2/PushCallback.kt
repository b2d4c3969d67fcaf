/*
 * Callback through which push services hand over a client id, its service type and a source label.
 */
package push2

import com.obrovan.base.push.constant.PushServiceType

interface PushCallback {

    fun onClientIdReceived(pushServiceType: PushServiceType, clientId: String?, source: String)
}
