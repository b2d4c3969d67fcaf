/*
 * Draws line segments around seven video seat views and runs star images along the outline of
 * linked seats, for stage members on video mics who share the family id of the seat-1 member or
 * are muted or premium. Two collectors started in initViewModel drive it. The room ext flow stores
 * the effect id that every visible segment plays. The seat list flow filters members, skips
 * unchanged lists, hides all segments, re-shows them per seat and rebuilds the stars.
 * lastStageMembers, lineEffectId, starViews and starAnimators are the state these paths share.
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
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.obrovan.core.effect.view.bean.EffectFileType
import com.obrovan.core.effect.view.view.EffectPlayerView
import databinding.LiveGameStageSevenLineBinding
import app.util2.DisplayUtils
import app.util2.dpToPx
import effect.EffectRequest
import app.ui.LOGGER
import app.ui.MipmapIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import liveroom.LiveRoomViewModel
import app.log4.LogFacade
import app.live.model2.LiveMember
import transition.ViewOutlines
import com.jalralio.feature.live.room.stage.sharedViewModel as lifecycleSharedViewModel

/**
 * @Description 旌旗七彩线
 */
class LiveRoomGameStageSevenLineFragment : Fragment() {
    /**
     * create3 returns a new instance built with no arguments; TAG is both the log tag and the
     * scene set on every effect request.
     */
    companion object {
        fun create3() = LiveRoomGameStageSevenLineFragment()

        const val TAG = "LiveRoomGameStageSevenLineFragment"

        /**
         * Milliseconds per 320 dp of path length in getAnimationDuration, so stars move about 320
         * dp per second until the 2000 ms floor applies.
         */
        const val UNIT_LENGTH_DURATION = 1000

    }

    private var _binding: LiveGameStageSevenLineBinding? = null
    /**
     * Throws a NullPointerException when read before onCreateView has inflated the layout; every
     * method below reaches views through it.
     */
    private val binding: LiveGameStageSevenLineBinding
        get() = _binding!!

    /**
     * Last filtered seat list accepted by the seat collector; hasStageMembersChanged compares
     * against it to skip repeats, and the ext collector replays it when the effect id changes.
     */
    private var lastStageMembers = listOf<LiveMember>()

    private val liveRoomViewModel: LiveRoomViewModel by lifecycleSharedViewModel<LiveRoomViewModel>()

    /**
     * Star views added to the root by getAnimationView; removeAllStar removes each one from the
     * root and empties this list.
     */
    private var starViews = mutableListOf<ImageView>()
    /**
     * Infinite animators from startAnimation; they never end on their own, so removeAllStar
     * cancels them before their views are dropped.
     */
    private val starAnimators = mutableListOf<ObjectAnimator>()

    /**
     * Neighbour table of the seven seat views, read only by the depth-first walk in
     * getAnimationViews. Every link is listed both ways, e.g. video2 names video5 and video5 names
     * video2, so a walk reaches the same group from any seat in it.
     */
    private var mAdjoinViews: MutableMap<View, List<View>> = LinkedHashMap()

    /**
     * Taken from the ext bean's video_row field, or an empty string when that is absent;
     * setPlayEffect reads it at call time, so segments only get a new id when refreshMicLines runs
     * again.
     */
    private var lineEffectId = ""

    private fun initView() {
        // Both bottom segments get the same pixel width: on a 1080 px screen at density 3 this is
        // 1080 × 0.22222 + 18 = 257.99, truncated to 257.
        binding.lineVideo2Bottom.updateLayoutParams {
            width = (DisplayUtils.screenWidth * 0.22222 + 6.dpToPx()).toInt()
        }
        binding.lineVideo3Bottom.updateLayoutParams {
            width = (DisplayUtils.screenWidth * 0.22222 + 6.dpToPx()).toInt()
        }
        // Filled once per binding in onCreateView, before the collectors start, so the table is
        // complete before getAnimationViews first walks it.
        mAdjoinViews.apply {
            put(binding.video1, listOf(binding.video2, binding.video5))
            put(
                binding.video2,
                listOf(binding.video1, binding.video3, binding.video5)
            )
            put(
                binding.video3,
                listOf(binding.video2, binding.video4, binding.video6)
            )
            put(binding.video4, listOf(binding.video3, binding.video7))
            put(
                binding.video5,
                listOf(binding.video1, binding.video2, binding.video6)
            )
            put(
                binding.video6,
                listOf(binding.video3, binding.video5, binding.video7)
            )
            put(binding.video7, listOf(binding.video4, binding.video6))
        }
    }

