/*
 * Declares one call that builds an ApiCall for OperateResponse from four nullable arguments.
 */
package app.cyriren

import app.network4.ApiCall
import com.jalralio.feature.live.room.bean.OperateResponse

interface OperateApi {
  fun requestOperate(
    roomId: String?,
    sessionId: String?,
    position: Int?,
    source: String?
  ): ApiCall<OperateResponse?>
}
