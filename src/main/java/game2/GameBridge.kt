/*
 * Connects a game page running in a WebView to the app. The page calls the JavaScript-interface
 * methods with JSON text; the bridge logs and parses it, then answers by evaluating a named page
 * function with a JSON string. Load, start and close moments are passed on to the GameCallback.
 * initialize must run before any reply can reach the page, because every script call goes through
 * the nullable WebView. Wallet refresh events from the event bus, and the page's load signal, both
 * push an empty walletUpdate message, and hasSentAction lets the host's seat message go out only
 * once.
 */
package game2

import android.webkit.JavascriptInterface
import androidx.appcompat.app.AppCompatActivity
import app.base.EventBusUtil
import app.concurrent.ThreadUtils
import app.core2.ActivityUtils
import app.core2.ToastUtils
import app.gamestats.LiveGameTracker
import app.i18n.I18nResources
import app.member.info.MemberInfoManager
import app.router.Router
import app.ui.LOGGER
import app.ui.LiveGameSdk
import app.ui.PluralIds
import app.util2.AppUtils
import app.webview.presenter.WebViewPresenter
import com.obrovan.base.util.utils.DeviceUtil
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.core.webview.view.CustomWebView
import com.jalralio.data.wallet.event.RefreshCoinEven
import com.jalralio.feature.live.game.bean.GameJsInfo
import com.jalralio.feature.live.game.bean.GameRechargeBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.lang.ref.WeakReference