    private fun initViewModel() {
        // The block and both child collectors run only while the fragment is at least resumed and
        // are suspended otherwise; the two collectors run side by side.
        lifecycleScope.launchWhenResumed {
            launch {
                liveRoomViewModel.roomExtBeanFlow.collect {
                    val liveRoomFamilyBadge = it?.family_subscription_special?.video_row
                    LOGGER.d(TAG, "liveRoomFamilyBadge :: $liveRoomFamilyBadge")

                    // A null ext bean is skipped; otherwise the id is replaced and the lines for
                    // the last accepted seat list are redrawn with it, without calling resetLines
                    // first.
                    it?.run {
                        lineEffectId = family_subscription_special?.video_row ?: ""
                        refreshMicLines(lastStageMembers)
                    }
                }

            }
            launch {
                // Each list is handled in full, including the one second pause and the 20 ms gaps
                // below, before this collector takes the next one.
                liveRoomViewModel.seatListFlow.collect { stageMembers ->
                    val firstMic =
                        stageMembers.firstOrNull { it.mic.micType == "video" && it.mic.micId == 1 }

                    val firstSeatFamilyId = firstMic?.member?.familyId

                    // Keeps members sharing the seat-1 family id or flagged muted or premium.
                    // Example: seat 1 in family A, seat 2 in family B and not muted or premium,
                    // seat 3 premium; seats 1 and 3 stay and seat 2 is dropped.
                    val filterList = stageMembers.filter { it.member.familyId == firstSeatFamilyId || it.member.muted || it.member.premium }

                    // Only ids and mic ids are compared, in order, so a list that differs in other
                    // fields stops here and leaves lines and stars as they are.
                    if (!hasStageMembersChanged(lastStageMembers, filterList)) {
                        return@collect
                    }
                    // Stored before drawing, so an effect id arriving during the pause below is
                    // replayed on this list.
                    lastStageMembers = filterList


                    LOGGER.d(TAG, "liveStage :: $filterList")

                    // All segments are hidden first, so any segment the setVideoN methods do not
                    // touch stays hidden, also when refreshMicLines returns early.
                    resetLines()
                    refreshMicLines(filterList)

                    // Old stars are cancelled and removed before the pause, so none keep running
                    // on outlines of the previous seating.
                    removeAllStar()
                    // The outline paths below are built after this pause, from the seat views'
                    // positions at that moment.
                    delay(1000)
                    // One entry per linked group of seats; an empty list starts no stars, e.g.
                    // when seat 1 has no family id or no seat holds a muted or premium member.
                    val allViews = getAnimationViews(filterList)
                    allViews.forEach { views ->
                        val startTime = SystemClock.elapsedRealtime()

                        // Outline paths are built, star views created and animators started on
                        // Main.
                        withContext(Dispatchers.Main) {
                            // Five paths for five stars, each shifted by half its own star size
                            // (12, 24, 12, 24, 12 dp) so that star's centre rides the outline.
                            val realPath1 = getOutlinePath(views.toList(), 12.dpToPx().toFloat())
                            val realPath2 = getOutlinePath(views.toList(), 24.dpToPx().toFloat())
                            val realPath3 = getOutlinePath(views.toList(), 12.dpToPx().toFloat())
                            val realPath4 = getOutlinePath(views.toList(), 24.dpToPx().toFloat())
                            val realPath5 = getOutlinePath(views.toList(), 12.dpToPx().toFloat())
                            // The period comes from the first path and is shared by all five
                            // stars, so they keep their spacing; they differ only by the start
                            // gaps below.
                            val duration = getAnimationDuration(realPath1).toLong()
                            withContext(Dispatchers.Main) {
                                // Each call adds a sized star to the root and records it in
                                // starViews before any animation starts.
                                val animationViews = listOf(12.dpToPx(), 24.dpToPx(), 12.dpToPx(), 24.dpToPx(), 12.dpToPx()).map { getAnimationView(it) }

                                val animationView1 = animationViews[0]
                                val animationView2 = animationViews[1]
                                val animationView3 = animationViews[2]
                                val animationView4 = animationViews[3]
                                val animationView5 = animationViews[4]

                                LOGGER.d(TAG, "elapsed time1 ${SystemClock.elapsedRealtime() - startTime}")

                                // Starts are spaced by delay(20), so the five stars begin roughly
                                // 0, 20, 40, 60 and 80 ms apart on the same group's outline.
                                startAnimation(realPath1, animationView1, duration)
                                LOGGER.d(TAG, "elapsed time2 ${SystemClock.elapsedRealtime() - startTime}")

                                delay(20)
                                LOGGER.d(TAG, "elapsed time3 ${SystemClock.elapsedRealtime() - startTime}")

                                startAnimation(realPath2, animationView2, duration)
                                LOGGER.d(TAG, "elapsed time4 ${SystemClock.elapsedRealtime() - startTime}")

                                delay(20)
                                LOGGER.d(TAG, "elapsed time5 ${SystemClock.elapsedRealtime() - startTime}")

                                startAnimation(realPath3, animationView3, duration)
                                LOGGER.d(TAG, "elapsed time6 ${SystemClock.elapsedRealtime() - startTime}")

                                delay(20)
                                LOGGER.d(TAG, "elapsed time7 ${SystemClock.elapsedRealtime() - startTime}")

                                startAnimation(realPath4, animationView4, duration)
                                delay(20)
                                LOGGER.d(TAG, "elapsed time8 ${SystemClock.elapsedRealtime() - startTime}")

                                startAnimation(realPath5, animationView5, duration)
                            }

                        }


                    }
                }
            }
        }
    }

