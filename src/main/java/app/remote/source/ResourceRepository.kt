package app.remote.source

import app.community.ExclusivePostBean
import app.community.ExclusiveSpaceBean

interface ResourceRepository {
    suspend fun getResource(id: String): ExclusiveSpaceBean?
    suspend fun isItemValid(id: Int): Boolean
    /**
     * The list and each element may be null, so callers must check both.
     */
    suspend fun searchItems(
        query: String,
        page: Int,
        refresh: Boolean
    ): List<ExclusivePostBean>
}
