/*
 * Hosts the effect players for one fragment: three fixed views from the inflated binding serve
 * TOP, CENTER and BOTTOM, and sidebar views are created on demand and cached per SidebarPosition.
 * Public playEffect overloads fill in a missing scene, then pass the request to a private play
 * method. That method rewrites the effect data for its slot and hands the effect to the chosen
 * EffectQueuePlayerView. Sidebar views are added to the binding root, so onCreateView must run
 * before they can appear. onCreateView and onDestroy stop and drop the sidebar cache.
 */
package com.obrovan.core.effect.queue.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.core.effect.queue.view.EffectQueuePlayerView
import app.res.ids.EffectQueue
import app.res.ids.EffectQueueLogHolder
import databinding.EffectComponentBinding
import effect.EffectRequest
import effect.queue.request.EffectComponentRequest
import effect.queue.request.SidebarEffectRequest
import text.isNullOrEmpty
import effect.util.CallerResolver

class EffectComponentFragment: Fragment(), IEffectComponent {

    private val TAG = EffectComponentFragment::class.java.simpleName

    /**
     * Stays null until onCreateView inflates it; until then getEffectView returns null and
     * position plays do nothing.
     */
    private var binding: EffectComponentBinding? = null

    // 存储侧边栏播放视图的映射表
    private val sidebarEffectViews = mutableMapOf<IEffectComponent.SidebarPosition, EffectQueuePlayerView>()

    /**
     * Read once when the fragment is constructed; it only gates the logging below.
     */
    private val debug = EffectQueue.getConfig().isDebug()

    /**
     * 创建新的侧边栏播放视图
     *
     * 动态创建基于给定sidebarPosition参数的EffectQueuePlayerView视图
     * 该方法会将视图添加到布局中并设置相应的布局参数
     *
     * @param sidebarPosition 侧边栏位置，指定视图在侧边栏中的位置
     * @return 返回创建好的EffectQueuePlayerView实例
     */
    private fun createSidebarEffectView(sidebarPosition: IEffectComponent.SidebarPosition): EffectQueuePlayerView {
        // 创建新的EffectQueuePlayerView并添加到布局中
        // 创建新视图
        val effectView = EffectQueuePlayerView(requireContext())

        // 设置布局参数
        val layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,  // 宽度填满父容器
            ViewGroup.LayoutParams.WRAP_CONTENT   // 高度自适应内容
        ).apply {
            // 约束到父容器（0 即 PARENT_ID）
            t = 0
            i = 0
            v = 0
            l = 0
        }
        EffectQueueLogHolder.getLogger().i(TAG, "createSidebarEffectView:: ${if (sidebarPosition is IEffectComponent.SidebarPosition.BottomPosition) sidebarPosition.offset else 0}")
        // Only a BottomPosition with a positive offset is placed by top margin. For example,
        // offset 120 gives topMargin 120 and skips the else branch, so xPercent and yPercent are
        // not applied. An offset of 0 or below falls through and uses 0.0 and 0.75.
        if (sidebarPosition is IEffectComponent.SidebarPosition.BottomPosition && sidebarPosition.offset > 0) {
            (sidebarPosition as? IEffectComponent.SidebarPosition.BottomPosition)?.offset?.let {
                layoutParams.topMargin = it
            }

        } else {
            // 设置视图位置（0.0-1.0）
            layoutParams.G = sidebarPosition.xPercent
            layoutParams.H = sidebarPosition.yPercent
        }
        effectView.layoutParams = layoutParams

        // 将视图添加到布局中
        binding?.root?.addView(effectView)

