/*
 * Shows a locally installed HTML game inside a transparent bottom-sheet dialog and reports each
 * load step to LiveGameTracker. showGameDialog packs the room and game ids into arguments.
 * onCreateView then reads the cached game list, builds a local index.html URL from the game's
 * version, and wires a CustomWebView to a GameBridge presenter that receives this fragment as its
 * GameCallback listener. Lifecycle callbacks forward appear and disappear events to the page as
 * script calls, and back presses are sent as a gameActionUpdate message. Order matters: initData
 * must fill gameData before setWebView resolves the path, because getGamePath looks the game
 * version up there.
 */
package com.jalralio.feature.live.game.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import binding.LiveGameWebBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obrovan.core.uikit.containers.BaseBottomDialogFragment
import com.obrovan.core.uikit.view.UiKitLoadingView
import com.obrovan.core.webview.view.CustomWebView
import com.obrovan.core.webview.view.MiWebView
import com.jalralio.feature.live.game.bean.GameBean
import com.jalralio.feature.live.game.bean.LiveGameListBean
import container.ContainerInfo
import game2.GameBridge
import game2.GameCallback
import app.gamestats.LiveGameTracker
import app.i18n.I18nResources
import java.io.File
import app.ui.DimenIds
import app.ui.LOGGER
import app.ui.LiveGameSdk
import app.ui.PluralIds
import app.member.info.MemberInfoManager
import org.json.JSONObject
import app.core2.ToastUtils
import app.util2.AppUtils
import app.util2.DisplayUtils
import app.webview.presenter.WebViewPresenter

