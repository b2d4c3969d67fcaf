/*
 * Declares the suspending contract for gift features, with most calls scoped by a GiftScene. It
 * covers sending normal gifts and bag gifts to a list of target ids, cancelling, refreshing and
 * renewing the gift bag, and reading relation data and send-member results. Gift bag data and gift
 * panel data are read as Flows of nullable responses. Separate update calls exist for the same
 * data, so callers collect a flow and call the matching update or refresh method when they need
 * newer data.
 */
package app.gift

import app.gift.model.GiftScene
import app.gift.model.SendGiftResponseState
import app.gift2.SendResult
import com.obrovan.core.common.bean.ExtBean
import com.obrovan.gift_panel.giftpanel.bean.SendGiftBagResponseState
import com.obrovan.gift_panel.giftpanel.repo.bean.Gift
import com.obrovan.gift_panel.giftpanel.repo.bean.GiftBagBean
import com.obrovan.gift_panel.giftpanel.repo.bean.GiftBagResponse
import com.obrovan.gift_panel.giftpanel.repo.bean.GiftPanelResponse
import com.obrovan.gift_panel.giftpanel.repo.bean.GiftRelationData
import kotlinx.coroutines.flow.Flow

/**
 * Every member suspends, so it must be called from a coroutine; the refresh and update calls
 * return nothing, and the send calls return a response state.
 */
interface GiftApi {
    /**
     * 刷新礼物背包
     */
    suspend fun refreshGiftBag(scene: GiftScene)


    /**
     * 发送礼物
     * @param needHold 是否需要 hold 住连击
     * @param count 连击数
     */
    suspend fun sendGift(
        scene: GiftScene,
        targetIds: List<String>,
        gift: Gift,
        isBatch: Boolean,
        bean: ExtBean?,
        count: Int,
        batchGift: Int
    ): SendGiftResponseState


    /**
     * 获取礼物关联数据
     */
    suspend fun getGiftRelationData(): List<GiftRelationData>

    suspend fun cancelGift(scene: GiftScene)

    /**
     * 发送包裹礼物
     */
    suspend fun sendGiftBag(
        scene: GiftScene,
        targetIds: List<String>,
        bean: GiftBagBean
    ): SendGiftBagResponseState


    /**
     * 续领礼物包裹
     */
    suspend fun updateGiftBag(scene: GiftScene)

    /**
     * 礼物包裹数据列表
     */
    suspend fun getGiftBags(): Flow<GiftBagResponse?>


    /**
     * 刷新礼物面板缓存数据
     */
    suspend fun updateGiftPanelList(scene: GiftScene)
    /**
     * 礼物面板数据列表
     */
    suspend fun getGiftPanel(): Flow<GiftPanelResponse?>

    /**
     * 余额
     */
    suspend fun getFamilyGiftSendMembers(scene: GiftScene): SendResult

    /**
     * 战报
     */
    suspend fun getGiftSendMembers(scene: GiftScene): SendResult

}
