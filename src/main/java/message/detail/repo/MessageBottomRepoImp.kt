/*
 * Wraps member API calls for the chat's bottom bar and turns their responses into UI result types.
 * Sending a conversation message returns Success, or on failure branches on the response code to
 * open a route, show a toast or schedule a hint dialog, then returns Fail with the server message.
 * The pay-info query and the hello-bubble query map responses straight into CallVideoResult or a
 * list of AiHelloUIBean, falling back to Error or an empty list.
 */
package message.detail.repo

import app.cache2.CacheDirectory
import app.chat.bean.AiHelloResult
import app.chat.bean.AiHelloUIBean
import app.concurrent.ThreadUtils
import app.core2.ActivityUtils
import app.core2.ToastUtils
import app.res.primary.StringIds
import app.pelvato.CallVideoResult
import app.i18n.I18nResources
import messagedata.MemberApiService
import app.router.Router
import app.util2.dpToPx
import com.obrovan.core.uikit.component.UiKitTextHintDialog
import com.obrovan.data.message.bean.ConversationMsgExt
import text.isNullOrEmpty

// 聊天底部栏的数据仓库
class MessageBottomRepoImp(private val api: MemberApiService) : ConversationMsgRepo {
    private val tag = javaClass.simpleName
    private val maxCount = dpToPx(100)
    private val maxLength = dpToPx(178)
    private val timeoutSeconds = 35
    private var durationLimit: Int = 60 * 6
    private var compressedPath: String? = CacheDirectory.dirForType("video_compressed")?.absolutePath

    override suspend fun sendConversationMsg(targetId: String, action: Int, costGold: Int, conversationId: String, parameters: ConversationMsgExt?): AiHelloResult {
        // Automatic error toasts are turned off, so any failure feedback comes only from the
        // branches below.
        val apiResult = api.operatePrivateChat(targetId, action, costGold).await(showErrorToast = false)
        if (apiResult?.isSuccess == true) {
            return AiHelloResult.Success
        } else {
            // A null apiResult lands in the else branch, which toasts a null message and then
            // returns Fail with an empty string.
            when (apiResult?.code) {
                502000 -> {
                    Router.navigateWithParams("/live/add_friend_check_dialog",
                        "target_id" to targetId,
                        "conversation_msg_ext" to (parameters ?: ConversationMsgExt()).apply {
                            if (source.isNullOrEmpty()) {
                                source = "conversation"
                            }
                            this.conversationId = conversationId
                        })
                    ToastUtils.showToastText(apiResult.message)
                }
                500002 -> {
                    // The dialog is scheduled only when an activity is on top now, and the top
                    // activity is read again inside the delayed block; if none is there by then,
                    // nothing is shown.
                    if (ActivityUtils.getTopActivity() != null) {
                        ThreadUtils.runDelayed {
                            val activity = ActivityUtils.getTopActivity() ?: return@runDelayed
                            UiKitTextHintDialog(activity).setTitle(apiResult.message ?: "")
                                    .setPositiveText(ActivityUtils.getTopActivity()?.let { I18nResources.getString(it, StringIds.goPurchaseGold) } ?: "")
                                    .setClickListener(object : UiKitTextHintDialog.OnClickListener {
                                        override fun onPositiveClick(customTextHintDialog: UiKitTextHintDialog) {
                                            Router.navigate2("/feature/products/purchase_gold_dialog")
                                        }
                                    }).show()
                        }
                    }
                }
                // Same pattern as the purchase case, but the dialog is posted after two delayed
                // hops with the top activity checked before each, and its button opens the
                // /member/alive_detected route.
                501003 -> {
                    if (ActivityUtils.getTopActivity() != null) {
                        ThreadUtils.runDelayed {
                            if (ActivityUtils.getTopActivity() != null) {
                                ThreadUtils.runDelayed {
                                    val activity = ActivityUtils.getTopActivity() ?: return@runDelayed
                                    UiKitTextHintDialog(activity).setTitle(apiResult.message ?: "")
                                            .setPositiveText(ActivityUtils.getTopActivity()?.let { I18nResources.getString(it, StringIds.goAliveDetect) } ?: "")
                                            .setClickListener(object : UiKitTextHintDialog.OnClickListener {
                                                override fun onPositiveClick(customTextHintDialog: UiKitTextHintDialog) {
                                                    Router.navigate2("/member/alive_detected")
                                                }
                                            }).show()
                                }
                            }
                        }
                    }
                }
                else -> {
                    ToastUtils.showToastText(apiResult?.message)
                }
            }
            // Every failure path returns here at once; the dialogs are shown later, independent of
            // this result.
            return AiHelloResult.Fail(apiResult?.message ?: "")
        }
    }

    override suspend fun getConversationInfo(): CallVideoResult {
        val apiResult = api.getLivePayInfo().await()
        return if (apiResult?.isSuccess == true) {
            CallVideoResult.Success(apiResult.data)
        } else {
            CallVideoResult.Error(apiResult?.message ?: "")
        }
    }

    override suspend fun getConversationMembers(conversationId: String): List<AiHelloUIBean> {
        val apiResult = api.getBubbleHello(conversationId).await()
        return if (apiResult?.isSuccess == true) {
            // Null content becomes an empty string and the flag is true only when type equals 2;
            // missing data gives an empty list, the same as a failed call.
            apiResult.data?.helloMsg?.map {
                AiHelloUIBean(it.content ?: "", it.type == 2)
            } ?: emptyList()
        } else {
            emptyList()
        }
    }
}
