/*
 * Turns live-room server responses and IM messages into the app's own PK, room-extension and
 * avatar-decoration models. getRoomStatus and getRoomExt each await one data-source call and map
 * its body, filling missing fields with zero, false, empty strings or empty lists. getRoomExt also
 * consults a per-account storage flag through checkAndMarkLiveSvipPopup, so the SVIP popup is
 * flagged once per account. avatarDecorateFlow wraps the page cache's message flow in a custom
 * Flow whose collector filters and converts each message.
 */
package app.liveroom.repo2

import app.account.AccountManager
import app.cache3.PageCache
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.core.liveroom.repo.bean.AvatarDecorateUpdate
import com.obrovan.core.liveroom.repo.bean.IMAvatarDecorate
import com.obrovan.core.liveroom.repo.bean.LiveRoomExtBean
import com.obrovan.core.liveroom.repo.bean.transToAvatarUpdateList
import com.obrovan.core.liveroom.repo.datasource.server.response.VideoRoomBaseExtendBean
import com.obrovan.data.live.bean.LiveRoom
import com.obrovan.data.live.datasource.server.response.MemberSpecialEffectResponse
import app.im.CustomMessage
import live.pk.PkInfoBean
import live.pk.PkGroupInfoBean
import live.pk.PkRankBean
import live.pk.PkResult
import live.pk.PkResult.PkError
import live.pk.PkResult.PkSuccess
import live.pk.PkTeamInfoBean
import storage.StorageManager
import text.isNullOrEmpty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

