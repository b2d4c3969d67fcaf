/*
 * Handles a video-room URI by reading its query parameters and searching for the member whose id
 * is given in the id parameter. It then either joins that member's live room or builds a member
 * detail route. The search runs on the IO dispatcher. Navigation switches to Main, except the
 * fallback for an unsuccessful response, which stays on the IO thread. A member detail route is
 * built only when jump_member_detail equals "1", so with any other value a failed or non-live
 * lookup leads nowhere.
 */
package app.schema.handlers

import android.net.Uri
import app.core2.encodeText
import app.log4.LogFacade
import app.member.profile.MemberApi
import app.route3.UriHandler
import app.router.Router
import com.obrovan.base.network.legacy.ApiService
import com.jalralio.member.profile.repo.bean.LiveStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import text.isEmptyText

class VideoRoomHandler : UriHandler {

    override fun handle(uri: Uri) {
        val videoRoomId = uri.getQueryParameter("id")
        val liveId = uri.getQueryParameter("live_id")
        val mode = uri.getQueryParameter("mode")
        val startRoomIgnoreMic = uri.getQueryParameter("start_room_ignore_mic")
        val source = uri.getQueryParameter("source")
        val recomId = uri.getQueryParameter("sensors_prop.recom_id")
        val followWho = uri.getQueryParameter("follow_who")
        val openGift = uri.getQueryParameter("open_gift")
        val jumpMemberDetail = uri.getQueryParameter("jump_member_detail")

        LogFacade.info(
            "ISchemaHandler",
            "VideoRoomHandler onHandle :: roomId = $videoRoomId, liveId = $liveId, startRoomIgnoreMic = $startRoomIgnoreMic, source = $source"
        )

        // Without an id there is nothing to search, so the handler stops before launching any
        // coroutine.
        if (videoRoomId.isNullOrEmpty()) {
            LogFacade.info(
                "ISchemaHandler",
                "VideoRoomHandler onHandle :: videoRoomId is null or empty... skip"
            )
            return
        }

        GlobalScope.launch(Dispatchers.IO) {
            // When isEmptyText reports the source as empty, "webview" is sent as the search
            // source; the elvis only covers the remaining null case.
            val realSource = if (source.isEmptyText()) "webview" else source ?: ""
            val res =
                ApiService.createService(MemberApi::class.java).searchMembers(videoRoomId, realSource).await()
            // A null response or an unsuccessful status both fall through to the else branch.
            if (res?.isSuccessful == true) {
                val list = res.body
                // Only the first search result is used; an empty or missing list gives a null
                // item, which is treated like a member who is not live.
                val item: LiveStatus? =
                    list?.list?.getOrNull(0)?.live_status
                withContext(Dispatchers.Main) {
                    if (item == null || item.isLiving().not()) {
                            openMemberDetail(
                            jumpMemberDetail ?: "",
                            videoRoomId,
                            source ?: "",
                        )
                    } else {
                            // If navigation throws, the handler falls back to the member detail
                            // route under the same jump_member_detail rule.
                            try {

                                // Room id, live id and mode come from the looked-up live status
                                // rather than from the URI, and empty source or recom_id values
                                // are replaced with "webview".
                                Router.navigateWithParams(
                                    "/live/join_live_room",
                                    "room_id" to item.roomId,
                                    "live_id" to item.liveId,
                                    "mode" to item.mode,
                                    "source" to if (source.isEmptyText()) "webview" else source,
                                    "follow_who" to followWho,
                                    "open_gift" to openGift,
                                    "start_room_ignore_mic" to startRoomIgnoreMic,
                                    "sensors_prop.recom_id" to if (recomId.isEmptyText()) "webview" else recomId
                                )


                            } catch (e: Exception) {
                                e.printStackTrace()
                                openMemberDetail(
                                    jumpMemberDetail ?: "",
                                    videoRoomId,
                                    source ?: "",
                                )
                            }
                    }
                }

            } else {
                openMemberDetail(
                    jumpMemberDetail ?: "",
                    videoRoomId,
                    source ?: "",
                )

            }
        }
    }

    /**
     * Builds the member detail route for the searched id only when jumpMemberDetail is exactly
     * "1". The id is passed through encodeText, and an empty source becomes "webview".
     */
    private fun openMemberDetail(
        jumpMemberDetail: String,
        videoRoomId: String?,
        source: String
    ) {
        if (jumpMemberDetail != "1") {
            return
        }

        Router.buildRoute("/member/member_detail")
            .addParameter("target_id", videoRoomId?.encodeText())
            .addParameter("source", if (source.isEmptyText()) "webview" else source)
            .build()

    }
}
