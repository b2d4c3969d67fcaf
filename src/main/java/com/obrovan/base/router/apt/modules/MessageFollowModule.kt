/*
 * Registers a single activity route, /message/follows_fans to MessageFollowActivity, in a
 * RouteTable built fresh on each getMeta call, with version -1 and no injection entries.
 */
package com.obrovan.base.router.apt.modules

import androidx.annotation.Keep
import com.obrovan.base.router.constant.RouteType
import com.jalralio.feature.message.follow.MessageFollowActivity
import app.module.IModule
import app.router.table.RouteInfo
import app.router.table.RouteTable

@Keep
class MessageFollowModule : IModule {
    override fun getMeta() = RouteTable().apply {
        this.version = -1
        routes.also {
            it["/message/follows_fans"] = RouteInfo("/message/follows_fans", RouteType.ACTIVITY, MessageFollowActivity::class.java)
        }
    }
}
