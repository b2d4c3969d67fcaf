package com.jalralio.feature.message.family.ui.family

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.StaticLayout
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.binding7.LiveRoomBinding
import app.binding7.SingleTextBinding
import app.binding7.StateTextPairBinding
import com.obrovan.base.analysis.event.AlsScreen
import com.obrovan.base.media.imageloader.ImageScaleType
import com.jalralio.feature.message.family.ui.family.dialog.FamilyHomePageBottomDialog
import com.jalralio.feature.message.family.ui.group.GroupChatActivity
import app.base.EventBusUtil
import app.family.ui.MemberAdapter
import app.minevex.FamilyCenterState
import app.family2.FamilyId
import family.FamilyHomePage
import family.FamilyInfo2
import family.FamilyMember
import family.FamilyMemberInfo
import family.FamilyRankInfo
import family.FamilyDrawable
import app.family.FamilyLogger
import app.family.GState
import app.result.DataResult
import app.result.SubmitResult
import app.family.square.FamilyHomePageViewModel
import i18n.getFormattedFragmentString
import i18n.getFragmentString
import app.image.ImageLoader
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ui.popupmenu.BottomMoreItem
import app.route3.RouteDispatcher
import app.router.Router
import app.core2.ToastUtils
import app.core2.setSafeClickListener
import app.util2.dpToPx
import app.util2.DisplayUtils
import app.util2.isFragmentAlive

