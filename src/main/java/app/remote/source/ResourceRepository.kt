/*
 * Suspending lookups for exclusive spaces and posts: fetch a space by string id, check an item by
 * int id, and page through search results.
 */
package app.remote.source

import app.community.ExclusivePostBean
import app.community.ExclusiveSpaceBean

interface ResourceRepository {
    suspend fun getResource(id: String): ExclusiveSpaceBean?
    suspend fun isItemValid(id: Int): Boolean
    /**
     * A failed request gives an empty list.
     */
    suspend fun searchItems(
        query: String,
        page: Int,
        refresh: Boolean
    ): List<ExclusivePostBean>
}
