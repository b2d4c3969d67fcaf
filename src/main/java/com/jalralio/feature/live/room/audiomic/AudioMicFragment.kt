/*
 * Shows the audio seat grid of a live room and plays gift, relation and footprint effects on the
 * seat views. Binding, adapter and decoration are built once and reused; init starts one collector
 * per view-model flow, and each collector finds seat views through getAudioMicView by user id.
 * Clicking an empty seat, or a sticky EventAutoApplyMic, runs a fixed chain: optional paid
 * request, price dialog, audio permission, then applyForMic. Relation effects play in two steps:
 * the relation effect first, then the looping mic effect once the first player reports success.
 * The EventBus registration lasts from onCreate to onDestroy.
 */
package com.jalralio.feature.live.room.audiomic

import audio.mic.seat.AudioSeatAdapter
import analytics.Analytics
import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.animation.noble.NoblePrivilegeAnimator
import audiomic.AudioMicPaidHint
import audiomic.AudioMicResIds
import app.module3.AudioMicViewModel
import app.module3.EffectIds
import databinding.AudioMicBinding
import com.obrovan.core.common.bean.ExtBean
import com.obrovan.core.effect.queue.view.EffectQueuePlayerView
import com.obrovan.core.effect.view.analysis.EffectEventScene
import com.obrovan.core.effect.view.view.EffectPlayerView
import effect.EffectRequest
import effect.queue.request.EffectQueueRequest
import com.obrovan.core.liveroom.event.EventAutoApplyMic
import com.obrovan.core.liveroom.repo.bean.AudioMicSeat.Seat
import com.obrovan.core.liveroom.repo.bean.AvatarDecorateUpdate
import com.obrovan.core.liveroom.ui.dialog.LiveBasePaidHintDialog
import com.obrovan.core.liveroom.ui.effect.EffectViewModel
import com.obrovan.core.uikit.gift.GiftPlayerView
import com.obrovan.core.uikit.gift.bean.GiftPlay
import com.obrovan.core.uikit.gift.bean.PlayType
import com.obrovan.data.live.config.PaidHintDialogConfig
import com.obrovan.gift_play.giftplay.bean.GiftFaceTrack
import decoration.DrawableItemDecoration
import app.base.EventBusUtil
import feature.live.audiomic.LiveAudioMicFeature
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.live.click.ItemClickListener
import liveroom.LiveRoomViewModel
import app.log4.LogFacade
import app.live.model2.LiveMember
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.jalralio.feature.live.room.stage.sharedViewModel
import app.res.primary.PermissionModule
import app.permission3.RecordAudioPermissionGroup
import app.core2.recomIdFromFragment
import live.LiveAudioFriendRelation
import app.i18n.I18nResources as ResourceUtils
import app.live.room.isLiveRoom
import model.audio.AudioMicStage
import live.repo.LiveStreamState
import text.StringUtils
import live.tracking.LiveExperienceTracker
import transition.MicPositions
import app.util2.DisplayUtils
import app.util2.isContextAlive
import app.util2.isFragmentAlive
import com.obrovan.live_enter_room_effect.ui.scopeViewModel

class AudioMicFragment : Fragment() {

