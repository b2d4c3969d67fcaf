/*
 * Loads the CP seat effect for a room by key and version.
 */
package datasource4

import dorlatra.effect.CpSeatEffect

internal interface CpSeatDatasource {
    suspend fun fetchCpInfo(key: String?, version: String?, roomId: Int, isAnchor: Boolean): CpSeatEffect
}
