/*
 * Maps RoomCallApi responses into UI state objects for a one-on-one call room. Each method builds
 * an API call from its arguments, runs it, and turns a successful response into a state that
 * carries data, or into a failure or empty state otherwise. No state is kept between calls; the
 * injected data source is the only dependency.
 */
package bralabex

import app.room.api.RoomCallApi
import call2.CallInfoBean
import app.call.CallRoomBean
import ui.state2.FetchState
import ui.state2.LoadState
import ui.state2.NoticeState

class Live1v1RoomRepoImpl(
    private val dataSource : RoomCallApi
) : Live1v1RoomRepo {

    override suspend fun getCallInfo(liveId: Long): LoadState {
        val apiCall = dataSource.getCurrentLive(
            live_id = liveId
        )

        val apiRsp = apiCall.execute()
        // A null response, or one not marked successful, yields Failure; the message falls back to
        // an empty string when the response itself is null.
        return if (apiRsp != null && apiRsp.isSuccess) {
            val response = apiRsp.data
            // Every missing field becomes an empty string or zero, so a success with null data
            // still yields a Loaded bean holding all defaults.
            val callInfo =  CallInfoBean(
                payMemberId = response?.pay_member_id ?: "",
                incomeMemberId = response?.income_member_id ?: "",
                currentDiamondEarn = response?.income_diamond ?: 0,
                callDuration = response?.mic_time ?: 0,
                needRechargePop = response?.need_recharge_pop ?: 0,
                timeUntilHangup = response?.left_second?.toLong() ?: 0L,
            )
            // systemTime is the local clock reading taken when the response was mapped, not a
            // server time.
            LoadState.Loaded(
                data = callInfo,
                systemTime = System.currentTimeMillis(),
            )
        } else {
            LoadState.Failure(
                message = apiRsp?.message ?: "",
            )
        }
    }

    override suspend fun live1v1CallOperate(
        memberId: String,
        operateType: Int,
        value: Int,
    ): FetchState {

        val apiCall = dataSource.operatePrivateChat(
            target_id = memberId,
            mode = operateType,
            op = value,
        )

        val apiRsp = apiCall.request()
        // Unlike getCallInfo, success here also requires non-null data; a success with null data
        // falls through to Fail.
        return if (apiRsp != null && apiRsp.isSuccess && apiRsp.data != null) {
            val callRoomResp = CallRoomBean(
                liveId = apiRsp.data?.live_id ?: 0,
                roomId = apiRsp.data?.room_id ?: 0,
                mode = apiRsp.data?.mode ?: 0,
            )
            FetchState.Success(
                data = callRoomResp,
            )
        } else {
            FetchState.Fail(
                error = apiRsp?.message ?: "",
            )
        }
    }

    override suspend fun getNotice(
        liveId: Long,
        memberId: Long,
        dataVersion: Int,
    ): NoticeState {
        val apiCall = dataSource.getCallNotice(
            room_id = liveId,
            live_id = memberId,
            mode = dataVersion,
        )

        val apiRsp = apiCall.execute()
        // A notice is returned only when its text is non-empty; a null response, a failure or an
        // empty notice all collapse to Empty, so callers cannot tell an error from having no
        // notice.
        if (apiRsp != null && apiRsp.isSuccess
            && apiRsp.data?.notice.isNullOrEmpty().not()
        ) {
            // The notice fallback only satisfies the nullable type, since the text is known
            // non-empty here; count defaults to 0 when msg_icon is missing.
            return NoticeState.Notice(
                notice = apiRsp.data?.notice ?: "",
                count = apiRsp.data?.msg_icon ?: 0,
            )
        }
        return NoticeState.Empty
    }
}
