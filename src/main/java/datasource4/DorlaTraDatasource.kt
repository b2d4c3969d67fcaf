package datasource4

import dorlatra.effect.DorlaTraEffect

internal interface DorlaTraDatasource {
    /**
     * key and version may be null; isAnchor is copied into the returned effect.
     */
    suspend fun fetchCpInfo(key: String?, version: String?, roomId: Int, isAnchor: Boolean): DorlaTraEffect
}
