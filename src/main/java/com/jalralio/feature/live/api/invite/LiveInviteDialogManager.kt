/*
 * Polls the recommend-rooms API on the main-thread handler while running, and turns a response
 * with status 1 into a LiveInviteData that opens LiveInviteActivity. start() arms the first check
 * after intervalSeconds. Each check then reschedules itself, using the server's positive next_ts
 * or otherwise 30 seconds, until stop() or a logged-out check ends the loop. showInviteTopDialog
 * is a separate entry that shows a C or D fragment on the top activity and keeps the data in
 * pendingData when no fragment is created.
 */
package com.jalralio.feature.live.api.invite

import app.account.AccountManager
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.obrovan.base.network.legacy.ApiService
import com.jalralio.feature.live.api.LiveModule
import com.jalralio.feature.live.api.bean.LiveInviteData
import com.jalralio.feature.live.api.bean.LiveInviteTag
import com.jalralio.feature.live.api.bean.RecommendRoomsMember
import com.jalralio.feature.live.api.bean.RecommendRoomsResponse
import app.core2.ActivityUtils
import live.evaluate.DrawableIds
import app.res.logger
import network.request
import app.live.api.LiveRoomApi
import storage.StorageManager
import text.isNullOrEmpty
import app.util2.AppUtils
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 弹窗管理
 */
internal class LiveInviteDialogManager {

    private val TAG = this::class.java.simpleName

    /**
     * Bound to the main looper, so every check and every callback scheduling runs on the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * A single Runnable instance lets removeCallbacks cancel exactly the pending check.
     */
    private val checkRunnable = Runnable { checkInviteDialog() }

    /**
     * Set only when showInviteTopDialog gets no fragment back. It is cleared on every response and
     * on every showInviteTopDialog call.
     */
    var pendingData: LiveInviteData? = null
        private set

    private val running = AtomicBoolean(false)

    val isRunning: Boolean
        get() = running.get()

    private val defaultDelayMillis: Long
        get() = TimeUnit.SECONDS.toMillis(30)

    /**
     * Read only by start() as the first delay. It keeps the last positive next_ts across
     * stop/start until resetIntervalSeconds restores 60.
     */
    private var intervalSeconds = 60L

    /**
     * 开始请求邀请弹窗
     */
    internal fun start() {
        // getAndSet makes a second start() while running a no-op, so two polling loops never run
        // at once.
        if (running.getAndSet(true)) {
            logger.w(TAG, "start :: service already running, skipped")
            return
        }
        logger.i(TAG, "start :: service started")
        syncGetInviteDialog(TimeUnit.SECONDS.toMillis(intervalSeconds))
    }

    /**
     * 停止请求邀请弹窗
     */
    internal fun stop() {
        // Cancelling the queued check before clearing the flag means nothing fires after stop. A
        // request already in flight is not cancelled, but its callback reschedules nothing because
        // syncGetInviteDialog sees running == false.
        handler.removeCallbacks(checkRunnable)
        logger.i(TAG, "stop :: service stopped")
        running.set(false)
    }

    /**
     * 延迟后检查邀请弹窗
     *
     * @param delayMs 延迟时间
     */
    private fun syncGetInviteDialog(delayMs: Long) {
        if (!running.get()) return
        logger.d(TAG, "syncGetInviteDialog :: delay = ${delayMs}ms")
        // Removing first keeps at most one queued check, even when callbacks and start() overlap.
        handler.removeCallbacks(checkRunnable)
        handler.postDelayed(checkRunnable, delayMs)
    }

    /**
     * 检查邀请弹窗
     */
    private fun checkInviteDialog() {
        // A logged-out user ends polling entirely rather than retrying; only a new start() resumes
        // it.
        if (!AccountManager.isLoggedIn()) {
            logger.w(TAG, "checkInviteDialog :: current member not login，so return!")
            stop()
            return
        }
        val liveRoom = LiveModule.currentRoom
        // With no current room, liveId and mode are sent as 0.
        val liveId = liveRoom?.liveId ?: 0L
        val mode = liveRoom?.mode ?: 0
        val roomActive = LiveModule.isRoomActive
        val appVisible = ActivityUtils.enabled
        // 推荐弹窗弹出次数
        val recommendDialogPopupCounts = StorageManager.getPrimaryStore().getInt("recommend_dialog_popup_counts")

        logger.v(TAG, "checkInviteDialog :: start request, liveId = $liveId, mode = $mode, " +
            "available = ${!roomActive}, appVisible = $appVisible, popupCounts = $recommendDialogPopupCounts")

        ApiService.createService(LiveRoomApi::class.java)
            .getRecommendRooms(liveId.toInt(), mode, recommendDialogPopupCounts, roomActive, appVisible)
            .request {
                onResponse = { _, response ->
                    clearPendingData()
                    var delaySeconds = 30L
                    response?.let {
                        logger.v(TAG, "checkInviteDialog :::: onResponse :: roomId = ${it.room_id}, " +
                            "nextTime = ${it.next_ts}, auto_apply_mic = ${it.auto_apply_mic}")
                        if (running.get()) showInviteDialogWithGroup(it)
                        // Example: next_ts = 120 schedules the next check in 120000 ms and makes a
                        // later start() wait 120 s. With next_ts = 0 or a null response, the next
                        // check comes after the 30 s default.
                        if (it.next_ts > 0) {
                            delaySeconds = it.next_ts
                            intervalSeconds = it.next_ts
                        }
                    }
                    syncGetInviteDialog(TimeUnit.SECONDS.toMillis(delaySeconds))
                }
                onError = { _, result ->
                    logger.e(TAG, "checkInviteDialog :::: onError :: error = ${result?.error}")
                    syncGetInviteDialog(defaultDelayMillis)
                }
                onFailure = { _, exception ->
                    logger.e(TAG, "checkInviteDialog :::: onFailure :: exception = ${exception?.message}")
                    syncGetInviteDialog(defaultDelayMillis)
                }
            }
    }

