/*
 * Builds a member profile screen with an album banner, an avatar, medals, tags, basic-info rows, a
 * bottom action button and a two-page tab pager. onCreate takes its inputs from the router and
 * EventBus registration and resolves the target id. It then inflates the view binding, applies
 * window insets, wires the views and listeners, and finally starts the view model load along with
 * a set of collector coroutines. The public bind, render and show methods take ready data and only
 * update views. Any EventBus event, a return from the edit screen or a flirt gift reloads the
 * profile through loadMemberInfo with targetMemberId, falling back to an empty string.
 */
package com.jalralio.member.profile.ui.detail

import app.member.info.MemberInfoManager
import app.ui.adapter2.MedalAdapter
import app.ui.adapter2.ProfileAdapter
import app.ui.adapter2.StringListAdapter
import app.ui.adapter2.TabFragmentAdapter
import app.ui.adapter2.UserMarkerAdapter
import app.album.AlbumAdapter
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.widget.ViewPager2
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obrovan.base.analysis.event.AlsScreen
import com.obrovan.core.uikit.component.UiKitTextHintDialog
import com.obrovan.data.ab.AbTestUtils
import com.obrovan.data.member_info.bean.LiveStatus
import com.obrovan.data.member_info.bean.MemberAlbumBean
import com.obrovan.data.message.bean.ConversationMsgExt
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.jalralio.feature.foundation.bean.MemberDetailBean
import com.jalralio.feature.foundation.bean.ProfileBean
import com.jalralio.feature.foundation.event.EvenUpdateGuardInfo
import com.jalralio.member.profile.ui.PicturePreviewActivity
import com.jalralio.member.profile.ui.detail.dialog.NoAlbumTipDialog
import com.jalralio.member.profile.ui.detail.dialog.UnfriendedDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.core2.ToastUtils
import app.core2.ViewClickUtils
import app.config3.AppRuntime
import app.gift.model2.GiftTarget
import app.image.ImageLoader
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import textutil.ShowCountLimiter
import log.Logger
import memberprofile.logger
import memberres.R
import app.ui.state2.BottomBtnState
import app.ui.state2.MemberDetailExtModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.popupmenu.PopupWindowFactory
import profilebinding.CallerBinding
import app.ui.binding.CardBinding
import follow.FollowEvent
import relation.FriendEvent
import gift.res.GiftResRepository
import app.router.Router
import app.target.TargetIdHolder
import app.statusbar.applyWindowStyle
import text.TextUtil
import switches.UnfriendSwitch
import databinding.TabItemBinding
import app.util2.isActivityAlive
import app.util2.DisplayUtils
import app.util2.dpToPx
import live.view.ViewVisibilityUtils
import member.profile.detail.MemberDetailViewModel
import live.effect.EffectCallback
import kotlin.math.abs

/**
 * Supplies screenName for AlsScreen and acts as an EventBus subscriber from its registration in
 * onCreate until onDestroy unregisters it.
 */
class MemberDetailActivity : AppCompatActivity(), AlsScreen {

    internal var isReady: Boolean = true

    /**
     * Log tag for the logger calls below, equal to the class's simple name.
     */
    val tag: String = MemberDetailActivity::class.java.simpleName

    /**
     * Resolved lazily through Koin on first access, which first happens in initViewModel during
     * onCreate.
     */
    val viewModel: MemberDetailViewModel by viewModel()

    /**
     * Starts empty. onCpButtonClick and onCpClick branch on whether it is empty, equals the
     * current user's id, or holds some other id.
     */
    var guardTargetId: String = ""

    /**
     * Stays null until onCreate inflates it, so every view access goes through getBinding below.
     */
    private var binding: CallerBinding? = null

    /**
     * Throws NullPointerException if called before onCreate assigns binding, so no view code may
     * run earlier than that.
     */
    fun getBinding(): CallerBinding {
        return binding!!
    }

    /**
     * Id of the profile shown. checkTargetId fills it from memberDetail when it is null or blank,
     * and every reload passes it with an empty-string fallback.
     */
    var targetMemberId: String? = null

    /**
     * setupTabs selects page 0 (honor) when this is true and page 1 (moments) when it is false.
     */
    var startOnFirstTab: Boolean = false

    /**
     * Fallback source. resolveSource uses it only when conversationMsgExt has no non-empty source.
     */
    var source: String? = null

    var preloaded: Boolean = false

    /**
     * Optional context from the conversation that opened the page. initViewModel copies its fields
     * into MemberDetailExtModel, using 0, false or null when it is absent.
     */
    var conversationMsgExt: ConversationMsgExt? = null
    /**
     * Optional preloaded detail. It is handed to the first loadMemberInfo call and lets
     * checkTargetId supply a missing target id.
     */
    var memberDetail: MemberDetailBean? = null

    /**
     * Read once when the activity is constructed and false if any link in the settings chain is
     * null. It decides whether setupFragments and bindBottomButton show the call status container.
     */
    private val callVideoCharge: Boolean =
        AppRuntime.store.setting.modules?.live?.live_1v1_config?.call_video_charge ?: false

    /**
     * Set by onEditClick and cleared in onResume after one reload, so returning from the edit
     * screen refreshes the profile exactly once.
     */
    private var needsRefresh: Boolean = false

    /**
     * Filled by bindMemberDetail. It is the collapsed title text in updateTitleAlpha and one of
     * the arguments of the call status fragment.
     */
    private var nickname: String? = null
    /**
     * Filled by bindLiveStatus, null when it gets no live status. setupFragments reads it at the
     * moment it creates the call status fragment.
     */
    var avatarUrl: String? = null

    /**
     * Created on first use in setupTabs, bound to this activity's fragment manager and lifecycle.
     */
    val pagerAdapter: TabFragmentAdapter by lazy {
        TabFragmentAdapter(supportFragmentManager, lifecycle)
    }

    /**
     * Created on first use in setupBanner. Photo clicks go to PhotoClickHandler, and
     * renderAlbumList replaces its contents.
     */
    val bannerAdapter: AlbumAdapter by lazy {
        AlbumAdapter(PhotoClickHandler(this))
    }

