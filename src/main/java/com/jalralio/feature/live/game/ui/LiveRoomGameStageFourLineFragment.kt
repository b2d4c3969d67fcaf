/*
 * Shows line effects and circling star images around the occupied seats of a stage made of eight
 * seat views, video1 to video4 and audio1 to audio4, driven by the LiveRoomViewModel found in a
 * parent container fragment. onCreateView inflates the layout once and starts two collectors. The
 * room ext bean supplies the line effect id and redraws the lines from the last stage list. Each
 * seat list is filtered to stage members and compared with lastStageMembers; on a change the lines
 * are reset and redrawn and the stars replaced. One second later getAnimationViews splits the
 * stage seats into connected groups using the mAdjoinViews neighbour map, and startStarAnimation
 * sends five stars along each group's outline, tracked in starViews and starAnimators so
 * removeAllStar can clear them on the next change and in onDestroy.
 */
package com.jalralio.feature.live.game.ui

import android.animation.ObjectAnimator
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PathMeasure
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.obrovan.core.effect.view.view.EffectPlayerView
import com.obrovan.core.liveroom.ui.BaseLiveContainerFragment
import databinding.LiveGameStageFourLineBinding
import debug.DebugConfig
import effect.EffectRequest
import app.ui.LOGGER
import game.R
import liveroom.LiveRoomViewModel
import logging.LogUtil
import app.live.model2.LiveMember
import text.isNullOrEmpty
import transition.ViewOutlines
import app.util2.DisplayUtils
import app.util2.dpToPx
import viewmodel.SharedViewModelHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.logger.Level
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName
import kotlin.LazyThreadSafetyMode

class LiveRoomGameStageFourLineFragment : Fragment() {

