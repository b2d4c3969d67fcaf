package com.obrovan.core.effect.queue.view

import effect.queue.request.EffectQueueRequest

interface IEffectQueuePlayer {

    /**
     * 播放模式枚举
     *
     * @see QUEUE 队列播放
     * @see SINGLE_LOOP 单个特效循环播放
     * @see REPLACE 替换当前的播放
     * @see INSERT 插入播放
     * */
    enum class PlayMode {
        /**
         * QUEUE and SINGLE_LOOP enqueue with offer. REPLACE and INSERT use offerInterrupt, and
         * REPLACE also stops the current player.
         */
        QUEUE, SINGLE_LOOP, REPLACE, INSERT
    }

    /**
     * 播放状态
     *
     * @see IDLE 空闲
     * @see PLAYING 播放中
     * @see PAUSED 暂停
     * @see STOPPED 停止
     * @see ERROR 错误
     * */
    enum class PlayState {
        /**
         * playOrResume starts the next effect from IDLE, STOPPED or ERROR, resumes from PAUSED,
         * and ignores PLAYING.
         */
        IDLE, PLAYING, PAUSED, STOPPED, ERROR
    }


    /**
     * 播放器监听器
     * */
    interface PlayerListener {
    }

    /**
     * 队列拦截器
     */
    interface QueueInterceptor {
        /**
         * 拦截将要播放的特效数据，返回 true 时不播放
         * @param currentEffect 当前的特效数据
         * @param nextEffect 将要播放的特效数据
         */
        fun interceptNext(currentEffect: EffectQueueRequest?, nextEffect: EffectQueueRequest?): Boolean

        /**
         * 当前特效播放结束时调用，返回 true 时不自动播放下一条特效
         * @param currentEffect 刚播放结束的特效数据
         */
        fun interceptEnd(currentEffect: EffectQueueRequest?): Boolean = false
    }


    /**
     * 播放请求
     */
    fun playEffect(request: EffectQueueRequest)

    /**
     * 通过 lambda 参数初始化 `EffectQueueRequest`，然后调用 `playEffect`
     */
    fun playConfigured(init: EffectQueueRequest.() -> Unit) {
        // Goes through playEffect, so mode handling and the delayed start still apply.
        playEffect(EffectQueueRequest().apply(init))
    }
}
