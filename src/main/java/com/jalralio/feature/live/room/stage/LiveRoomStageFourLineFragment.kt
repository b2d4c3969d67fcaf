/*
 * Draws glowing connection lines and orbiting stars around the occupied mic seats of a stage with
 * four video and four audio seats, driven by two flows from a shared LiveRoomViewModel. Each
 * seat-list emission is filtered to the members of the first video seat's family plus muted or
 * premium members. If that filtered list has changed, all 36 effect players are hidden,
 * refreshMicLines shows each occupied seat's frame and the edges that face an empty neighbour, and
 * the old stars are removed. One second later, getAnimationViews groups the occupied seats into
 * connected components over the adjacency graph that initView stores in mAdjoinViews, and each
 * group gets five star views that loop along its outline. The room-extension flow supplies
 * lineEffectId, which setPlayEffect plays in every line it shows.
 */
package com.jalralio.feature.live.room.stage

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
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import live.base.LiveBaseModule
import com.obrovan.core.effect.view.bean.EffectFileType
import com.obrovan.core.effect.view.view.EffectPlayerView
import com.obrovan.core.liveroom.ui.BaseLiveContainerFragment
import app.ui.binding5.EffectPlayerLayoutBinding
import app.util2.DisplayUtils
import app.util2.dpToPx
import effect.EffectRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import liveroom.LiveRoomViewModel
import app.live.stage.LiveRoomStageModule
import livestage.R
import app.log4.LogFacade
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.logger.Level
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName
import app.live.model2.LiveMember
import app.fragment.FragmentSharedExt
import text.isEmptyText
import transition.ViewOutlines

/**
 * Keeps one EffectPlayerLayoutBinding for the fragment's whole life: onCreateView inflates it on
 * the first call, wires up the graph and the collectors, and returns the same root on later calls.
 */
class LiveRoomStageFourLineFragment : Fragment() {

    /**
     * Assigned only in onCreateView and not cleared in this class, so the stars and lines outlive
     * a destroyed view until onDestroy.
     */
    private var _binding: EffectPlayerLayoutBinding? = null

    /**
     * Throws a NullPointerException if it is read before the first onCreateView.
     */
    private val binding get() = _binding!!

