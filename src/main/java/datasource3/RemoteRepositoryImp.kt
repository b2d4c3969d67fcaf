package datasource3

import datasource4.DorlaTraDatasource
import dorlatra.effect.DorlaTraEffect

internal class RemoteRepositoryImp(private val datasource: DorlaTraDatasource) : Repository {
    override suspend fun loadItems(
        id: String,
        type: String,
        page: Int,
        refresh: Boolean
    ): DorlaTraEffect {
        // Passes the arguments straight to the datasource, with no caching or mapping.
        return datasource.fetchCpInfo(id, type, page,refresh)
    }
}
