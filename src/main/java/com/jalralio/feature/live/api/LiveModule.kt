/*
 * Routes requests to enter or open a live room. enterLiveRoom builds a room from string ids and,
 * based on the Config flag, either starts the room screen at once through joinLiveRoom or first
 * checks the living status on a background coroutine through joinLiveRoomOptimized. openLiveRoom
 * asks for audio and camera permissions, has the open repository create a room, then goes back
 * through enterLiveRoom on the main thread. Until initialize runs, config keeps its defaults
 * (speed-up off) and context stays null. The invite helpers hand off to LiveInviteManager, and the
 * room-state getters read LiveRoomConfig2 on every access.
 */
package com.jalralio.feature.live.api

import analytics.Analytics
import android.content.Context
import android.content.Intent
import app.base.EventBusUtil
import app.core2.ToastUtils
import app.permission3.CameraPermissionModule
import app.permission3.RecordAudioPermissionGroup
import app.res.logger
import app.res.primary.StringIds
import app.res.primary.PermissionModule
import app.util2.NumberParser
import com.obrovan.data.live.bean.AbsLiveRoom
import com.obrovan.data.live.bean.EnterRoomExt
import com.obrovan.data.live.bean.LiveRoom
import com.jalralio.feature.foundation.event.LiveListLoadingEvent
import com.jalralio.feature.foundation.event.LiveRoomCloseEven
import com.jalralio.feature.live.api.invite.LiveInviteMessageHandler
import com.jalralio.feature.live.room.LiveRoomConfig2
import live.invite.LiveInviteManager
import repo.LiveRoomOpenRepo
import repo.LiveStatusCheckRepo
import liveroom2.LiveRoomRawResult
import liveroom2.LiveRoomResult
import storage.StorageManager
import text.TextUtil
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object LiveModule {
    private val TAG    = LiveModule::class.java.simpleName
    /**
     * Held weakly so the module does not keep the Context alive; the context getter returns null
     * before initialize or once the Context is collected.
     */
    private var contextRef: WeakReference<Context>? = null

    /**
     * 获取所有直播间插件模块
     */
    val roomConfigs = LiveRoomConfig2.plugins

    val context get() = contextRef?.get()

    /**
     * One shared instance that initialize hands to its callback to change in place; enterLiveRoom
     * reads its flag on each call.
     */
    private var config: Config = Config()

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope or other launches; work
     * starts on Default and switches to Main only for UI calls.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob() + CoroutineName("live-api"))

    /**
     * Lazy, so each repository is built on first use.
     */
    private val service by lazy { LiveStatusCheckRepo() }
    private val repository by lazy { LiveRoomOpenRepo() }

    val currentRoom get() = LiveRoomConfig2.liveRoom

    /**
     *  直接进入直播间
     */
    @JvmStatic
    fun joinLiveRoom(context: Context?,
                     intent: Intent?, room: AbsLiveRoom?, ext: EnterRoomExt?) {
        context ?: return
        // Rejects a null room, an empty id or the id "0" with a toast before any id is converted
        // to a number.
        if (room == null || TextUtil.isEmpty(room.getRoomId()) || room.getRoomId() == "0") {
            ToastUtils.showToast(StringIds.live_room_invalid)
            return
        }
        // Defaults to true when the intent or the extra is missing; here the value is only logged.
        val checkLivingStatus = intent?.getBooleanExtra("check_living_status", true) ?: true
        val roomId = room.getRoomId().toLong()
        val liveId = room.getLiveId().toLong()
        val mode   = room.getLiveMode()
        logger.i(TAG, "joinLiveRoom :: checkLivingStatus = $checkLivingStatus, liveId = $liveId")
        // The loading event is posted before the room screen starts.
        EventBusUtil.post(LiveListLoadingEvent())
        LiveRoomActivity.startRoom(intent, roomId, liveId, mode, roomExt = ext)
    }

    /**
     * 进入直播间
     */
    @JvmStatic
    fun enterLiveRoom(
        context: Context?,
        intent: Intent? = null,
        roomId: String? = null,
        liveId: String? = null,
        mode: Int = 0,
        ext: EnterRoomExt? = null,
    ) {
        // Ids come from NumberParser; the three string fields are left empty.
        val room = LiveRoom(
            mode,
            NumberParser.parseLongOrDefault(liveId),
            NumberParser.parseLongOrDefault(roomId),
            "",
            "",
            ""
        )
        // The flag picks between starting the room at once and checking status in the background
        // first.
        if (config.enableEnterRoomSpeedUp) {
            joinLiveRoomOptimized(context, intent, room, ext)
        } else {
            joinLiveRoom(context, intent, room, ext)
        }
    }

    /**
     *  优化后的直播间进入（将校验移到后台 异步）
     */
    @JvmStatic
    fun joinLiveRoomOptimized(
        context: Context?,
        intent: Intent?, room: AbsLiveRoom?, ext: EnterRoomExt?) {
        context ?: return
        // Validation runs synchronously, so an invalid room gets its toast before any coroutine is
        // launched.
        if (room == null || TextUtil.isEmpty(room.getRoomId()) || room.getRoomId() == "0") {
            ToastUtils.showToast(StringIds.live_room_invalid)
            return
        }
        val roomId = room.getRoomId().toLong()
        val liveId = room.getLiveId().toLong()
        val mode   = room.getLiveMode()
        scope.launch {
            val checkLivingState = service.checkLivingStatus(roomId, liveId, mode, ext?.fromWhoId, ext?.source, ext?.recomId)
            // Posted after the status check returns, whatever the result.
            EventBusUtil.post(LiveListLoadingEvent())
            logger.i(TAG, "checkLivingStatus :: checkLivingState = ${checkLivingState.javaClass.simpleName}")
            when (checkLivingState) {
                is LiveRoomRawResult.RawData -> {
                    withContext(Dispatchers.Main) {
                        // Reuses the caller's ext and writes the raw data into it, so that object
                        // now holds the data; otherwise a new ext holds only the raw data.
                        val exts = if (ext != null) {
                            ext.liveRoomRawData = checkLivingState.rawData
                            ext
                        } else {
                            EnterRoomExt(liveRoomRawData = checkLivingState.rawData)
                        }
                        LiveRoomActivity.startRoom(intent, roomId, liveId, mode, roomExt = exts)
                    }
                }
                is LiveRoomRawResult.Empty -> {
                    // The close event is posted only when fromWhoId is non-empty, and it carries
                    // that id.
                    if (!ext?.fromWhoId.isNullOrEmpty()) {
                        EventBusUtil.post(LiveRoomCloseEven(ext?.fromWhoId ?: ""))
                    }
                    withContext(Dispatchers.Main) { ToastUtils.showToast(StringIds.live_room_closed) }
                }
                is LiveRoomRawResult.Error -> {
                    // An error is only logged: no toast is shown and no room is started.
                    logger.e(TAG, "checkLivingStatus error = ${checkLivingState.message}")
                }
            }
        }
    }

    @JvmStatic
    fun openLiveRoom(context: Context?, type: Int) {
        context ?: return
        // Both permission groups are requested together; onGranted and onDenied receive the
        // outcome.
        PermissionModule.logger.requestModulePermissions(context,
            arrayOf(RecordAudioPermissionGroup.RecordAudioLiveGroup, CameraPermissionModule.LivePermission2)) {
            onGranted {
                scope.launch {
                    // The repository call runs on the Default scope, not on the permission
                    // callback's thread.
                    when (val status = repository.openLiveRoom(context, type)) {
                        is LiveRoomResult.Success -> {
                            withContext(Dispatchers.Main) {
                                // Numeric ids are turned back into strings because enterLiveRoom
                                // parses them, so the speed-up choice applies to opened rooms as
                                // well.
                                enterLiveRoom(context = context, roomId = status.room.roomId.toString(),
                                    liveId = status.room.liveId.toString(), mode = status.room.mode)
                            }
                        }
                        is LiveRoomResult.Error -> {
                            logger.e(TAG, "openLiveRoom error = ${status.message}")
                        }
                    }
                }
            }
            onDenied {
                // A denial is tracked with success "false" before the default denied dialog is
                // shown for the denied result.
                Analytics.tracker().track("/feature/live/action/open_live") {
                    put("success", "false")
                    put("error", "permission denied")
                }
                PermissionModule.logger.showDefaultDeniedDialog(context, it)
            }
        }
    }

    fun clearAllCache() {
        LiveInviteManager.checkAndShowTopInvite()
    }

    val isRoomActive get() = LiveRoomConfig2.firstFlag

    val isRoomOpen get() = LiveRoomConfig2.secondFlag

    val isEnabled get() = LiveRoomConfig2.thirdFlag

    fun initialize(context: Context, init: (Config) -> Unit) {
        logger.i(TAG, "initialize ::")
        // The callback changes the shared Config before the context is stored; a repeat call runs
        // it again on the same instance and replaces contextRef.
        init(LiveModule.config)
        contextRef = WeakReference(context)
        LiveInviteMessageHandler.initialize()
    }

    /**
     * 重置推荐弹窗计数
     */
    fun resetRecommendDialog() {
        // Dialogs are cleared first, then the stored popup count is reset to 0.
        clearDialogCache()
        StorageManager.primaryStore.putInt("recommend_dialog_popup_counts", 0)
    }

    fun restartInvite() {
        // Reset runs before start, so the manager starts again from its reset state.
        LiveInviteManager.reset()
        LiveInviteManager.start()
    }

    fun clearDialogCache() {
        LiveInviteManager.clearDialogs()
    }

    /**
     * 配置Live模块
     */
    data class Config(
        /**
         * 是否开启进入房间加速（提前预拉取资源），但是会延迟进入房间
         */
        var enableEnterRoomSpeedUp: Boolean = false,
    )
}
