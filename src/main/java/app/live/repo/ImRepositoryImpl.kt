package app.live.repo

import app.cache3.PageCache
import app.im.CustomMessage
import kotlinx.coroutines.flow.Flow as f_2

class ImRepositoryImpl(private val imDataSource: PageCache) : ImRepository {

    /**
     * Delegates straight to the page cache's aliases, with no transformation.
     */
    override fun getImData(): f_2<CustomMessage> {
        return imDataSource.aliases
    }

}