    /**
     * Unsynchronized lazy lookup; it is first read inside the collectors, which run on the main
     * thread, so it resolves once on that thread.
     */
    private val liveRoomViewModel: LiveRoomViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Called with every argument null, so the lookup takes the key-scanning branch and Koin
        // resolves with no qualifier, no extras producer and no parameters.
        getSharedViewModel(this, null, null, null)
    }

    /**
     * Last filtered seat list, used both for change detection and for redrawing when the effect id
     * changes.
     */
    var lastStageMembers: List<LiveMember> = listOf()

    /**
     * Star views added to binding.root by getAnimationView; removeAllStar detaches them.
     */
    private var starViews: MutableList<ImageView> = mutableListOf()

    /**
     * Running infinite animators; they must be cancelled before their views are removed, or they
     * keep ticking.
     */
    private val starAnimators: MutableList<ObjectAnimator> = mutableListOf()

    /**
     * Undirected seat adjacency graph from initView, keyed by the seat frame views;
     * collectConnectedViews walks it.
     */
    private var mAdjoinViews: MutableMap<View, List<View>> = mutableMapOf()

    /**
     * Effect id for every line player; setPlayEffect sends no request while isEmptyText reports
     * this as empty.
     */
    var lineEffectId: String = ""

    // 沿父 Fragment 链查找共享的 LiveRoomViewModel，在 BaseLiveContainerFragment 中找不到时由 Koin 创建
    @OptIn(KoinInternalApi::class)
    private fun getSharedViewModel(
        fragment: Fragment,
        qualifier: Qualifier?,
        extrasProducer: (() -> CreationExtras)?,
        parameters: (() -> ParametersHolder)?
    ): LiveRoomViewModel {
        // Both debug blocks only log when LiveBaseModule.config.debug is set and the Koin logger
        // is at DEBUG; they do not change what the lookup returns.
        if (LiveBaseModule.config.debug) {
            val logger = fragment.getKoin().logger
            val message =
                "${FragmentSharedExt.logPrefix()}, shareViewModel:: class:${LiveRoomViewModel::class.simpleName}, qualifier:$qualifier,extrasProducer:$extrasProducer,parameters:$parameters"
            if (logger.isAt(Level.DEBUG)) {
                logger.display(Level.DEBUG, message)
            }
        }
        if (LiveBaseModule.config.debug) {
            val logger = fragment.getKoin().logger
            val message =
                "${FragmentSharedExt.logPrefix()}, getSharedViewModel:: currentFragment:$fragment, targetViewModel:${LiveRoomViewModel::class.getFullName()}, qualifier:$qualifier,extrasProducer:$extrasProducer,parameters:$parameters"
            if (logger.isAt(Level.DEBUG)) {
                logger.display(Level.DEBUG, message)
            }
        }
        // The walk starts at the direct parent, not at this fragment's own store, so the view
        // model is shared with the enclosing container.
        var parentFragment = fragment.parentFragment
        var viewModel: ViewModel? = null
        while (parentFragment != null) {
            val viewModelStore = parentFragment.viewModelStore
            // With a qualifier, the store is read by that key alone, and a value of another type
            // becomes null through the safe cast.
            if (qualifier != null) {
                viewModel = viewModelStore[qualifier.value] as? LiveRoomViewModel
                if (LiveBaseModule.config.debug) {
                    val logger = fragment.getKoin().logger
                    val message =
                        "${FragmentSharedExt.logPrefix()}, getSharedViewModel:: by qualifier:$qualifier, currentFragment:$fragment,parent:$parentFragment, find targetViewModel:$viewModel"
                    if (logger.isAt(Level.DEBUG)) {
                        logger.display(Level.DEBUG, message)
                    }
                }
            } else {
                // Without a qualifier, every key in the parent's store is checked; the loop does
                // not break, so if several LiveRoomViewModel entries exist the last key wins.
                val keys = FragmentSharedExt.viewModelKeys(viewModelStore)
                if (keys != null) {
                    for (key in keys) {
                        val value = viewModelStore[key as String]
                        if (LiveBaseModule.config.debug) {
                            val logger = fragment.getKoin().logger
                            val message =
                                "${FragmentSharedExt.logPrefix()}, getSharedViewModel:: currentFragment:$fragment, targetViewModel:${LiveRoomViewModel::class.getFullName()},parent:$parentFragment,key:$key,value:$value"
                            if (logger.isAt(Level.DEBUG)) {
                                logger.display(Level.DEBUG, message)
                            }
                        }
                        if (value is LiveRoomViewModel) {
                            viewModel = value
                        }
                    }
                }
            }
            // A parent without a match is skipped, unless it is a BaseLiveContainerFragment; then
            // the model is created in that parent's store with its Koin scope and the walk stops
            // there.
            if (viewModel == null) {
                if (parentFragment is BaseLiveContainerFragment) {
                    // Extras come from the producer if given, otherwise from this fragment's
                    // default creation extras, even though the store belongs to the parent.
                    val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
                    val scope = parentFragment.getKoinScope()
                    viewModel = resolveViewModel(
                        LiveRoomViewModel::class,
                        viewModelStore,
                        null,
                        extras,
                        qualifier,
                        scope,
                        parameters
                    )
                    break
                }
                parentFragment = parentFragment.parentFragment
                continue
            }
            if (LiveBaseModule.config.debug) {
                val logger = fragment.getKoin().logger
                val message =
                    "${FragmentSharedExt.logPrefix()}, getSharedViewModel:: currentFragment:$fragment, find the targetModel:$viewModel from $parentFragment; break"
                if (logger.isAt(Level.DEBUG)) {
                    logger.display(Level.DEBUG, message)
                }
            }
            break
        }
        // Reached with null only when the chain ends with no matching parent and no
        // BaseLiveContainerFragment, so this fragment must sit under one of them.
        if (viewModel == null) {
            throw IllegalStateException("$fragment can not find sharedViewModel:${LiveRoomViewModel::class.getFullName()}")
        }
        return viewModel as LiveRoomViewModel
    }

    /**
     * Converts the outline length into a loop time of UNIT_LENGTH_DURATION ms for every 320 dp of
     * path, with a floor of 2000 ms; every star in a group uses this time.
     */
    private fun getAnimationDuration(path: Path): Float {
        val pathMeasure = PathMeasure(path, false)
        var totalLength = 0f
        // PathMeasure starts on the first contour, so a do-while counts it before nextContour
        // moves on; an outline of several separate shapes adds up all of them.
        do {
            val contourLength = pathMeasure.length
            totalLength += contourLength
        } while (pathMeasure.nextContour())
        LogFacade.debug(TAG, "Total length of all contours: $totalLength")
        // Pixels are divided by density to get dp: 2880 px at density 3 is 960 dp, and 960 / 320 *
        // 1000 gives 3000 ms; 1920 px gives exactly 2000, which is not above 2000, so the floor
        // returns 2000.
        if (totalLength / DisplayUtils.density / 320 * UNIT_LENGTH_DURATION > 2000f)
            return totalLength / DisplayUtils.density / 320 * UNIT_LENGTH_DURATION
        else return 2000F
    }

    /**
     * Builds one square star of side width px, attaches it to the root and records it in starViews
     * so removeAllStar can detach it.
     */
    private fun getAnimationView(width: Int): ImageView {
        val animationView = ImageView(requireContext()).also {
            it.setImageResource(R.drawable.star)
        }
        // addView gives the child the parent's default layout params, and the cast below needs
        // those to be ConstraintLayout.LayoutParams; no constraints are set, so position comes
        // only from the X/Y animation.
        binding.root.addView(animationView)
        val layoutParams = animationView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = width
        layoutParams.height = width
        animationView.layoutParams = layoutParams
        starViews.add(animationView)
        return animationView
    }

    /**
     * Returns the groups of adjacent occupied seats that should get stars; each group is a set of
     * seat frame views, and the list order follows the seed order below.
     */
    private fun getAnimationViews(stageMembers: List<LiveMember>): List<Set<View>> {
        val familyId =
            stageMembers.firstOrNull { it.mic.type == "video" && it.mic.seatNo == 1 }?.member?.familyId
        // Without a family on video seat 1 there is nothing to group, and the caller then starts
        // no stars.
        if (familyId.isNullOrEmpty()) {
            return mutableListOf()
        }
        // seatNo 位置对应的view的真实成员
        val viewSeatMember = mutableMapOf<View, LiveMember?>()
        // A frame counts as occupied for the walk when its seat holds a same-family, muted or
        // premium member; collectConnectedViews reads only whether the entry is null.
        viewSeatMember[binding.frameOne] =
            stageMembers.find { it.mic.type == "video" && it.mic.seatNo == 1 && (it.member.familyId == familyId || it.member.isMuted || it.member.isPremium) }

        viewSeatMember[binding.frameTwo] =
            stageMembers.find { it.mic.type == "video" && it.mic.seatNo == 2 && (it.member.familyId == familyId || it.member.isMuted || it.member.isPremium) }

        viewSeatMember[binding.frameThree] =
            stageMembers.find { it.mic.type == "video" && it.mic.seatNo == 3 && (it.member.familyId == familyId || it.member.isMuted || it.member.isPremium) }

        viewSeatMember[binding.frameFour] =
            stageMembers.find { it.mic.type == "video" && it.mic.seatNo == 4 && (it.member.familyId == familyId || it.member.isMuted || it.member.isPremium) }

        viewSeatMember[binding.topFrame] =
            stageMembers.find { it.mic.type == "audio" && it.mic.seatNo == 1 && (it.member.familyId == familyId || it.member.isMuted || it.member.isPremium) }

        viewSeatMember[binding.leftFrame] =
            stageMembers.find { it.mic.type == "audio" && it.mic.seatNo == 2 && (it.member.familyId == familyId || it.member.isMuted || it.member.isPremium) }

        viewSeatMember[binding.rightFrame] =
            stageMembers.find { it.mic.type == "audio" && it.mic.seatNo == 3 && (it.member.familyId == familyId || it.member.isMuted || it.member.isPremium) }

        viewSeatMember[binding.bottomFrame] =
            stageMembers.find { it.mic.type == "audio" && it.mic.seatNo == 4 && (it.member.familyId == familyId || it.member.isMuted || it.member.isPremium) }

        // Only seats with a muted or premium member can seed a group, so a group made only of
        // same-family members gets no stars.
        val videoOne = stageMembers.find { it.mic.type == "video" && it.mic.seatNo == 1 && (it.member.isMuted || it.member.isPremium) }
        val videoTwo = stageMembers.find { it.mic.type == "video" && it.mic.seatNo == 2 && (it.member.isMuted || it.member.isPremium) }
        val videoThree = stageMembers.find { it.mic.type == "video" && it.mic.seatNo == 3 && (it.member.isMuted || it.member.isPremium) }
        val videoFour = stageMembers.find { it.mic.type == "video" && it.mic.seatNo == 4 && (it.member.isMuted || it.member.isPremium) }
        val audioOne = stageMembers.find { it.mic.type == "audio" && it.mic.seatNo == 1 && (it.member.isMuted || it.member.isPremium) }
        val audioTwo = stageMembers.find { it.mic.type == "audio" && it.mic.seatNo == 2 && (it.member.isMuted || it.member.isPremium) }
        val audioThree = stageMembers.find { it.mic.type == "audio" && it.mic.seatNo == 3 && (it.member.isMuted || it.member.isPremium) }
        val audioFour = stageMembers.find { it.mic.type == "audio" && it.mic.seatNo == 4 && (it.member.isMuted || it.member.isPremium) }

        val resultList = mutableListOf<Set<View>>()
        val visitedSet = mutableSetOf<View>()

        // Seeds are taken in the order video 1 to 4, then audio 1 to 4, which fixes the order in
        // which groups are returned and animated.
        val listView = mutableListOf<View>()

        if (videoOne != null) {
            listView.add(binding.frameOne)
        }
        if (videoTwo != null) {
            listView.add(binding.frameTwo)
        }
        if (videoThree != null) {
            listView.add(binding.frameThree)
        }
        if (videoFour != null) {
            listView.add(binding.frameFour)
        }
        if (audioOne != null) {
            listView.add(binding.topFrame)
        }
        if (audioTwo != null) {
            listView.add(binding.leftFrame)
        }
        if (audioThree != null) {
            listView.add(binding.rightFrame)
        }
        if (audioFour != null) {
            listView.add(binding.bottomFrame)
        }

        // 遍历每个View
        for (view in listView) {
            // Example: a premium member on video 3, same-family members on video 1 and audio 1,
            // and video 2, video 4 and audio 2 empty give the single seed frameThree; the walk
            // adds frameOne and topFrame, and the result is one group of three frames.
            if (viewSeatMember[view] != null && view !in visitedSet) {
                val connectedComponent = mutableSetOf<View>()

                // DFS遍历相邻列表中为 view 子列表的所有View
                collectConnectedViews(viewSeatMember, this, view, connectedComponent)

                // 如果当前连通分量不为空，则添加到结果列表中，并将已访问过的View加入已访问集合中
                if (connectedComponent.isNotEmpty()) {
                    resultList.add(connectedComponent)
                    // Marking the whole group as visited stops a second seed in the same group
                    // from producing a duplicate set.
                    visitedSet.addAll(connectedComponent)
                }
            }
        }
        return resultList
    }

    /**
     * Recursive depth-first walk over mAdjoinViews that adds every occupied frame reachable from
     * view through occupied frames; the fragment parameter is only passed along.
     */
    private fun collectConnectedViews(
        viewSeatMember: Map<View, LiveMember?>,
        liveRoomStageFourLineFragment: LiveRoomStageFourLineFragment,
        view: View,
        connectedComponent: MutableSet<View>,
    ) {
        // A view is added before its neighbours are visited, so the symmetric edges in
        // mAdjoinViews cannot recurse forever, and empty seats stop the walk.
        if (view !in connectedComponent && viewSeatMember[view] != null) {
            connectedComponent.add(view)

            val adjacentViews = mAdjoinViews[view]
            adjacentViews?.forEach { adjacentView ->
                collectConnectedViews(
                    viewSeatMember,
                    liveRoomStageFourLineFragment,
                    adjacentView,
                    connectedComponent
                )
            }
        }
    }

    /**
     * Builds the outline of the given frames through ViewOutlines.viewsToPath against
     * binding.root, then shifts it so that a star of side strokePx is centred on the line.
     */
    private fun getOutlinePath(views: List<View>, strokePx: Float): Path {
        val path = ViewOutlines.viewsToPath(views, binding.root)
        // ObjectAnimator moves a view's top-left corner, so shifting by half the star size centres
        // it: a 24 dp star at density 3 is 72 px, and the path moves by -36 px on both axes.
        path.transform(Matrix().also {
            it.setTranslate(-strokePx / 2, -strokePx / 2)
        })
        return path
    }

    /**
     * Reports a change when the lists differ in size, or when any position holds a different user,
     * seat number or mic type; the comparison is by position.
     */
    private fun hasStageMembersChanged(
        stageMembers1: List<LiveMember>,
        stageMembers2: List<LiveMember>
    ): Boolean {
        // The size check must come first, because the loop indexes both lists with stageMembers2's
        // indices.
        if (stageMembers1.size != stageMembers2.size) return true
        for (i in stageMembers2.indices) {
            val member1 = stageMembers1[i]
            val member2 = stageMembers2[i]
            // Only these three fields are compared, so a change in mute or premium flags alone
            // does not count, although it can still change which members pass the caller's filter.
            if (member1.member.userId != member2.member.userId
                || member1.mic.seatNo != member2.mic.seatNo
                || member1.mic.type != member2.mic.type
            ) return true
        }
        return false
    }

    /**
     * Fills the seat adjacency graph; every edge is listed from both ends (11 edges in all), so a
     * new seat needs entries in both directions for the walk to reach it from either side.
     */
    private fun initView() {
        // 1,2
        mAdjoinViews[binding.frameOne] = listOf(binding.frameTwo, binding.frameThree)
        mAdjoinViews[binding.frameTwo] = listOf(binding.frameOne, binding.frameFour)

        // 3,4
        mAdjoinViews[binding.frameThree] =
            listOf(binding.frameOne, binding.frameFour, binding.topFrame, binding.leftFrame)
        mAdjoinViews[binding.frameFour] =
            listOf(binding.frameTwo, binding.frameThree, binding.rightFrame, binding.bottomFrame)

        // 5,6,7,8
        mAdjoinViews[binding.topFrame] = listOf(binding.frameThree, binding.leftFrame)
        mAdjoinViews[binding.leftFrame] =
            listOf(binding.frameThree, binding.topFrame, binding.rightFrame)
        mAdjoinViews[binding.rightFrame] =
            listOf(binding.frameFour, binding.leftFrame, binding.bottomFrame)
        mAdjoinViews[binding.bottomFrame] = listOf(binding.frameFour, binding.rightFrame)
    }

    /**
     * Starts two collectors on the fragment's lifecycleScope: one for the room-extension info that
     * carries the line effect id, and one for the seat list that drives lines and stars.
     */
    private fun initViewModel() {
        // Runs on the main dispatcher, and because initViewModel is called only from the first
        // onCreateView, each collector is started once per fragment.
        lifecycleScope.launchWhenCreated {
            launch {
                // 直播间扩展信息
                liveRoomViewModel.roomExtBeanFlow.collect {
                    LiveRoomStageModule.logger.d(TAG, "liveRoomFamilyBadge :: ${it?.family_subscription_special?.video_row}")
                    // A null extension value is ignored, so the previous lineEffectId stays.
                    if (it != null) {
                        // A missing video_row becomes "", which makes setPlayEffect skip sending
                        // requests.
                        lineEffectId = it.family_subscription_special?.video_row ?: ""
                        // Redraws from the stored list without resetLines, so players this pass
                        // does not touch keep their visibility, and the shown ones restart with
                        // the new effect.
                        refreshMicLines(lastStageMembers)
                    }
                }
            }
            launch {
                liveRoomViewModel.seatListFlow.collect { list ->
                    val familyId =
                        list.firstOrNull { it.mic.type == "video" && it.mic.seatNo == 1 }?.member?.familyId
                    // If video seat 1 is empty, familyId is null and the equality test matches
                    // members whose familyId is null.
                    val memberList = list.filter {
                        it.member.familyId == familyId || it.member.isMuted || it.member.isPremium
                    }
                    // An unchanged list skips the whole redraw, so running stars keep looping.
                    if (!hasStageMembersChanged(lastStageMembers, memberList)) return@collect
                    lastStageMembers = memberList
                    LiveRoomStageModule.logger.d(TAG, "liveStage :: $memberList")
                    // All players are hidden first because the per-seat methods mostly switch on
                    // their own frames and the edges facing empty neighbours, and leave other
                    // players alone.
                    resetLines()
                    refreshMicLines(memberList)
                    removeAllStar()
                    // Suspends this collector, so the stars appear a second after the lines and
                    // the next seat list is handled only after this block finishes.
                    delay(1000)
                    // 每组相连的麦位各有 5 颗沿轮廓移动的星星
                    getAnimationViews(memberList).forEach { views ->
                        val startTime1 = SystemClock.elapsedRealtime()
                        // Building and measuring the five outlines runs on Dispatchers.Default;
                        // the groups are handled one after another because withContext suspends
                        // inside forEach.
                        withContext(Dispatchers.Default) {
                            val centerPath = getOutlinePath(views.toList(), 12.dpToPx().toFloat())
                            val greenPath = getOutlinePath(views.toList(), 24.dpToPx().toFloat())
                            val bluePath = getOutlinePath(views.toList(), 12.dpToPx().toFloat())
                            val yellowPath = getOutlinePath(views.toList(), 24.dpToPx().toFloat())
                            val pinkPath = getOutlinePath(views.toList(), 12.dpToPx().toFloat())
                            // Translation does not change a path's length, so the 12 dp center
                            // path gives the loop time for all five stars, and they move at the
                            // same speed.
                            val duration1 = getAnimationDuration(centerPath).toLong()
                            LiveRoomStageModule.logger.d(TAG, "duration $duration1")
                            // Adding star views and starting animators changes the view tree, so
                            // it switches back to the main thread.
                            withContext(Dispatchers.Main) {
                                // Star sizes match the stroke offsets used for the five paths in
                                // the same order, so each star is centred on its own outline.
                                val animationViews = listOf(
                                    12.dpToPx(), 24.dpToPx(), 12.dpToPx(), 24.dpToPx(), 12.dpToPx()
                                ).map { getAnimationView(it) }
                                LiveRoomStageModule.logger.d(
                                    TAG,
                                    "elapsed time1 ${SystemClock.elapsedRealtime() - startTime1}"
                                )
                                startAnimation(centerPath, animationViews[0], duration1)
                                LiveRoomStageModule.logger.d(
                                    TAG,
                                    "elapsed time2 ${SystemClock.elapsedRealtime() - startTime1}"
                                )
                                // Each star starts about 20 ms after the previous one, and with
                                // equal durations the gaps stay the same on every loop.
                                delay(20)
                                LiveRoomStageModule.logger.d(
                                    TAG,
                                    "elapsed time3 ${SystemClock.elapsedRealtime() - startTime1}"
                                )
                                startAnimation(greenPath, animationViews[1], duration1)
                                LiveRoomStageModule.logger.d(
                                    TAG,
                                    "elapsed time4 ${SystemClock.elapsedRealtime() - startTime1}"
                                )
                                delay(20)
                                LiveRoomStageModule.logger.d(
                                    TAG,
                                    "elapsed time5 ${SystemClock.elapsedRealtime() - startTime1}"
                                )
                                startAnimation(bluePath, animationViews[2], duration1)
                                LiveRoomStageModule.logger.d(
                                    TAG,
                                    "elapsed time6 ${SystemClock.elapsedRealtime() - startTime1}"
                                )
                                delay(20)
                                LiveRoomStageModule.logger.d(
                                    TAG,
                                    "elapsed time7 ${SystemClock.elapsedRealtime() - startTime1}"
                                )
                                startAnimation(yellowPath, animationViews[3], duration1)
                                delay(20)
                                LiveRoomStageModule.logger.d(
                                    TAG,
                                    "elapsed time8 ${SystemClock.elapsedRealtime() - startTime1}"
                                )
                                startAnimation(pinkPath, animationViews[4], duration1)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the line players for the seats that hold qualifying members; it needs a family on
     * video seat 1 and otherwise returns without changing any player.
     */
    fun refreshMicLines(stageMembers: List<LiveMember>) {
        val familyId =
            stageMembers.firstOrNull { it.mic.type == "video" && it.mic.seatNo == 1 }?.member?.familyId
        if (familyId.isNullOrEmpty()) return
        // Video seat 1 is taken without the family filter because its member defines familyId.
        val liveMemberVideoOne =
            stageMembers.find { it.mic.type == "video" && it.mic.seatNo == 1 }
        val liveMemberVideoTwo =
            stageMembers.find { it.mic.type == "video" && it.mic.seatNo == 2 && (it.member.familyId == familyId || it.member.isMuted || it.member.isPremium) }
        val liveMemberVideoThree =
            stageMembers.find { it.mic.type == "video" && it.mic.seatNo == 3 && (it.member.familyId == familyId || it.member.isMuted || it.member.isPremium) }
        val liveMemberVideoFour =
            stageMembers.find { it.mic.type == "video" && it.mic.seatNo == 4 && (it.member.familyId == familyId || it.member.isMuted || it.member.isPremium) }
        val liveMemberAudioOne =
            stageMembers.find { it.mic.type == "audio" && it.mic.seatNo == 1 && (it.member.familyId == familyId || it.member.isMuted || it.member.isPremium) }
        val liveMemberAudioTwo =
            stageMembers.find { it.mic.type == "audio" && it.mic.seatNo == 2 && (it.member.familyId == familyId || it.member.isMuted || it.member.isPremium) }
        val liveMemberAudioThree =
            stageMembers.find { it.mic.type == "audio" && it.mic.seatNo == 3 && (it.member.familyId == familyId || it.member.isMuted || it.member.isPremium) }
        val liveMemberAudioFour =
            stageMembers.find { it.mic.type == "audio" && it.mic.seatNo == 4 && (it.member.familyId == familyId || it.member.isMuted || it.member.isPremium) }
        LiveRoomStageModule.logger.d(
            TAG,
            "video1 ${liveMemberVideoOne == null} video2 ${liveMemberVideoTwo == null} video3 ${liveMemberVideoThree == null} video4 ${liveMemberVideoFour == null} " +
            "audio1 ${liveMemberAudioOne == null} audio2 ${liveMemberAudioTwo == null} audio3 ${liveMemberAudioThree == null} audio4 ${liveMemberAudioFour == null} "
        )
        // 按相邻麦位是否有人决定各条连接线的显示
        setVideo1Lines(liveMemberVideoOne, liveMemberVideoTwo, liveMemberVideoThree)
        setVideo2Lines(liveMemberVideoTwo, liveMemberVideoThree, liveMemberVideoFour)
        setVideo3Lines(
            liveMemberVideoOne,
            liveMemberVideoThree,
            liveMemberVideoFour,
            liveMemberAudioOne,
            liveMemberAudioTwo
        )
        setVideo4Lines(
            liveMemberVideoTwo,
            liveMemberVideoThree,
            liveMemberVideoFour,
            liveMemberAudioThree,
            liveMemberAudioFour
        )
        // The audio seat methods run after the video ones, so for shared edges such as 4, 8, 12
        // and 18 the audio side decides last: with video 3 empty and audio 1 occupied,
        // setVideo3Lines only hides 28, and setAudio1Lines then shows 4 rotated 180.
        setAudio1Lines(liveMemberVideoThree, liveMemberAudioOne, liveMemberAudioTwo)
        setAudio2Lines(
            liveMemberVideoThree, liveMemberAudioOne, liveMemberAudioTwo, liveMemberAudioThree
        )
        setAudio3Lines(
            liveMemberAudioTwo, liveMemberAudioThree, liveMemberAudioFour, liveMemberVideoFour
        )
        setAudio4Lines(liveMemberVideoFour, liveMemberAudioThree, liveMemberAudioFour)
    }

    /**
     * Cancels the animators before detaching their views and empties both lists, so the next build
     * starts with no stars.
     */
    fun removeAllStar() {
        starAnimators.forEach { it.cancel() }
        starAnimators.clear()
        starViews.forEach { binding.root.removeView(it) }
        starViews.clear()
    }

    /**
     * Hides all 36 line players; rotations are left as they are, and the seat methods set them
     * again where they show a rotated edge.
     */
    fun resetLines() {
        binding.effectPlayer29.visibility = View.INVISIBLE
        binding.effectPlayer35.visibility = View.INVISIBLE
        binding.effectPlayer25.visibility = View.INVISIBLE
        binding.effectPlayer23.visibility = View.INVISIBLE
        binding.effectPlayer33.visibility = View.INVISIBLE
        binding.effectPlayer36.visibility = View.INVISIBLE
        binding.effectPlayer24.visibility = View.INVISIBLE
        binding.effectPlayer27.visibility = View.INVISIBLE
        binding.effectPlayer21.visibility = View.INVISIBLE
        binding.effectPlayer19.visibility = View.INVISIBLE
        binding.effectPlayer4.visibility = View.INVISIBLE
        binding.effectPlayer8.visibility = View.INVISIBLE
        binding.effectPlayer31.visibility = View.INVISIBLE
        binding.effectPlayer20.visibility = View.INVISIBLE
        binding.effectPlayer12.visibility = View.INVISIBLE
        binding.effectPlayer18.visibility = View.INVISIBLE

        binding.effectPlayer2.visibility = View.INVISIBLE
        binding.effectPlayer1.visibility = View.INVISIBLE
        binding.effectPlayer6.visibility = View.INVISIBLE
        binding.effectPlayer5.visibility = View.INVISIBLE
        binding.effectPlayer10.visibility = View.INVISIBLE
        binding.effectPlayer9.visibility = View.INVISIBLE
        binding.effectPlayer14.visibility = View.INVISIBLE
        binding.effectPlayer13.visibility = View.INVISIBLE
        binding.effectPlayer16.visibility = View.INVISIBLE
        binding.effectPlayer30.visibility = View.INVISIBLE
        binding.effectPlayer26.visibility = View.INVISIBLE
        binding.effectPlayer34.visibility = View.INVISIBLE
        binding.effectPlayer28.visibility = View.INVISIBLE
        binding.effectPlayer22.visibility = View.INVISIBLE
        binding.effectPlayer32.visibility = View.INVISIBLE
        binding.effectPlayer3.visibility = View.INVISIBLE
        binding.effectPlayer7.visibility = View.INVISIBLE
        binding.effectPlayer11.visibility = View.INVISIBLE
        binding.effectPlayer15.visibility = View.INVISIBLE
        binding.effectPlayer17.visibility = View.INVISIBLE
    }

    /**
     * Audio seat 1: when occupied, shows its players 3 and 1, edge 4 toward video 3 rotated 180
     * and edge 7 toward audio 2 rotated -90, each only if that neighbour is empty; when empty it
     * hides only its own players and leaves shared edges to the neighbour.
     */
    private fun setAudio1Lines(
        liveMemberVideoThree: LiveMember?,
        liveMemberAudioOne: LiveMember?,
        liveMemberAudioTwo: LiveMember?
    ) {
        if (liveMemberAudioOne != null) {
            binding.effectPlayer3.visibility = View.VISIBLE
            binding.effectPlayer1.visibility = View.VISIBLE
            binding.effectPlayer3.also { setPlayEffect(it) }
            binding.effectPlayer1.also { setPlayEffect(it) }
            if (liveMemberVideoThree != null) {
                binding.effectPlayer4.visibility = View.INVISIBLE
            } else {
                binding.effectPlayer4.visibility = View.VISIBLE
                binding.effectPlayer4.rotation = 0F
                binding.effectPlayer4.rotation = 180F
                binding.effectPlayer4.also { setPlayEffect(it) }
            }
            if (liveMemberAudioTwo != null) {
                binding.effectPlayer7.visibility = View.INVISIBLE
            } else {
                binding.effectPlayer7.visibility = View.VISIBLE
                binding.effectPlayer7.rotation = 0F
                binding.effectPlayer7.rotation = -90F
                binding.effectPlayer7.also { setPlayEffect(it) }
            }
        } else {
            binding.effectPlayer3.visibility = View.INVISIBLE
            binding.effectPlayer1.visibility = View.INVISIBLE
        }
    }

    /**
     * Audio seat 2: shows 5, and for each empty neighbour an edge: 7 toward audio 1 at 90 (the
     * mirror of audio 1's -90), 8 toward video 3 at 180, and 11 toward audio 3 at -90.
     */
    private fun setAudio2Lines(
        liveMemberVideoThree: LiveMember?,
        liveMemberAudioOne: LiveMember?,
        liveMemberAudioTwo: LiveMember?,
        liveMemberAudioThree: LiveMember?
    ) {
        if (liveMemberAudioTwo != null) {
            binding.effectPlayer5.visibility = View.VISIBLE
            binding.effectPlayer5.also { setPlayEffect(it) }
            if (liveMemberAudioOne != null) {
                binding.effectPlayer7.visibility = View.INVISIBLE
            } else {
                binding.effectPlayer7.visibility = View.VISIBLE
                binding.effectPlayer7.rotation = 0F
                binding.effectPlayer7.rotation = 90F
                binding.effectPlayer7.also { setPlayEffect(it) }
            }
            if (liveMemberVideoThree != null) {
                binding.effectPlayer8.visibility = View.INVISIBLE
            } else {
                binding.effectPlayer8.visibility = View.VISIBLE
                binding.effectPlayer8.rotation = 0F
                binding.effectPlayer8.rotation = 180F
                binding.effectPlayer8.also { setPlayEffect(it) }
            }
            if (liveMemberAudioThree != null) {
                binding.effectPlayer11.visibility = View.INVISIBLE
            } else {
                binding.effectPlayer11.visibility = View.VISIBLE
                binding.effectPlayer11.rotation = 0F
                binding.effectPlayer11.rotation = -90F
                binding.effectPlayer11.also { setPlayEffect(it) }
            }
        } else {
            binding.effectPlayer5.visibility = View.INVISIBLE
        }
    }

    /**
     * Audio seat 3: shows 9, and edges 11 toward audio 2 at 90, 15 toward audio 4 at -90 and 12
     * toward video 4 at 180 when that neighbour is empty.
     */
    private fun setAudio3Lines(
        liveMemberAudioTwo: LiveMember?,
        liveMemberAudioThree: LiveMember?,
        liveMemberAudioFour: LiveMember?,
        liveMemberVideoFour: LiveMember?
    ) {
        if (liveMemberAudioThree != null) {
            binding.effectPlayer9.visibility = View.VISIBLE
            binding.effectPlayer9.also { setPlayEffect(it) }
            if (liveMemberAudioTwo != null) {
                binding.effectPlayer11.visibility = View.INVISIBLE
            } else {
                binding.effectPlayer11.visibility = View.VISIBLE
                binding.effectPlayer11.rotation = 0F
                binding.effectPlayer11.rotation = 90F
                binding.effectPlayer11.also { setPlayEffect(it) }
            }
            if (liveMemberAudioFour != null) {
                binding.effectPlayer15.visibility = View.INVISIBLE
            } else {
                binding.effectPlayer15.visibility = View.VISIBLE
                binding.effectPlayer15.rotation = 0F
                binding.effectPlayer15.rotation = -90F
                binding.effectPlayer15.also { setPlayEffect(it) }
            }

            if (liveMemberVideoFour != null) {
                binding.effectPlayer12.visibility = View.INVISIBLE
            } else {
                binding.effectPlayer12.visibility = View.VISIBLE
                binding.effectPlayer12.rotation = 0F
                binding.effectPlayer12.rotation = 180F
                binding.effectPlayer12.also { setPlayEffect(it) }
            }
        } else {
            binding.effectPlayer9.visibility = View.INVISIBLE
        }
    }

    /**
     * Audio seat 4: shows 17 and 13, edge 18 toward video 4 at 180 and edge 15 toward audio 3 at
     * 90 when that neighbour is empty; being last in refreshMicLines, its choices on 15 and 18
     * stand.
     */
    private fun setAudio4Lines(
        liveMemberVideoFour: LiveMember?,
        liveMemberAudioThree: LiveMember?,
        liveMemberAudioFour: LiveMember?
    ) {
        if (liveMemberAudioFour != null) {
            binding.effectPlayer17.visibility = View.VISIBLE
            binding.effectPlayer13.visibility = View.VISIBLE
            binding.effectPlayer17.also { setPlayEffect(it) }
            binding.effectPlayer13.also { setPlayEffect(it) }
            if (liveMemberVideoFour != null) {
                binding.effectPlayer18.visibility = View.INVISIBLE
            } else {
                binding.effectPlayer18.visibility = View.VISIBLE
                binding.effectPlayer18.rotation = 0F
                binding.effectPlayer18.rotation = 180F
                binding.effectPlayer18.also { setPlayEffect(it) }
            }
            if (liveMemberAudioThree != null) {
                binding.effectPlayer15.visibility = View.INVISIBLE
            } else {
                binding.effectPlayer15.visibility = View.VISIBLE
                binding.effectPlayer15.rotation = 0F
                binding.effectPlayer15.rotation = 90F
                binding.effectPlayer15.also { setPlayEffect(it) }
            }

        } else {
            binding.effectPlayer17.visibility = View.INVISIBLE
            binding.effectPlayer13.visibility = View.INVISIBLE
        }
    }

    /**
     * Starts a looping, centre-cropped image effect for lineEffectId on the player; visibility is
     * set by the callers, so with no id a shown player plays nothing.
     */
    private fun setPlayEffect(view: EffectPlayerView) {
        if (lineEffectId.isEmptyText().not()) {
            val effectRequest = EffectRequest().apply {
                id = lineEffectId
                loop = true
                type = EffectFileType.IMAGE
                imgScaleType = ImageView.ScaleType.CENTER_CROP
            }
            view.execute(effectRequest)
        }
    }

    /**
     * Video seat 1: shows 35 and 30, plus edge 26 toward video 2 and edge 23 toward video 3 when
     * that neighbour is empty; no rotation is set here.
     */
    private fun setVideo1Lines(
        liveMemberVideoOne: LiveMember?,
        liveMemberVideoTwo: LiveMember?,
        liveMemberVideoThree: LiveMember?,
    ) {
        if (liveMemberVideoOne != null) {
            binding.effectPlayer35.visibility = View.VISIBLE
            binding.effectPlayer30.visibility = View.VISIBLE
            binding.effectPlayer35.also { setPlayEffect(it) }
            binding.effectPlayer30.also { setPlayEffect(it) }

            if (liveMemberVideoTwo != null) {
                binding.effectPlayer26.visibility = View.INVISIBLE
            } else {
                binding.effectPlayer26.visibility = View.VISIBLE
                binding.effectPlayer26.also { setPlayEffect(it) }
            }

            if (liveMemberVideoThree != null) {
                binding.effectPlayer23.visibility = View.INVISIBLE
            } else {
                binding.effectPlayer23.visibility = View.VISIBLE
                binding.effectPlayer23.also { setPlayEffect(it) }
            }
        } else {
            binding.effectPlayer30.visibility = View.INVISIBLE
            binding.effectPlayer35.visibility = View.INVISIBLE
        }
    }

    /**
     * Video seat 2: shows its players 34 and 36 when occupied and hides them when empty.
     */
    private fun setVideo2Lines(
        liveMemberVideoTwo: LiveMember?,
        liveMemberVideoThree: LiveMember?,
        liveMemberVideoFour: LiveMember?,
    ) {
        if (liveMemberVideoTwo != null) {
            binding.effectPlayer34.visibility = View.VISIBLE
            binding.effectPlayer36.visibility = View.VISIBLE
            binding.effectPlayer34.also { setPlayEffect(it) }
            binding.effectPlayer36.also { setPlayEffect(it) }

            if (liveMemberVideoThree != null) {
                binding.effectPlayer24.visibility = View.INVISIBLE
            } else {
                binding.effectPlayer24.visibility = View.VISIBLE
                binding.effectPlayer24.also { setPlayEffect(it) }
            }

            if (liveMemberVideoFour != null) {
                binding.effectPlayer24.visibility = View.INVISIBLE
            } else {
                binding.effectPlayer24.visibility = View.VISIBLE
                binding.effectPlayer24.rotation = 0F
                binding.effectPlayer24.also { setPlayEffect(it) }
            }
        } else {
            binding.effectPlayer34.visibility = View.INVISIBLE
            binding.effectPlayer36.visibility = View.INVISIBLE
        }
    }

    /**
     * Video seat 3: shows 28, edge 23 toward video 1 and edge 22 toward video 4 at -90 when empty;
     * setVideo4Lines runs later and may set 22 to 90 instead.
     */
    private fun setVideo3Lines(
        liveMemberVideoOne: LiveMember?,
        liveMemberVideoThree: LiveMember?,
        liveMemberVideoFour: LiveMember?,
        liveMemberAudioOne: LiveMember?,
        liveMemberAudioTwo: LiveMember?,
    ) {
        if (liveMemberVideoThree != null) {
            binding.effectPlayer28.visibility = View.VISIBLE
            binding.effectPlayer28.also { setPlayEffect(it) }

            if (liveMemberVideoOne != null) {
                binding.effectPlayer23.visibility = View.INVISIBLE
            } else {
                binding.effectPlayer23.visibility = View.VISIBLE
                binding.effectPlayer23.also { setPlayEffect(it) }
            }

            if (liveMemberVideoFour != null) {
                binding.effectPlayer22.visibility = View.INVISIBLE
            } else {
                binding.effectPlayer22.visibility = View.VISIBLE
                binding.effectPlayer22.rotation = 0F
                binding.effectPlayer22.rotation = -90F
                binding.effectPlayer22.also { setPlayEffect(it) }
            }

            // Three cases for edges 8 and 4: both audio 1 and 2 empty shows both at 0; only audio
            // 1 shows 8 and hides 4; any audio 2 shows 4 and hides 8. The audio methods may still
            // override: with both occupied, setAudio1Lines hides 4 and setAudio2Lines hides 8.
            if (liveMemberAudioOne == null && liveMemberAudioTwo == null) {
                binding.effectPlayer8.visibility = View.VISIBLE
                binding.effectPlayer8.rotation = 0F
                binding.effectPlayer4.visibility = View.VISIBLE
                binding.effectPlayer4.rotation = 0F
                binding.effectPlayer8.also { setPlayEffect(it) }
                binding.effectPlayer4.also { setPlayEffect(it) }
            } else if (liveMemberAudioOne != null && liveMemberAudioTwo == null) {
                binding.effectPlayer19.visibility = View.INVISIBLE
                binding.effectPlayer8.visibility = View.VISIBLE
                binding.effectPlayer8.rotation = 0F
                binding.effectPlayer8.also { setPlayEffect(it) }
                binding.effectPlayer4.visibility = View.INVISIBLE
            } else {
                binding.effectPlayer19.visibility = View.INVISIBLE
                binding.effectPlayer8.visibility = View.INVISIBLE
                binding.effectPlayer4.visibility = View.VISIBLE
                binding.effectPlayer4.rotation = 0F
                binding.effectPlayer4.also { setPlayEffect(it) }
            }
        } else {
            binding.effectPlayer28.visibility = View.INVISIBLE
        }
    }

    /**
     * Video seat 4: shows 32, edge 24 toward video 2 at 180 and edge 22 toward video 3 at 90 when
     * empty; it runs after setVideo2Lines and setVideo3Lines, so its settings on 24 and 22 are the
     * ones that stand.
     */
    private fun setVideo4Lines(
        liveMemberVideoTwo: LiveMember?,
        liveMemberVideoThree: LiveMember?,
        liveMemberVideoFour: LiveMember?,
        liveMemberAudioThree: LiveMember?,
        liveMemberAudioFour: LiveMember?,
    ) {
        if (liveMemberVideoFour != null) {
            binding.effectPlayer32.visibility = View.VISIBLE
            binding.effectPlayer32.also { setPlayEffect(it) }

            if (liveMemberVideoTwo != null) {
                binding.effectPlayer24.visibility = View.INVISIBLE
            } else {
                binding.effectPlayer24.visibility = View.VISIBLE
                binding.effectPlayer24.rotation = 180F
                binding.effectPlayer24.also { setPlayEffect(it) }
            }

            if (liveMemberVideoThree != null) {
                binding.effectPlayer22.visibility = View.INVISIBLE
            } else {
                binding.effectPlayer22.visibility = View.VISIBLE
                binding.effectPlayer22.rotation = 0F
                binding.effectPlayer22.rotation = 90F
                binding.effectPlayer22.also { setPlayEffect(it) }
            }

            // Same three cases for edges 12 and 18: both audio 3 and 4 empty shows both at 0; only
            // audio 3 shows 18 and hides 12; any audio 4 shows 12 and hides 18. setAudio3Lines and
            // setAudio4Lines run later and can hide them again.
            if (liveMemberAudioThree == null && liveMemberAudioFour == null) {
                binding.effectPlayer12.visibility = View.VISIBLE
                binding.effectPlayer12.rotation = 0F
                binding.effectPlayer18.visibility = View.VISIBLE
                binding.effectPlayer18.rotation = 0F
                binding.effectPlayer12.also { setPlayEffect(it) }
                binding.effectPlayer18.also { setPlayEffect(it) }
            } else if (liveMemberAudioThree != null && liveMemberAudioFour == null) {
                binding.effectPlayer20.visibility = View.INVISIBLE
                binding.effectPlayer12.visibility = View.INVISIBLE
                binding.effectPlayer18.visibility = View.VISIBLE
                binding.effectPlayer18.rotation = 0F
                binding.effectPlayer18.also { setPlayEffect(it) }
            } else {
                binding.effectPlayer20.visibility = View.INVISIBLE
                binding.effectPlayer12.visibility = View.VISIBLE
                binding.effectPlayer12.rotation = 0F
                binding.effectPlayer12.also { setPlayEffect(it) }
                binding.effectPlayer18.visibility = View.INVISIBLE
            }
        } else {
            binding.effectPlayer32.visibility = View.INVISIBLE
        }
    }

    /**
     * Moves the view's X and Y along the path in an endless linear loop, so the speed along the
     * outline stays constant; the animator is kept so removeAllStar can cancel it.
     */
    fun startAnimation(path: Path, animView: View, duration1: Long) {
        val animator = ObjectAnimator.ofFloat(animView, View.X, View.Y, path).also {
            it.duration = duration1
            it.repeatCount = ObjectAnimator.INFINITE
            it.interpolator = LinearInterpolator()
        }
        animator.start()
        starAnimators.add(animator)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflating only once keeps the graph and collectors from being set up twice when the view
        // is recreated.
        if (_binding == null) {
            _binding = EffectPlayerLayoutBinding.inflate(inflater, container, false)
            initView()
            initViewModel()
        }
        return _binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the endless star animators when the fragment is destroyed; line players are left
        // as they are.
        removeAllStar()
    }

    companion object {
        private const val TAG = "LiveRoomStageFourLineFragment"
        /**
         * Milliseconds of loop time for each 320 dp of outline length, used by
         * getAnimationDuration.
         */
        const val UNIT_LENGTH_DURATION = 1000
    }
}
