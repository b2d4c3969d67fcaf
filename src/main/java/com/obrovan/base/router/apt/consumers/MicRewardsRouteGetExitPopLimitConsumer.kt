/*
 * Answers "/mic_rewards/exit_dialog_limit" with the Int that MicRewardStore.exitPopLimit computes
 * from the required route, at priority Integer.MAX_VALUE.
 */
package com.obrovan.base.router.apt.consumers

import androidx.annotation.Keep
import reward.MicRewardStore
import app.route4.PathConsumer
import app.route5.RouteContainer

@Keep
public class MicRewardsRouteGetExitPopLimitConsumer : PathConsumer("",
        "/mic_rewards/exit_dialog_limit") {
    override fun getPriority(): Int = Integer.MAX_VALUE
    public override fun consume(call: RouteContainer<*>): Int {
        return MicRewardStore.exitPopLimit(call.requireRoute())
    }
}
