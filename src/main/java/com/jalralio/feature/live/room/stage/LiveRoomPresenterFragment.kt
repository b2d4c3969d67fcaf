/*
 * Drives the stage seat with mic id "1": it inflates the seat's view binding, embeds a video frame
 * child fragment, and turns flows from the room view model and the seat-level guest view model
 * into view visibility, dialogs and effect playback. Event-bus events, subscribed from onCreate
 * until onDestroy, refresh the seat's say-hello status or hide the flirt entry. The
 * showFollowButton and showFlirt flags are shared between the follow-button collector,
 * handlePresenterInfoUi and the flirt gift handler, so the follow button appears only while flirt
 * is hidden. Clicks open PK rank pages, the flirt gift dialog, a processor settings dialog, a seat
 * member selection or a paid hint dialog whose confirmation sends a say-hello request built from
 * the current room.
 */
package com.jalralio.feature.live.room.stage

import app.account.AccountManager
import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import ui.click.DebouncedClickListener
import com.cynovo.jalralio.data.relation.event.EvenAddFriendHandle
import com.obrovan.core.common.bean.ExtBean
import com.obrovan.core.liveroom.ui.dialog.LiveBasePaidHintDialog
import com.obrovan.data.live.config.PaidHintDialogConfig
import com.obrovan.data.message.bean.ConversationMsgExt
import app.core2.H5UrlBuilder
import app.core2.LiveH5ParamsBean
import app.core2.recomIdFromFragment
import app.core2.setSafeClickListener
import databinding.LiveRoomPresenterBinding
import effect.N2AEffect
import app.live.MicMemberUiBean
import app.live.MicSayHiUiBean
import app.live.pk.PkUiState
import app.config3.AppRuntime
import com.obrovan.core.effect.view.bean.EffectFileType
import app.base.EventBusUtil
import app.gift.model2.GiftTarget
import app.image.ImageLoader
import kotlinx.coroutines.launch
import live.R
import app.live.stage.RoomGuestViewModel
import liveroom.LiveRoomViewModel
import app.live.model2.LiveMember
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import relation.FollowRelationEvent
import app.route3.RouteDispatcher
import app.router.Router
import text.TextUtil as StringUtil
import live.tracking.LiveExperienceTracker
import app.util2.AppUtils
import com.obrovan.live_enter_room_effect.ui.scopeViewModel
import com.jalralio.feature.live.room.stage.sharedViewModel