    /**
     * Seat 1's member is found by the same rule as in the seat collector, and nothing is drawn
     * unless it carries a non-empty family id.
     */
    private fun refreshMicLines(stageMembers: List<LiveMember>) {
        val firstSeatFamilyId =
            stageMembers.firstOrNull { it.mic.micType == "video" && it.mic.micId == 1 }?.member?.familyId
        // Returning here leaves segments as they were; after resetLines that means all hidden.
        if (firstSeatFamilyId.isNullOrEmpty()) return

        // Seat 1 is taken without the family, muted or premium test because its member defines the
        // family id.
        val video1 = stageMembers.firstOrNull { it.mic.micType == "video" && it.mic.micId == 1 }
        val video2 = stageMembers.firstOrNull {
            it.mic.micType == "video" && it.mic.micId == 2 && (it.member.familyId == firstSeatFamilyId || it.member.muted || it.member.premium)
        }
        val video3 = stageMembers.firstOrNull {
            it.mic.micType == "video" && it.mic.micId == 3 && (it.member.familyId == firstSeatFamilyId || it.member.muted || it.member.premium)
        }
        val video4 = stageMembers.firstOrNull {
            it.mic.micType == "video" && it.mic.micId == 4 && (it.member.familyId == firstSeatFamilyId || it.member.muted || it.member.premium)
        }
        val video5 = stageMembers.firstOrNull {
            it.mic.micType == "video" && it.mic.micId == 5 && (it.member.familyId == firstSeatFamilyId || it.member.muted || it.member.premium)
        }
        val video6 = stageMembers.firstOrNull {
            it.mic.micType == "video" && it.mic.micId == 6 && (it.member.familyId == firstSeatFamilyId || it.member.muted || it.member.premium)
        }
        val video7 = stageMembers.firstOrNull {
            it.mic.micType == "video" && it.mic.micId == 7 && (it.member.familyId == firstSeatFamilyId || it.member.muted || it.member.premium)
        }

        LOGGER.d(
            TAG,
            "video1 ${video1 == null} video2 ${video2 == null} video3 ${video3 == null} video4 ${video4 == null} video5 ${video5 == null} video6 ${video6 == null} video7 ${video7 == null}"
        )

        // Order matters: several segments are set by two of these calls and the later call wins.
        // With seats 1, 2 and 5 all occupied, setVideo1Lines shows lineVideo2Left, then
        // setVideo2Lines hides it because seat 1 is occupied; with seat 2 empty and seat 5
        // occupied it stays shown, since setVideo2Lines then only hides lineVideo2Top.
        setVideo1Lines(video1, video2, video5)
        setVideo2Lines(video1, video2, video3, video5)
        setVideo3Lines(video2, video3, video4, video6)
        setVideo4Lines(video3, video4, video7)
        setVideo5Lines(video1, video2, video5, video6)
        setVideo6Lines(video3, video5, video6, video7)
        setVideo7Lines(video4, video6, video7)
    }

