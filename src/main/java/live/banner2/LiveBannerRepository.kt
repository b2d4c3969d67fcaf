/*
 * Fetches the live recharge banner and reports the outcome as a BannerState.
 */
package live.banner2

import live.banner.BannerState

interface LiveBannerRepository {
    /**
     * 向服务器请求charge的充值banner
     */
    suspend fun getLiveChargeBanner(liveId: String?, roomId: String?, mode: Int?, category: String?): BannerState
}
