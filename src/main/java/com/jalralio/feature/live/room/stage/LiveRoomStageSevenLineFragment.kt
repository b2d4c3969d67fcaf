/*
 * Draws a seven-seat video stage: connector line effects around occupied seats and star sprites
 * that circle the outline of each connected group of seats. Two flows from the shared room view
 * model drive it. Room extras set the effect id that every line plays. Each changed seat list is
 * filtered, all lines are hidden and then redrawn by refreshMicLines, old stars are removed, and
 * after a one-second pause new star paths are built. Seat neighbours come from the fixed adjacency
 * map filled in initView, and both the line setters and the flood fill in getAnimationViews follow
 * it. Nothing is drawn unless a video member on seat 1 has a non-empty familyId.
 */
package com.jalralio.feature.live.room.stage

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PathMeasure
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.obrovan.core.effect.view.bean.EffectFileType
import com.obrovan.core.effect.view.view.EffectPlayerView
import com.obrovan.core.liveroom.ui.BaseLiveContainerFragment
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.ui.binding5.EffectGridBinding
import debug.ViewModelDebug
import effect.EffectRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.live.stage.LiveRoomStageModule
import live.R
import liveroom.LiveRoomViewModel
import log.FLog
import app.live.model2.LiveMember
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.logger.Level
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName
import transition.ViewOutlines
import app.util2.DisplayUtils
import app.util2.dpToPx
import viewmodel.ViewModelStoreInspector

/**
 * Inflates its layout once and keeps it, so initView and the flow collectors run only on the first
 * onCreateView. Every star view and animator it creates is tracked in a list, so all of them can
 * be torn down together.
 */
class LiveRoomStageSevenLineFragment : Fragment() {
    
    /**
     * Set in onCreateView and never cleared in this class, so later onCreateView calls return the
     * same root.
     */
    private var _binding: EffectGridBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!

