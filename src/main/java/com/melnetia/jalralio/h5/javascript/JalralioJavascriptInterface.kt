/*
 * Bridges a WebView page and the native app. Methods marked @JavascriptInterface take strings from
 * page script and either turn them into EventBus events, intents, routes, toasts and purchases, or
 * compute data and send it back by calling a named script function through
 * CustomWebView.evaluateScript. initialize must run first, because it stores the activity, the web
 * view and the back handler and registers with EventBus; before that, every reply and activity
 * call is skipped by the null checks. The @Subscribe handlers push native events into the page in
 * the other direction, and destroy unregisters them. System-bar insets captured in initialize are
 * kept in mInsets and given to the page on request.
 */
package com.melnetia.jalralio.h5.javascript

import app.liveroom.action.RoomAction
import android.content.Intent
import android.graphics.RectF
import android.net.Uri
import android.text.TextUtils
import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.repo.GooglePayManager
import com.obrovan.base.network.service.auth.TokenState
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.core.liveroom.repo.bean.LiveLoadH5FunBean
import com.obrovan.core.liveroom.repo.bean.LiveLoadLuckyDataFunBean
import com.obrovan.core.webview.bean.ClientInfo
import com.obrovan.core.webview.bean.ScreenSafeInset
import com.obrovan.core.webview.view.CustomWebView
import com.jalralio.feature.live.room.stage.event.LiveRoomApplyMicEvent
import com.jalralio.member.profile.event.UserTaskRefreshEven
import app.concurrent.ThreadUtils
import app.core2.ActivityUtils
import app.core2.ToastUtils
import app.base.EventBusUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import live.repo.LiveStreamState
import app.di.network.logger
import app.log4.LogFacade
import app.network.NetworkManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.webview.presenter.WebViewPresenter
import app.live.model.ActionResult
import app.route3.RouteDispatcher
import app.model3.UserInfo2
import app.util2.DisplayUtils
import java.lang.ref.WeakReference

@Keep
class JalralioJavascriptInterface : WebViewPresenter {
    private val TAG = JalralioJavascriptInterface::class.java.simpleName

    /**
     * Held weakly so the bridge does not keep the activity alive; once the activity is collected,
     * activity returns null and finish or startActivity calls are skipped.
     */
    private var activityRef = WeakReference<AppCompatActivity?>(null)

    private val activity: AppCompatActivity?
        get() = this.activityRef.get()

    private var mCustomWebView: CustomWebView? = null

    /**
     * System-bar insets in dp as left, top, right and bottom. They are written by initialize or
     * its insets listener, read by getSafeInsets, and stay all zero until initialize runs.
     */
    private val mInsets = RectF()

    /**
     * Back handler supplied by the host; goBack treats a true return as handled and does not
     * finish the activity.
     */
    private var onJSDestroy: (() -> Boolean)? = null


    /**
     * data is the name of the script callback that receives the inset JSON.
     */
    @JavascriptInterface
    fun getSafeInsets(data: String?) {
        LogFacade.debug(TAG, "getSafeInsets :: data = $data, insets = $mInsets")
        val safeInset = ScreenSafeInset().apply {
            left = mInsets.left
            right = mInsets.right
            top = mInsets.top
            bottom = mInsets.bottom
        }
        val json = JsonUtil.toJson(safeInset)
        // Bridge methods run on the WebView's background thread, so the script call is posted to
        // the UI thread, where WebView calls must happen.
        activity?.runOnUiThread {
            mCustomWebView?.evaluateScript(data, json)
        }
    }

