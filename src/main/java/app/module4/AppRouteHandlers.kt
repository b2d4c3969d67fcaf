/*
 * Maps route requests to screens and app state: each handler reads keys from a Route2 and either
 * returns a fragment class or a current state value, or starts a screen or flow. Message routes
 * resolve a conversation id, directly or through an asynchronous group query, and all end in
 * goConversationDetail, which decides the launch flags from whether a MessageActivity already
 * exists. The live-room handlers first check CallModule.micEnabled and stop with a toast when it
 * is set, so a room is not entered while that flag is on. Nothing is cached here; every call reads
 * ActivityUtils, LiveModule and CallModule afresh.
 */
package app.module4

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import analytics.Analytics
import app.core2.ActivityUtils
import app.core2.ToastUtils
import app.i18n.I18nResources
import app.res.primary.StringIds
import app.log4.LogFacade
import app.message2.MessageManager
import app.store.StoreModule
import call.CallModule
import com.pelvinix.jalralio.feature.message.detail.MessageActivity
import com.pelvinix.jalralio.feature.message.detail.MessageDialogActivity
import com.obrovan.data.live.bean.AbsLiveRoom
import com.obrovan.data.live.bean.EnterRoomExt
import com.obrovan.data.live.bean.LiveRoom
import com.melnetia.jalralio.MainActivity
import com.jalralio.feature.live.api.LiveModule
import com.jalralio.feature.message.conversation.ConversationFragment
import com.jalralio.feature.message.conversation.FriendsConversationFragment
import route.Route2
import routing.RouteBundles
import text.isNullOrEmpty
import tracking.OneToOneTracker

object AppRouteHandlers {
    private val TAG = AppRouteHandlers::class.java.simpleName

    @JvmStatic
    fun routeConversation(route: Route2): Class<out Fragment> {
        return ConversationFragment::class.java
    }

    @JvmStatic
    fun routeFriendsConversation(route: Route2): Class<out Fragment> {
        return FriendsConversationFragment::class.java
    }

    @JvmStatic
    fun getCurrentLiveRoom(route: Route2): LiveRoom? {
        return LiveModule.currentRoom
    }

    @JvmStatic
    fun findMessageDialog(
        route: Route2,
    ): FragmentActivity? {
        // Returns whatever ActivityUtils finds for MessageDialogActivity, or null when it finds
        // none.
        return ActivityUtils.findActivity(MessageDialogActivity::class.java)
    }

    //region 首页相关
    @JvmStatic
    fun goMain(route: Route2) {
        // A missing "index" key gives 0, which is passed on as the tab to show.
        val mainIndex: Int = route.getInt("index", 0)
        LogFacade.debug(TAG, "goMain :: mainIndex = ${mainIndex}")
        val appContext = ActivityUtils.getAppContext()
        val intent = Intent(appContext, MainActivity::class.java).apply {
            // CLEAR_TOP together with SINGLE_TOP reuses a MainActivity already in the task and
            // removes the activities above it, so the tab index arrives through onNewIntent
            // instead of a new instance.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            putExtra("tab_index", mainIndex)
        }
        appContext.startActivity(intent)
    }

    //endregion

    //region IM 聊天详情页 相关


    @JvmStatic
    fun goMessageDetail(
        route: Route2,
    ) {
        // The elvis turns a missing id into an empty string, so the branch below only has to test
        // for empty or "0".
        var conversationId = route.getString("key_conversation_id") ?: ""
        val sync = route.getBoolean("key_sync", false)
        val singleTask = route.getBoolean("key_single_task", true)
        val createChat = route.getBoolean("key_create_chat", false)
        val rec_id = route.getString("sensors_prop.recom_id", "") ?: ""
        val openGiftPanel = route.getBoolean("key_open_gift_panel", false)
        LogFacade.debug(
            TAG,
            "goMessageDetail :: conversationId = $conversationId, sync = $sync, openGiftPanel = $openGiftPanel, recomId = $rec_id, createChat = $createChat"
        )


        // An empty id or "0" counts as no conversation; without createChat the call then does
        // nothing.
        if (isNullOrEmpty(conversationId) || conversationId == "0") {
            //如果会话id没有给的话，要通过接口创建一个
            if (createChat) {
                val targetId = route.getString("key_target_id") ?: ""
                val source = route.getString("key_source") ?: ""
                // The lookup is asynchronous and safe-called: if messageService is null, or the
                // callback gives null, no screen opens and no error is reported.
                MessageManager.messageService?.queryGroupInfo(targetId, source) { it ->
                    LogFacade.debug(TAG, "goMessageDetail :: createChat it = $it")
                    it?.let {
                        // singleTask is forced to true here, whatever key_single_task said, so the
                        // new conversation reuses a MessageActivity already on the stack.
                        goConversationDetail(it.id, sync, true, rec_id, openGiftPanel)
                    }
                }
            }
        } else {
            goConversationDetail(conversationId, sync, singleTask, rec_id, openGiftPanel)
        }


    }

