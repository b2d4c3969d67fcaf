/*
 * Runs the app's main screen. On creation it sends duplicate launcher starts and logged-out users
 * elsewhere, forces the language, binds a bottom navigation bar to a Navigation component host and
 * picks the first tab. View-model flows drive tab badges, a footprint overlay, RecommendState
 * fields, an activity dialog and an unread-message popup placed over the message tab. The
 * recommend and live tabs share a double-tap scheme built from a main-looper Handler and pending
 * flags. Push intents are dispatched on creation and on every new intent, and the EventBus
 * registration made in onCreate is undone in onDestroy.
 */
package com.melnetia.jalralio

import app.account.AccountManager
import app.core2.ActivityUtils
import analytics.Analytics
import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavArgument
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import ui.home.HomeBinding
import call.CallModule
import com.pelvinix.jalralio.feature.home.recommend.event.LocateLiveTabEvent
import com.pelvinix.jalralio.feature.home.recommend.fragments.FriendFootFloatFragment
import com.obrovan.base.util.utils.DeviceUtil
import com.obrovan.core.game.sud.logger
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.jalralio.feature.foundation.bean.AppActivityBean
import com.jalralio.feature.foundation.dialog.AppActivityDialog
import com.jalralio.feature.live.api.LiveModule
import com.jalralio.feature.live.roomlist.event.EventRefreshLiveTab
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import shared.base.ConfigTypeB
import app.util2.DisplayUtils
import app.util2.dpToPx
import app.util2.isActivityAlive
import app.base.EventBusUtil
import app.i18n.I18nResources
import app.image.ImageLoader
import kotlinx.coroutines.launch
import tortarex.LiveTabModule
import app.log4.LogFacade
import app.member.edit.MemberEditManager
import app.notification2.NotificationHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.res.primary.PermissionModule
import popup.ItemMessageAvatarBinding
import ui.popupmenu.PopupWindowFactory
import app.push.dispatch.PushDispatcher
import app.module2.RecommendState
import home.state.ReplyResult
import app.router.Router
import app.config3.AppRuntime
import app.statusbar.applyWindowStyle
import app.statusbar.setLightStatusBars
import storage.StorageManager
import tabs.TabIndexHelper
import app.concurrent.ThreadUtils
import translate.TranslateManager
import app.store.StoreModule
import main.MainViewModel

/**
 * 主页
 */
class MainActivity : AppCompatActivity() {
    private val TAG: String = MainActivity::class.java.simpleName
    /**
     * Tab position set through setTabIndex. initNavigationMenu prefers it over the configured
     * index only when it is greater than zero, so index 0 can never override the config.
     */
    private var tabIndex: Int = 0
    /**
     * Passed to viewModel.onFirstRegister in onCreate, and only when isRegistered is true. Nothing
     * else in this class reads it.
     */
    private var liveTabRefreshTime: Int = 0
    /**
     * Runs the double-tap reset runnables on the main thread. onDestroy removes all of its
     * callbacks, so no reset fires after the activity ends.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Destination id last reported by the navigation listener. initNavigationMenu reselects it
     * only when a saved state exists and this value is non-zero.
     */
    private var tabSelectedId: Int = 0

    /**
     * Resolved lazily through Koin, so the first access in onCreate or initData creates the view
     * model.
     */
    private val viewModel: MainViewModel by viewModel()

    // 消息Tab View
    private var messageTabView: View? = null

    // 关闭当前未读消息弹窗
    private var dismissMessagePopup: (() -> Unit)? = null

    /**
     * Read in onCreate and in initBottomNavigation, which stores it as is_register in the nav
     * graph's default data argument. Only a value set before onCreate reaches these reads.
     */
    private var isRegistered: Boolean = false

    // 推荐Tab双击
    private var isMainTabPending = false
    /**
     * Clears the recommend-tab pending flag when the 800 ms window ends, so a later single tap
     * starts a new double-tap sequence.
     */
    private val resetMineTabRunnable = Runnable { isMainTabPending = false }

    // 直播Tab双击
    private var isLiveTabPending = false
    /**
     * Same role for the live tab: it closes the 800 ms window that a first tap opened.
     */
    private val resetLiveTabRunnable = Runnable { isLiveTabPending = false }

