/*
 * Implements Repository by passing every loadItems argument unchanged to
 * CpSeatDatasource.fetchCpInfo and returning its CpSeatEffect directly, with no caching or
 * mapping.
 */
package datasource3

import datasource4.CpSeatDatasource
import dorlatra.effect.CpSeatEffect

internal class RemoteRepositoryImp(private val datasource: CpSeatDatasource) : Repository {
    override suspend fun loadItems(
        id: String,
        type: String,
        page: Int,
        refresh: Boolean
    ): CpSeatEffect {
        return datasource.fetchCpInfo(id, type, page,refresh)
    }
}