    //endregion

    //region 直播厅相关
    @JvmStatic
    fun isLiveAvailable(route: Route2): Boolean {
        return LiveModule.isEnabled
    }

    //endregion

    @JvmStatic
    fun isLiveRestricted(route: Route2): Boolean {
        // Reads the same flag that makes joinLiveRoom and openLiveRoom refuse to enter a room.
        return CallModule.micEnabled
    }

    @JvmStatic
    fun isCurrentMessageTarget(route: Route2): Boolean {
        val targetId: String? = route.getString("target_id")
        val topActivity: Activity? = ActivityUtils.getTopActivity()
        // Only true when the top activity is a MessageActivity; if both targetId and its
        // getTargetId() are null, they compare equal and this still returns true.
        return topActivity is MessageActivity && targetId == topActivity.getTargetId()
    }

    @JvmStatic
    fun joinLiveRoom(route: Route2) {
        val context = ActivityUtils.getTopActivity()
        val room: AbsLiveRoom? = route.findValue("room") as? AbsLiveRoom
        var ext: EnterRoomExt? = route.findValue("room_ext") as? EnterRoomExt
        val roomId: String? = route.getString("room_id")
        val liveId: String? = route.getString("live_id")
        val mode: Int = route.getInt("mode")
        val source: String? = route.getString("source")
        val followWho: String? = route.getString("follow_who")
        val recomId: String =
            route.getString("sensors_prop.recom_id", "") ?: ""
        val channelId: String? = route.getString("channel_id")
        val accessToken: String? = route.getString("access_token")
        val liveRoomRawData: String? = route.getString("live_room_raw_data")
        val startRoomIgnoreMic = route.getString("start_room_ignore_mic")
        // On the nullable string, toBoolean() is true only for "true" in any letter case; a
        // missing key gives false.
        var openGift = route.getString("open_gift").toBoolean()

        // Values from a room object win over the plain keys, e.g. room id "r9" with room_id "r1"
        // gives "r9"; without a room, the plain keys are used.
        val roomIdCompat: String? = room?.getRoomId() ?: roomId
        val liveIdCompat: String? = room?.getLiveId() ?: liveId
        val modeCompat: Int = room?.getLiveMode() ?: mode
        LogFacade.info(
            TAG,
            "joinLiveRoom :: context = $context, roomId = $roomIdCompat, liveId = $liveIdCompat, mode = $modeCompat, source = $source, followWho = $followWho, startRoomIgnoreMic = $startRoomIgnoreMic, openGift = $openGift"
        )
        // This check comes before any ext is built, so a set mic flag leaves only the toast.
        if (CallModule.micEnabled) {
            ToastUtils.showToastText(
                I18nResources.getString(ActivityUtils.getAppContext(), StringIds.callBusyTip)
            )
            return
        }
        // Each optional key below creates an EnterRoomExt only when needed, so ext stays null when
        // the route carried none and supplied no ext.
        if (!isNullOrEmpty(source)) {
            if (ext == null) {
                ext = EnterRoomExt()
            }
            // A source already on a passed-in ext is kept; the route value only fills an empty
            // one.
            if (isNullOrEmpty(ext.source)) {
                ext.source = source
            }
        }
        if (!isNullOrEmpty(followWho)) {
            if (ext == null) {
                ext = EnterRoomExt()
            }
            // Unlike source, fromWhoId is always overwritten when follow_who is present.
            ext.fromWhoId = followWho
        }

        if (!isNullOrEmpty(startRoomIgnoreMic)) {
            if (ext == null) {
                ext = EnterRoomExt()
            }
            // Only the exact lowercase "yes" gives true; "Yes" or "true" give false.
            ext.startRoomIgnoreMic = "yes" == startRoomIgnoreMic
        }

        // The safe call skips this when no ext exists by this point, even if one is created in the
        // blocks below.
        ext?.openGift = openGift
        if (!isNullOrEmpty(recomId)) {
            if (ext == null) {
                ext = EnterRoomExt()
            }
            ext.recomId = recomId
        }
        if (!isNullOrEmpty(channelId)) {
            if (ext == null) {
                ext = EnterRoomExt()
            }
            ext.channelId = channelId
        }
        if (!isNullOrEmpty(accessToken)) {
            if (ext == null) {
                ext = EnterRoomExt()
            }
            ext.accessToken = accessToken
        }
        if (!isNullOrEmpty(liveRoomRawData)) {
            if (ext == null) {
                ext = EnterRoomExt()
            }
            ext.liveRoomRawData = liveRoomRawData
        }
        val intent = Intent()
        // Every route parameter is copied onto the intent, so the live module receives the raw
        // keys as well as the typed arguments.
        RouteBundles.putParameters(intent, route.parameters)
        if (room == null) {
            // With no room object, the compat values equal these raw ones, so passing roomId,
            // liveId and mode loses nothing.
            LiveModule.enterLiveRoom(context, intent, roomId, liveId, mode, ext)
        } else {
            LiveModule.joinLiveRoom(context, intent, room, ext)
        }
    }

