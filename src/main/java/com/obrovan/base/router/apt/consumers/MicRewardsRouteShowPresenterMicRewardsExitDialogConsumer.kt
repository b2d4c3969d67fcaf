/*
 * Answers "/mic_rewards/presenter_exit_dialog" with the Boolean from MicRewardStore.neverShow for
 * the required route, reporting priority Integer.MAX_VALUE.
 */
package com.obrovan.base.router.apt.consumers

import androidx.annotation.Keep
import reward.MicRewardStore
import app.route4.PathConsumer
import app.route5.RouteContainer

@Keep
public class MicRewardsRouteShowPresenterMicRewardsExitDialogConsumer : PathConsumer("",
        "/mic_rewards/presenter_exit_dialog") {
    override fun getPriority(): Int = Integer.MAX_VALUE
    public override fun consume(call: RouteContainer<*>): Boolean {
        return MicRewardStore.neverShow(call.requireRoute())
    }
}
