/*
 * Wraps LanraRelApi calls by suspending on each ApiCall through await; a null response becomes
 * Fail, null or Empty, and a response whose isSuccess is not true becomes Fail or Empty.
 */
package lanrarel

import app.state3.LoadResult
import app.state3.OperateState

class LanraRelDatasourceImpl(private val api: LanraRelApi) :
    LanraRelDatasource {

    override suspend fun liveDaySign(liveId: String, roomId: String, mode: Int, name: String) =
        api.daySign(liveId, roomId, mode, name).await().let {
            if (it?.isSuccess == true) {
                LoadResult.Error(it.body?.message)
            } else LoadResult.Fail
        }

    override suspend fun getLiveDaySingList(name: String) = api.getDaySignList(name).await()?.body

    override suspend fun lanraRel(liveId: String, roomId: String, mode: Int) = api.getOperatePosition(liveId, roomId, mode).await().let {
        if (it?.isSuccess == true){
            // An empty or missing list is handled like a failed call, so Loaded always holds at
            // least one entry.
            it.body?.list?.takeIf { list -> list.isNotEmpty() }?.let {
                OperateState.Loaded(it)
            } ?: OperateState.Empty
        }else OperateState.Empty
    }
}