    /**
     * Cancelling first stops each animator from moving its view; the views then leave the root.
     * Does nothing when both lists are empty, and also runs from onDestroy.
     */
    private fun removeAllStar() {
        starAnimators.forEach { it.cancel() }
        starAnimators.clear()

        starViews.forEach { binding.root.removeView(it) }
        starViews.clear()
    }

    /**
     * Sets all 21 segments to INVISIBLE, which keeps their space in the layout, unlike GONE.
     */
    private fun resetLines() {
        // 每次直接全部初始化并在绘制线时显示
        binding.run {
            lineVideo1Top.isInvisible = true
            lineVideo1Left.isInvisible = true
            lineVideo1Right.isInvisible = true
            lineVideo1Bottom.isInvisible = true
            lineVideo2Top.isInvisible = true
            lineVideo2Left.isInvisible = true
            lineVideo2Bottom.isInvisible = true
            lineVideo3Top.isInvisible = true
            lineVideo3Left.isInvisible = true
            lineVideo3Bottom.isInvisible = true
            lineVideo4Top.isInvisible = true
            lineVideo4Left.isInvisible = true
            lineVideo4Bottom.isInvisible = true
            lineVideo4Right.isInvisible = true
            lineVideo5Left.isInvisible = true
            lineVideo5Bottom.isInvisible = true
            lineVideo6Left.isInvisible = true
            lineVideo6Bottom.isInvisible = true
            lineVideo7Left.isInvisible = true
            lineVideo7Bottom.isInvisible = true
            lineVideo7Right.isInvisible = true
        }
    }

    /**
     * Builds a fresh looping image request from the current lineEffectId each time and hands it to
     * the given segment's player, so a segment replays with the newest id whenever a setVideoN
     * method shows it.
     */
    private fun setPlayEffect(effectPlayerView: EffectPlayerView) {
        val request = EffectRequest().apply {
            this.id = lineEffectId
            this.loop = true
            this.type = EffectFileType.IMAGE
            this.imgScaleType = ImageView.ScaleType.CENTER_CROP
            this.scene = TAG
        }
        effectPlayerView.execute(request)
    }

    /**
     * Seat 1 always shows its top, left and bottom segments when occupied; lineVideo1Right shows
     * only when seats 2 and 5 are both empty. Otherwise it is hidden and lineVideo5Left is shown
     * at -90 degrees if only seat 2 is occupied, else lineVideo2Left at -90 degrees.
     */
    private fun setVideo1Lines(video1: LiveMember?, video2: LiveMember?, video5: LiveMember?) {
        if (video1 == null) {
            binding.run {
                lineVideo1Top.isInvisible = true
                lineVideo1Left.isInvisible = true
                lineVideo1Bottom.isInvisible = true
            }
        } else {
            binding.run {
                lineVideo1Top.isVisible = true
                lineVideo1Left.isVisible = true
                lineVideo1Bottom.isVisible = true
                setPlayEffect(lineVideo1Top)
                setPlayEffect(lineVideo1Left)
                setPlayEffect(lineVideo1Bottom)
                if (video2 == null && video5 == null) {
                    lineVideo1Right.isVisible = true
                    setPlayEffect(lineVideo1Right)
                } else {
                    if (video2 != null && video5 == null) {
                        lineVideo1Right.isInvisible = true
                        lineVideo2Left.isInvisible = true
                        lineVideo5Left.isVisible = true
                        lineVideo5Left.rotation = 0f
                        lineVideo5Left.rotation = -90f
                        setPlayEffect(lineVideo5Left)
                    } else {
                        lineVideo1Right.isInvisible = true
                        lineVideo2Left.isVisible = true
                        lineVideo5Left.isInvisible = true

                        lineVideo2Left.rotation = 0f
                        lineVideo2Left.rotation = -90f
                        setPlayEffect(lineVideo2Left)
                    }
                }
            }
        }
    }