    private var _binding: HomeBinding? = null
    /**
     * Non-null accessor that throws if used before onCreate inflates the binding. Callbacks that
     * may run late go through _binding with safe calls instead.
     */
    private val binding: HomeBinding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before the splash screen and super.onCreate. onDestroy pairs it with removeContext,
        // called after super.onDestroy.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        // installSplashScreen has to be called before super.onCreate, as the splash screen library
        // requires.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        // Router is given this activity here and again in onNewIntent.
        Router.initialize4(this)
        // 不是任务栈根且由启动器入口打开时，直接关闭
        if (!isTaskRoot && intent != null) {
            // A launcher start while a task already exists finishes this extra instance, leaving
            // the existing task in front instead of stacking a second main screen.
            val action = intent.action
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                finish()
                return
            }
        }
        // Logged-out users go to the login guide with the inviteId query parameter from the intent
        // URI, which is null when there is no URI or no parameter. The activity finishes before
        // any view is inflated.
        if (!AccountManager.isLoggedIn()) {
            val inviteId = intent.data?.getQueryParameter("inviteId")
            LogFacade.debug(TAG, "onCreate :: inviteId = $inviteId")
            Router.navigateWithParams(
                "/login/guide",
                "invite_id" to inviteId
            )
            finish()
            return
        }

        // Forces the language to es on each creation when the device reports anything else. The
        // translation service is reset only when a change was made.
        val systemLang = DeviceUtil.getLanguage()
        if (systemLang != "es") {
            DeviceUtil.setLanguage("es")
            TranslateManager.getService().reset()
        }
        ActivityUtils.finishActivitiesExcept(MainActivity::class.java)
        applyWindowStyle()
        _binding = HomeBinding.inflate(layoutInflater)
        EventBusUtil.register(this)
        setContentView(binding.root)
        // initView needs the content view set, because it looks up nav_host_fragment and the
        // bottom bar in the inflated layout. initData's collectors write to the same binding.
        initView(savedInstanceState)
        initData()
        if (isRegistered) {
            viewModel.onFirstRegister(liveTabRefreshTime)
        }
        // The notification outcome is reported to RecommendState as tab event 0 or 1; see
        // requestNotificationPermission.
        requestNotificationPermission()

        // The launching intent is handled as a push here. Later intents take the same path through
        // onNewIntent.
        initIntentForPush(intent)

        StoreModule.checkAppUpgrade(
            this@MainActivity,
            this@MainActivity.lifecycleScope,
            "jalralio-2.3.900"
        )

        // Builds the start event on a background thread. Every extra is recorded as its toString
        // value, the URI is added only when non-blank, and a missing referrer becomes an empty
        // string. If reading throws, the message is recorded and keys already put are kept.
        ThreadUtils.execute {
            Analytics.getTracker().track("/home/start") {
                try {
                    intent.extras?.keySet()?.forEach { key ->
                        put(key, intent.extras?.get(key).toString())
                    }
                    val strUri = intent.data?.toString() ?: ""
                    if (!strUri.isBlank()) {
                        put("data", strUri)
                    }

                    put("referrer", referrer?.toString() ?: "")
                } catch (e: Exception) {
                    put("message", e.message ?: "")
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        PermissionModule.logger.release()
        LiveModule.clearAllCache()
    }

    fun initView(savedInstanceState: Bundle?) {
        // The menu is inflated in code before initBottomNavigation, which looks its items up by id
        // and would find none otherwise.
        binding.bottomNavigationView.inflateMenu(R.menu.main_bottom_nav)
        initBottomNavigation()
        initNavigationMenu(savedInstanceState)
        initFriendFootFloat()
    }

    /**
     * Adds the floating footprint fragment only when no fragment with that tag is attached. This
     * way a recreated activity whose fragment the FragmentManager restored does not get a second
     * copy.
     */
    private fun initFriendFootFloat() {
        val fragmentManager = supportFragmentManager
        val fragment = fragmentManager.findFragmentByTag("FriendFootFloatFragment")
        if (fragment == null || !fragment.isAdded) {
            fragmentManager.beginTransaction()
                .add(
                    R.id.friend_foot_float_fl,
                    FriendFootFloatFragment(),
                    "FriendFootFloatFragment"
                )
                .commit()
        }
        // 足迹浮层的顶部边距，考虑状态栏高度
        val friendFootFloatFl = binding.friendFootFloatFl
        val layoutParams = friendFootFloatFl.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = DisplayUtils.getStatusBarHeight()
        friendFootFloatFl.layoutParams = layoutParams
    }

    /**
     * Tab event 0 means notifications are allowed and 1 means they are not. On Android 13 and
     * later this comes from the runtime POST_NOTIFICATIONS request. Older versions have no such
     * runtime permission, so NotificationHelper.isChannelEnabled decides.
     */
    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionModule.logger.requestPermissionsWithCallback(
                this,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS)
            ) {
                onGranted { RecommendState.instance.postTabEvent(0) }
                onDenied { RecommendState.instance.postTabEvent(1) }
            }
        } else if (NotificationHelper.isChannelEnabled()) {
            RecommendState.instance.postTabEvent(0)
        } else {
            RecommendState.instance.postTabEvent(1)
        }
    }

    private fun initData() {
        // This collector runs only while the activity is RESUMED. It is cancelled on pause and
        // restarted on resume, so a re-emitted value can show the popup again after each resume.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    viewModel.balanceFlow.collect { replyResult ->
                        if (replyResult is ReplyResult.ReplyListState) {
                            // Keeps at most the first three members and drops null avatar_url
                            // values; for example, members [a, null, c, d] give [a, c]. A null
                            // member_list gives an empty list. The popup appears only for a
                            // positive msg_count.
                            val avatars =
                                replyResult.data.member_list?.take(3)?.mapNotNull { it.avatar_url }
                                    ?: emptyList()
                            val msgCount = replyResult.data.msg_count
                            LogFacade.debug(TAG, "avatars = $avatars, msgCount = $msgCount")
                            if (msgCount > 0) {
                                showMessageAvatars(avatars, msgCount)
                            }
                        }
                    }
                }
            }
        }

        // The remaining flows are collected from STARTED. Each gets its own child coroutine,
        // because collect never returns and would otherwise block the collectors after it.
        lifecycleScope.launchWhenStarted {
            launch {
                // A positive unread count shows a numbered badge, and zero removes it.
                viewModel.unreadCountFlow.collect { unreadCount ->
                    setTabBadge(R.id.main_message_tab, unreadCount)
                }
            }
            launch {
                // The count is fixed at 0, so the mine-tab dot shows only while showFootprint is
                // true and is removed otherwise.
                viewModel.showFootprintFlow.collect { showFootprint ->
                    setTabBadge(R.id.main_mine_tab, 0, showFootprint)
                }
            }
            launch {
                viewModel.footprintCombinedFlow.collect { isSingleBatch ->
                    binding.friendFootFloatFl.isVisible = isSingleBatch
                }
            }
            launch {
                // A null bean is ignored, keeping the previous RecommendState values. Otherwise
                // isRecommendVisible becomes true exactly when the card cannot swipe.
                viewModel.remainCardFlow.collect { remainCardBean ->
                    remainCardBean?.let {
                        RecommendState.instance.isRecommendVisible = !it.isCanSwipe()
                        RecommendState.instance.scrollState = it.current_swipe_count
                        RecommendState.instance.tabIndex = it.next_swipe_count
                    }
                }
            }
            launch {
                viewModel.appActivityFlow.collect { activityBean ->
                    activityBean?.let {
                        showAppActivity(it)
                    }
                }
            }
        }
    }

    /**
     * Passes the bean's image URLs, jump schema and popup id to the dialog as string arguments.
     * The dialog is shown only while the activity is at least STARTED and not finishing or
     * destroyed.
     */
    private fun showAppActivity(bean: AppActivityBean) {
        // 检查Activity状态，避免在已销毁或正在销毁的Activity中显示Dialog
        if (isFinishing || isDestroyed || !lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return
        }

        val dialog = AppActivityDialog()
        val args = Bundle().apply {
            putString("background_img", bean.background_img)
            putString("button_img", bean.button_img)
            putString("close_img", bean.close_img)
            putString("jump_schema", bean.jump_schema)
            putString("popup_id", bean.popup_id)
        }
        dialog.arguments = args
        dialog.show(supportFragmentManager, "AppActivityDialog")
    }

    /**
     * Shows a popup above the message tab with the unread count and up to three avatars.
     * dismissMessagePopup always holds the latest popup, so the next call or onDestroy can close
     * it.
     */
    private fun showMessageAvatars(avatars: List<String>, msgCount: Int) {
        // 检查Activity状态，避免在已销毁或正在销毁的Activity中显示PopupWindow
        if (isFinishing || isDestroyed || !lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return
        }

        val popupBinding = ItemMessageAvatarBinding.inflate(layoutInflater)
        val contentView = popupBinding.root

        // 创建
        val popupWindow = PopupWindowFactory.createPopupWindow(this, contentView)
        // The old popup is dismissed before the new closure is stored, which keeps at most one
        // unread popup on screen.
        dismissMessagePopup?.invoke()
        dismissMessagePopup = { popupWindow.dismiss() }

        // 设置文本
        popupBinding.countText.text =
            I18nResources.getFormattedString(this, R.string.unread_message_count, msgCount)

        // 设置头像
        avatars.getOrNull(0)?.takeIf { it.isNotEmpty() }?.let { avatar ->
            popupBinding.avatar1.isVisible = true
            // Each avatar slot is made visible only when its URL exists and is non-empty. With two
            // avatars, avatar3 keeps its layout default visibility.
            ImageLoader.loadUrlOptions(popupBinding.avatar1, avatar, circle = true)
        }
        avatars.getOrNull(1)?.takeIf { it.isNotEmpty() }?.let { avatar ->
            popupBinding.avatar2.isVisible = true
            ImageLoader.loadUrlOptions(popupBinding.avatar2, avatar, circle = true)
        }
        avatars.getOrNull(2)?.takeIf { it.isNotEmpty() }?.let { avatar ->
            popupBinding.avatar3.isVisible = true
            ImageLoader.loadUrlOptions(popupBinding.avatar3, avatar, circle = true)
        }

        // location stays {0, 0} if messageTabView has not been found yet.
        val location = IntArray(2)
        messageTabView?.getLocationOnScreen(location)
        val popupWidth = popupBinding.root.measuredWidth
        // Measuring with UNSPECIFIED gives the content's natural height. yOffset then puts the
        // popup's bottom at the tab's top: a tab at y=2200 and a 150 px popup give 2050.
        popupBinding.root.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        val popupHeight = popupBinding.root.measuredHeight

        // 弹窗显示在消息Tab上方
        val xOffset = location[0] - 210.dpToPx() / 2 - 25.dpToPx()
        val yOffset = location[1] - popupHeight
        logger
            .d(TAG, "xOffset = $xOffset  yOffset = $yOffset popupWidth = $popupWidth")
        // With NO_GRAVITY the offsets are screen coordinates, and the anchor view supplies the
        // window token.
        popupWindow.showAtLocation(messageTabView, Gravity.NO_GRAVITY, xOffset, yOffset)
        popupBinding.root.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )

        // 设置点击事件
        popupBinding.root.setOnClickListener {
            _binding?.bottomNavigationView?.selectedItemId = R.id.main_message_tab
            popupWindow.dismiss()
        }
    }

    /**
     * Defaults to true when the key was never stored, so the mine-tab dot shows until the flag is
     * saved as false.
     */
    private fun isInviteUserEnabled(): Boolean {
        return StorageManager.getPrimaryStore().getBoolean("member_invite_user", true)
    }

    /**
     * 处理推送消息
     */
    private fun initIntentForPush(intent: Intent?) {
        // Call state is cleared for every intent, null included. A non-null intent is then passed
        // to PushDispatcher in a coroutine on lifecycleScope.
        CallModule.clearState()
        intent?.let {
            lifecycleScope.launch {
                PushDispatcher.handlePush(it)
            }
        }
    }

    /**
     * 初始化底部导航
     */
    private fun initBottomNavigation() {
        val menu = binding.bottomNavigationView.menu
        val recomMenu = menu.findItem(R.id.main_recommend_tab)
        val momentMenu = menu.findItem(R.id.main_moment_tab)
        val liveMenu = menu.findItem(R.id.main_live_tab)
        val messageMenu = menu.findItem(R.id.main_message_tab)
        val mineMenu = menu.findItem(R.id.main_mine_tab)
        recomMenu.title = I18nResources.getString(this, R.string.tab_recommend)
        momentMenu.title = I18nResources.getString(this, R.string.tab_moment)
        liveMenu.title = I18nResources.getString(this, R.string.tab_live)
        messageMenu.title = I18nResources.getString(this, R.string.tab_message)
        mineMenu.title = I18nResources.getString(this, R.string.tab_mine)

        //"推荐"Tab，防误触，需"推荐"Tab已选中状态, 且点击两次
        recomMenu.setOnMenuItemClickListener {
            // A tap counts only when the recommend tab is already selected. The first tap arms an
            // 800 ms window, and a second tap inside it posts ConfigTypeB and disarms. Returning
            // false leaves normal selection handling to the bar.
            if (recomMenu.isChecked) {
                if (isMainTabPending) {
                    // 已经点击了一次，执行第二次点击的功能
                    EventBusUtil.post(ConfigTypeB())

                    // 重置状态
                    isMainTabPending = false
                    // Removing the queued reset stops an old runnable from cutting short a window
                    // armed by a later tap.
                    handler.removeCallbacks(resetMineTabRunnable)
                } else {
                    // 第一次点击
                    isMainTabPending = true
                    handler.postDelayed(resetMineTabRunnable, 800)
                }
            }
            false
        }

        //"直播"Tab，防误触，需"直播"Tab已选中状态, 且点击两次
        liveMenu.setOnMenuItemClickListener {
            // Same double-tap scheme as the recommend tab, but the second tap posts
            // EventRefreshLiveTab with isDoubleClickTab set.
            if (liveMenu.isChecked) {
                if (isLiveTabPending) {
                    // 已经点击了一次，执行第二次点击的功能
                    // 发送直播刷新事件
                    EventBusUtil.post(EventRefreshLiveTab(isDoubleClickTab = true))

                    // 重置状态
                    isLiveTabPending = false
                    handler.removeCallbacks(resetLiveTabRunnable)
                } else {
                    // 第一次点击
                    isLiveTabPending = true
                    handler.postDelayed(resetLiveTabRunnable, 800)
                }
            }
            false
        }
        // A null tint list lets the menu icons keep their own colors instead of the bar's tint.
        binding.bottomNavigationView.itemIconTintList = null
        // 获取 NavHostFragment 和 NavController
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController

        val navGraph = navController.graph

        // 将注册状态作为导航图的默认参数
        val bundle = Bundle().apply {
            putBoolean("is_register", isRegistered)
        }
        // The data argument's default bundle carries is_register, so destinations reading data get
        // the flag without explicit arguments.
        navGraph.addArgument("data", NavArgument.Builder().setDefaultValue(bundle).build())

        // After this, selecting a bar item navigates to the destination with the same id. That is
        // why the listener below switches on menu ids.
        NavigationUI.setupWithNavController(binding.bottomNavigationView, navController)

        val recommendTab = binding.bottomNavigationView.findViewById<View>(R.id.main_recommend_tab)
        val momentTab = binding.bottomNavigationView.findViewById<View>(R.id.main_moment_tab)
        val liveTab = binding.bottomNavigationView.findViewById<View>(R.id.main_live_tab)
        messageTabView = binding.bottomNavigationView.findViewById(R.id.main_message_tab)
        val mineTab = binding.bottomNavigationView.findViewById<View>(R.id.main_mine_tab)

        // 添加 NavController 监听器
        var lastSelectedTabId = 0
        // On each destination change the listener sets light status bars, a content description
        // and click tracking. It also drops queued double-tap resets and sets footprint state,
        // which is true only for the live tab.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.main_mine_tab -> {
                    setLightStatusBars(true)
                    // 为"我的"Tab设置无障碍内容描述
                    mineTab?.contentDescription = "我的"
                    SensorsDataAPI.sharedInstance().trackViewAppClick(mineTab)
                    // Queued recommend and live resets are removed when the mine tab is shown.
                    handler.removeCallbacks(resetMineTabRunnable)
                    handler.removeCallbacks(resetLiveTabRunnable)
                    // 设置"我"的显示Badge
                    setTabBadge(R.id.main_mine_tab, 0, isInviteUserEnabled())
                    // 从其它Tab切换到"我的"Tab时才跳转
                    if (lastSelectedTabId != R.id.main_mine_tab) {
                        Router.navigateWithParams(
                            "/member/request_edit_info",
                            "source" to "mine_tab",
                            "show_dialog" to true
                        )
                    }

                    viewModel.setFootprintState(false)
                }

                R.id.main_recommend_tab -> {
                    setLightStatusBars(true)
                    // 为"推荐"Tab设置无障碍内容描述
                    recommendTab?.contentDescription = "推荐"
                    SensorsDataAPI.sharedInstance().trackViewAppClick(recommendTab)
                    handler.removeCallbacks(resetLiveTabRunnable)
                    viewModel.setFootprintState(false)
                }

                R.id.main_live_tab -> {
                    setLightStatusBars(true)
                    if (liveTab != null) {
                        // 为"直播"Tab设置无障碍内容描述
                        liveTab.contentDescription = "直播tab"
                        SensorsDataAPI.sharedInstance().trackViewAppClick(liveTab)
                        handler.removeCallbacks(resetMineTabRunnable)
                        // Footprint state turns true only when the live tab view was found in the
                        // bar.
                        viewModel.setFootprintState(true)
                    }
                }

                R.id.main_message_tab -> {
                    setLightStatusBars(true)
                    // 为"消息"Tab设置无障碍内容描述
                    messageTabView?.contentDescription = "消息"
                    SensorsDataAPI.sharedInstance().trackViewAppClick(messageTabView)

                    handler.removeCallbacks(resetMineTabRunnable)
                    handler.removeCallbacks(resetLiveTabRunnable)
                    viewModel.setFootprintState(false)
                }

                R.id.main_moment_tab -> {
                    setLightStatusBars(true)
                    //增加动态tab无障碍内容描述
                    momentTab?.contentDescription = "动态"
                    SensorsDataAPI.sharedInstance().trackViewAppClick(momentTab)
                    if (momentTab != null) {
                        viewModel.setFootprintState(false)
                    }
                }
            }
            // Updated after the switch, so the mine-tab check above compares against the previous
            // destination.
            lastSelectedTabId = destination.id
            tabSelectedId = destination.id
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        LogFacade.verbose(TAG, "onNewIntent :: intent = ${intentToString(intent)}")
        // setIntent makes later getIntent calls return this intent. The push is then dispatched
        // and a tab is chosen from tab_index.
        setIntent(intent)
        Router.initialize4(this)
        initIntentForPush(intent)
        selectTabFromIntent(intent)
    }

    private fun selectTabFromIntent(intent: Intent?) {
        // A missing or out-of-range tab_index falls back to the first item; with five items, -1
        // and 7 both select index 0. Unlike selectTabIndex, the selection is applied immediately.
        val tabIndex = intent?.getIntExtra("tab_index", -1) ?: -1
        val bottomNav = _binding?.bottomNavigationView ?: return
        val menu = bottomNav.menu ?: return
        val safeIndex = if (tabIndex < 0 || tabIndex >= menu.size()) {
            0  // 兜底取第一个
        } else {
            tabIndex
        }
        val menuItem = menu.getItem(safeIndex)
        _binding?.bottomNavigationView?.selectedItemId = menuItem.itemId
    }

    /**
     * 选中指定下标的Tab
     */
    private fun selectTabIndex(tabIndex: Int) {
        // Out-of-range indexes are ignored. The selection is posted to the bar's message queue, so
        // when called from onCreate it runs after onCreate returns.
        try {
            LogFacade.verbose(TAG, "selectTabIndex :: tabIndex =$tabIndex")
            val menu = binding.bottomNavigationView.menu
            if (tabIndex in 0 until menu.size()) {
                val menuItem = menu.getItem(tabIndex)
                binding.bottomNavigationView.post { selectMenuItem(menuItem) }
            }
        } catch (e: Exception) {
            LogFacade.logThrowable(TAG, e, "selectTabIndex :: tabIndex =$tabIndex")
        }
    }

    private fun selectMenuItem(menuItem: MenuItem) {
        try {
            // If setting the selection throws, the moment tab is selected instead.
            binding.bottomNavigationView.selectedItemId = menuItem.itemId
        } catch (e: Exception) {
            binding.bottomNavigationView.selectedItemId = R.id.main_moment_tab
        }
    }

    fun setLiveTabRefreshTime(liveTabRefreshTime: Int) {
        this.liveTabRefreshTime = liveTabRefreshTime
    }

    fun setRegistered(isRegistered: Boolean) {
        this.isRegistered = isRegistered
    }

    fun setTabIndex(tabIndex: Int) {
        this.tabIndex = tabIndex
    }

    /**
     * 设置Tab的Badge状态
     */
    fun setTabBadge(tabId: Int, count: Int = 0, show: Boolean = false) {
        // A positive count shows a numbered badge, and show=true shows a dot with no number even
        // for a positive count. Count 0 with show false removes the badge. For example, (tab, 5)
        // shows 5, (tab, 0, true) shows a dot, and (tab, 0) shows nothing.
        try {
            if (count > 0 || show) {
                _binding?.bottomNavigationView?.getOrCreateBadge(tabId)?.apply {
                    backgroundColor = getColor(R.color.tab_badge)
                    if (show) {
                        clearNumber()
                    } else {
                        number = count
                    }
                }
            } else {
                _binding?.bottomNavigationView?.removeBadge(tabId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /***
     * 设置TAB 导航栏默认选择
     * @param savedInstanceState
     */
    private fun initNavigationMenu(savedInstanceState: Bundle?) {
        // On recreation with a known tab id, that id is reselected and the config-based setup
        // below is skipped.
        if (savedInstanceState != null && tabSelectedId != 0) {
            logger
                .v(TAG, "setBottomDefaultSelection :: tabSelectedId = $tabSelectedId")
            binding.bottomNavigationView.selectedItemId = tabSelectedId
            return
        }

        // 获取默认配置APP tab 页面
        val appTabConfig = AppRuntime.store.config.modules?.all?.app_tab_config
        // 设置直播刷新间隔
        val refreshTime = appTabConfig?.live_tab_refresh_time ?: 1
        val interval = refreshTime * 60 * 1000L
        LiveTabModule.refreshIntervalMs = interval
        // 获取配置Tab
        val appTabIndex = TabIndexHelper.getTabIndex()
        LogFacade.verbose(
            TAG,
            "initNavigationMenu :: appTabIndex = $appTabIndex, tabIndex = $tabIndex"
        )

        // 优先使用记录的tab选中
        if (tabIndex > 0) {
            selectTabIndex(tabIndex)
        } else {
            selectTabIndex(appTabIndex)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        // Cleanup runs before super.onDestroy. Queued handler callbacks and the popup are cleared,
        // and unregistering stops further EventBus deliveries to this activity.
        LiveModule.resetRecommendDialog()
        MemberEditManager.reset()
        handler.removeCallbacksAndMessages(null) // 清除所有延迟任务
        dismissMessagePopup?.invoke()
        dismissMessagePopup = null
        EventBusUtil.unregister(this)
        super.onDestroy()
        XmlStringResourceProcessor.removeContext(this)
    }

    /**
     * 接收定位直播Tab事件，切换到直播Tab
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveResetTabEvent(event: LocateLiveTabEvent) {
        // Switches to the live tab after 200 ms, and only if the activity is still alive.
        // event.tabId is only logged, so every event selects the live tab.
        LogFacade.debug(TAG, "receiveResetTabEvent :: tabId = ${event.tabId}")
        ThreadUtils.runDelayed(200L) {
            try {
                if (isActivityAlive(this@MainActivity)) {
                    binding.bottomNavigationView.selectedItemId = R.id.main_live_tab
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Only RESULT_OK opens the evaluate dialog route, whatever the requestCode. Missing extras are
     * passed as empty strings.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        val liveId = data?.getStringExtra("finish_live_id") ?: ""
        val conversationId = data?.getStringExtra("finish_conversation_id") ?: ""
        LogFacade.debug(
            TAG,
            "onActivityResult :: liveId = $liveId, conversationId = $conversationId"
        )
        Router.navigateWithParams(
            "/app/evaluate_dialog",
            "live_id" to liveId,
            "conversation_id" to conversationId
        )
    }

    /**
     * Intent转字符串
     */
    private fun intentToString(intent: Intent): String {
        // Builds a one-line summary for logging, such as {action=X,key=value,uri=null}. An
        // exception while reading extras yields an empty string.
        return try {
            val sb = StringBuffer()
            sb.append("{action=${intent.action},")
            intent.extras?.keySet()?.forEach { key ->
                sb.append("$key=${intent.extras?.get(key)},")
            }
            sb.append("uri=${intent.data}}")
            sb.toString()
        } catch (e: Exception) {
            ""
        }
    }
}
