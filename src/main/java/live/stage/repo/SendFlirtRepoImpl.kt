/*
 * Sends a flirt gift synchronously through the gift API and reports true only for a successful
 * response; a null or failed response, or any thrown exception, yields false.
 */
package live.stage.repo

import app.liveroom.stage.GiftApi
import com.obrovan.base.network.legacy.ApiService
import com.jalralio.feature.foundation.bean.SendFlirtGiftBean

class SendFlirtRepoImpl: RoomAccessRepo {

    override suspend fun checkAccess(targetId: String, giftId: Long, giftCount: Long, batchId: String): Boolean = try {
        ApiService.createService(GiftApi::class.java).sendFlirtGift(SendFlirtGiftBean(targetId, giftId, giftCount, batchId)).execute()?.takeIf {
            it.isSuccess()
        }?.run {
            true
        } ?: false
    }catch (e: Exception) {
        e.printStackTrace()
        false
    }

}
