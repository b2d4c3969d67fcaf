/*
 * Shows a bottom-sheet gift panel that sends gifts to one or several room members, with gift tabs,
 * a backpack view, a count picker and lucky-reward effects. The view is inflated once in
 * onCreateView, which hands the scene to LiveGiftPanelViewModel and starts one coroutine per state
 * stream in lifecycleScope. The internal methods take panel state (tabs, backpack contents,
 * members, theme, confirm dialogs, lucky gold) and apply it to the bound views. Both send paths go
 * through viewModel.sendGift with mCurrentGiftSendCount. mGiftScene and target must be set before
 * the view is created, because showSendGiftPanel reads the scene only once.
 */
package com.obrovan.gift_panel.giftpanel.ui

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.graphics.Color
import android.graphics.Typeface
import android.media.MediaPlayer
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obrovan.base.analysis.event.AlsScreen
import com.obrovan.core.common.bean.ExtBean
import com.obrovan.core.liveroom.event.EventShowWealthLevelLayout
import com.obrovan.core.uikit.containers.BaseBottomDialogFragment
import com.obrovan.core.webview.bean.WebLiveRoomInfo
import com.obrovan.gift_panel.giftpanel.bean.GiftPanelMember
import com.obrovan.gift_panel.giftpanel.repo.bean.Gift
import com.obrovan.gift_panel.giftpanel.repo.bean.GiftBagBean
import com.obrovan.gift_panel.giftpanel.ui.view.LongPressGiftRepeatSendView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import live.evaluate.AttrIds
import app.design.ColorIds
import live.evaluate.DrawableIds
import app.design.TextIds
import app.design.WidgetIds
import app.gift.databinding.GiftNumPopupBinding
import app.gift.databinding.GiftPanelBinding
import app.gift.model.GiftPanelTabState
import app.gift.model.GiftPanelThemeState
import app.gift.model.GiftScene
import app.gift.model.GiftSendTargetBean
import app.gift.model.GiftTabModel
import app.gift.model.SendGiftDialogState
import app.gift.model.SendGiftModel
import app.gift.model.toGiftPanelMember
import app.liveroom.ui.LiveRoomViewModel
import app.image.loadUrlOptions
import app.util2.AppUtils
import app.util2.dpToPx
import ext.getRecomIdFromFragment
import app.core2.ToastUtils
import app.core2.setSafeClickListener
import app.route3.RouteDispatcher
import app.router.Router
import app.base.EventBusUtil
import app.webview.guard.WebUrlParams
import app.config3.AppRuntime
import storage.StorageManager
import strings.StringUtils as StringUtil
import gift.panel.LiveGiftPanelViewModel
import gift.panel.featureKey
import gift.panel.adapter.GiftMemberAdapter
import gift.panel.adapter.NumberListAdapter
import garvovel.ui.TabPagerBuilder
import ui.popupmenu.PopupWindowFactory
import res.DialogStyles
import res.DialogViewIds
import com.obrovan.live_enter_room_effect.ui.scopeViewModel
import com.jalralio.feature.live.room.stage.sharedViewModel as sharedActivityViewModel
import unnamed.SendGiftConfirmDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import kotlinx.coroutines.launch

/**
 * 送礼面板实现类
 */
class SendGiftPanelFragmentB : BaseBottomDialogFragment(), AlsScreen {

    companion object {
        /**
         * Argument key under which each tab fragment receives its tab key (see putTabArgument in
         * initGiftListPanel).
         */
        val GIFT_TAB = "gift_tab"

        /**
         * Theme value read by setPanelTheme: 2 selects the white resources, and every other value,
         * including this one, takes the black branch.
         */
        val THEME_BLACK = 1

        val THEME_WHITE = 2

        /** The panel's theme in a profile or a conversation. */
        fun profileTheme() = THEME_WHITE

        /** The panel's theme in a live room. */
        fun liveRoomTheme() = THEME_BLACK
    }

    /**
     * Tag passed to featureKey.info and debug for this panel's log lines.
     */
    internal val TAG = SendGiftPanelFragmentB::class.java.simpleName

    /**
     *  显示赠送礼物窗口
     */
    var mGiftScene: GiftScene? = null

    /**
     * 接受对象
     */
    var target: GiftPanelMember? = null

    /**
     * 标签选择列表
     */
    internal var mTabLayoutManager: TabPagerBuilder? = null


    /**
     * Inflated once and never cleared here, so a re-created view hierarchy reuses the same binding
     * and root.
     */
    internal var _binding: GiftPanelBinding? = null

    /**
     * Non-null view of _binding; reading it before onCreateView has inflated the layout throws,
     * which is why late callbacks such as handleCoinRecharge and showGiftBag use _binding?.
     * instead.
     */
    internal val binding: GiftPanelBinding
        get() = _binding!!

