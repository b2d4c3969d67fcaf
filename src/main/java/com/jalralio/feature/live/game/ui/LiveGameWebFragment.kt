/*
 * Hosts a locally stored HTML game in a web view inside a fragment, with a game bridge as the
 * page's native side. newInstance puts the launch values into the arguments. The first
 * onCreateView reads them, takes the cached game list, builds a file URL from the game's version
 * folder and creates the web view. The fragment's lifecycle events are sent to the page as
 * scripts, and onDestroyView releases the bridge and web view. Game callbacks report load timing
 * and send the close event.
 */
package com.jalralio.feature.live.game.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.util2.AppUtils
import binding.FrameBinding
import container.ContainerInfo
import game2.GameBridge
import game2.GameCallback
import com.obrovan.core.game.GameModule
import com.obrovan.core.game.common.event.CloseGameEvent
import com.obrovan.core.uikit.view.UiKitLoadingView
import com.obrovan.core.webview.view.CustomWebView
import com.obrovan.core.webview.view.MiWebView
import com.jalralio.feature.live.game.bean.GameBean
import com.jalralio.feature.live.game.bean.LiveGameListBean
import app.i18n.I18nResources
import app.ui.LOGGER
import app.ui.LiveGameSdk
import app.ui.PluralIds
import app.member.info.MemberInfoManager
import app.webview.presenter.WebViewPresenter
import app.core2.ToastUtils
import app.gamestats.LiveGameTracker
import java.io.File

/**
 * 游戏 Fragment
 */
