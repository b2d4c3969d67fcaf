// Stand-in for the SUD mini-game SDK's answer handle (tech.sud.mgp), which no registry serves: the game asks the app
// something through one and the app answers it with a JSON text.
package tech.sud.mgp.core

interface ISudFSMStateHandle {
    fun success(dataJson: String)

    fun failure(dataJson: String)
}
