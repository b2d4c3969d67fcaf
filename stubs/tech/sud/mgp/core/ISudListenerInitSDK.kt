// Stand-in for the SUD mini-game SDK's init listener (tech.sud.mgp), which no registry serves.
package tech.sud.mgp.core

interface ISudListenerInitSDK {
    fun onSuccess()

    fun onFailure(code: Int, message: String)
}
