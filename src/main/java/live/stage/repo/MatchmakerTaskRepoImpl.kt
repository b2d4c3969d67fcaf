/*
 * Implements matchmaker task access with a stage API for lookups and a page cache message stream
 * for update signals. UpdateFlow wraps that stream and passes each message to UpdateCollector.
 * UpdateCollector parses the message content as JSON and forwards one Boolean downstream. Neither
 * class keeps state, so each collection does all the work.
 */
package live.stage.repo

import app.cache3.PageCache
import app.im.CustomMessage
import app.liveroom.stage.RoomStageApi
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.core.liveroom.ui.chat.bean.CustomMsg
import com.jalralio.feature.live.room.stage.bean.MatchmakerTask
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers as c0_2

class MatchmakerTaskRepoImpl(
    private val mApi: RoomStageApi,
    private val imDataSource: PageCache,
) : MatchmakerTaskRepo {
    /**
     * Each collection subscribes to imDataSource.aliases again; nothing is shared between
     * collectors.
     */
    override fun observeMatchmakerTaskUpdate(): Flow<Boolean> = UpdateFlow(imDataSource.aliases)
    override suspend fun requestMatchmakerTask(id: Long): MatchmakerTask? {
        // Returns null when the awaited response is null, and otherwise its data, which may also
        // be null.
        return mApi.fetchMatchmakerTask(id).await(true, false)?.data
    }

    private class UpdateFlow(
        private val src: Flow<CustomMessage>
    ) : Flow<Boolean> {
        override suspend fun collect(coll: FlowCollector<Boolean>) = src.collect(UpdateCollector(coll))

        private class UpdateCollector(
            private val coll: FlowCollector<Boolean>
        ) : FlowCollector<CustomMessage> {
            override suspend fun emit(msg: CustomMessage) {
                // JSON parsing runs on the Default dispatcher, then returns to the collector's
                // context before emit, as Flow requires.
                val obj = withContext(c0_2.Default) {
                    JsonUtil.instance.fromJson(msg.content, CustomMsg::class.java)
                }
                // Each message emits exactly one value: true only for the refresh type, and false
                // for any other type or a null parse result, so collectors receive false values
                // too.
                val isUpdate = obj?.msgType == "REFRESH_MATCHMAKER_TASK"
                coll.emit(isUpdate)
            }
        }
    }
}
