package com.obrovan.base.router.apt.modules

import androidx.annotation.Keep
import app.module.IModule
import app.router.table.ConsumerInfo
import app.router.table.RouteInfo
import app.router.table.RouteTable
import com.obrovan.base.router.apt.consumers.MicRewardsRouteGetExitPopLimitConsumer
import com.obrovan.base.router.apt.consumers.MicRewardsRouteShowMicRewardsExitDialogConsumer
import com.obrovan.base.router.apt.consumers.MicRewardsRouteShowPresenterMicRewardsExitDialogConsumer
import com.obrovan.base.router.constant.RouteType
import com.obrovan.live_mic_rewards.ui.MicRewardsFragment

/**
 * The mic-seat rewards' routes, which no other table holds: the panel that the room's stage adds, and the three
 * answers (from the loaded rewards) that the room's exit prompt asks before it shows MicRewardsExitDialog.
 */
@Keep
class LiveMicRewardsModule : IModule {
    override fun getMeta() = RouteTable().apply {
        this.version = -1
        routes["/live/live_mic_rewards"] = RouteInfo("/live/live_mic_rewards", RouteType.FRAGMENT, MicRewardsFragment::class.java)
        consumers.add(ConsumerInfo(MicRewardsRouteShowMicRewardsExitDialogConsumer::class.java))
        consumers.add(ConsumerInfo(MicRewardsRouteShowPresenterMicRewardsExitDialogConsumer::class.java))
        consumers.add(ConsumerInfo(MicRewardsRouteGetExitPopLimitConsumer::class.java))
    }
}
