// Stand-in for the SUD mini-game SDK's uninit listener (tech.sud.mgp), which no registry serves.
package tech.sud.mgp.core

interface ISudListenerUninitSDK {
    fun onSuccess()
}
