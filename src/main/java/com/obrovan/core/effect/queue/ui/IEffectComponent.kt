/*
 * Defines the contract for an effect host. Implementations supply the two core playEffect methods
 * and the two view getters. The default methods here either build a request from a DSL block or
 * run a callback, then delegate to those core methods. SidebarPosition provides three singleton
 * slots whose fractional coordinates are checked on creation, and Position names the three fixed
 * slots.
 */
package com.obrovan.core.effect.queue.ui

import com.obrovan.core.effect.queue.view.EffectQueuePlayerView
import effect.queue.request.EffectComponentRequest
import effect.queue.request.EffectComponentRequest.EffectComponentRequestBuilder
import effect.queue.request.SidebarEffectRequest
import effect.queue.request.SidebarEffectRequest.SidebarEffectRequestBuilder

interface IEffectComponent {

    // ========== 核心播放方法（抽象方法，由实现类提供）==========

    /**
     * 播放效果（核心方法）
     * 实现类必须实现此方法
     */
    fun playEffect(request: EffectComponentRequest)

    /**
     * 播放侧边栏特效（核心方法）
     * 实现类必须实现此方法
     */
    fun playEffect(request: SidebarEffectRequest)

    // ========== 带回调的播放方法（函数式写法）==========

    /**
     * 播放效果（带回调）
     * 实现类可选择重写，默认实现：回调 + 调用核心方法
     */
    fun playEffect(
        request: EffectComponentRequest,
        callback: ((EffectQueuePlayerView?) -> Unit)?
    ) {
        // The callback receives the view before playback starts, so listeners can be attached
        // first. With EffectComponentFragment this view is null before onCreateView.
        callback?.invoke(getEffectView(request.position))
        playEffect(request)
    }

    /**
     * 播放侧边栏特效（带回调）
     * 实现类可选择重写，默认实现：回调 + 调用核心方法
     */
    fun playSliderEffect(
        request: SidebarEffectRequest,
        callback: ((EffectQueuePlayerView?) -> Unit)?
    ) {
        // getSliderEffectView returns a non-null view; in EffectComponentFragment it creates and
        // caches one if missing, so the callback may receive a brand-new view.
        callback?.invoke(getSliderEffectView(request.sidebarPosition))
        playEffect(request)
    }

    // ========== Kotlin DSL 方法（默认实现）==========

    /**
     * 播放效果（DSL 风格，无回调）
     */
    fun playEffect(init: EffectComponentRequestBuilder.() -> Unit) {
        // create builds the request from the init block, and the result goes through the core
        // method with no callback.
        playEffect(EffectComponentRequest.create(init))
    }

    /**
     * 播放效果（DSL 风格，带回调）
     */
    fun playEffect(
        init: EffectComponentRequestBuilder.() -> Unit,
        callback: ((EffectQueuePlayerView?) -> Unit)?
    ) {
        // This routes through the callback overload, so the callback still runs before playback.
        playEffect(EffectComponentRequest.create(init), callback)
    }

    /**
     * 播放侧边栏特效（DSL 风格，无回调）
     */
    fun playSliderEffect(init: SidebarEffectRequestBuilder.() -> Unit) {
        playEffect(SidebarEffectRequest.create(init))
    }

    /**
     * 播放侧边栏特效（DSL 风格，带回调）
     */
    fun playSliderEffect(
        init: SidebarEffectRequestBuilder.() -> Unit,
        callback: ((EffectQueuePlayerView?) -> Unit)?
    ) {
        playSliderEffect(SidebarEffectRequest.create(init), callback)
    }

    // ========== 视图获取方法（抽象方法，由实现类提供）==========

    /**
     * 获取指定位置的特效视图
     * @param position 组件位置
     * @return 对应位置的 EffectQueuePlayerView，如果不存在则返回 null
     */
    fun getEffectView(position: Position): EffectQueuePlayerView?

    /**
     * 获取侧边栏特效视图
     * @param position 侧边栏位置
     * @return 对应位置的 EffectQueuePlayerView
     */
    fun getSliderEffectView(position: SidebarPosition): EffectQueuePlayerView

    // ========== 枚举和位置类定义 ==========

    sealed class SidebarPosition(val xPercent: Float, val yPercent: Float) {

        init {
            // require throws IllegalArgumentException for values outside 0.0 to 1.0. For the
            // objects this runs on their first access, and their values, such as 0.15, all pass.
            require(xPercent in 0.0f..1.0f && yPercent in 0.0f..1.0f) {
                "xPercent 和 yPercent 必须在 0.0 到 1.0 之间"
            }
        }

        // 追踪顶部位置
        object TopPosition : SidebarPosition(0.0f, 0.15f)

        // 追踪中心位置
        object CenterPosition : SidebarPosition(0.0f, 0.50f)

        // 追踪底部位置
        object BottomPosition : SidebarPosition(0.0f, 0.75f) {
            /**
             * The offset lives on the singleton, so it is shared by every host in the process.
             * createSidebarEffectView reads it only when a view is created; changing it later does
             * not move an already cached view.
             */
            var offset: Int = 0
        }

        // 重写 equals 方法，按实例判等
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SidebarPosition) return false

            // The when is exhaustive over the sealed subclasses, and each branch is an identity
            // check, so equality reduces to reference identity.
            return when(other) {
                TopPosition,  -> this === other
                CenterPosition, -> this === other
                BottomPosition -> this === other
            }
        }

        // 重写 hashCode 方法
        override fun hashCode(): Int {
            // The hash combines both fixed percents, for TopPosition 31 times the hash of 0.0f
            // plus the hash of 0.15f. This stays consistent with identity equality because each
            // instance's values never change.
            var result = xPercent.hashCode()
            result = 31 * result + yPercent.hashCode()
            return result
        }
    }

    /**
     * 组件位置枚举，表示效果在视图中的显示位置。
     */
    enum class Position {
        /**
         * EffectComponentFragment maps TOP to Foreground, CENTER to Background and BOTTOM to
         * Inline.
         */
        TOP, CENTER, BOTTOM;
    }
}