open class FamilyHomePageFragment : Fragment(), AlsScreen {
    companion object {
        private const val TAG = "FamilyHomePageFragment"

        /**
         * Builds the fragment with every value packed into arguments under the same keys initData
         * reads. roomId has no default, so callers must pass one; 0 is treated as "no room" when
         * the sponsor URL is built.
         */
        fun newInstance(
            familyId: Int,
            inviterId: String = "",
            source: String = "",
            showLoadingView: Boolean = true,
            roomId: Long,
            normalGroup: Boolean = false
        ): FamilyHomePageFragment {
            val fragment = FamilyHomePageFragment()
            val bundle = Bundle()
            bundle.putString("key_source", source)
            bundle.putInt("key_family_id", familyId)
            bundle.putString("key_inviter_id", inviterId)
            bundle.putLong("key_room_id", roomId)
            bundle.putBoolean("key_show_loading_view", showLoadingView)
            bundle.putBoolean("key_normal_group", normalGroup)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Backing field for binding; set in onCreateView.
     */
    private var _binding: LiveRoomBinding? = null
    /**
     * Koin's viewModel delegate is lazy, so mFamilyId is read when the view model is first
     * accessed. initViewModel runs after initData, so by then the id has normally been filled from
     * arguments.
     */
    internal val viewModel: FamilyHomePageViewModel by viewModel {
        parametersOf(mFamilyId)
    }
    var mFamilyId: Int? = null
    var mInviterId: String? = null
    var mSource: String? = null
    var mRoomId: Long? = null
    var mShowLoadingView: Boolean = true
    /**
     * Shared for the fragment's lifetime; the member list is pushed into it via submitList in
     * handleFamilyMember.
     */
    private val mFamilyMemberAdapter: MemberAdapter = MemberAdapter()
    private var mFamilyName: String? = null
    private var mFamilyAvatar: String? = null
    private var mRankUrl: String? = null
    private var mSponsorH5Url: String? = null
    private var mFamilyAnnouncement: String? = null
    private var mHasLiveRoom: Boolean = false
    var isNormalGroup: Boolean = false
    private var mConversationId = ""

    //0是加入，1是已申请,2是聊天
    private var mApplyStatue: Int = 0

    /**
     * Throws a NullPointerException if used before onCreateView has inflated the layout.
     */
    val binding: LiveRoomBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflation comes first because every init step below reads binding.
        _binding = LiveRoomBinding.inflate(inflater, container, false)
        Router.inject(this)
        FamilyLogger.logger.v(TAG, "inviter_id = $mInviterId")
        // Order matters: initData fills the fields that initView (mSource) and the later listeners
        // and view model read.
        initData()
        initView()
        initListener()
        initViewModel()
        return binding.root
    }

    /**
     * Arguments are only a fallback: a field is read from the bundle only while it is still
     * null/empty (or 0 for the family id), so a value already assigned before this runs wins.
     */
    private fun initData() {
        if (mFamilyId == null || mFamilyId == 0) {
            mFamilyId = arguments?.getInt("key_family_id", 0)
        }
        if (mInviterId.isNullOrEmpty()) {
            mInviterId = arguments?.getString("key_inviter_id")
        }
        if (mSource.isNullOrEmpty()) {
            mSource = arguments?.getString("key_source")
        }
        if (mRoomId == null) {
            // Bundle.getLong returns 0 for a missing key, so mRoomId becomes 0 rather than null
            // when the bundle lacks a room id.
            mRoomId = arguments?.getLong("key_room_id")
        }
        // Always overwritten. A missing key gives false from getBoolean; only null arguments fall
        // back to true.
        mShowLoadingView = arguments?.getBoolean("key_show_loading_view") ?: true
        val logger = FamilyLogger.logger
        logger.v(
            TAG,
            "inviter_id = $mInviterId family_id = $mFamilyId source = $mSource showLoadingView = $mShowLoadingView room_id = $mRoomId"
        )
        // The listener is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        // The result bundle is ignored; only the dismissal matters.
        childFragmentManager.setFragmentResultListener(
            "subscribe_dialog_dismissed",
            viewLifecycleOwner
        ) { _, _ ->
            FamilyLogger.logger.d(TAG, "FamilySubscribeTipDialog dismiss")
            // A room id above 0 selects the live-room variant. For example, room 42 appends
            // "&source=live_room&room_id=42", while room 0 or null gives "&source=family_home".
            // mSponsorH5Url comes from setFamilyInfo.
            val url = if ((mRoomId ?: 0L) > 0L) {
                "$mSponsorH5Url&family_id=${mFamilyId}&source=live_room&room_id=$mRoomId"
            } else {
                "${mSponsorH5Url}&family_id=${mFamilyId}&source=family_home"
            }
            RouteDispatcher.dispatchUrl(url)
        }
    }

    private fun initListener() {
        // Opens the edit screen with the cached name, avatar and announcement. Empty strings are
        // passed when setFamilyInfo has not run yet.
        binding.text2.setSafeClickListener {
            val familyId = mFamilyId.toString()
            FamilyEditActivity.start(
                requireContext(),
                familyId,
                mFamilyName ?: "",
                mFamilyAvatar ?: "",
                mFamilyAnnouncement ?: ""
            )
        }
        // Shares the family using cached values. This view is only shown when setMemberInfo
        // reports that members can be invited.
        binding.stateText.setSafeClickListener {
            Router.navigateWithParams(
                "/live/live_room_share",
                "host_avatar" to mFamilyAvatar,
                "host_nickname" to mFamilyName,
                "family_id" to mFamilyId
            )
        }
        // The action follows mApplyStatue from setFamilyBaseInfo: 0 sends an apply request, and 2
        // opens the group chat with the cached conversation id. Status 1 (already applied) does
        // nothing here.
        binding.haveStartedRoom.setSafeClickListener {
            if (mApplyStatue == 0) {
                viewModel.applyFamily(mFamilyId ?: 0, mInviterId)
            } else if (mApplyStatue == 2) {
                GroupChatActivity.start(requireContext(), mConversationId)
            }
        }
        // Shows a bottom sheet holding only the exit option. This icon is visible only for members
        // whose role is not 1.
        binding.image7.setOnClickListener {
            val item = createExitOptions()
            FamilyHomePageBottomDialog.show(item, childFragmentManager)
        }
        binding.image8.setSafeClickListener {
            RouteDispatcher.dispatchUrl(mRankUrl)
        }
        // The group chat row opens the chat only for status 2. For other statuses the tap is
        // ignored.
        binding.layout3.setOnClickListener {
            if (mApplyStatue == 2) {
                GroupChatActivity.start(requireContext(), mConversationId)
            }
        }
        // Opens the live list only for a positive family id and after handleCenterState has seen
        // live rooms. isFragmentAlive is checked before requireContext.
        binding.layout2.setSafeClickListener {
            if ((mFamilyId ?: 0) > 0) {
                if (mHasLiveRoom && isFragmentAlive(this)) {
                    FamilyLiveActivity.start(requireContext(), mFamilyId.toString())
                }
            }
        }
    }


    private fun initView() {
        binding.recyclerView.adapter = mFamilyMemberAdapter
        // Inside the dialog host only a fixed 2dp is used. Otherwise the back button is pushed
        // below the status bar.
        val statusBarHeight = if (activity is FamilyHomePageDialogActivity) {
            2.dpToPx()
        } else {
            DisplayUtils.getStatusBarHeight()
        }
        binding.backButton.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = statusBarHeight
        }
        // In the family tab the scroll view is pulled up by 30dp through a negative top margin.
        if (mSource == "family_tab") {
            binding.scrollView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = -30.dpToPx()
            }
        }
        binding.firstLivingStatus.setAssets("live_status_white.svga")
        binding.secondLivingStatus.setAssets("live_status_white.svga")
    }

    /**
     * Both scopes belong to the view lifecycle, so every collector is cancelled when the view is
     * destroyed. Each collector gets its own child launch so one suspended collection does not
     * block the others. launch starts at once, while launchWhenCreated holds its block until the
     * lifecycle is at least CREATED.
     */
    private fun initViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            launch { StateFlowCoroutine(this@FamilyHomePageFragment)() }
            launch { FamilyStateRepeatCoroutine(this@FamilyHomePageFragment)() }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            launch { CenterStateCoroutine(this@FamilyHomePageFragment)() }
            launch { FamilyMemberCoroutine(this@FamilyHomePageFragment)() }
            launch { FamilyInfoCoroutine(this@FamilyHomePageFragment)() }
            launch { FamilyRankCoroutine(this@FamilyHomePageFragment)() }
            launch { MemberInfoCoroutine(this@FamilyHomePageFragment)() }
            launch { collectMessageChannel() }
            launch { collectActionChannel() }
            launch { collectResultChannel() }
            // Apply-request progress only toggles the loading view, through handleRemoveState.
            launch { viewModel.applyState.collect { handleRemoveState(it) } }
        }
    }


    /**
     * Maps the home-page load state to exactly one visible area: the loading view, the error
     * placeholder, or the scroll view with content. Success passes the data on to
     * setFamilyBaseInfo.
     */
    internal fun handleState(result: DataResult) {
        FamilyLogger.logger.i(TAG, "handleState: ${result.javaClass.simpleName}")
        when (result) {
            DataResult.DataLoading -> {
                // Loading is only shown when the caller asked for it at creation. The placeholder
                // is hidden either way.
                if (mShowLoadingView) {
                    binding.loadingView.show()
                }
                binding.placeholderView.isVisible = false
            }
            is DataResult.DataError -> {
                binding.loadingView.hide()
                binding.scrollView.isVisible = false
                binding.placeholderView.isVisible = true
                // The error placeholder shows the message carried by the error.
                binding.placeholderView.setPlaceholderType(3)
                binding.placeholderView.setPlaceholderDescription(result.message)
            }
            is DataResult.DataSuccess -> {
                binding.loadingView.hide()
                binding.scrollView.isVisible = true
                binding.placeholderView.isVisible = false
                setFamilyBaseInfo(result.data)
            }
        }
    }

    /**
     * Open so subclasses can render the base info differently. Besides drawing, it stores
     * buttonStatus, the rank URL and the conversation id, which the click listeners read later.
     */
    open fun setFamilyBaseInfo(homepageInfo: FamilyHomePage) {
        if (homepageInfo.backgroundUrl.isNullOrEmpty()) {
            binding.image2.setBackgroundResource(FamilyDrawable.familyDefaultBg)
        } else {
            ImageLoader.loadUrlOptions(
                binding.image2,
                homepageInfo.backgroundUrl,
                cornerRadius = 12.dpToPx()
            )
        }

        if (homepageInfo.canManage) {
            binding.text2.isVisible = true
        } else {
            binding.text2.isVisible = false
        }
        // Shown for members whose role is not 1, hidden otherwise.
        if (homepageInfo.isMyFamily && homepageInfo.familyRole != 1) {
            binding.image7.isVisible = true
        } else {
            binding.image7.isVisible = false
        }
        // These values persist in fields. A reload with a different status changes what the join
        // button and the group row do on their next tap.
        mApplyStatue = homepageInfo.buttonStatus
        mRankUrl = homepageInfo.rankH5Url
        FamilyLogger.logger.i(TAG, "mRankUrl: $mRankUrl")
        mConversationId = homepageInfo.conversationId ?: ""
        // Status 0 and 1 show the button and add 72dp of bottom padding to the member list. Status
        // 2 and unknown values hide the button and leave the padding as previously set. For 2 the
        // group chat is reached through the group row instead.
        when (homepageInfo.buttonStatus) {
            0 -> {
                binding.haveStartedRoom.isVisible = true
                binding.haveStartedRoom.text = getFragmentString(GState.applyJoin)
                binding.haveStartedRoom.isEnabled = true
                binding.recyclerView.setPadding(0,0,0,72.dpToPx())
            }
            1 -> {
                binding.haveStartedRoom.isVisible = true
                binding.haveStartedRoom.text = getFragmentString(GState.applied)
                // Disabled for "applied". Status 0 sets isEnabled back to true.
                binding.haveStartedRoom.isEnabled = false
                binding.recyclerView.setPadding(0,0,0,72.dpToPx())
            }
            2 -> {
                binding.haveStartedRoom.text = getFragmentString(GState.groupChat)
                binding.haveStartedRoom.isVisible = false
            }
            else -> {
                binding.haveStartedRoom.isVisible = false
            }
        }
    }

    /**
     * Null input leaves everything unchanged. Otherwise it caches name, avatar, announcement and
     * sponsor H5 URL for the edit, share and sponsor flows, and renders them.
     */
    fun setFamilyInfo(familyInfo: FamilyInfo2?) {
        familyInfo?.let {
            mFamilyName = it.name
            mFamilyAvatar = it.avatarUrl
            mFamilyAnnouncement = it.announcement
            binding.userInfoLayoutInfoName.text = it.name
            binding.text5.text = "${getFragmentString(GState.familyIdLabel)}：${it.id}"
            FamilyLogger.logger.i(TAG, "sponsorUrl: ${it.sponsorUrl}")
            // The sponsor badge is shown only for a non-empty sponsorUrl and hidden otherwise, so
            // a later update can remove it.
            if (it.sponsorUrl.isNotEmpty()) {
                binding.userInfoLayoutLeftIcon1.isVisible = true
                ImageLoader.loadUrlOptions(
                    binding.userInfoLayoutLeftIcon1, it.sponsorUrl
                )
            } else {
                binding.userInfoLayoutLeftIcon1.isVisible = false
            }
            mSponsorH5Url = it.sponsorH5Url
            ImageLoader.loadUrlOptions(
                binding.image1, it.avatarUrl, cornerRadius = 12.dpToPx()
            )
            // If building the expandable text throws here, the plain announcement is shown
            // instead. A null announcement is passed to the helper as an empty string.
            try {
                makeExpandableTextWithIcon(binding.text1, it.announcement ?: "")
            } catch (e: Exception) {
                binding.text1.text = it.announcement
            }
        }
    }

    /**
     * Null input leaves the rank area untouched. The next-week medal is shown only when its URL is
     * non-empty; otherwise its visibility is not changed here.
     */
    fun setFamilyRank(rankInfo: FamilyRankInfo?) {
        rankInfo?.let {
            ImageLoader.loadUrlOptions(binding.image6, it.medalUrl)
            if (!it.nestWeekMedalUrl.isNullOrEmpty()) {
                binding.userInfoLayoutRightVipImage.isVisible = true
                ImageLoader.loadUrlOptions(binding.userInfoLayoutRightVipImage, it.nestWeekMedalUrl)
            }
            binding.text14.text = it.rank
            binding.text13.text = it.prestige
            binding.text12.text = getFormattedFragmentString(GState.nextPrestige, it.nextPrestige.orEmpty())
            // progressPercent is assigned directly to the progress bar.
            binding.progressBar.progress = it.progressPercent
        }
    }

    /**
     * Shows "count/limit" through a formatted string. The invite/share entry is visible only when
     * the member may invite.
     */
    fun setMemberInfo(memberInfo: FamilyMemberInfo?) {
        memberInfo?.let {
            binding.text11.text =
                getFormattedFragmentString(GState.memberCount, it.count, it.limit)
            binding.stateText.isVisible = it.canInviteMember
        }
    }

    fun handleFamilyMember(list: List<FamilyMember>) {
        FamilyLogger.logger.i(TAG, "handleFamilyMember: $list")
        mFamilyMemberAdapter.submitList(list)
    }

    /**
     * Only the loaded state changes the UI; an error is just logged. Each section (activities,
     * live rooms, group chat) is rebuilt from this state alone.
     */
    fun handleCenterState(state: FamilyCenterState) {
        FamilyLogger.logger.i(TAG, "handleCenterState: ${state.javaClass.simpleName}")
        when (state) {
            is FamilyCenterState.FamilyCenterError -> {
                FamilyLogger.logger.i(TAG, "handleCenterState: ${state.javaClass.simpleName}")
            }
            is FamilyCenterState.FamilyCenterLoaded -> {
                FamilyLogger.logger.i(TAG, "activity_list: ${state.center?.activity_list?.size}")
                // Each activity becomes one inflated row, added after the flipper is cleared so
                // repeated states do not stack duplicates. Tapping a row opens that activity's H5
                // URL.
                if (!state.center?.activity_list.isNullOrEmpty()) {
                    binding.firstFlipper.isVisible = true
                    binding.text3.isVisible = false
                    binding.firstFlipper.removeAllViews()
                    state.center?.activity_list?.forEach { action ->
                        binding.startTimeText.updateLayoutParams<ConstraintLayout.LayoutParams> {
                            topMargin = 17.dpToPx()
                        }
                        val view = StateTextPairBinding.inflate(
                            LayoutInflater.from(requireContext()),
                            binding.firstFlipper,
                            false
                        )
                        view.root.setOnClickListener {
                            RouteDispatcher.dispatchUrl(action.list_h5_url)
                        }
                        view.firstText.text = action.theme
                        view.secondText.text = action.time_format
                        binding.firstFlipper.addView(view.root)
                    }
                    // Flipping starts only with two or more rows. A single row stays static.
                    if ((state.center?.activity_list?.size ?: 0) > 1) {
                        binding.firstFlipper.startFlipping()
                    }
                } else {
                    // With no activities, the flipper is hidden and the container switches to the
                    // empty background at a fixed 137dp height.
                    binding.firstFlipper.isVisible = false
                    binding.layout1.setBackgroundResource(FamilyDrawable.familyActivityEmptyBg)
                    binding.layout1.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        height = 137.dpToPx()
                    }
                }
                // At most two live avatars are shown, taken from indices 0 and 1 with getOrNull.
                // For example, a one-item list shows the left avatar and hides the right slot.
                // mHasLiveRoom is what gates the live-list click.
                if (!state.center?.live_list.isNullOrEmpty()) {
                    mHasLiveRoom = true
                    binding.layout2.isEnabled = true
                    val avatarLeft = state.center?.live_list?.getOrNull(0)?.avatar_url
                    val avatarRight = state.center?.live_list?.getOrNull(1)?.avatar_url
                    FamilyLogger.logger.i(
                        TAG,
                        "avatarLeft: $avatarLeft avatarRight: $avatarRight"
                    )
                    if (!avatarLeft.isNullOrEmpty()) {
                        binding.stateLayout1.isVisible = true
                        ImageLoader.loadUrlOptions(
                            binding.image4,
                            avatarLeft,
                            cornerRadius = 6.dpToPx(),
                            scaleType = ImageScaleType.CENTER_CROP
                        )
                    } else {
                        binding.stateLayout1.isVisible = false
                        binding.image4.isInvisible = true
                    }
                    if (!avatarRight.isNullOrEmpty()) {
                        binding.stateLayout2.isVisible = true
                        ImageLoader.loadUrlOptions(
                            binding.image5,
                            avatarRight,
                            cornerRadius = 6.dpToPx(),
                            scaleType = ImageScaleType.CENTER_CROP
                        )
                    } else {
                        binding.stateLayout2.isVisible = false
                        binding.image5.isInvisible = true
                    }
                    binding.text6.isVisible = false
                } else {
                    // With no live rooms, the row is disabled, both avatar slots are hidden, and
                    // the empty text is shown.
                    binding.layout2.isEnabled = false
                    binding.image4.isInvisible = true
                    binding.image5.isInvisible = true
                    binding.stateLayout1.isVisible = false
                    binding.stateLayout2.isVisible = false
                    binding.text6.isVisible = true
                }
                // The chat preview is rebuilt from msgs after clearing, and flips only when there
                // are two or more messages. The row is hidden when there is no group_chat.
                if (state.center?.group_chat != null) {
                    binding.secondFlipper.removeAllViews()
                    binding.layout3.isVisible = true
                    ImageLoader.loadUrlOptions(
                        binding.image3, state.center?.group_chat?.group_avatar
                    )
                    FamilyLogger.logger.i(
                        TAG,
                        "msgs: ${state.center?.group_chat?.msgs}"
                    )
                    state.center?.group_chat?.msgs?.forEach { message ->
                        val view = SingleTextBinding.inflate(
                            LayoutInflater.from(requireContext()),
                            binding.secondFlipper,
                            false
                        )
                        view.messageText.text = message
                        binding.secondFlipper.addView(view.root)
                    }
                    if ((state.center?.group_chat?.msgs?.size ?: 0) > 1) {
                        binding.secondFlipper.startFlipping()
                    }
                    // The unread badge appears only for a count above 0. Null counts as 0.
                    if ((state.center?.group_chat?.unread_count ?: 0) > 0) {
                        binding.text4.text = state.center?.group_chat?.unread_count.toString()
                        binding.text4.isVisible = true
                    } else {
                        binding.text4.isVisible = false
                    }
                    if (state.center?.group_chat?.has_new_application == true) {
                        binding.text7.isVisible = true
                        binding.text7.text =
                            "(${getFragmentString(GState.newApplication)})"
                    } else {
                        binding.text7.isVisible = false
                    }
                } else {
                    binding.layout3.isVisible = false
                }
            }
        }
    }

    /**
     * Only toggles the loading view for each submit stage. An error hides it without any other
     * feedback here.
     */
    fun handleRemoveState(state: SubmitResult) {
        when (state) {
            is SubmitResult.SubmitError -> {
                binding.loadingView.hide()
            }
            SubmitResult.SubmitLoading -> {
                binding.loadingView.show()
            }
            SubmitResult.SubmitDone -> {
                binding.loadingView.hide()
            }
        }
    }

    /**
     * On success it hides loading, posts a FamilyId event, shows a toast, and then suspends the
     * calling coroutine for 300ms before returning.
     */
    suspend fun handleExitState(state: SubmitResult) {
        when (state) {
            is SubmitResult.SubmitError -> {
                binding.loadingView.hide()
            }
            SubmitResult.SubmitLoading -> {
                binding.loadingView.show()
            }
            SubmitResult.SubmitDone -> {
                binding.loadingView.hide()
                EventBusUtil.post(FamilyId(mFamilyId.toString()))
                ToastUtils.showToastText(getFragmentString(GState.exitSuccess))
                delay(300)
            }
        }
    }


    /**
     * 创建退出家族选项
     */
    fun createExitOptions(): BottomMoreItem {
        // The option carries id 1 and an accessibility description. The actual exit is deferred to
        // the click listener, which uses family id 0 when none is known.
        val item = BottomMoreItem(
            1,
            getFragmentString(GState.exitFamily),
            contentDescription = "退出家族"
        )
        item.clickListener = {
            val familyId = mFamilyId ?: 0
            viewModel.exitFamily(familyId)
        }
        return item
    }

    /**
     * 创建移除成员选项
     */
    fun createRemoveOptions(memberWechatId: String): BottomMoreItem {
        // Same pattern as the exit option, but its click removes the given member from the current
        // family, again with 0 for an unknown family id.
        val item = BottomMoreItem(
            1,
            getFragmentString(GState.removeMember),
            contentDescription = "移除家族成员"
        )
        item.clickListener = {
            viewModel.removeFamilyMember(mFamilyId?.toInt() ?: 0, memberWechatId)
        }
        return item
    }

    /**
     * Shows [fullText] in [textView] cut to [maxLines] lines, ending with "…", [suffixText]
     * and an icon; tapping the suffix shows the full text.
     */
    fun makeExpandableTextWithIcon(
        textView: TextView,
        fullText: String,
        maxLines: Int = 1,
        suffixText: String = " " + getFragmentString(GState.expand),
        iconRes: Int = FamilyDrawable.expandIcon,
        onExpand: (() -> Unit)? = null
    ) {
        // Posted so it runs after layout, when the TextView has a width. With width 0 it returns
        // and leaves the current text unchanged.
        textView.post {
            try {
                if (textView.width == 0) {
                    return@post
                }
                val paint = textView.paint
                // Building the layout with one extra line tells whether the text overflows: if it
                // fits in maxLines, the full text is shown as is.
                val layout = StaticLayout.Builder.obtain(fullText, 0, fullText.length, paint, textView.width)
                    .setMaxLines(maxLines + 1).build()
                if (layout.lineCount <= maxLines) {
                    textView.text = fullText
                    return@post
                }
                val suffix = "$suffixText "
                val truncatedLayout = StaticLayout.Builder.obtain(fullText, 0, fullText.length, paint, textView.width)
                    .setMaxLines(maxLines).build()
                // getLineEnd of the last allowed line gives the character index where visible text
                // ends in the truncated layout.
                val endIndex = truncatedLayout.getLineEnd(maxLines - 1)
                FamilyLogger.logger.i(TAG, "endIndex: $endIndex")
                var displayText = fullText.substring(0, endIndex).trim()
                FamilyLogger.logger.i(TAG, "displayText: $displayText")
                // Characters are trimmed off the end to leave room for "…", the suffix and the
                // icon. Example: a suffix of " More " (6 chars) gives reservedLength 7, so 40
                // visible characters are cut to 40-7-2 = 31. Text no longer than reservedLength is
                // left as is.
                val reservedLength = ("…$suffix").length
                if (displayText.length > reservedLength) {
                    displayText = displayText.substring(0, displayText.length - reservedLength - 2)
                }
                // In the 31-character example the result is 31 + 1 + 6 = 38 characters. The
                // clickable span runs from 38-6-1 = 31 to 38, covering "…" and the suffix.
                val spannable = SpannableString("$displayText…$suffix")
                spannable.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // Tapping replaces the whole spannable with the plain full text, which
                            // removes both spans and the icon, then runs the optional callback.
                            textView.text = fullText
                            onExpand?.invoke()
                        }
                    },
                    spannable.length - suffix.length - 1,
                    spannable.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val drawable = ContextCompat.getDrawable(textView.context, iconRes)
                // The drawable is given explicit 16dp bounds before being wrapped in an ImageSpan.
                // A missing drawable means no icon is attached.
                drawable?.setBounds(0, 0, 16.dpToPx(), 16.dpToPx())
                val imageSpan = drawable?.let { ImageSpan(it, ImageSpan.ALIGN_BOTTOM) }
                if (imageSpan != null) {
                    // The icon replaces the trailing space of the suffix
                    spannable.setSpan(imageSpan, spannable.length - 1, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                textView.text = spannable
                // LinkMovementMethod is what delivers taps to the ClickableSpan. A highlight color
                // of 0 stops the tapped range from being tinted.
                textView.movementMethod = LinkMovementMethod.getInstance()
                textView.highlightColor = 0
            } catch (e: Exception) {
                binding.text1.text = fullText
            }
        }
    }

    /**
     * Uses the runtime class name, so a subclass reports its own name.
     */
    override val screenName: String get() = javaClass.name


}
