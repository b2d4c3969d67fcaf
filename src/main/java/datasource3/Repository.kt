package datasource3

import dorlatra.effect.DorlaTraEffect

interface Repository {
    /**
     * Single suspend call returning a DorlaTraEffect for the given id, type and page.
     */
    suspend fun loadItems(id: String, type: String, page: Int, refresh: Boolean): DorlaTraEffect
}