    private fun setVideo2Lines(
        video1: LiveMember?, video2: LiveMember?, video3: LiveMember?, video5: LiveMember?
    ) {
        // With seat 2 empty only its top is hidden; its shared segments are left for the
        // neighbouring seats' calls to set.
        if (video2 == null) {
            binding.run {
                lineVideo2Top.isInvisible = true
            }
        } else {
            binding.run {
                lineVideo2Top.isVisible = true
                setPlayEffect(lineVideo2Top)
                // Each shared side is shown only toward an empty neighbour: lineVideo2Left at 90
                // degrees for seat 1, lineVideo3Left at -90 for seat 3 and lineVideo2Bottom at 180
                // for seat 5. An occupied neighbour makes this call hide that side.
                if (video1 != null) {
                    lineVideo2Left.isInvisible = true
                } else {
                    lineVideo2Left.isVisible = true
                    lineVideo2Left.rotation = 0f
                    lineVideo2Left.rotation = 90f
                    setPlayEffect(lineVideo2Left)
                }
                if (video3 != null) {
                    lineVideo3Left.isInvisible = true
                } else {
                    lineVideo3Left.isVisible = true

                    lineVideo3Left.rotation = 0f
                    lineVideo3Left.rotation = -90f
                    setPlayEffect(lineVideo3Left)
                }

                if (video5 != null) {
                    lineVideo2Bottom.isInvisible = true
                } else {
                    lineVideo2Bottom.isVisible = true

                    lineVideo2Bottom.rotation = 0f
                    lineVideo2Bottom.rotation = 180f
                    setPlayEffect(lineVideo2Bottom)
                }
            }
        }
    }

    private fun setVideo3Lines(
        video2: LiveMember?, video3: LiveMember?, video4: LiveMember?, video6: LiveMember?
    ) {
        // Same pattern for seat 3: its top is its own, and lineVideo3Left, lineVideo4Left and
        // lineVideo3Bottom are shown only toward empty seats 2, 4 and 6.
        if (video3 == null) {
            binding.run {
                lineVideo3Top.isInvisible = true
            }
        } else {
            binding.run {
                lineVideo3Top.isVisible = true
                setPlayEffect(lineVideo3Top)

                // A segment gets the opposite angle when drawn from the other seat: lineVideo3Left
                // is -90 degrees from seat 2 and 90 from seat 3.
                if (video2 != null) {
                    lineVideo3Left.isInvisible = true
                } else {
                    lineVideo3Left.isVisible = true

                    lineVideo3Left.rotation = 0f
                    lineVideo3Left.rotation = 90f
                    setPlayEffect(lineVideo3Left)
                }
                if (video4 != null) {
                    lineVideo4Left.isInvisible = true
                } else {
                    lineVideo4Left.isVisible = true

                    lineVideo4Left.rotation = 0f
                    lineVideo4Left.rotation = -90f
                    setPlayEffect(lineVideo4Left)
                }
                if (video6 != null) {
                    lineVideo3Bottom.isInvisible = true
                } else {
                    lineVideo3Bottom.isVisible = true

                    lineVideo3Bottom.rotation = 0f
                    lineVideo3Bottom.rotation = 180f
                    setPlayEffect(lineVideo3Bottom)
                }
            }
        }
    }

    private fun setVideo4Lines(
        video3: LiveMember?, video4: LiveMember?, video7: LiveMember?
    ) {
        // Seat 4 shows its top and right segments when occupied; lineVideo4Left at 90 and
        // lineVideo4Bottom at 180 degrees are shown only toward an empty seat 3 or 7.
        if (video4 == null) {
            binding.run {
                lineVideo4Top.isInvisible = true
                lineVideo4Right.isInvisible = true
            }
        } else {
            binding.run {
                lineVideo4Top.isVisible = true
                lineVideo4Right.isVisible = true
                setPlayEffect(lineVideo4Top)
                setPlayEffect(lineVideo4Right)
                if (video3 != null) {
                    lineVideo4Left.isInvisible = true
                } else {
                    lineVideo4Left.isVisible = true
                    lineVideo4Left.rotation = 0f
                    lineVideo4Left.rotation = 90f
                    setPlayEffect(lineVideo4Left)
                }
                if (video7 != null) {
                    lineVideo4Bottom.isInvisible = true
                } else {
                    lineVideo4Bottom.isVisible = true

                    lineVideo4Bottom.rotation = 0f
                    lineVideo4Bottom.rotation = 180f
                    setPlayEffect(lineVideo4Bottom)
                }
            }
        }
    }

