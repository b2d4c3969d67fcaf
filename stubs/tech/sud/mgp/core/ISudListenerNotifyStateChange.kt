// Stand-in for the SUD mini-game SDK's listener of an app-to-game notice (tech.sud.mgp), which no registry serves.
package tech.sud.mgp.core

interface ISudListenerNotifyStateChange {
    fun onSuccess(dataJson: String)

    fun onFailure(code: Int, msg: String)
}
