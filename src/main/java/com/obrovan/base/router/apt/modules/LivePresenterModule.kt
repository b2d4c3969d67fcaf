package com.obrovan.base.router.apt.modules

import androidx.annotation.Keep
import app.module.IModule
import app.router.table.InjectionInfo
import app.router.table.RouteInfo
import app.router.table.RouteTable
import com.jalralio.feature.live.daily.contribution.ContributionDialog
import com.jalralio.feature.live.presenter.evaluate.ui.LiveEvaluateActivity
import com.jalralio.feature.live.presenter.evaluate.ui.LiveEvaluateActivityInjection
import com.jalralio.feature.live.presenter.task.ui.LivePresenterTaskMakerFragment
import com.obrovan.base.router.constant.RouteType

/**
 * The presenter's task route, which no other table holds: the seven-seat stage adds the task bar by this path (under the
 * task fragment's tag), as the room screen adds it directly in the other modes. The presenter rating screen, which the
 * LIVE_COMMENT notice opens after a mic session. The daily contribution ranking, which the task bar and the
 * `/schema/live/daily_contribution_list` link open.
 */
@Keep
class LivePresenterModule : IModule {
    override fun getMeta() = RouteTable().apply {
        this.version = -1
        routes["/live/live_presenter_task"] =
            RouteInfo("/live/live_presenter_task", RouteType.FRAGMENT, LivePresenterTaskMakerFragment::class.java)
        routes["/live/live_presenter_evaluate"] =
            RouteInfo("/live/live_presenter_evaluate", RouteType.ACTIVITY, LiveEvaluateActivity::class.java)
        routes["/live/daily_contribution"] =
            RouteInfo("/live/daily_contribution", RouteType.FRAGMENT, ContributionDialog::class.java)
        injections["com.jalralio.feature.live.presenter.evaluate.ui.LiveEvaluateActivity"] =
            InjectionInfo(LiveEvaluateActivity::class.java, LiveEvaluateActivityInjection::class.java)
    }
}
