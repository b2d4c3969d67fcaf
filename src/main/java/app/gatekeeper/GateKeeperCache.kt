/*
 * Keeps gate keepers per app id in memory. Saving replaces an app's whole set, keyed by name so a
 * repeated name keeps its last entry. Listing returns null for an app that was never saved.
 */
package app.gatekeeper

import java.util.concurrent.ConcurrentHashMap

internal class GateKeeperCache {

    private val gateKeepersByApp = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

    fun listGateKeepers(appId: String): List<GateKeeper>? {
        return gateKeepersByApp[appId]?.map { it.value }
    }

    fun saveGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        gateKeepersByApp[appId] = ConcurrentHashMap<String, GateKeeper>().apply {
            gateKeeperList.forEach {
                put(it.name, it)
            }
        }
    }
}