    private fun setVideo5Lines(
        video1: LiveMember?, video2: LiveMember?, video5: LiveMember?, video6: LiveMember?
    ) {
        // Seat 5 shows only its bottom as its own; lineVideo5Left, lineVideo2Bottom and
        // lineVideo6Left face seats 1, 2 and 6. lineVideo2Bottom gets 180 degrees here as in
        // setVideo2Lines, so either call leaves the same angle.
        if (video5 == null) {
            binding.run {
                lineVideo5Bottom.isInvisible = true
            }
        } else {
            binding.run {
                lineVideo5Bottom.isVisible = true
                setPlayEffect(lineVideo5Bottom)

                if (video1 != null) {
                    lineVideo5Left.isInvisible = true
                } else {
                    lineVideo5Left.isVisible = true

                    lineVideo5Left.rotation = 0f
                    lineVideo5Left.rotation = 90f
                    setPlayEffect(lineVideo5Left)
                }
                if (video2 != null) {
                    lineVideo2Bottom.isInvisible = true
                } else {
                    lineVideo2Bottom.isVisible = true

                    lineVideo2Bottom.rotation = 0f
                    lineVideo2Bottom.rotation = 180f
                    setPlayEffect(lineVideo2Bottom)
                }
                if (video6 != null) {
                    lineVideo6Left.isInvisible = true
                } else {
                    lineVideo6Left.isVisible = true

                    lineVideo6Left.rotation = 0f
                    lineVideo6Left.rotation = -90f
                    setPlayEffect(lineVideo6Left)
                }
            }
        }
    }

    private fun setVideo6Lines(
        video3: LiveMember?, video5: LiveMember?, video6: LiveMember?, video7: LiveMember?
    ) {
        // Seat 6 shows its bottom when occupied; lineVideo3Bottom, lineVideo6Left and
        // lineVideo7Left are shown only toward empty seats 3, 5 and 7.
        if (video6 == null) {
            binding.run {
                lineVideo6Bottom.isInvisible = true
            }
        } else {
            binding.run {
                lineVideo6Bottom.isVisible = true
                setPlayEffect(lineVideo6Bottom)

                if (video3 != null) {
                    lineVideo3Bottom.isInvisible = true
                } else {
                    lineVideo3Bottom.isVisible = true

                    lineVideo3Bottom.rotation = 0f
                    lineVideo3Bottom.rotation = 180f
                    setPlayEffect(lineVideo3Bottom)
                }
                if (video5 != null) {
                    lineVideo6Left.isInvisible = true
                } else {
                    lineVideo6Left.isVisible = true

                    lineVideo6Left.rotation = 0f
                    lineVideo6Left.rotation = 90f
                    setPlayEffect(lineVideo6Left)
                }
                if (video7 != null) {
                    lineVideo7Left.isInvisible = true
                } else {
                    lineVideo7Left.isVisible = true

                    lineVideo7Left.rotation = 0f
                    lineVideo7Left.rotation = -90f
                    setPlayEffect(lineVideo7Left)
                }
            }
        }
    }

    private fun setVideo7Lines(
        video4: LiveMember?, video6: LiveMember?, video7: LiveMember?
    ) {
        // Runs last in refreshMicLines, so its choices for lineVideo4Bottom and lineVideo7Left
        // override those made by setVideo4Lines and setVideo6Lines.
        if (video7 == null) {
            binding.run {
                lineVideo7Right.isInvisible = true
                lineVideo7Bottom.isInvisible = true
            }
        } else {
            binding.run {
                lineVideo7Right.isVisible = true
                lineVideo7Bottom.isVisible = true
                setPlayEffect(lineVideo7Right)
                setPlayEffect(lineVideo7Bottom)
                if (video4 != null) {
                    lineVideo4Bottom.isInvisible = true
                } else {
                    lineVideo4Bottom.isVisible = true

                    lineVideo4Bottom.rotation = 0f
                    lineVideo4Bottom.rotation = 180f
                    setPlayEffect(lineVideo4Bottom)
                }
                if (video6 != null) {
                    lineVideo7Left.isInvisible = true
                } else {
                    lineVideo7Left.isVisible = true
                    lineVideo7Left.rotation = 0f
                    lineVideo7Left.rotation = 90f
                    setPlayEffect(lineVideo7Left)
                }
            }
        }
    }

    /**
     * Sums pixel length over every contour, since an outline of separate pieces yields several;
     * PathMeasure starts on the first contour, so the do-while counts it before nextContour
     * advances.
     */
    private fun getAnimationDuration(path: Path): Float {
        val measure = PathMeasure(path, false)

        var totalLength = 0f
        // 使用 do-while 确保至少执行一次
        do {
            totalLength += measure.length
        } while (measure.nextContour())
        LogFacade.debug(TAG, "Total length of all contours: $totalLength")

        // Converts pixels to dp, then applies 1000 ms per 320 dp: a 1600 px outline at density 2
        // is 800 dp, giving 2500 ms.
        val baseDuration = (totalLength / DisplayUtils.density / 320 * UNIT_LENGTH_DURATION).toFloat()

        // Short outlines are held at 2000 ms: 960 px at density 3 is 320 dp and 1000 ms, raised to
        // 2000.
        return if (baseDuration > 2000) baseDuration else 2000f
    }

