package app.message.ui

import com.cynovo.jalralio.feature.message.base.bean.GoldBeanTransfer

 /**
  * Implementations inherit the default type arguments below and cannot redeclare defaults in their
  * overrides.
  */
 interface MessageActionCallback {
    /**
     * 点击卡片
     */
    fun onClickCard(cardId: String, cardType: String)

    /**
     * 点击坐席
     */
    fun onClickSeat(seat: Int)

    /**
     * 点击转换金豆
     */
    fun onGoldBeanTransfer(transfer: GoldBeanTransfer)

    /**
     * 点击接受主播邀请上麦
     * @param seat 麦位
     * @param type 上麦类型，默认 invite_card
     */
    fun onClickAcceptHostInvite(seat: Int, type: String = "invite_card")

    /**
     * 点击链接卡片
     * @param url 链接地址
     * @param type 链接类型
     */
    fun onClickLink(url: String, type: String)

    /**
     * 点击直播间分享卡片打开直播间
     * @param cardType 卡片参数，默认 live_card
     */
    fun onClickLiveRoomShareCard(cardType: String = "live_card")

    fun onClickUserAvatar(userId: Int)
}