    /**
     * Mirrors the tab selection onto the custom tab view's selected state so its selector
     * drawables follow it. A reselection changes nothing.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.customView?.isSelected = true
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.customView?.isSelected = false
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }

    /**
     * Set before the dialog is shown so that showNoAlbumTip opens it at most once per activity
     * instance.
     */
    private var albumTipShown: Boolean = false

    /**
     * Prefers the conversation's source when it is non-empty. For example, ext source "chat" with
     * source "push" gives "chat", while a null ext or an empty ext source gives "push".
     */
    private fun resolveSource(): String? {
        return if (TextUtil.isEmpty(conversationMsgExt?.source)) source
        else conversationMsgExt?.source
    }

    /**
     * Scales only the alpha channel and keeps RGB. For example, alpha 255 with ratio 0.5 gives
     * (127.5).toInt() = 127.
     */
    private fun blendColorAlpha(colorStart: Int, ratio: Float): Int {
        return Color.argb(
            (Color.alpha(colorStart) * ratio).toInt(),
            Color.red(colorStart),
            Color.green(colorStart),
            Color.blue(colorStart)
        )
    }
    /**
     * Must run after the binding is set. It wires the back and publish buttons, then the app bar
     * listener, the scroll behavior, the tabs, the child fragments and the banner, in that order.
     */
    private fun initView(savedInstanceState: Bundle?) {
        with(getBinding()) {
            imageBack.setOnClickListener { onBackClick(it) }
            setupImagePublishClick(savedInstanceState)
        }

        setupAppBarListener()
        setupBehavior()
        setupTabs()
        setupFragments()
        setupBanner()
    }