    /**
     * 获取订阅价格
     */
    @JavascriptInterface
    fun getSubscriptionPrices(productInfo: String) {
        // Runs on the default dispatcher because the billing queries suspend. The reply is
        // scheduled from finally, so once callback has been read the page is answered even when
        // there is no top activity or the query throws; in those cases the prices map is empty.
        GlobalScope.launch {
            LogFacade.verbose(TAG, "getSubscriptionPrices :: productInfo = $productInfo")
            var productId = ""
            val prices = HashMap<String, String>()
            var callback = ""
            try {
                val `object` = JsonUtil.parseJsonObject(productInfo)
                // If productInfo does not parse, callback stays empty and no reply is scheduled.
                callback = `object`?.optString("callback") ?: ""
                productId = `object`?.optString("productId") ?: ""

                if (ActivityUtils.getTopActivity() == null) {
                    return@launch
                }
                val pay = GooglePayManager()
                val products = pay.querySkuList(listOf(productId), "family_subscription", JSONObject())
                LogFacade.verbose(TAG, "getSubscriptionPrices :: product = $products")
                val product = products.firstOrNull()
                if (product != null) {
                    val basePlans = product.basePlans
                    if (basePlans != null) {
                        // Maps each base plan id to its price. With plans p1 at 4.99 and p2 at
                        // 9.99, the reply holds p1 → 4.99 and p2 → 9.99; a repeated plan id keeps
                        // the last price.
                        for (price in basePlans) {
                            prices[price.planId] = price.price
                        }
                    }
                }
                pay.disconnect()
            } catch (e: Exception) {
                LogFacade.error(TAG, "getSubscriptionPrices :: exp")
            } finally {
                if (callback.length > 0) {
                    ThreadUtils.runDelayed {
                        mCustomWebView?.evaluateScript(callback, JsonUtil.toJson(prices))
                    }
                }
            }
        }
    }

    /**
     * 支付订阅
     */
    @JavascriptInterface
    fun paySubscription(payInfo: String) {
        LogFacade.debug(TAG, "paySubscription :: payInfo = $payInfo")
        // A payInfo that parses to null leaves productId and planId empty and extra an empty
        // object, and nothing below checks these values before the purchase starts.
        val `object` = JsonUtil.parseJsonObject(payInfo)
        val productId = `object`?.optString("productId") ?: ""
        val planId = `object`?.optString("planId") ?: ""
        val extra = `object`?.optJSONObject("extra") ?: JSONObject()
        LogFacade.debug(TAG, "paySubscription :: payInfo = $payInfo, extra = $extra")

        GlobalScope.launch {
            // The purchase is launched on the topmost activity, which may differ from the bridge's
            // own activity; with no top activity nothing happens.
            val topActivity = ActivityUtils.getTopActivity() ?: return@launch
            val pay = GooglePayManager()
            val products = pay.querySkuList(listOf(productId), "family_subscription", extra)
            LogFacade.verbose(TAG, "paySubscription :: product = $products")
            val result = pay.startPurchase(topActivity, productId, planId)
            LogFacade.debug(TAG, "paySubscription :: result = $result")
            pay.disconnect()

            // When startPurchase reports anything other than Idle, the bridge's own activity is
            // finished after the delay.
            if (result != ActionResult.Idle) {
                ThreadUtils.runDelayed {
                    activity?.finish()
                }

            }
        }
    }

