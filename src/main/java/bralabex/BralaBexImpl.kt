package bralabex

import app.room.api.RoomCallApi
import call2.CallInfoBean
import app.call.CallRoomBean
import ui.state2.FetchState
import ui.state2.LoadState
import ui.state2.NoticeState

class BralaBexImpl(
    private val dataSource : RoomCallApi
) : BralaBex {

    override suspend fun getCallInfo(liveId: Long): LoadState {
        val apiCall = dataSource.getCurrentLive(
            liveId = liveId
        )

        val apiRsp = apiCall.execute()
        // A null or unsuccessful response becomes Failure, with the server message as code, or ""
        // when there is no response.
        return if (apiRsp != null && apiRsp.isSuccess()) {
            val response = apiRsp.getData()
            // Each missing field falls back to "" or 0, so a successful response with null data
            // still yields Loaded.
            val callInfo =  CallInfoBean(
                payId = response?.pay_member_id ?: "",
                incomeId = response?.income_member_id ?: "",
                incomeDiamond = response?.income_diamond ?: 0,
                micTime = response?.mic_time ?: 0,
                needRechargePop = response?.need_recharge_pop ?: 0,
                leftSecond = response?.left_second ?: 0,
            )
            // The timestamp is the local clock when the response was parsed, not a server time.
            LoadState.Loaded(
                dataInfo = callInfo,
                timestamp = System.currentTimeMillis(),
            )
        } else {
            LoadState.Failure(
                code = apiRsp?.getErrorMessage() ?: "",
            )
        }
    }

    override suspend fun live1v1CallOperate(
        memberId: String,
        operateType: Int,
        value: Int,
    ): FetchState {

        val apiCall = dataSource.operatePrivateChat(
            callMemberId = memberId,
            operateType = operateType,
            contractVersion = value,
        )

        val apiRsp = apiCall.request()
        // Unlike getCallInfo, null data here counts as an error rather than defaulting to zeros.
        return if (apiRsp != null && apiRsp.isSuccess() && apiRsp.getData() != null) {
            val callRoomResp = CallRoomBean(
                liveId = apiRsp.getData()?.live_id ?: 0,
                roomId = apiRsp.getData()?.room_id ?: 0,
                mode = apiRsp.getData()?.mode ?: 0,
            )
            FetchState.Success(
                data = callRoomResp,
            )
        } else {
            FetchState.Error(
                code = apiRsp?.getErrorMessage() ?: "",
            )
        }
    }

    override suspend fun getNotice(
        liveId: Long,
        memberId: Long,
        dataVersion: Int,
    ): NoticeState {
        val apiCall = dataSource.getCallNotice(
            liveId = liveId,
            targetMemId = memberId,
            scoreRank = dataVersion,
        )

        val apiRsp = apiCall.execute()
        // A failed response, null data and a null or empty notice all end as Empty, so callers
        // cannot tell errors from no notice.
        if (apiRsp != null && apiRsp.isSuccess()
            && apiRsp.getData()?.notice.isNullOrEmpty().not()
        ) {
            return NoticeState.Notice(
                notice = apiRsp.getData()?.notice ?: "",
                msgIcon = apiRsp.getData()?.msg_icon ?: 0,
            )
        }
        return NoticeState.Empty.EMPTY
    }
}