    internal val viewModel: LiveGiftPanelViewModel by scopeViewModel()

    /**
     * 总的列表
     */
    internal val totalGiftTabList: MutableList<GiftTabModel> = arrayListOf()

    /**
     * 当前显示的列表
     */
    internal val currShowGiftTabList: MutableList<GiftTabModel> = arrayListOf()

    /**
     * Send-count choices are read once, when the fragment is constructed, from runtime settings;
     * when none are configured the list is empty and the footer count menu never opens.
     */
    private val mGiftSelectNum: List<Int> =
        AppRuntime.instance.store.setting.modules?.live?.live_gift_config?.gift_send_num
            ?: emptyList()

    /**
     * Number of gifts sent per action, starting at 1; only the count menu changes it, and both
     * send paths pass it as giftCount.
     */
    internal var mCurrentGiftSendCount: Int = 1

    private var mBehavior: BottomSheetBehavior<FrameLayout>? = null

    private var sendGiftConfirmDialog: SendGiftConfirmDialog? = null

    /**
     * Base height of stateLayout; onShowWealthLevelLayout adds wealthHeight, giving 360 dp + 45 dp
     * = 405 dp.
     */
    private var panelHeight = 360.dpToPx()

    private var wealthHeight = 45.dpToPx()

    private var mAnimator: ValueAnimator? = null

    /**
     * Guards initGiftListPanel so the tabs and pager are built only once per fragment.
     */
    private var hasInitTab = false

    /**
     * Tab whose page is currently selected; the nameText send path falls back to the first shown
     * tab while this is null.
     */
    private var currentShowGiftTab: GiftTabModel? = null

    private var soundPlayer: MediaPlayer? = null

    internal val liveRoomViewModel by sharedActivityViewModel<LiveRoomViewModel>()

    /**
     * The lookup runs once, on first access, and its result is kept, null included, so a fragment
     * added later under this tag is not picked up.
     */
    private val mRelationGiftPopFragment: RelationGiftPopFragment? by lazy {
        childFragmentManager.findFragmentByTag("RelationGiftPopFragment") as? RelationGiftPopFragment
    }

    /**
     * Builds the dialog as a BottomSheetDialog that closes on outside touches; onStart then
     * adjusts the sheet's height, dragging and background.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(requireContext(), DialogStyles.bottomSheetStyle)
        bottomSheetDialog.setCanceledOnTouchOutside(true)
        mBehavior = bottomSheetDialog.behavior
        return bottomSheetDialog
    }

    /**
     * Reports whether the root content view is visible, not whether the dialog itself is showing.
     */
    fun isShow(): Boolean {
        return binding.rootContent.isVisible
    }

    /**
     * The tab strip stays hidden until initGiftListPanel receives a non-empty tab list and turns
     * it on.
     */
    private fun initView() {
        binding.garvoVel.isVisible = false
        addWealthLevelFragment()
    }

    /**
     * Registers for EventBus here and unregisters in onDestroy, so onShowWealthLevelLayout can
     * arrive even while no view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
        EventBusUtil.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Setup runs only on the first inflation: showSendGiftPanel must pass the scene to the
        // view model before the collectors started by initViewModel read it.
        if (_binding == null) {
            _binding = GiftPanelBinding.inflate(inflater, container, false)
            showSendGiftPanel()
            initView()
            initListener()
            initViewModel()
        }
        return _binding?.root
    }

    /**
     * Cancels the animator and frees the sound player so neither outlives the fragment; the
     * collectors in lifecycleScope are cancelled by the lifecycle itself.
     */
    override fun onDestroy() {
        super.onDestroy()
        mAnimator?.cancel()
        releaseMediaPlayer(soundPlayer)
        soundPlayer = null
        EventBusUtil.unregister(this)
    }

    /**
     * Adds the two child fragments that sit above the gift list, each only when no fragment is
     * already attached under its tag, so repeated calls add nothing twice.
     */
    private fun addWealthLevelFragment() {
        var tag = "RelationGiftPopFragment"
        var fragment = childFragmentManager.findFragmentByTag(tag)
        // commitNowAllowingStateLoss runs the add synchronously, so a findFragmentByTag right
        // after this, such as the lazy mRelationGiftPopFragment, can find the fragment.
        if (fragment == null || !fragment.isAdded) {
            fragment = RelationGiftPopFragment()
            childFragmentManager.beginTransaction()
                .add(WidgetIds.relationGiftPopContainer, fragment, tag)
                .commitNowAllowingStateLoss()
        }

        tag = "RoomWealthLevelProgressFragment"
        fragment = childFragmentManager.findFragmentByTag(tag)
        if (fragment == null || !fragment.isAdded) {
            // The wealth-level fragment comes from the router; when the route yields no Fragment,
            // this part is skipped and nothing is shown.
            val levelFragment = Router.navigate("/live/wealth_level_progress_fragment") as? Fragment
            if (levelFragment != null) {
                levelFragment.arguments = Bundle().apply {
                    // With no current room, roomId, liveId and mode all fall back to 0.
                    putLong("roomId", liveRoomViewModel.currentRoomFlow.value?.roomId ?: 0L)
                    putLong("liveId", liveRoomViewModel.currentRoomFlow.value?.liveId ?: 0L)
                    putInt("mode", liveRoomViewModel.currentRoomFlow.value?.mode ?: 0)
                }
                childFragmentManager.beginTransaction()
                    .add(WidgetIds.fensaRiaContainer, levelFragment, tag)
                    .commitNowAllowingStateLoss()
            }
        }
    }