    @JvmStatic
    fun startLive1v1(route: Route2) {
        val mode: Int = route.getInt("mode")
        val callType: Int = route.getInt("call_type")
        val nickName: String? = route.getString("nickname")
        val avatar: String? = route.getString("avatar")
        val targetId: String? = route.getString("target_id")
        val userRole: Int =
            route.getInt("user_role")
        val actionDescription: String? = route.getString("action_description")
        LogFacade.info(
            TAG,
            "live1v1Math :: mode = $mode, callType = $callType, nickName = $nickName, avatar = $avatar, targetId = $targetId, userRole = $userRole, actionDescription = $actionDescription"
        )
        // The top activity may be null; it is passed on unchecked.
        CallModule.startMatch(
            ActivityUtils.getTopActivity(),
            mode,
            callType,
            nickName,
            avatar,
            targetId,
            userRole,
            actionDescription
        )
    }

    @JvmStatic
    fun openLiveRoom(route: Route2) {
        val context = ActivityUtils.getTopActivity()
        val mode: Int = route.getInt("mode")
        LogFacade.info(TAG, "openLiveRoom :: context = $context, mode = $mode")
        // Same busy check as joinLiveRoom; mode is logged before it but only used after it passes.
        if (CallModule.micEnabled) {
            ToastUtils.showToastText(
                I18nResources.getString(ActivityUtils.getAppContext(), StringIds.callBusyTip)
            )
            return
        }
        LiveModule.openLiveRoom(context, mode)
    }

    @JvmStatic
    fun handleInvite(route: Route2) {
        val inviteType: Int = route.getInt("key_invite_type")
        // Only stores the invite type on the tracker for later use; nothing is opened here.
        OneToOneTracker.pendingOperate = inviteType
    }

    @JvmStatic
    fun openLiveChat(route: Route2) {
        val liveId: String? = route.getString("live_id")
        val conversationId: String? = route.getString("conversation_id")
        // Missing ids are sent as empty strings rather than null.
        StoreModule.requestEvaluate(liveId ?: "", conversationId ?: "")
    }

    //跳转聊天页
    fun goConversationDetail(
        conversationId: String,
        sync: Boolean,
        singleTask: Boolean = true,
        recomId: String,
        openGiftPanel: Boolean = false
    ) {
        try {
            val context = ActivityUtils.getTopActivity()
            val intent = Intent(context, MessageActivity::class.java)
            //判断聊天详情页已在栈中
            val activity = ActivityUtils.findActivity(MessageActivity::class.java)
            val curConversationId = activity?.getConversationId()
            // Flags are set only when singleTask is on and either no MessageActivity exists or it
            // already shows this conversation. If one shows "A" and "B" is requested, no flags are
            // added and a second MessageActivity is stacked.
            if ((activity == null || curConversationId == conversationId) && singleTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }

            intent.putExtra("key_conversation_id", conversationId)
            intent.putExtra("key_sync", sync)
            intent.putExtra("sensors_prop.recom_id", recomId)
            intent.putExtra("key_open_gift_panel", openGiftPanel)

            // A null top activity skips the launch silently; request code 100 is how the caller's
            // onActivityResult can recognise the return.
            context?.startActivityForResult(
                intent, 100
            )
        } catch (ex: Exception) {
            // Any exception while building or starting the intent is logged and sent to analytics
            // instead of being thrown to the route caller.
            LogFacade.error(TAG, "goConversationDetail e :: " + ex.message)
            Analytics.getTracker().track("/feature/message/message_intent") {
                put("error", ex.message.toString())
            }
        }
    }
}
