/*
 * Contract for suspending, paged item loads that return a CpSeatEffect.
 */
package datasource3

import dorlatra.effect.CpSeatEffect

interface Repository {
    suspend fun loadItems(id: String, type: String, page: Int, refresh: Boolean): CpSeatEffect
}