    /**
     * Wires the view clicks; each handler also reports the click to SensorsDataAutoTrackHelper,
     * which is needed because plain setOnClickListener lambdas are not tracked automatically.
     */
    private fun initListener() {
        binding.rootContent.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.bottomLayout.setOnClickListener {
            //充值
            gotoBuyRose(viewModel.getGiftSceneFlowB().value)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Tapping the backpack label switches the panel to backpack mode through the view model
        // instead of changing the views directly.
        binding.contentLayout.setOnClickListener {
            viewModel.setCheckedGiftBag(true)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // The long-press button reports each repeated send through onSend, using the same count
        // and recomId as a single send.
        binding.sendButton.setListener(object : LongPressGiftRepeatSendView.Listener {
            override fun onSend(gift: Gift) {
                viewModel.sendGift(
                    SendGiftModel(
                        gift,
                        extBean = ExtBean(recomId = getRecomIdFromFragment(this@SendGiftPanelFragmentB)),
                        giftCount = mCurrentGiftSendCount
                    )
                )
            }

            override fun onHide() {
                binding.sendButton.visibility = View.GONE
            }
        })

        binding.shadowView.setSafeClickListener {
            SendGiftMembersSelectDialogFragment.show(childFragmentManager)
        }

        binding.giftInfoLayout.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Sends the gift marked default_select in the current tab as stored in the view model. For
        // example, if no tab is selected yet and the first shown tab has key "hot", the gift is
        // looked up in viewModel.giftPanelTabs under "hot".
        binding.nameText.setOnClickListener {
            val currentTabKey =
                currentShowGiftTab?.key ?: currShowGiftTabList.getOrNull(0)?.key
            val giftTab =
                viewModel.giftPanelTabs.value.firstOrNull { it.key == currentTabKey }
            val gift = giftTab?.giftList?.firstOrNull { it.default_select }

            if (gift == null) {
                ToastUtils.showToastText("Por favor seleccione un regalo para regalar")
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }

            // A free gift that has not yet been granted (is_free true, has_get_free false) only
            // shows a tip and is not sent.
            if (gift.is_free && !gift.has_get_free) {
                //提示试玩送礼
                ToastUtils.showToast(TextIds.giftFreeTip)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }

            viewModel.sendGift(
                SendGiftModel(
                    gift,
                    extBean = ExtBean(recomId = getRecomIdFromFragment(this@SendGiftPanelFragmentB)),
                    giftCount = mCurrentGiftSendCount
                )
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }


        // setSafeClickListener is used here, unlike the plain listeners above, and the menu opens
        // only when configured counts exist.
        binding.footerLayout.setSafeClickListener {
            if (mGiftSelectNum.isEmpty()) return@setSafeClickListener

            showGiftNumPopMenu()
        }
    }

    /**
     * Each stream is collected in its own child coroutine, so a suspended collector never blocks
     * the others; the order of the launches does not order their emissions.
     */
    private fun initViewModel() {
        lifecycleScope.launch {
            launch { collectGiftSceneTarget() }    //发送对象
            launch { observeCheckedAll(this@SendGiftPanelFragmentB) }
            launch { membersStateCollectionJob() }
            launch { giftRuleCollectionJob() }
            launch { giftCountCollectionJob() }
            launch { dismissCollectionJob() }     //关闭
            launch { confirmDialogCollectionJob() }//显示确认框
            launch { observeGiftSingleMember(this@SendGiftPanelFragmentB) }      //头像昵称
            launch { collectCoinRecharge() }         //金币
            launch { collectBuyRose() }       //充值
            launch { collectGiftList() }       //礼物列表
            launch { collectTabSelect() }
            launch { collectTheme() }
            launch { collectTabList() }       //选项卡
            launch { observeGiftBagState(this@SendGiftPanelFragmentB) }
            launch { observeGiftScene(this@SendGiftPanelFragmentB) }
            launch { observeCheckedMembers(this@SendGiftPanelFragmentB) }
            launch { countdownCoroutine(this@SendGiftPanelFragmentB) }
            launch { observeLuckyGoldAdd(this@SendGiftPanelFragmentB) }
            launch { observeToast(this@SendGiftPanelFragmentB) }
            launch { luckyDataEntranceCoroutine(this@SendGiftPanelFragmentB) }
        }
    }

    //行为事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowWealthLevelLayout(event: EventShowWealthLevelLayout) {
        // Makes room for the wealth bar by growing stateLayout by wealthHeight and showing
        // comboFrame; calling it again gives the same height.
        val stateLayout = binding.stateLayout
        stateLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
            height = panelHeight + wealthHeight
        }
        binding.comboFrame.isVisible = true
    }

    override fun onStart() {
        super.onStart()

        // Height is set to WRAP_CONTENT on the sheet container so the sheet fits the panel's
        // measured height.
        val dialog = this@SendGiftPanelFragmentB.dialog as? BottomSheetDialog

        dialog?.findViewById<View>(DialogViewIds.bottomSheet)
            ?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Posted so it runs after the view is attached and laid out, when its parent and the
        // parent's CoordinatorLayout behavior exist; dragging is turned off so the sheet cannot be
        // swiped.
        view?.post {
            val parent = view?.parent as? View
            val behavior = (parent?.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior
            val bottomSheetBehavior = behavior as? BottomSheetBehavior<*>
            bottomSheetBehavior?.isDraggable = false
            //设置背景为透明色
            parent?.setBackgroundColor(Color.TRANSPARENT)
        }

        dialog?.window?.let {
            //设置背景颜色
            it.setNavigationBarColor(Color.parseColor("#171925"))
            // fitsSystemWindows on the decor view makes the window content respect the system bars
            // while the navigation bar is recoloured.
            it.decorView.fitsSystemWindows = true
        }
    }


    /**
     * 赠送礼物
     */
    private fun showSendGiftPanel() {
        //设置选中背包
        if (getDefaultCheckedBag()) {
            // A scene whose defaultTab is "bag" opens in backpack mode; attemptPerformClickBag
            // repeats this once the tabs exist.
            viewModel.setCheckedGiftBag(true)
        }
        featureKey.info(TAG, "mGiftScene = $mGiftScene")
        mGiftScene?.let {
            viewModel.setGiftScene(it)
        }
        // Starts on the first page; initGiftListPanel later moves the pager to the scene's default
        // tab.
        binding.giftPager.currentItem = 0
    }

    /**
     * Posted so the click runs after pending layout; performClick fires the contentLayout
     * listener, which sets backpack mode in the view model, and the tab text is then reset to its
     * unselected colour.
     */
    internal fun attemptPerformClickBag() {
        if (getDefaultCheckedBag()) {
            binding.contentLayout.post {
                binding.contentLayout.performClick()
                setCurrentTabTextColorDefault()
            }
        }
    }

    /**
     * Uses _binding so a balance update that arrives after the view is gone is dropped rather than
     * throwing.
     */
    internal fun handleCoinRecharge(amount: Int) {
        _binding?.balanceText?.text = amount.toString()
    }

    //购买金币
    internal fun gotoBuyRose(data: GiftScene?, from: Int = 0) {
        // The scene and source arguments are not read; every call opens the same purchase route.
        Router.navigate("/feature/products/purchase_gold_dialog")
    }

    /**
     * Replaces the relation list container and adds the change to the back stack, so Back returns
     * to the previous content; the bundle ends up as the fragment's arguments because the inner
     * `arguments` resolves to the fragment.
     */
    fun showGiftRelationList(selectIndex: Int) {
        childFragmentManager.beginTransaction().apply {
            replace(WidgetIds.relationGiftListContainer, RelationGiftListFragment().apply {
                Bundle().apply {
                    putInt("selectedIndex", selectIndex)
                    arguments = this
                }
            })
            addToBackStack(null)
            commit()
        }
    }

    //目标是否为主持人或在麦上
    internal fun targetPresenterOrMic(target: GiftPanelMember?): Boolean {
        // A member counts when either the seat check or the mic check finds them; a null target is
        // never counted.
        if (target == null) return false
        val roomBean = liveRoomViewModel
        val isOnSeat = roomBean.isUserOnSeat(target.id)
        val isOnMic = roomBean.hasUserOnMic(target.id)
        return (isOnSeat || isOnMic)
    }

    internal fun getLiveRoomUrl(url: String): String {
        val liveRoomInfo = WebLiveRoomInfo().apply {
            // Calling toString on a null snapshot value gives the text "null", so the id fields
            // are never empty strings.
            liveId = liveRoomViewModel.currentRoomSnapshot()?.liveId.toString()
            roomId = liveRoomViewModel.currentRoomSnapshot()?.roomId.toString()
            mode =
                liveRoomViewModel.currentRoomSnapshot()?.mode.toString()
            presenterId = liveRoomViewModel.selfUser.id
            sceneType = "live_room"
        }
        // When appending the room parameters yields null, an empty string is returned instead.
        return WebUrlParams.appendRoomParams(
            url,
            liveRoomInfo
        ) ?: ""
    }

    internal fun showLuckyDataEntrance(url: String) {
        // An empty url hides the entry; a non-empty one shows it and replaces its click handler,
        // so the latest url is the one dispatched.
        if (url.isNotEmpty()) {
            binding.bottomPanel.isVisible = true
            binding.bottomPanel.setSafeClickListener {
                RouteDispatcher.dispatchUrl(
                    getLiveRoomUrl(url)
                )
            }
        } else {
            binding.bottomPanel.isVisible = false
        }
    }

    /**
     * 送礼物确认框
     */
    internal fun showSendGiftConfirmDialog(dialogState: SendGiftDialogState) {
        // Only one confirm dialog is kept; while it is showing, new requests are dropped rather
        // than queued.
        if (sendGiftConfirmDialog?.isShowing == true) {
            return
        }
        // Skipped when the context is no longer alive, since requireContext would throw after
        // detachment.
        if (AppUtils.isContextAlive(context)) {
            sendGiftConfirmDialog = SendGiftConfirmDialog(
                requireContext(),
                dialogState.gift.price,
                { checked ->
                    dialogState.onConfirm()
                },
                {
                }

            ).apply {
                show()
            }
        }
    }



    /**
     * The white theme restyles more views than the black branch does; the black branch touches
     * only the background, bottom button, tab strip and title, leaving the others at their layout
     * defaults.
     */
    internal fun setPanelTheme(state: GiftPanelThemeState) {
        //背景
        if (state.theme == THEME_WHITE) {
            binding.stateLayout.setBackgroundResource(DrawableIds.giftListBgWhite)
            binding.balanceText.setTextColor(Color.parseColor("#555555"))
            binding.arrowImage.setImageResource(DrawableIds.arrowWhite)
            binding.backgroundView.setBackgroundResource(DrawableIds.panelBgWhite)
            binding.bottomLayout.setBackgroundResource(DrawableIds.buttonBgWhite)
            binding.tabLayout.setBackgroundResource(DrawableIds.buttonBgWhite)
            binding.titleText.setTextColor(Color.parseColor("#FF171925"))
        } else {
            binding.backgroundView.setBackgroundResource(DrawableIds.panelBgBlack)
            binding.bottomLayout.setBackgroundResource(DrawableIds.buttonBgBlack)
            binding.tabLayout.setBackgroundResource(DrawableIds.buttonBgBlack)
            binding.titleText.setTextColor(Color.WHITE)
        }
    }

    /**
     * 初始化礼物列表面板
     */
    internal fun initGiftListPanel(tabs: List<GiftPanelTabState>) {
        // An empty list returns before hasInitTab is set, so a later non-empty emission can still
        // build the tabs.
        if (hasInitTab) return
        if (tabs.isEmpty()) return
        hasInitTab = true
        binding.garvoVel.isVisible = tabs.size > 0
        //构造分页构造者类
        mTabLayoutManager = TabPagerBuilder(context)

        //构造分页数据
        tabs.forEachIndexed { index, it ->
            val tab = GiftTabModel(
                tabName = it.name,
                key = it.key,
                panelFragmentClass = CommonGiftListFragmentB::class.java,
                index = index,
                supportMulti = !it.unSupportMulti,
                eventName = it.eventName,
                showWealthLevel = it.showWealthLevel,
            )
            // totalGiftTabList keeps every tab while currShowGiftTabList loses the hidden ones;
            // until hideTab runs, both hold the same tabs at the same indices.
            totalGiftTabList.add(tab)
            currShowGiftTabList.add(tab)
            mTabLayoutManager?.addTitle(tab.tabName)
            mTabLayoutManager?.addFragment(tab.panelFragmentClass)
            mTabLayoutManager?.putTabArgument(index, GIFT_TAB, it.key)
        }

        currentShowGiftTab = currShowGiftTabList.getOrNull(0)
        //设置选项卡样式
        mTabLayoutManager?.setOffscreenPageLimit(1)
        mTabLayoutManager?.setDefaultTextColor("#99FFFFFF")
        mTabLayoutManager?.setSelectedTextColor("#FFFE6698")
        mTabLayoutManager?.setIndicatorSize(13.0f, 13.0f)
        binding.garvoVel.setSelectedIndicatorColors(Color.parseColor("#FFFE6698"))

        //设置标签页切换监听器
        mTabLayoutManager?.setPageListener(object : TabPagerBuilder.TabPageListener {
            // Links each created page fragment to its tab model by position in the shown list.
            override fun onFragmentInit(fragment: Fragment, position: Int) {
                //更新Fragment到tab数据
                val tabBean = currShowGiftTabList.getOrNull(position)
                tabBean?.fragment = fragment
            }

            // On each page change, the selected tab key and its default gift are pushed to the
            // view model so the lucky-gift banner follows the tab.
            override fun onPageSelected(position: Int) {
                featureKey.info(TAG, "onPageSelected  position = $position")
                currentShowGiftTab = currShowGiftTabList.getOrNull(position)
                //更新最新选中的礼物
                val lastSelectGift =
                    viewModel.giftPanelTabs.value.find { it.key == (currentShowGiftTab?.key ?: "") }
                        ?.giftList?.firstOrNull { it.default_select }
                featureKey.info(TAG, "gift = ${lastSelectGift?.name}")
                viewModel.setLuckGiftBannerState(lastSelectGift)
                viewModel.updateSelectedTab(currentShowGiftTab?.key ?: "")

                tabs.find { tab -> tab.key == currentShowGiftTab?.key }?.let {
                    // Records the tab's updateTime under a key derived from the tab key when the
                    // tab shows a red dot; for key "hot" the key is "gift_red_dot_time_hot".
                    if (it.showRedDot) {
                        val careGiftKey = "gift_red_dot_time_${it.key}"
                        StorageManager.getSecondaryStore()
                            .putLong(careGiftKey, it.updateTime)
                        featureKey.info(TAG, "redDotKey = $careGiftKey  updateTime = ${it.updateTime}")
                    }
                }
            }
        })
        //绑定到 ViewPager 和 TabLayout
        mTabLayoutManager?.attach(
            childFragmentManager,
            binding.giftPager,
            binding.garvoVel,
            15
        )

        // Badges are set after attach so they apply to the tab views it creates.
        tabs.forEachIndexed { index, panelTabState ->
            featureKey.info(TAG, "showRedDot = ${panelTabState.showRedDot}")
            mTabLayoutManager?.setBadgeVisible(index, panelTabState.showRedDot)
        }

        //选择监听器
        binding.garvoVel.setOnTabClickListener { position ->
            featureKey.info(TAG, "setOnTabClickListener position = $position")
            // Any tab tap leaves backpack mode and reports the tab's event name as the click
            // content.
            viewModel.setCheckedGiftBag(false)
            currShowGiftTabList.getOrNull(position)?.let {
                SensorsDataAPI.sharedInstance().trackViewAppClick(
                    binding.garvoVel,
                    JSONObject().put("\$element_content", it.eventName)
                )
            }
        }
        //默认选中
        val currentTab = tabs.indexOfFirst { it.key == mGiftScene?.defaultTab }
        featureKey.debug(TAG, "initGiftListPanel :: currentItem = $currentTab")

        // When the scene's default tab is not found, indexOfFirst gives -1; that value goes to the
        // pager as is, while the preselected gift below is taken from tab 0.
        binding.giftPager.currentItem = currentTab
        tabs.getOrNull(if (currentTab < 0) 0 else currentTab)?.let {
            it.giftList?.firstOrNull { it.default_select }?.let { it1 ->
                viewModel.updateGiftInList(it.key, it1)
            }
        }

        // Only the first tab with defaultShowTab false is hidden. Its index comes from
        // totalGiftTabList, which still matches currShowGiftTabList at this point, so removeAt in
        // hideTab drops the same tab.
        tabs.find { !it.defaultShowTab }?.key.orEmpty().let {
            val hideTabIndex = totalGiftTabList.indexOfFirst { tab -> tab.key == it }
            if (!StringUtil.isEmpty(it) && hideTabIndex >= 0)  {
                hideTab(hideTabIndex, it)
            }
        }
        // Runs last so the backpack switch happens after the tabs exist and its default text
        // colour is not overwritten by the tab setup.
        attemptPerformClickBag()
    }

    //设置选项栏文本颜色
    private fun setCurrentTabTextColorSelected() {
        mTabLayoutManager?.applySelectedStyle()
    }

    //设置文本默认颜色
    private fun setCurrentTabTextColorDefault() {
        mTabLayoutManager?.applyDefaultStyle()
    }

    //背包栏
    internal fun showGiftBag(isChecked: Boolean,
                    giftBagList: List<GiftBagBean>,
                    showMemberPanel: Boolean,
                    createIfAbsent: Boolean = false) {
        // Backpack mode shows the bag containers and hides the pager and tab strip; list mode does
        // the opposite. isInvisible keeps a view's layout space, while isVisible = false removes
        // it.
        if (isChecked) {
            _binding?.sendText?.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.tabSelected))
            _binding?.panelFrame?.isVisible = true
            _binding?.fragmentContainer?.isVisible = true
            _binding?.giftPager?.isInvisible = true
            _binding?.sendText?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            setCurrentTabTextColorDefault()
            binding.tabLayout.isVisible = false
        } else {
            _binding?.sendText?.setTextColor(Color.parseColor("#66ffffff"))
            _binding?.sendText?.setTypeface(Typeface.DEFAULT)
            _binding?.fragmentContainer?.isInvisible = true
            _binding?.panelFrame?.isInvisible = true            //隐藏
            _binding?.giftPager?.isVisible = true
            setCurrentTabTextColorSelected()
            binding.tabLayout.isVisible = true
        }
        // The member selector is shown only when asked for, while the backpack label stays visible
        // in both modes.
        _binding?.touchView?.isVisible = showMemberPanel
        _binding?.contentLayout?.isVisible = true
        setGiftBagInfo(giftBagList)
    }

