/*
 * Registers a single activity route, /message/recent_visitors to RecentVisitorsActivity, in a
 * RouteTable built fresh on each getMeta call, with version -1 and no injection entries added.
 */
package com.obrovan.base.router.apt.modules

import androidx.annotation.Keep
import com.cynovo.jalralio.feature.message.visitor.RecentVisitorsActivity
import com.obrovan.base.router.constant.RouteType
import app.module.IModule
import app.router.table.RouteInfo
import app.router.table.RouteTable

@Keep
class MessageVisitorModule : IModule {
    override fun getMeta() = RouteTable().apply {
        this.version = -1
        routes.also {
            it["/message/recent_visitors"] = RouteInfo("/message/recent_visitors", RouteType.ACTIVITY, RecentVisitorsActivity::class.java)
        }
    }
}