    /**
     * Adds the star to the root before sizing it, because the layout params read next are the ones
     * the root assigns on add; the cast needs that root to be a ConstraintLayout. starSize is in
     * pixels.
     */
    private fun getAnimationView(starSize: Int): ImageView {
        // 创建流星 View
        return ImageView(requireContext()).apply {
            setImageResource(MipmapIds.star)
        }.also {
            binding.root.addView(it)
            // 设置流星大小
            val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = starSize
            layoutParams.height = starSize
            // Reassigning the params requests a new layout at the star size.
            it.layoutParams = layoutParams
            starViews.add(it)
        }
    }

    /**
     * Returns linked groups of occupied seats; a group is started only from a seat whose member is
     * muted or premium, so clusters of family-only members get no stars. Seats 1 premium, 2 same
     * family and 3 premium give one group {1, 2, 3} started at seat 1; seat 3 is then skipped as
     * visited.
     */
    private fun getAnimationViews(filterList: List<LiveMember>): List<Set<View>> {
        val firstSeatMic = filterList.firstOrNull { it.mic.micType == "video" && it.mic.micId == 1 }
        val firstSeatFamilyId = firstSeatMic?.member?.familyId
        if (firstSeatFamilyId.isNullOrEmpty()) return mutableListOf()

        // Maps every seat view to its member or null; the walk passes only through non-null
        // entries.
        val seatViews = mutableMapOf<View, LiveMember?>()
        seatViews[binding.video1] = filterList.firstOrNull {
            it.mic.micType == "video" && it.mic.micId == 1 && (it.member.muted || it.member.premium || it.member.familyId == firstSeatFamilyId)
        }
        seatViews[binding.video2] = filterList.firstOrNull {
            it.mic.micType == "video" && it.mic.micId == 2 && (it.member.muted || it.member.premium || it.member.familyId == firstSeatFamilyId)
        }
        seatViews[binding.video3] = filterList.firstOrNull {
            it.mic.micType == "video" && it.mic.micId == 3 && (it.member.muted || it.member.premium || it.member.familyId == firstSeatFamilyId)
        }
        seatViews[binding.video4] = filterList.firstOrNull {
            it.mic.micType == "video" && it.mic.micId == 4 && (it.member.muted || it.member.premium || it.member.familyId == firstSeatFamilyId)
        }
        seatViews[binding.video5] = filterList.firstOrNull {
            it.mic.micType == "video" && it.mic.micId == 5 && (it.member.muted || it.member.premium || it.member.familyId == firstSeatFamilyId)
        }
        seatViews[binding.video6] = filterList.firstOrNull {
            it.mic.micType == "video" && it.mic.micId == 6 && (it.member.muted || it.member.premium || it.member.familyId == firstSeatFamilyId)
        }
        seatViews[binding.video7] = filterList.firstOrNull {
            it.mic.micType == "video" && it.mic.micId == 7 && (it.member.muted || it.member.premium || it.member.familyId == firstSeatFamilyId)
        }

        val allStartViews = mutableListOf<Set<View>>()
        val visited = mutableSetOf<View>()

        val luckyVideo1 = filterList.firstOrNull { it.mic.micType == "video" && it.mic.micId == 1 && (it.member.muted || it.member.premium) }
        val luckyVideo2 = filterList.firstOrNull { it.mic.micType == "video" && it.mic.micId == 2 && (it.member.muted || it.member.premium) }
        val luckyVideo3 = filterList.firstOrNull { it.mic.micType == "video" && it.mic.micId == 3 && (it.member.muted || it.member.premium) }
        val luckyVideo4 = filterList.firstOrNull { it.mic.micType == "video" && it.mic.micId == 4 && (it.member.muted || it.member.premium) }
        val luckyVideo5 = filterList.firstOrNull { it.mic.micType == "video" && it.mic.micId == 5 && (it.member.muted || it.member.premium) }
        val luckyVideo6 = filterList.firstOrNull { it.mic.micType == "video" && it.mic.micId == 6 && (it.member.muted || it.member.premium) }
        val luckyVideo7 = filterList.firstOrNull { it.mic.micType == "video" && it.mic.micId == 7 && (it.member.muted || it.member.premium) }

        val luckySeatViewGroupList = mutableListOf<View>()
        if (luckyVideo1 != null) luckySeatViewGroupList.add(binding.video1)
        if (luckyVideo2 != null) luckySeatViewGroupList.add(binding.video2)
        if (luckyVideo3 != null) luckySeatViewGroupList.add(binding.video3)
        if (luckyVideo4 != null) luckySeatViewGroupList.add(binding.video4)
        if (luckyVideo5 != null) luckySeatViewGroupList.add(binding.video5)
        if (luckyVideo6 != null) luckySeatViewGroupList.add(binding.video6)
        if (luckyVideo7 != null) luckySeatViewGroupList.add(binding.video7)

        // 递归函数，深度优先遍历
        fun collectConnectedViews(view: View, connectedViews: MutableSet<View>) {
            // Stops at seats already in this group or without a member, so the walk never leaves
            // the occupied cluster; the LinkedHashSet keeps visiting order, which becomes the view
            // order passed to ViewOutlines.
            if (view in connectedViews || seatViews[view] == null) return
            connectedViews.add(view)
            mAdjoinViews[view]?.forEach { collectConnectedViews(it, connectedViews) }
        }

        // Seats are tried from 1 to 7, so each group starts at its lowest-numbered muted or
        // premium seat.
        luckySeatViewGroupList.forEach { view ->
            if (seatViews[view] != null && !visited.contains(view)) {
                val connectedGroup = LinkedHashSet<View>()
                collectConnectedViews(view, connectedGroup)
                if (connectedGroup.isNotEmpty()) {  // 确保每组不为空
                    allStartViews.add(connectedGroup)
                    visited.addAll(connectedGroup)  // 仅在组不为空时更新 visited
                }
            }
        }


        allStartViews.forEach {
            LOGGER.d(TAG, "allStartViews ${it.size}")
        }


        return allStartViews
    }