    /**
     * Hides the backpack container and label but does not make the gift pager visible again.
     */
    internal fun hideGiftBag() {
        _binding?.fragmentContainer?.isVisible = false
        _binding?.contentLayout?.isVisible = false
        setCurrentTabTextColorSelected()
    }

    /**
     * 更新背包礼物
     */
    private fun setGiftBagInfo(list: List<GiftBagBean>) {
        // An existing backpack fragment receives the new list directly; otherwise one is created
        // with the list as arguments, so a list arriving before the fragment exists is not lost.
        val fragmentTag = GiftBagFragment::class.java.simpleName
        val fragment = childFragmentManager.findFragmentByTag(fragmentTag)
        if (fragment != null) {
            (fragment as GiftBagFragment).updateGiftBag(list)
        } else {
            val fragmentManager: FragmentManager = childFragmentManager
            val transaction = fragmentManager.beginTransaction()
            val giftBagFragment = GiftBagFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList("gift_bag_info", ArrayList(list))
            giftBagFragment.arguments = bundle
            transaction.replace(WidgetIds.giftBagContainer, giftBagFragment, fragmentTag)
            transaction.commitAllowingStateLoss()
        }
    }

    internal fun setCheckedMembers(memberIds: List<String>) {
        val adapter = _binding?.giftRecycler?.adapter
        if (adapter is GiftMemberAdapter) {
            adapter.setCheckedMembers(memberIds)
        }
    }

