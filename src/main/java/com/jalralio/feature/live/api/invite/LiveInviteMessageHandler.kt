/*
 * Listens for custom IM messages on the NIM service and, for a LIVE_ROOM_INVITE_MIC message,
 * builds a LiveInviteData from its invite_info object and opens LiveInviteActivity. initialize()
 * registers the single listener instance and release() removes it. The invite is dropped with a
 * toast when the live-room activity is in picture-in-picture mode.
 */
package com.jalralio.feature.live.api.invite

import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.core.im.common.enums.ImServiceType
import com.jalralio.feature.live.api.LiveModule
import com.jalralio.feature.live.api.LiveRoomPipActivity
import com.jalralio.feature.live.api.bean.LiveInviteData
import app.core2.ActivityUtils
import app.core2.ToastUtils
import event.listener.EventCallback
import app.i18n.I18nResources
import im.ImManager
import app.res.primary.StringIds
import app.res.logger
import app.im.CustomMessage
import org.json.JSONObject
import app.live.pip.LiveRoomPipUtils
import text.isNullOrEmpty

/**
 * 邀请消息处理工具类
 */
object LiveInviteMessageHandler {

    private val TAG = this::class.java.simpleName

    private val listener = InviteMessageListener()

    /**
     * 初始化
     */
    internal fun initialize() {
        // Releasing first keeps repeated initialize() calls from registering the same listener
        // twice.
        release()
        logger.i(TAG, "initialize ::")
        ImManager.getServiceByType(ImServiceType.NIM)?.addMessageListener(listener)
    }

    /**
     * 释放资源
     */
    internal fun release() {
        logger.i(TAG, "release ::")
        ImManager.getServiceByType(ImServiceType.NIM)?.removeMessageListener(listener)
    }

    /**
     * 解析邀请消息
     *
     * @param inviteInfoJson 包含 invite_info 的消息JSON
     */
    private fun handleInviteInfo(inviteInfoJson: JSONObject?) {
        if (inviteInfoJson == null) return
        val inviteInfo = inviteInfoJson.optJSONObject("invite_info") ?: return
        val roomId = inviteInfo.optString("room_id")
        // Like the polling path, an empty or "0" room_id produces no dialog.
        if (roomId.isNullOrEmpty() || roomId == "0") {
            return
        }
        // The opt getters fall back to "" for strings, 0 for ints and false for booleans when a
        // key is missing.
        val liveId = inviteInfo.optString("live_id")
        val mode = inviteInfo.optInt("mode")
        val micId = inviteInfo.optInt("mic_id")
        val micType = inviteInfo.optString("mic_type")
        val introContent = inviteInfo.optString("intro_content")
        val buttonContent = inviteInfo.optString("button_content")
        val showTime = inviteInfo.optInt("show_time")
        val autoApplyMic = inviteInfo.optBoolean("auto_apply_mic")

        val cupInfo = inviteInfo.optJSONObject("cup_info")
        val memberId = cupInfo?.optString("id")
        val avatar = cupInfo?.optString("avatar_url")
        val name = cupInfo?.optString("nickname")
        // Without a cup_info object, the member fields are null and sex and age default to 0.
        val sex = cupInfo?.optInt("sex") ?: 0
        val age = cupInfo?.optInt("age") ?: 0
        val location = cupInfo?.optString("location_name")
        val recommendKey = inviteInfo.optString("recommend_key")

        // The arguments are positional and follow LiveInviteData's parameter order up to
        // autoApplyMic. The source is fixed to "live_room".
        val inviteData = LiveInviteData(roomId, liveId, mode, memberId, avatar, name, sex, age, location,
            micId, micType, introContent, buttonContent, showTime, autoApplyMic, source = "live_room", recommendKey ?: "")
        // 显示上麦邀请对话框
        LiveInviteActivity.start(LiveModule.context, inviteData)
    }

    /**
     * 邀请消息监听
     */
    private class InviteMessageListener : EventCallback<CustomMessage> {

        override fun onEvent(data: CustomMessage) {
            val content: JSONObject? = JsonUtil.parseJsonObject(data.content)
            // A null or unparsable content gives null here, so the message is ignored.
            if ("LIVE_ROOM_INVITE_MIC" == content?.optString("msgType")) {
                // 检查画中画模式，如果在画中画模式下则显示提示并返回
                if (LiveRoomPipUtils.canEnterPip()) {
                    val pipActivity = ActivityUtils.findActivity(LiveRoomPipActivity::class.java)
                    if (pipActivity?.isInPictureInPictureMode == true) {
                        // 在画中画模式下，显示Toast提示并返回，不处理邀请消息
                        ToastUtils.showToastText(I18nResources.getString(ActivityUtils.getAppContext(), StringIds.inviteInPipToast))
                        return
                    }
                }
                handleInviteInfo(content)
            }
        }
    }
}
