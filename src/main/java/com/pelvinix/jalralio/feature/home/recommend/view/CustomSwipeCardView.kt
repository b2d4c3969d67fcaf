/*
 * A card that follows horizontal drags, tilts in proportion to the distance, and on release either
 * springs back to its start x or flies off one side and reports the result to a listener.
 * onInterceptTouchEvent records the start positions on down and claims moves that are more
 * horizontal than vertical. onTouchEvent then sends down, move, up and cancel to handlers that
 * share touchViewX, startRawX/Y and deltaX/Y. Moves and releases do nothing until mCardExitRate ms
 * have passed since the listener's getLastActionTime. The like and dislike icons added by
 * addSwipeIcon are faded, scaled and shifted by notifyScroll as the drag goes on.
 */
package com.pelvinix.jalralio.feature.home.recommend.view

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import app.log4.LogFacade
import common.R
import app.module2.RecommendLoggerProvider
import app.module2.RecommendState
import app.util2.DisplayUtils
import app.util2.dpToPx
import com.pelvinix.jalralio.feature.home.recommend.bean.HomeRecommendBean
import listener.CustomSwipeCardViewListener
import kotlin.math.abs
import java.lang.Math.rint
import kotlin.math.tan

open class CustomSwipeCardView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    // === Touch tracking ===
    private var touchViewX = 0f
    /**
     * Marks touchViewX as captured for the gesture; set on down and checked as a fallback in
     * handleTouchMove.
     */
    private var touchViewXSaved = false
    private var startRawX = 0f
    private var startRawY = 0f
    /**
     * Offset from the finger's raw screen x to the view's x at touch start, so the card keeps its
     * grab point. Example: view x 20 and raw x 300 give -280; when the finger reaches 350, the
     * card x is 70.
     */
    private var deltaX = 0f
    private var deltaY = 0f

    // === Minimum interval since the listener's last action ===
    /** Only positive values are accepted */
    var mCardExitRate: Long = 0
        set(value) {
            // Zero or negative values are dropped and the previous interval is kept.
            if (value > 0) field = value
        }

    // === Views for like/dislike icons ===
    private var likeView: View? = null
    private var dislikeView: View? = null

    // === Data holders ===
    var mData: HomeRecommendBean? = null
    var mNextData: HomeRecommendBean? = null

    // === Sizes and defaults ===
    private val iconSize: Int = 73.dpToPx()
    private val iconMargin: Int = 37.dpToPx()
    private val animDurationFast: Long = 250L
    /**
     * A zero duration makes drag-following animations jump at once to the finger position.
     */
    private val animDurationNormal: Long = 0L
    /**
     * Extra horizontal distance added to fly-off targets so the tilted card clears the edge; it
     * equals height × tan(degrees).
     */
    var mRotationX: Int = 120 // Updated after layout
    var ROTATION_DEGREES: Float = 10f
        set(value) {
            field = value
            // Zero takes effect at once. Other values wait for post, because height is still 0
            // before layout. Example: height 600 at 10° gives 600 × 0.1763 ≈ 105.8, which rint
            // rounds to 106.
            if (value == 0f) {
                mRotationX = 0
                return
            }

            // Run post-layout logic on the main thread
            post {
                // Recalculate rotation based on height after layout
                mRotationX = rint(height * tan(Math.toRadians(value.toDouble()))).toInt()
                LogFacade.info(logTag, "ROTATION_DEGREES :: height = $height, mRotationX = $mRotationX")
            }
        }
    /**
     * Half of this, in pixels, is the furthest an icon shifts toward the centre.
     */
    private val leftMatchSize: Int get() = DisplayUtils.screenWidth - 100.dpToPx()

    private var lastTouchX: Float = 0f
    private var lastTouchY: Float = 0f

    private val logTag = this::class.java.simpleName

    private var customSwipeCardViewListener: CustomSwipeCardViewListener<CustomSwipeCardView>? =
        null

    /**
     * Gives the default angle the same height-based value once the view is laid out; until then
     * mRotationX stays 120.
     */
    init {
        // Run post-layout logic on the main thread
        post {
            // Recalculate rotation based on height after layout
            mRotationX = rint(height * tan(Math.toRadians(ROTATION_DEGREES.toDouble()))).toInt()
            LogFacade.info(logTag, "init :: height = $height, mRotationX = $mRotationX")
        }
    }

    fun setCustomSwipeCardViewListener(listener: CustomSwipeCardViewListener<CustomSwipeCardView>) {
        customSwipeCardViewListener = listener
    }

    /**
     * Adds an invisible square icon, vertically centred, at the end edge for like or the start
     * edge for dislike; notifyScroll drives whichever view was last stored for each side.
     */
    fun addSwipeIcon(isLike: Boolean) {
        ImageView(context).apply {
            alpha = 0f
            addView(this)
            // CardView is a FrameLayout, so after addView the params are FrameLayout ones; any
            // other type keeps its default size.
            val param = layoutParams as? FrameLayout.LayoutParams
            param?.width = iconSize
            param?.height = iconSize

            if (isLike) {
                param?.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                setImageResource(R.drawable.icon_like)
                likeView = this
            } else {
                param?.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                setImageResource(R.drawable.icon_dislike)
                dislikeView = this
            }
        }
    }

    /**
     * Does the same capture as the intercept's down branch, for when the down reaches onTouchEvent
     * directly.
     */
    private fun saveTouchStart(event: MotionEvent) {
        touchViewX = x
        touchViewXSaved = true
        startRawX = event.rawX
        startRawY = event.rawY
        deltaX = x - startRawX
        deltaY = y - startRawY
    }

    /**
     * isLike picks the icon; the sign of the progress is ignored. Example: 0.1 gives a rate of
     * 0.2, scale 1.04, alpha 0.8 and a shift of 0.8 × half of leftMatchSize. The like icon moves
     * left, the dislike icon right.
     */
    private fun notifyScroll(
        scrollProgressPercent: Float,
        isLike: Boolean,
        source: String
    ) {
        val currentView: View?
        RecommendLoggerProvider.logger().debug(logTag, "isLike = $isLike source = $source scrollProgressPercent = $scrollProgressPercent")

        if (isLike) {
            dislikeView?.visibility = GONE
            likeView?.visibility = VISIBLE
            currentView = likeView
        } else {
            likeView?.visibility = GONE
            dislikeView?.visibility = VISIBLE
            currentView = dislikeView
        }

        currentView?.let {
            val absScroll = abs(scrollProgressPercent)
            val typeScrollRate = (absScroll * 2).coerceAtMost(1f)
            val scaleProgress = 1 + typeScrollRate * 0.2f
            val rate = (typeScrollRate * 4).coerceIn(0.6f, 1f)
            val translationRate = (typeScrollRate * 4).coerceIn(0f, 1f)
            val translationX = if (isLike) {
                -leftMatchSize / 2 * translationRate
            } else {
                leftMatchSize / 2 * translationRate
            }

            // At zero progress the icon is hidden, but its animation still resets its scale and
            // position.
            if (absScroll <= 0f) it.visibility = GONE
            RecommendLoggerProvider.logger().debug(
                logTag,
                "absScroll = $absScroll  translationRate = $translationRate  translationX = $translationX  typeScrollRate = $rate"
            )
            it.animate().scaleX(scaleProgress).scaleY(scaleProgress).alpha(rate)
                .translationX(translationX).setDuration(animDurationNormal).start()
        }
    }

    private fun handleTouchMove(event: MotionEvent) {
        RecommendLoggerProvider.logger().debug(logTag, "mViewTouchX = $touchViewX   mStartRawX = $startRawX")
        // Start values not yet recorded (raw values of zero) are supplied by the first move.
        if (!touchViewXSaved) {
            touchViewX = x
            touchViewXSaved = true
        }
        // A raw value of exactly 0 counts as unrecorded, so the first move supplies the start
        // instead.
        if (startRawX == 0f) {
            startRawX = event.rawX
            deltaX = x - startRawX
        }
        RecommendLoggerProvider.logger().debug(logTag, "x = $x   mDX = $startRawX")
        if (startRawY == 0f) {
            startRawY = event.rawY
            deltaY = y - startRawY
        }

        val currRawX = event.rawX
        val currRawY = event.rawY
        val currentX = currRawX + deltaX
        RecommendLoggerProvider.logger().debug(logTag, "currRawX = $currRawX   mDX = $deltaX")
        // Progress is |x| / (width + 2·startX), capped at 1. Example: width 400 and touchViewX 20
        // give 440; x 110 gives 0.25 and a 2.5° tilt.
        val scrollProgressPercent = (abs(currentX) / (width + touchViewX * 2)).coerceAtMost(1f)
        val rotation = ROTATION_DEGREES * scrollProgressPercent * (if (currentX < 0) -1 else 1)

        // With no listener the last action time is 0, so the interval check always passes.
        if (System.currentTimeMillis() - (customSwipeCardViewListener?.getLastActionTime() ?: 0L) > mCardExitRate) {
            animate().setListener(null).x(currentX).rotation(rotation).setDuration(animDurationNormal).start()
            RecommendLoggerProvider.logger().debug(
                logTag,
                "nickname = ${mData?.member?.nickname}   x = ${currentX - 10.dpToPx()}  currRawX = $currRawX   mDX = $deltaX  rotation = $rotation"
            )
            notifyScroll(
                if (currentX < 0) -scrollProgressPercent else scrollProgressPercent,
                currentX - 10.dpToPx() > 0,
                "notifyViewWithTouchMove"
            )
            customSwipeCardViewListener?.onSwipeProgress(
                if (currentX < 0) -scrollProgressPercent else scrollProgressPercent,
                currentX > 0
            )
        }
    }

    /**
     * Picks the release target from the final x against width/8, which is integer division.
     * Example: width 400 gives 50, so x 30 snaps back and x -80 flies to -(400 + mRotationX).
     */
    private fun handleTouchUp(event: MotionEvent) {
        val currentRawX = event.rawX
        val currentX = currentRawX + deltaX
        var scrollProgressPercent = 0f
        var rotation = 0f
        var isLike = false
        var toX = 0f

        val shouldSwipeLeft = currentX < 0
        val shouldSwipeRight = currentX > 0
        isLike = shouldSwipeRight

        RecommendLoggerProvider.logger().debug(logTag, "changedX = $currentX   width = $width   mViewTouchX = $touchViewX")
        when {
            // Preloaded state and swiping right far enough → card returns to its start
            RecommendState.instance.isRecommendPreloaded && currentX > width / 8 -> {
                toX = touchViewX
                customSwipeCardViewListener?.onPreloadedSwipe()
            }

            // Insufficient swipe distance → Rollback
            abs(currentX) < width / 8 -> {
                toX = touchViewX
            }

            // Swipe left → target is off screen to the left
            shouldSwipeLeft -> {
                rotation = -ROTATION_DEGREES
                toX = (-(width + mRotationX)).toFloat()
                scrollProgressPercent = -1f
            }

            // Swipe right → target is off screen to the right
            else -> {
                rotation = ROTATION_DEGREES
                // Adds 2 × start x, matching the move-progress denominator, so the right exit also
                // covers the card's start offset.
                toX = width + mRotationX + touchViewX * 2
                scrollProgressPercent = 1f
            }
        }

        val now = System.currentTimeMillis()
        val lastActionTime = customSwipeCardViewListener?.getLastActionTime() ?: 0L
        // When the interval has not passed, the card stays where the last move left it and no
        // callbacks fire.
        if (now - lastActionTime > mCardExitRate) {
            startAnimateWithUp(toX, rotation)
            notifyScroll(scrollProgressPercent, isLike, "notifyViewWithTouchUp")
            customSwipeCardViewListener?.onSwipeProgress(scrollProgressPercent, currentX > 0)
        }
    }

    fun scaleIcon(isLike: Boolean) {
        val currentView = if (isLike) likeView else dislikeView
        currentView?.animate()
            ?.setInterpolator(LinearInterpolator())
            ?.scaleX(1.2f)?.scaleY(1.2f)
            ?.alpha(1f)
            ?.setDuration(animDurationFast)
            ?.start()
    }

    /**
     * When the animation ends, a target other than the start x reports left for negative x and
     * right otherwise; a snap back to start reports nothing, and a cancelled animation reports
     * nothing.
     */
    fun startAnimateWithUp(toX: Float, rotation: Float, duration: Long = 200) {
        RecommendLoggerProvider.logger().debug(logTag, "changedX = $toX   rotation = $rotation  mViewTouchX = $touchViewX")
        animate().setInterpolator(OvershootInterpolator())
            .x(toX)
            .rotation(rotation)
            .setDuration(duration)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    if (toX != touchViewX) {
                        if (toX < 0) {
                            customSwipeCardViewListener?.onSwipeLeft(this@CustomSwipeCardView)
                        } else {
                            customSwipeCardViewListener?.onSwipeRight(this@CustomSwipeCardView)
                        }
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            }).start()
    }

    // === Touch handling ===
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = event.x
                lastTouchY = event.y
                touchViewX = x
                touchViewXSaved = true
                startRawX = event.rawX
                startRawY = event.rawY
                deltaX = x - startRawX
                deltaY = y - startRawY
                if (customSwipeCardViewListener?.shouldInterceptTouch() ?: false) return true
            }

            MotionEvent.ACTION_MOVE -> {
                val x = event.x
                val y = event.y

                val deltaX = x - lastTouchX
                val deltaY = y - lastTouchY

                lastTouchX = x
                lastTouchY = y
                val shouldIntercept = abs(deltaY) < abs(deltaX)
                if (!shouldIntercept) {
                    customSwipeCardViewListener?.onSwipeProgress(0f, false, deltaY)
                }
                return shouldIntercept
            }
        }
        return super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> saveTouchStart(event)
            MotionEvent.ACTION_MOVE -> handleTouchMove(event)
            MotionEvent.ACTION_UP -> handleTouchUp(event)
            MotionEvent.ACTION_CANCEL -> {
                // Cancel springs the card back to its start x upright, hides the icons and reports
                // zero progress.
                startAnimateWithUp(touchViewX, 0f)
                notifyScroll(0f, false, "notifyViewWithTouchCancel")
                customSwipeCardViewListener?.onSwipeProgress(0f, false)
            }
        }
        return super.onTouchEvent(event)
    }
}
