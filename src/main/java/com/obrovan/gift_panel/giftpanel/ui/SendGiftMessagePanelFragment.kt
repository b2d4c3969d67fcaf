/*
 * Shows a bottom-sheet gift panel for sending gifts from a message screen, with gift tabs, a bag
 * view, receiver selection and lucky-box effects. The fragment builds its views once in
 * onCreateView, then starts a set of view-model collectors that call back into its internal
 * methods (initGiftListPanel, showGiftBag, setPanelTheme, setGiftSingleMember and others) as state
 * arrives. Each scene emitted by the view model is copied into mGiftScene and triggers a reload of
 * gifts, bag and receivers. Tab state lives in two lists: totalGiftTabList keeps every tab and
 * currShowGiftTabList keeps only the visible ones, whose positions match the pager. Send actions
 * pass mCurrentGiftSendCount, which the count popup changes, to viewModel.sendGift.
 */
package com.obrovan.gift_panel.giftpanel.ui

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.media.MediaPlayer
import android.os.Build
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
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obrovan.base.analysis.event.AlsScreen
import com.obrovan.core.common.bean.ExtBean
import com.obrovan.core.liveroom.event.EventShowWealthLevelLayout
import com.obrovan.core.uikit.containers.BaseBottomDialogFragment
import com.obrovan.gift_panel.giftpanel.bean.GiftPanelMember
import com.obrovan.gift_panel.giftpanel.repo.bean.Gift
import com.obrovan.gift_panel.giftpanel.repo.bean.GiftBagBean
import com.obrovan.gift_panel.giftpanel.ui.view.LongPressGiftRepeatSendView
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import app.gift.databinding.GiftPanelBinding
import app.gift.databinding.GiftNumPopupBinding
import gift.panel.featureKey
import gift.panel.LiveGiftPanelViewModel
import app.gift.model.GiftScene
import app.gift.model.GiftPanelTabState
import app.gift.model.GiftTabModel
import app.gift.model.GiftSendTargetBean
import app.gift.model.GiftPanelThemeState
import app.gift.model.SendGiftModel
import app.gift.model.SendGiftDialogState
import app.gift.model.isProfileOrConversation
import app.gift.model.toGiftPanelMember
import garvovel.ui.TabPagerBuilder
import gift.panel.adapter.GiftMemberAdapter
import gift.panel.adapter.NumberListAdapter
import ui.popupmenu.PopupWindowFactory
import app.image.ImageLoader
import app.util2.dpToPx
import app.util2.isContextAlive
import ext.getRecomIdFromFragment
import app.core2.ToastUtils
import app.core2.setSafeClickListener as clickWithTrigger
import app.config3.AppRuntime
import app.base.EventBusUtil
import storage.StorageManager
import app.router.Router as AppRouter
import text.isNullOrEmpty
import resources.R
import app.design.ColorIds
import app.design.TextIds
import app.design.WidgetIds
import app.gift.model.GiftBagState
import app.result2.Result
import live.evaluate.AttrIds
import live.evaluate.DrawableIds
import res.DialogStyles
import res.DialogViewIds
import com.obrovan.live_enter_room_effect.ui.scopeViewModel
import unnamed.SendGiftConfirmDialog
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class SendGiftMessagePanelFragment :
        BaseBottomDialogFragment(), AlsScreen {

    // 声明为可空类型，用于处理生命周期
    private var _binding: GiftPanelBinding? = null

    /**
     * Throws NullPointerException while _binding is null, that is before onCreateView inflates it,
     * so code reached from collectors mostly goes through _binding?. instead.
     */
    internal val binding
        get() = _binding!!
    private var sendGiftConfirmDialog: SendGiftConfirmDialog? = null

    private var mBehavior: BottomSheetBehavior<FrameLayout>? = null
    internal val TAG = SendGiftMessagePanelFragment::class.java.simpleName


    /**
     * Shared with the other panel pieces that use the same scopeViewModel lookup; every collector
     * in initViewModel reads from this instance.
     */
    internal val viewModel: LiveGiftPanelViewModel by scopeViewModel()
    /**
     * Set from outside before the panel is shown, then overwritten by each scene that
     * getGiftSceneFlowB emits.
     */
    var mGiftScene: GiftScene? = null
    var target: GiftPanelMember? = null
    internal var mTabLayoutManager: TabPagerBuilder? = null


    /**
     * Every tab from the first non-empty tab list, in server order; the index of an entry equals
     * the index it had in that list.
     */
    internal val totalGiftTabList = arrayListOf<GiftTabModel>()
    /**
     * Visible tabs only; pager positions index into this list, so removing an entry shifts every
     * later position down by one.
     */
    internal val currShowGiftTabList = arrayListOf<GiftTabModel>()

    /**
     * Preset send counts read once from app settings; when it is empty, the count popup never
     * opens.
     */
    private val mGiftSelectNum: List<Int> = AppRuntime.instance.store.setting.modules?.live?.live_gift_config?.gift_send_num ?: emptyList()
    private var mAnimator: ValueAnimator? = null
    private var currentShowGiftTab: GiftTabModel? = null

    /**
     * Count sent with every gift; starts at 1 and is changed only by the number popup.
     */
    internal var mCurrentGiftSendCount: Int = 1
    /**
     * Guards initGiftListPanel so tabs are built only once even when tabsFlow emits again.
     */
    private var hasInitTab: Boolean = false
    /**
     * Replaced on every lucky-gold sound and released in onDestroy.
     */
    private var soundPlayer: MediaPlayer? = null
    /**
     * Base height of stateLayout; the wealth strip adds wealthHeight on top of it.
     */
    private var panelHeight = 360.dpToPx()

    private var wealthHeight = 45.dpToPx()

    /**
     * Runs on the main thread because it edits views; it grows stateLayout to 360 dp + 45 dp = 405
     * dp and shows the combo frame.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowWealthLevelLayout(event: EventShowWealthLevelLayout) {
        binding.stateLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
            height = panelHeight + wealthHeight
        }
        binding.comboFrame.visibility = View.VISIBLE
    }

    /**
     * Adds the wealth-progress child once; the tag lookup stops a second copy when the view is
     * built again.
     */
    private fun addWealthLevelFragment() {
        val fragment = childFragmentManager.findFragmentByTag("RoomWealthLevelProgressFragment")
        if (fragment == null || !fragment.isAdded) {
            val fragment = AppRouter.navigate("/live/wealth_level_progress_fragment") as? Fragment
            if (fragment != null) {
                fragment.arguments = Bundle().apply {
                    // White theme is requested only when the current scene is a profile or
                    // conversation scene; a null scene gives false.
                    val whiteTheme = mGiftScene?.isProfileOrConversation() ?: false
                    putBoolean("isWhiteTheme", whiteTheme)
                    putBoolean("isFromMessage", true)
                }
                // commitAllowingStateLoss lets the add go through even if the fragment's state has
                // already been saved, instead of throwing.
                childFragmentManager.beginTransaction()
                        .add(WidgetIds.fensaRiaContainer, fragment, "RoomWealthLevelProgressFragment")
                        .commitAllowingStateLoss()
            }
        }
    }

    private fun initView() {
        // The tab strip stays hidden until initGiftListPanel receives a non-empty tab list.
        binding.garvoVel.visibility = View.GONE
        addWealthLevelFragment()
    }

    /**
     * Runs before the collectors start, so it works from the mGiftScene that the caller set; it
     * pre-checks the bag when that scene's default tab is the bag and resets the pager to the
     * first page.
     */
    private fun showSendGiftPanel() {
        if (getDefaultCheckedBag()) {
            viewModel.setCheckedGiftBag(true)
        }
        featureKey.i(TAG, "mGiftScene = $mGiftScene")
        mGiftScene?.let {
            viewModel.setGiftScene(it)
        }
        binding.giftPager.currentItem = 0
    }

    /**
     * Opens the gold purchase dialog route; it is called from the bottom layout tap and from every
     * countEvent emission.
     */
    private fun gotoBuyRose(mGiftScene: GiftScene?, pageType: Int = 0) {
        AppRouter.navigate("/feature/products/purchase_gold_dialog")
    }

    /**
     * Adds the banner child under a fixed tag only if no added fragment already has that tag; a
     * route that does not return a Fragment adds nothing.
     */
    private fun showLiveChargeBanner() {
        val fragment = childFragmentManager.findFragmentByTag("LiveBannerFragmentLuck")
        if (fragment == null || !fragment.isAdded) {
            val shopingBanner = AppRouter.navigateWithParams(
                "/live/live_banner", "category" to "3",
                "banner_type" to "gift_pan_banner"
            ) as? Fragment
            shopingBanner?.let {
                childFragmentManager.beginTransaction()
                        .add(R.id.live_banner_container, shopingBanner, "LiveBannerFragmentLuck")
                        .commitAllowingStateLoss()
            }
        }
    }

    /**
     * Keeps the dialog's BottomSheetBehavior in mBehavior; tapping outside the sheet cancels it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), DialogStyles.bottomSheetStyle)
        dialog.setCanceledOnTouchOutside(true)
        mBehavior = dialog.behavior
        return dialog
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Builds the views and starts listeners and collectors only on the first call, so a later
        // onCreateView returns the same root without launching a second set of collectors.
        if (_binding == null) {
            _binding = GiftPanelBinding.inflate(inflater, container, false)
            showSendGiftPanel()
            initView()
            initListener()
            initViewModel()
        }
        return _binding?.root
    }

    private fun initListener() {
        // Any tap on the root area that child views do not consume closes the panel.
        binding.rootContent.setOnClickListener { dismiss() }

        binding.bottomLayout.setOnClickListener {
            gotoBuyRose(viewModel.getGiftSceneFlowB().value)
        }
        // Also clicked in code by attemptPerformClickBag to switch into bag mode.
        binding.contentLayout.setOnClickListener {
            viewModel.setCheckedGiftBag(true)
        }

        binding.sendButton.setListener(object : LongPressGiftRepeatSendView.Listener {
            // Long-press repeat sends each use the current count and the recommendation id taken
            // from this fragment.
            override fun onSend(gift: Gift) {
                viewModel.sendGift(SendGiftModel(gift, extBean = ExtBean(getRecomIdFromFragment(this@SendGiftMessagePanelFragment)), giftCount = mCurrentGiftSendCount))
            }

            override fun onHide() {
                binding.sendButton.visibility = View.GONE
            }
        })

        // clickWithTrigger wraps the click handler; the receiver picker is hosted by
        // childFragmentManager.
        binding.shadowView.clickWithTrigger {
            SendGiftMembersSelectDialogFragment.show(childFragmentManager)
        }

        // Intentionally does nothing.
        binding.giftInfoLayout.setOnClickListener {

        }
        // Sends the default-selected gift of the current tab; before any page is selected,
        // currentShowGiftTab is null and the first visible tab's key is used.
        binding.nameText.setOnClickListener {
            val gift = viewModel.giftPanelTabs.value.firstOrNull {
                it.key == (currentShowGiftTab?.key ?: currShowGiftTabList.getOrNull(0)?.key)
            }?.giftList?.firstOrNull { it.default_select }
            if (gift == null) {
                ToastUtils.showToastText("Por favor seleccione un regalo para regalar")
                return@setOnClickListener
            }
            // A free gift that the user has not received yet is blocked with a toast and nothing
            // is sent.
            if (gift.is_free && !gift.has_get_free) {
                ToastUtils.showToast(TextIds.giftFreeTip)
                return@setOnClickListener
            }
            viewModel.sendGift(SendGiftModel(gift, extBean = ExtBean(getRecomIdFromFragment(this@SendGiftMessagePanelFragment)), giftCount = mCurrentGiftSendCount))
        }
        binding.footerLayout.clickWithTrigger {
            // With no preset counts configured, tapping the footer does nothing.
            if (mGiftSelectNum.isEmpty()) return@clickWithTrigger
            showGiftNumPopMenu()
        }

    }

    private fun showGiftNumPopMenu() {
        // This local binding is the popup's own binding; the fragment's binding is reached through
        // this@SendGiftMessagePanelFragment.
        val binding = GiftNumPopupBinding.inflate(layoutInflater)
        val popWindow = PopupWindowFactory.createPopupWindow(requireContext(), binding.root)
        binding.numberList.adapter = NumberListAdapter(
            mGiftSelectNum, {
                this@SendGiftMessagePanelFragment.binding.titleText.text = it.toString();
                mCurrentGiftSendCount = it;
                popWindow.dismiss()
            }
        )
        // Flips the arrow back down however the popup closes; it is flipped up once the popup is
        // shown.
        popWindow.setOnDismissListener {
            this@SendGiftMessagePanelFragment.binding.closeButton.setImageResource(DrawableIds.arrowDown)
        }
        val location = IntArray(2)
        this@SendGiftMessagePanelFragment.binding.footerLayout.getLocationOnScreen(location)
        // measure(0, 0) passes UNSPECIFIED specs, so the popup's natural size is known before it
        // is shown.
        binding.root.measure(0, 0)
        val width = binding.root.measuredWidth
        val height = binding.root.measuredHeight
        // Places the popup above and to the left of the footer; for example, with the footer at
        // (500, 1600), a 200×300 popup and 20 dp = 60 px, x = 500 - 100 - 60 = 340.
        val x = location[0] - width / 2 - 20.dpToPx()
        // The 20 here is raw pixels, not dp: with the same numbers, y = 1600 - 300 - 20 = 1280.
        val y = location[1] - height - 20
        popWindow.showAtLocation(this@SendGiftMessagePanelFragment.binding.footerLayout, Gravity.NO_GRAVITY, x, y)
        this@SendGiftMessagePanelFragment.binding.closeButton.setImageResource(DrawableIds.arrowUp)
    }

    private fun initViewModel() {
        // Collection pauses while the fragment is below STARTED; each child launch runs on its
        // own, so one collector that never completes does not block the others.
        lifecycleScope.launchWhenStarted {
            launch { GiftTabStateCoroutine(this@SendGiftMessagePanelFragment).run() }
            launch { PanelThemeCoroutine(this@SendGiftMessagePanelFragment).run() }
            launch { collectSingleMember() }
            // Only Success results rebuild the receiver list; other Result values are ignored.
            launch { viewModel.messageMembers.collect { (it as? Result.Success)?.let { setGiftMultiMember(it.list) } } }
            launch { collectCheckedAll() }
            launch { collectCheckedMembers() }
            launch { GiftBagStateCoroutine(this@SendGiftMessagePanelFragment).run() }
            launch { ObserveCoinRechargeCoroutine() }
            launch { ObserveSendGiftConfirmCoroutine() }
            launch { collectLuckyBoxSend() }
            launch { ObserveRuleStateCoroutine() }
            // The emitted value is passed as pageType.
            launch { viewModel.countEvent.collect { gotoBuyRose(viewModel.getGiftSceneFlowB().value, it) } }
            launch { TabListCoroutine(this@SendGiftMessagePanelFragment).run() }
            launch { ObserveDismissStateCoroutine() }
            launch { collectGiftSelected() }
            launch { collectToastFlag() }
            launch { SelectedTabCoroutine(this@SendGiftMessagePanelFragment).run() }
            launch { ObserveGiftCountStateCoroutine() }
            // Keeps mGiftScene current, since getDefaultCheckedBag reads it; each scene loads its gifts, bag and receivers.
            launch {
                viewModel.getGiftSceneFlowB().collect {
                    mGiftScene = it
                    viewModel.fetchGiftBag()
                    viewModel.updateGiftPanel()
                    // Reloads receivers using the currently checked ids, or an empty list when
                    // none are recorded.
                    viewModel.fetchMessageGiftMembers(viewModel.checkMemberIds.value ?: emptyList())
                }
            }
        }
    }

    /**
     * The index must be valid in currShowGiftTabList, or removeAt throws; initGiftListPanel passes
     * a totalGiftTabList index, which matches only because no tab has been hidden yet at that
     * point.
     */
    internal fun hideTab(index: Int, key: String) {
        mTabLayoutManager?.removeTab(index, key)
        currShowGiftTabList.removeAt(index)
    }

    private fun setCurrentTabTextColorDefault() {
        mTabLayoutManager?.applyDefaultStyle()
    }

    private fun setCurrentTabTextColorSelected() {
        mTabLayoutManager?.applySelectedStyle()
    }

    /**
     * Posted so the click runs after the pending layout pass; performClick fires the contentLayout
     * listener, which checks the bag, and then the tab text returns to its default style.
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
     * True only when the scene's defaultTab is "bag"; a null scene gives false.
     */
    private fun getDefaultCheckedBag() = mGiftScene?.defaultTab == "bag"

    /**
     * Reuses the bag fragment if one already exists under its tag and hands it the new list;
     * otherwise it creates one with the list as a parcelable argument.
     */
    private fun setGiftBagInfo(gift: List<GiftBagBean>) {
        val tag = GiftBagFragment::class.java.simpleName
        val giftBagFragment = childFragmentManager.findFragmentByTag(tag)
        if (giftBagFragment != null) {
            (giftBagFragment as GiftBagFragment).updateGiftBag(gift)
        } else {
            val transaction = childFragmentManager.beginTransaction()
            val createGiftBagFragment = GiftBagFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("gift_bag_info", ArrayList(gift))
                }
            }
            transaction.replace(
                    WidgetIds.giftBagContainer, createGiftBagFragment, tag)
            // A plain commit throws if it runs after the fragment's state has been saved.
            transaction.commit()
        }
    }

    /**
     * Null-safe, so an emission that arrives when no view exists is dropped.
     */
    internal fun handleCoinRecharge(coin: Int) {
        _binding?.balanceText?.text = coin.toString()
    }

    /**
     * The three effects are independent; a gold value of 0 or less shows no number but can still
     * play sound or vibrate.
     */
    internal fun dealLuckyBoxSend(gold: Int, playSound: Boolean, vibrate: Boolean) {
        if (gold > 0) {
            showGoldAdd(gold)
        }
        if (playSound) {
            playGoldSound()
        }
        if (vibrate) {
            dealPhoneVibrate()
        }
    }

    /**
     * The number view is always updated; the slide animation runs only while a context is
     * attached.
     */
    private fun showGoldAdd(gold: Int) {
        val luckyGoldAddEffect = binding.luckyNumberView
        luckyGoldAddEffect.showLuckyGold(gold, duration = 1000L)
        context?.let { ctx ->
            val animation = AnimationUtils.loadAnimation(ctx, AttrIds.luckyGoldAdd)
            binding.luckyNumberView.startAnimation(animation)
        }
    }

    /**
     * Releasing the previous player first keeps at most one player alive, so a new win restarts
     * the sound from the beginning.
     */
    private fun playGoldSound() {
        releaseMediaPlayer(soundPlayer)
        soundPlayer = null
        soundPlayer = createMediaPlayer()
        soundPlayer?.start()
    }

    /**
     * IllegalStateException from stop or release is swallowed, so calling this on a player in a
     * bad state does not crash.
     */
    private fun releaseMediaPlayer(mediaPlayer: MediaPlayer?) {
        mediaPlayer ?: return
        try {
            if (mediaPlayer.isPlaying) {
                mediaPlayer.stop()
            }
            mediaPlayer.release()
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * Returns null when the fragment has no context or when opening the asset throws; other
     * exceptions are swallowed.
     */
    private fun createMediaPlayer(): MediaPlayer? {
        return context?.let { ctx ->
            var mediaPlayer: MediaPlayer? = null
            try {
                val assetsFileDesc = ctx.assets.openFd("lucky_gold.mp3")
                mediaPlayer = MediaPlayer()
                mediaPlayer.setDataSource(assetsFileDesc.fileDescriptor, assetsFileDesc.startOffset, assetsFileDesc.length)
                assetsFileDesc.close()
                mediaPlayer.prepare()
            } catch (e: Exception) {
            }
            return@let mediaPlayer
        }
    }

    /**
     * Vibrates for 300 ms; nothing happens without a context or on a device without a vibrator.
     */
    private fun dealPhoneVibrate() {
        val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        vibrator?.takeIf(Vibrator::hasVibrator)?.let {
            // API 26 and above take a VibrationEffect; older releases use the deprecated duration
            // overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // 8.0 及以上使用 VibrationEffect
                it.vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                it.vibrate(300)
            }
        }
    }

    /**
     * Has an effect only after setGiftMultiMember has installed a GiftMemberAdapter.
     */
    internal fun setCheckedMembers(selectedIds: List<String>) {
        (_binding?.giftRecycler?.adapter as? GiftMemberAdapter)?.setCheckedMembers(selectedIds)
    }

    /**
     * The first value is the check-all flag; it is applied only when the second value is false,
     * and a true second value leaves the adapter unchanged.
     */
    internal fun setCheckedAll(isCheckedAll: Pair<Boolean, Boolean>) {
        (_binding?.giftRecycler?.adapter as? GiftMemberAdapter)?.apply {
            val isAll = isCheckedAll.first
            val isFirst = isCheckedAll.second
            if (isFirst.not()) {
                setAllSelected(isAll)
            }
        }
    }


    /**
     * Builds the tab pager once: hasInitTab is set only after a non-empty list arrives, so an
     * empty emission still allows a later build.
     */
    internal fun initGiftListPanel(tabList: List<GiftPanelTabState>) {
        if (hasInitTab) return
        if (tabList.isEmpty()) {
            return
        }
        hasInitTab = true
        // Always VISIBLE here, because an empty list has already returned.
        binding.garvoVel.visibility = if (tabList.size > 0) View.VISIBLE else View.GONE
        mTabLayoutManager = TabPagerBuilder(context)
        // Each tab gets a model that records its original index, is added to both lists, and
        // passes its key to its page fragment under GIFT_TAB.
        tabList.forEachIndexed { index, giftTabState ->
            totalGiftTabList.add(
                GiftTabModel(
                    giftTabState.name,
                    giftTabState.key,
                    CommonGiftListFragmentB::class.java,
                    index, supportMulti = !giftTabState.unSupportMulti,
                    eventName = giftTabState.eventName,
                    showWealthLevel = giftTabState.showWealthLevel
                )
            )
            currShowGiftTabList.add(totalGiftTabList[index])
            mTabLayoutManager?.addTitle(totalGiftTabList[index].tabName)
            mTabLayoutManager?.addFragment(totalGiftTabList[index].panelFragmentClass)
            mTabLayoutManager?.putTabArgument(index, GIFT_TAB, giftTabState.key)
        }
        // Starts on the first tab until onPageSelected reports another position.
        currentShowGiftTab = currShowGiftTabList.getOrNull(0)
        mTabLayoutManager?.setOffscreenPageLimit(1)

        mTabLayoutManager?.setDefaultTextColor("#99FFFFFF")
        mTabLayoutManager?.setSelectedTextColor("#FFFE6698")
        mTabLayoutManager?.setIndicatorSize(13f, 13f)
        binding.garvoVel.setSelectedIndicatorColors(Color.parseColor("#FFFE6698"))

        // Both callbacks receive visible-pager positions, so they index currShowGiftTabList and
        // not totalGiftTabList.
        mTabLayoutManager?.setPageListener(object : TabPagerBuilder.TabPageListener {
            override fun onFragmentInit(fragment: Fragment, position: Int) {
                // The position is a visible-pager position, so hidden tabs are skipped.
                currShowGiftTabList.getOrNull(position)?.apply {
                    this.fragment = fragment
                }
            }

            override fun onPageSelected(position: Int) {
                featureKey.i(TAG, "onPageSelected  position = ${position}")
                currentShowGiftTab = currShowGiftTabList.getOrNull(position)
                // Looks up the tab's default-selected gift in the view model's current tab state;
                // the result can be null, and it is passed to the banner state as is.
                val gift = viewModel.giftPanelTabs.value.firstOrNull {
                    it.key == (currentShowGiftTab?.key ?: "")
                }?.giftList?.firstOrNull { gift ->
                    gift.default_select
                }
                featureKey.i(TAG, "gift = ${gift?.name}")
                viewModel.setLuckGiftBannerState(gift)
                viewModel.updateSelectedTab(currentShowGiftTab?.key ?: "")
                //将要显示的tab如果需要红点，就处理
                tabList.firstOrNull { it.key == currentShowGiftTab?.key }?.apply {
                    if (this.showRedDot) {
                        // Stores the tab's updateTime under a key per tab, for example key "hot"
                        // gives "gift_red_dot_time_hot".
                        val redDotKey = "gift_red_dot_time_${this.key}"
                        StorageManager.getSecondaryStore().putLong(redDotKey, this.updateTime)
                        featureKey.i(TAG, "redDotKey = $redDotKey  updateTime = $updateTime")
                    }
                }
            }

        })

        mTabLayoutManager?.attach(childFragmentManager, binding.giftPager, binding.garvoVel, 15)
        // Badges are set by tabList index before any tab is hidden.
        tabList.forEachIndexed { index, state ->
            featureKey.i(TAG, "showRedDot = ${state.showRedDot}")
            mTabLayoutManager?.setBadgeVisible(index, state.showRedDot)
        }
        binding.garvoVel.setOnTabClickListener {
            featureKey.i(TAG, "setOnTabClickListener position = $it")
            // Any tab tap leaves bag mode, and the tab's eventName goes to Sensors click tracking.
            viewModel.setCheckedGiftBag(false)
            val tabModel = currShowGiftTabList.getOrNull(it)
            tabModel?.apply {
                SensorsDataAPI.sharedInstance().trackViewAppClick(binding.garvoVel, JSONObject().put("\$element_content", this.eventName))
            }
        }

        // tab index 处理
        val index = tabList.indexOfFirst { it.key == mGiftScene?.defaultTab }
        featureKey.d(
            TAG,
            "initGiftListPanel :: currentItem = ${index}"
        )
        // index is -1 when no tab matches the scene's default tab, and this value is passed to the
        // pager as it stands.
        binding.giftPager.currentItem = index
        // A negative index falls back to the first tab, whose default gift is then marked selected
        // in the view model.
        val firstTabModel = tabList.getOrNull(if (index < 0) 0 else index)
        firstTabModel?.giftList?.firstOrNull { it.default_select }?.let {
            viewModel.updateGiftInList(firstTabModel.key, it)
        }
        // Only the first tab with defaultShowTab false is hidden; later tabs with that flag stay
        // visible.
        val defaultHideTabKey = tabList.firstOrNull { !it.defaultShowTab }?.key ?: ""
        val index_ = totalGiftTabList.indexOfFirst { it.key == defaultHideTabKey }

        if (!isNullOrEmpty(defaultHideTabKey) && index_ >= 0) {
            hideTab(index_, defaultHideTabKey)
        }
        // Runs last, so the bag switch happens after the pager is attached and any hidden tab has
        // been removed.
        attemptPerformClickBag()
    }

    /**
     * In bag mode the pager is INVISIBLE, so it keeps its layout space, while the tab strip is
     * GONE; both branches show the bag entry and pass the list to the bag fragment.
     */
    internal fun showGiftBag(visible: Boolean, list: List<GiftBagBean>, showTouchView: Boolean, isResetPosition: Boolean = false) {
        if (visible) {
            _binding?.sendText?.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.tabSelected))
            _binding?.panelFrame?.visibility = View.VISIBLE
            _binding?.fragmentContainer?.visibility = View.VISIBLE
            _binding?.giftPager?.visibility = View.INVISIBLE
            _binding?.sendText?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            setCurrentTabTextColorDefault()
            binding.tabLayout.visibility = View.GONE
        } else {
            _binding?.sendText?.setTextColor(Color.parseColor("#66ffffff"))
            _binding?.sendText?.typeface = Typeface.DEFAULT
            _binding?.fragmentContainer?.visibility = View.INVISIBLE
            _binding?.panelFrame?.visibility = View.INVISIBLE
            _binding?.giftPager?.visibility = View.VISIBLE
            setCurrentTabTextColorSelected()
            binding.tabLayout.visibility = View.VISIBLE
        }
        _binding?.touchView?.visibility = if (showTouchView) View.VISIBLE else View.GONE
        _binding?.contentLayout?.visibility = View.VISIBLE
        setGiftBagInfo(list)
    }

    /**
     * Hides the bag container and its entry point and restores the selected tab style.
     */
    internal fun hideGiftBag() {
        _binding?.fragmentContainer?.visibility = View.GONE
        _binding?.contentLayout?.visibility = View.GONE
        setCurrentTabTextColorSelected()
    }

    /**
     * Only THEME_WHITE gives the white styling; any other theme value takes the dark branch.
     */
    internal fun setPanelTheme(themeData: GiftPanelThemeState) {
        if (themeData.theme == THEME_WHITE) {
            binding.stateLayout.setBackgroundResource(DrawableIds.giftListBgWhite)
            binding.balanceText.setTextColor(Color.parseColor("#FF171925"))
            binding.titleText.setTextColor(Color.parseColor("#FF171925"))

            binding.arrowImage.setImageResource(DrawableIds.arrowWhite)
            binding.backgroundView.setBackgroundResource(DrawableIds.panelBgWhite)
            binding.bottomLayout.setBackgroundResource(DrawableIds.buttonBgWhite)
            binding.tabLayout.setBackgroundResource(DrawableIds.buttonBgWhite)
            binding.closeButton.setColorFilter(Color.parseColor("#FF171925"), PorterDuff.Mode.SRC_IN)
            binding.arrowImage.setColorFilter(Color.parseColor("#FF171925"), PorterDuff.Mode.SRC_IN)
        } else {
            binding.backgroundView.setBackgroundResource(DrawableIds.panelBgBlack)
            binding.bottomLayout.setBackgroundResource(DrawableIds.buttonBgBlack)
            binding.tabLayout.setBackgroundResource(DrawableIds.buttonBgBlack)
            binding.closeButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            binding.arrowImage.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            binding.titleText.setTextColor(Color.parseColor("#FFFFFF"))
        }
    }

    /**
     * Shows the multi-receiver row and reports the pre-checked receivers; isCheck is true only
     * when all are checked, for example 2 of 3 checked gives false, and an empty list gives 0 ==
     * 0, which is true.
     */
    private fun setGiftMultiMember(gifts: List<GiftSendTargetBean>) {
        _binding?.giftInfoLayout?.visibility = View.VISIBLE
        _binding?.primaryGroup?.visibility = View.VISIBLE
        _binding?.secondaryGroup?.visibility = View.GONE
        val selectedMembers = gifts.filter { it.isChecked }
        viewModel.updateSelectedMemberList(selectedMembers.map {
            it.toGiftPanelMember()
        }, all = false, source = "showSendGiftPanel", update = true, isCheck = selectedMembers.size == gifts.size)
        viewModel.compareAllCheckedState(selectedMembers.size == gifts.size, true)
        // The adapter callback reports later changes the same way and forwards whether the change
        // was made by hand.
        _binding?.giftRecycler?.adapter = GiftMemberAdapter(
                gifts
        ) { selectedMembers, isAllSelect, isByManual ->
            viewModel.updateSelectedMemberList(selectedMembers.map {
                it.toGiftPanelMember()
            }, all = false, source = "showSendGiftPanel", update = true, isCheck = isAllSelect)
            viewModel.compareAllCheckedState(isAllSelect, isByManual)
        }
    }

    /**
     * Always returns false, whatever the argument.
     */
    private fun targetPresenterOrMic(gift: GiftPanelMember?): Boolean {
        return false
    }

    /**
     * Single-receiver mode: the avatar and nickname are shown and this member is sent to the view
     * model with all = true.
     */
    internal fun setGiftSingleMember(gift: GiftPanelMember) {
        _binding?.giftInfoLayout?.visibility = View.GONE
        _binding?.primaryGroup?.visibility = View.GONE
        _binding?.secondaryGroup?.visibility = View.VISIBLE
        ImageLoader.loadUrlOptions(_binding?.avatarImage, gift.avatar_url)
        _binding?.countText?.text = gift.nickname
        viewModel.updateSelectedMemberList(listOf(gift), all = true, source = "showSendGiftPanel")
    }

    /**
     * Uses binding, so it throws if called before the view is inflated.
     */
    fun isShow(): Boolean {
        return binding.rootContent.visibility == View.VISIBLE
    }


    /**
     * Unregisters EventBus to pair with the register in onCreate, so events stop reaching
     * onShowWealthLevelLayout.
     */
    override fun onDestroy() {
        super.onDestroy()
        featureKey.d(TAG, "onDestroy")
        mAnimator?.cancel()
        releaseMediaPlayer(soundPlayer)
        soundPlayer = null
        EventBusUtil.unregister(this)
    }

    companion object {
        /**
         * Argument key under which each tab fragment receives its tab key.
         */
        private const val GIFT_TAB = "gift_tab"

        /**
         * Compared with GiftPanelThemeState.theme in setPanelTheme.
         */
        private const val THEME_BLACK = 1
        private const val THEME_WHITE = 2
    }


    override fun onStart() {
        super.onStart()
        val bottomSheetDialog = dialog as? BottomSheetDialog
        val mBottomSheet =
                bottomSheetDialog?.findViewById<View>(DialogViewIds.bottomSheet)
        // Wrap-content height lets the sheet size itself to the panel.
        mBottomSheet?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Posted so the sheet's parent and its CoordinatorLayout params exist; making it not
        // hideable stops a swipe from hiding the sheet, and the transparent parent lets the
        // panel's own background show.
        view?.post {
            val parentView = view?.parent as? View
            val behavior = (parentView?.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior
            if (behavior is BottomSheetBehavior<*>) {
                behavior.isHideable = false
            }
            parentView?.setBackgroundColor(Color.TRANSPARENT)
        }

        bottomSheetDialog?.apply {
            window?.apply {
                // Sets the window's navigation bar color and lets the decor view fit the system
                // windows.
                decorView.fitsSystemWindows = true
                navigationBarColor = Color.parseColor("#171925")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection and EventBus registration happen before any view exists; subscribers are
        // removed in onDestroy.
        AppRouter.inject(this)
        EventBusUtil.register(this)
    }

    /**
     * Screen name this panel reports through AlsScreen.
     */
    override val screenName: String
        get() = "消息礼物面板弹窗"

    /**
     * An empty URL hides the entry; otherwise a tap routes to that URL.
     */
    internal fun showLuckyDataEntrance(luckyDataUrl: String) {
        if (luckyDataUrl.isNotEmpty()) {
            binding.bottomPanel.visibility = View.VISIBLE
            binding.bottomPanel.clickWithTrigger { AppRouter.navigate(luckyDataUrl) }
        } else {
            binding.bottomPanel.visibility = View.GONE
        }
    }

    /**
     * Opens a confirm dialog only if none is currently showing and the context is still alive;
     * confirming runs data.onConfirm, and the last callback does nothing.
     */
    internal fun showSendGiftConfirmDialog(data: SendGiftDialogState) {
        if (sendGiftConfirmDialog?.isShowing != true && context.isContextAlive()
        ) {
            sendGiftConfirmDialog = SendGiftConfirmDialog(
                    requireContext(),
                    data.gift.price,
                    { data.onConfirm() }
            ) { }
            sendGiftConfirmDialog?.show()
        }
    }

}
