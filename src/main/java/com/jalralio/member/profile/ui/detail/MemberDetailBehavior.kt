/*
 * Gives an AppBarLayout a pull-to-zoom header. While the bar is fully expanded, a downward drag
 * from touches or touch-driven nested pre-scrolls enlarges a target view with damping and a kept
 * aspect ratio, and a release or scroll stop animates it back to its base size. Callers supply
 * views through setTargetScaleView, setBottomView and bindViews; the first onLayoutChild registers
 * the offset listener and records base sizes. The touch and nested-scroll paths share totalDragDy,
 * and app bar offsetting is enabled only while the target sits at its base height. Each offset
 * change may also pin the bar at a computed limit, and clears toolbar margins unless a sticky view
 * shows.
 */
package com.jalralio.member.profile.ui.detail

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import log.Logger
import app.util2.DisplayUtils
import app.util2.dpToPx
import calc.clampDelta
import calc.scaleDivisor
import kotlin.math.abs
import kotlin.math.pow

class MemberDetailBehavior : AppBarLayout.Behavior {

    constructor() : super()
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Runs on every app bar offset change. verticalOffset is 0 when the bar is fully expanded and
     * negative as it collapses, and the stored value gates zooming in onTouchEvent and
     * onNestedPreScroll.
     */
    private val offsetChangedListener: AppBarLayout.OnOffsetChangedListener =
        AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            appBarScrollY = verticalOffset
            handleScrollOffset(this, appBarScrollY)
            resetToolbarMargins()
        }

    private val logTag = javaClass.name
    private val animationDuration: Long = 300L
    private var appBarLayout: AppBarLayout? = null
    /**
     * Despite the name, initScaleViewSizes stores the screen height here, and applyScaleDelta and
     * handleScrollOffset use it that way.
     */
    private var statusBarHeight: Int = 0
    private var appBarScrollRange: Int = 0
    private var appBarScrollY: Int = 0
    private var isAppBarScrollable: Boolean = true

    /** Expanded height of target view */
    private var targetScaleViewHeight: Int = 0

    /** Expanded width of target view */
    private var targetScaleViewWidth: Int = 0
    /**
     * Accumulated downward drag in pixels. A positive value means the target view is stretched,
     * and animateScaleBack only acts while it is above zero.
     */
    private var totalDragDy: Float = 0f

    /** Factor applied to the target view height when calculating the damped delta */
    private var dampingFactor: Double = 0.5
    private var downY: Float = 0F
    /**
     * Y of the first ACTION_MOVE in a gesture. 0 means none has been seen yet, and ACTION_UP or
     * ACTION_CANCEL resets it.
     */
    private var firstMoveY: Float = 0f
    private var collapsingLayoutParams: CollapsingToolbarLayout.LayoutParams? = null
    private var headerContainer: LinearLayout? = null
    private var stickyView: View? = null
    private var toolbar: Toolbar? = null
    private var isStatusBarPadded: Boolean = false
    private var activity: Activity? = null
    /**
     * True while the shrink-back animation is running; touch moves are then passed straight to the
     * base behavior.
     */
    private var isAnimating: Boolean = false
    private var scaleAnimator: ValueAnimator? = null

    /** target view need pull zoom*/
    private var targetScaleView: View? = null
    private var scaleViewLayoutParams: FrameLayout.LayoutParams? = null

    /**root view*/
    private var parentView: RelativeLayout? = null

    private var scaleRatio: Float = 0.5f

    /** Bottom space view*/
    private var bottomView: View? = null
    private var bottomViewLayoutParams: ViewGroup.LayoutParams? = null

    override fun onTouchEvent(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        ev: MotionEvent
    ): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
            }

            MotionEvent.ACTION_MOVE -> {
                if (firstMoveY == 0f) {
                    firstMoveY = ev.y
                }
                if (isAnimating) {
                    return super.onTouchEvent(parent, child, ev)
                }
                // Once the bar has left the fully expanded position, downY follows the finger, so
                // a later return to expanded starts a fresh drag instead of a large jump.
                if (abs(appBarScrollY) > 1) {
                    downY = ev.y
                } else {
                    // Trace: down at 500, first move at 520 sets firstMoveY to 520. Since ev.y
                    // equals it and differs from downY, downY becomes 520 and the drag starts from
                    // 0 rather than jumping by the touch slop; a later move at 560 gives
                    // totalDragDy 40.
                    if (firstMoveY == ev.y && downY != ev.y) {
                        downY = firstMoveY
                    }
                    totalDragDy = ev.y - downY
                    applyScaleDelta(totalDragDy)
                }
                updateAppBarScrollEnable()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Shrinks the view back if it was stretched, then clears firstMoveY so the next
                // gesture records its own first move.
                animateScaleBack()
                firstMoveY = 0f
            }
        }
        Logger.getLogger().i(
            logTag,
            "onTouchEvent:: mAppBarScrollY = $appBarScrollY  abs(mAppBarScrollY) = ${abs(appBarScrollY)} moveY -> ${ev.y}   ${ev.rawY} mDownY -> $downY mTotalDy -> $totalDragDy"
        )
        return super.onTouchEvent(parent, child, ev)
    }

    private fun animateScaleBack() {
        // Only a positive drag leaves the view enlarged, so otherwise nothing animates.
        // totalDragDy is cleared first so further moves start from zero.
        if (totalDragDy > 0) {
            totalDragDy = 0f
            // Animates from the current height, or from the base height if no layout params are
            // cached yet, down to the base height over 300 ms, scaling the width by the same ratio
            // on each frame.
            scaleAnimator = ValueAnimator.ofInt(
                scaleViewLayoutParams?.height ?: targetScaleViewHeight,
                targetScaleViewHeight
            )
                .setDuration(animationDuration).apply {
                    addUpdateListener {
                        val height = it.animatedValue as Int
                        setScaleViewSize(height, targetScaleViewWidth * height / targetScaleViewHeight)
                        // isAnimating stays true until a frame lands exactly on the base height;
                        // at that point app bar offsetting is re-enabled.
                        isAnimating = height != targetScaleViewHeight
                        if (!isAnimating) {
                            updateAppBarScrollEnable()
                        }
                    }
                }
            scaleAnimator?.start()
        }
    }

    fun setActivity(activity: Activity) {
        this.activity = activity
    }

    fun updateAppBarScrollEnable() {
        if (scaleViewLayoutParams == null) {
            scaleViewLayoutParams = targetScaleView?.layoutParams as? FrameLayout.LayoutParams
        }
        // Offsetting is allowed only at exactly the base height, so the app bar cannot collapse
        // while the header is zoomed.
        setVerticalOffsetEnabled(scaleViewLayoutParams?.height == targetScaleViewHeight)
        Logger.getLogger().i(
            logTag,
            "setAppBarLayoutScrollEnable:: isVerticalOffsetEnabled -> ${isVerticalOffsetEnabled()} mTargetScaleViewHeight = $targetScaleViewHeight  mScaleViewLayoutParams?.height = ${scaleViewLayoutParams?.height}"
        )
    }

    fun bindViews(
            headerView: LinearLayout?,
            stickyHeaderView: View?,
            toolbarView: Toolbar?,
            statusBarHeightState: Boolean
    ) {
        headerContainer = headerView
        this.stickyView = stickyHeaderView
        this.toolbar = toolbarView
        this.isStatusBarPadded = statusBarHeightState
    }

    private fun handleScrollOffset(behavior: AppBarLayout.Behavior, verticalOffset: Int) {
        if (stickyView != null && stickyView?.visibility == View.VISIBLE) {
            return
        }
        val scrollRange = appBarLayout?.totalScrollRange ?: 0
        // toolbar and headerContainer are dereferenced with !!, so bindViews must run before the
        // first offset change reaches here.
        val statusPadding = scrollRange - statusBarHeight + toolbar!!.height +
                headerContainer!!.height
        val extraSpace =
            if (isStatusBarPadded.not()) DisplayUtils.getNavigationBarHeight() else DisplayUtils.getNavigationBarHeight() * 2
        // Example: scroll range 1800, screen height 2000, toolbar 150, header 300 and navigation
        // bar 100 give 1800 - 2000 + 150 + 300 + 100 = 350. The navigation bar height counts twice
        // when isStatusBarPadded is set.
        val currentLimit = statusPadding + extraSpace

        val limit = if (currentLimit > 0) {
            currentLimit
        } else {
            // With a scroll range of 900 and the same other values, the limit is -530, so the
            // bottom view grows by 530 and 0 is used as the limit.
            adjustBottomViewHeight(currentLimit)
            0
        }

        // Past the limit, the bar is pushed back to 1 - limit (an offset of -400 against limit 350
        // becomes -349). Offset 0 never pins.
        if (abs(verticalOffset) >= limit && verticalOffset != 0) {
            behavior.setTopAndBottomOffset(1 - limit)
            isAppBarScrollable = false
        } else {
            isAppBarScrollable = true
        }
    }

    /**
     * set the view which expand need zoom
     */
    fun setTargetScaleView(targetScaleView: View?) {
        this.targetScaleView = targetScaleView
    }

    fun setScaleViewSize(height: Int, width: Int) {
        if (scaleViewLayoutParams == null) {
            scaleViewLayoutParams = targetScaleView?.layoutParams as? FrameLayout.LayoutParams
        }
        scaleViewLayoutParams?.height = height
        scaleViewLayoutParams?.width = width
        // Reassigning the params makes the view lay out again at the new size. Nothing changes if
        // the view's params are not FrameLayout.LayoutParams.
        scaleViewLayoutParams?.let { lp -> targetScaleView?.layoutParams = lp }
    }

    fun adjustBottomViewHeight(diffHeight: Int) {
        // Runs at most once, because it caches the params, and only after initScaleViewSizes
        // recorded a nonzero scroll range. The shortfall is also added to appBarScrollRange.
        if (appBarScrollRange != 0 && bottomViewLayoutParams == null) {
            bottomViewLayoutParams = bottomView?.layoutParams
            bottomViewLayoutParams?.height = -diffHeight
            appBarScrollRange += -diffHeight
            bottomView?.layoutParams = bottomViewLayoutParams
            bottomView?.visibility = View.VISIBLE
        }
    }

    private fun resetToolbarMargins() {
        if (stickyView != null && stickyView?.visibility == View.VISIBLE) {
            return
        }
        if (collapsingLayoutParams == null) {
            collapsingLayoutParams =
                    toolbar?.layoutParams as? CollapsingToolbarLayout.LayoutParams
        }
        // Margins are zeroed on every offset change unless the sticky view is visible.
        collapsingLayoutParams?.setMargins(0, 0, 0, 0)
        toolbar?.layoutParams = collapsingLayoutParams
    }

    /**
     * Applies damping to the drag distance and resizes the target scale view accordingly.
     */
    private fun applyScaleDelta(diffY: Float) {
        // A drag back above the starting point snaps the view to its base size and clears the
        // accumulated drag.
        if (diffY < 0) {
            totalDragDy = 0f
            setScaleViewSize(targetScaleViewHeight, targetScaleViewWidth)
            return
        }

        val screenHeight = statusBarHeight
        val scaleDivisor = scaleDivisor(screenHeight / 2, targetScaleViewHeight).toDouble()
        val scaledDiffY = diffY.toDouble() * scaleRatio
        // velocity rises from 0 toward 1 as the drag grows. For example, a divisor of 400 and
        // scaledDiffY of 200 give 1 - 100^-0.5 = 0.9. A zero divisor is replaced by 1.
        val velocity = 1 - 100.0.pow(-scaledDiffY / (if (scaleDivisor == 0.0) 1.0 else scaleDivisor))
        // If layout recorded no size, the base size falls back to the view's current size, or else
        // to 320dp and the screen width.
        if (targetScaleViewHeight == 0) {
            targetScaleViewHeight = if (targetScaleView != null && targetScaleView?.height != 0) {
                targetScaleView!!.height
            } else 320f.dpToPx()
            targetScaleViewWidth = if (targetScaleView != null && targetScaleView?.width != 0) {
                targetScaleView!!.width
            } else DisplayUtils.screenWidth
        }
        val delta = clampDelta(dampingFactor * targetScaleViewHeight * velocity, scaledDiffY)

        val height = targetScaleViewHeight + delta
        if (targetScaleViewHeight != 0) {
            val currentScaleViewHeight = height.toInt()
            // The width keeps the base aspect ratio: a 1080x600 base stretched to 750 high gives
            // 1080 * 750 / 600 = 1350 wide.
            setScaleViewSize(currentScaleViewHeight, targetScaleViewWidth * currentScaleViewHeight / targetScaleViewHeight)
        }
    }

    fun setBottomView(bottomView: View?) {
        this.bottomView = bottomView
    }

    override fun onLayoutChild(parent: CoordinatorLayout, abl: AppBarLayout, layoutDirection: Int): Boolean {
        // The listener is added only on the first layout, and that AppBarLayout is kept from then
        // on.
        if (appBarLayout == null) {
            appBarLayout = abl
            abl.addOnOffsetChangedListener(offsetChangedListener)
            Logger.getLogger().i(logTag, "mParentView -> $parentView")
        }
        // Base sizes are re-read on each layout until a nonzero height is recorded, since the
        // target may not be measured yet.
        if (targetScaleViewHeight == 0) {
            initScaleViewSizes()
        }
        return super.onLayoutChild(parent, abl, layoutDirection)
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        Logger.getLogger().i(logTag, "onNestedPreScroll ：： dy -> $dy consumed -> $consumed type -> $type")
        // Only touch-driven scrolls while the bar is fully expanded stretch the view. A downward
        // finger gives a negative dy, so -dy adds to the drag.
        if (type == ViewCompat.TYPE_TOUCH && abs(appBarScrollY) == 0) {
            totalDragDy += -dy
            applyScaleDelta(totalDragDy)
            updateAppBarScrollEnable()
        }
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        super.onNestedScroll(
            coordinatorLayout,
            child,
            target,
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            type,
            consumed
        )
        Logger.getLogger().i(logTag, "onNestedScroll:: dyConsumed -> $dyConsumed dyUnconsumed -> $dyUnconsumed")
    }

    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        Logger.getLogger().i(logTag, "onStartNestedScroll")
        // Accepts every nested scroll whatever its axes or type, so the pre-scroll and stop
        // callbacks always reach this behavior.
        return true
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, abl: AppBarLayout, target: View, type: Int) {
        super.onStopNestedScroll(coordinatorLayout, abl, target, type)
        val scaleParams = scaleViewLayoutParams
        // A view left off its base height when nested scrolling stops is animated back, though
        // animateScaleBack still does nothing unless totalDragDy is positive.
        if (scaleParams?.height != targetScaleViewHeight) {
            animateScaleBack()
        }
    }

    /**
     * initialize scale view sizes.
     */
    private fun initScaleViewSizes() {
        statusBarHeight =DisplayUtils.getScreenHeight()
        targetScaleViewHeight = targetScaleView?.height ?: 0
        targetScaleViewWidth = targetScaleView?.width ?: 0
        appBarScrollRange = appBarLayout?.totalScrollRange ?: 0
    }

    /** Выполняется, когда наблюдается жест быстрого движения */
    override fun onNestedFling(
            coordinatorLayout: CoordinatorLayout, child: AppBarLayout,
            target: View, velocityX: Float, velocityY: Float, consumed: Boolean
    ): Boolean {
        // Fling handling is left to the base behavior; the zoom reacts only to touch-type scrolls.
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed)
    }
}