internal class LiveGameWebFragment : Fragment(), GameCallback,
    ContainerInfo {
    private var _binding: FrameBinding? = null
    /**
     * Throws if read while no view exists, that is, before onCreateView or after onDestroyView
     * clears _binding.
     */
    private val mBinding get() = checkNotNull(_binding)
    private var mMiWebView: MiWebView? = null
    private var mCustomWebView: CustomWebView? = null
    private var mLoadingView: UiKitLoadingView? = null
    private var isGameOwner = false
    private var autoInGame = false
    private var gameData: LiveGameListBean? = null
    private var mWebAppFun: WebViewPresenter? = null
    /**
     * Both timestamps are reset in onCreate, so load timing and containerCreateAt count from
     * fragment creation, not from when the field was initialized.
     */
    private var startTime = 0L
    private var mActivityCreateAt = SystemClock.elapsedRealtime()
    private var gameId = ""
    private var gameRoomId = ""
    private var mUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivityCreateAt = SystemClock.elapsedRealtime()
        startTime = SystemClock.elapsedRealtime()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Initialization runs only when there is no binding, which means once per view; after
        // onDestroyView clears it, a new view rebuilds everything.
        if (_binding == null) {
            _binding = FrameBinding.inflate(inflater, container, false)
            initData()
            initView()
        }
        return _binding?.root
    }

    override fun onResume() {
        super.onResume()
        mCustomWebView?.tryEvaluateScript("webView_didAppear", null)
    }

    override fun onPause() {
        super.onPause()
        mCustomWebView?.tryEvaluateScript("webView_willDisappear", null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Sent before the presenter and web view are destroyed, so the page can still receive it.
        mCustomWebView?.tryEvaluateScript("webView_didDisappear", null)
        mWebAppFun?.destroy()
        mWebAppFun = null
        // A new view builds its own web view, so this one goes with its view.
        mCustomWebView?.let {
            lifecycle.removeObserver(it)
            it.destroyWebView()
        }
        mCustomWebView = null
    }

    private fun initData() {
        // Missing arguments fall back to "" or false; an empty gameId later makes setWebView stop
        // with a failure toast.
        gameRoomId = arguments?.getString(GAME_ROOM_ID) ?: ""
        isGameOwner = arguments?.getBoolean(GAME_OWNER) ?: false
        autoInGame = arguments?.getBoolean(AUTO_IN_GAME) ?: false
        gameId = arguments?.getString(GAME_ID) ?: ""
        gameData = LiveGameSdk.service.getCachedGames()
        // Only reports the failure and does not return; setWebView still runs, and with no game
        // entry the version segment of the path becomes the text "null".
        if (gameData == null || (gameData?.games?.isEmpty() == true)) {
            ToastUtils.showShortToast(I18nResources.getString(this, PluralIds.gameLoadFailed))
            LiveGameTracker.trackLiveGameLoad(false, gameId, "Get game info failed")
        }
    }

    private fun initView() {
        setWebView()
        mCustomWebView?.tryEvaluateScript("webView_willAppear", null)
        mCustomWebView?.let { lifecycle.addObserver(it) }
    }

    /**
     * 获取游戏入口 url
     */
    private fun getGamePath(mContext: Context?, gameId: String?): String {
        // If the context is null, this is null and the path contains the text "null".
        val filesDir = mContext?.filesDir?.absolutePath
        val separator = File.separator
        val curGame = getCurrentGameData(gameId ?: "")
        var gameFilePath =
            "file:///$filesDir" + separator + "game_res" + separator + "game_res_${gameId}" + separator + curGame?.game_version + separator + "web-mobile" + separator + "index.html"
        LOGGER.i(TAG, "gameFilePath = $gameFilePath")
        val gameFile = File(gameFilePath.replace("file:///", ""))
        LOGGER.i(TAG, "gameFile = $gameFile exists = ${gameFile.exists()} isFile = ${gameFile.isFile}")
        // An empty string is the failure signal that setWebView checks before building any web
        // view.
        if(!gameFile.exists() || !gameFile.isFile){
            return ""
        }
        // 游戏 url 后增加参数
        val channel = gameData?.channel_id
        val appId = gameData?.app_id
        val userId = MemberInfoManager.getCurrentMember()?.id
        // Null values are written into the query as the text "null" by the string templates.
        gameFilePath = gameFilePath + "?appChannel=$channel&appId=$appId&userId=$userId"

        // 是否是全屏聊天游戏
        if (isFullScreenChatGame(gameId ?: "")) {
            // Appended after the query string has started, so it begins with "&".
            gameFilePath += "&game_margin_top=0&game_margin_bottom=0.068&game_margin_standard=0"
        }
        return gameFilePath
    }

    private fun getCurrentGameData(gameId: String): GameBean? {
        // Returns the first game whose id matches, or null when the list, its games, or a match is
        // missing.
        gameData?.games?.let {
            for (item in it) {
                if (item.game_id == gameId) {
                    return item
                }
            }
        } ?: return null
        return null
    }

    /**
     * 是否是全屏聊天游戏
     */
    private fun isFullScreenChatGame(gameId: String): Boolean {
        // Only the id "3" gets the full-screen margin parameters.
        return gameId == "3"
    }

    @SuppressLint("JavascriptInterface")
    private fun setWebView() {
        // Nothing is built once the fragment is no longer alive or has lost its context.
        if (!AppUtils.isFragmentAlive(this) || context == null) return
        if (gameId.isEmpty()) {
            ToastUtils.showShortToast(I18nResources.getString(this, PluralIds.gameLoadFailed))
            LiveGameTracker.trackLiveGameLoad(false, gameId, "Game id is empty")
            return
        }
        mUrl = getGamePath(context, gameId)
        LOGGER.i(TAG, "setWebView mUrl = $mUrl")
        LiveGameTracker.trackLoadGame(gameId, "setWebView", mUrl)
        if (mUrl.isEmpty()) {
            ToastUtils.showShortToast(I18nResources.getString(this, PluralIds.gameLoadFailed))
            LiveGameTracker.trackLiveGameLoad(false, gameId, "Game url is null", mUrl)
            return
        }
        // Without an AppCompatActivity host, no web view or bridge is created, but the loading
        // view below is still added.
        val activity = this.activity as? AppCompatActivity
        if (activity != null) {
            LiveGameTracker.trackLiveGameLoad(true, gameId, "success")
            mWebAppFun = GameBridge(gameId, gameRoomId, isGameOwner, this)
            val webSettings = CustomWebView.Builder(activity)
                .setContainerView(mBinding.container)
                .setPresenter(mWebAppFun)
                .setJsInterfaceName("NativeBridge")
                .setWebContainer(this)
                .build()
            mCustomWebView = webSettings.go(mUrl)
            LOGGER.i(TAG, "mUrl = $mUrl  gameId = $gameId  roomId = $gameRoomId")
            // The bridge is initialized only after go() has returned the web view it must attach
            // to.
            mWebAppFun?.initialize(activity, mCustomWebView!!)
            mMiWebView = mCustomWebView?.getWebView()
            mMiWebView?.setBackgroundColor(Color.TRANSPARENT)
        } else {
            LiveGameTracker.trackLiveGameLoad(false, gameId, "Activity is null")
        }
        // Added to the container after the web view so it is drawn on top; gameLoaded hides it.
        mLoadingView = UiKitLoadingView(requireContext())
        mBinding.container.addView(mLoadingView?.apply {
            show()
        })
    }

    override fun startLoadGame() {
        LiveGameTracker.trackLoadGame(gameId, "getConfig")
    }

    /**
     * The close event, carrying gameId and true, is sent only while the fragment is alive and
     * attached.
     */
    override fun close() {
        if (AppUtils.isFragmentAlive(this) && isAdded) {
            GameModule.notifyGameClosed(CloseGameEvent(gameId, true))
        }
    }

    override fun gameLoaded() {
        mLoadingView?.hide()
        // The cost is the time since onCreate: for example, with onCreate at 10000 ms and this
        // call at 13500 ms elapsed realtime, it is 3500.
        LiveGameTracker.trackGameLoadBaishun(SystemClock.elapsedRealtime() - startTime, gameId, "gameLoaded", mUrl)
        LiveGameTracker.trackLoadGame(gameId, "gameLoaded", costTime = SystemClock.elapsedRealtime() - startTime)
    }

    override val containerCreateAt: Long
        get() = mActivityCreateAt

    override val containerType: String
        get() = LiveGameWebFragment::class.java.simpleName

    companion object {
        private val TAG = LiveGameWebFragment::class.java.simpleName
        private const val GAME_ROOM_ID = "game_room_id"
        private const val GAME_OWNER = "game_owner"
        private const val AUTO_IN_GAME = "auto_in_game"
        private const val GAME_ID = "game_id"

        /**
         * A null gameRoomId is stored as null, and initData turns it into "". The argument keys
         * are the private constants above, so the fragment should be created through this method.
         */
        fun newInstance(
            gameId: String,
            gameRoomId: String?,
            isGameOwner: Boolean,
            autoInGame: Boolean
        ): LiveGameWebFragment {
            val fragment = LiveGameWebFragment()
            val bundle = Bundle()
            bundle.putString(GAME_ID, gameId)
            bundle.putBoolean(GAME_OWNER, isGameOwner)
            bundle.putString(GAME_ROOM_ID, gameRoomId)
            bundle.putBoolean(AUTO_IN_GAME, autoInGame)
            fragment.arguments = bundle
            return fragment
        }
    }
}