    @JavascriptInterface
    fun showLiveGift(json: String) {
        LogFacade.debug(TAG, "showLiveGift :: json = $json")
        try {
            val data = JsonUtil.parseJsonObject(json)
            LogFacade.debug(TAG, "showLiveGift json = $json")
            // Missing keys become empty strings, and a null member object leaves the three fields
            // filled from it empty.
            val member = data?.optJSONObject("member")

            val userInfo = UserInfo2()
            userInfo.nickname = data?.optString("tab_key")
            userInfo.avatarUrl = member?.optString("id") ?: ""
            userInfo.email = member?.optString("avatar_url") ?: ""
            userInfo.phone = member?.optString("nickname") ?: ""
            userInfo.token = data?.optString("room_id") ?: ""
            EventBusUtil.post(userInfo)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun applyRoomMic(json: String) {
        LogFacade.debug(TAG, "applyRoomMic :: json = $json")
        try {
            // The JSONObject constructor throws JSONException on malformed text, which is caught
            // so nothing is posted; missing keys give empty strings and a toastType of 0.
            val data = JSONObject(json)
            val event = LiveRoomApplyMicEvent()
            event.micType = data.optString("micType")
            event.roomId = data.optString("room_id") ?: ""
            event.toastType = data.optInt("toastType")
            EventBusUtil.post(event)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun notifyTeamUpdate(json: String) {
        LogFacade.debug(TAG, "notifyTeamUpdate :: json = $json")
        try {
            val data = JsonUtil.parseJsonObject(json)
            RoomAction().apply {
                name = data?.optString("type")
                level = data?.optInt("level") ?: 0
                count = data?.optInt("bg_id") ?: 0
                // Rank is 2 only when type is exactly join; any other value, including a missing
                // type, gives 3.
                rank = if (data?.optString("type") == "join") {
                    2
                } else {
                    3
                }
                type = data?.optInt("join_num") ?: 0
                // Reads room_id from the nested origin_data object; a missing origin_data or key
                // gives 0.
                expireTime = data?.optJSONObject("origin_data")?.optLong("room_id") ?: 0L
                EventBusUtil.post(this)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun uploadTeamAvatar(json: String) {
        LogFacade.debug(TAG, "uploadTeamAvatar :: json = $json")
        try {
            // Malformed JSON is caught and no action is posted; a missing room_id gives an
            // expireTime of 0.
            val data = JSONObject(json)
            val action = RoomAction()
            action.name = RoomAction.editAvatarAction
            action.expireTime = data.optLong("room_id")
            EventBusUtil.post(action)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * EventBus delivers this on the main thread, and it then runs webView_didAppear in the page
     * through tryEvaluateScript with no argument, after ThreadUtils' delay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun clearCacheData(event: UserTaskRefreshEven) {
        ThreadUtils.runDelayed {
            mCustomWebView?.tryEvaluateScript("webView_didAppear", null)
        }
    }


    @JavascriptInterface
    fun openSystemBrowser(url: String?) {
        LogFacade.debug(TAG, "openSystemBrowser :: url = $url")
        activity?.apply {
            try {
                // Any failure, such as no app able to view the url, is caught and printed.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @JavascriptInterface
    fun goBack() {
        // This is null when no handler was given, in which case the activity is finished; only an
        // explicit true keeps it open.
        val invoke = onJSDestroy?.invoke()
        LogFacade.debug(TAG, "goBack :: invoke = $invoke")
        if (invoke == true) {
            return
        }
        activity?.finish()
    }

    @JavascriptInterface
    fun web_openurl(url: String) {
        LogFacade.debug(TAG, "web_openurl :: url = $url")
        // An empty url is ignored; startActivity failures, such as no matching app, are caught
        // below.
        if (TextUtils.isEmpty(url)) return
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        try {
            activity?.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun web_getUserInfo(data: String?) {
        // ClientInfo is built fresh on each call, and its JSON goes to the callback named by data.
        val clientInfo = ClientInfo()
        val json = JsonUtil.toJson(clientInfo)
        LogFacade.debug(TAG, "web_getUserInfo ::  data = $data, clientInfo = $json")
        ThreadUtils.runDelayed {
            mCustomWebView?.evaluateScript(data, json)
        }
    }

    @JavascriptInterface
    fun web_getAuthInfo(data: String?) {
        // The reply goes to the callback named by data. It is the API endpoint when the token
        // state is Success and an empty string otherwise, so the page can tell failure by the
        // empty value.
        NetworkManager.requestAuthInfo("web_getAuthInfo") { state ->
            if (state is TokenState.Success) {
                LogFacade.debug(TAG, "getAuthToken :: success")
                mCustomWebView?.evaluateScript(data, NetworkManager.getApiEndpoint())
            } else {
                LogFacade.error(TAG, "getAuthToken :: error, state = $state")
                mCustomWebView?.evaluateScript(data, "")
            }
        }
    }

    @JavascriptInterface
    fun web_showToast(msg: String?) {
        ToastUtils.showToastText(msg)
    }

    /**
     * Only unregisters from EventBus; the stored activity reference, web view and handler stay
     * set.
     */
    override fun destroy() {
        EventBusUtil.unregister(this)
    }

    @JavascriptInterface
    fun web_enter_router_common(params: String?) {
        LogFacade.debug(TAG, "web_enter_router_common :: params = $params")
        // params is parsed as a URI and handed to RouteDispatcher; empty or null params do
        // nothing.
        if (!TextUtils.isEmpty(params)) {
            val target = Uri.parse(params)
            RouteDispatcher.dispatch(target)
        }
    }

    /**
     * 获取上麦用户信息
     * parm : 参数callback
     */
    @JavascriptInterface
    fun getRoomOnStageMember(callback: String?) {
        // Builds a snapshot from LiveStreamState at call time; a null stream list gives an empty
        // live_members array.
        val state = LiveStreamState
        val liveMembers = state.streams
        val room = state.room
        val jaList = JSONArray()
        //视讯麦上用户列表
        liveMembers?.forEach {
            val member = JSONObject()
            member.put("id", it.member.id)
            member.put("nickname", it.member.nickname)
            member.put("avatar", it.member.avatar)
            member.put("gender", it.member.gender)
            member.put("age", it.member.age)
            member.put("micId", it.mic.micId)
            member.put("micType", it.mic.micType)
            member.put("isMatchMaker", state.matchesSourceId(it.member.id))
            member.put("decorate", it.member.decorate)
            member.put("svgaName", it.member.svgaName)
            member.put("effectId", it.member.svgaLevel)
            member.put("effectUrl", it.member.effectUrl)
            jaList.put(member)
        }
        // Room fields go through toString on nullable values, so with no room the page receives
        // the text null for room_id, live_id and mode.
        val member = JSONObject()
        member.put("room_id", room?.roomId.toString())
        member.put("live_id", room?.liveId.toString())
        member.put("mode", room?.mode.toString())
        member.put("live_members", jaList)

        ThreadUtils.runDelayed {
            mCustomWebView?.evaluateScript(callback, member.toString())
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSendH5IM(event: LiveLoadH5FunBean) {
        logger.d(TAG, "load info :: ${event}")
        mCustomWebView?.evaluateScript(event.functionName, event.toH5JsonData())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSendLuckyGift(event: LiveLoadLuckyDataFunBean) {
        logger.d(TAG, "load info : functionName = ${event.functionName} ${event.toLuckyJsonData()}")
        mCustomWebView?.evaluateScript(event.functionName, event.toLuckyJsonData())
    }

    /**
     * Must be called before the page uses the bridge. It replaces the activity, web view and
     * handler and registers this object with EventBus.
     */
    override fun initialize(
        activity: AppCompatActivity,
        webView: CustomWebView,
        onJSDestroy: (() -> Boolean)?
    ) {
        this.activityRef = WeakReference(activity)
        this.onJSDestroy = onJSDestroy
        this.mCustomWebView = webView
        EventBusUtil.register(this)


        // Non-floating windows get live values from the insets listener, converted with pxToDp.
        // Floating windows get fixed status and navigation bar heights for top and bottom and zero
        // for the sides.
        if (!activity.window.isFloating) {
            ViewCompat.setOnApplyWindowInsetsListener(activity.window.decorView) { _, insets ->
                insets.getInsets(WindowInsetsCompat.Type.systemBars()).apply {
                    mInsets.set(
                        DisplayUtils.pxToDp(this.left), DisplayUtils.pxToDp(this.top),
                        DisplayUtils.pxToDp(this.right), DisplayUtils.pxToDp(this.bottom)
                    )
                }
                LogFacade.verbose(TAG, "onApplyWindowInsets :: insets = $mInsets")

                // The insets are returned unchanged, so the decor view and its children still
                // apply them.
                insets
            }
        } else {
            mInsets.set(
                0f, DisplayUtils.pxToDp(DisplayUtils.getStatusBarHeight()),
                0f, DisplayUtils.pxToDp(DisplayUtils.getNavigationBarHeight())
            )
        }
    }
}
