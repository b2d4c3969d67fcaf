/*
 * Calls the live room API and turns its responses into UI beans for the live tab. Operator banners
 * become a state that is either data or empty. Recommended rooms become entries tagged with an
 * exposure id. A pre-join check reports whether a room is still live. getLiveTabPersonRooms calls
 * toMemberInfo for each room, and toMemberInfo calls buildLabelText to build the member's label
 * line.
 */
package app.live.recommend

import android.text.Spannable
import android.text.SpannableStringBuilder
import app.live.api2.LiveRoomApi
import app.live.stage.MicIcons
import com.jalralio.feature.live.roomlist.repo.bean.LiveTabBannerBean
import com.jalralio.feature.live.roomlist.repo.datasource.LiveTabLabel
import com.jalralio.feature.live.roomlist.repo.datasource.LiveTabMember
import live.banner.LiveBannerBean
import live.recommend.LiveTabMic
import live.recommend.LiveTabPersonData
import live.roomlist.state.LiveTabBannerState
import ui.recom.UiKitRecomBean

/**
 * 直播推荐相关数据：运营位 Banner、推荐房间列表、直播状态检查。
 * 把接口响应转换成 UI 需要的 Bean（LiveTabPersonData / LiveBannerBean / LiveTabBannerBean）。
 */
internal class LiveTabRepoImpl(
    private val mApi: LiveRoomApi
) : LiveTabRepo {

    private val tag = LiveTabRepoImpl::class.java.simpleName

    override suspend fun getBannerList(position: Int): LiveTabBannerState {
        // A null response, a failed response, a missing body, a null list and an empty list all
        // end in LiveTabEmptyState, so a data state always carries at least one banner.
        val response = mApi.getOperatePosition(position).await()
        val body = response?.data
        if (response != null && response.isSuccess && body != null) {
            val beans = body.list?.map {
                LiveBannerBean(
                    it.imgUrl ?: "",
                    it.h5 ?: "",
                    it.h5Url ?: "",
                    it.schemaUrl ?: "",
                    it.markTag,
                    ""
                )
            } ?: emptyList()
            if (beans.isNotEmpty()) {
                return LiveTabBannerState.LiveTabDataState(LiveTabBannerBean(beans))
            }
        }
        return LiveTabBannerState.LiveTabEmptyState
    }

    override suspend fun getLiveTabPersonRooms(
        channelId: String?,
        mode: Int,
        cursor: String?,
        onlineLiveIds: List<String>?
    ): List<UiKitRecomBean<LiveTabPersonData>>? {
        //传 onlineLiveIds 时 mode 固定传 1
        val finalMode = if (onlineLiveIds.isNullOrEmpty()) mode else 1
        // If awaitResult yields null, the method returns null rather than an empty list, and the
        // same happens when result or lives is null.
        val response = mApi.listRoomPersons(channelId, finalMode, cursor, onlineLiveIds).awaitResult()
        return response?.result?.lives?.map { bean ->
            val exposeId = bean.expose_id.orEmpty()
            val roomId = bean.room_id
            val liveId = bean.live_id
            // The male flag passed to toMemberInfo is false when member is null, and the online
            // count falls back to 0.
            val viewModel = LiveTabPersonData(
                roomId,
                liveId,
                bean.mode,
                toMemberInfo(bean.member, bean.member?.sex == 0),
                bean.label,
                bean.label_color?.start,
                bean.label_color?.end,
                bean,
                bean.fireworks_status,
                bean.live_label,
                bean.pk_label,
                bean.activity_label,
                bean.family_label,
                bean.member?.online_num ?: 0,
                bean.rtc_server
            )
            UiKitRecomBean(exposeId, viewModel)
        }
    }

    override suspend fun checkLivingStatus(liveId: Long): Boolean {
        // A non-positive id skips the network call and counts as still live; otherwise a null
        // response or one that is not ok counts as not live.
        if (liveId <= 0) {
            return true
        }
        val r = mApi.checkRoomBeforeJoin(liveId).awaitResult()
        return r?.isOk == true
    }
    
    /**
     * Starts from the caller's isMale and, when a member exists, overwrites it from sex. With a
     * null member only that flag is set.
     */
    fun toMemberInfo(member: LiveTabMember?, isMale: Boolean): LiveTabMic {
        return LiveTabMic(isMale = isMale).apply {
            member?.let { m ->
                id = m.id
                nickname = m.nickname
                nation_flag = m.nation_flag
                avatarUrl = m.avatar_url
                this.isMale = m.sex == 0
                micResId = when (m.mic_audio_status) {
                    0 -> MicIcons.open
                    else -> 0
                }
                //除年龄外的标签文本
                infoSpan = buildLabelText(m.labels, this.isMale)
                micType = m.mic_type
                faceAuth = m.face_auth
                // Age comes from the first label of type age: a value of "25" gives 25, while a
                // missing or non-numeric value gives 0.
                age = m.labels?.firstOrNull { it.type == "age" }?.value?.toIntOrNull() ?: 0
                sex = m.sex
                socialGoalsId = m.socialize_target_id
            }
        }
    }

    fun buildLabelText(
        labels: List<LiveTabLabel>?,
        isMale: Boolean
    ): Spannable? {
        // Returns null only for a null or empty list; a list holding only age labels yields an
        // empty builder.
        if (labels.isNullOrEmpty()) {
            return null
        }
        return SpannableStringBuilder().apply {
            try {
                // Age labels are skipped, so the labels age 25, city A and job B produce "A · B".
                labels.forEachIndexed { index, label ->
                    if (label.type ==  "age") {
                        //年龄单独处理
                        return@forEachIndexed
                    } else {
                        //以 · 分隔
                        if (length > 0) {
                            append(" · ")
                        }
                        append(label.value)
                    }
                }
            } catch (ignore: Exception) {
            }
        }
    }
}