    /**
     * With no recommend_user_tags, the list holds a gender/age tag plus a location tag when the
     * location is non-empty. Otherwise the user tags are filtered and mapped. A null member gives
     * an empty list.
     */
    private fun buildInviteTags(cupInfo: RecommendRoomsMember?): List<LiveInviteTag> {
        val inviteTags = mutableListOf<LiveInviteTag>()
        cupInfo ?: return inviteTags

        val userTags = cupInfo.recommend_user_tags
        if (userTags.isNullOrEmpty()) {
            // 显示性别年龄
            val genderId = if (cupInfo.sex == 1) DrawableIds.iconSexOne else DrawableIds.iconSexOther
            // An age of 0 or below gives an empty age text, but the gender icon tag is still
            // added.
            val ageText = if (cupInfo.age > 0) cupInfo.age.toString() else ""
            inviteTags.add(LiveInviteTag(genderId, ageText))
            // 显示地域
            if (!cupInfo.location_name.isNullOrEmpty()) {
                inviteTags.add(LiveInviteTag(content = cupInfo.location_name))
            }
        } else {
            // 显示标签
            inviteTags.addAll(userTags.filter {
                // 亲密度有标签 展示亲密度
                it.type == "friend_level"  && !it.tagUrl.isNullOrEmpty() || !it.name.isNullOrEmpty()
            }.map {
                val logo = if (it.type == "friend_tag") DrawableIds.iconFriendTag else 0
                // The icon URL is taken from tagUrl, but only for friend_level tags whose
                // resource_id is non-empty.
                val logoUrl = if (it.type == "friend_level" && it.resource_id.isNullOrEmpty().not()) it.tagUrl else null
                LiveInviteTag(logo, it.name, it.color, logoUrl, it.type)
            })
        }
        return inviteTags
    }
    /**
     * 移除上次弹窗数据
     */
    fun clearPendingData() {
        pendingData = null
    }

    fun resetIntervalSeconds() {
        intervalSeconds = 60
    }

    /**
     * 根据 status 字段判断是否展示弹窗：
     * - status = 1：需要展示弹窗
     * - 其他：不需要弹窗，跳过
     */
    private fun showInviteDialogWithGroup(data: RecommendRoomsResponse) {
        logger.v(TAG, "showInviteDialogWithGroup :: status = ${data.status}, test_group = ${data.test_group}")

        // Any status other than 1 shows nothing.
        if (data.status != 1) {
            return
        }

        // 组装邀请数据
        val inviteData = LiveInviteData(
            roomId = data.room_id,
            liveId = data.live_id,
            mode = data.mode,
            memberId = data.cup_info?.id,
            avatarUrl = data.cup_info?.avatar_url,
            nickname = data.cup_info?.nickname,
            sex = data.cup_info?.sex ?: 0,
            age = data.cup_info?.age ?: 0,
            location = data.cup_info?.location_name,
            micId = data.mic_id,
            micType = data.mic_type,
            dialogDesc = data.intro_content,
            dialogButton = data.button_content,
            countdown = data.show_time,
            isAutoApplyMic = data.auto_apply_mic,
            source = data.source,
            recomId = data.recommend_key ?: "",
            fireworksStatus = data.fireworks_status,
            testGroup = data.test_group,
            otherAvatars = data.getOtherMicsAvatars(),
            isLiving = data.isLiving,
            tags = buildInviteTags(data.cup_info),
            liveLabel = data.live_label,
            face_auth = data.cup_info?.face_auth?:0)

        // The data is built before this check, but an empty or "0" room_id still stops the
        // activity launch.
        if (data.room_id.isNullOrEmpty() || data.room_id == "0") {
            return
        }

        LiveInviteActivity.start(LiveModule.context, inviteData)
    }

    /**
     * 展示邀请弹窗
     *
     * @param inviteData 邀请数据
     */
    fun showInviteTopDialog(inviteData: LiveInviteData) {
        logger.i(TAG, "top_invite -> showInviteTopDialog :: test_group = ${inviteData.testGroup}")
        try {
            clearPendingData()
            // Without a live FragmentActivity on top, the call returns quietly and pendingData
            // stays null.
            val topActivity = ActivityUtils.getTopActivity() ?: return
            if (!AppUtils.isActivityAlive(topActivity)) return
            val activity = topActivity as? FragmentActivity ?: return

            // Test group "4" selects the D fragment; every other value, including null, selects C.
            val inviteTopFragment = if (inviteData.testGroup == "4") {
                LiveInviteDFragment.newInstance(inviteData)
            } else {
                LiveInviteCFragment.newInstance(inviteData)
            }

            // When newInstance returns null, the invite data is parked in pendingData instead of
            // being shown.
            inviteTopFragment?.show(activity.getSupportFragmentManager(), "inviteFragment") ?: run {
                pendingData = inviteData
            }
        } catch (e: Exception) {
            logger.e(TAG, "showInviteDialog :: $e")
        }
    }

}
