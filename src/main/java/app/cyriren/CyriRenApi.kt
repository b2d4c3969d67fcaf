package app.cyriren

import app.network4.ApiCall
import com.jalralio.feature.live.room.bean.CyriRenResponse

/**
 * All four arguments are nullable, and implementations may pass nulls straight through.
 */
interface CyriRenApi {
  fun requestCyriRen(
    roomId: String?,
    sessionId: String?,
    position: Int?,
    source: String?
  ): ApiCall<CyriRenResponse?>
}
