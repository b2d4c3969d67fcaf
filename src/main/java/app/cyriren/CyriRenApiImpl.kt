package app.cyriren

import app.network4.ApiCall
import com.jalralio.feature.live.room.bean.CyriRenResponse
import live.banner2.LiveBannerApi

class CyriRenApiImpl(private val api: LiveBannerApi) : CyriRenApi {
  override fun requestCyriRen(
    roomId: String?,
    sessionId: String?,
    position: Int?,
    source: String?
  ): ApiCall<CyriRenResponse?> {
    // Arguments reach getOperatePosition by name and unchanged, nulls included, with no defaults
    // or validation added.
    return api.getOperatePosition(
      roomId = roomId,
      sessionId = sessionId,
      position = position,
      source = source
    )
  }

}
