/*
 * Hosts the live-room effect players and routes effect requests from a scoped view model to them.
 * Three fixed players from the inflated binding serve the TOP, CENTER and BOTTOM slots. A fourth
 * player, effectView2, takes ready-state and car effects. Sidebar players are created on first
 * use, added to the root and cached per SidebarPosition. Collectors started with the first binding
 * turn each EffectState, remote gift placement and local effect into a play or stop call. A
 * separate path flies a gift icon along a curve to a placement point and removes it when the
 * flight ends.
 */
package com.obrovan.core.liveroom.ui.effect

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.core.effect.queue.ui.IEffectComponent
import com.obrovan.core.effect.queue.ui.IEffectComponent.SidebarPosition
import com.obrovan.core.effect.queue.view.EffectQueuePlayerView
import com.obrovan.core.effect.queue.view.IEffectQueuePlayer
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.binding5.EffectQueueBinding
import app.effect.EffectState
import app.image.ImageLoader
import app.util2.DisplayUtils
import app.util2.dpToPx
import effect.EffectRequest
import effect.queue.request.EffectComponentRequest
import effect.queue.request.EffectQueueRequest
import effect.queue.request.SidebarEffectRequest
import kotlinx.coroutines.launch
import live.base.LiveBaseFeature
import live.base.LiveBaseModule
import ui.gift.GiftOverlayState
import com.obrovan.live_enter_room_effect.ui.scopeViewModel

/**
 * @Description 特效容器
 */
class EffectContainerFragment : Fragment(), IEffectComponent {

    /**
     * Kept across view recreation. onCreateView only inflates when this is null, so the same root
     * and the same player views stay the targets of the long-lived collectors.
     */
    var binding: EffectQueueBinding? = null
    val TAG: String = "EffectContainerFragment"
    /**
     * Read once at construction. It gates the verbose logging below, including the caller stack
     * trace that both playEffect overloads log.
     */
    private val debug = LiveBaseModule.getConfig().isDebug()

    /**
     * Sidebar players keyed by position. getSliderEffectView fills this lazily and onDestroy
     * empties it, so each position maps to at most one view.
     */
    private val sidebarEffectViews = LinkedHashMap<SidebarPosition, EffectQueuePlayerView>()

    val mViewModel by scopeViewModel<EffectViewModel>()