    companion object {
        /**
         * The onGame flag is stored in the arguments and read back into isOnGame in onCreate.
         */
        fun newInstance(onGame: Boolean = false) =
            AudioMicFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("onGame", onGame)
                }
            }
    }

    /**
     * Created in the first onCreateView and reused by later calls; every view lookup goes through
     * it null-safely, so calls made while it is null do nothing.
     */
    internal var _binding: AudioMicBinding? = null

    /**
     * Created by the first initView; later calls only update its scene, so seat data and listeners
     * are attached once.
     */
    private var audioListAdapter: AudioSeatAdapter? = null
    private var audioListDecoration: DrawableItemDecoration? = null

    /**
     * When true, auto-apply events are ignored, and the flag is passed along when seat positions
     * are recorded.
     */
    private var isOnGame = false

    private val TAG = AudioMicFragment::class.java.simpleName

    internal val liveRoomViewModel: LiveRoomViewModel by sharedViewModel()

    internal val viewModel: AudioMicViewModel by scopeViewModel()

    private val mEffectViewModel: EffectViewModel by scopeViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is reused when present, but init runs on every call, so collectors start
        // again for each new view lifecycle.
        LogFacade.error(TAG, "onCreateView")
        if (_binding == null) {
            _binding = AudioMicBinding.inflate(layoutInflater, container, false)
        }

        init()

        return _binding?.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The subscription is sticky, so the last posted EventAutoApplyMic is delivered when the
        // fragment registers, not only events posted later.
        EventBusUtil.register(this)

        isOnGame = arguments?.getBoolean("onGame") ?: false
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
    }

    // width of one seat: the list shows five seats in a row
    private val perItemWidth by lazy {
        // Lazy, so the width is computed once, from the first read, using the recycler's margins
        // and padding at that moment; later layout changes are not picked up. Example: screen
        // 1080, margins 20 and 20, no padding gives 1040 / 5 = 208.
        val parentW = DisplayUtils.screenWidth - _binding?.recyclerView.let {
            (it?.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0
        } - _binding?.recyclerView.let {
            (it?.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0
        } - (_binding?.recyclerView?.paddingStart ?: 0) - (_binding?.recyclerView?.paddingEnd
            ?: 0)

        parentW / 5
    }

    private fun init() {
        LogFacade.error(TAG, "init")

        // All collectors run in the view lifecycle scope, so they are cancelled when the view is
        // destroyed; each launch keeps one slow handler from blocking the other flows.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            launch { viewModel.liveRoomFlow.collect { initView() } }
            launch { viewModel.stageModeFlow.collect { setStageUIMode(it) } }
            launch { viewModel.audioMicStageFlow.collect { handleAudioStageUI(it) } }
            launch { observeAvatarDecorates() }
            launch { viewModel.giftTrackFlow.collect { receiveMicGift(it) } }
            launch { viewModel.stopGiftEffectFlow.collect { stopAudioEffect(getAudioMicView(it)) } }
            launch { RelationshipCollector(this@AudioMicFragment).collectRelationLines() }
            launch {
                viewModel.messageListFlow.collect {
                    // Only the first message's sender is checked; an empty list gives an empty id,
                    // which handleAudioMicfootprints rejects. Because collect is sequential, that
                    // handler's one-second delay holds this collector until it finishes.
                    handleAudioMicfootprints(it.firstOrNull()?.userId ?: "", 1)
                }
            }
            launch { viewModel.footprintFlow.collect { handleAudioMicfootprints(it, 0) } }
            launch {
                viewModel.commonChatListDistinctFlow.collect {
                    // The first message's sender has the relation and mic effects on their seat
                    // stopped and hidden at once, with no fade.
                    it.firstOrNull()?.let { message ->
                        getAudioMicView(message.userId).second.let { seatView ->
                            hideEpvPlayer(
                                seatView,
                                seatView?.findViewById(EffectIds.relationEffectPlayer),
                                seatView?.findViewById(EffectIds.micEffectPlayer)
                            )
                        }
                    }
                }
            }
            launch {
                viewModel.showFriendRelationFlow.collect {
                    // Friend and CP relation events both act on the current user's own seat, found
                    // by member id.
                    getAudioMicView(liveRoomViewModel.userRepo.currentUser().member.id).second.let { seatView ->
                        hideEpvPlayer(
                            seatView,
                            seatView?.findViewById(EffectIds.relationEffectPlayer),
                            seatView?.findViewById(EffectIds.micEffectPlayer)
                        )
                    }
                }
            }
            launch {
                viewModel.showCpRelationFlow.collect {
                    getAudioMicView(liveRoomViewModel.userRepo.currentUser().member.id).second.let { seatView ->
                        hideEpvPlayer(
                            seatView,
                            seatView?.findViewById(EffectIds.relationEffectPlayer),
                            seatView?.findViewById(EffectIds.micEffectPlayer)
                        )
                    }
                }
            }
            launch {
                // Unlike the clear flows, this fades the seat out over 500 ms before the players
                // are cancelled.
                viewModel.seatEffectHideFlow.collect { userId ->
                    getAudioMicView(userId).second?.let { seatView ->
                        animator2Invisible(
                            seatView,
                            seatView.findViewById(EffectIds.relationEffectPlayer),
                            seatView.findViewById(EffectIds.micEffectPlayer)
                        )
                    }
                }
            }
            launch {
                viewModel.seatEffectPlayFlow.collect { (userId, effect) ->
                    getAudioMicView(userId).second?.let { seatView ->
                        playAudioMicEffect(
                            seatView.findViewById(EffectIds.relationEffectPlayer),
                            seatView.findViewById(EffectIds.micEffectPlayer),
                            effect
                        )
                    }
                }
            }
            launch {
                viewModel.relationHideFlow.collect {
                    // The relation flows use the single relationContainer inside contentLayout,
                    // not a seat item, so only one relation effect can be shown at a time.
                    _binding?.contentLayout?.findViewById<View>(EffectIds.relationContainer)?.let { container ->
                        animator2Invisible(
                            container,
                            container.findViewById(EffectIds.relationEffectPlayer),
                            container.findViewById(EffectIds.micEffectPlayer)
                        )
                    }
                }
            }
            launch {
                viewModel.relationPlayFlow.collect {
                    val container = _binding?.contentLayout?.findViewById<View>(EffectIds.relationContainer)
                    // playN2A moves the container under the header seat and starts the two-step
                    // effect chain.
                    playN2A(
                        it,
                        container,
                        container?.findViewById(EffectIds.relationEffectPlayer),
                        container?.findViewById(EffectIds.micEffectPlayer)
                    )
                }
            }
            launch {
                viewModel.relationClearFlow.collect {
                    val container = _binding?.contentLayout?.findViewById<View>(EffectIds.relationContainer)
                    hideEpvPlayer(
                        container,
                        container?.findViewById(EffectIds.relationEffectPlayer),
                        container?.findViewById(EffectIds.micEffectPlayer)
                    )
                }
            }
            launch {
                // Every listed user is cleared; users with no bound seat view yield null, which
                // hideEpvPlayer ignores.
                viewModel.seatEffectClearFlow.collect { userIds ->
                    userIds.forEach { userId ->
                        getAudioMicView(userId).second.let { seatView ->
                            hideEpvPlayer(
                                seatView,
                                seatView?.findViewById(EffectIds.relationEffectPlayer),
                                seatView?.findViewById(EffectIds.micEffectPlayer)
                            )
                        }
                    }
                }
            }
            launch {
                viewModel.effectQueueEmptyFlow.collect { userIds ->
                    userIds.forEach { userId ->
                        stopAudioEffect(getAudioMicView(userId))
                    }
                }
            }
            launch {
                viewModel.decorationSizeFlow.collect { (width, height) ->
                    audioListDecoration?.drawableWidth = width
                    audioListDecoration?.drawableHeight = height
                }
            }
            launch { viewModel.selfMicChangedFlow.collect { initView() } }
            launch {
                viewModel.emptyLayoutVisibleFlow.collect {
                    _binding?.emptyLayout?.visibility = if (it) View.VISIBLE else View.GONE
                }
            }
            launch {
                viewModel.contentLayoutVisibleFlow.collect {
                    _binding?.contentLayout?.visibility = if (it) View.VISIBLE else View.GONE
                }
            }
        }
    }

    internal fun initView() {
        val selfUserId = liveRoomViewModel.userRepo.currentUser().member.id
        // Repeated calls, from liveRoomFlow and selfMicChangedFlow, only refresh the adapter's
        // scene with the current user id.
        if (audioListAdapter != null) {
            audioListAdapter?.scene = selfUserId
            return
        }
        audioListAdapter = AudioSeatAdapter(emptyList(), selfUserId)
        audioListDecoration = DrawableItemDecoration()
        // The decoration is added once, together with the adapter, so repeat calls never stack a
        // second decoration on the list.
        _binding?.recyclerView?.addItemDecoration(audioListDecoration!!)
        // Each bound seat's view is recorded both in the room view model and in MicPositions,
        // under the "audio" type and the isOnGame flag.
        audioListAdapter?.onSeatBound = { view, seatIndex ->
            liveRoomViewModel.recordMicLocation(view, seatIndex, "audio", isOnGame)
            MicPositions.recordMicPoint(view, seatIndex, "audio", isOnGame)
        }
        audioListAdapter?.setItemClickListener(object : ItemClickListener {
            override fun click(pos: Int, member: LiveMember?, type: Int) {
                if (member == null) {
                    handleClickEmptyMic(pos)
                    return
                }

                if (type == 1) { // own seat: switch the microphone on or off
                    // The current mic state of the user is passed as the second argument, with a
                    // source label for this small audio mic.
                    liveRoomViewModel.setMute(
                        selfUserId,
                        liveRoomViewModel.isUserMicOn(selfUserId),
                        source = "small_audio_mic_self"
                    )
                } else {
                    // Tapping another user's seat refreshes the room state for that member's id.
                    liveRoomViewModel.refreshRoomState(member.member.id)
                }
            }
        })

        _binding?.recyclerView?.adapter = audioListAdapter
        _binding?.contentLayout?.let {
            // The cast needs a ConstraintLayout parent; with any other parent it throws. The width
            // is two seats wide, e.g. 208 * 2 = 416.
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            params.width = perItemWidth * 2
            it.layoutParams = params
        }
        _binding?.emptyLayout?.let {
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            params.width = perItemWidth * 2
            it.layoutParams = params
        }
    }

    private fun handleClickEmptyMic(pos: Int) {
        // The host does not request seats through this path; tapping an empty seat does nothing
        // for them.
        if (liveRoomViewModel.isHost()) {
            return
        }

        // The room view model answers with the seat result, a price and a hint, and these feed the
        // paid or free branch.
        liveRoomViewModel.applyMicRequestPaid(pos, "audio") { result, pricePaid, hint ->
            handleApplyMicPaid(result, pricePaid, hint)
        }
    }

    private fun handleApplyMicPaid(result: Int, pricePaid: Int = 0, hint: Int = 0, from: Int = 0) {
        // A price of zero or less skips the dialog and goes straight to the permission step.
        if (pricePaid > 0) {
            showPriceHintDialog(result, pricePaid, hint, from)
        } else {
            applyMicWithRequestPermission(result, from)
        }
    }

    private fun showPriceHintDialog(result: Int, pricePaid: Int, hint: Int = 0, from: Int = 0) {
        // Returns when the fragment is gone, since the dialog needs parentFragmentManager and a
        // live context.
        if (!isFragmentAlive() || !isAdded) {
            return
        }
        val config = PaidHintDialogConfig(
            iconResId = AudioMicResIds.paidHintIcon,
            content = ResourceUtils.getString(this, AudioMicPaidHint.applyMicContent),
            price = pricePaid,
            screenName = "\u4e0a\u9ea6\u786e\u8ba4\u5f39\u7a97"
        )
        // Only a confirmed dialog continues to the permission step; dismissing it ends the flow
        // with no request.
        LiveBasePaidHintDialog.show(parentFragmentManager, config) { confirmed ->
            if (confirmed) {
                applyMicWithRequestPermission(result, from)
            }
        }
    }

    private fun handleAutoApplyMic(seat: Int, showPriceDialog: Boolean = true) {
        // With the dialog allowed, the paid request runs as for a tap but with from = 1. Without
        // it, the event's seat id is passed straight on as the result.
        if (showPriceDialog) {
            liveRoomViewModel.applyMicRequestPaid(seat, "audio") { result, pricePaid, hint ->
                handleApplyMicPaid(result, pricePaid, hint, 1)
            }
        } else {
            handleApplyMicPaid(seat, from = 1)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun receiverAutoApplyMicEvent(micEvent: EventAutoApplyMic) {
        LogFacade.error(TAG, "receiverAutoApplyMicEvent :: roomId = ${micEvent.roomId}, mode = ${micEvent.mode}, micId = ${micEvent.micId}, micType = ${micEvent.micType}")
        // Every condition must hold: a positive mic id, type "audio", a live fragment and not in
        // game mode. Otherwise only the failure event is tracked, with placeholder values.
        if (micEvent.micId > 0 && !StringUtils.isEmpty(micEvent.micType) && micEvent.micType == "audio" && isFragmentAlive() && !isOnGame) {
            if (liveRoomViewModel.currentRoomSnapshot() != null) {
                val roomInfo = liveRoomViewModel.currentRoomSnapshot()
                // The event must target the room and mode currently shown; a mismatch is tracked
                // and no seat is requested.
                if (roomInfo != null && roomInfo.roomId == micEvent.roomId && roomInfo.mode == micEvent.mode) {
                    handleAutoApplyMic(micEvent.micId, micEvent.showPriceDialog)
                    Analytics.getTracker().track("/feature/live/auto_on_mic") {
                        Event("/live/auto_apply_mic_audio_ok") {
                            put("roomInfo",
                                "${micEvent.roomId}_${micEvent.mode}"
                            )
                            put("micInfo",
                                micEvent.micId.toString()
                            )
                        }
                    }
                    return
                }
                Analytics.getTracker().track("/feature/live/auto_on_mic") {
                    Event("/live/auto_apply_mic_room_mismatch") {
                        put("roomInfo",
                            "${micEvent.roomId}_${micEvent.mode}"
                        )
                        put("micInfo",
                            micEvent.micId.toString()
                        )
                    }
                }
            } else {
                // With no room loaded yet, this waits in the fragment's lifecycle scope until the
                // first matching room arrives. If none arrives it waits until the fragment is
                // destroyed, and this path tracks no event.
                lifecycleScope.launch {
                    liveRoomViewModel.roomFlow.first {
                        it != null && it.roomId == micEvent.roomId && it.mode == micEvent.mode
                    }
                    handleAutoApplyMic(micEvent.micId, micEvent.showPriceDialog)
                }
            }
            return
        }
        Analytics.getTracker().track("/feature/live/auto_on_mic") {
            Event("/live/auto_apply_mic_audio_failed") {
                put("roomInfo",
                    "empty"
                )
                put("micInfo",
                    "empty args"
                )
            }
        }
    }

    private fun applyMicWithRequestPermission(result: Int, from: Int = 0) {
        if (!isFragmentAlive() || !isAdded) {
            return
        }

        // Auto-apply (from == 1) skips the record-audio request; a tap requests it first.
        if (from == 1) {
            applyForMic(result, from)
        } else {
            PermissionModule.logger
                .requestModulePermissions(
                    requireContext(),
                    arrayOf(RecordAudioPermissionGroup.RecordAudioLiveGroup)
                ) {
                    // Denied and granted both go on to applyForMic, so a refused permission does
                    // not stop the seat request.
                    deniedCallback = {
                        applyForMic(result, from)
                    }
                    grantedCallback = {
                        applyForMic(result, from)
                    }
                }
        }
    }

    private fun applyForMic(result: Int, from: Int = 0) {
        // Auto-apply, or a user not yet seated, sends a new seat request; scene carries from, 0
        // for a tap and 1 for auto-apply.
        if (from == 1 || !liveRoomViewModel.hasSelfSeat()) {
            liveRoomViewModel.applyForMic(
                seat = result,
                micType = "audio",
                scene = from,
                ext = ExtBean(this.recomIdFromFragment),
            )
        } else {
            // An already seated user is moved instead: their current seat is found by member id.
            // If none is found, -1 is used as the source mic id.
            val seat = liveRoomViewModel.seatListFlow.value.find {
                it.member.id == liveRoomViewModel.userRepo.currentUser().member.id
            }
            val from = seat?.mic?.micId ?: -1
            val to = result
            // The current seat's micType is what gets passed as extRecomId, with an empty string
            // when there is no seat.
            val extRecomId = seat?.mic?.micType ?: ""
            liveRoomViewModel.changeMicSeat(
                from = from,
                extRecomId = extRecomId,
                to = to,
                txId = "audio"
            )
        }
    }

    private fun setStageUIMode(show: Boolean) {
        if (!isAdded || !context.isContextAlive()) {
            return
        }
        LogFacade.info(TAG, "setStageUIMode :: show = $show")
        _binding?.recyclerView?.let { recyclerView ->
            if (show && viewModel.liveRoomFlow.value?.takeIf { it.isLiveRoom() } != null) {
                LogFacade.info(TAG, "setStageUIMode :: isLiveRoom")
                (recyclerView.layoutManager as GridLayoutManager).also {
                    LogFacade.info(TAG, "setStageUIMode :: spanCount = ${it.spanCount}")
                    if (it.spanCount != 4) it.spanCount = 4
                }
            }
            recyclerView.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    private fun handleAudioStageUI(stage: AudioMicStage) {
        LogFacade.info(TAG, "handleAudioStageUI :: seats size = ${stage.seats.size}")
        if (!isAdded || context == null || !context.isContextAlive()) {
            return
        }
        if (stage.seats.isNotEmpty()) {
            // Only a stage with at least one seat counts as an audio-mic experience event.
            LiveExperienceTracker.trackEvent(LiveExperienceTracker.AUDIO_MIC)
        }
        // The update is posted to the recycler's message queue, so the fragment may have been
        // detached by the time it runs; that is why the state is checked again inside.
        _binding?.recyclerView?.post {
            val context = context
            if (!isAdded || context == null || !context.isContextAlive()) {
                return@post
            }
            // Seats are replaced before relation lines are loaded, so later lookups by user id see
            // the new seats.
            audioListAdapter?.updateSeats(stage.seats)

            viewModel.loadRelationLines(stage.relations)
        }
    }

    internal fun updateAvatarDecorates(list: List<AvatarDecorateUpdate>) {

        (audioListAdapter?.seats ?: emptyList()).map {
            (it as? Seat)?.let { seat ->
                val updated = list.firstOrNull {
                    it.memberId == seat.member?.member?.id
                }
                if (updated != null) {
                    val m = seat.member?.copy()
                    // Missing decoration fields become an empty string or 0, so stale values from
                    // the previous member are overwritten.
                    val decorated = seat.member?.member?.copy(
                        decorate = updated.effectDefaultUrl ?: "",
                        svgaName = updated.effectName ?: "",
                        svgaLevel = updated.effectId ?: 0,
                        effectUrl = updated.effectUrl ?: "",
                    )
                    // When either copy is null, for example a seat with no member, the original
                    // seat is kept.
                    if (m != null && decorated != null) {
                        m.member = decorated
                        Seat(seat.seat, m)
                    } else {
                        seat
                    }
                } else {
                    seat
                }
            } ?: it
        }.also {
            audioListAdapter?.updateSeats(it)
        }
    }

    internal suspend fun handleAudioMicfootprints(userId: String, from: Int) {
        // Empty ids and users not seated on an audio mic are ignored before any delay.
        if (StringUtils.isEmpty(userId) || !liveRoomViewModel.isUserAudioSeated(userId)) {
            return
        }
        // The one-second wait suspends this collector; the fragment is checked again afterwards
        // because it may be gone.
        delay(1000)
        if (!isFragmentAlive()) {
            return
        }
        val audioMicView = getAudioMicView(userId).second
        audioMicView?.findViewById<View>(EffectIds.footprint)?.apply {
            // The offset centres the footprint over the seat. Example: seat 208 wide, footprint
            // 120 wide gives (208 - 120) / 2 = 44.
            NoblePrivilegeAnimator.createInstance().slideIn(this, (audioMicView.width - this.width) / 2)
        }
    }

    private fun stopAudioEffect(audioMicView: Pair<Int, View?>) {
        // The same component switch as in playAudioEffect decides which player is stopped: the
        // effect queue player when enabled, otherwise the gift player's queue is cleared.
        if (mEffectViewModel.isEffectComponentEnabled()) {
            audioMicView.second?.findViewById<EffectQueuePlayerView>(EffectIds.effectQueuePlayer)?.also {
                it.stopEffect()
            }
            return
        }
        audioMicView.second?.findViewById<GiftPlayerView>(EffectIds.giftPlayer)?.also {
            it.clear()
        }
    }

    internal fun receiveMicGift(track: GiftFaceTrack?) {
        LiveAudioMicFeature.audioMicFlag.v(TAG, "receiveMicGift :: ${track?.receiverId}")
        getAudioMicView(track?.receiverId).apply {
            LiveAudioMicFeature.audioMicFlag.v(TAG, "receiveMicGift :: ${this.first}, ${this.second}")
            // A negative index means the receiver is not on any seat. A seated receiver whose item
            // is not laid out still has a null view, and then nothing plays.
            if (this.first < 0) {
                return
            }
            playAudioEffect(this, track)
        }
    }

    private fun hideEpvPlayer(
        audioSeatView: View?,
        epv: EffectPlayerView?,
        epv2: EffectPlayerView?
    ) {
        // INVISIBLE keeps each view's layout space, so the grid does not shift. The seat view
        // itself is hidden too, and its alpha is left unchanged.
        audioSeatView?.visibility = View.INVISIBLE
        epv?.visibility = View.INVISIBLE
        epv?.cancel()
        epv2?.visibility = View.INVISIBLE
        epv2?.cancel()
    }

    internal fun animator2Invisible(
        audioSeatView: View?,
        epv: EffectPlayerView?,
        epv2: EffectPlayerView?,
        callback: (() -> Unit)? = null,
    ) {
        // Fades the view's alpha from 1 to 0 over 500 ms, then hides and cancels both players and
        // runs the callback. The alpha stays at 0 afterwards; playN2A restores it to 1.
        ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 500
            interpolator = LinearInterpolator()
            addUpdateListener {
                // Each frame is applied through the fragment's lifecycle scope, so updates stop
                // once that scope is cancelled.
                lifecycleScope.launch {
                    val alpha = it.animatedValue as Float
                    audioSeatView?.alpha = alpha
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    lifecycleScope.launch {
                        hideEpvPlayer(audioSeatView, epv, epv2)
                        callback?.invoke()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }.start()
    }

    internal fun playN2A(
        friendRelation: LiveAudioFriendRelation,
        clSingleView: View?,
        epv: EffectPlayerView?,
        epv2: EffectPlayerView?,
    ) {
        // Alpha is reset because an earlier animator2Invisible leaves the container at 0.
        clSingleView?.alpha = 1f
        clSingleView?.visibility = View.VISIBLE
        clSingleView?.let {
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            // Aligns the container under the header seat. Example: headerMicId 3 with 208 px seats
            // gives (3 - 1) * 208 = 416; mic 1 gives 0.
            params.marginStart = (friendRelation.headerMicId - 1) * perItemWidth
            it.layoutParams = params
        }
        playAudioEffect(epv, friendRelation.relation.relationEffect, epv2, friendRelation.relation.micEffect)
    }

    private fun playAudioMicEffect(
        epv: EffectPlayerView?,
        epv2: EffectPlayerView?,
        micEffect: Int,
    ) {
        // Both players are cancelled before the mic effect starts, so only epv2 stays visible,
        // looping the mic effect.
        epv?.cancel()
        epv2?.cancel()
        epv?.visibility = View.INVISIBLE
        epv2?.visibility = View.VISIBLE
        epv2?.playWithCallbacks(
            {
                id = micEffect.toString()
                loop = true
            },
            {
                setErrorCallback { _, _, _ ->
                    // hide the player so that no empty frame stays on the seat
                    epv2?.visibility = View.INVISIBLE
                }
            }
        )
    }

    private fun playAudioEffect(
        epv: EffectPlayerView?,
        relationEffect: Int,
        epv2: EffectPlayerView?,
        micEffect: Int,
    ) {
        // Step one of the chain: the relation effect plays on epv. When its success callback
        // fires, the chain switches to the mic effect on epv2, but only if the fragment is still
        // added and alive.
        epv?.cancel()
        epv2?.cancel()
        epv?.visibility = View.VISIBLE
        epv2?.visibility = View.INVISIBLE
        epv?.playWithCallbacks(
            {
                id = relationEffect.toString()
                loop = true
            },
            {
                setSuccessCallback { _, _ ->
                    if (this@AudioMicFragment.isFragmentAlive() && this@AudioMicFragment.isAdded) {
                        playAudioMicEffect(epv, epv2, micEffect)
                    }
                }
            }
        )
    }

    private fun playAudioEffect(audioMicView: Pair<Int, View?>, track: GiftFaceTrack?) {
        LiveAudioMicFeature.audioMicFlag.i(TAG, "playAudioEffect :: ${track?.receiverId}, giftId:${track?.id.toString()}")

        if (mEffectViewModel.isEffectComponentEnabled()) {
            // With the effect component enabled, gifts go to the effect queue player with the
            // track as extra data. Otherwise they are enqueued on the gift player, with id 0 and
            // an empty UUID when the track is null.
            audioMicView.second?.findViewById<EffectQueuePlayerView>(EffectIds.effectQueuePlayer)?.also { giftPlayer ->
                giftPlayer.playEffect(
                    EffectQueueRequest(
                        EffectRequest(
                            id = track?.id?.toString(),
                            scene = EffectEventScene.buildEventKey(
                                LiveStreamState.getModeLabel(),
                                EffectEventScene.Widget.AUDIO_MIC
                            )
                        ),
                        extraData = track
                    )
                )
            }
            return
        }
        audioMicView.second?.findViewById<GiftPlayerView>(EffectIds.giftPlayer)?.also { giftPlayer ->
            giftPlayer.enqueue(
                GiftPlay(
                    track?.id ?: 0,
                    track?.localUUid ?: "",
                    playType = PlayType.AUDIO_MIC,
                    scene = EffectEventScene.buildEventKey(
                        LiveStreamState.getModeLabel(),
                        EffectEventScene.Widget.AUDIO_MIC
                    )
                )
            )
        }
    }

    private fun getAudioMicView(userId: String?): Pair<Int, View?> {
        // Returns the adapter index and the bound item view, or -1 and null when no seat matches.
        // A null id matches the first seat whose member or user id is null. The view is also null
        // when the item is not currently laid out.
        val pos = audioListAdapter?.seats?.indexOfFirst {
            it.member?.member?.userId == userId
        } ?: -1
        return pos to if (pos >= 0) _binding?.recyclerView?.layoutManager?.findViewByPosition(pos) else null
    }

    /**
     * Looks up by adapter position only; the result is null when that position has no laid-out
     * view.
     */
    fun getAudioMicListItemView(pos: Int): View? {
        return _binding?.recyclerView?.layoutManager?.findViewByPosition(pos)
    }
}
