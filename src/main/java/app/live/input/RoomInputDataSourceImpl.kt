/*
 * Implements RoomInputDataSource on top of RoomInputApi. It turns network responses into plain
 * values, so that a failure becomes false or 0. A sent message is also posted on the event bus
 * with the sender details returned by the server. getSingleGift builds the quick gift from global
 * settings rather than from the network, and pushes it into the StateFlow returned by
 * getSingleGiftFlow.
 */
package app.live.input

import app.config3.AppRuntime
import app.base.EventBusUtil
import com.obrovan.core.common.bean.ExtBean
import com.obrovan.core.liveroom.event.EventLiveSendMessage
import com.jalralio.feature.foundation.bean.SendGiftRequestBoy
import com.jalralio.feature.live.room.input.bean.SendMsgRequestBoy
import com.jalralio.feature.live.room.input.bean.SingleGift
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class RoomInputDataSourceImpl(
    private val mInputApi: RoomInputApi,
) : RoomInputDataSource {

    /**
     * Starts as null until getSingleGift is first called.
     */
    private val singleGift = MutableStateFlow<SingleGift?>(null)

    override suspend fun getGagTimestamp(roomId: Long, liveId: Long, mode: Int): Long {
        val resp = mInputApi.getUserStatus(roomId, liveId, mode).execute(true, false)
        // A missing response or body returns 0, so callers cannot tell a failed request from a
        // zero gag_at value.
        return resp?.body?.gag_at ?: 0
    }

    override fun getSingleGiftFlow(): StateFlow<SingleGift?> {
        return singleGift
    }

    override suspend fun sendMsg(
        roomId: Long,
        content: String,
        liveId: Long,
        mode: Int
    ): Boolean {
        val req = SendMsgRequestBoy(roomId, liveId, mode, content)
        val resp = mInputApi.pushMsg(req).execute()
        val userContext = resp?.body?.ext
        // The event is posted whenever the body carries ext, regardless of isSuccessful.
        if (userContext != null) {
            val extData = mapOf(
                "account" to userContext.account,
                "avatar" to userContext.avatar,
                "nickname" to userContext.nickname,
                "sex" to userContext.sex,
                "age" to userContext.age,
                "special_effect" to userContext.special_effect,
                "effect" to userContext.effect,
                "family_badge" to userContext.family_badge,
                "cp_info" to userContext.cp_info
            )

            EventBusUtil.post(
                EventLiveSendMessage(
                    roomId,
                    mode,
                    content,
                    extData
                )
            )
        }
        // A null response counts as failure.
        return resp?.isSuccessful ?: false
    }

    override suspend fun getSingleGift(type: Int, key: String): SingleGift {
        val quickGift =
            AppRuntime.instance.store.setting.modules?.live?.quick_gift_config
        // Missing config fields fall back to id 0, an empty name, price 0 and a null icon.
        val gift =
            SingleGift(
                quickGift?.gift_id ?: 0,
                quickGift?.gift_name ?: "",
                quickGift?.gift_price ?: 0,
                quickGift?.gift_icon
            )
        // The flow is updated before the gift is returned, so collectors and the caller get the
        // same object.
        singleGift.emit(gift)
        return gift
    }

    override suspend fun sendSingleGift(
        giftId: Int,
        roomId: Long,
        liveId: Long,
        mode: Int,
        receiverIds: List<String>?,
        sourceType: String,
        count: Int,
        sourceId: String?,
        ext: ExtBean?
    ): Boolean {
        // A null ext, or a null recomId, is sent as an empty string.
        val resp = mInputApi.sendGift(
            SendGiftRequestBoy(
                giftId,
                roomId,
                liveId,
                mode,
                receiverIds,
                sourceType,
                count,
                sourceId,
                ext?.recomId ?: ""
            )
        ).execute()

        // A null response counts as failure.
        return resp?.isSuccessful ?: false
    }
}
