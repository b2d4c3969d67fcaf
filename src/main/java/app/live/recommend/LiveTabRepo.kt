package app.live.recommend

import live.recommend.LiveTabPersonData
import live.roomlist.state.LiveTabBannerState
import ui.recom.UiKitRecomBean

/**
 * 直播大厅推荐相关接口：Banner、推荐列表
 */
interface LiveTabRepo {

    /**
     * 获取运营位 Banner 列表
     * @param position banner 位置
     */
    suspend fun getBannerList(position: Int): LiveTabBannerState

    /**
     * 获取推荐主播列表
     */
    suspend fun getLiveTabPersonRooms(
        channelId: String?,
        mode: Int,
        cursor: String?,
        onlineLiveIds: List<String>?
    ): List<UiKitRecomBean<LiveTabPersonData>>?

    /**
     * 检查房间是否仍在直播
     */
    suspend fun checkLivingStatus(liveId: Long): Boolean
}