class GameBridge(
    private val gameId: String?,
    private val roomId: String?,
    private val isHost: Boolean = false,
    private val listener: GameCallback?
) : WebViewPresenter {
    private val TAG = GameBridge::class.java.simpleName
    private var mWebView: CustomWebView? = null
    /**
     * Held weakly so the bridge does not keep the activity alive; it reads null until initialize
     * stores one.
     */
    private var activityRef = WeakReference<AppCompatActivity>(null)
    val activity: AppCompatActivity? get() = activityRef.get()

    //如果是麦上是主播，前1次进房游戏初始化的需要告诉游戏，自己的座位信息。
    private var hasSentAction = false

    init {
        // Registering here means bus events arrive from construction on, so one of the destroy
        // methods must run to unregister.
        EventBusUtil.register(this)
    }

    /**
     * Builds a seat message that places the current user in seat 0 with optType 0, and sends it to
     * the page's gameActionUpdate function.
     */
    fun sendSeatUpdate() {
        val domain = JSONObject()
        domain.put("type", 1)
        domain.put("type", 4)
        //当前用户
        val params = JSONObject()
        params.put("optType", 0)
        // Falls back to an empty string because JSONObject.put with a null value drops the key.
        params.put("userId", MemberInfoManager.getCurrentMember()?.id ?: "")
        //当前位置从0开始
        params.put("seat", 0)
        domain.put("params", params)
        ThreadUtils.runDelayed { mWebView?.evaluateScript("gameActionUpdate", domain.toString()) }
    }

    /**
     * Answers the page's config request. It reads only the jsCallback name from the request, finds
     * the cached game whose game_id equals gameId, and replies with app, user, room and game
     * settings.
     */
    @JavascriptInterface
    fun getConfig(str: String?) {
        LOGGER.i(TAG, "getConfig :: params = $str")
        val gameJsInfo = JsonUtil.parse(str, GameJsInfo::class.java)
        val room = LiveGameSdk.service.getCachedGames()
        val gameList = room?.games
        val gameBean = gameList?.firstOrNull {
            this.gameId == it.game_id
        }

        // Any null below, such as a missing cached room or member, leaves that key out of the
        // reply instead of storing null.
        val properties = JSONObject()
        properties.put("appId", room?.app_id)
        properties.put("appChannel", room?.channel_id)
        properties.put("userId", MemberInfoManager.getCurrentMember()?.id)
        properties.put("code", room?.code)
        properties.put("roomId", roomId)
        // With no matching game, gameMode defaults to "2" and gsp, sceneMode and currencyIcon are
        // left out.
        properties.put("gameMode", gameBean?.game_mode ?: "2")
        properties.put("gsp", gameBean?.gsp)
        properties.put("language", DeviceUtil.getLanguage())

        val cfg = JSONObject()
        cfg.put("sceneMode", gameBean?.scene_mode)
        cfg.put("currencyIcon", gameBean?.currency_icon)
        properties.put("gameConfig", cfg)

        properties.put("role", if (isHost) 2 else 0)

        LOGGER.i(TAG, "getConfig :: properties = $properties")

        ThreadUtils.runDelayed { mWebView?.evaluateScript(gameJsInfo?.jsCallback, properties.toString()) }
        val currentActivity = activity
        // The listener hears startLoadGame only when initialize has supplied an activity that is
        // still alive.
        if (currentActivity != null && AppUtils.isActivityAlive(currentActivity)) {
            listener?.startLoadGame()
        }
    }

    override fun initialize(
        activity: AppCompatActivity,
        webView: CustomWebView,
        callback: (() -> Boolean)?
    ) {
        activityRef = WeakReference(activity)
        mWebView = webView
    }

    /**
     * Only unregisters from the event bus; the WebView and activity references stay set.
     */
    override fun destroy() {
        EventBusUtil.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun customEvent(event: RefreshCoinEven) {
        walletUpdate("walletUpdate")
    }

    @JavascriptInterface
    fun serverCodeUpdate(str: String?) {
        LOGGER.i(TAG, "serverCodeUpdate :: funName = $str")
        val jsonObject = JSONObject()
        val member = LiveGameSdk.service.getCachedGames()
        jsonObject.put("code", member?.code)
        jsonObject.put("userId", MemberInfoManager.getCurrentMember()?.id)
        ThreadUtils.runDelayed { mWebView?.evaluateScript(str, jsonObject.toString()) }
    }

    /**
     * 结束游戏
     */
    @JavascriptInterface
    fun destroy(str: String?) {
        // The page ends the game here: bus events stop, then the listener is asked to close.
        LOGGER.i(TAG, "destroy :: json = $str")
        EventBusUtil.unregister(this)
        ThreadUtils.runDelayed { listener?.close() }
    }


    /**
     * 游戏加载完成
     */
    @JavascriptInterface
    fun gameLoaded(str: String?) {
        LOGGER.i(TAG, "gameLoaded :: text = $str")
        //游戏加载好之后通知金币更新
        walletUpdate("walletUpdate")
        ThreadUtils.runDelayed { listener?.gameLoaded() }
    }

    @JavascriptInterface
    fun walletUpdate(funName: String?) {
        LOGGER.i(TAG, "walletUpdate :: funName = $funName")
        val jsonObject = JSONObject()
        ThreadUtils.runDelayed { mWebView?.evaluateScript(funName, jsonObject.toString()) }
    }

    /**
     * 发送游戏动作
     */
    @JavascriptInterface
    fun sendGameAction(str: String?) {
        LOGGER.i(TAG, "sendGameAction :: text = $str")
        val gameJsInfo = JsonUtil.parse(str, GameJsInfo::class.java)
        // Dispatches on the parsed type: 2 and 5 are only logged, 4 reports latency, 16 may send
        // the host seat and 15 relays a seat action. Other types and unparsable text do nothing.
        when (gameJsInfo?.type) {
            2 -> {
                LOGGER.i(TAG, "Game start")
            }
            4 -> {
                LOGGER.i(TAG, "Network latency " + gameJsInfo.params?.latency)
                // A null latency is reported as the text "null", since toString on a nullable
                // value yields it.
                LiveGameTracker.trackLiveGameLatency(
                    gameId ?: "",
                    gameJsInfo.params?.latency.toString()
                )
            }
            5 -> {
                LOGGER.i(TAG, "Frame rate " + gameJsInfo.params?.fps)
            }
            // The flag is set right after scheduling, so only the first type 16 message from a
            // host sends the seat; non-hosts never send it.
            16 -> {
                //知道自己是主播，第一次轮训的时候，通知游戏座位。
                if (isHost && !hasSentAction) {
                    sendSeatUpdate()
                    hasSentAction = true
                }
            }
            // Echoes the page's optType, userId and seat back as a type 4 gameActionUpdate
            // message.
            15 -> {
                val domain = JSONObject()
                domain.put("type", 4)
                val params = JSONObject()
                params.put("optType", gameJsInfo?.params?.optType)
                params.put("userId", gameJsInfo?.params?.userId)
                params.put("seat", gameJsInfo?.params?.seat)
                domain.put("params", params)
                LOGGER.i(TAG, "gameActionUpdate  $domain")
                // LiveGameSdk.initialized is read when the deferred task runs, not when the
                // message arrives. A denied action shows a localized tip, using the top activity
                // or, failing that, the app context.
                ThreadUtils.runDelayed {
                    //未初始化时仅转发 optType 为 1 的动作
                    if (!LiveGameSdk.initialized && gameJsInfo?.params?.optType != 1) {
                        val topmostActivity = ActivityUtils.getTopActivity()
                        val string = I18nResources.getString(
                            topmostActivity ?: ActivityUtils.getAppContext(),
                            PluralIds.gameActionDeniedTip
                        )
                        ToastUtils.showToastText(string)
                        return@runDelayed
                    }
                    mWebView?.evaluateScript("gameActionUpdate", domain.toString())
                }
            }
        }
    }

    /**
     * Replies to the named page function with only the given type; a null type leaves the object
     * empty.
     */
    @JavascriptInterface
    fun gameActionUpdate(funName: String?, type: Int?) {
        LOGGER.i(TAG, "gameActionUpdate :: funName = $funName :: type = $type")
        val json = JSONObject()
        json.put("type", type)
        ThreadUtils.runDelayed { mWebView?.evaluateScript(funName, json.toString()) }
    }

    //游戏内充值
    @JavascriptInterface
    fun gameRecharge(str: String?) {
        LOGGER.i(TAG, "gameRecharge :: text = $str")
        // Type 0 shows a recharge tip first; other types and unparsable text skip the tip.
        JsonUtil.fromJson(str, GameRechargeBean::class.java)?.let {
            when (it.type) {
                0 -> {
                    ToastUtils.showToast(PluralIds.gameRechargeTip)
                }
            }
        }
        // Opens the gold purchase route in every case, whatever the parse result.
        Router.navigate2("/feature/products/purchase_gold_dialog")
    }
}
