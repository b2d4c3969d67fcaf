/*
 * Shows an add-friend confirmation dialog, either from a route or from a direct call. The check
 * runs on the IO dispatcher, using a repository fetched from the global Koin root scope. A
 * non-null result is then filled with the conversation's source fields. It is shown as a
 * DialogFragment on the main thread over the top activity.
 */
package live.addfriend

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.core2.ActivityUtils
import app.router.Router.navigateWithParams
import app.util2.AppUtils
import com.obrovan.data.message.bean.ConversationMsgExt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import live.addfriend.repo.LiveAddFriendRepo
import relation.live.LiveAddFriendState
import relation.live.summary
import config.locator.ProviderLocator
import route.Route2
import text.isNullOrEmpty
import app.log3.KoinModule

object LiveRoomAddFriendModule {
    private val TAG = LiveRoomAddFriendModule::class.java.simpleName

    val modules: Array<KoinModule> = arrayOf(app.di4.AppModules)


    /**
     * 展示添加好友的确认弹窗
     */

    @JvmStatic
    fun handleRoute(route: Route2) {
        // A missing target_id becomes an empty string and still goes to the check.
        val targetId = route.getString("target_id") ?: ""
        val friendRequestId = route.getString("friend_request_id")
        val msgExt = route.findValue("conversation_msg_ext") as? ConversationMsgExt
        LOGGER.debug(
            TAG,
            "showAddFriendCheckDialog :: targetId = ${targetId}, friendRequestId = $friendRequestId, source = ${msgExt?.source}"
        )
        checkAndShowFriendDialog(targetId, friendRequestId, msgExt)
    }


    /**
     * 检测
     */
    fun checkAndShowFriendDialog(targetId: String, friendRequestId: String?, msgExt: ConversationMsgExt?) {
        // Each call creates a fresh scope tied to no lifecycle, so the check runs on after the
        // caller is gone.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val globalKoin = ProviderLocator.getProvider().koin
                val checker = globalKoin.rootScope.get(LiveAddFriendRepo::class, null, null)
                    ?: return@launch

                // Without an extension a default one is used. Any empty source becomes
                // "conversation", so a null msgExt yields source "conversation".
                val bean = (msgExt ?: ConversationMsgExt())
                if (bean.source.isNullOrEmpty()) {
                    bean.source = "conversation"
                }
                val source = bean.source
                val liveId = bean.liveId.toString()
                val roomId = bean.roomId.toString()
                val mode = bean.mode
                val conversationId = bean.conversationId
                val result = checker.addFriendCheck(
                    rightMemberId = targetId,
                    source = source,
                    liveId = liveId,
                    roomId = roomId,
                    mode = mode,
                    conversationId = conversationId,
                    friendRequestId = friendRequestId
                )
                // A null check result shows nothing. Otherwise the copy maps the conversation
                // values onto the state: liveId to extraText, roomId to extraUrl, mode to
                // extraCode and conversationId to extraTag.
                result?.copy(
                    targetId = targetId, source = bean.source, extraText = bean.liveId.toString(),
                    extraUrl = bean.roomId.toString(), extraCode = bean.mode, extraTag = bean.conversationId
                )?.run {
                    // Fragment transactions must run on the main thread.
                    withContext(Dispatchers.Main) {
                        showFriendDialog(this@run)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 弹窗,需要android页面上下文
     */
    private fun showFriendDialog(friendInfo: LiveAddFriendState) {
        val activity = ActivityUtils.getTopActivity() as? FragmentActivity
        // If the top activity is not a live FragmentActivity, the result is dropped silently.
        if (activity != null && AppUtils.isActivityAlive(activity)) {
            // The destination is resolved from the state's summary. If it is not a DialogFragment,
            // the safe cast gives null and nothing is shown.
            val dialog = navigateWithParams(
                friendInfo.summary(),
                "add_friend_data" to friendInfo,
            ) as? DialogFragment
            dialog?.show(activity.supportFragmentManager, "AddFriendConfirmDialogFragment")
        }
    }
}