    /**
     * Acts only when second is false, then selects or clears every member according to first; when
     * second is true the adapter is left unchanged.
     */
    internal fun setCheckedAll(value: Pair<Boolean, Boolean>) {
        val adapter = _binding?.giftRecycler?.adapter
        if (adapter is GiftMemberAdapter) {
            value.also { members ->
                if (members.first) {
                    // 全部被选中
                    if (!members.second) {
                        adapter.setAllSelected(true)
                    }
                } else {
                    //全不被选中
                    if (!members.second) {
                        adapter.setAllSelected(false)
                    }
                }
            }
        }
    }

    //设置批量送礼布局
    internal fun setGiftMultiMember(members: List<GiftSendTargetBean>) {
        // The initial checked set is pushed to both view models before the adapter is created,
        // then the adapter callback repeats the same update on every change. For 5 members with 3
        // checked, all-checked is false.
        _binding?.giftInfoLayout?.isVisible = true         //显示
        _binding?.primaryGroup?.isVisible = true
        _binding?.secondaryGroup?.isVisible = false
        val checkedMembers = members.filter { it.isChecked }
        liveRoomViewModel.updateSelectedSendTarget(checkedMembers.map { it.targetId })
        viewModel.updateSelectedMemberList(
            checkedMembers.map { it.toGiftPanelMember() },
            false,
            "showSendGiftPanel",
            true,
            checkedMembers.size == members.size
        )
        viewModel.compareAllCheckedState(checkedMembers.size == members.size, true)
        // A new adapter replaces the old one on every call, so selection held only in the previous
        // adapter is discarded.
        _binding?.giftRecycler?.adapter = GiftMemberAdapter(members) { list, isAllMembers, isInMembers ->
            liveRoomViewModel.updateSelectedSendTarget(list.map { it.targetId })
            viewModel.updateSelectedMemberList(
                list.map { it.toGiftPanelMember() },
                false,
                "showSendGiftPanel",
                true,
                isAllMembers
            )
            viewModel.compareAllCheckedState(isAllMembers, isInMembers)
        }
    }