    // 沿父 Fragment 逐级查找共享的 LiveRoomViewModel，在 BaseLiveContainerFragment 中按需创建
    @OptIn(KoinInternalApi::class)
    private val liveRoomViewModel: LiveRoomViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The result is computed on first access and cached. LazyThreadSafetyMode.NONE does no
        // locking, and the reads here happen in coroutines on lifecycleScope, which runs on the
        // main thread.
        val fragment: Fragment = this
        val qualifier: Qualifier? = null
        val extrasProducer: (() -> CreationExtras)? = null
        val parameters: ParametersDefinition? = null
        // These logging blocks only emit when the debug option is on and Koin's logger is at
        // DEBUG; they do not change which model is returned.
        if (DebugConfig.options.logEnabled) {
            val logger = fragment.getKoin().logger
            val message = "${SharedViewModelHelper.logPrefix()}, shareViewModel:: class:${LiveRoomViewModel::class.simpleName}, qualifier:$qualifier,extrasProducer:$extrasProducer,parameters:$parameters"
            if (logger.isAt(Level.DEBUG)) {
                logger.display(Level.DEBUG, message)
            }
        }
        if (DebugConfig.options.logEnabled) {
            val logger = fragment.getKoin().logger
            val message = "${SharedViewModelHelper.logPrefix()}, getSharedViewModel:: currentFragment:$fragment, targetViewModel:${LiveRoomViewModel::class.getFullName()}, qualifier:$qualifier,extrasProducer:$extrasProducer,parameters:$parameters"
            if (logger.isAt(Level.DEBUG)) {
                logger.display(Level.DEBUG, message)
            }
        }
        // Starting from the direct parent, each ancestor's ViewModelStore is searched. The walk
        // stops at the first ancestor that already holds a LiveRoomViewModel or is a
        // BaseLiveContainerFragment, so a model in a nearer ancestor shadows one further up.
        var parentFragment = fragment.parentFragment
        var viewModel: ViewModel? = null
        while (parentFragment != null) {
            val viewModelStore = parentFragment.viewModelStore
            if (qualifier != null) {
                viewModel = viewModelStore.get(qualifier.value) as? LiveRoomViewModel
                if (DebugConfig.options.logEnabled) {
                    val logger = fragment.getKoin().logger
                    val message = "${SharedViewModelHelper.logPrefix()}, getSharedViewModel:: by qualifier:$qualifier, currentFragment:$fragment,parent:$parentFragment, find targetViewModel:$viewModel"
                    if (logger.isAt(Level.DEBUG)) {
                        logger.display(Level.DEBUG, message)
                    }
                }
            } else {
                // With no qualifier, every key of the store is read back and checked by type. If
                // getKeys returns null, this ancestor counts as holding no match.
                val keys = SharedViewModelHelper.getKeys(viewModelStore)
                if (keys != null) {
                    for (key in keys) {
                        val value = viewModelStore.get(key as String)
                        if (DebugConfig.options.logEnabled) {
                            val logger = fragment.getKoin().logger
                            val message = "${SharedViewModelHelper.logPrefix()}, getSharedViewModel:: currentFragment:$fragment, targetViewModel:${LiveRoomViewModel::class.getFullName()},parent:$parentFragment,key:$key,value:$value"
                            if (logger.isAt(Level.DEBUG)) {
                                logger.display(Level.DEBUG, message)
                            }
                        }
                        // The loop does not break on a hit, so if one store held several
                        // LiveRoomViewModel entries, the last key scanned wins.
                        if (value is LiveRoomViewModel) {
                            viewModel = value
                        }
                    }
                }
            }
            // A model created in this BaseLiveContainerFragment's store ends the walk.
            if (viewModel == null) {
                if (parentFragment is BaseLiveContainerFragment) {
                    // The creation extras come from this child fragment's defaults, but the store
                    // and Koin scope belong to the container. The new model is therefore kept by
                    // the container, and later children of it find it through the key scan above.
                    val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
                    val scope = parentFragment.getKoinScope()
                    viewModel = resolveViewModel(
                        LiveRoomViewModel::class,
                        viewModelStore,
                        extras = extras,
                        qualifier = qualifier,
                        scope = scope,
                        parameters = parameters
                    )
                    break
                }
                parentFragment = parentFragment.parentFragment
                continue
            }
            if (DebugConfig.options.logEnabled) {
                val logger = fragment.getKoin().logger
                val message = "${SharedViewModelHelper.logPrefix()}, getSharedViewModel:: currentFragment:$fragment, find the targetModel:$viewModel from $parentFragment; break"
                if (logger.isAt(Level.DEBUG)) {
                    logger.display(Level.DEBUG, message)
                }
            }
            break
        }
        // This is reached when no ancestor held a model and none was a BaseLiveContainerFragment,
        // for example when this fragment sits directly in an activity. A failed initializer is not
        // cached, so each later access walks again and throws again.
        if (viewModel == null) {
            throw IllegalStateException("$fragment can not find sharedViewModel:${LiveRoomViewModel::class.getFullName()}")
        }
        viewModel as LiveRoomViewModel
    }

    /**
     * Set once in onCreateView and then reused; binding below throws if it is read before the
     * first onCreateView.
     */
    private var _binding: LiveGameStageFourLineBinding? = null
    /**
     * The last filtered stage list. It lets the room-ext collector redraw the lines with a new
     * effect id, and lets hasStageMembersChanged skip identical emissions.
     */
    private var lastStageMembers = listOf<LiveMember>()
    private val binding get() = _binding!!

    /**
     * Star ImageViews added to binding.root by getAnimationView; they stay in the layout until
     * removeAllStar removes them.
     */
    private var starViews = mutableListOf<ImageView>()
    /**
     * The running path animators, cancelled together with the star views in removeAllStar.
     */
    private val starAnimators = mutableListOf<ObjectAnimator>()
    // 每个麦位与其相邻的麦位
    private var mAdjoinViews = mutableMapOf<View, List<View>>()
    /**
     * Effect id for the line views, taken from the room ext bean. While it is empty, setPlayEffect
     * plays nothing, but the lines are still made visible.
     */
    private var lineEffectId = ""
    private fun initView() {
        // Only the bottom connector under video seat 3 is widened, to a quarter of the screen plus
        // 6 dp; on a 1080 px wide screen that is 270 px plus the pixel value of 6 dp.
        binding.lineVideo3Bottom.updateLayoutParams {
            width = DisplayUtils.screenWidth / 4 + 6.dpToPx()
        }

        // The map is symmetric: every listed neighbour lists the seat back, so the flood fill in
        // collectConnectedViews finds the same group from any of its seats. Video N touches video
        // N±1 and audio N, and the audio seats touch each other in the same way.
        mAdjoinViews[binding.video1] = listOf(binding.video2, binding.audio1)
        mAdjoinViews[binding.video2] = listOf(binding.video1, binding.video3, binding.audio2)
        mAdjoinViews[binding.video3] = listOf(binding.video2, binding.video4, binding.audio3)
        mAdjoinViews[binding.video4] = listOf(binding.video3, binding.audio4)
        mAdjoinViews[binding.audio1] = listOf(binding.video1, binding.audio2)
        mAdjoinViews[binding.audio2] = listOf(binding.video2, binding.audio1, binding.audio3)
        mAdjoinViews[binding.audio3] = listOf(binding.video3, binding.audio2, binding.audio4)
        mAdjoinViews[binding.audio4] = listOf(binding.video4, binding.audio3)

    }

    private fun initViewModel() {
        // Both collectors are children of one job on lifecycleScope, which follows the fragment
        // rather than its view, so they run until the fragment is destroyed. Their updates to the
        // shared fields happen on the main thread.
        lifecycleScope.launchWhenCreated {
            launch {
                liveRoomViewModel.roomExtBeanFlow
                    .collect {
                    LOGGER.d(TAG,"liveRoomFamilyBadge :: ${it?.family_subscription_special?.video_row}")
                    // A null bean is ignored. A non-null bean without video_row clears
                    // lineEffectId, after which redrawn lines get no effect. Lines are redrawn
                    // from lastStageMembers without resetLines, so only the lines refreshMicLines
                    // touches change.
                    if (it != null) {
                        lineEffectId = it.family_subscription_special?.video_row ?: ""
                        refreshMicLines(lastStageMembers)
                    }
                }
            }
            launch {
                liveRoomViewModel.seatListFlow
                    .collect { seatList ->
                    val videoOwnId = seatList.firstOrNull { it.mic.micType == "video" && it.mic.micId == 1 }?.member?.familyId
                    val stageMembers = seatList.filter {
                        it.member.familyId == videoOwnId || it.member.muted || it.member.premium
                    }
                    // An emission that keeps the same member ids in the same seats and order
                    // returns here, leaving the current lines and looping stars untouched.
                    if (!hasStageMembersChanged(lastStageMembers, stageMembers)) return@collect
                    lastStageMembers = stageMembers
                    LOGGER.d(TAG,"liveStage :: $stageMembers")
                    // Order matters here. Every line is hidden before refreshMicLines shows the
                    // ones this layout needs, and the old stars are cancelled and removed before
                    // new ones are added.
                    resetLines()
                    refreshMicLines(stageMembers)
                    removeAllStar()
                    // This suspends the collector for a second, so the outlines are measured one
                    // second after the lines change. Collection is sequential, so a seat emission
                    // that arrives meanwhile is handled only after this pass finishes.
                    delay(1000)
                    // Each connected group gets its own five stars. Groups are started one after
                    // another, and start feeds only the elapsed-time logs.
                    getAnimationViews(stageMembers).forEach {
                        val start = SystemClock.elapsedRealtime()
                        // Path building runs on the default dispatcher; startStarAnimation
                        // switches back to the main thread to create and animate the views.
                        withContext(Dispatchers.Default){
                            startStarAnimation(it, start)
                        }
                    }
                }
            }
        }
    }

    /**
     * Five stars per group alternate between 12 dp and 24 dp. Each gets its own copy of the
     * outline, shifted by half its size, so the star's centre rather than its top-left corner
     * rides the outline. All five use the duration measured from path1; a translation leaves the
     * path length unchanged, so it fits every copy. Starting them 20 ms apart spaces them along
     * the loop, and the last star starts about 80 ms after the first.
     */
    private suspend fun startStarAnimation(views: Set<View>, start: Long) {
        val path1 = getOutlinePath(views.toList(), 12.dpToPx().toFloat())
        val path2 = getOutlinePath(views.toList(), 24.dpToPx().toFloat())
        val path3 = getOutlinePath(views.toList(), 12.dpToPx().toFloat())
        val path4 = getOutlinePath(views.toList(), 24.dpToPx().toFloat())
        val path5 = getOutlinePath(views.toList(), 12.dpToPx().toFloat())
        val d = getAnimationDuration(path1).toLong()
        LOGGER.d(TAG,"duration $d")
        withContext(Dispatchers.Main){
            // These sizes must match the paddings of path1 to path5 in the same order, or the
            // stars sit off-centre on the outline.
            val list = listOf(12.dpToPx(), 24.dpToPx(), 12.dpToPx(), 24.dpToPx(), 12.dpToPx()).map {
                getAnimationView(it)
            }
            LOGGER.d(TAG,"elapsed time1 ${SystemClock.elapsedRealtime() - start}")
            startAnimation(path1, list[0], d)
            LOGGER.d(TAG,"elapsed time2 ${SystemClock.elapsedRealtime() - start}")
            delay(20)
            LOGGER.d(TAG,"elapsed time3 ${SystemClock.elapsedRealtime() - start}")
            startAnimation(path2, list[1], d)
            LOGGER.d(TAG,"elapsed time4 ${SystemClock.elapsedRealtime() - start}")
            delay(20)
            LOGGER.d(TAG,"elapsed time5 ${SystemClock.elapsedRealtime() - start}")
            startAnimation(path3, list[2], d)
            LOGGER.d(TAG,"elapsed time6 ${SystemClock.elapsedRealtime() - start}")
            delay(20)
            LOGGER.d(TAG,"elapsed time7 ${SystemClock.elapsedRealtime() - start}")
            startAnimation(path4, list[3], d)
            delay(20)
            LOGGER.d(TAG,"elapsed time8 ${SystemClock.elapsedRealtime() - start}")
            startAnimation(path5, list[4], d)
        }
    }

    /**
     * ViewOutlines.viewsToPath gives the group's outline relative to binding.root. Shifting it up
     * and left by half the star size centres the star, because View.X and View.Y place its
     * top-left corner; if 24 dp maps to 72 px, the path moves 36 px each way.
     */
    private fun getOutlinePath(views: List<View>, padded: Float): Path {
        return ViewOutlines.viewsToPath(views, binding.root).apply {
            transform(Matrix().apply {
                setTranslate(-padded / 2, -padded / 2)
            })
        }
    }

    /**
     * Returns the seat groups to circle with stars. A group is a connected set of eligible seats,
     * and eligible means the same family as video seat 1's occupant, or muted, or premium. Only
     * groups holding at least one muted or premium seat are kept, since only those seats start a
     * search. Example: video1 holds the owner, video2 a premium member, audio3 a family member.
     * Starting at video2 reaches video1, audio3 has no eligible neighbour, and the result is
     * [{video2, video1}].
     */
    private fun getAnimationViews(members: List<LiveMember>): List<Set<View>> {
        val videoOwnId = members.firstOrNull { it.mic.micType == "video" && it.mic.micId == 1 }?.member?.familyId
        // With no occupant in video seat 1, or one with an empty familyId, there are no groups and
        // so no stars.
        if (videoOwnId == null || videoOwnId.isEmpty()) return mutableListOf()
        // 每个麦位上可参与连线的成员
        val views = mutableMapOf<View, LiveMember?>()
        views[binding.video1] = members.firstOrNull { it.mic.micType == "video" && it.mic.micId == 1 && (it.member.muted || it.member.premium || it.member.familyId == videoOwnId) }
        views[binding.video2] = members.firstOrNull { it.mic.micType == "video" && it.mic.micId == 2 && (it.member.muted || it.member.premium || it.member.familyId == videoOwnId) }
        views[binding.video3] = members.firstOrNull { it.mic.micType == "video" && it.mic.micId == 3 && (it.member.muted || it.member.premium || it.member.familyId == videoOwnId) }
        views[binding.video4] = members.firstOrNull { it.mic.micType == "video" && it.mic.micId == 4 && (it.member.muted || it.member.premium || it.member.familyId == videoOwnId) }
        views[binding.audio1] = members.firstOrNull { it.mic.micType == "audio" && it.mic.micId == 1 && (it.member.muted || it.member.premium || it.member.familyId == videoOwnId) }
        views[binding.audio2] = members.firstOrNull { it.mic.micType == "audio" && it.mic.micId == 2 && (it.member.muted || it.member.premium || it.member.familyId == videoOwnId) }
        views[binding.audio3] = members.firstOrNull { it.mic.micType == "audio" && it.mic.micId == 3 && (it.member.muted || it.member.premium || it.member.familyId == videoOwnId) }
        views[binding.audio4] = members.firstOrNull { it.mic.micType == "audio" && it.mic.micId == 4 && (it.member.muted || it.member.premium || it.member.familyId == videoOwnId) }
        val viewList = mutableListOf<Set<View>>()
        val collected = mutableSetOf<View>()
        // These ignore the family match, so a seat holding only a family member can join a group
        // but never start one.
        val specialVideo1 = members.firstOrNull { it.mic.micType == "video" && it.mic.micId == 1 && (it.member.muted || it.member.premium) }
        val specialVideo2 = members.firstOrNull { it.mic.micType == "video" && it.mic.micId == 2 && (it.member.muted || it.member.premium) }
        val specialVideo3 = members.firstOrNull { it.mic.micType == "video" && it.mic.micId == 3 && (it.member.muted || it.member.premium) }
        val specialVideo4 = members.firstOrNull { it.mic.micType == "video" && it.mic.micId == 4 && (it.member.muted || it.member.premium) }
        val specialAudio1 = members.firstOrNull { it.mic.micType == "audio" && it.mic.micId == 1 && (it.member.muted || it.member.premium) }
        val specialAudio2 = members.firstOrNull { it.mic.micType == "audio" && it.mic.micId == 2 && (it.member.muted || it.member.premium) }
        val specialAudio3 = members.firstOrNull { it.mic.micType == "audio" && it.mic.micId == 3 && (it.member.muted || it.member.premium) }
        val specialAudio4 = members.firstOrNull { it.mic.micType == "audio" && it.mic.micId == 4 && (it.member.muted || it.member.premium) }
        // 动画的起始麦位
        val startViews = mutableListOf<View>()
        if (specialVideo1 != null) startViews.add(binding.video1)
        if (specialVideo2 != null) startViews.add(binding.video2)
        if (specialVideo3 != null) startViews.add(binding.video3)
        if (specialVideo4 != null) startViews.add(binding.video4)
        if (specialAudio1 != null) startViews.add(binding.audio1)
        if (specialAudio2 != null) startViews.add(binding.audio2)
        if (specialAudio3 != null) startViews.add(binding.audio3)
        if (specialAudio4 != null) startViews.add(binding.audio4)
        // Start seats are tried in the order video1 to 4, then audio1 to 4, so groups come out in
        // that order. Seats already collected are skipped, so two start seats in one group give a
        // single entry.
        startViews.forEach { view ->
            if (views[view] != null && !collected.contains(view)) {
                val connected = mutableSetOf<View>()
                collectConnectedViews(views, view, connected)
                if (connected.isNotEmpty()) {
                    viewList.add(connected)
                    collected.addAll(connected)
                }
            }
        }
        return viewList
    }

    /**
     * A depth-first flood fill over mAdjoinViews that stops at empty or ineligible seats and at
     * seats already in viewAll. Each call adds a new seat before it recurses, so with eight seats
     * the recursion is at most eight deep.
     */
    private fun collectConnectedViews(
        views: Map<View, LiveMember?>,
        view: View,
        viewAll: MutableSet<View>
    ) {
        if (viewAll.contains(view) || views[view] == null){
            return
        }
        viewAll.add(view)
        mAdjoinViews[view]?.forEach {
            collectConnectedViews(views, it, viewAll)
        }
    }

    /**
     * The do-while measures the current contour before nextContour moves on, so every contour's
     * length is summed. The total is turned from pixels into dp at UNIT_LENGTH_DURATION ms per 320
     * dp, with a 2000 ms floor. At density 3 a 2880 px outline is 960 dp and gets 3000 ms; a 1500
     * px outline gives 1562.5 ms and is raised to 2000. An empty path measures 0 and also gets
     * 2000.
     */
    private fun getAnimationDuration(path: Path): Float {
        val pathMeasure = PathMeasure(path, false)
        var count = 0f
        do {
            count += pathMeasure.length
        } while (pathMeasure.nextContour())
        LogUtil.d(TAG,"Total length of all contours: $count")
        return if (count / DisplayUtils.density / 320 * UNIT_LENGTH_DURATION > 2000) count / DisplayUtils.density / 320 * UNIT_LENGTH_DURATION else 2000f
    }

    /**
     * The square star view is added to binding.root before its size is set, because
     * updateLayoutParams edits the params the parent assigns on addView and casts them to
     * ConstraintLayout.LayoutParams. It is recorded in starViews so removeAllStar can take it out.
     */
    private fun getAnimationView(width: Int) = ImageView(requireContext()).also {
        it.setImageResource(R.mipmap.il_live_room_multi_seat_mic_empty)
        binding.root.addView(it)
        it.updateLayoutParams<ConstraintLayout.LayoutParams> {
            this.width = width
            height = width
        }
        starViews.add(it)
    }

    /**
     * Members are compared position by position. The same members in a different order count as
     * changed, while a change only in muted, premium or familyId, with the same ids and seats,
     * counts as unchanged.
     */
    private fun hasStageMembersChanged(oldStageMembers: List<LiveMember>, newStageMembers: List<LiveMember>): Boolean {
        if (oldStageMembers.size != newStageMembers.size) return true
        (0 until newStageMembers.size).forEach {
            val oldMember = oldStageMembers[it]
            val newMember = newStageMembers[it]
            if (oldMember.member.id != newMember.member.id ||
                oldMember.mic.micId != newMember.mic.micId ||
                oldMember.mic.micType != newMember.mic.micType) return true
        }
        return false
    }

    private fun refreshMicLines(list: List<LiveMember>) {
        val videoOwnId = list.firstOrNull { it.mic.micType == "video" && it.mic.micId == 1 }?.member?.familyId
        // Returns without touching any line when video seat 1 has no family id; after resetLines
        // this leaves every line hidden.
        if (videoOwnId == null || videoOwnId.isEmpty()) return
        // Seat 1 needs no eligibility test, because its occupant defines videoOwnId and so always
        // matches.
        val videoSeat11 = list.find { it.mic.micType == "video" && it.mic.micId == 1 }
        val videoSeat21 = list.find { it.mic.micType == "video" && it.mic.micId == 2 && (it.member.familyId == videoOwnId || it.member.muted || it.member.premium) }
        val videoSeat31 = list.find { it.mic.micType == "video" && it.mic.micId == 3 && (it.member.familyId == videoOwnId || it.member.muted || it.member.premium) }
        val videoSeat41 = list.find { it.mic.micType == "video" && it.mic.micId == 4 && (it.member.familyId == videoOwnId || it.member.muted || it.member.premium) }
        val audioSeat11 = list.find { it.mic.micType == "audio" && it.mic.micId == 1 && (it.member.familyId == videoOwnId || it.member.muted || it.member.premium) }
        val audioSeat21 = list.find { it.mic.micType == "audio" && it.mic.micId == 2 && (it.member.familyId == videoOwnId || it.member.muted || it.member.premium) }
        val audioSeat31 = list.find { it.mic.micType == "audio" && it.mic.micId == 3 && (it.member.familyId == videoOwnId || it.member.muted || it.member.premium) }
        val audioSeat41 = list.find { it.mic.micType == "audio" && it.mic.micId == 4 && (it.member.familyId == videoOwnId || it.member.muted || it.member.premium) }
        LOGGER.d(TAG,"video1 ${videoSeat11 == null} video2 ${videoSeat21 == null} video3 ${videoSeat31 == null} video4 ${videoSeat41 == null} audio1 ${audioSeat11 == null} audio2 ${audioSeat21 == null} audio3 ${audioSeat31 == null} audio4 ${audioSeat41 == null} ")
        // Each setter draws the edges that belong only to its seat, plus the connectors toward
        // empty neighbours. A connector shared by two seats is written by both setters. Only the
        // occupied side makes it visible, and both hide it when both seats are occupied, so the
        // call order does not change the result. Left connectors take -90 from the left seat and
        // 90 from the right; Bottom connectors take 0 from the video seat and 180 from the audio
        // seat.
        setVideo1Lines(videoSeat11, videoSeat21, audioSeat11)
        setVideo2Lines(videoSeat11, videoSeat21, videoSeat31, audioSeat21)
        setVideo3Lines(videoSeat21, videoSeat31, videoSeat41, audioSeat31)
        setVideo4Lines(videoSeat31, videoSeat41, audioSeat41)

        setAudio1Lines(videoSeat11, audioSeat11, audioSeat21)
        setAudio2Lines(videoSeat21, audioSeat11, audioSeat21, audioSeat31)
        setAudio3Lines(videoSeat31, audioSeat21, audioSeat31, audioSeat41)
        setAudio4Lines(videoSeat41, audioSeat31, audioSeat41)
    }

    private fun setVideo1Lines(videoSeat11: LiveMember?, videoSeat21: LiveMember?, audioSeat11: LiveMember?) {
        // 设置视频一号位连线特效
        if (videoSeat11 != null) {
            // These left and top lines are shared with no other seat, so they show whenever video
            // seat 1 is occupied.
            binding.lineVideo1Left.visibility = View.VISIBLE
            binding.lineVideo1Top.visibility = View.VISIBLE
            setPlayEffect(binding.lineVideo1Left)
            setPlayEffect(binding.lineVideo1Top)
            // When video seat 2 is also on stage, the connector between the two seats is hidden;
            // otherwise it shows, turned from this seat's side.
            if (videoSeat21 != null){
                binding.lineVideo2Left.visibility = View.INVISIBLE
            }else{
                binding.lineVideo2Left.apply {
                    visibility = View.VISIBLE
                    rotation = 0f
                    rotation = -90f
                }
                setPlayEffect(binding.lineVideo2Left)
            }
            if (audioSeat11 != null){
                binding.lineVideo1Bottom.visibility = View.INVISIBLE
            }else{
                binding.lineVideo1Bottom.apply {
                    visibility = View.VISIBLE
                    rotation = 0f
                }
                setPlayEffect(binding.lineVideo1Bottom)
            }
        }else{
            // An empty seat hides only its own lines. Shared connectors are left to the
            // neighbour's setter or to resetLines.
            binding.lineVideo1Left.visibility = View.INVISIBLE
            binding.lineVideo1Top.visibility = View.INVISIBLE
        }
    }

    private fun setVideo2Lines(videoSeat11: LiveMember?, videoSeat21: LiveMember?, videoSeat31: LiveMember?, audioSeat21: LiveMember?) {
        // 设置视频二号位连线特效
        if (videoSeat21 != null) {
            // The middle video seats own only a top line; their left, right and bottom lines are
            // connectors shared with neighbours.
            binding.lineVideo2Top.visibility = View.VISIBLE
            setPlayEffect (binding.lineVideo2Top)
            if (videoSeat11 != null){
                binding.lineVideo2Left.visibility = View.INVISIBLE
            }else{
                binding.lineVideo2Left.apply {
                    visibility = View.VISIBLE
                    rotation = 0f
                    rotation = 90f
                }
                setPlayEffect(binding.lineVideo2Left)
            }
            if (videoSeat31 != null){
                binding.lineVideo3Left.visibility = View.INVISIBLE
            }else{
                binding.lineVideo3Left.apply {
                    visibility = View.VISIBLE
                    rotation = 0f
                    rotation = -90f
                }
                setPlayEffect(binding.lineVideo3Left)
            }
            if (audioSeat21 != null){
                binding.lineVideo2Bottom.visibility = View.INVISIBLE
            }else{
                binding.lineVideo2Bottom.apply {
                    visibility = View.VISIBLE
                    rotation = 0f
                }
                setPlayEffect(binding.lineVideo2Bottom)
            }
        }else{
            binding.lineVideo2Top.visibility = View.INVISIBLE
        }
    }

    private fun setVideo3Lines(videoSeat21: LiveMember?, videoSeat31: LiveMember?, videoSeat41: LiveMember?, audioSeat31: LiveMember?) {
        // 设置视频三号位连线特效
        if (videoSeat31 != null) {
            binding.lineVideo3Top.visibility = View.VISIBLE
            setPlayEffect(binding.lineVideo3Top)
            if (videoSeat21 != null){
                binding.lineVideo3Left.visibility = View.INVISIBLE
            }else{
                binding.lineVideo3Left.apply {
                    visibility = View.VISIBLE
                    rotation = 0f
                    rotation = 90f
                }
                setPlayEffect(binding.lineVideo3Left)
            }
            if (videoSeat41 != null){
                binding.lineVideo4Left.visibility = View.INVISIBLE
            }else{
                binding.lineVideo4Left.apply {
                    visibility = View.VISIBLE
                    rotation = 0f
                    rotation = -90f
                }
                setPlayEffect(binding.lineVideo4Left)
            }
            if (audioSeat31 != null){
                binding.lineVideo3Bottom.visibility = View.INVISIBLE
            }else{
                binding.lineVideo3Bottom.apply {
                    visibility = View.VISIBLE
                    rotation = 0f
                }
                setPlayEffect(binding.lineVideo3Bottom)
            }
        }else{
            binding.lineVideo3Top.visibility = View.INVISIBLE
        }
    }

    private fun setVideo4Lines(videoSeat31: LiveMember?, videoSeat41: LiveMember?, audioSeat41: LiveMember?) {
        // 设置视频四号位连线特效
        if (videoSeat41 != null) {
            // Video seat 4 owns top and right lines, mirroring video seat 1's left and top.
            binding.lineVideo4Top.visibility = View.VISIBLE
            binding.lineVideo4Right.visibility = View.VISIBLE
            setPlayEffect(binding.lineVideo4Top)
            setPlayEffect(binding.lineVideo4Right)
            if (videoSeat31 != null){
                binding.lineVideo4Left.visibility = View.INVISIBLE
            }else{
                binding.lineVideo4Left.apply {
                    visibility = View.VISIBLE
                    rotation = 0f
                    rotation = 90f
                }
                setPlayEffect(binding.lineVideo4Left)
            }
            if (audioSeat41 != null) {
                binding.lineVideo4Bottom.visibility = View.INVISIBLE
            } else {
                binding.lineVideo4Bottom.apply {
                    visibility = View.VISIBLE
                    rotation = 0f
                }
                setPlayEffect(binding.lineVideo4Bottom)
            }
        }else{
            binding.lineVideo4Top.visibility = View.INVISIBLE
            binding.lineVideo4Right.visibility = View.INVISIBLE
        }
    }

    private fun setAudio1Lines(videoSeat11: LiveMember?, audioSeat11: LiveMember?, audioSeat21: LiveMember?) {
        // 设置音频一号位连线特效
        if (audioSeat11 != null) {
            // Audio seat 1 owns left and bottom lines; the line toward video seat 1 is the shared
            // lineVideo1Bottom, turned to 180 from this side.
            binding.lineAudio1Left.visibility = View.VISIBLE
            binding.lineAudio1Bottom.visibility = View.VISIBLE
            setPlayEffect(binding.lineAudio1Left)
            setPlayEffect(binding.lineAudio1Bottom)

            if (videoSeat11 != null){
                binding.lineVideo1Bottom.visibility = View.INVISIBLE
            }else {
                binding.lineVideo1Bottom.apply {
                    visibility = View.VISIBLE
                    rotation = 0f
                    rotation = 180f
                }
                setPlayEffect(binding.lineVideo1Bottom)
            }

            if (audioSeat21 != null) {
                binding.lineAudio2Left.visibility = View.INVISIBLE
            } else {
                binding.lineAudio2Left.apply {
                    visibility = View.VISIBLE
                    rotation = 0f
                    rotation = -90f
                }
                setPlayEffect(binding.lineAudio2Left)
            }
        } else {
            binding.lineAudio1Left.visibility = View.INVISIBLE
            binding.lineAudio1Bottom.visibility = View.INVISIBLE
        }
    }

    private fun setAudio2Lines(videoSeat21: LiveMember?, audioSeat11: LiveMember?, audioSeat21: LiveMember?, audioSeat31: LiveMember?) {
        // 设置音频二号位连线特效
        if (audioSeat21 != null) {
            // Like the middle video seats, the middle audio seats own a single line and share the
            // rest with neighbours.
            binding.lineAudio2Bottom.visibility = View.VISIBLE
            setPlayEffect(binding.lineAudio2Bottom)
            if (videoSeat21 != null){
                binding.lineVideo2Bottom.visibility = View.INVISIBLE
            }else{
                binding.lineVideo2Bottom.apply {
                    visibility = View.VISIBLE
                    rotation = 0f
                    rotation = 180f
                }
                setPlayEffect(binding.lineVideo2Bottom)
            }

            if (audioSeat11 != null) {
                binding.lineAudio2Left.visibility = View.INVISIBLE
            } else {
                binding.lineAudio2Left.apply {
                    visibility = View.VISIBLE
                    rotation = 0f
                    rotation = 90f
                }
                setPlayEffect(binding.lineAudio2Left)
            }

            if (audioSeat31 != null) {
                binding.lineAudio3Left.visibility = View.INVISIBLE
            } else {
                binding.lineAudio3Left.apply {
                    visibility = View.VISIBLE
                    rotation = 0f
                    rotation = -90f
                }
                setPlayEffect(binding.lineAudio3Left)
            }
        } else {
            binding.lineAudio2Bottom.visibility = View.INVISIBLE
        }
    }

    private fun setAudio3Lines(videoSeat31: LiveMember?, audioSeat21: LiveMember?, audioSeat31: LiveMember?, audioSeat41: LiveMember?) {
        // 设置音频三号位连线特效
        if (audioSeat31 != null) {
            binding.lineAudio3Bottom.visibility = View.VISIBLE
            setPlayEffect(binding.lineAudio3Bottom)
            if (videoSeat31 != null){
                binding.lineVideo3Bottom.visibility = View.INVISIBLE
            }else{
                binding.lineVideo3Bottom.apply {
                    visibility = View.VISIBLE
                    rotation = 0f
                    rotation = 180f
                }
                setPlayEffect(binding.lineVideo3Bottom)
            }

            if (audioSeat21 != null) {
                binding.lineAudio3Left.visibility = View.INVISIBLE
            } else {
                binding.lineAudio3Left.apply {
                    visibility = View.VISIBLE
                    rotation = 0f
                    rotation = 90f
                }
                setPlayEffect(binding.lineAudio3Left)
            }

            if (audioSeat41 != null) {
                binding.lineAudio4Left.visibility = View.INVISIBLE
            } else {
                binding.lineAudio4Left.apply {
                    visibility = View.VISIBLE
                    rotation = 0f
                    rotation = -90f
                }
                setPlayEffect(binding.lineAudio4Left)
            }
        } else {
            binding.lineAudio3Bottom.visibility = View.INVISIBLE
        }
    }

    private fun setAudio4Lines(videoSeat41: LiveMember?, audioSeat31: LiveMember?, audioSeat41: LiveMember?) {
        // 设置音频四号位连线特效
        if (audioSeat41 != null) {
            // Audio seat 4 owns right and bottom lines, mirroring audio seat 1.
            binding.lineAudio4Right.visibility = View.VISIBLE
            binding.lineAudio4Bottom.visibility = View.VISIBLE
            setPlayEffect(binding.lineAudio4Right)
            setPlayEffect(binding.lineAudio4Bottom)
            if (videoSeat41 != null){
                binding.lineVideo4Bottom.visibility = View.INVISIBLE
            }else{
                binding.lineVideo4Bottom.apply {
                    visibility = View.VISIBLE
                    rotation = 0f
                    rotation = 180f
                }
                setPlayEffect(binding.lineVideo4Bottom)
            }

            if (audioSeat31 != null) {
                binding.lineAudio4Left.visibility = View.INVISIBLE
            } else {
                binding.lineAudio4Left.apply {
                    visibility = View.VISIBLE
                    rotation = 0f
                    rotation = 90f
                }
                setPlayEffect(binding.lineAudio4Left)
            }
        } else {
            binding.lineAudio4Right.visibility = View.INVISIBLE
            binding.lineAudio4Bottom.visibility = View.INVISIBLE
        }
    }

    private fun setPlayEffect(effect: EffectPlayerView){
        // Asks the line view to play a looping, centre-cropped effect with the current
        // lineEffectId, tagged with this fragment's TAG as its scene; with an empty id nothing is
        // requested.
        if (!lineEffectId.isNullOrEmpty()){
            val request = EffectRequest()
            request.id = lineEffectId
            request.loop = true
            request.imgScaleType = ImageView.ScaleType.CENTER_CROP
            request.scene = TAG
            effect.execute(request)
        }
    }

    private fun startAnimation(path: Path, view: View, duration: Long) {
        // The animator moves the view's X and Y together along the path. Linear timing with
        // infinite repeat keeps the star circling at constant speed until removeAllStar cancels
        // it.
        ObjectAnimator.ofFloat(view, View.X, View.Y, path).apply {
            this.duration = duration
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
            starAnimators.add(this)
        }
    }

    private fun removeAllStar() {
        // Animators are cancelled before their views leave the layout, and both lists are cleared
        // so the next set of stars starts from nothing.
        starAnimators.onEach {
            it.cancel()
        }
        starAnimators.clear()
        starViews.onEach {
            binding.root.removeView(it)
        }
        starViews.clear()
    }

    private fun resetLines() {
        // 隐藏所有连线特效
        binding.lineVideo1Left.visibility = View.INVISIBLE
        binding.lineVideo1Top.visibility = View.INVISIBLE

        // Shared connectors, the Bottom lines between video and audio seats and the Left lines
        // between side-by-side seats, are hidden here too, because refreshMicLines touches a
        // connector only when one of its seats is occupied.
        binding.lineVideo1Bottom.visibility = View.INVISIBLE
        binding.lineVideo2Top.visibility = View.INVISIBLE
        binding.lineVideo2Left.visibility = View.INVISIBLE
        binding.lineVideo2Bottom.visibility = View.INVISIBLE
        binding.lineVideo3Top.visibility = View.INVISIBLE
        binding.lineVideo3Left.visibility = View.INVISIBLE
        binding.lineVideo3Bottom.visibility = View.INVISIBLE
        binding.lineVideo4Top.visibility = View.INVISIBLE
        binding.lineVideo4Left.visibility = View.INVISIBLE
        binding.lineVideo4Bottom.visibility = View.INVISIBLE
        binding.lineVideo4Right.visibility = View.INVISIBLE

        binding.lineAudio1Left.visibility = View.INVISIBLE
        binding.lineAudio1Bottom.visibility = View.INVISIBLE
        binding.lineAudio2Left.visibility = View.INVISIBLE
        binding.lineAudio2Bottom.visibility = View.INVISIBLE
        binding.lineAudio3Left.visibility = View.INVISIBLE
        binding.lineAudio3Bottom.visibility = View.INVISIBLE
        binding.lineAudio4Left.visibility = View.INVISIBLE
        binding.lineAudio4Bottom.visibility = View.INVISIBLE
        binding.lineAudio4Right.visibility = View.INVISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is created only once per fragment instance. A later onCreateView returns the
        // same root, so initView, initViewModel and the collectors they start are not repeated.
        if (_binding == null) {
            _binding = LiveGameStageFourLineBinding.inflate(inflater, container, false)
            initView()
            initViewModel()
        }
        return _binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // removeAllStar reads binding only inside its loop over starViews, so binding is not read
        // when no star was ever created.
        removeAllStar()
    }

    companion object {
        /**
         * Milliseconds of star travel per 320 dp of outline, used by getAnimationDuration.
         */
        const val UNIT_LENGTH_DURATION = 1000
        private const val TAG = "LiveRoomGameStageFourLineFragment"
        /**
         * Takes no arguments; all input comes from the shared LiveRoomViewModel.
         */
        fun createInstance(): LiveRoomGameStageFourLineFragment {
            return LiveRoomGameStageFourLineFragment()
        }
    }

}
