/*
 * Suspend contract for a one-on-one call room: load call info, send a call operation, fetch a
 * notice.
 */
package bralabex

import ui.state2.FetchState
import ui.state2.LoadState
import ui.state2.NoticeState

interface Live1v1RoomRepo {

    suspend fun getCallInfo(liveId: Long) : LoadState

    suspend fun live1v1CallOperate(memberId: String, operateType: Int, contractVersion: Int) : FetchState

    suspend fun getNotice(liveId: Long, memberId: Long, dataVersion: Int) : NoticeState
}