    //设置单次送礼
    internal fun setGiftSingleMember(member: GiftPanelMember) {
        _binding?.giftInfoLayout?.isVisible = true           //显示
        _binding?.primaryGroup?.isVisible = false
        _binding?.secondaryGroup?.isVisible = true

        _binding?.avatarImage?.loadUrlOptions(member.avatar_url)
        _binding?.countText?.text = member.nickname
        // The fourth argument tells the view model whether this member is currently on the mic.
        viewModel.updateSelectedMemberList(
            listOf(member),
            true,
            "showSendGiftPanel",
            liveRoomViewModel.hasUserOnMic(member.id)
        )
    }

    //送礼数量菜单
    private fun showGiftNumPopMenu() {
        // The popup is inflated on each opening, and choosing a number updates the title, the send
        // count and dismisses it.
        val bingding = GiftNumPopupBinding.inflate(layoutInflater)
        val window = PopupWindowFactory.createPopupWindow(requireContext(), bingding.root)
        bingding.numberList.adapter = NumberListAdapter(mGiftSelectNum) { number ->
            binding.titleText.text = number.toString()
            mCurrentGiftSendCount = number
            window.dismiss()
        }
        window.setOnDismissListener {
            binding.closeButton.setImageResource(DrawableIds.arrowDown)
        }
        val location = IntArray(2)
        binding.footerLayout.getLocationOnScreen(location)
        bingding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val offsetWidth = bingding.root.measuredWidth
        // Places the popup above the footer and shifted left by half its width. For a footer at
        // (500, 1800) and a popup measured 200×400, y = 1800 − 400 − 20 = 1380 and x = 500 − 100 −
        // 20 dp; the y margin is raw pixels, the x margin dp.
        val y = location[1] - bingding.root.measuredHeight - 20
        val x = location[0] - offsetWidth / 2 - 20.dpToPx()
        window.showAtLocation(binding.footerLayout, Gravity.NO_GRAVITY, x, y)
        binding.closeButton.setImageResource(DrawableIds.arrowUp)
    }