        return effectView
    }

    /**
     * 将效果组件位置转换为请求位置
     *
     * @param position 组件的位置，表示为 [IEffectComponent.Position] 枚举，用于确定组件在屏幕或布局中的显示位置
     * @return 返回对应的位置请求类型，可能的结果包括：
     *         - EffectRequest.Position.Foreground：当输入为 TOP 位置时
     *         - EffectRequest.Position.Background：当输入为 CENTER 位置时
     *         - EffectRequest.Position.Inline：当输入为 BOTTOM 位置时
     */
    private fun getRequestPosition(position: IEffectComponent.Position): EffectRequest.Position {
        // The when is exhaustive over the enum with no else branch, so adding a Position constant
        // will not compile until it is mapped here.
        return when (position) {
            IEffectComponent.Position.TOP -> EffectRequest.Position.Foreground
            IEffectComponent.Position.CENTER -> EffectRequest.Position.Background
            IEffectComponent.Position.BOTTOM -> EffectRequest.Position.Inline
        }
    }

    /**
     * 播放指定位置的效果
     * 该方法根据给定的EffectComponentRequest请求，在指定的位置播放效果
     *
     * @param request 包含播放效果所需信息的请求对象，包括位置和效果请求数据
     */
    private fun playPositionEffect(request: EffectComponentRequest) {
        if (debug) {
            EffectQueueLogHolder.getLogger().i(TAG, "playPositionEffect:: $request")
        }
        val playerView = getEffectView(request.position)

        // A null effect plays nothing. A null playerView drops the effect after its data has
        // already been changed in place, so the caller's request object is altered either way.
        request.effect?.run {
            // CENTER keeps whatever position and needPreload the caller set. TOP and BOTTOM force
            // preload on and use the mapped position; for example, BOTTOM becomes Inline.
            if (request.position != IEffectComponent.Position.CENTER) {
                this.data?.needPreload = true
                this.data?.position = getRequestPosition(request.position)
            }
            playerView?.playEffect(this)
        }
    }

    /**
     * 播放侧边栏特效
     */
    private fun playSidebarEffect(request: SidebarEffectRequest) {
        val position = request.sidebarPosition
        if (debug) {
            EffectQueueLogHolder.getLogger().i(TAG, "playSidebarEffect:: $request, position: $position")
        }
        // This runs before the null check on effect, so a request without an effect still creates
        // and caches the sidebar view.
        val playerView = getSliderEffectView(request.sidebarPosition)

        request.effect?.run {
            // Every sidebar effect is forced to preload, loop, play in the foreground and use the
            // entrance animation, overriding the caller's values.
            this.data?.needPreload = true
            this.data?.loop = true
            this.data?.position = EffectRequest.Position.Foreground
            this.useEntranceAnimation = true
            playerView?.playEffect(this)
        }
    }

    /**
     * 获取特定位置的特效视图
     * @param position 特效的位置
     * @return 返回对应位置的EffectQueuePlayerView实例
     */
    override fun getEffectView(position: IEffectComponent.Position): EffectQueuePlayerView? {
        return when (position) {
            IEffectComponent.Position.TOP -> binding?.topEffectView
            IEffectComponent.Position.CENTER -> binding?.centerEffectView
            IEffectComponent.Position.BOTTOM -> binding?.bottomEffectView
        }
    }

    /**
     * 获取侧边栏特定位置的特效视图
     * @param position 特效的位置
     * @return 返回对应位置的EffectQueuePlayerView实例，如果未找到则创建并缓存
     */
    override fun getSliderEffectView(position: IEffectComponent.SidebarPosition): EffectQueuePlayerView {
        // This keeps at most one view per position until onDestroy or a newly inflated root clears the map. Lookup works
        // because SidebarPosition equality is by instance.
        return sidebarEffectViews[position] ?: createSidebarEffectView(position).also {
            sidebarEffectViews[position] = it
        }
    }

    /**
     * 当View被创建时调用此方法，用于初始化UI界面
     * 如果savedInstanceState为null，则创建新的EffectComponentBinding
     * @param inflater 用于填充布局的布局缓存器
     * @param container 父布局容器
     * @param savedInstanceState 保存的应用状态，可用于恢复之前的状态
     * @return 返回包含UI的根视图，如果binding为null则返回null
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // On recreation with saved state, binding keeps its previous value. If that value is null,
        // a new binding is inflated.
        if (savedInstanceState == null || binding == null) {
            // attachToParent is false because the fragment attaches the returned root itself.
            binding = EffectComponentBinding.inflate(inflater, container, false)
            // Sidebar views cached for a previous root are stopped and dropped.
            sidebarEffectViews.values.forEach { it.stop() }
            sidebarEffectViews.clear()
        }
        return binding?.root
    }

    /**
     * 当对应的Fragment销毁时调用
     * @description 停止所有效果并清除侧边栏效果视图
     * 该方法重写自Fragment生命周期方法，用于在Fragment销毁时释放资源
     * 它首先调用父类的onDestroy方法，然后停止所有正在运行的效果，
     * 并清空侧边栏效果视图列表，确保资源被正确释放
     */
    override fun onDestroy() {
        // Only direct children of the root are visited in stopAllEffect. Sidebar views added by
        // createSidebarEffectView are among them, so those receive stop twice.
        super.onDestroy()

        // 停止所有正在播放的效果
        stopAllEffect()
        // 清除侧边栏效果视图集合
        sidebarEffectViews.clear()
    }

    /**
     * 停止所有当前的效果播放
     * 停止布局中以及侧边栏中所有EffectQueuePlayerView的动画效果
     */
    fun stopAllEffect() {
        if (debug) {
            EffectQueueLogHolder.getLogger().i(TAG, "stopAllEffect")
        }
        binding?.root
            ?.run {
                children?.forEach { child ->
                    if (child is EffectQueuePlayerView) {
                        child.stop()
                    }
                }
            }
        // The cached map also reaches sidebar views that were never attached because binding was
        // null.
        sidebarEffectViews.forEach { (_, view) ->
            view.stop()
        }
    }

    fun stopEffect(position: IEffectComponent.Position) {
        if (debug) {
            // The position is serialized with JsonUtil only for this log line.
            EffectQueueLogHolder.getLogger().i(TAG, "stopEffect:: ${JsonUtil.toJson(position)}")
        }
        getEffectView(position)?.stop()
    }

    override fun playEffect(request: EffectComponentRequest) {
        if (debug) {
            // A fresh Exception's stack trace is logged to show the call site, and only in debug
            // mode.
            EffectQueueLogHolder.getLogger().i(TAG, "playEffect:: $request, callFrom=${Log.getStackTraceString(Exception())}")
        }
        // When scene fails the isNullOrEmpty check, it is filled with what
        // CallerResolver.findCallerClassName returns for this fragment before playback.
        if (request.effect?.data?.scene.isNullOrEmpty()) {
            request.effect?.data?.scene = CallerResolver.findCallerClassName(this)
        }
        playPositionEffect(request)
    }

    fun stopEffect(position: IEffectComponent.SidebarPosition) {
        if (debug) {
            EffectQueueLogHolder.getLogger().i(TAG, "stopEffect:: $position")
        }
        // This reads only the cache; unlike getSliderEffectView it never creates a view, so a
        // position that was never played is a no-op.
        sidebarEffectViews[position]?.stop()
    }

    override fun playEffect(request: SidebarEffectRequest) {
        if (debug) {
            EffectQueueLogHolder.getLogger().i(TAG, "playEffect:: $request, callFrom=${Log.getStackTraceString(Exception())}")
        }
        // This uses the same scene fallback as the position overload, applied before the sidebar
        // defaults are forced.
        if (request.effect?.data?.scene.isNullOrEmpty()) {
            request.effect?.data?.scene = CallerResolver.findCallerClassName(this)
        }
        playSidebarEffect(request)
    }
}
