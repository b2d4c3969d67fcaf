/*
 * Fetches operate-position entries through OperateApi and awaits the call. A successful, non-empty
 * list is mapped to a Loaded state of LiveBannerBean items; any other result yields Empty.
 */
package live.banner2

import app.cyriren.OperateApi
import com.jalralio.feature.live.room.bean.OperateBean
import live.banner.BannerState
import live.banner.LiveBannerBean

class LiveBannerRepositoryImpl(private val datasource: OperateApi) : LiveBannerRepository {
    override suspend fun getLiveChargeBanner(
        liveId: String?,
        roomId: String?,
        mode: Int?,
        category: String?
    ): BannerState {
        val response = datasource.requestOperate(liveId, roomId, mode, category).await()

        // A null response, a failed response, or a null or empty list all lead to Empty, which
        // guarantees the !! below cannot throw.
        return if (response?.isSuccess == true && !response.body?.list.isNullOrEmpty()) {
            val bannerData: List<OperateBean>? = response.body?.list
            BannerState.Loaded(bannerData!!.map {
                // Null strings become empty strings, while markTag is passed through unchanged.
                LiveBannerBean(
                    it.imgUrl.orEmpty(),
                    it.h5.orEmpty(),
                    it.h5Url.orEmpty(),
                    it.schemaUrl.orEmpty(),
                    it.markTag,
                    it.text.orEmpty()
                )
            })
        } else {
            BannerState.Empty()
        }
    }
}