class LiveGameWebDialogFragment : BaseBottomDialogFragment(), ContainerInfo,
    GameCallback {

    companion object {
        private const val TAG = "LiveGameWebDialogFragment"
        private const val ROOM_ID = "room_id"
        private const val GAME_ID = "game_id"

        /**
         * Builds the fragment and its arguments before checking the manager, so a null manager
         * only records a failed load and shows nothing.
         */
        fun showGameDialog(roomId: Long, gameId: String, manager: FragmentManager?) {
            val dialogFragment = LiveGameWebDialogFragment()
            val bundle = Bundle().apply {
                putLong(ROOM_ID, roomId)
                putString(GAME_ID, gameId)
            }
            dialogFragment.arguments = bundle
            if (null == manager) {
                LiveGameTracker.trackLiveGameLoad(
                    success = false,
                    gameId = gameId,
                    message = "FragmentManager is null"
                )
                return
            }
            dialogFragment.show(manager, TAG)
        }
    }

    private var _binding: LiveGameWebBinding? = null
    /**
     * Read lazily from arguments; missing arguments give room 0 and an empty game id, and
     * setWebView treats the empty id as a load failure.
     */
    private val roomId: Long by lazy { arguments?.getLong(ROOM_ID) ?: 0L }
    private val gameId: String by lazy { arguments?.getString(GAME_ID) ?: "" }
    private var mWebAppFun: WebViewPresenter? = null
    private var mLoadingView: UiKitLoadingView? = null
    private var mCustomWebView: CustomWebView? = null
    private var mMiWebView: MiWebView? = null
    private var mUrl: String = ""
    private val mSupportsGamesBackHints: List<String> = listOf("1022", "1043", "1053", "1084")
    private var gameData: LiveGameListBean? = null
    /**
     * Set at construction and reset in onCreate; exposed through containerCreateAt for
     * ContainerInfo.
     */
    private var mActivityCreateAt: Long = SystemClock.elapsedRealtime()
    private val mBinding: LiveGameWebBinding
        get() = _binding!!
    /**
     * Set in onCreate; gameLoaded subtracts it from elapsedRealtime to get the load time, e.g.
     * created at 10000 ms and loaded at 12500 ms reports 2500.
     */
    private var startTime: Long = 0L

    override val containerType: String
        get() = this::class.java.simpleName

    override val containerCreateAt: Long
        get() = mActivityCreateAt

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
        // Inflates once per binding; because onDestroyView clears _binding, a recreated view
        // inflates and sets up the web view again.
        if (_binding == null) {
            _binding = LiveGameWebBinding.inflate(inflater, container, false)
            initData()
            // The web view is built only when the cached list exists and its games are not known
            // to be empty; a null games field still passes this check.
            if (gameData != null && gameData?.games?.isEmpty() != true) {
                initView()
            }
            initListener()
        }
        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Tells the page it has disappeared, then destroys the bridge presenter.
        mCustomWebView?.evaluateScript("webView_didDisappear", null)
        mWebAppFun?.destroy()
        mWebAppFun = null

    }

    private fun initData() {
        // Uses only what the SDK has cached, with no fetch here, so an empty or missing cache
        // fails the dialog at once with a toast, a dismissal and a tracked failure.
        gameData = LiveGameSdk.service.getCachedGames()
        if (gameData != null && gameData?.games?.isEmpty() != true) {
            return
        }

        ToastUtils.showText(
            I18nResources.getFragmentString(
                this,
                PluralIds.gameLoadFailed
            )
        )
        // Dismissing does not stop onCreateView, so initListener still runs after
        // this.
        dismissAllowingStateLoss()
        LiveGameTracker.trackLiveGameLoad(
            success = false,
            gameId = gameId,
            message = "Get game info failed"
        )
    }

    private fun initListener() {
        // Back presses go to the page as a gameActionUpdate call with the JSON {"type":1}; if no
        // web view was built, the null check skips the call.
        setOnBackListener {
            val json = JSONObject().apply {
                put("type", 1)
            }
            mCustomWebView?.evaluateScript("gameActionUpdate", json.toString())
        }
    }

    private fun initView() {
        setWebView()
        mCustomWebView?.evaluateScript("webView_willAppear", null)
        // Registers the web view as an observer of this fragment's lifecycle, so it receives the
        // fragment's lifecycle events.
        mCustomWebView?.let { lifecycle.addObserver(it) }
    }

    @SuppressLint("JavascriptInterface")
    private fun setWebView() {
        // Returns silently if the fragment is no longer usable, leaving no web view and no loading
        // indicator.
        if (!AppUtils.isFragmentAlive(this@LiveGameWebDialogFragment) || context == null) {
            return
        }
        if (gameId.isEmpty()) {
            ToastUtils.showText(
                I18nResources.getFragmentString(
                    this,
                    PluralIds.gameLoadFailed
                )
            )
            dismissAllowingStateLoss()
            LiveGameTracker.trackLiveGameLoad(
                success = false,
                gameId = gameId,
                message = "Game id is empty"
            )
            return
        }
        // An empty result means the game's index.html file was not found, which leads to the
        // failure branch below.
        mUrl = getGamePath(context, gameId)
        LOGGER.i(TAG, "setWebView mUrl = $mUrl")
        LiveGameTracker.trackLoadGame(
            gameId = gameId,
            loadState = "setWebView",
            url = mUrl
        )
        if (mUrl.isEmpty()) {
            ToastUtils.showText(
                I18nResources.getFragmentString(
                    this,
                    PluralIds.gameLoadFailed
                )
            )
            dismissAllowingStateLoss()
            LiveGameTracker.trackLiveGameLoad(
                success = false,
                gameId = gameId,
                message = "Game url is null",
                path = mUrl
            )
            return
        }
        // Only an AppCompatActivity host gets a web view; otherwise a failure is tracked, but the
        // loading view below is still added.
        val activity = this@LiveGameWebDialogFragment.activity as? AppCompatActivity
        if (activity != null) {
            LiveGameTracker.trackLiveGameLoad(
                success = true,
                gameId = gameId,
                message = "success"
            )
            // The bridge gets this fragment as its listener, so it can call back into the
            // GameCallback methods here.
            mWebAppFun = GameBridge(gameId, roomId.toString(), listener = this)
            mCustomWebView = CustomWebView.Builder(activity)
                .setContainerView(mBinding.webContainer)
                .setPresenter(mWebAppFun).setJsInterfaceName("NativeBridge")
                .setEnableJsBridge(true)
                .setWebContainer(this)
                .build()
                .go(mUrl)
            LOGGER.i(TAG, "mUrl = $mUrl  gameId = $gameId  roomId = $roomId")
            // initialize needs the web view that was just built, so it must run after
            // build().go(...).
            mWebAppFun?.let {
                it.initialize(
                    activity,
                    mCustomWebView!!
                )
            }
            mMiWebView = mCustomWebView?.getWebView()
            // A transparent web view background lets the transparent dialog window show through
            // where the page draws nothing.
            mMiWebView?.setBackgroundColor(Color.TRANSPARENT)
        } else {
            LiveGameTracker.trackLiveGameLoad(
                success = false,
                gameId = gameId,
                message = "Activity is null"
            )
        }
        // The loading view sits inside the web container and stays until gameLoaded hides it.
        mLoadingView = UiKitLoadingView(requireContext()).also {
            it.show()
            mBinding.webContainer.addView(it)
        }
    }

    override fun close() {
        // Guards against dismissing a fragment that is no longer alive when the page asks to close
        // late.
        if (!AppUtils.isFragmentAlive(this@LiveGameWebDialogFragment)) {
            return
        }
        if (isAdded) {
            dismissAllowingStateLoss()
        }
    }

    private fun getCurrentGameData(gameId: String): GameBean? {
        // Returns the first game whose id matches, or null when none does; the path then contains
        // the text "null" as the version, and the file check fails.
        val game = gameData?.games?.firstOrNull { it.game_id == gameId }
        return game
    }

    private fun getGamePath(context: Context?, gameId: String?): String {
        val rootDir = "file:///${context?.filesDir?.absolutePath}${File.separator}game_res"
        val gameFilePath =
            "$rootDir${File.separator}game_res_${gameId}${File.separator}${
                getCurrentGameData(
                    gameId ?: ""
                )?.game_version
            }${File.separator}web-mobile" +
                    "${File.separator}index.html"
        LOGGER.i(TAG, "gameFilePath = $gameFilePath")
        val filePath = gameFilePath.replace("file:///", "", false)
        val file = File(filePath)
        LOGGER.i(TAG, "gameFile = $file exists = ${file.exists()} isFile = ${file.isFile}")
        if (file.exists() && file.isFile) {
            val channelId = gameData?.channel_id
            val appId = gameData?.app_id
            val memberId = MemberInfoManager.getCurrentMember()?.id
            // Appends channel, app and user ids as query parameters; a null id is written as the
            // text "null". The fixed margin parameters follow them.
            return gameFilePath + "?appChannel=" + channelId + "&appId=" + appId + "&userId=" + memberId +
                    "&game_margin_top=0.05&game_margin_bottom=0.168&game_margin_standard=0"
        } else {
            return ""
        }
    }

    override fun onResume() {
        super.onResume()
        mCustomWebView?.evaluateScript("webView_didAppear", null)
    }

    override fun onPause() {
        super.onPause()
        mCustomWebView?.evaluateScript("webView_willDisappear", null)
    }

    override fun onStart() {
        super.onStart()
        // No dimming and a transparent window background, so only the game content is visible.
        dialog?.window?.setDimAmount(0f)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        val dialogView: FrameLayout? = dialog?.window
            ?.findViewById(DimenIds.dialogContainer)
        // Posted so it runs after the window is laid out and its insets can be read.
        dialogView?.post {
            // Fit the sheet to the screen height minus the bottom inset
            val insets = ViewCompat.getRootWindowInsets(dialogView)
                ?.getInsets(WindowInsetsCompat.Type.systemBars())
            val navigationBarHeight = insets?.bottom ?: 0
            LOGGER.d(
                TAG, "DisplayUtil.screenHeight = ${
                    DisplayUtils.screenHeight
                }  Resources.getSystem().displayMetrics.heightPixels = ${
                    Resources.getSystem().displayMetrics.heightPixels
                }  heightPixels = ${
                    dialogView.context.resources.displayMetrics.heightPixels
                } "
            )
            // Example: a 2400 px display height with a 120 px bottom system-bar inset gives a
            // container height of 2280 px.
            dialogView.layoutParams?.height = dialogView.context.resources.displayMetrics.heightPixels - navigationBarHeight
            dialogView.requestLayout()
            val behavior: BottomSheetBehavior<*>? =
                ((view?.parent as? View)?.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? BottomSheetBehavior<*>
            // The sheet cannot be swiped away, and its peek height is set to the content view's
            // measured height.
            behavior?.isHideable = false
            behavior?.peekHeight = view?.measuredHeight ?: 0
            (view?.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun startLoadGame() {
        // Records only the config step, with no timing.
        LiveGameTracker.trackLoadGame(gameId, "getConfig")
    }

    override fun gameLoaded() {
        // Hides the loading view and reports the time elapsed since onCreate to both tracker
        // calls.
        mLoadingView?.hide()
        LiveGameTracker.trackGameLoadBaishun(
            loadTime = SystemClock.elapsedRealtime() - startTime,
            gameId = gameId,
            message = "gameLoaded",
            path = mUrl
        )
        LiveGameTracker.trackLoadGame(
            gameId = gameId,
            loadState = "gameLoaded",
            costTime = SystemClock.elapsedRealtime() - startTime,
        )
    }
}