    // Looks the shared view model up in the parent fragments, creating it in the nearest live container
    private val liveRoomViewModel: LiveRoomViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Qualifier, extras producer and parameters are fixed to null. The stores are therefore
        // searched by scanning keys, and a new view model is created with this fragment's default
        // creation extras.
        val fragment: Fragment = this
        val qualifier: Qualifier? = null
        val extrasProducer: (() -> CreationExtras)? = null
        val parameters: ParametersDefinition? = null
        // These log blocks run only when the debug config enables logging and the Koin logger
        // accepts DEBUG.
        if (ViewModelDebug.config.logEnabled) {
            val logger = fragment.getKoin().logger
            val message = "${ViewModelStoreInspector.logTag()}, shareViewModel:: class:${LiveRoomViewModel::class.simpleName}" +
                ", qualifier:$qualifier,extrasProducer:$extrasProducer,parameters:$parameters"
            val level = Level.DEBUG
            if (logger.isAt(level)) {
                logger.display(level, message)
            }
        }
        if (ViewModelDebug.config.logEnabled) {
            val logger = fragment.getKoin().logger
            val message = "${ViewModelStoreInspector.logTag()}, getSharedViewModel:: currentFragment:$fragment" +
                ", targetViewModel:${LiveRoomViewModel::class.getFullName()}" +
                ", qualifier:$qualifier,extrasProducer:$extrasProducer,parameters:$parameters"
            val level = Level.DEBUG
            if (logger.isAt(level)) {
                logger.display(level, message)
            }
        }
        // Starts at the direct parent. viewModel stays null from one iteration to the next until
        // some store yields one.
        var parentFragment = fragment.parentFragment
        var viewModel: ViewModel? = null
        while (parentFragment != null) {
            val viewModelStore = parentFragment.viewModelStore
            if (qualifier != null) {
                viewModel = viewModelStore.get(qualifier.value) as? LiveRoomViewModel
                if (ViewModelDebug.config.logEnabled) {
                    val logger = fragment.getKoin().logger
                    val message = "${ViewModelStoreInspector.logTag()}, getSharedViewModel:: by qualifier:$qualifier" +
                        ", currentFragment:$fragment,parent:$parentFragment, find targetViewModel:$viewModel"
                    val level = Level.DEBUG
                    if (logger.isAt(level)) {
                        logger.display(level, message)
                    }
                }
            } else {
                // Every key of the parent's store is read, and the loop does not stop at a match,
                // so if several keys hold a LiveRoomViewModel the last one read wins.
                val keys = ViewModelStoreInspector.keys(viewModelStore)
                if (keys != null) {
                    for (key in keys) {
                        val value = viewModelStore.get(key as String)
                        if (ViewModelDebug.config.logEnabled) {
                            val logger = fragment.getKoin().logger
                            val message = "${ViewModelStoreInspector.logTag()}, getSharedViewModel:: currentFragment:$fragment" +
                                ", targetViewModel:${LiveRoomViewModel::class.getFullName()},parent:$parentFragment" +
                                ",key:$key,value:$value"
                            val level = Level.DEBUG
                            if (logger.isAt(level)) {
                                logger.display(level, message)
                            }
                        }
                        if (value is LiveRoomViewModel) {
                            viewModel = value
                        }
                    }
                }
            }
            // Nothing was found in this store. If this parent is a live container, the view model
            // is created in its store and Koin scope, and the walk stops there.
            if (viewModel == null) {
                // Example: this fragment sits in plain fragment A, which sits in container C. A's
                // store has no match and A is not a container, so the walk moves on to C, where
                // the view model is resolved and stored.
                if (parentFragment is BaseLiveContainerFragment) {
                    // The extras come from this fragment, while the store and the Koin scope
                    // belong to the container parent.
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
            if (ViewModelDebug.config.logEnabled) {
                val logger = fragment.getKoin().logger
                val message = "${ViewModelStoreInspector.logTag()}, getSharedViewModel:: currentFragment:$fragment" +
                    ", find the targetModel:$viewModel from $parentFragment; break"
                val level = Level.DEBUG
                if (logger.isAt(level)) {
                    logger.display(level, message)
                }
            }
            // A view model found in an existing store ends the walk without creating anything.
            break
        }
        // Reached when no parent store held one and no BaseLiveContainerFragment was met before
        // the top, so the first access fails.
        if (viewModel == null) {
            throw IllegalStateException("$fragment can not find sharedViewModel:${LiveRoomViewModel::class.getFullName()}")
        }
        viewModel as LiveRoomViewModel
    }

    /**
     * Stars created by getAnimationView and the animators that startAnimation starts for them.
     * Both lists are emptied only by removeAllStar.
     */
    private val starViews = mutableListOf<ImageView>()
    private val starAnimators = mutableListOf<ObjectAnimator>()

    /**
     * Seat frame to neighbouring seat frames. It is filled in initView and is empty before that,
     * so a flood fill cannot spread beyond its start view until then.
     */
    private val mAdjoinViews = mutableMapOf<View, List<View>>()

    /**
     * The last filtered seat list. It is compared by hasStageMembersChanged and reused by the
     * room-extras collector to redraw lines.
     */
    private var lastStageMembers: List<LiveMember> = emptyList()

    /**
     * Returns a loop time in milliseconds that moves a star at a fixed speed over every contour of
     * the path. On an empty path the length is 0 and the floor applies.
     */
    private fun Path.getAnimationDuration(): Float {
        var totalLength = 0f
        val pathMeasure = PathMeasure(this, false)
        // PathMeasure starts on the first contour, so its length is added before nextContour is
        // checked.
        do {
            totalLength += pathMeasure.length
        } while (pathMeasure.nextContour())
        FLog.d(TAG, "Total length of all contours: $totalLength")

        // Pixels become dp, then seconds at 320 dp per second, then milliseconds. Example: 1600 px
        // at density 2 is 800 dp, which gives 2.5 s, or 2500 ms.
        val result = totalLength / DisplayUtils.getDensity() / 320 * 1000

        // Short outlines are floored at 2000 ms. For example, 320 dp gives 1000 ms, which becomes
        // 2000.
        return if (result > 2000) result else 2000f
    }

    /**
     * Creates a square star of the given pixel size on the root layout.
     */
    private fun getAnimationView(width: Int): ImageView {
        val imageView = ImageView(requireContext())
        imageView.setImageResource(R.drawable.ic_stage_star)

        // Added without params, so the root supplies its default layout params. The cast below
        // needs the root to be a ConstraintLayout.
        binding.root.addView(imageView)

        // 获取目标ImageView的LayoutParams（可能是某个约束布局）
        val params = imageView.layoutParams as ConstraintLayout.LayoutParams

        // 修改宽高尺寸
        params.width = width
        params.height = width

        // 应用更新后的参数
        imageView.layoutParams = params
        // Recorded here so removeAllStar can detach it. getOutlinePath offsets the path by half of
        // this same size.
        starViews.add(imageView)
        return imageView
    }

    /**
     * Returns one set of seat frames per connected group that should carry stars. It is empty when
     * seat 1 has no video member or that member's familyId is null or empty.
     */
    private fun getAnimationViews(members: List<LiveMember>): List<Set<View>> {
        // 筛选出 seat = 1 的成员
        val seat1Member = members.firstOrNull { 
            it.mic.type == "video" && it.mic.seat == 1 
        } ?: return emptyList()

        val familyId = seat1Member.member?.familyId ?: return emptyList()
        // Seat 1 anchors the family. The map below pairs video1 with that member, and pairs each
        // other frame with the video member on that seat who is muted, premium or shares this
        // familyId, or with null if no one qualifies.
        if (familyId.isEmpty()) return emptyList()

        // 构建 view -> member 映射表
        val viewToMemberMap = mapOf<View, LiveMember?>(
            binding.video1 to seat1Member, // seat1Member 本身
            binding.video2 to members.firstOrNull { 
                it.mic.type == "video" && it.mic.seat == 2 && (it.member.muted || it.member.premium || it.member.familyId == familyId)
            },
            binding.video3 to members.firstOrNull { 
                it.mic.type == "video" && it.mic.seat == 3 && (it.member.muted || it.member.premium || it.member.familyId == familyId)
            },
            binding.video4 to members.firstOrNull { 
                it.mic.type == "video" && it.mic.seat == 4 && (it.member.muted || it.member.premium || it.member.familyId == familyId)
            },
            binding.video5 to members.firstOrNull { 
                it.mic.type == "video" && it.mic.seat == 5 && (it.member.muted || it.member.premium || it.member.familyId == familyId)
            },
            binding.video6 to members.firstOrNull { 
                it.mic.type == "video" && it.mic.seat == 6 && (it.member.muted || it.member.premium || it.member.familyId == familyId)
            },
            binding.video7 to members.firstOrNull { 
                it.mic.type == "video" && it.mic.seat == 7 && (it.member.muted || it.member.premium || it.member.familyId == familyId)
            }
        )

        // allStartViews collects one connected set per group. visited keeps a seat from appearing
        // in two groups.
        val allStartViews = mutableListOf<Set<View>>()
        val visited = mutableSetOf<View>()

        // Only seats whose video member is muted or premium can start a group. A connected group
        // with no such member is never started, so it gets no stars.
        val seat1 = members.firstOrNull {
            it.mic.type == "video" && it.mic.seat == 1 && (it.member.muted || it.member.premium)
        }
        val seat2 = members.firstOrNull {
            it.mic.type == "video" && it.mic.seat == 2 && (it.member.muted || it.member.premium)
        }
        val seat3 = members.firstOrNull {
            it.mic.type == "video" && it.mic.seat == 3 && (it.member.muted || it.member.premium)
        }
        val seat4 = members.firstOrNull {
            it.mic.type == "video" && it.mic.seat == 4 && (it.member.muted || it.member.premium)
        }
        val seat5 = members.firstOrNull {
            it.mic.type == "video" && it.mic.seat == 5 && (it.member.muted || it.member.premium)
        }
        val seat6 = members.firstOrNull {
            it.mic.type == "video" && it.mic.seat == 6 && (it.member.muted || it.member.premium)
        }
        val seat7 = members.firstOrNull {
            it.mic.type == "video" && it.mic.seat == 7 && (it.member.muted || it.member.premium)
        }

        // Candidates are added in seat order 1 to 7, so groups come out ordered by their lowest
        // starting seat.
        val seatToNewStart = mutableListOf<FrameLayout>()

        seat1?.let { seatToNewStart.add(binding.video1) }
        seat2?.let { seatToNewStart.add(binding.video2) }
        seat3?.let { seatToNewStart.add(binding.video3) }
        seat4?.let { seatToNewStart.add(binding.video4) }
        seat5?.let { seatToNewStart.add(binding.video5) }
        seat6?.let { seatToNewStart.add(binding.video6) }
        seat7?.let { seatToNewStart.add(binding.video7) }

        // 遍历从 view1 开始所有可能的 View
        for (view in seatToNewStart) {
            // Example: seat 1 premium, seat 2 same family, seat 5 muted, seat 3 empty. Video1
            // starts and floods to video2 and then video5, giving {1,2,5}. Video5 is already
            // visited, so there is one group.
            if (viewToMemberMap[view] != null && !visited.contains(view)) {
                val connected = mutableSetOf<View>()
                collectConnectedViews(viewToMemberMap, view, connected)
                if (connected.isNotEmpty()) {
                    allStartViews.add(connected)
                    visited.addAll(connected)
                }
            }
        }

        for (set in allStartViews) {
            LiveRoomStageModule.logger.d(TAG, "allStartViews ${set.size}")
        }

        return allStartViews
    }

    /**
     * Depth-first fill over mAdjoinViews, passing only through views that have a non-null member
     * in the map. result doubles as the visited set.
     */
    private fun collectConnectedViews(
        viewToMemberMap: Map<View, LiveMember?>,
        startView: View,
        result: MutableSet<View>
    ) {
        if (result.contains(startView)) return // 避免循环引用
        if (viewToMemberMap[startView] == null) return

        result.add(startView)
        // A view without an adjacency entry is still kept but not expanded.
        val adjacentViews = mAdjoinViews[startView] ?: return

        for (adjacentView in adjacentViews) {
            collectConnectedViews(viewToMemberMap, adjacentView, result)
        }
    }

    /**
     * Builds the star route around the given frames, relative to the root, shifted so a star of
     * size height stays centred on the outline.
     */
    private fun getOutlinePath(starViews: List<View>, height: Float): Path {
        val path = ViewOutlines.viewsToPath(starViews, binding.root)
        val matrix = Matrix()
        // ObjectAnimator moves a view's top-left corner along the path, so shifting by half the
        // star size centres it. Example: a 24 dp star at density 3 is 72 px, giving a shift of -36
        // px on both axes.
        matrix.setTranslate(-height / 2, -height / 2)
        path.transform(matrix)
        return path
    }

    /**
     * Compares by position only, and only by user_id and seat. A reordered list counts as changed.
     * A change in muted, premium or familyId on the same seat does not.
     */
    private fun hasStageMembersChanged(oldMembers: List<LiveMember>, newMembers: List<LiveMember>): Boolean {
        if (oldMembers.size != newMembers.size) return true
        for (i in 0 until newMembers.size) {
            val oldMember = oldMembers[i]
            val newMember = newMembers[i]
            if (oldMember.member.user_id != newMember.member.user_id || oldMember.mic.seat != newMember.mic.seat) {
                return true
            }
        }
        return false
    }

    /**
     * Applies status-bar padding and builds the seat neighbour map.
     */
    private fun initView() {
        // Only the top inset is applied to the root. The insets are returned unconsumed, so child
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(0, systemBarInsets.top, 0, 0)
            insets
        }

        // Eight undirected edges, each listed from both ends: 1-2, 2-3, 2-5, 3-4, 3-6, 4-7, 5-6
        // and 6-7. Each edge has one shared line view that the setters toggle.
        mAdjoinViews[binding.video1] = listOf(binding.video2)
        mAdjoinViews[binding.video2] = listOf(binding.video1, binding.video3, binding.video5)
        mAdjoinViews[binding.video3] = listOf(binding.video2, binding.video4, binding.video6)
        mAdjoinViews[binding.video4] = listOf(binding.video3, binding.video7)
        mAdjoinViews[binding.video5] = listOf(binding.video2, binding.video6)
        mAdjoinViews[binding.video6] = listOf(binding.video3, binding.video5, binding.video7)
        mAdjoinViews[binding.video7] = listOf(binding.video4, binding.video6)
    }

