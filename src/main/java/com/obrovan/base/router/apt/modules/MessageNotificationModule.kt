/*
 * Registers a single activity route, /message/notification to NotificationActivity, in a
 * RouteTable built fresh on each getMeta call, with version -1 and no injection entries added.
 */
package com.obrovan.base.router.apt.modules

import androidx.annotation.Keep
import com.cynovo.jalralio.feature.message.notification.NotificationActivity
import com.obrovan.base.router.constant.RouteType
import app.module.IModule
import app.router.table.RouteInfo
import app.router.table.RouteTable

@Keep
class MessageNotificationModule : IModule {
    override fun getMeta() = RouteTable().apply {
        this.version = -1
        routes.also {
            it["/message/notification"] = RouteInfo("/message/notification", RouteType.ACTIVITY, NotificationActivity::class.java)
        }
    }
}