class LiveRoomPresenterFragment : Fragment() {
    internal val TAG = LiveRoomPresenterFragment::class.java.simpleName
    /**
     * The same id is passed as a string to every guest view model call and as toInt() (1) to the
     * video frame fragment, so both sides address one seat.
     */
    internal val micId = "1"
    /**
     * Room-wide state (self user, current room, seat list, PK info) is read here; seat-level flows
     * and the say-hello calls go through mViewModel.
     */
    internal val mRoomViewModel: LiveRoomViewModel by sharedViewModel()
    internal val mViewModel: RoomGuestViewModel by scopeViewModel()
    private var _binding: LiveRoomPresenterBinding? = null
    /**
     * Throws if _binding is null, so it suits only code that runs while the view exists; the
     * effect and animator paths read _binding with safe calls instead.
     */
    private val mBinding get() = _binding!!
    /**
     * Holds the last value from followButtonFlow so onFlirtGiftSuccess can bring the follow button
     * back after flirt is hidden.
     */
    private var showFollowButton = false
    /**
     * True while the flirt entry is visible; set by handlePresenterInfoUi and cleared by that
     * method or by a flirt gift to the self user.
     */
    private var showFlirt = false
    /**
     * Base URL for all four PK rank clicks; it changes only when a successful PK state arrives.
     */
    private var mPkRankUrl = ""
    /**
     * "red", "blue" or an empty string, sent as team_type by the team rank clicks.
     */
    private var mTeamType = ""
    /**
     * The last seat list forwarded to StageMembersCollector, kept so re-emissions without a
     * visible change are dropped.
     */
    internal var lastStageMembers: List<LiveMember> = emptyList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration spans onCreate to onDestroy, the fragment's whole lifetime rather than its
        // view's.
        EventBusUtil.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A binding that already exists is reused, so a re-created view returns the earlier root
        // instead of inflating a new one.
        if (_binding == null) {
            _binding = LiveRoomPresenterBinding.inflate(inflater, container, false)
        }
        return _binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
    }

    /**
     * Acts only when the gift target is the self user: flirt is hidden and the follow button is
     * restored if it was last requested. Example: followButtonFlow emits true while flirt shows,
     * so the button stays GONE; a flirt gift to self then makes it VISIBLE.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFlirtGiftSuccess(event: GiftTarget) {
        if (mRoomViewModel.selfUser.id == event.targetId) {
            showFlirt = false
            mBinding.roomStageGuestLigarLayout.visibility = View.GONE
            mBinding.roomStageGuestLigarClick.visibility = View.GONE
            if (showFollowButton) {
                mBinding.roomStageFollowBtn.visibility = View.VISIBLE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // The say-hello status is re-read on every resume.
        mViewModel.refreshSayHelloStatus(micId)
    }

    /**
     * Refreshes only when the followed or unfollowed user is the guest currently on mic 1; the
     * guest lookup runs inside lifecycleScope.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshFollowRelation(event: FollowRelationEvent) {
        lifecycleScope.launch {
            if (mViewModel.getGuestStateForMic(micId)?.id == event.targetId) {
                mViewModel.refreshSayHelloStatus(micId)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveCloseDialogEvent(event: EvenAddFriendHandle) {
        // Same refresh as refreshFollowRelation, but it first checks that the fragment is alive
        // and added.
        if (AppUtils.isFragmentAlive(this@LiveRoomPresenterFragment) && isAdded) {
            lifecycleScope.launch {
                if (mViewModel.getGuestStateForMic(micId)?.id == event.targetId) {
                    mViewModel.refreshSayHelloStatus(micId)
                }
            }
        }
    }

    private fun initView() {
        initFrameModules()
        initViewModel()
        initListener()
        // Mic info is requested last; the collectors started in initViewModel begin only once the
        // view lifecycle reaches STARTED.
        mViewModel.loadMicInfo(micId)
    }



    private fun initFrameModules() {
        val frameTag = "PresenterVideoFrameFragment"
        // The child fragment manager can still hold the frame fragment from an earlier view, so
        // looking it up by tag keeps a second copy from being added.
        val frameFragment = childFragmentManager.findFragmentByTag(frameTag)
        // 检查 Fragment 是否已经添加
        if (frameFragment == null || !frameFragment.isAdded) {
            val fragment = RoomVideoFrameFragment.newInstance(
                micId.toInt()
            )
            childFragmentManager.beginTransaction()
                .add(R.id.presenter_video_frame_container, fragment, frameTag)
                .commit()
        }
    }

    private fun initViewModel() {
        // The block runs once the view lifecycle reaches STARTED and is cancelled with the view;
        // each collector gets its own child coroutine so one suspended collect does not block the
        // others.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            launch {
                // PresenterInfoLauncher and ConversationLauncher are built with this fragment and
                // invoked in their own coroutines, like the flow collectors.
                PresenterInfoLauncher(this@LiveRoomPresenterFragment)()
            }
            launch {
                mViewModel.followButtonFlow.collect { show ->
                    showFollowButton = show
                    // The last requested value is kept so the follow button can be restored once
                    // flirt hides. The button is visible only when requested and flirt is not
                    // showing.
                    mBinding.roomStageFollowBtn.visibility =
                        if (show && !showFlirt) View.VISIBLE else View.GONE
                }
            }
            launch {
                // Each price hint emission opens the paid hint dialog for that seat state.
                mViewModel.priceHintFlow.collect { showPriceHintDialog(it) }
            }
            launch {
                // Each say-hello request carries a conversation id that opens the conversation tab
                // dialog.
                mViewModel.sayHelloRequests.collect { showConversationDialog(it) }
            }
            launch {
                mViewModel.conversationDetailFlow.collect { gotoConversation(it) }
            }
            launch {
                ConversationLauncher(this@LiveRoomPresenterFragment)()
            }
            launch {
                mRoomViewModel.pkInfoState.collect { state ->
                    val pkInfo = (state as? PkUiState.Success)?.data ?: return@collect
                    val selfId = mRoomViewModel.selfUser.id
                    mPkRankUrl = pkInfo.pkRankUrl ?: ""
                    // Red is checked first, so a self id found in both teams counts as red; a self
                    // id in neither gives an empty team type.
                    mTeamType = if (pkInfo.isInRedTeam(selfId)) "red" else if (pkInfo.isInBlueTeam(selfId)) "blue" else ""
                    // The self entry's tagLevel is used, and 1 when self is absent from pkRank or
                    // the level is null.
                    setPersonalPkLevel(pkInfo.pkRank.firstOrNull { it.id == selfId }?.tagLevel ?: 1)
                }
            }
            launch {
                // An N2A pair ends by passing its second id to playAudioMicEffect, the same method
                // micEffectFlow uses for a single mic effect.
                mViewModel.cpEffectFlow.collect { playCpEffect(it) }
            }
            launch {
                mViewModel.imgCpEffectFlow.collect { playImgCpEffect(it) }
            }
            launch {
                mViewModel.stopCpEffectFlow.collect { stopCpEffect() }
            }
            launch {
                mViewModel.n2aEffectFlow.collect { playN2A(it) }
            }
            launch {
                mViewModel.micEffectFlow.collect { playAudioMicEffect(it) }
            }
            launch {
                mViewModel.addFriendButtonFlow.collect { addFriendButton(it) }
            }
            launch {
                mRoomViewModel.seatListFlow.collect { members ->
                    if (hasStageMembersChanged(lastStageMembers, members)) {
                        StageMembersCollector(this@LiveRoomPresenterFragment).emit(members)
                        lastStageMembers = members
                        mViewModel.refreshSayHelloStatus(micId)
                    }
                }
            }
        }
    }

    private fun initListener() {
        mBinding.roomStageGuestLigarClick.setSafeClickListener {
            // Room and live ids fall back to 0 when there is no room snapshot.
            SendFlirtGiftDialog.show(
                mRoomViewModel.selfUser.id,
                mRoomViewModel.currentRoomSnapshot()?.roomId ?: 0L,
                mRoomViewModel.currentRoomSnapshot()?.liveId ?: 0L,
                mRoomViewModel.selfUser.avatarUrl,
                childFragmentManager
            )
        }
        // The personal and champion rank pages receive the self id as target_id; the team pages
        // below receive team_type instead. Each builds its ids with toString on a nullable value,
        // so a missing snapshot yields the text null rather than 0.
        mBinding.roomPkPersonalLl.setSafeClickListener {
            // 打开PK排行榜
            RouteDispatcher.dispatchUrl(
                url = H5UrlBuilder.appendParams(
                    mPkRankUrl, LiveH5ParamsBean(
                        mRoomViewModel.currentRoomSnapshot()?.roomId.toString(),
                        mRoomViewModel.currentRoomSnapshot()?.liveId.toString(),
                        mRoomViewModel.currentRoomSnapshot()?.mode.toString(),
                        sceneType = "live_room",
                        extra = mapOf("target_id" to mRoomViewModel.selfUser.id)
                    )
                )
            )
        }
        mBinding.roomPkChampionLl.setSafeClickListener {
            // 打开PK排行榜
            RouteDispatcher.dispatchUrl(
                url = H5UrlBuilder.appendParams(
                    mPkRankUrl, LiveH5ParamsBean(
                        mRoomViewModel.currentRoomSnapshot()?.roomId.toString(),
                        mRoomViewModel.currentRoomSnapshot()?.liveId.toString(),
                        mRoomViewModel.currentRoomSnapshot()?.mode.toString(),
                        sceneType = "live_room",
                        extra = mapOf("target_id" to mRoomViewModel.selfUser.id)
                    )
                )
            )
        }
        // Team rank pages use mTeamType as it stands when clicked, which may still be an empty
        // string if no PK success state has arrived.
        mBinding.roomPkScoreLl.setSafeClickListener {
            // 打开团队排行榜
            RouteDispatcher.dispatchUrl(
                url = H5UrlBuilder.appendParams(
                    mPkRankUrl, LiveH5ParamsBean(
                        mRoomViewModel.currentRoomSnapshot()?.roomId.toString(),
                        mRoomViewModel.currentRoomSnapshot()?.liveId.toString(),
                        mRoomViewModel.currentRoomSnapshot()?.mode.toString(),
                        sceneType = "live_room",
                        extra = mapOf("team_type" to mTeamType)
                    )
                )
            )
        }
        mBinding.teamSideTv.setSafeClickListener {
            // 打开团队排行榜
            RouteDispatcher.dispatchUrl(
                url = H5UrlBuilder.appendParams(
                    mPkRankUrl, LiveH5ParamsBean(
                        mRoomViewModel.currentRoomSnapshot()?.roomId.toString(),
                        mRoomViewModel.currentRoomSnapshot()?.liveId.toString(),
                        mRoomViewModel.currentRoomSnapshot()?.mode.toString(),
                        sceneType = "live_room",
                        extra = mapOf("team_type" to mTeamType)
                    )
                )
            )
        }



        // 点击头像打开 profile
        mBinding.presenterAvatar.setOnClickListener(object : DebouncedClickListener() {
            // Selects the self user's entry in the current seat list; nothing happens when the
            // self id is empty or the self user holds no seat.
            override fun onDebouncedClick(v: View) {
                if (!StringUtil.isEmpty(mRoomViewModel.selfUser.id)) {
                    mRoomViewModel.seatListFlow.value
                        .find { it.member.id == mRoomViewModel.selfUser.id }?.let {
                            mRoomViewModel.selectMember(it)
                        }
                }
            }
        })
        mBinding.roomStageFollowBtn.setOnClickListener(
            object : DebouncedClickListener() {
                // The follow button opens the paid hint dialog for the guest on mic 1 rather than
                // following directly; with no guest state the click does nothing.
                override fun onDebouncedClick(v: View) {
                    lifecycleScope.launch {
                        val state = mViewModel.getGuestStateForMic(micId)
                        if (state != null) {
                            showPriceHintDialog(state)
                        }
                    }
                }
            }
        )
        mBinding.roomStageProcessorIv.setSafeClickListener {
            try {
                // A navigation result that is not a DialogFragment is ignored, and any exception
                // from navigating or showing is printed and swallowed.
                val dialog = Router.navigate(
                    "/live/processor/setting",
                    "live_mode" to mRoomViewModel.currentRoomSnapshot()?.mode.toString(),
                    "processor_type" to "faceunity"
                ) as? DialogFragment

                dialog?.show(childFragmentManager, "BeautySettingFragment")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * True shows the container and adds the add-friend fragment once by tag; false removes that
     * fragment and hides the container. Room fields come from currentRoomFlow.value, so with no
     * room the ids and mode are passed as null. If navigation returns no Fragment, the container
     * is shown empty.
     */
    private fun addFriendButton(show: Boolean) {
        if (show) {
            mBinding.addFriendButtonContainer.visibility = View.VISIBLE
            val existing = childFragmentManager.findFragmentByTag("LiveRoomAddFriendButtonFragment")
            if (existing == null || !existing.isAdded) {
                val fragment = Router.navigate(
                    "/live/live_room_add_friend_button_fragment",
                    "arg_scene" to "video_stage",
                    "arg_target_id" to mRoomViewModel.selfUser.id,
                    "arg_live_id" to mRoomViewModel.currentRoomFlow.value?.liveId,
                    "arg_room_id" to mRoomViewModel.currentRoomFlow.value?.roomId,
                    "arg_mode" to mRoomViewModel.currentRoomFlow.value?.mode
                ) as? Fragment
                if (fragment != null) {
                    childFragmentManager.beginTransaction()
                        .add(R.id.add_friend_button_container, fragment, "LiveRoomAddFriendButtonFragment")
                        .commit()
                }
            }
        } else {
            val existing = childFragmentManager.findFragmentByTag("LiveRoomAddFriendButtonFragment")
            if (existing != null) {
                childFragmentManager.beginTransaction().remove(existing).commit()
            }
            mBinding.addFriendButtonContainer.visibility = View.GONE
        }
    }

    internal fun gotoConversation(conversationId: String) {
        // Room, live and mode default to 0 without a room snapshot; the scene is always
        // "live_room".
        val ext = ConversationMsgExt(
            mRoomViewModel.currentRoomSnapshot()?.roomId ?: 0L,
            mRoomViewModel.currentRoomSnapshot()?.liveId ?: 0L,
            mRoomViewModel.currentRoomSnapshot()?.mode ?: 0,
            "live_room"
        )
        // Opens the message detail dialog with key_sync set to true.
        Router.navigate(
            "/message/message_detail_dialog",
            "key_conversation_id" to conversationId,
            "key_sync" to true,
            "conversation_msg_ext" to ext
        )
    }

    internal fun handlePresenterInfoUi(info: MicMemberUiBean) {
        // The VIDEO_MIC event is tracked on every call, not only on the first.
        LiveExperienceTracker.trackEvent(LiveExperienceTracker.VIDEO_MIC)
        val binding = mBinding
        // The host is the member on this presenter seat: the seat's own member, known before the room's seat list.
        if (info.id == AccountManager.uid) {
            // The processor icon appears only when the seat's id equals the logged-in account uid.
            binding.roomStageProcessorIv.visibility = View.VISIBLE
        } else {
            binding.roomStageProcessorIv.visibility = View.GONE
        }
        // An empty id hides the info, background and tag views but leaves the flirt views and
        // showFlirt as they were.
        if (StringUtil.isEmpty(info.id)) {
            binding.presenterInfoLayout.visibility = View.GONE
            binding.presenterInfoBg.visibility = View.GONE
            binding.presenterTagIv.visibility = View.GONE
        } else {
            binding.presenterInfoLayout.visibility = View.VISIBLE
            binding.presenterInfoBg.visibility = View.VISIBLE
            // A micResId of 0 means no tag icon; otherwise the image is set before the icon is
            // shown.
            binding.presenterTagIv.visibility = if (info.micResId == 0) {
                View.GONE
            } else {
                binding.presenterTagIv.setImageResource(info.micResId)
                View.VISIBLE
            }
            val flirtSwitch = AppRuntime.instance.store.setting.modules?.all?.ligar_switch
            // Flirt needs both the presenter flag and the remote android_open switch; a missing
            // config counts as off. While flirt shows, the follow button is hidden. The else
            // branch does not bring the follow button back; only followButtonFlow or a flirt gift
            // does.
            if (info.showFlirt && flirtSwitch != null && flirtSwitch.android_open) {
                showFlirt = true
                mBinding.roomStageGuestLigarLayout.visibility = View.VISIBLE
                mBinding.roomStageGuestLigarClick.visibility = View.VISIBLE
                ImageLoader.loadResource(mBinding.roomStageGuestLigarIv, R.drawable.live_ligar_icon)
                mBinding.roomStageFollowBtn.visibility = View.GONE
            } else {
                showFlirt = false
                mBinding.roomStageGuestLigarLayout.visibility = View.GONE
                mBinding.roomStageGuestLigarClick.visibility = View.GONE
            }
        }
    }

    /**
     * Sizes are compared first; equal sizes are then compared index by index on eight mic and
     * member fields. Example: [A, B] then [B, A] returns true, two empty lists return false, and a
     * change only in a field outside those eight returns false.
     */
    internal fun hasStageMembersChanged(oldMembers: List<LiveMember>, newMembers: List<LiveMember>): Boolean {
        if (oldMembers.size != newMembers.size) {
            return true
        }
        return newMembers.indices.any { index ->
            val old = oldMembers[index]
            val new = newMembers[index]
            old.member.id != new.member.id ||
                old.mic.mute != new.mic.mute ||
                old.mic.enableVideo != new.mic.enableVideo ||
                old.member.nickname != new.member.nickname ||
                old.member.age != new.member.age ||
                old.member.avatar != new.member.avatar ||
                old.member.gender != new.member.gender ||
                old.member.avatarFrame != new.member.avatarFrame
        }
    }

    // Fades the N2A effect layout out, then runs the optional callback.
    private fun playAnimator2Invisible(callback: (() -> Unit)? = null) {
        // Alpha goes from 1 to 0 over 500 ms at a linear rate; each update goes through
        // lifecycleScope and a safe call, so nothing is written once the binding is null.
        val animator = ValueAnimator.ofFloat(1.0f, 0.0f)
        animator.duration = 500L
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { animation ->
            lifecycleScope.launch {
                _binding?.n2aEffectLayout?.alpha = animation.animatedValue as Float
            }
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {}

            // The layout is set to GONE before the callback runs; onAnimationCancel does nothing
            // itself.
            override fun onAnimationEnd(animation: Animator) {
                lifecycleScope.launch {
                    _binding?.n2aEffectLayout?.visibility = View.GONE
                    callback?.invoke()
                }
            }

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })
        animator.start()
    }

    // Plays the first effect of an N2A pair; the mic effect follows when it ends.
    private fun playAudioEffect(effectId: Int, nextEffectId: Int) {
        // Any running effect is cancelled first, and this player is shown while the mic player is
        // hidden, so only one of the pair is visible at a time.
        _binding?.audioEffectPlayer?.cancel()
        _binding?.audioEffectPlayer?.visibility = View.VISIBLE
        _binding?.micEffectPlayer?.visibility = View.INVISIBLE
        _binding?.audioEffectPlayer?.playWithCallbacks({ id = effectId.toString(); loop = false }) {
            setStartCallback { _, _ -> _binding?.n2aEffectLayout?.visibility = View.VISIBLE }
            // Success and error both go on to the second effect, so a failed first effect still
            // plays the mic effect and then the fade.
            setSuccessCallback { _, _ -> playAudioMicEffect(nextEffectId) }
            setErrorCallback { _, _, _ -> playAudioMicEffect(nextEffectId) }
        }
    }

    private fun playAudioMicEffect(effectId: Int) {
        // Also called directly by micEffectFlow, so it cancels its own player and swaps visibility
        // back from the audio player.
        _binding?.micEffectPlayer?.cancel()
        _binding?.audioEffectPlayer?.visibility = View.INVISIBLE
        _binding?.micEffectPlayer?.visibility = View.VISIBLE
        _binding?.micEffectPlayer?.playWithCallbacks({ id = effectId.toString(); loop = false }) {
            // Alpha is reset to 1 on start, undoing any earlier fade, and success or error both
            // fade the layout out.
            setStartCallback { _, _ -> _binding?.n2aEffectLayout?.alpha = 1f }
            setSuccessCallback { _, _ -> playAnimator2Invisible() }
            setErrorCallback { _, _, _ -> playAnimator2Invisible() }
        }
    }

    internal fun playCpEffect(url: String) {
        // Empty URLs are dropped. The SVGA effect is played without callbacks, so the player stays
        // visible until stopCpEffect.
        if (StringUtil.isEmpty(url)) {
            return
        }
        _binding?.cpEffectPlayer?.visibility = View.VISIBLE
        _binding?.cpEffectPlayer?.playWithCallbacks({ urls = listOf(url); type = EffectFileType.SVGA }, null)
    }

    internal fun playImgCpEffect(url: String) {
        // Same as playCpEffect but as an image, with the empty check done by String.isEmpty.
        if (url.isEmpty()) {
            return
        }
        _binding?.cpEffectPlayer?.visibility = View.VISIBLE
        _binding?.cpEffectPlayer?.playWithCallbacks({ urls = listOf(url); type = EffectFileType.IMAGE }, null)
    }

    private fun playN2A(effect: N2AEffect) {
        // The layout is made visible at once; fromEffect plays first and toEffect follows through
        // playAudioEffect.
        _binding?.n2aEffectLayout?.visibility = View.VISIBLE
        playAudioEffect(effect.fromEffect, effect.toEffect)
    }

    private fun sayHello() {
        // The request targets the self user id on mic 1 with no text; room, live and mode fall
        // back to 0, and the ExtBean carries this fragment's recomIdFromFragment.
        val targetId = mRoomViewModel.selfUser.id
        val roomId = mRoomViewModel.currentRoomSnapshot()?.roomId ?: 0L
        val liveId = mRoomViewModel.currentRoomSnapshot()?.liveId ?: 0L
        val mode = mRoomViewModel.currentRoomSnapshot()?.mode ?: 0
        mViewModel.sayHello(
            roomId,
            liveId,
            mode,
            targetId,
            micIndex = micId,
            text = null,
            extBean = ExtBean(this.recomIdFromFragment)
        )
    }

    private fun setPersonalPkLevel(level: Int) {
        // Levels 1 to 4 each get their own icon and background; any other value, such as 0 or 7,
        // uses the level 4 images.
        when (level) {
            1 -> {
                mBinding.roomPkPersonalLevelIv.setImageResource(R.drawable.live_pk_level_1)
                mBinding.roomPkPersonalLl.setBackgroundResource(R.drawable.live_pk_level_1_bg)
            }
            2 -> {
                mBinding.roomPkPersonalLevelIv.setImageResource(R.drawable.live_pk_level_2)
                mBinding.roomPkPersonalLl.setBackgroundResource(R.drawable.live_pk_level_2_bg)
            }
            3 -> {
                mBinding.roomPkPersonalLevelIv.setImageResource(R.drawable.live_pk_level_3)
                mBinding.roomPkPersonalLl.setBackgroundResource(R.drawable.live_pk_level_3_bg)
            }
            4 -> {
                mBinding.roomPkPersonalLevelIv.setImageResource(R.drawable.live_pk_level_4)
                mBinding.roomPkPersonalLl.setBackgroundResource(R.drawable.live_pk_level_4_bg)
            }
            else -> {
                mBinding.roomPkPersonalLevelIv.setImageResource(R.drawable.live_pk_level_4)
                mBinding.roomPkPersonalLl.setBackgroundResource(R.drawable.live_pk_level_4_bg)
            }
        }
    }

    private fun showConversationDialog(conversationId: String) {
        // The dialog goes on the parent fragment manager, and the tag check keeps a second one
        // from being stacked while one is added.
        val fragmentManager = parentFragmentManager
        val existing = fragmentManager.findFragmentByTag("RoomConversationTabDialog")
        if (existing == null || !existing.isAdded) {
            val ext = ConversationMsgExt(
                mRoomViewModel.currentRoomSnapshot()?.roomId ?: 0L,
                mRoomViewModel.currentRoomSnapshot()?.liveId ?: 0L,
                mRoomViewModel.currentRoomSnapshot()?.mode ?: 0,
                "live_room"
            )
            // A navigation result that is not a DialogFragment is dropped without showing
            // anything.
            val dialog = Router.navigate(
                "/live/room_conversation_tab_dialog",
                "conversation_id" to conversationId,
                "conversation_msg_ext" to ext
            ) as? DialogFragment
            dialog?.show(fragmentManager, "RoomConversationTabDialog")
        }
    }

    private fun showPriceHintDialog(state: MicSayHiUiBean) {
        // Nothing is shown unless the fragment is alive and added; price and content come from the
        // seat state.
        if (AppUtils.isFragmentAlive(this) && isAdded) {
            val config = PaidHintDialogConfig(
                price = state.dialogPrice,
                content = state.dialogContent,
                screenName = "\u4ed8\u8d39\u6253\u62db\u547c\u5f39\u7a97"
            )
            LiveBasePaidHintDialog.show(parentFragmentManager, config) { confirmed ->
                if (confirmed) {
                    sayHello()
                }
            }
        }
    }

    internal fun stopCpEffect() {
        _binding?.cpEffectPlayer?.cancel()
        // INVISIBLE rather than GONE keeps the player's layout space after cancelling.
        _binding?.cpEffectPlayer?.visibility = View.INVISIBLE
    }

}