    /**
     * Effect id that setPlayEffect sends for every line. It is empty until room extras provide
     * one.
     */
    private var lineEffectId = ""

    /**
     * Both collectors run under launchWhenStarted, so they are suspended while the fragment is
     * below STARTED. They share lineEffectId and lastStageMembers.
     */
    private fun initViewModel() {
        lifecycleScope.launchWhenStarted {
            launch {
                // A null emission is logged but changes nothing. Otherwise the effect id is
                // replaced, even with an empty one.
                liveRoomViewModel.roomExtBeanFlow.collect {
                    LiveRoomStageModule.logger.d(TAG, "liveRoomFamilyBadge :: ${it?.family_subscription_special?.video_row}")
                    it?.let { r ->
                        lineEffectId = r.family_subscription_special?.video_row ?: ""
                        // Redraws from the last seat list without resetLines, so lines that
                        // visible seats show replay with the new id.
                        refreshMicLines(lastStageMembers)
                    }
                }
            }

            launch {
                // Handled one emission at a time. The next seat list waits until this one,
                // including the delays below, has finished.
                liveRoomViewModel.seatListFlow.collect { mSeatList ->
                    val seat1Member = mSeatList.firstOrNull {
                        it.mic.type == "video" && it.mic.seat == 1
                    }
                    // Null when seat 1 has no video member. The filter then keeps members whose
                    // familyId equals null, plus muted and premium ones.
                    val familyId = seat1Member?.member?.familyId

                    val newStageMembers = mSeatList.filter {
                        it.member.familyId == familyId || it.member.muted || it.member.premium
                    }

                    val isChanged = hasStageMembersChanged(lastStageMembers, newStageMembers)
                    if (!isChanged) return@collect
                    lastStageMembers = newStageMembers
                    LiveRoomStageModule.logger.d(TAG, "liveStage :: $newStageMembers")
                    // Hides all 20 lines first, because refreshMicLines leaves a shared line
                    // untouched when neither of its seats is occupied.
                    resetLines()
                    refreshMicLines(newStageMembers)
                    // 移除所有已存在的动画和视图
                    removeAllStar()

                    // Stars for the new groups are built only after this one-second pause.
                    delay(1000)

                    for (views in getAnimationViews(newStageMembers)) {
                        val elapsedTime = SystemClock.elapsedRealtime()
                        // Path building runs on the default dispatcher and reads frame positions
                        // from the root through ViewOutlines.
                        withContext(Dispatchers.Default) {
                            // Five routes alternate between 12 dp and 24 dp offsets, matching the
                            // five star sizes created below.
                            val path1 = getOutlinePath(views.toList(), 12.dpToPx().toFloat())
                            val path2 = getOutlinePath(views.toList(), 24.dpToPx().toFloat())
                            val path3 = getOutlinePath(views.toList(), 12.dpToPx().toFloat())
                            val path4 = getOutlinePath(views.toList(), 24.dpToPx().toFloat())
                            val path5 = getOutlinePath(views.toList(), 12.dpToPx().toFloat())
                            // One duration from the first path is used for all five stars, so they
                            // keep the same speed and spacing.
                            val duration = path1.getAnimationDuration().toLong()
                            // Stars must be created and started on the main thread because they
                            // are added to the view tree.
                            withContext(Dispatchers.Main) {
                                val animationViews = listOf(
                                    getAnimationView(12.dpToPx()),
                                    getAnimationView(24.dpToPx()),
                                    getAnimationView(12.dpToPx()),
                                    getAnimationView(24.dpToPx()),
                                    getAnimationView(12.dpToPx())
                                )
                                LiveRoomStageModule.logger.d(TAG, "elapsed time1 ${SystemClock.elapsedRealtime() - elapsedTime}")
                                // The stars start 20 ms apart on the same route length, so they
                                // trail one another in a line.
                                startAnimation(path1, animationViews[0], duration)
                                LiveRoomStageModule.logger.d(TAG, "elapsed time2 ${SystemClock.elapsedRealtime() - elapsedTime}")
                                delay(20)
                                LiveRoomStageModule.logger.d(TAG, "elapsed time3 ${SystemClock.elapsedRealtime() - elapsedTime}")
                                startAnimation(path2, animationViews[1], duration)
                                LiveRoomStageModule.logger.d(TAG, "elapsed time4 ${SystemClock.elapsedRealtime() - elapsedTime}")
                                delay(20)
                                LiveRoomStageModule.logger.d(TAG, "elapsed time5 ${SystemClock.elapsedRealtime() - elapsedTime}")
                                startAnimation(path3, animationViews[2], duration)
                                LiveRoomStageModule.logger.d(TAG, "elapsed time6 ${SystemClock.elapsedRealtime() - elapsedTime}")
                                delay(20)
                                LiveRoomStageModule.logger.d(TAG, "elapsed time7 ${SystemClock.elapsedRealtime() - elapsedTime}")
                                startAnimation(path4, animationViews[3], duration)
                                delay(20)
                                LiveRoomStageModule.logger.d(TAG, "elapsed time8 ${SystemClock.elapsedRealtime() - elapsedTime}")
                                startAnimation(path5, animationViews[4], duration)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows or hides line effects around every seat that qualifies. It returns without touching
     * any line unless seat 1 has a video member with a non-empty familyId.
     */
    fun refreshMicLines(seatMembers: List<LiveMember>) {
        val seat1 = seatMembers.firstOrNull { it.mic.type == "video" && it.mic.seat == 1 }
        val familyId = seat1?.member?.familyId ?: return
        if (familyId.isEmpty()) return

        // Seats 2 to 7 qualify with the same rule as getAnimationViews: same family, muted or
        // premium.
        val seat2 = seatMembers.firstOrNull { 
            it.mic.type == "video" && it.mic.seat == 2 && (it.member.familyId == familyId || it.member.muted || it.member.premium)
        }
        val seat3 = seatMembers.firstOrNull { 
            it.mic.type == "video" && it.mic.seat == 3 && (it.member.familyId == familyId || it.member.muted || it.member.premium)
        }
        val seat4 = seatMembers.firstOrNull { 
            it.mic.type == "video" && it.mic.seat == 4 && (it.member.familyId == familyId || it.member.muted || it.member.premium)
        }
        val seat5 = seatMembers.firstOrNull { 
            it.mic.type == "video" && it.mic.seat == 5 && (it.member.familyId == familyId || it.member.muted || it.member.premium)
        }
        val seat6 = seatMembers.firstOrNull { 
            it.mic.type == "video" && it.mic.seat == 6 && (it.member.familyId == familyId || it.member.muted || it.member.premium)
        }
        val seat7 = seatMembers.firstOrNull { 
            it.mic.type == "video" && it.mic.seat == 7 && (it.member.familyId == familyId || it.member.muted || it.member.premium)
        }

        LiveRoomStageModule.logger.d(TAG,
            "video1 ${seat1 == null} video2 ${seat2 == null} video3 ${seat3 == null} video4 ${seat4 == null} " +
            "video5 ${seat5 == null} video6 ${seat6 == null} video7 ${seat7 == null}")

        // A shared line is written by both of its seats. Either seat hides it when both ends are
        // present. When only one is present, that seat shows it and sets a rotation for its side.
        setVideo1Lines(seat1, seat2)
        setVideo2Lines(seat1, seat2, seat3, seat5)
        setVideo3Lines(seat2, seat3, seat4, seat6)
        setVideo4Lines(seat3, seat4, seat7)
        setVideo5Lines(seat2, seat5, seat6)
        setVideo6Lines(seat3, seat5, seat6, seat7)
        setVideo7Lines(seat4, seat6, seat7)
    }

    /**
     * Cancels every infinite star animator, removes every star view from the root and clears both
     * lists. With empty lists it never reads binding.
     */
    fun removeAllStar() {
        for (animator in starAnimators) {
            animator.cancel()
        }
        starAnimators.clear()

        // 移除所有已存在的视图
        for (view in starViews) {
            binding.root.removeView(view)
        }
        starViews.clear()
    }

    /**
     * Uses INVISIBLE rather than GONE, so the line views keep their layout space.
     */
    fun resetLines() {
        binding.lineVideo1Top.isInvisible = true
        binding.lineVideo1Left.isInvisible = true
        binding.lineVideo1Right.isInvisible = true
        binding.lineVideo2Top.isInvisible = true
        binding.lineVideo2Left.isInvisible = true
        binding.lineVideo2Right.isInvisible = true
        binding.lineVideo3Top.isInvisible = true
        binding.lineVideo3Right.isInvisible = true
        binding.lineVideo4Top.isInvisible = true
        binding.lineVideo4Right.isInvisible = true
        binding.lineVideo5Left.isInvisible = true
        binding.lineVideo5Top.isInvisible = true
        binding.lineVideo5Right.isInvisible = true
        binding.lineVideo5Bottom.isInvisible = true
        binding.lineVideo6Top.isInvisible = true
        binding.lineVideo6Right.isInvisible = true
        binding.lineVideo6Bottom.isInvisible = true
        binding.lineVideo7Top.isInvisible = true
        binding.lineVideo7Right.isInvisible = true
        binding.lineVideo7Bottom.isInvisible = true
    }

    /**
     * Reads lineEffectId at call time and asks the player for a looping, centre-cropped image
     * effect, tagged with this fragment's TAG as the scene.
     */
    private fun setPlayEffect(effectPlayer: EffectPlayerView) {
        val request = EffectRequest().apply {
            id = lineEffectId
            loop = true
            type = EffectFileType.IMAGE
            imgScaleType = ImageView.ScaleType.CENTER_CROP
            scene = TAG
        }
        effectPlayer.executeRequest(request)
    }

    /**
     * Seat 1's own top, left and right lines follow its presence. The 1-2 line is shown at
     * rotation 0 only while seat 2 is empty.
     */
    private fun setVideo1Lines(seat1: LiveMember?, seat2: LiveMember?) {
        if (seat1 == null) {
            binding.lineVideo1Top.isInvisible = true
            binding.lineVideo1Left.isInvisible = true
            binding.lineVideo1Right.isInvisible = true
        } else {
            binding.lineVideo1Top.isVisible = true
            binding.lineVideo1Left.isVisible = true
            binding.lineVideo1Right.isVisible = true
            setPlayEffect(binding.lineVideo1Top)
            setPlayEffect(binding.lineVideo1Left)
            setPlayEffect(binding.lineVideo1Right)
            // Example: if seat 2 is occupied, the line is hidden here, and setVideo2Lines also
            // hides it because seat 1 is present.
            if (seat2 != null) {
                binding.lineVideo2Top.isInvisible = true
            } else {
                binding.lineVideo2Top.isVisible = true
                binding.lineVideo2Top.rotation = 0f
                // 上
                setPlayEffect(binding.lineVideo2Top)
            }
        }
    }

    /**
     * Seat 2 shows its left line when present. The 1-2, 2-3 and 2-5 lines are each shown only when
     * the other end is empty, with seat 2's rotation.
     */
    private fun setVideo2Lines(seat1: LiveMember?, seat2: LiveMember?, seat3: LiveMember?, seat5: LiveMember?) {
        if (seat2 == null) {
            binding.lineVideo2Left.isInvisible = true
        } else {
            binding.lineVideo2Left.isVisible = true
            // 左
            setPlayEffect(binding.lineVideo2Left)
            if (seat1 != null) {
                binding.lineVideo2Top.isInvisible = true
            } else {
                binding.lineVideo2Top.isVisible = true
                // On this shared line, seat 1's side uses rotation 0 and seat 2's side uses 180.
                // The value written last wins.
                binding.lineVideo2Top.rotation = 0f
                binding.lineVideo2Top.rotation = 180f
                setPlayEffect(binding.lineVideo2Top)
            }
            if (seat3 != null) {
                binding.lineVideo2Right.isInvisible = true
            } else {
                binding.lineVideo2Right.isVisible = true
                binding.lineVideo2Right.rotation = 0f
                binding.lineVideo2Right.rotation = -90f
                setPlayEffect(binding.lineVideo2Right)
            }
            if (seat5 != null) {
                binding.lineVideo5Top.isInvisible = true
            } else {
                binding.lineVideo5Top.isVisible = true
                binding.lineVideo5Top.rotation = 0f
                setPlayEffect(binding.lineVideo5Top)
            }
        }
    }

    /**
     * Seat 3 owns its top line. It shows the 2-3 line at 90, the 3-4 line at -90 and the 3-6 line
     * at 0 when the other end is empty.
     */
    private fun setVideo3Lines(seat2: LiveMember?, seat3: LiveMember?, seat4: LiveMember?, seat6: LiveMember?) {
        if (seat3 == null) {
            binding.lineVideo3Top.isInvisible = true
        } else {
            binding.lineVideo3Top.isVisible = true
            setPlayEffect(binding.lineVideo3Top)
            if (seat2 != null) {
                binding.lineVideo2Right.isInvisible = true
            } else {
                binding.lineVideo2Right.isVisible = true
                binding.lineVideo2Right.rotation = 0f
                binding.lineVideo2Right.rotation = 90f
                setPlayEffect(binding.lineVideo2Right)
            }
            if (seat4 != null) {
                binding.lineVideo3Right.isInvisible = true
            } else {
                binding.lineVideo3Right.isVisible = true
                binding.lineVideo3Right.rotation = 0f
                // 右
                binding.lineVideo3Right.rotation = -90f
                setPlayEffect(binding.lineVideo3Right)
            }
            if (seat6 != null) {
                binding.lineVideo6Top.isInvisible = true
            } else {
                binding.lineVideo6Top.isVisible = true
                binding.lineVideo6Top.rotation = 0f
                setPlayEffect(binding.lineVideo6Top)
            }
        }
    }

    /**
     * Seat 4 owns its top and right lines. It shows the 3-4 line at 90 and the 4-7 line at 0 when
     * the other end is empty.
     */
    private fun setVideo4Lines(seat3: LiveMember?, seat4: LiveMember?, seat7: LiveMember?) {
        if (seat4 == null) {
            binding.lineVideo4Top.isInvisible = true
            binding.lineVideo4Right.isInvisible = true
        } else {
            binding.lineVideo4Top.isVisible = true
            binding.lineVideo4Right.isVisible = true
            setPlayEffect(binding.lineVideo4Top)
            setPlayEffect(binding.lineVideo4Right)
            if (seat3 != null) {
                binding.lineVideo3Right.isInvisible = true
            } else {
                binding.lineVideo3Right.isVisible = true
                binding.lineVideo3Right.rotation = 0f
                binding.lineVideo3Right.rotation = 90f
                setPlayEffect(binding.lineVideo3Right)
            }
            if (seat7 != null) {
                binding.lineVideo7Top.isInvisible = true
            } else {
                binding.lineVideo7Top.isVisible = true
                binding.lineVideo7Top.rotation = 0f
                setPlayEffect(binding.lineVideo7Top)
            }
        }
    }

    /**
     * Seat 5 owns its left and bottom lines. It shows the 2-5 line at 180 and the 5-6 line at -90
     * when the other end is empty.
     */
    private fun setVideo5Lines(seat2: LiveMember?, seat5: LiveMember?, seat6: LiveMember?) {
        if (seat5 == null) {
            binding.lineVideo5Left.isInvisible = true
            binding.lineVideo5Bottom.isInvisible = true
        } else {
            binding.lineVideo5Left.isVisible = true
            binding.lineVideo5Bottom.isVisible = true
            setPlayEffect(binding.lineVideo5Left)
            setPlayEffect(binding.lineVideo5Bottom)
            if (seat2 != null) {
                binding.lineVideo5Top.isInvisible = true
            } else {
                binding.lineVideo5Top.isVisible = true
                binding.lineVideo5Top.rotation = 0f
                binding.lineVideo5Top.rotation = 180f
                setPlayEffect(binding.lineVideo5Top)
            }
            if (seat6 != null) {
                binding.lineVideo5Right.isInvisible = true
            } else {
                binding.lineVideo5Right.isVisible = true
                binding.lineVideo5Right.rotation = 0f
                binding.lineVideo5Right.rotation = -90f
                setPlayEffect(binding.lineVideo5Right)
            }
        }
    }

    /**
     * Seat 6 owns its bottom line. It shows the 3-6 line at 180, the 5-6 line at 90 and the 6-7
     * line at -90 when the other end is empty.
     */
    private fun setVideo6Lines(seat3: LiveMember?, seat5: LiveMember?, seat6: LiveMember?, seat7: LiveMember?) {
        if (seat6 == null) {
            binding.lineVideo6Bottom.isInvisible = true
        } else {
            binding.lineVideo6Bottom.isVisible = true
            setPlayEffect(binding.lineVideo6Bottom)
            if (seat3 != null) {
                binding.lineVideo6Top.isInvisible = true
            } else {
                binding.lineVideo6Top.isVisible = true
                binding.lineVideo6Top.rotation = 0f
                binding.lineVideo6Top.rotation = 180f
                setPlayEffect(binding.lineVideo6Top)
            }
            if (seat5 != null) {
                binding.lineVideo5Right.isInvisible = true
            } else {
                binding.lineVideo5Right.isVisible = true
                binding.lineVideo5Right.rotation = 0f
                binding.lineVideo5Right.rotation = 90f
                setPlayEffect(binding.lineVideo5Right)
            }
            if (seat7 != null) {
                binding.lineVideo6Right.isInvisible = true
            } else {
                binding.lineVideo6Right.isVisible = true
                binding.lineVideo6Right.rotation = 0f

                binding.lineVideo6Right.rotation = -90f
                setPlayEffect(binding.lineVideo6Right)
            }
        }
    }

    /**
     * Seat 7 owns its right and bottom lines. It shows the 4-7 line at 180 and the 6-7 line at 90
     * when the other end is empty. Running last, it settles those shared lines.
     */
    private fun setVideo7Lines(seat4: LiveMember?, seat6: LiveMember?, seat7: LiveMember?) {
        if (seat7 == null) {
            binding.lineVideo7Right.isInvisible = true
            binding.lineVideo7Bottom.isInvisible = true
        } else {
            binding.lineVideo7Right.isVisible = true
            binding.lineVideo7Bottom.isVisible = true
            setPlayEffect(binding.lineVideo7Right)
            setPlayEffect(binding.lineVideo7Bottom)
            if (seat4 != null) {
                binding.lineVideo7Top.isInvisible = true
            } else {
                binding.lineVideo7Top.isVisible = true
                binding.lineVideo7Top.rotation = 0f

                binding.lineVideo7Top.rotation = 180f
                setPlayEffect(binding.lineVideo7Top)
            }
            if (seat6 != null) {
                binding.lineVideo6Right.isInvisible = true
            } else {
                binding.lineVideo6Right.isVisible = true
                binding.lineVideo6Right.rotation = 0f

                binding.lineVideo6Right.rotation = 90f
                setPlayEffect(binding.lineVideo6Right)
            }
        }
    }

    /**
     * Moves the view's X and Y along the path. Linear timing keeps the speed constant, matching
     * how getAnimationDuration derived the loop time.
     */
    fun startAnimation(path: Path, starView: View, duration: Long) {
        LiveRoomStageModule.logger.d(TAG, "duration $duration")
        val animator = ObjectAnimator.ofFloat(
            starView,
            View.X,
            View.Y,
            path
        ).apply {
            this.duration = duration
            // Infinite repeats never end on their own. Only removeAllStar cancels them.
            this.repeatCount = ValueAnimator.INFINITE
            this.interpolator = LinearInterpolator()
            start()
        }

        // 保存动画对象以便后续取消
        starAnimators.add(animator)
    }
    
    /**
     * The null check makes setup run once per fragment instance. Later calls return the retained
     * root without adding listeners or collectors again.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (_binding == null) {
            _binding = EffectGridBinding.inflate(inflater, container, false)
            initView()
            initViewModel()
        }
        return _binding?.root
    }

    /**
     * Stops the infinite star animators and detaches the stars when the fragment itself is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        removeAllStar()
    }

    /**
     * These lifecycle overrides call super first and then report the same event to the analytics
     * tracker.
     */
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    companion object {
        /**
         * Used as the log tag and as the scene on every line effect request.
         */
        const val TAG = "LiveRoomStageSevenLineFragment"
    }
}
