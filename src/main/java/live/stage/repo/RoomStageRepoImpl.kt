/*
 * Backs the live room stage features by forwarding to three injected sources and to network and IM
 * services. Relation calls go through the friend relation service and answer via callbacks. The
 * suspend fetch methods await a network call, keep only successful responses and map their data
 * into app beans, using empty-string or empty-list defaults for null fields. The observe methods
 * return flows held by the injected sources unchanged.
 */
package live.stage.repo

import app.di5.ImSdkHolder
import app.cache3.PageCache
import app.live.RankEntranceBean2 as RankEntranceBean
import app.live.rank.SurpriseBox
import app.live.SignResultBean
import app.liveroom.LiveRoomRepository
import app.liveroom.stage.RoomStageApi
import app.liveroom.stage.RoomStageDataSource
import app.relation.isPendingType
import signmodel.GiftItem
import signmodel.LiveSignInfo
import com.cynovo.jalralio.data.relation.constant.RelationType
import com.obrovan.base.network.legacy.ApiService
import com.obrovan.core.common.bean.ExtBean
import text.isNullOrEmpty

class RoomStageRepoImpl(private val mLiveDataSource: LiveRoomRepository,private val mStageDataSource: RoomStageDataSource, private val imDataSource : PageCache): RoomStageRepo {

    private val tag = RoomStageRepoImpl::class.java.simpleName

    override suspend fun checkStage(firstId: Long, secondId: Long, i: Int, j: Int, k: Int):Boolean {
        return mStageDataSource.switchAutoInvite(firstId, secondId, i, j, k)
    }

    override fun observeStageState() = imDataSource.aliases

    override fun sendMessage(
        roomId: Long,
        memberId: Long,
        type: Int,
        targetId: String,
        source: String,
        content: String,
        extBean: ExtBean?,
        callback: (Boolean, String?) -> Unit
    ) {
        // When getFriendRelationService returns null, follow is skipped and callback is never
        // invoked.
        ImSdkHolder.getFriendRelationService()?.follow(
            targetId,
            source,
            type,
            roomId.toString(),
            memberId.toString(),
            content ?: "",
            extBean
        ) {
            // Success means the resulting relation is FOLLOW or FRIEND; a null result counts as
            // failure, and the message passed is always empty.
            callback.invoke(it?.relationType == RelationType.FOLLOW || it?.relationType == RelationType.FRIEND, "")
        }
    }

    override fun updateFlag(targetId: String, callback: (Boolean, Boolean) -> Unit) {
        ImSdkHolder.getFriendRelationService()?.loadRelationInfo(targetId) {
            // First flag is true for NONE or FOLLOWED; second is true only for a pending
            // friendType; a null result gives false for both.
            callback.invoke(it?.relationType == RelationType.NONE || it?.relationType == RelationType.FOLLOWED,
                it?.friendType?.isPendingType() ?: false)

        }
    }

    override suspend fun fetchStage(roomId: Long): LiveSignInfo? {
        // Yields null when await returns null, the response is not successful, or it carries no
        // data.
        return ApiService.createService(RoomStageApi::class.java).fetchSignInIndex(roomId).await()?.takeIf {
            it.isSuccess()
        }?.data()?.let {
            LiveSignInfo(
                it.jump_url.isNullOrEmpty().not(),
                it.last_day,
                it.has_sign == 1,
                it.jump_url ?: "",
                it.count_down,
                it.box_set?.map { GiftItem(it.day, it.get_status, it.image_url ?: "",it.title ?: "") } ?: emptyList(),
                it.surprise_box?.map { SurpriseBox(it.image_url ?: "",it.title ?: "") } ?: emptyList()
            )
        }
    }

    override suspend fun fetchConfig(): RankEntranceBean? {
        return ApiService.createService(RoomStageApi::class.java).fetchRankEntrance("live_room").await()?.takeIf {
            it.isSuccess()
        }?.data()?.let {
            RankEntranceBean(
                it.honor_rank?.is_open ?: false,
                it.honor_rank?.h5_url ?: ""
            )
        }
    }

    override suspend fun fetchSettings(): SignResultBean? {
        return ApiService.createService(RoomStageApi::class.java).signIn().await()?.takeIf {
            it.isSuccess()
        }?.data()?.let {
            SignResultBean(
                it.img_url ?: "",
                it.title ?: "",
                it.get_content ?: "",
                it.sign_content ?: "",
                it.has_won,
                it.need_play
            )
        }
    }

    override fun observeMembers() = mLiveDataSource.micsFlow
}