class LiveRoomExtRepoImpl(
    private val dataSource: LiveApi,
    private val imDataSource: PageCache
) : LiveRoomRepo {
    /**
     * A MutableSharedFlow built with default arguments has no replay, so a collector of
     * roomExtFlow receives only values emitted after it starts collecting.
     */
    private val videoRoomExtFlow = MutableSharedFlow<VideoRoomBaseExtendBean>()

    override fun avatarDecorateFlow(): Flow<List<AvatarDecorateUpdate>> {
        // A new wrapper is built on each call, and nothing runs until it is collected.
        return AvatarDecorateFlow(imDataSource.aliases)
    }

    override suspend fun getRoomStatus(
        roomId: String,
        userId: String,
        ext: Int
    ): PkResult {
        // The response is treated as nullable: a null response, like one whose isOk is not true,
        // ends in PkError with an empty message.
        val response = dataSource.getPkInfo(roomId, userId, ext).await()
        val pkResponse = if (response?.isOk == true) {
            response.data
        } else {
            null
        }
        // A successful response without data still yields a result built from defaults
        return if (response?.isOk == true) {
            // Both teams are built the same way; when pk_group_info or the team is absent, the
            // team becomes PkTeamInfoBean(0, 0, emptyList(), emptyList()).
            val redTeam =
                PkTeamInfoBean(
                    pkResponse?.pk_group_info?.red_team?.member_count ?: 0,
                    pkResponse?.pk_group_info?.red_team?.pk_score ?: 0,
                    pkResponse?.pk_group_info?.red_team?.rank?.map {
                        PkRankBean(
                            it.id,
                            it.avatar_url,
                            it.pk_score,
                            it.nickname,
                            it.team_name,
                            it.is_champion,
                            it.tag_level,
                            it.effect,
                            it.nation_flag,
                            if (!isNullOrEmpty(it.special_effect)) {
                                // special_effect holds a JSON string and is parsed only when
                                // isNullOrEmpty reports it as non-empty, so an empty string gives
                                // a null effect instead of a parse attempt.
                                JsonUtil.fromJson(
                                    it.special_effect,
                                    MemberSpecialEffectResponse::class.java
                                )
                            } else {
                                null
                            }
                        )
                    } ?: emptyList(),
                    pkResponse?.pk_group_info?.red_team?.contributor?.map {
                        // Contributors are mapped with only the first seven fields, so effect,
                        // nation flag and special effect are not carried over, unlike the rank
                        // entries above.
                        PkRankBean(
                            it.id,
                            it.avatar_url,
                            it.pk_score,
                            it.nickname,
                            it.team_name,
                            it.is_champion,
                            it.tag_level
                        )
                    } ?: emptyList()
                )
            val blueTeam =
                PkTeamInfoBean(
                    pkResponse?.pk_group_info?.blue_team?.member_count ?: 0,
                    pkResponse?.pk_group_info?.blue_team?.pk_score ?: 0,
                    pkResponse?.pk_group_info?.blue_team?.rank?.map {
                        PkRankBean(
                            it.id,
                            it.avatar_url,
                            it.pk_score,
                            it.nickname,
                            it.team_name,
                            it.is_champion,
                            it.tag_level,
                            it.effect,
                            it.nation_flag,
                            if (!isNullOrEmpty(it.special_effect)) {
                                JsonUtil.fromJson(
                                    it.special_effect,
                                    MemberSpecialEffectResponse::class.java
                                )
                            } else {
                                null
                            }
                        )
                    } ?: emptyList(),
                    pkResponse?.pk_group_info?.blue_team?.contributor?.map {
                        PkRankBean(
                            it.id,
                            it.avatar_url,
                            it.pk_score,
                            it.nickname,
                            it.team_name,
                            it.is_champion,
                            it.tag_level
                        )
                    } ?: emptyList()
                )
            val rank = pkResponse?.pk_rank?.map {
                PkRankBean(
                    it.id,
                    it.avatar_url,
                    it.pk_score,
                    it.nickname,
                    it.team_name,
                    it.is_champion,
                    it.tag_level,
                    it.effect,
                    it.nation_flag,
                    if (!isNullOrEmpty(it.special_effect)) {
                        JsonUtil.fromJson(it.special_effect, MemberSpecialEffectResponse::class.java)
                    } else {
                        null
                    }
                )
            } ?: emptyList()
            // Example: an ok response with null data yields PkSuccess with isInPk false, durations
            // 0, empty freeGiftId, pkType and pkRankUrl, and two empty teams.
            PkSuccess(
                PkInfoBean(
                    isInPk = pkResponse?.is_in_pk ?: false,
                    remainingPkDuration = pkResponse?.remaining_pk_duration ?: 0,
                    hasGetFreeGift = pkResponse?.has_get_free_gift ?: false,
                    freeGiftId = pkResponse?.free_gift_id ?: "",
                    freeGiftDuration = pkResponse?.free_gift_duration ?: 0,
                    pkRank = rank,
                    pkType = pkResponse?.pk_type ?: "",
                    pkRankUrl = pkResponse?.h5_url ?: "",
                    pkGroupInfo = PkGroupInfoBean(redTeam, blueTeam)
                )
            )
        } else {
            PkError(response?.message ?: "")
        }
    }

    override fun roomExtFlow(): Flow<VideoRoomBaseExtendBean> {
        return videoRoomExtFlow
    }

    override suspend fun getRoomExt(roomId: String, userId: String, ext: Int): LiveRoomExtBean? {
        val response = dataSource.getLiveRoomExt(roomId, userId, ext).await()
        // This local ext shadows the ext parameter; from here on it is the response body or null.
        val ext = if (response?.isSuccess == true) {
            response.data
        } else {
            null
        }
        // A null ext skips this safe-call assignment and its right side, so the flag is not
        // touched. The && short-circuits, so checkAndMarkLiveSvipPopup, which records the popup as
        // shown, runs only when popup_status is 1.
        ext?.showLiveSvip =
            ext?.svip?.popup_status == 1 && checkAndMarkLiveSvipPopup()
        // If ligar_gift is null nothing is assigned; otherwise a null new_version_user counts as
        // false.
        ext?.ligar_gift?.showFlirtGift = ext?.new_version_user ?: false
        return ext
    }

    override suspend fun updateRoom(
        room: LiveRoom,
        bg: String,
        name: String,
        tag: String
    ) {
        // Nothing to update in this repository
    }

    // Returns true only the first time for the current account and marks the popup as shown
    fun checkAndMarkLiveSvipPopup(): Boolean {
        val token = AccountManager.uid
        // The member id is part of the key, so each member keeps its own flag.
        val key = "showLiveSVip_$token"
        // The first call for a key finds the default false, stores true and returns true; later
        // calls for the same uid read true and return false.
        return if (!StorageManager.getSecondaryStore().getBoolean(key, false)) {
            StorageManager.getSecondaryStore().putBoolean(key, true)
            true
        } else {
            false
        }
    }

    private val tag = LiveRoomExtRepoImpl::class.java.simpleName

    // Maps IM messages to avatar decoration updates; other message types yield an empty list
    private class AvatarDecorateFlow(private val upStream: Flow<CustomMessage>) :
        Flow<List<AvatarDecorateUpdate>> {

        override suspend fun collect(collector: FlowCollector<List<AvatarDecorateUpdate>>) {
            // Each collection wraps the downstream collector, which then forwards exactly one list
            // per upstream message.
            upStream.collect(AvatarDecorateCollector(collector))
        }

        private class AvatarDecorateCollector(
            private val downStream: FlowCollector<List<AvatarDecorateUpdate>>
        ) :
            FlowCollector<CustomMessage> {

            override suspend fun emit(value: CustomMessage) {
                // If content does not parse, jsonObject is null, the comparison below is false and
                // an empty list is emitted.
                val jsonObject = JsonUtil.parseJsonObject(value.content)
                val results: List<AvatarDecorateUpdate> =
                    if (jsonObject?.optString("msgType") == "WEAR_GARLAND") {
                        // The parsed object is serialized back to a string and deserialized into
                        // IMAvatarDecorate; a null result from that mapping also becomes an empty
                        // list.
                        JsonUtil.fromJson(jsonObject.toString(), IMAvatarDecorate::class.java)
                            ?.transToAvatarUpdateList() ?: emptyList()
                    } else {
                        emptyList()
                    }
                // Empty lists are emitted too, so downstream sees one emission per IM message and
                // must tolerate empty updates.
                downStream.emit(results)
            }

        }

    }

}