    /**
     * Asks ViewOutlines for a path of the views against binding.root, then moves it up and left by
     * half the star size, because View.X and View.Y place the star's top-left corner; a 24 dp star
     * is shifted 12 dp on both axes.
     */
    private fun getOutlinePath(fixedPathViews: List<View>, starSize: Float): Path {
        // 获取目标 View 的路径
        val linePath = ViewOutlines.viewsToPath(fixedPathViews, binding.root)

        val shift = -starSize / 2
        // 应用偏移
        linePath.transform(Matrix().apply {
            setTranslate(shift, shift)
        })

        return linePath
    }

    /**
     * Lists of different length count as changed; otherwise pairs at the same index must match on
     * member id and mic id, so the same members in a new order also count as changed.
     */
    private fun hasStageMembersChanged(list1: List<LiveMember>, list2: List<LiveMember>): Boolean {
        // 检查列表长度是否相同
        if (list1.size != list2.size) {
            return true
        }

        // 检查每个成员的 `member.id` 和 `mic.micId` 是否匹配
        for (i in list2.indices) {
            val member1 = list1[i]
            val member2 = list2[i]

            if (member1.member.id != member2.member.id || member1.mic.micId != member2.mic.micId) {
                return true  // 如果有任何一对成员不同，则返回 true
            }
        }

        // 所有成员的 id 和 mic.micId 都相同
        return false
    }


    /**
     * The two-property path form of ObjectAnimator sets X from each point's x and Y from its y;
     * with linear timing and infinite repeat the star loops the outline at constant speed until
     * cancelled.
     */
    private fun startAnimation(realPath: Path, animationView: View, duration: Long) {
        LOGGER.d(TAG, "duration $duration")
        val animator = ObjectAnimator.ofFloat(animationView, View.X, View.Y, realPath).apply {
            this.duration = duration
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator() // 均速运动
        }
        animator.start()
        starAnimators.add(animator)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Binding, initView and both collectors are set up only on the first call; later calls
        // return the same root view.
        if (_binding == null) {

            _binding = LiveGameStageSevenLineBinding.inflate(inflater, container, false)

            initView()
            initViewModel()
        }
        return _binding?.root
    }

    /**
     * Stars are cancelled and detached when the fragment is destroyed; the binding is still held
     * here, so removeAllStar can reach binding.root.
     */
    override fun onDestroy() {
        super.onDestroy()

        removeAllStar()
    }
}