    /**
     * Every app bar offset change, which arrives as a value of zero or below while collapsing, is
     * handed to updateTitleAlpha.
     */
    fun setupAppBarListener() {
        getBinding().appBarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                updateTitleAlpha(appBarLayout, verticalOffset)
            }
        )
    }

    /**
     * Fades the title bar over the first two fifths of the scroll range. With range 500, halfRange
     * is 200: offset -100 gives background alpha 0.5, no title and white icons, while offset -250
     * shows the nickname with alpha 1 and black icons. A zero range gives halfRange 0, which
     * always takes the collapsed branch.
     */
    internal fun updateTitleAlpha(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val absOffset = abs(verticalOffset)
        val totalScrollRange = appBarLayout.totalScrollRange
        // Integer arithmetic: 500 * 2 / 5 = 200, and a range of 7 gives 14 / 5 = 2.
        val halfRange = totalScrollRange * 2 / 5

        if (absOffset < halfRange) {
            // Compares first so that repeated offset callbacks do not reassign the same empty
            // text.
            if (getBinding().tvTitle.text?.toString() != "") {
                getBinding().tvTitle.text = ""
            }

            // Rises linearly from 0 at offset 0 toward 1 as the offset nears halfRange.
            getBinding().viewTitleBg.alpha = abs(verticalOffset * 1.0f) / halfRange.toFloat()
            getBinding().imageBack.setImageResource(R.drawable.member_detail_ic_back_white)
            getBinding().imageMore.setImageResource(R.drawable.member_detail_ic_more_white)
            val baseColor = ContextCompat.getColor(this, R.color.member_detail_title_bar_bg)
            blendColorAlpha(baseColor, abs(verticalOffset * 1.0f) / halfRange.toFloat())
        } else {
            // The nickname is only written when it differs from the current title, for the same
            // reason as the expanded branch.
            if (nickname != getBinding().tvTitle.text?.toString()) {
                getBinding().tvTitle.text = nickname
            }
            getBinding().viewTitleBg.alpha = 1.0f
            getBinding().imageBack.setImageResource(R.drawable.member_detail_ic_back_black)
            getBinding().imageMore.setImageResource(R.drawable.member_detail_ic_more_black)
        }
    }

    /**
     * The more, edit and family rows use safe click listeners, while both CP views use plain
     * listeners that report to analytics themselves.
     */
    private fun setupClickListeners() {
        with(getBinding()) {
            ViewClickUtils.setSafeClickListener(layoutRightImage) { showMoreMenu() }
            ViewClickUtils.setSafeClickListener(layoutEdit) { onEditClick() }
            // Sends the family id from the view model's current family info and the conversation's
            // room id, each becoming an empty string when missing.
            ViewClickUtils.setSafeClickListener(familyInfoClyout) {
                Router.navigate(
                    "/feature/message/family_home_page",
                    "key_family_id" to (viewModel.getFamilyInfo().value?.id?.toString() ?: ""),
                    "key_room_id" to (conversationMsgExt?.roomId?.toString() ?: "")
                )
            }
            layoutCp.setOnClickListener { onCpButtonClick(it) }
            imageCp.setOnClickListener { onCpClick(it) }
        }
    }

    /**
     * Marks the page for a reload in onResume before opening the edit screen.
     */
    private fun onEditClick() {
        needsRefresh = true
        Router.build("/member/member_edit").navigation()
    }

    /**
     * Opens the guard's own profile only when a guard id is set, the guard is not the current
     * user, and this page is not the current user's. Otherwise it falls through to the CP page,
     * which is also the case when a different guard is set but this is the user's own profile.
     */
    private fun onCpButtonClick(view: View) {
        if (guardTargetId.isNotEmpty() &&
            guardTargetId != MemberInfoManager.getCurrentMember()?.id &&
            targetMemberId != MemberInfoManager.getCurrentMember()?.id
        ) {
            Router.build("/member/member_detail").withString("target_id", guardTargetId).navigation()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        // For example, with guardTargetId empty, target_id is targetMemberId. With
        // guardTargetId equal to the current user's id, target_id is the current user's id.
        val cpTargetId = if (guardTargetId.isEmpty()) targetMemberId else MemberInfoManager.getCurrentMember()?.id
        // The click is reported to the Sensors analytics auto-tracker after navigating, on both
        // paths.
        Router.navigate("/feature/member/member_cp", "target_id" to cpTargetId, "scene_type" to "profile")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Same branching as onCpButtonClick but bound to imageCp instead of layoutCp, so a change to
     * the routing rules has to be made in both.
     */
    private fun onCpClick(view: View) {
        if (guardTargetId.isNotEmpty() &&
            guardTargetId != MemberInfoManager.getCurrentMember()?.id &&
            targetMemberId != MemberInfoManager.getCurrentMember()?.id
        ) {
            Router.build("/member/member_detail").withString("target_id", guardTargetId).navigation()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        val cpTargetId = if (guardTargetId.isEmpty()) targetMemberId else MemberInfoManager.getCurrentMember()?.id
        Router.navigate("/feature/member/member_cp", "target_id" to cpTargetId, "scene_type" to "profile")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Both tab fragments come from the router. If either result is not a Fragment, the method
     * returns before any tab or adapter is set up.
     */
    private fun setupTabs() {
        with(getBinding()) {
            val momentFragment = Router.navigate(
                "/moment/member_moment_list", "target_id" to targetMemberId
            ) as? Fragment
            val medalFragment = Router.navigate(
                "/member/member_honor", "target_id" to targetMemberId
            ) as? Fragment

            if (momentFragment == null || medalFragment == null) return@with

            // The order fixes the page indices: honor is page 0 and moments is page 1, which the
            // currentItem choice below relies on.
            pagerAdapter.addFragment(medalFragment, getString(R.string.member_detail_tab_honor))
            pagerAdapter.addFragment(momentFragment, getString(R.string.member_detail_tab_moment))

            val tabLayout = layoutTabLayout
            // Clears existing tabs so that only the tabs created by the mediator below remain.
            tabLayout.removeAllTabs()
            tabLayout.addOnTabSelectedListener(tabSelectedListener)

            memberViewPager.adapter = pagerAdapter
            // With exactly two pages, a limit of 2 keeps both pages created while the user
            // switches between them.
            memberViewPager.offscreenPageLimit = 2

            TabLayoutMediator(tabLayout, memberViewPager) { tab, position ->
                configureTab(tabLayout, tab, position)
            }.attach()

            // Set after attach() so the mediator has already created the tabs and mirrors the
            // selection onto them.
            memberViewPager.currentItem = if (!startOnFirstTab) 1 else 0
        }
    }

    /**
     * Builds a custom tab view with the adapter's title. The view is inflated without being
     * attached, since assigning tab.customView attaches it.
     */
    private fun configureTab(tabLayout: TabLayout, tab: TabLayout.Tab, position: Int) {
        val title = pagerAdapter.getTitle(position)
        val tabItemBinding = TabItemBinding.inflate(layoutInflater, tabLayout, false)
        tabItemBinding.title.text = title

        (tabItemBinding.title.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The first tab gets no start margin and every later tab gets 24dp, converted to
            // pixels.
            marginStart = (if (position == 0) 0 else 24).dpToPx()
        }.also { tabItemBinding.title.layoutParams = it }

        tab.customView = tabItemBinding.root
    }

    /**
     * Installs MemberDetailBehavior on the app bar, feeding it the bottom button, pager, toolbar,
     * album pager to scale and album bottom view. It takes effect only when the app bar's params
     * are CoordinatorLayout.LayoutParams.
     */
    fun setupBehavior() {
        val layoutParams = getBinding().appBarLayout.layoutParams as? CoordinatorLayout.LayoutParams
        val behavior = MemberDetailBehavior()

        behavior.bindViews(
            getBinding().layoutBottomBtn,
            getBinding().memberViewPager, getBinding().toolbar, false
        )
        behavior.setTargetScaleView(getBinding().albumViewPager)
        behavior.setBottomView(getBinding().viewAlbumBottom)

        behavior.setActivity(this)

        // Reassigning the params afterwards makes the view request a new layout with the new
        // behavior.
        layoutParams?.behavior = behavior
        layoutParams?.let { getBinding().appBarLayout.layoutParams = it }
    }

    /**
     * Adds the call status and effect fragments only when no fragment with their tag is already
     * added, which avoids duplicates when the fragment manager restores them after the activity is
     * recreated.
     */
    @SuppressLint("CommitTransaction")
    fun setupFragments() {
        if (!callVideoCharge) {
            getBinding().layoutCallVideoStatus.visibility = View.GONE
        } else {
            getBinding().layoutCallVideoStatus.visibility = View.VISIBLE
            // The container is visible at this point; the fragment is added only if the tag lookup
            // misses or the found fragment is not added.
            val callFragment = supportFragmentManager.findFragmentByTag("CallVideoStatusFragment")
            if (callFragment == null || !callFragment.isAdded) {
                val statusFragment = Router.navigate(
                    "/call/video/status",
                    "target_id" to targetMemberId,
                    "avatar" to avatarUrl,
                    "nickname" to nickname
                ) as? Fragment
                statusFragment?.let {
                    supportFragmentManager.beginTransaction()
                        .add(R.id.call_video_status_container, it, "CallVideoStatusFragment")
                        .commit()
                }
            }
        }

        // The effect fragment is added whatever the charge setting; a router result that is not a
        // Fragment skips it.
        var fragment = supportFragmentManager.findFragmentByTag("NormalEffectPlayFragment")
        if (fragment == null || !fragment.isAdded) {
            fragment = Router.navigateByPath("/gift/normal_effect_fragment") as? Fragment
            fragment?.let {
                supportFragmentManager.beginTransaction()
                    .add(R.id.normal_effect_container, it, "NormalEffectPlayFragment")
                    .commit()
            }
        }
    }

    /**
     * Opens the moment publish screen through a safe click listener.
     */
    @SuppressLint("CommitTransaction")
    fun setupImagePublishClick(savedInstanceState: Bundle?) {
        ViewClickUtils.setSafeClickListener(getBinding().imagePublishMoment) {
            Router.build("/moment/publish").navigation()
        }
    }

    /**
     * Hands the conversation context to the view model and starts the load. It then launches each
     * collector in its own child coroutine, because a collection suspends indefinitely and would
     * block any collector started after it in the same coroutine.
     */
    private fun initViewModel() {
        logger.v(tag, "initViewModel :: preloadData = $memberDetail mSource = ${resolveSource()} conversationMsgExt = $conversationMsgExt")

        // Every numeric field defaults to zero and every flag to false when the conversation
        // context is null.
        val extDataModel = MemberDetailExtModel(
            source = resolveSource(),
            roomId = conversationMsgExt?.roomId ?: 0L,
            liveId = conversationMsgExt?.liveId ?: 0L,
            mode = conversationMsgExt?.mode ?: 0,
            chatId = conversationMsgExt?.conversationId,
            showFlirtGift = conversationMsgExt?.showFlirtGift ?: false,
            flirtGiftIcon = conversationMsgExt?.flirtGiftIcon,
            flirtGiftId = conversationMsgExt?.flirtGiftId ?: 0,
            flirtGiftPrice = conversationMsgExt?.flirtGiftPrice ?: 0
        )

        // The ext model is set before loadMemberInfo starts.
        viewModel.setExt(extDataModel)
        viewModel.loadMemberInfo(targetMemberId ?: "", memberDetail)

        // The collectors run only once the lifecycle is at least STARTED and are paused while it
        // is below that.
        lifecycleScope.launchWhenStarted {
            launch {
                ObserveEventCollector(this@MemberDetailActivity).observe()
            }
            launch {
                AllInfoLoadedObserver(this@MemberDetailActivity)(this)
            }
            launch {
                ObserveAlbumCollector(this@MemberDetailActivity).observe()
            }
            launch {
                BottomButtonObserver(this@MemberDetailActivity)(this)
            }
            launch {
                HobbyNamesObserver(this@MemberDetailActivity)(this)
            }
            launch {
                ObserveGuardCollector(this@MemberDetailActivity).observe()
            }
            launch {
                ObserveFlowCollector(this@MemberDetailActivity).observe()
            }
            launch {
                CharacterNamesObserver(this@MemberDetailActivity)(this)
            }
            launch {
                RelationObserverCoroutine()
            }
            launch {
                SelfStateObserver(this@MemberDetailActivity)(this)
            }
            launch {
                LocationInfoObserver(this@MemberDetailActivity)(this)
            }
            launch {
                StatsObserverCoroutine()
            }
            launch {
                ObserveGiftCollector(this@MemberDetailActivity).observe()
            }
            launch {
                ObserveIndexCollector(this@MemberDetailActivity).observe()
            }
            launch {
                ObserveTagListCollector(this@MemberDetailActivity).observe()
            }
            launch {
                // My own album is checked on each resume; with one photo or none the tip may show.
                PhotoLoadCollector()
            }
        }
    }

    /**
     * Fixed screen name reported through AlsScreen for analytics.
     */
    override val screenName: String get() = "个人详情页"

    /**
     * Closes the page, then reports the click.
     */
    private fun onBackClick(view: View) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Shows the dialog only if it has not been shown on this page, the swipe-card setting allows
     * it and ShowCountLimiter permits it. Unlike onEditClick, its upload button does not set
     * needsRefresh, so onResume does not reload after that path.
     */
    fun showNoAlbumTip() {
        if (albumTipShown || !isSwipeCardInfoEnabled()) return

        if (!ShowCountLimiter.shouldShow()) return

        // Set before showing so that a second call during the same page life returns at the first
        // check.
        albumTipShown = true
        NoAlbumTipDialog.show(supportFragmentManager) {
            logger.d(tag, "User clicked upload photos button")
            Router.build("/member/member_edit").navigation()
        }

        // The show is recorded only after the dialog has been opened.
        ShowCountLimiter.recordShow()
    }

    /**
     * Maps the setting as follows: 0, which is also the value when the setting is missing, defers
     * to the A/B test group; 1 enables; 2 disables; any other value enables.
     */
    fun isSwipeCardInfoEnabled(): Boolean {
        val module = AppRuntime.store.setting.modules?.all
        val cardType = module?.swipe_card_info_ab_test ?: 0
        return when (cardType) {
            0 -> AbTestUtils.isInTestGroup()
            1 -> true
            2 -> false
            else -> true
        }
    }

    /**
     * Matches one medal id exactly. Only that medal gets the count watermark in bindMemberDetail.
     */
    fun isWatermarkMedal(medalId: String): Boolean = medalId == "55"

    /**
     * Inflates a three-row popup with unfollow, report and unfriend rows; each row dismisses the
     * popup after its action.
     */
    fun showMoreMenu() {
        val binding = CardBinding.inflate(layoutInflater)
        val popWidow = PopupWindowFactory.createPopupWindow(this, binding.root)

        // The first row and its divider are made visible only when the loaded member is followed
        // or mutually followed. With no loaded detail they stay as inflated.
        viewModel.getMemberDetail()?.let { member ->
            if (member.hasFollow() || member.hasEachFollow()) {
                binding.firstLayout.visibility = View.VISIBLE
                binding.firstDivider.visibility = View.VISIBLE
            }
        }

        ViewClickUtils.setSafeClickListener(binding.firstLayout) {
            showUnfriendDialog()
            popWidow.dismiss()
        }

        ViewClickUtils.setSafeClickListener(binding.secondLayout) {
            viewModel.reportMember(targetMemberId ?: "")
            popWidow.dismiss()
        }

        ViewClickUtils.setSafeClickListener(binding.thirdLayout) {
            // When the switch is on, the unfriend flow goes through UnfriendedDialog with the
            // target id and source "profile". Otherwise it uses the shared hint dialog with type
            // 2.
            if (UnfriendSwitch.isEnabled()) {
                UnfriendedDialog().apply {
                    arguments = Bundle().apply {
                        putString("targetId", targetMemberId)
                        putString("source", "profile")
                    }
                    show(this@MemberDetailActivity.supportFragmentManager, "UnfriendedDialog")
                }
            } else {
                showUnfriendDialog(2)
            }
            popWidow.dismiss()
        }

        // The x offset is the anchor's width minus 100dp. For example, a 120px anchor at density 3
        // gives 120 - 300 = -180px, and the popup sits 6dp above the anchor's bottom edge.
        popWidow.showAsDropDown(
            getBinding().layoutRightImage,
            -100f.dpToPx() + getBinding().layoutRightImage.width,
            -(6f.dpToPx())
        )
    }

    /**
     * Type 2 picks the unfriend text and any other value the unfollow text. The same type goes to
     * TextHintDialogListener. The method does nothing when the activity is no longer alive.
     */
    fun showUnfriendDialog(type: Int = 1) {
        if (!isActivityAlive(this)) return

        val contentStr = when (type) {
            2 -> R.string.member_detail_unfriend_tip
            else -> R.string.member_detail_unfollow_tip
        }

        val dialog = UiKitTextHintDialog(this)
        val content = getString(contentStr)

        val unfriendDialog = dialog.setTitle(content)
            .setDismissibleOnBack(false)
            .setScreenName("member_detail_unfriend_dialog")
            .setClickListener(TextHintDialogListener(type, this))
        // The back key cannot dismiss this dialog, as set just above.
        unfriendDialog.show()

        // The negative button is restyled only after show().
        val button = unfriendDialog.getNegativeButton()
        button.setTextColor(ContextCompat.getColor(this, R.color.member_detail_dialog_button_text))
        button.setBackgroundResource(R.drawable.member_detail_bg_dialog_button)
    }

    /**
     * Runs in onCreate before any view setup, so setupTabs and setupFragments see the resolved id.
     * For example, a blank targetMemberId with memberDetail.id "123" becomes "123". If both are
     * blank, nothing changes.
     */
    fun checkTargetId() {
        if (targetMemberId.isNullOrBlank()) {
            if (!memberDetail?.id.isNullOrBlank()) {
                targetMemberId = memberDetail?.id ?: ""
            }
        }
    }

    /**
     * A null or empty list clears the banner and hides the indicator.
     */
    fun renderAlbumList(list: List<MemberAlbumBean>?) {
        if (list.isNullOrEmpty()) {
            getBinding().indicator.visibility = View.GONE
            bannerAdapter.updateAlbums(ArrayList())
            return
        }

        // Drops entries whose imgUrl is null or empty, so banner positions match only the photos
        // that can actually be shown.
        val filteredAlbums = ArrayList<MemberAlbumBean>()
        for (item in list) {
            if (!item.imgUrl.isNullOrEmpty()) {
                filteredAlbums.add(item)
            }
        }

        // The indicator appears only for two or more usable photos. For example, three entries
        // with one empty URL leave two photos, so the count is 2 and position 0 is selected.
        if (filteredAlbums.size <= 1) {
            getBinding().indicator.visibility = View.GONE
        } else {
            getBinding().indicator.visibility = View.VISIBLE
            getBinding().indicator.indicatorCount = filteredAlbums.size
            getBinding().indicator.currentIndicator = 0
        }

        bannerAdapter.updateAlbums(filteredAlbums)
    }

    /**
     * A null state hides the bottom bar, its background and the call status, and removes the
     * pager's bottom margin. A non-null state shows the bar and reserves 70dp below the pager.
     */
    fun bindBottomButton(state: BottomBtnState?) {
        if (state == null) {
            with(getBinding()) {
                viewBottomBg.visibility = View.GONE
                layoutBottomBtn.visibility = View.GONE
                layoutCallVideoStatus.visibility = View.GONE
                memberViewPager.updateLayoutParams<CoordinatorLayout.LayoutParams> { bottomMargin = 0 }
            }
            return
        }

        getBinding().layoutBottomBtn.visibility = View.VISIBLE

        if (callVideoCharge) {
            getBinding().layoutCallVideoStatus.visibility = View.VISIBLE
        }
        getBinding().layoutBottomBtn.contentDescription = state.contentDescription ?: ""

        // The icon hides only when there is neither a drawable id (0) nor a non-empty URL.
        val hasNoLeftIcon = state.leftDrawable == 0 && state.leftImgUrl.isNullOrEmpty()
        if (hasNoLeftIcon) {
            getBinding().imageBottomIcon.visibility = View.GONE
        } else {
            getBinding().imageBottomIcon.visibility = View.VISIBLE

            // A positive drawable id wins and is shown at 30dp. Otherwise the URL icon is loaded
            // at 28dp.
            if (state.leftDrawable > 0) {
                val lp = getBinding().imageBottomIcon.layoutParams as LinearLayout.LayoutParams
                lp.width = 30.dpToPx()
                lp.height = 30.dpToPx()
                getBinding().imageBottomIcon.layoutParams = lp
                getBinding().imageBottomIcon.setImageResource(state.leftDrawable)
            } else {
                val lp = getBinding().imageBottomIcon.layoutParams as LinearLayout.LayoutParams
                lp.width = 28.dpToPx()
                lp.height = 28.dpToPx()
                getBinding().imageBottomIcon.layoutParams = lp
                // Bold is applied only on the URL path and is not reset here, so it carries over
                // if a later state uses a drawable.
                getBinding().tvBottomBtn.setTypeface(null, Typeface.BOLD)
                ImageLoader.loadUrl(getBinding().imageBottomIcon, state.leftImgUrl)
            }
        }

        getBinding().layoutBottomBtn.setBackgroundResource(state.bg)
        getBinding().tvBottomBtn.text = state.content

        // The listener is replaced on every bind, so a click always runs the latest state's
        // onClick if it has one.
        ViewClickUtils.setSafeClickListener(getBinding().layoutBottomBtn) { state.onClick?.invoke() }

        // This is the counterpart to the zero margin in the null-state branch above.
        getBinding().memberViewPager.updateLayoutParams<CoordinatorLayout.LayoutParams> {
            bottomMargin = 70.dpToPx()
        }
    }

    /**
     * Must run after bannerAdapter exists, which happens on first access here.
     */
    fun setupBanner() {
        getBinding().albumViewPager.adapter = bannerAdapter

        // Keeps the dot indicator on the page the user swiped to. Its count is set separately by
        // renderAlbumList.
        getBinding().albumViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                getBinding().indicator.currentIndicator = position
            }
        })
    }

    /**
     * An empty list hides both the title and the list. Otherwise the list is shown and filled with
     * the tags.
     */
    fun bindUserTags(tags: List<String>) {
        val isEmpty = tags.isEmpty()

        if (!isEmpty) {
            getBinding().tvUserTagsTitle.visibility = View.VISIBLE
            getBinding().recyclerUserTags.visibility = View.VISIBLE

            val recyclerView = getBinding().recyclerUserTags

            // On the first call the method creates a Flexbox layout and a StringListAdapter with
            // change animations turned off. Later calls reuse them.
            if (recyclerView.adapter == null) {
                recyclerView.visibility = View.VISIBLE

                recyclerView.itemAnimator.let { animator ->
                    if (animator is SimpleItemAnimator) {
                        animator.supportsChangeAnimations = false
                    }
                }

                val layoutManager = FlexboxLayoutManager(this)
                recyclerView.layoutManager = layoutManager
                recyclerView.adapter = StringListAdapter()
            } else {
                // Later calls first remove the Flexbox children before the new items are set.
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is FlexboxLayoutManager) {
                    layoutManager.removeAllViews()
                }
            }

            val adapter = recyclerView.adapter
            // Items are set only when the adapter is a StringListAdapter; any other adapter is
            // left untouched.
            val filteredAdapter = if (adapter is StringListAdapter) adapter else null

            filteredAdapter?.setItems(tags)
        } else {
            getBinding().tvUserTagsTitle.visibility = View.GONE
            getBinding().recyclerUserTags.visibility = View.GONE
        }
    }

    fun bindEmptyList(list: List<Any>?) {
    }

    /**
     * Stores the avatar URL for setupFragments and previews, which is null when there is no
     * status. Either branch below replaces the avatar's click listener.
     */
    fun bindLiveStatus(liveStatus: LiveStatus?) {
        val url = liveStatus?.avatarUrl
        avatarUrl = url
        getBinding().layoutAvatar.setAvatar(url, false)

        // While the member is live, the avatar shows the animated live ring and border, hides the
        // online dot, and a tap opens the live room through JoinLiveRoomHandler.
        if (liveStatus != null && liveStatus.isLiving()) {
            getBinding().layoutAvatar.setLivingStatusSVGAAssets("live_status_light_blue.svga")
            getBinding().layoutAvatar.setLivingStatusVisible(View.VISIBLE)
            getBinding().layoutAvatar.startLivingAnimation()
            getBinding().layoutAvatar.setAvatarBorderVisible(View.VISIBLE)
            getBinding().layoutAvatar.setAvatarBorderBackground(R.drawable.member_detail_bg_avatar_living_border)
            ViewClickUtils.setSafeClickListener(getBinding().layoutAvatar) {
                JoinLiveRoomHandler(liveStatus, this).invoke(getBinding().layoutAvatar)
            }
            getBinding().viewOnlineStatus.visibility = View.GONE
        } else {
            getBinding().layoutAvatar.setLivingStatusVisible(View.INVISIBLE)
            getBinding().layoutAvatar.setWaveVisible(View.INVISIBLE)

            getBinding().layoutAvatar.setAvatarBorderVisible(View.VISIBLE)
            getBinding().layoutAvatar.setAvatarBorderBackground(0)

            // When not live, a tap opens a full-size preview of the same URL that was just stored.
            ViewClickUtils.setSafeClickListener(getBinding().layoutAvatar) {
                val intent = Intent(this, PicturePreviewActivity::class.java)
                intent.putExtra("url", url)
                this.startActivity(intent)
            }
        }
    }

    /**
     * Fills every profile section from one detail bean and stores the nickname for the collapsed
     * title.
     */
    fun bindMemberDetail(member: MemberDetailBean) {
        getBinding().tvNickname.text = member.nickname
        getBinding().tvNationFlag.visibility =
            if (!TextUtil.isEmpty(member.nation_flag)) View.VISIBLE else View.GONE
        getBinding().tvNationFlag.text = member.nation_flag
        nickname = member.nickname.toString()

        if (!member.effect?.medals.isNullOrEmpty()) {
            // The first map writes a URL from the gift resource repository into each medal object
            // in place. Medals whose URL comes back empty are then dropped.
            val medalList = member.effect?.medals?.map { medal ->
                medal.url = GiftResRepository.getGiftImage(medal.id.toString())
                medal
            }?.filter { !it.url.isNullOrEmpty() }?.map { medal ->
                val count = medal.extra?.count ?: 0
                // Only the matching medal with a count above 1 gets a watermark. For example,
                // count 3 is Base64-encoded as "Mw==" and placed in the query.
                if (isWatermarkMedal(medal.id.toString()) && count > 1) {
                    // Draws the medal count onto the image as an OSS watermark
                    val countText = Base64.encodeToString(count.toString().toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
                    // copy() leaves the bean stored in member.effect with its plain URL. The size
                    // and x offset are converted from dp, so the query's pixel values depend on
                    // screen density.
                    medal.copy(
                        url = medal.url + "?x-oss-process=image/watermark,type_ZmFuZ3poZW5naGVpdGk,size_" +
                            8.dpToPx() + ",text_" + countText + ",color_9925DF,shadow_2,t_100,g_sw,x_" +
                            14.dpToPx() + ",y_5"
                    )
                } else {
                    medal
                }
            }
            getBinding().recyclerMedals.visibility = View.VISIBLE
            getBinding().recyclerMedals.adapter = MedalAdapter(
                medalList ?: emptyList(), 16.dpToPx(), member.id ?: ""
            )
        } else {
            getBinding().recyclerMedals.visibility = View.GONE
        }

        // Takes the first avatar effect with a positive id. With none, the id is 0 and no SVGA
        // asset name is given.
        val wreathId = member.effect?.avatar?.find { it.id > 0 }?.id ?: 0
        getBinding().layoutAvatar.setWreath(
            EffectCallback.WreathRes(
                wreathId,
                if (wreathId > 0) "avatar_gift_id_$wreathId.svga" else null,
                null,
                null,
                "member_mine_fragment_user_avatar"
            )
        )
        if (!member.user_tags.isNullOrEmpty()) {
            getBinding().recyclerUserMarkers.visibility = View.VISIBLE
            getBinding().recyclerUserMarkers.adapter = UserMarkerAdapter(this, member.user_tags)
        } else {
            getBinding().recyclerUserMarkers.visibility = View.GONE
        }

        // The callback's flag picks the tag row's top margin: 10dp when true, 4dp when false.
        getBinding().layoutSocialGoals.bindTag(member.socialize_target_id, textSize = 12f) {
            getBinding().layoutTag.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                this.topMargin = if (it) 10.dpToPx() else 4.dpToPx()
            }
        }

        getBinding().viewOnlineStatus.visibility = if (member.onLine()) View.GONE else View.GONE
        // Both the id text and the copy icon copy the same member_id.
        getBinding().tvMemberId.text = getString(R.string.member_detail_id_format, member.member_id.toString())
        getBinding().layoutMemberId.visibility = View.VISIBLE
        getBinding().imageCopyId.setOnClickListener {
            copyIdClick(member, it)
        }
        getBinding().tvMemberId.setOnClickListener {
            copyIdClick(member, it)
        }

        // Each flag is 0 or 1 and records whether its row ended up visible. The whole basic-info
        // block hides only when all eight are 0.
        val profileList = ArrayList<ProfileBean>()
        var isHeightVisible = 0
        var isWeightVisible = 0
        var isOccupationVisible = 0
        var isSalaryVisible = 0
        var isCompanyVisible = 0
        var isEducationVisible = 0
        var isSchoolVisible = 0
        var isLanguageVisible = 0

        // Only positive heights are shown, with a "cm" suffix; for example, 175 becomes "175cm".
        if (member.height > 0) {
            isHeightVisible = 1
            profileList.add(
                ProfileBean(
                    iconResId = R.drawable.member_detail_ic_height,
                    content = member.height.toString() + "cm"
                )
            )
        }

        // Weight, occupation and salary each resolve through a different view model lookup, and a
        // row is added only when its lookup gives non-empty text.
        val weightConfigName = viewModel.getEditConfigNameOrEmpty(member.weight)
        if (!TextUtil.isEmpty(weightConfigName)) {
            isWeightVisible = 1
            profileList.add(
                ProfileBean(
                    iconResId = R.drawable.member_detail_ic_weight,
                    content = weightConfigName ?: ""
                )
            )
        }

        val occupationName = viewModel.getEditConfigLabel(member.occupation_id)
        if (!TextUtil.isEmpty(occupationName)) {
            isOccupationVisible = 1
            profileList.add(
                ProfileBean(
                    iconResId = R.drawable.member_detail_ic_occupation,
                    content = occupationName ?: ""
                )
            )
        }

        val salaryName = viewModel.getEditConfigName(member.salary_id)
        if (!TextUtil.isEmpty(salaryName)) {
            isSalaryVisible = 1
            profileList.add(
                ProfileBean(
                    iconResId = R.drawable.member_detail_ic_salary,
                    content = salaryName ?: ""
                )
            )
        }

        // This list holds only height, weight, occupation and salary at this point.
        if (profileList.isEmpty()) {
            getBinding().recyclerProfile.visibility = View.GONE
        } else {
            getBinding().recyclerProfile.adapter = ProfileAdapter(this, profileList)
            getBinding().recyclerProfile.visibility = View.VISIBLE
        }

        // Company, education, school and language use their own layouts instead of the profile
        // list, and are each hidden when empty.
        if (TextUtil.isEmpty(member.company)) {
            getBinding().layoutCompany.visibility = View.GONE
            isCompanyVisible = 0
        } else {
            getBinding().tvCompany.text = member.company
            getBinding().layoutCompany.visibility = View.VISIBLE
            isCompanyVisible = 1
        }

        val educationName = viewModel.getDetailConfigName(member.education_id)
        if (TextUtil.isEmpty(educationName)) {
            getBinding().layoutEducation.visibility = View.GONE
            isEducationVisible = 0
        } else {
            getBinding().tvEducation.text = educationName
            getBinding().layoutEducation.visibility = View.VISIBLE
            isEducationVisible = 1
        }

        if (TextUtil.isEmpty(member.school)) {
            getBinding().layoutSchool.visibility = View.GONE
            isSchoolVisible = 0
        } else {
            getBinding().tvSchool.text = member.school
            getBinding().layoutSchool.visibility = View.VISIBLE
            isSchoolVisible = 1
        }

        // All language ids are joined into one text. An empty result hides the row.
        val languageName = viewModel.joinConfigNames(member.language_id_list)
        if (TextUtil.isEmpty(languageName)) {
            getBinding().layoutLanguage.visibility = View.GONE
            isLanguageVisible = 0
        } else {
            getBinding().tvLanguage.text = languageName
            getBinding().layoutLanguage.visibility = View.VISIBLE
            isLanguageVisible = 1
        }

        // The basic-info block hides only when every one of the eight rows is hidden.
        if (isWeightVisible == 0 && isCompanyVisible == 0 &&
            isEducationVisible == 0 && isSchoolVisible == 0 &&
            isSalaryVisible == 0 && isHeightVisible == 0 &&
            isLanguageVisible == 0 && isOccupationVisible == 0
        ) {
            getBinding().layoutBasicInfo.visibility = View.GONE
        } else {
            getBinding().layoutBasicInfo.visibility = View.VISIBLE
        }

        val view = getBinding()

        // Safe call, because the binding exposes this view as nullable.
        view.sexAgeView?.updateSexAge(member.sex, member.age)
        view.tvIntroTitle.visibility =
            if (!member.intro.isNullOrEmpty()) View.VISIBLE else View.GONE
        view.tvIntro.visibility =
            if (!member.intro.isNullOrEmpty()) View.VISIBLE else View.GONE
        view.tvIntro.text = member.intro ?: ""
        ViewVisibilityUtils.setVisibleOrGone(view.imageFaceAuth, member.isFaceAuth())
        // The counts arrive as text and show "0" when null.
        view.tvFansCount.text = member.fans_count ?: "0"
        view.tvFollowsCount.text = member.follows_count ?: "0"
        ImageLoader.loadUrl(view.imageSubscribe, "https://cdn.example/upload/files/subscribe/res/subscribe_icon_2.png")
        // Visible only when showExclusiveSpace() is true. The click listener is attached either
        // way.
        view.layoutExclusiveSpace.visibility =
            if (member.dorvelio?.showExclusiveSpace() == true) View.VISIBLE else View.GONE

        view.layoutExclusiveSpace.setOnClickListener {
            Router.navigate("/member/dorvelio", "targetId" to member.id)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // The count and its label are shown or hidden together, based on the same non-empty check.
        val subscriberCount = member.dorvelio?.subscriber_count
        view.tvSubscriberCount.text = subscriberCount
        view.tvSubscriberCount.visibility =
            if (!subscriberCount.isNullOrEmpty()) View.VISIBLE else View.GONE
        view.tvSubscriberLabel.visibility =
            if (!subscriberCount.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Copies member_id as plain text, confirms with a toast and reports the click.
     */
    private fun copyIdClick(member: MemberDetailBean, view: View) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("label", member.member_id.toString())
        clipboard.setPrimaryClip(clip)
        ToastUtils.showToastText(getString(R.string.member_detail_copy_success))
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Covers the page with a notice overlay. Its back button closes the whole activity rather than
     * just the overlay.
     */
    fun showNoticeBanner(tip: String) {
        getBinding().layoutOverlay.root.visibility = View.VISIBLE
        getBinding().layoutOverlay.tvContent.text = tip
        ImageLoader.loadResource(getBinding().layoutOverlay.ivIcon, R.drawable.member_detail_ic_overlay, circle = true)
        getBinding().layoutOverlay.ivBack.setOnClickListener {
            onOverlayCloseClick(it)
        }
    }

    private fun onOverlayCloseClick(view: View) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Same pattern as bindUserTags, for honor tags: an empty list hides the title and list, and
     * the adapter and Flexbox layout are created once and reused.
     */
    fun bindHonorTags(list: List<String>) {
        if (list.isEmpty()) {
            getBinding().recyclerHonorTags.visibility = View.GONE
            getBinding().tvHonorTagsTitle.visibility = View.GONE
        } else {
            getBinding().tvHonorTagsTitle.visibility = View.VISIBLE
            getBinding().recyclerHonorTags.visibility = View.VISIBLE
            val recycler = getBinding().recyclerHonorTags
            // On first use it disables change animations and creates the layout and adapter. Later
            // calls clear the old Flexbox children first.
            if (recycler.adapter == null) {
                recycler.itemAnimator?.let { animator ->
                    if (animator is SimpleItemAnimator) {
                        animator.supportsChangeAnimations = false
                    }
                }
                val layoutManager = FlexboxLayoutManager(this)
                recycler.layoutManager = layoutManager
                recycler.adapter = StringListAdapter()
            } else {
                (recycler.layoutManager as? FlexboxLayoutManager)?.removeAllViews()
            }

            // Items are set only when the adapter is a StringListAdapter.
            val adapter = recycler.adapter as? StringListAdapter
            adapter?.setItems(list)
        }
    }

    /**
     * Lets content draw behind the status bar while padding the root for side and bottom bars. It
     * grows the toolbar by the top inset so the toolbar stays below it.
     */
    private fun setupInsets() {
        val rootLayout = getBinding().root
        // Captured by the listener below, so the toolbar grows only on the first inset dispatch,
        // not on every later one.
        var appliedInset = false
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The top padding stays 0 so the header reaches the top edge. The overlay's status-bar
            // spacer takes the top inset instead.
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)

            val statusBarSpace = binding?.layoutOverlay?.viewStatusBar
            statusBarSpace?.let {
                it.updatePadding(top = systemBars.top)
            }

            // A display cutout adds its safe top inset, and without one the status bar height is
            // used. For example, a 150px toolbar with an 80px cutout inset becomes 230px.
            insets.displayCutout?.let { cutout ->
                if (!appliedInset) {
                    getBinding().toolbar.layoutParams?.let {
                        it.height += cutout.safeInsetTop
                    }
                    appliedInset = true
                }
            } ?: run {
                if (!appliedInset) {
                    getBinding().toolbar.layoutParams?.let {
                        it.height += DisplayUtils.getStatusBarHeight()
                    }
                    appliedInset = true
                }
            }
            insets
        }
        // On API 28 and below, the status bar height is also added here directly, outside the
        // listener.
        if (Build.VERSION.SDK_INT <= 28) {
            getBinding().toolbar.layoutParams.height += DisplayUtils.getStatusBarHeight()
        }
    }

    /**
     * Any OK result opens the evaluation dialog with the returned room and conversation ids, each
     * an empty string when missing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // 触发评价框
            val roomId = data?.getStringExtra("finish_room_id") ?: ""
            val conversationId = data?.getStringExtra("finish_conversation_id") ?: ""
            Logger.get().info(
                tag,
                "onActivityResult :: roomId = $roomId, conversationId = $conversationId"
            )
            Router.navigate(
                "/app/evaluate_dialog",
                "room_id" to roomId,
                "conversation_id" to conversationId
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The string resource replacement runs before super.onCreate, so anything created during
        // super already uses the replaced strings.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        // Router injection happens before checkTargetId, which reads the fields afterwards.
        Router.inject(this)
        // Registration here is undone in onDestroy. The subscribers below therefore receive events
        // for the whole life of the activity.
        EventBus.getDefault().register(this)
        checkTargetId()
        applyWindowStyle()
        // The binding is inflated before setupInsets, initView and setupClickListeners, which all
        // call getBinding.
        binding = CallerBinding.inflate(layoutInflater)
        setContentView(getBinding().root)
        setupInsets()
        logger.d(tag, "MemberDetailActivity onCreate source = ${resolveSource()}  conversationMsgExt = $conversationMsgExt")
        initView(savedInstanceState)
        setupClickListeners()
        // Runs last, so the collectors start only after every view and listener is in place.
        initViewModel()
    }

    /**
     * Mirrors onCreate: it unregisters from EventBus and releases the string resource context for
     * this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        XmlStringResourceProcessor.removeContext(this)
    }

    /**
     * Reloads on any GiftTarget event, without comparing it to this page's target.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFlirtGiftSuccess(event: GiftTarget) {
        viewModel.loadMemberInfo(targetMemberId ?: "")
    }

    /**
     * Reloads only when the subscription event names the member shown on this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEventExclusiveSpaceSubscribe(event: TargetIdHolder) {
        // 刷新会员详情
        if (event.targetId == targetMemberId) {
            viewModel.loadMemberInfo(targetMemberId ?: "")
        }
    }

    /**
     * Consumes the flag set by onEditClick, so the reload happens once per visit to the edit
     * screen.
     */
    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            viewModel.loadMemberInfo(targetMemberId ?: "")
            needsRefresh = false
        }
    }

    /**
     * Skips the reload when the activity is no longer alive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveUpdateGuardEvent(event: EvenUpdateGuardInfo) {
        if (!isActivityAlive(this)) {
            return
        }
        viewModel.loadMemberInfo(targetMemberId ?: "")
    }

    /**
     * Reloads on any follow change, whichever member it concerns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshFollowRelation(event: FollowEvent) {
        viewModel.loadMemberInfo(targetMemberId ?: "")
    }

    /**
     * Reloads only when the friend event carries a target id, whichever member that id belongs to.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshFriendRelation(event: FriendEvent) {
        if (event.targetId != null) {
            viewModel.loadMemberInfo(targetMemberId ?: "")
        }
    }
}