    //隐藏选项卡
    internal fun hideTab(position: Int, key: String) {
        mTabLayoutManager?.removeTab(position, key)
        currShowGiftTabList.removeAt(position)
    }

    /**
     * While the relation pop is shown, pager swiping is disabled so the gesture does not change
     * pages; a missing pop fragment counts as not shown.
     */
    fun showGiftRelationPop(view: View?): Boolean {
        val isShown = mRelationGiftPopFragment?.showPop(view) == true
        binding.giftPager.scrollable = !isShown
        return isShown
    }

    /**
     * Loads the bundled sound into a new player. Failing to open the asset returns null, while
     * failures in setDataSource or prepare are ignored and the player is still returned; the asset
     * descriptor is closed in either case.
     */
    private fun createMediaPlayer(): MediaPlayer? {
        val context = context ?: return null
        val assetFd: AssetFileDescriptor
        val player: MediaPlayer
        try {
            assetFd = context.assets.openFd("lucky_gold.mp3")
            player = MediaPlayer()
        } catch (e: Exception) {
            return null
        }
        try {
            player.setDataSource(assetFd.fileDescriptor, assetFd.startOffset, assetFd.length)
            player.prepare()
        } catch (e: Exception) {
        } finally {
            try {
                assetFd.close()
            } catch (e: Exception) {
            }
        }
        return player
    }

