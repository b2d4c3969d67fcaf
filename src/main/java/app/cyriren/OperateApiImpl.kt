package app.cyriren

import app.network4.ApiCall
import com.jalralio.feature.live.room.bean.OperateResponse
import live.banner2.LiveBannerApi

class OperateApiImpl(private val api: LiveBannerApi) : OperateApi {
  override fun requestOperate(
    roomId: String?,
    sessionId: String?,
    position: Int?,
    source: String?
  ): ApiCall<OperateResponse?> {
    // LiveBannerRepositoryImpl passes live id, room id, mode and category in these four places;
    // the endpoint takes them in that order, a null id or category as an empty one.
    @Suppress("UNCHECKED_CAST")
    return api.getOperatePosition(roomId.orEmpty(), sessionId.orEmpty(), position, source.orEmpty()) as ApiCall<OperateResponse?>
  }

}
