/*
 * Implements MessageDataSource by passing the PageCache aliases flow through unchanged, so
 * collectors see exactly what that cache emits.
 */
package app.datasource

import app.im.CustomMessage
import app.cache3.PageCache
import app.liveroom.LiveRoomRepository
import kotlinx.coroutines.flow.Flow

/**
 * 消息数据源，目前只使用 [PageCache] 的消息
 **/
class CompositeDataSource(
    val imDataSource: PageCache,
    val liveServerDataSource: LiveRoomRepository
) : MessageDataSource {

    override fun observeMessages(): Flow<CustomMessage> {
        return imDataSource.aliases
    }
}