    /**
     * Releases the previous player before creating a new one, so at most one player is held and
     * repeated rewards restart the sound.
     */
    private fun playGoldSound() {
        releaseMediaPlayer(soundPlayer)
        soundPlayer = null
        soundPlayer = createMediaPlayer()
        soundPlayer?.start()
    }

    /**
     * IllegalStateException from a player in an unusable state is ignored so cleanup never throws.
     */
    private fun releaseMediaPlayer(player: MediaPlayer?) {
        if (player == null) return
        try {
            if (player.isPlaying) {
                player.stop()
            }
            player.release()
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * Counts the gold up over 1000 ms and plays the add animation, which is skipped when the
     * fragment has no context.
     */
    private fun showGoldAdd(money: Int) {
        binding.luckyNumberView.showLuckyGold(money, duration = 1000L)
        context?.let {
            val anim = AnimationUtils.loadAnimation(it, AttrIds.luckyGoldAdd)
            binding.luckyNumberView.startAnimation(anim)
        }
    }

    /**
     * Vibrates once for 300 ms, through VibrationEffect on API 26 and above and the older call
     * below that; devices without a vibrator are skipped.
     */
    private fun dealPhoneVibrate() {
        val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        if (vibrator?.hasVibrator() == true) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(300)
            }
        }
    }

    /**
     * Each effect is independent: a non-positive goldCount skips only the number animation, and
     * sound and vibration follow their own flags.
     */
    internal fun dealLuckyBoxSend(goldCount: Int, showSound: Boolean, showVibrate: Boolean) {
        if (goldCount > 0) {
            showGoldAdd(goldCount)
        }
        if (showSound) {
            playGoldSound()
        }
        if (showVibrate) {
            dealPhoneVibrate()
        }
    }

    override val screenName: String
        get() = "礼物面板弹窗"

    /**
     * Backpack mode is the default only when the scene's defaultTab is exactly "bag"; a null scene
     * gives false.
     */
    private fun getDefaultCheckedBag(): Boolean {
        return mGiftScene?.defaultTab == "bag"
    }
}