    private fun initView() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Players are stopped before the cache is cleared, so cached sidebar views are halted
        // rather than just dropped.
        stopAllEffect()
        sidebarEffectViews.clear()
    }

    fun stopAllEffect() {
        if (debug) {
            LiveBaseFeature.feature.i(TAG, "stopAllEffect")
        }
        // This reaches the fixed players and any sidebar view added to the root. The map loop
        // below also reaches cached sidebar views that were never added because binding was null
        // when they were created.
        binding?.root?.children?.forEach {
            if (it is EffectQueuePlayerView) {
                it.stopEffect()
            }
        }
        sidebarEffectViews.values.forEach {
            it.stopEffect()
        }
    }

    fun stopEffect(position: IEffectComponent.Position) {
        if (debug) {
            LiveBaseFeature.feature.i(TAG, "stopEffect:: ${JsonUtil.toJson(position)}")
        }
        // Uses the same slot-to-view mapping as playback, so stopping TOP stops effectView4.
        val effectView = getEffectView(position)
        effectView?.stopEffect()
    }

    fun stopEffect(position: SidebarPosition) {
        if (debug) {
            LiveBaseFeature.feature.i(TAG, "stopEffect:: $position")
        }
        // Reads the cache only. Unlike getSliderEffectView it never creates a view, so stopping a
        // position that was never played does nothing.
        val effectView = sidebarEffectViews[position]
        effectView?.stopEffect()
    }

    override fun playEffect(request: EffectComponentRequest) {
        if (debug) {
            // Logging the stack trace of a fresh Exception records which call chain asked for this
            // effect.
            LiveBaseFeature.feature.i(TAG, "playEffect:: $request, callFrom=${Log.getStackTraceString(Exception())}")
        }
        playPositionEffect(request)
    }

    override fun playEffect(request: SidebarEffectRequest) {
        if (debug) {
            LiveBaseFeature.feature.i(TAG, "playEffect:: $request, callFrom=${Log.getStackTraceString(Exception())}")
        }
        playSidebarEffect(request)
    }

    private fun playPositionEffect(request: EffectComponentRequest) {
        if (debug) {
            LiveBaseFeature.feature.i(TAG, "playPositionEffect:: $request")
        }
        val effectView = getEffectView(request.position)
        // A null inner request, or a null view when there is no binding, means nothing plays.
        request.request?.let {
            // Non-center requests are forced to preload and get a layer mapped from the slot, e.g.
            // BOTTOM becomes Inline. CENTER requests keep whatever data they carry.
            if (request.position != IEffectComponent.Position.CENTER) {
                it.data?.needPreload = true
                it.data?.position = getRequestPosition(request.position)
            }
            effectView?.playEffect(it)
        }
    }

    /**
     * Maps TOP to Foreground, CENTER to Background and BOTTOM to Inline. playPositionEffect skips
     * mapping for CENTER, so that branch only keeps the when exhaustive.
     */
    private fun getRequestPosition(position: IEffectComponent.Position): EffectRequest.Position {
        return when (position) {
            IEffectComponent.Position.TOP -> EffectRequest.Position.Foreground
            IEffectComponent.Position.CENTER -> EffectRequest.Position.Background
            IEffectComponent.Position.BOTTOM -> EffectRequest.Position.Inline
        }
    }

    private fun playSidebarEffect(request: SidebarEffectRequest) {
        val position = request.sidebarPosition
        if (debug) {
            LiveBaseFeature.feature.i(TAG, "playSidebarEffect:: $request, position: $position")
        }
        // The first request for a position also creates the view and adds it to the root.
        val sliderEffectView = getSliderEffectView(request.sidebarPosition)
        // Every sidebar effect is overridden to preload, loop and draw in the Foreground layer
        // with an entrance animation, whatever the caller set. The data fields are skipped when
        // data is null.
        request.request?.let {
            it.data?.needPreload = true
            it.data?.loop = true
            it.data?.position = EffectRequest.Position.Foreground
            it.useEntranceAnimation = true
            sliderEffectView?.playEffect(it)
        }
    }

    /**
     * TOP, CENTER and BOTTOM map to effectView4, effectView3 and effectView1. effectView2 is not
     * reachable here and is driven directly from initViewModel.
     */
    override fun getEffectView(position: IEffectComponent.Position): EffectQueuePlayerView? {
        return when (position) {
            IEffectComponent.Position.TOP -> {
                binding?.effectView4
            }
            IEffectComponent.Position.CENTER -> {
                binding?.effectView3
            }
            IEffectComponent.Position.BOTTOM -> {
                binding?.effectView1
            }
        }
    }

    /**
     * getOrPut builds a view only on the first request for a position. Later calls return the
     * cached view, so layout values read at creation, such as BottomPosition.offset, are not
     * reapplied.
     */
    override fun getSliderEffectView(position: SidebarPosition): EffectQueuePlayerView {
        return sidebarEffectViews.getOrPut(position) {
            createSidebarEffectView(position)
        }
    }

    private fun createSidebarEffectView(position: SidebarPosition): EffectQueuePlayerView {
        val context = requireContext()
        val view = EffectQueuePlayerView(context)

        // Constrained to all four parent edges, the full-width, wrap-height view is centered by
        // default. The margin or bias set below then shifts it.
        val lp = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        LiveBaseFeature.feature.i(TAG, "createSidebarEffectView:: ${(position as? SidebarPosition.BottomPosition)?.offset ?: 0}")

        // A BottomPosition with a positive offset gets that offset as a top margin in pixels and
        // keeps the default bias. Otherwise xPercent and yPercent become the biases, e.g. a
        // yPercent of 0.8 puts the view 80 percent of the way down the free vertical space.
        if (position is SidebarPosition.BottomPosition && position.offset > 0) {
            lp.topMargin = position.offset
        } else {
            lp.horizontalBias = position.xPercent
            lp.verticalBias = position.yPercent
        }
        view.layoutParams = lp
        binding?.root?.addView(view)
        return view
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // With attachToParent false, the container only supplies layout params, and the returned
        // root is attached by the fragment manager.
        if (binding == null) {
            binding = EffectQueueBinding.inflate(inflater, container, false)
            // The collectors outlive the view, so they start once, with the first binding.
            initViewModel()
        }
        initView()
        return binding?.root
    }

    private fun initViewModel() {
        lifecycleScope.launch {
            // The collectors belong to the fragment's lifecycleScope and run while it is at least
            // CREATED, restarting if it falls below that and returns. Each flow gets its own child
            // coroutine, so one slow collector does not hold up the others.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    mViewModel.getState().collect { state ->
                        when (state) {
                            is EffectState.DataState -> {
                                playEffect(state.data)
                            }
                            is EffectState.ReadyState -> {
                                // Ready-state requests skip slot mapping and go unchanged to
                                // effectView2.
                                state.data.request?.let {
                                    binding?.effectView2?.playEffect(it)
                                }
                            }
                            is EffectState.Init -> {
                            }
                            is EffectState.ResultState -> {
                                LiveBaseFeature.feature.i(TAG, "initViewModel: sliderPlay ${EffectViewModel.effectCounter}")
                                // The shared BottomPosition offset is updated from the view model
                                // counter before playing. A BottomPosition view created after this
                                // point picks it up, while an already cached one keeps its old
                                // margin.
                                IEffectComponent.SidebarPosition.BottomPosition.offset = EffectViewModel.effectCounter
                                playSliderEffect(state.data) { view ->
                                    view?.setQueueInterceptor(object : IEffectQueuePlayer.QueueInterceptor {
                                        // 是否拦截下一特效
                                        override fun interceptNext(current: EffectQueueRequest?, next: EffectQueueRequest?): Boolean {
                                            // Each time the queue consults the interceptor, an Int
                                            // extraData on the triggering request is taken as a
                                            // car effect id and played once on effectView2 in the
                                            // car_effect scene. Returning false means the queue is
                                            // never blocked.
                                            val carId = (state.data.request?.extraData as? Int)
                                            LiveBaseFeature.feature.i(TAG, "initViewModel: carEffectId = $carId")
                                            if (carId != null) {
                                                binding?.effectView2?.playConfigured {
                                                    configureData {
                                                        id = carId.toString()
                                                        loop = false
                                                        scene = "car_effect"
                                                    }
                                                }
                                            }
                                            return false
                                        }
                                    })
                                }
                            }
                            is EffectState.PositionState -> {
                                stopEffect(state.position)
                            }
                            is EffectState.StopAll -> {
                                stopAllEffect()
                            }
                            is EffectState.ComponentState -> {
                                stopEffect(state.component)
                            }
                        }
                    }
                }
                launch {
                    mViewModel.getRemoteEffectFlow().collect { effectInfo ->
                        if (effectInfo is GiftOverlayState.GiftPlacement) {
                            playRelationEffect(effectInfo)
                        }
                    }
                }
                launch {
                    mViewModel.getLocalEffectFlow().collect { effectInfo ->
                        binding?.effectView3?.playConfigured {
                            configureData {
                                urls = listOf(effectInfo.url)
                                assetsName = effectInfo.assetsName
                                needPreload = effectInfo.isResize
                            }
                            playMode = IEffectQueuePlayer.PlayMode.INSERT
                        }
                    }
                }
            }
        }
    }

    //礼物预留的长宽
    private val relationGiftWidth = 50.dpToPx()
    /**
     * Both sizes are pixel values fixed at construction. Halving them moves the end point so the
     * icon's center, not its corner, lands on the placement location.
     */
    private val relationGiftHeight = 50.dpToPx()

    //开始飞的位置
    private val relationGiftEffectStartPoint: PointF =
            PointF((DisplayUtils.screenWidth / 2).toFloat(), (DisplayUtils.getScreenHeight() - (DisplayUtils.getScreenHeight() / 4)).toFloat())

    /**
     * 礼物特效连线
     */
    fun playRelationEffect(effectInfo: GiftOverlayState.GiftPlacement) {
        // Each call adds its own ImageView to the root, so overlapping gifts animate
        // independently.
        val imageView = ImageView(context)
        imageView.layoutParams = FrameLayout.LayoutParams(relationGiftWidth, relationGiftHeight)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        ImageLoader.loadUrlOptions(imageView, effectInfo.giftIcon)
        binding?.root?.addView(imageView)
        // The start is horizontally centered and three quarters down the screen: on a 1080x2400
        // screen it is (540, 2400 - 600) = (540, 1800).
        val startX = relationGiftEffectStartPoint.x
        val startY = relationGiftEffectStartPoint.y
        val endX = effectInfo.location.x-relationGiftWidth / 2
        val endY = effectInfo.location.y-relationGiftHeight / 2
        LiveBaseFeature.feature.d(TAG, "effectRelationGift :: startX = $startX, startY = $startY, endX = $endX, endY = $endY")
        // Translation is placed at the start before the animator runs, so the first frame does not
        // show the icon at its layout origin.
        imageView.translationX = startX
        imageView.translationY = startY
        val bezierPath = Path()
        bezierPath.moveTo(startX, startY)
        // The single control point sits midway in x and 300 px above the start, bowing the path
        // upward. From (540, 1800) to (200, 600) it is (370, 1500).
        val ctrlx = (startX + endX) / 2
        val ctrly = startY - 300
        bezierPath.quadTo(ctrlx, ctrly, endX, endY)
        // PathMeasure supplies the curve length so the animator can run over distance. getPosTan
        // then turns each distance back into a point on the curve.
        val pathMeasure = PathMeasure(bezierPath, false)
        val len = pathMeasure.length
        //位置数据
        val currentPos = FloatArray(2)
        //属性动画
        val valueAnimator = ValueAnimator.ofFloat(0f, len)
        // The whole curve takes 2000 ms whatever its length, so longer paths move faster.
        valueAnimator.duration = 2000
        valueAnimator.addUpdateListener { valueAnimator ->
            //根据动画当前走过的路径长度，计算当前点的位置坐标值
            val value = valueAnimator.animatedValue as Float
            // currentPos is reused on every frame, and only the position is needed, so the tangent
            // output is null.
            pathMeasure.getPosTan(value, currentPos, null)
            imageView.translationX = currentPos[0]
            imageView.translationY = currentPos[1]
        }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                // This is the icon's only cleanup. A canceled ValueAnimator still calls
                // onAnimationEnd after onAnimationCancel, so the view is removed either way.
                binding?.root?.removeView(imageView)
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }

        })
        valueAnimator.start()
    }

    /**
     * Each of these lifecycle overrides calls super first and then reports the event to the
     * analytics fragment tracker.
     */
    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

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
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
